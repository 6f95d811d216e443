/*
 * Carries a single mobile number under the JSON key mobile for an OTP request.
 */
package com.valdero.vtccustomer.model.sendOtp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SendOtpRequest {


    @SerializedName("mobile")
    @Expose
    public String mobile;


    public SendOtpRequest() {
    }

    public SendOtpRequest(String mobile) {
        this.mobile = mobile;
    }
}
