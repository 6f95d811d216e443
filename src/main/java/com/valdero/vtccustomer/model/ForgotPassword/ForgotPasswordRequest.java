/*
 * Request body for a password reset; it sends the email address under the JSON key "vEmail".
 */
package com.valdero.vtccustomer.model.ForgotPassword;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ForgotPasswordRequest {

    @SerializedName("vEmail")
    @Expose
    public String vEmail;

    public ForgotPasswordRequest() {
    }


    public ForgotPasswordRequest(String vEmaill) {
        this.vEmail = vEmaill;

    }

}
