/*
 * Decodes a response whose data is a single NotificationTypeList, alongside a status code, a
 * message object, wallet and point strings, notification counters and two settings.
 */
package com.valdero.vtccustomer.model.NotificationType;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valdero.vtccustomer.model.MessageModel;

public class BidAcceptRejectResponse {

    @SerializedName("data")
    @Expose
    public NotificationTypeList data = null;
    @SerializedName("status")
    @Expose
    public Integer status;
    @SerializedName("message")
    @Expose
    public MessageModel message;
    @SerializedName("wallet")
    @Expose
    public String wallet;
    @SerializedName("upoint")
    @Expose
    public String upoint;

    @SerializedName("total_notification_ride")
    public String totalNotificationRide;
    @SerializedName("total_notification_bid")
    public String totalNotificationBid;

    @SerializedName("ad_display_per_hour")
    @Expose
    public String adDisplayPerHour;
    @SerializedName("reserve_points_needed")
    @Expose
    public String reservePointsNeeded;

    public BidAcceptRejectResponse() {
    }

    /**
     * Sets only status, message and data; every other field stays null.
     */
    public BidAcceptRejectResponse(Integer status, MessageModel message, NotificationTypeList data) {
        this.status = status;
        this.message = message;
        this.data = data;
    }


}
