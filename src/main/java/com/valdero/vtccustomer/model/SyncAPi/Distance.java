/*
 * Holds one distance option with the same six string fields as the filter entries, each bound by
 * Gson to the JSON key in its @SerializedName.
 */
package com.valdero.vtccustomer.model.SyncAPi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Distance {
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

    public Distance() {
    }

    /**
     * Sets every field directly, for building an entry in code rather than from JSON; arguments
     * are stored as given, nulls included.
     */
    public Distance(String id, String uniqueId, String name, String value, String filterType, String isPremium) {
        this.id = id;
        this.uniqueId = uniqueId;
        this.name = name;
        this.value = value;
        this.filterType = filterType;
        this.isPremium = isPremium;
    }
}
