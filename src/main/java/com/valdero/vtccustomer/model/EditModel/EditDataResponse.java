/*
 * Holds the "wallet" value from the data object of an edit reply, kept as a string.
 */
package com.valdero.vtccustomer.model.EditModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EditDataResponse {

    @SerializedName("wallet")
    @Expose
    public String wallet;

    public EditDataResponse(String wallet) {
        this.wallet = wallet;
    }
}
