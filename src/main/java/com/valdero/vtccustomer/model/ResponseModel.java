/*
 * Minimal reply model that reads only the status, the message texts and the two notification
 * counts; Gson ignores any other keys in the JSON.
 */
package com.valdero.vtccustomer.model;

import com.google.gson.annotations.SerializedName;

public class ResponseModel {

    @SerializedName("total_notification_bid")
    public String totalNotificationBid;

    @SerializedName("total_notification_ride")
    public String totalNotificationRide;
    @SerializedName("message")
    public MessageModel message;
    /**
     * Integer, so a missing status stays null, and unboxing it to int throws.
     */
    @SerializedName("status")
    public Integer status;

}
