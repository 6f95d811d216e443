/*
 * Maps a bid reply that wraps a status, a MessageModel message and a SeeBidDataResponse under
 * "data", plus point and notification counters as strings. It has no explicit constructor, so Gson
 * uses the implicit no-args one and sets fields by key.
 */
package com.valdero.vtccustomer.model.SeeLessBid;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valdero.vtccustomer.model.MessageModel;

public class SeeLessBidResponse {


    @SerializedName("ad_display_per_hour")
    @Expose
    public String adDisplayPerHour;
    @SerializedName("reserve_points_needed")
    @Expose
    public String reservePointsNeeded;

    @SerializedName("total_notification_bid")
    public String totalNotificationBid;

    @SerializedName("total_notification_ride")
    public String totalNotificationRide;

    @SerializedName("status")
    @Expose
    public Integer status;
    @SerializedName("message")
    @Expose
    public MessageModel message;

    @SerializedName("data")
    @Expose
    public SeeBidDataResponse data;




}
