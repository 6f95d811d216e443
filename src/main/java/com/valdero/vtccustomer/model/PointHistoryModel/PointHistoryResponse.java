/*
 * Envelope that Gson reads into a status, a MessageModel and a list of PointHistoryDataResponse
 * entries under data, plus counters kept as strings.
 */
package com.valdero.vtccustomer.model.PointHistoryModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valdero.vtccustomer.model.MessageModel;

import java.util.List;

public class PointHistoryResponse {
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
    /**
     * Null when data is absent from the JSON; an empty JSON array gives an empty list instead.
     */
    @SerializedName("data")
    @Expose
    public List<PointHistoryDataResponse> data = null;
    @SerializedName("ad_display_per_hour")
    @Expose
    public String adDisplayPerHour;
    @SerializedName("status")
    @Expose
    public Integer status;

    public PointHistoryResponse() {
    }

    /**
     * Fills only status, message and data; the counter fields stay null.
     */
    public PointHistoryResponse(Integer status, MessageModel message, List<PointHistoryDataResponse> data) {
        super();
        this.status = status;
        this.message = message;
        this.data = data;
    }

}
