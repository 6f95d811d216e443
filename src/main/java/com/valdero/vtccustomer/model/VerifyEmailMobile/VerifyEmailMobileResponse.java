/*
 * Parses the verification reply; because Data declares no fields, only status, message and the two
 * string settings carry values a caller can read.
 */
package com.valdero.vtccustomer.model.VerifyEmailMobile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valdero.vtccustomer.model.MessageModel;

public class VerifyEmailMobileResponse {

    @SerializedName("status")
    @Expose
    public Integer status;

    @SerializedName("reserve_points_needed")
    @Expose
    public String reservePointsNeeded ;

    @SerializedName("ad_display_per_hour")
    @Expose
    public String adDisplayPerHour ;
    @SerializedName("message")
    @Expose
    public MessageModel message;
    @SerializedName("data")
    @Expose
    public Data data;

    public VerifyEmailMobileResponse() {
    }

    /**
     * Leaves reservePointsNeeded and adDisplayPerHour null.
     */
    public VerifyEmailMobileResponse(Integer status, MessageModel message, Data data) {
        this.status = status;
        this.message = message;
        this.data = data;
    }
}
