/*
 * Server reply for a chat listing. It holds a status code, message texts, a list of
 * BidChatDataModel entries, notification count strings and point strings.
 */
package com.valdero.vtccustomer.model.BidChatModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valdero.vtccustomer.model.MessageModel;

import java.util.List;

public class BidChatResponse {

    /**
     * No args constructor for use in serialization
     *
     */
    public BidChatResponse() {
    }

    /**
     * Sets only status, message and data; the count and point fields stay null until Gson fills
     * them.
     */
    public BidChatResponse(Integer status, MessageModel message, List<BidChatDataModel> data) {
        super();
        this.status = status;
        this.message = message;
        this.data = data;
    }

    @SerializedName("status")
    @Expose
    public Integer status;
    @SerializedName("message")
    @Expose
    public MessageModel message;
    /**
     * Null rather than empty when the reply has no data key, so guard against null before looping.
     */
    @SerializedName("data")
    @Expose
    public List<BidChatDataModel> data = null;


    @SerializedName("total_notification_bid")
    public String totalNotificationBid;

    @SerializedName("total_notification_ride")
    public String totalNotificationRide;
    @Expose
    @SerializedName("reserve_points_needed")
    public String reservePointsNeeded;
    @Expose
    @SerializedName("ad_display_per_hour")
    public String adDisplayPerHour;

}
