/*
 * Sends one Integer id under the key "id" to choose a default payment method.
 */
package com.valdero.vtccustomer.model.SetDefaultPaymentMethod;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SetDefaultPaymentMethodRequest {

    /**
     * Boxed Integer, so an unset id is null and, under default Gson settings, is left out of the
     * JSON.
     */
    @SerializedName("id")
    @Expose
    public Integer id;

    /**
     * No args constructor for use in serialization
     * 
     */
    public SetDefaultPaymentMethodRequest() {
    }

    /**
     * 
     * @param id 
     */
    public SetDefaultPaymentMethodRequest(final Integer id) {
        this.id = id;
    }

}
