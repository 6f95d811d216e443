/*
 * Generic reply with a status code, message texts and an untyped data payload, plus notification
 * counts and point strings.
 */
package com.valdero.vtccustomer.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommanSucessResponse {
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

    /**
     * No args constructor for use in serialization
     *
     */
    public CommanSucessResponse() {
    }

    /**
     * Only status, message and data are set here; the other fields stay null.
     */
    public CommanSucessResponse(Integer status, MessageModel message, Object data) {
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
     * Declared as Object, so Gson fills it with its default types such as maps, lists, strings or
     * doubles, and callers must cast or re-parse it to use it.
     */
    @SerializedName("data")
    @Expose
    public Object data = null;
}
