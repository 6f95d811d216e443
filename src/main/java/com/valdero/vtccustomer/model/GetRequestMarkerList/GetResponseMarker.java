/*
 * Gson fills this from the marker-list response: a status, a MessageModel, the list of
 * GetMarkerList orders, and counter values as Strings.
 */
package com.valdero.vtccustomer.model.GetRequestMarkerList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valdero.vtccustomer.model.MessageModel;

import java.util.List;

public class GetResponseMarker {

    @SerializedName("status")
    @Expose
    public Integer status;
    @SerializedName("message")
    @Expose
    public MessageModel message;
    /**
     * Null, not an empty list, when the response omits "data", so null-check it before looping
     * over the orders.
     */
    @SerializedName("data")
    @Expose
    public List<GetMarkerList> data = null;

    @SerializedName("reserve_points_needed")
    @Expose
    public String reservePointsNeeded;

    @SerializedName("ad_display_per_hour")
    @Expose
    public String adDisplayPerHour;

    @SerializedName("total_notification_bid")
    public String totalNotificationBid;

    @SerializedName("total_notification_ride")
    public String totalNotificationRide;

    /**
     * Constructor
     **/
    public GetResponseMarker() {
    }

    /**
     * with All Fields
     **/
    public GetResponseMarker(Integer status, MessageModel message, List<GetMarkerList> data) {

        // Fills status, message and data only. reservePointsNeeded, adDisplayPerHour and both
        // notification counters remain null.
        this.status = status;
        this.message = message;
        this.data = data;

    }
}
