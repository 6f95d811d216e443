/*
 * Gson fills Amount and Currency from a nested object; Amount must be a whole number in int range
 * or parsing fails.
 */
package com.valdero.vtccustomer.model.PaymentHistory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Fees {

    @SerializedName("Amount")
    @Expose
    public Integer amount;
    @SerializedName("Currency")
    @Expose
    public String currency;

}
