/*
 * Holds one option entry with an id, unique id, name, value, filter type and premium flag, all
 * kept as strings that Gson maps from the JSON keys.
 */
package com.valdero.vtccustomer.model.SyncAPi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DepArrTrusted {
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
    /**
     * The premium flag is a String, so Gson stores a JSON number or boolean in its text form, and
     * checks on it must compare or parse that text.
     */
    @SerializedName("is_premium")
    @Expose
    public String isPremium;

    public DepArrTrusted() {
    }

    public DepArrTrusted(String id, String uniqueId, String name, String value, String filterType, String isPremium) {
        this.id = id;
        this.uniqueId = uniqueId;
        this.name = name;
        this.value = value;
        this.filterType = filterType;
        this.isPremium = isPremium;
    }
}
