/*
 * Holds one support issue choice, an id and a title, which Gson fills from the support_issue list
 * of the sync payload.
 */
package com.valdero.vtccustomer.model.SyncAPi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SupportIssue {
    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("title")
    @Expose
    public String title;

    public SupportIssue() {

    }

    public SupportIssue(String id, String title) {
        this.id = id;
        this.title = title;
    }
}
