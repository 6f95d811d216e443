/*
 * Holds one record from the car-make lookup, with every value kept as a string, including the ids
 * and the insert and update dates. The full constructor sets all seven fields. The short one sets
 * only the id, the delivery method type id and the name, leaving the status, both dates and the
 * car make id null.
 */
package com.valdero.vtccustomer.model.GetCarInfoModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetCarInfoDataResponseModel {
    @SerializedName("id")
    @Expose
    public String id;

    @SerializedName("delivery_method_type_id")
    @Expose
    public String deliveryMethodTypeId;

    @SerializedName("name")
    @Expose
    public String name;

    @SerializedName("status")
    @Expose
    public String status;

    @SerializedName("insert_date")
    @Expose
    public String insertDate;

    @SerializedName("update_date")
    @Expose
    public String updateDate;

    @SerializedName("car_make_id")
    @Expose
    public String carMakeId;

    public GetCarInfoDataResponseModel() {
    }

    /**
     * Takes its arguments in the same order as the fields are declared.
     */
    public GetCarInfoDataResponseModel(String id, String deliveryMethodTypeId, String name, String status, String insertDate, String updateDate, String carMakeId) {
        this.id = id;
        this.deliveryMethodTypeId = deliveryMethodTypeId;
        this.name = name;
        this.status = status;
        this.insertDate = insertDate;
        this.updateDate = updateDate;
        this.carMakeId = carMakeId;
    }

    public GetCarInfoDataResponseModel(String id, String deliveryMethodTypeId, String name) {
        this.id = id;
        this.deliveryMethodTypeId = deliveryMethodTypeId;
        this.name = name;
    }
}
