/*
 * Carries the numeric id of a payment method to delete; Gson writes it under the JSON key "id",
 * leaving it out when null under default settings.
 */
package com.valdero.vtccustomer.model.DeletePaymentMethod;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeletePaymentMethodRequest {

    @SerializedName("id")
    @Expose
    public Integer id;

    public DeletePaymentMethodRequest() {
    }


    public DeletePaymentMethodRequest(Integer id) {
        this.id = id;
    }

}
