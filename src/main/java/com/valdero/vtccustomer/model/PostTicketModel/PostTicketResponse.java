/*
 * Envelope read by Gson with a MessageModel, an Integer status and counters kept as strings; data
 * is left untyped.
 */
package com.valdero.vtccustomer.model.PostTicketModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valdero.vtccustomer.model.MessageModel;

public class PostTicketResponse {


    @SerializedName("message")
    @Expose
    public MessageModel message;
    /**
     * Typed as Object, so Gson builds a generic value from the JSON, such as a map, a list or a
     * primitive wrapper, and null if the key is missing.
     */
    @SerializedName("data")
    @Expose
    public Object data = null;
    @SerializedName("ad_display_per_hour")
    @Expose
    public String adDisplayPerHour;
    @SerializedName("total_notification_bid")
    public String totalNotificationBid;
    @SerializedName("reserve_points_needed")
    @Expose
    public String reservePointsNeeded;
    @SerializedName("total_notification_ride")
    public String totalNotificationRide;
    @SerializedName("status")
    @Expose
    public Integer status;

    public PostTicketResponse() {
    }

    public PostTicketResponse(Integer status, MessageModel message, Object data) {
        super();
        this.status = status;
        this.message = message;
        this.data = data;
    }

}
