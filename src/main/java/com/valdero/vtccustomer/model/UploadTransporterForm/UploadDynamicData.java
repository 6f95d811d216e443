/*
 * Describes one entry of a form with a dynamic set of fields: an id, a name and its value, plus an
 * isSelected flag.
 */
package com.valdero.vtccustomer.model.UploadTransporterForm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UploadDynamicData {

    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("name")
    @Expose
    public String name;

    @SerializedName("value_of_data")
    @Expose
    public String valueOfData;

    /**
     * Starts false and stays false when the JSON has no isSelected key.
     */
    @SerializedName("isSelected")
    @Expose
    public boolean isSelected = false;


}
