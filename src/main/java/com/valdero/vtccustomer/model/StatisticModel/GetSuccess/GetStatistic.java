/*
 * Holds one entry of a statistic list, with Gson filling both strings from the JSON keys "date"
 * and "value"; neither value is parsed here.
 */
package com.valdero.vtccustomer.model.StatisticModel.GetSuccess;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetStatistic {

    @SerializedName("date")
    @Expose
    public String dateStr;
    @SerializedName("value")
    @Expose
    public String valueDate;

    public GetStatistic() { }

    public GetStatistic(String dateStr, String valueDate) {
        this.dateStr = dateStr;
        this.valueDate = valueDate;
    }

}
