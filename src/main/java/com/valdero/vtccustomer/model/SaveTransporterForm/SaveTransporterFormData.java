/*
 * Holds the id returned after a save; it starts as "", so it stays empty rather than null when the
 * key is missing.
 */
package com.valdero.vtccustomer.model.SaveTransporterForm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SaveTransporterFormData {

    @SerializedName("id")
    @Expose
    public String id = "";

}
