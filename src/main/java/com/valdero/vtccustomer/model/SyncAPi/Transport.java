/*
 * Holds one transport type from the sync payload: its id, name, keywords, several icon strings, a
 * list of Option entries, and flags for selection and premium status. Gson fills all of them from
 * the matching JSON keys.
 */
package com.valdero.vtccustomer.model.SyncAPi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Transport {
    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("icon")
    @Expose
    public String icon;
    @SerializedName("keywords")
    @Expose
    public String keywords;
    /**
     * Starts null and is replaced by Gson only when the reply carries an options array; an empty
     * array gives an empty list instead.
     */
    @SerializedName("options")
    @Expose
    public List<Option> options = null;
    @SerializedName("pin")
    @Expose
    public String pin;
    @SerializedName("baseImage64")
    @Expose
    public String baseImage64;
    @SerializedName("select_icon")
    @Expose
    public String selectIcon;
    @SerializedName("map_pin_icon")
    @Expose
    public String mapPinIcon;
    /**
     * Because this is a primitive boolean, an absent key reads as false.
     */
    @SerializedName("isSelected")
    @Expose
    public boolean isSelected;
    @SerializedName("is_premium")
    @Expose
    public String is_premium;

    public Transport() {
    }

    public Transport(String id, String name, String icon, String keywords, List<Option> options, String pin, String baseImage64, String selectIcon, String mapPinIcon, boolean isSelected, String is_premium) {
        this.id = id;
        this.name = name;
        this.icon = icon;
        this.keywords = keywords;
        this.options = options;
        this.pin = pin;
        this.baseImage64 = baseImage64;
        this.selectIcon = selectIcon;
        this.mapPinIcon = mapPinIcon;
        this.isSelected = isSelected;
        this.is_premium = is_premium;
    }
}
