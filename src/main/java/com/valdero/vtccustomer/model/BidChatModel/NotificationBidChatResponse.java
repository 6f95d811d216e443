/*
 * Has the same reply shape as BidChatResponse, but data holds one NotificationTypeList object
 * instead of a list of chat messages.
 */
package com.valdero.vtccustomer.model.BidChatModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valdero.vtccustomer.model.MessageModel;
import com.valdero.vtccustomer.model.NotificationType.NotificationTypeList;

public class NotificationBidChatResponse {
    /**
     * No args constructor for use in serialization
     *
     */
    public NotificationBidChatResponse() {
    }

    /**
     * Assigns status, message and data; totalNotificationBid, totalNotificationRide,
     * reservePointsNeeded and adDisplayPerHour are filled only by Gson or direct assignment.
     */
    public NotificationBidChatResponse(Integer status, MessageModel message, NotificationTypeList data) {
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
     * Null when the data key is absent or JSON null. A JSON array there fails to parse, since a
     * single object is expected.
     */
    @SerializedName("data")
    @Expose
    public NotificationTypeList data = null;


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
