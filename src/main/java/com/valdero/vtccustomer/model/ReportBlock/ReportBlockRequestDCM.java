/*
 * Carries the body for a report or block request against another user. Gson writes the four
 * strings under the keys type, to_user_id, description and ws_lang, either from the constructor or
 * from fields set one by one.
 */
package com.valdero.vtccustomer.model.ReportBlock;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReportBlockRequestDCM {

    @SerializedName("type")
    @Expose
    public String type;
    @SerializedName("to_user_id")
    @Expose
    public String toUserId;
    @SerializedName("description")
    @Expose
    public String description;
    @SerializedName("ws_lang")
    @Expose
    public String wsLang;

    /**
     * No args constructor for use in serialization
     *
     */
    public ReportBlockRequestDCM() {
    }

    /**
     *
     * @param description
     * @param type
     * @param toUserId
     * @param wsLang
     */
    public ReportBlockRequestDCM(String type, String toUserId, String description, String wsLang) {
        // Stores the arguments unchanged with no checks; a null argument stays null and, under
        // default Gson settings, is left out of the JSON.
        this.type = type;
        this.toUserId = toUserId;
        this.description = description;
        this.wsLang = wsLang;
    }

}
