/*
 * Holds one filter choice, and Filter keeps lists of these for each of its categories. Besides the
 * six string fields, a boolean isSelected flag can also arrive in the JSON.
 */
package com.valdero.vtccustomer.model.SyncAPi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FilerCommonDCM {
    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("unique_id")
    @Expose
    public String uniqueId;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("value")
    @Expose
    public String value;
    @SerializedName("filter_type")
    @Expose
    public String filterType;
    @SerializedName("is_premium")
    @Expose
    public String isPremium;
    /**
     * Because this is a primitive, an absent isSelected key leaves it false, and Gson writes the
     * flag back out when an object is serialized.
     */
    @SerializedName("isSelected")
    @Expose
    public boolean isSelected;

    public FilerCommonDCM() {
    }

    public FilerCommonDCM(String id, String uniqueId, String name, String value, String filterType, String isPremium, boolean isSelected) {
        this.id = id;
        this.uniqueId = uniqueId;
        this.name = name;
        this.value = value;
        this.filterType = filterType;
        this.isPremium = isPremium;
        this.isSelected = isSelected;
    }

}
