/*
 * Holds a delivery-method add or edit request as public fields, each bound to a JSON key by
 * @SerializedName. A caller either fills fields directly after the no-arg constructor or passes
 * everything except transporterFormId to the full constructor. Image entries nest as a list, one
 * object per image.
 */
package com.valdero.vtccustomer.model.AddEditDeliveryMethod;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AddEditDeliveryMethodRequest {
    /**
     * No constructor sets this field, so it stays null unless assigned directly, and default Gson
     * output then leaves the key out.
     */
    @Expose
    @SerializedName("transporter_form_id")
    public String transporterFormId;
    /**
     * No args constructor for use in serialization
     *
     */
    public AddEditDeliveryMethodRequest() {
    }

    /**
     * Copies its ten arguments into the same-named fields in order and stores the image list
     * reference as given.
     */
    public AddEditDeliveryMethodRequest(String id, Integer methodId, String referanceName, String reg_number, String keyword, String carMakeId, String carModelId, String year, String isDefualt, List<Image> image) {
        super();
        this.id = id;
        this.methodId = methodId;
        this.referanceName = referanceName;
        this.reg_number = reg_number;
        this.keyword = keyword;
        this.carMakeId = carMakeId;
        this.carModelId = carModelId;
        this.year = year;
        this.isDefualt = isDefualt;
        this.image = image;
    }

    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("method_id")
    @Expose
    public Integer methodId;
    @SerializedName("referance_name")
    @Expose
    public String referanceName;
    @SerializedName("reg_number")
    @Expose
    public String reg_number;
    @SerializedName("keyword")
    @Expose
    public String keyword;
    @SerializedName("car_make_id")
    @Expose
    public String carMakeId;
    @SerializedName("car_model_id")
    @Expose
    public String carModelId;
    @SerializedName("year")
    @Expose
    public String year;
    @SerializedName("is_defualt")
    @Expose
    public String isDefualt;
    /**
     * Starts null, so unless a list is set the image key is omitted from default Gson output.
     */
    @SerializedName("image")
    @Expose
    public List<Image> image = null;


}
