/*
 * Wraps the whole sync reply: an integer status, a MessageModel message, the SyncData body, and
 * several top-level string settings and totals that Gson reads next to the data object.
 */
package com.valdero.vtccustomer.model.SyncAPi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valdero.vtccustomer.model.MessageModel;

public class SyncAPiResponse {
    @SerializedName("status")
    @Expose
    public int status;
    @SerializedName("message")
    @Expose
    public MessageModel message;
    @SerializedName("data")
    @Expose
    public SyncData data;
    @SerializedName("reserve_points_needed")
    @Expose
    public String reservePointsNeeded;
    @SerializedName("is_statisctics_premium")
    @Expose
    public String isStatiscticsPremium;
    @SerializedName("ad_display_per_hour")
    @Expose
    public String adDisplayPerHour;

    @SerializedName("total_notification_bid")
    public String totalNotificationBid;

    @SerializedName("total_notification_ride")
    public String totalNotificationRide;

    public SyncAPiResponse() {

    }



    public SyncAPiResponse(int status, MessageModel message, SyncData data) {
        this.status = status;
        this.message = message;
        this.data = data;
    }
}
