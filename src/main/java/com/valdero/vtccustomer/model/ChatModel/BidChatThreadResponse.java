/*
 * Envelope Gson fills when a chat thread is returned, with status, message, the thread wrapper and
 * the same counter fields as the other replies.
 */
package com.valdero.vtccustomer.model.ChatModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valdero.vtccustomer.model.MessageModel;

public class BidChatThreadResponse {

    @SerializedName("status")
    @Expose
    public Integer status;
    @SerializedName("message")
    @Expose
    public MessageModel message;
    /**
     * Declared as a single object, so "data" must arrive as a JSON object; a JSON array there
     * makes Gson throw a JsonSyntaxException.
     */
    @SerializedName("data")
    @Expose
    public BidChatDataThreadResponse data = null;

    @SerializedName("total_notification_bid")
    public String    totalNotificationBid;
    @SerializedName("total_notification_ride")
    public String    totalNotificationRide;
    @Expose
    @SerializedName("reserve_points_needed")
    public String reservePointsNeeded;

    @Expose
    @SerializedName("ad_display_per_hour")
    public String adDisplayPerHour;

    /**
     * No args constructor for use in serialization
     *
     */
    public BidChatThreadResponse() {
    }

    public BidChatThreadResponse(Integer status, MessageModel message, BidChatDataThreadResponse data) {
        super();
        this.status = status;
        this.message = message;
        this.data = data;
    }

}
