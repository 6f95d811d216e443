/*
 * Holds one method entry from the sync payload, with a name, normal and selected icons, keywords,
 * a premium string and a selection flag, all mapped from JSON by Gson.
 */
package com.valdero.vtccustomer.model.SyncAPi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Method {
    /**
     * The JSON key id lands in the field id_method, so code reading this class must use that name
     * and not id.
     */
    @SerializedName("id")
    @Expose
    public String id_method;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("icon")
    @Expose
    public String icon;
    @SerializedName("select_icon")
    @Expose
    public String selectIcon;
    @SerializedName("keywords")
    @Expose
    public String keywords;
    /**
     * Because this is a primitive boolean, it is false whenever the key is absent.
     */
    @SerializedName("isSelected")
    @Expose
    public boolean isSelected;
    @SerializedName("is_premium")
    @Expose
    public String is_premium;

    public Method(){

    }

    public Method(String id_method, String name, String icon, String selectIcon, String keywords,boolean isSelected,String is_premium) {
        this.id_method = id_method;
        this.name = name;
        this.icon = icon;
        this.selectIcon = selectIcon;
        this.keywords = keywords;
        this.isSelected = isSelected;
        this.is_premium = is_premium;
    }
}
