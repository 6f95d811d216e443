package com.valdero.vtccustomer.model.KeywordList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One keyword of the order filters: its id and name from the server, and whether the rider has
 * selected it (kept on the device only).
 */
public class KeywordModel {

    @SerializedName("id")
    @Expose
    public String id;

    @SerializedName("name")
    @Expose
    public String name;

    public transient boolean isSelect = false;

    public KeywordModel() {
    }

    public KeywordModel(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
