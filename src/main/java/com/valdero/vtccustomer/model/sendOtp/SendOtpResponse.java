/*
 * Parses the OTP reply, reading the JSON data object into the field sendotpData as a SendotpData
 * that holds the code and user id, next to status, message and two string settings.
 */
package com.valdero.vtccustomer.model.sendOtp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valdero.vtccustomer.model.MessageModel;

public class SendOtpResponse {


    @SerializedName("status")
    @Expose
    public Integer status;

    @SerializedName("reserve_points_needed")
    @Expose
    public String reservePointsNeeded;

    @SerializedName("ad_display_per_hour")
    @Expose
    public String adDisplayPerHour;
    @SerializedName("message")
    public MessageModel message;
    @SerializedName("data")
    @Expose
    public SendotpData sendotpData;


    public SendOtpResponse() {
    }

    /**
     * Leaves the two string settings null.
     */
    public SendOtpResponse(Integer status, MessageModel message, SendotpData sendotpData) {
        this.status = status;
        this.message = message;
        this.sendotpData = sendotpData;
    }


}
