/*
 * Envelope Gson fills from the reply to a new order, with status, message, counters, the order
 * data and two further String values.
 */
package com.valdero.vtccustomer.model.CreateNewOrder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valdero.vtccustomer.model.MessageModel;

public class CreateNewOrderResponseModel {

    @SerializedName("status")
    @Expose
    public Integer status;

    @SerializedName("message")
    @Expose
    public MessageModel message;

    @SerializedName("total_notification_bid")
    public String    totalNotificationBid;
    @SerializedName("total_notification_ride")
    public String    totalNotificationRide;
    @SerializedName("data")
    public CreateNewOrderDataModel data;

    @Expose
    @SerializedName("reserve_points_needed")
    public String reservePointsNeeded;

    @Expose
    @SerializedName("ad_display_per_hour")
    public String adDisplayPerHour;


    public CreateNewOrderResponseModel() {
    }

    /**
     * Arguments follow the field order: status, message, both counters, data, then the two
     * trailing Strings. Four of the seven are Strings, so swapping any two of them compiles
     * unnoticed.
     */
    public CreateNewOrderResponseModel(Integer status, MessageModel message, String totalNotificationBid, String totalNotificationRide, CreateNewOrderDataModel data, String reservePointsNeeded, String adDisplayPerHour) {
        super();
        this.status = status;
        this.message = message;
        this.totalNotificationBid = totalNotificationBid;
        this.totalNotificationRide = totalNotificationRide;
        this.data = data;
        this.reservePointsNeeded = reservePointsNeeded;
        this.adDisplayPerHour = adDisplayPerHour;
    }

}
