/*
 * Maps the forgot-password reply: a numeric status, a MessageModel message, an empty Data object,
 * and string values for ads per hour and reserve points.
 */
package com.valdero.vtccustomer.model.ForgotPassword;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valdero.vtccustomer.model.MessageModel;

public class ForgotResponse {

    @SerializedName("status")
    @Expose
    public Integer status;

    @SerializedName("message")
    public MessageModel message;

    @SerializedName("data")
    @Expose
    public Data data = null;

    @SerializedName("ad_display_per_hour")
    @Expose
    public String adDisplayPerHour;

    @SerializedName("reserve_points_needed")
    @Expose
    public String reservePointsNeeded;

    public ForgotResponse() {
    }

    public ForgotResponse(Integer status, MessageModel message, Data data) {
        this.status = status;
        this.message = message;
        this.data = data;
    }

}
