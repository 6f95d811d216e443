/*
 * Gson mapping of one configuration entry with six string fields.
 */
package com.valdero.vtccustomer.model.Registration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BidSectionConfiguration {


    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("is_premium")
    @Expose
    public String isPremium;
    /**
     * The field name differs from the JSON key iunique_id; only the annotation ties them together,
     * so keep it when renaming the field.
     */
    @SerializedName("iunique_id")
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

}
