/*
 * Maps the JSON reply to an edit request: a numeric status, a MessageModel message, an
 * EditDataResponse under "data", and string values for ads per hour, reserve points and ride and
 * bid notification counts.
 */
package com.valdero.vtccustomer.model.EditModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valdero.vtccustomer.model.MessageModel;

public class EditResponse {

    @SerializedName("status")
    @Expose
    public Integer status;

    @SerializedName("message")
    @Expose
    public MessageModel message;

    @SerializedName("data")
    @Expose
    public EditDataResponse data = null;

    @SerializedName("ad_display_per_hour")
    @Expose
    public String adDisplayPerHour;

    @SerializedName("reserve_points_needed")
    @Expose
    public String reservePointsNeeded;

    @SerializedName("total_notification_ride")
    public String totalNotificationRide;

    @SerializedName("total_notification_bid")
    public String totalNotificationBid;

    public EditResponse() {
    }

    /**
     * Leaves the four string counters null.
     */
    public EditResponse(Integer status, MessageModel message, EditDataResponse editDataResponse) {
        this.status = status;
        this.message = message;
        this.data = editDataResponse;
    }

}
