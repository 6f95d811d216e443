/*
 * Response envelope read by Gson: a MessageModel, an Integer status and a PlaceBidDataResponse
 * under data, plus count and point values kept as strings.
 */
package com.valdero.vtccustomer.model.PlaceBid;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valdero.vtccustomer.model.MessageModel;

public class PlaceBidResponse {

    @SerializedName("reserve_points_needed")
    @Expose
    public String reservePointsNeeded;
    @SerializedName("message")
    @Expose
    public MessageModel message;
    @SerializedName("total_notification_bid")
    public String totalNotificationBid;
    @SerializedName("total_notification_ride")
    public String totalNotificationRide;
    @SerializedName("data")
    @Expose
    public PlaceBidDataResponse data;
    @SerializedName("ad_display_per_hour")
    @Expose
    public String adDisplayPerHour;
    @SerializedName("status")
    @Expose
    public Integer status;

    public PlaceBidResponse() {
    }

    /**
     * Sets only status, message and data; the other fields stay null.
     */
    public PlaceBidResponse(Integer status, MessageModel message, PlaceBidDataResponse data) {
        super();
        this.status = status;
        this.message = message;
        this.data = data;
    }



}
