/*
 * Holds one uploaded image entry, reading the JSON key url into the field urlSet.
 */
package com.valdero.vtccustomer.model.UploadTransporterImages;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UploadTransData {

    @SerializedName("url")
    @Expose
    public String urlSet;
}
