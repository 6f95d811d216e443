/*
 * Holds one subcategory entry decoded from JSON: Gson fills each public field from the key named
 * in its annotation, and the nested delivery method is decoded as a Method object.
 */
package com.valdero.vtccustomer.model.GetSubcategoryWithCountry;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valdero.vtccustomer.model.SyncAPi.Method;

import java.util.List;

public class GetSubCategoryTransporterList {
    @SerializedName("country")
    @Expose
    public List<String> country = null;
    @SerializedName("color")
    @Expose
    public String color;
    @SerializedName("taximeter_on")
    @Expose
    public String taximeterOn;
    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("name")
    @Expose
    public String name;
    /**
     * A primitive, so it reads false when the key is absent, while the String fields read null.
     */
    @SerializedName("isSelected")
    @Expose
    public boolean isSelected;
    @SerializedName("delivery_method_id")
    @Expose
    public String deliveryMethodId;
    @SerializedName("delivery_method")
    @Expose
    public Method deliveryMethod;

}
