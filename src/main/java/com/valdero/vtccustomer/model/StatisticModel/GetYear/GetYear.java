/*
 * Holds one month/value pair that Gson reads from the "month" and "value" keys, with both kept as
 * unparsed strings.
 */
package com.valdero.vtccustomer.model.StatisticModel.GetYear;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetYear {

    @SerializedName("month")
    @Expose
    public String monthStr;
    @SerializedName("value")
    @Expose
    public String valueDate;

    public GetYear() { }

    public GetYear(String monthStr, String valueDate) {
        this.monthStr = monthStr;
        this.valueDate = valueDate;
    }

}
