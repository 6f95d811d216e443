/*
 * Wraps a tracking reply: status and message at the top level, with data parsed as a single
 * TrackingData object rather than a list, plus four string counters and settings.
 */
package com.valdero.vtccustomer.model.TrackingModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valdero.vtccustomer.model.MessageModel;

public class TrackingResponseModel {

    @SerializedName("ad_display_per_hour")
    @Expose
    public String adDisplayPerHour;

    @SerializedName("total_notification_bid")
    public String totalNotificationBid;

    @SerializedName("total_notification_ride")
    public String totalNotificationRide;

    @SerializedName("reserve_points_needed")
    @Expose
    public String reservePointsNeeded;

    @SerializedName("status")
    @Expose
    public Integer status;
    @SerializedName("message")
    @Expose
    public MessageModel message;
    @SerializedName("data")
    @Expose
    public TrackingData data;

    public TrackingResponseModel() {
    }

    /**
     * Sets only status, message and data; the other four fields keep their null default.
     */
    public TrackingResponseModel(Integer status, MessageModel message, TrackingData data) {
        this.status = status;
        this.message = message;
        this.data = data;
    }
}
