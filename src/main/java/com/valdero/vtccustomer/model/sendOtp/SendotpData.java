/*
 * Holds the data object of the OTP reply, reading the keys OTP and UserId as boxed Integers that
 * stay null when absent.
 */
package com.valdero.vtccustomer.model.sendOtp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SendotpData {

    @SerializedName("OTP")
    @Expose
    public Integer oTP;

    @SerializedName("UserId")
    @Expose
    public Integer userId;

    public SendotpData() {
    }

    public SendotpData(Integer oTP, Integer userId) {
        this.oTP = oTP;
        this.userId = userId;
    }


}
