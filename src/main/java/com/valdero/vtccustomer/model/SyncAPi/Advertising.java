/*
 * Holds one advertising entry from the sync payload, with each JSON key bound by Gson to a public
 * string field.
 */
package com.valdero.vtccustomer.model.SyncAPi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Advertising {
    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("sys_flag")
    @Expose
    public String sysFlag;
    @SerializedName("title")
    @Expose
    public String title;
    @SerializedName("status")
    @Expose
    public String status;


    /**
     * Gson can build instances through this no-arg constructor, and any key missing from the JSON
     * leaves its field null.
     */
    public Advertising(){

    }

    public Advertising(String id, String sysFlag, String title, String status) {
        this.id = id;
        this.sysFlag = sysFlag;
        this.title = title;
        this.status = status;
    }
}
