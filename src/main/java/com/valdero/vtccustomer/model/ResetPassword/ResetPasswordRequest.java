/*
 * Carries a password reset request with a token and two password strings. Gson sends them under
 * the keys token, vPassword and cPassword, and no check here compares the two passwords.
 */
package com.valdero.vtccustomer.model.ResetPassword;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResetPasswordRequest {

    @SerializedName("token")
    @Expose
    public String token;

    @SerializedName("vPassword")
    @Expose
    public String vPassword;

    @SerializedName("cPassword")
    @Expose
    public String cPassword;

    /**
     * No args constructor for use in serialization
     *
     */
    public ResetPasswordRequest() {
    }

    /**
     *
     * @param cPassword
     * @param vPassword
     * @param token
     */
    public ResetPasswordRequest(String token, String vPassword, String cPassword) {
        // Arguments are taken in the order token, vPassword, cPassword, which differs from the
        // @param list above.
        this.token = token;
        this.vPassword = vPassword;
        this.cPassword = cPassword;
    }

}
