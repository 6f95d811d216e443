/*
 * Wraps a list of NotificationTypeList records with a status code, a message object, ride and bid
 * notification counters and two settings, all decoded by Gson from the named keys.
 */
package com.valdero.vtccustomer.model.NotificationType;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valdero.vtccustomer.model.MessageModel;

import java.util.List;

public class NotificationTypeResponse {

    @SerializedName("data")
    @Expose
    public List<NotificationTypeList> data = null;
    @SerializedName("status")
    @Expose
    public Integer status;
    @SerializedName("message")
    @Expose
    public MessageModel message;

    @SerializedName("total_notification_ride")
    @Expose
    public String totalNotificationRide;
    @SerializedName("total_notification_bid")
    @Expose
    public String totalNotificationBid;

    @SerializedName("ad_display_per_hour")
    @Expose
    public String adDisplayPerHour;
    @SerializedName("reserve_points_needed")
    @Expose
    public String reservePointsNeeded;

    public NotificationTypeResponse() {
    }

    /**
     * Takes the bid counter before the ride counter, both Strings; the two settings fields stay
     * null.
     */
    public NotificationTypeResponse(Integer status, MessageModel message, List<NotificationTypeList> data, String totalNotificationBid, String totalNotificationRide) {
        this.status = status;
        this.message = message;
        this.data = data;
        this.totalNotificationBid = totalNotificationBid;
        this.totalNotificationRide = totalNotificationRide;
    }


}
