/*
 * Login request body that Gson writes under the four keys shown, pairing the credentials with a
 * device type and a push token.
 */
package com.valdero.vtccustomer.model.Login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginRequest {
    @SerializedName("vPushToken")
    @Expose
    public String vPushToken;
    @SerializedName("eDeviceType")
    @Expose
    public String eDeviceType;
    @SerializedName("email_phone")
    @Expose
    public String emailPhone;
    @SerializedName("password")
    @Expose
    public String password;
    public LoginRequest() {
    }

    /**
     * All four parameters are Strings in an order unlike the fields', so a swapped argument
     * compiles and is sent under the wrong key.
     */
    public LoginRequest(String emailPhone, String password, String eDeviceType, String vPushToken) {
        this.emailPhone = emailPhone;
        this.password = password;
        this.eDeviceType = eDeviceType;
        this.vPushToken = vPushToken;
    }
}
