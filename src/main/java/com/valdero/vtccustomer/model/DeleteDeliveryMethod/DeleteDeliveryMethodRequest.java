/*
 * Carries the numeric id of a delivery method to delete; Gson writes it under the JSON key "id",
 * leaving it out when null under default settings.
 */
package com.valdero.vtccustomer.model.DeleteDeliveryMethod;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeleteDeliveryMethodRequest {

    @SerializedName("id")
    @Expose
    public Integer id;

    public DeleteDeliveryMethodRequest() {
    }


    public DeleteDeliveryMethodRequest(Integer id) {
        this.id = id;
    }

}
