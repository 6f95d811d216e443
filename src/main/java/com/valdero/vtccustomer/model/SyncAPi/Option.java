/*
 * Holds one labelled option of a transport, mapped from JSON, and Transport keeps a list of these
 * under its options key.
 */
package com.valdero.vtccustomer.model.SyncAPi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Option {
    @SerializedName("id")
    @Expose
    public String id;
    /**
     * The JSON keys keep their exact spelling and case (TypeID, lableName, labelValue), so
     * changing a key string here breaks the mapping, while the Java field names can change freely.
     */
    @SerializedName("TypeID")
    @Expose
    public String typeID;
    @SerializedName("lableName")
    @Expose
    public String lableName;
    @SerializedName("type")
    @Expose
    public String type;
    @SerializedName("created")
    @Expose
    public String created;
    @SerializedName("labelValue")
    @Expose
    public String labelValue;

    public Option() {
    }

    public Option(String id, String typeID, String lableName, String type, String extra, String created, String labelValue) {
        this.id = id;
        this.typeID = typeID;
        this.lableName = lableName;
        this.type = type;
        this.created = created;
        this.labelValue = labelValue;
    }
}
