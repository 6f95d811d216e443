/*
 * Envelope Gson fills from the reply to a sent chat message, with status, message and the extra
 * counters seen in the other replies.
 */
package com.valdero.vtccustomer.model.ChatModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valdero.vtccustomer.model.MessageModel;

public class ChatResponse {

    @SerializedName("status")
    @Expose
    public Integer status;
    @SerializedName("message")
    @Expose
    public MessageModel message;
    /**
     * Typed Object, so any JSON shape parses: Gson turns a JSON object into a map, an array into a
     * list and a number into a Double. Callers must check the runtime type before casting.
     */
    @SerializedName("data")
    @Expose
    public Object data = null;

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
    public ChatResponse() {
    }

    public ChatResponse(Integer status, MessageModel message, Object data) {
        super();
        this.status = status;
        this.message = message;
        this.data = data;
    }

}
