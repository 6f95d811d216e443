/*
 * Gson maps an object with Amount and Currency keys onto these fields; a fractional or
 * out-of-int-range Amount makes the parse fail.
 */
package com.valdero.vtccustomer.model.PaymentHistory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreditedFunds {

    @SerializedName("Amount")
    @Expose
    public Integer amount;
    @SerializedName("Currency")
    @Expose
    public String currency;

}
