/*
 * Holds one titled URL entry from the sync payload, with Gson filling each public string field
 * from the JSON key in its @SerializedName and leaving absent keys null.
 */
package com.valdero.vtccustomer.model.SyncAPi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ContentUrl {
    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("sys_flag")
    @Expose
    public String sysFlag;
    @SerializedName("title")
    @Expose
    public String title;
    @SerializedName("url")
    @Expose
    public String url;
    @SerializedName("status")
    @Expose
    public String status;
    @SerializedName("created")
    @Expose
    public String created;
    @SerializedName("updated")
    @Expose
    public String updated;

}
