/*
 * Parses a ticket list reply: a numeric status, a MessageModel message and a data array whose
 * elements become TicketListDataResponse objects, alongside four counters and settings kept as
 * strings.
 */
package com.valdero.vtccustomer.model.TicketListModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valdero.vtccustomer.model.MessageModel;

import java.util.List;

public class TicketListResponse {

    @SerializedName("total_notification_ride")
    public String totalNotificationRide ;
    @SerializedName("total_notification_bid")
    public String totalNotificationBid ;
    @SerializedName("reserve_points_needed")
    @Expose
    public String reservePointsNeeded;
    @SerializedName("ad_display_per_hour")
    @Expose
    public String adDisplayPerHour;
    @SerializedName("status")
    @Expose
    public Integer status;
    @SerializedName("message")
    @Expose
    public MessageModel message;
    /**
     * Stays null when the reply has no data key, so callers need a null check before iterating.
     */
    @SerializedName("data")
    @Expose
    public List<TicketListDataResponse> data = null;

    public TicketListResponse() {
    }

    /**
     * Fills only status, message and data; the four string fields stay null.
     */
    public TicketListResponse(Integer status, MessageModel message, List<TicketListDataResponse> data) {
        this.status = status;
        this.message = message;
        this.data = data;
    }

}
