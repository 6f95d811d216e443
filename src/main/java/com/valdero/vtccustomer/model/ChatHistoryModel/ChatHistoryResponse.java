/*
 * Envelope Gson fills from a chat history reply, with a numeric status, a message object, a list
 * of message rows and counters sent alongside.
 */
package com.valdero.vtccustomer.model.ChatHistoryModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valdero.vtccustomer.model.MessageModel;

import java.util.List;

public class ChatHistoryResponse {

    @SerializedName("status")
    @Expose
    public Integer status;
    @SerializedName("message")
    @Expose
    public MessageModel message;
    /**
     * Stays null when the reply has no "data" key, while an empty JSON array gives an empty list,
     * so readers must check for null before iterating.
     */
    @SerializedName("data")
    @Expose
    public List<ChatHistoryDataResponse> data = null;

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
    public ChatHistoryResponse() {
    }

    public ChatHistoryResponse(Integer status, MessageModel message, List<ChatHistoryDataResponse> data) {
        super();
        this.status = status;
        this.message = message;
        this.data = data;
    }

}
