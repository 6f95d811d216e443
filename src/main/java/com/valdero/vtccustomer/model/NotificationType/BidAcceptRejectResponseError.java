/*
 * Mirrors BidAcceptRejectResponse key for key, except that message is a plain String, so a body
 * whose message is a JSON string decodes here instead.
 */
package com.valdero.vtccustomer.model.NotificationType;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valdero.vtccustomer.model.MessageModel;

public class BidAcceptRejectResponseError {

    @SerializedName("data")
    @Expose
    public NotificationTypeList data = null;

    /**
     * Declared as String; a JSON object under this key makes Gson fail to decode rather than fill
     * it.
     */
    @SerializedName("message")
    @Expose
    public String message;

    @SerializedName("status")
    @Expose
    public Integer status;

    @SerializedName("wallet")
    @Expose
    public String wallet;
    @SerializedName("upoint")
    @Expose
    public String upoint;

    @SerializedName("ad_display_per_hour")
    @Expose
    public String adDisplayPerHour;
    @SerializedName("reserve_points_needed")
    @Expose
    public String reservePointsNeeded;

    @SerializedName("total_notification_ride")
    public String totalNotificationRide;
    @SerializedName("total_notification_bid")
    public String totalNotificationBid;


    public BidAcceptRejectResponseError() {
    }

    /**
     * Assigns only status and data; the message argument is not stored, so message and all other
     * fields stay null.
     */
    public BidAcceptRejectResponseError(Integer status, MessageModel message, NotificationTypeList data) {
        this.status = status;
        this.data = data;
    }
}
