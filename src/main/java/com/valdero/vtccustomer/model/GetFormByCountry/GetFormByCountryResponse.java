/*
 * Maps the reply describing the form fields for a country: a numeric status, a MessageModel
 * message, a list of GetFormDataList entries and string counters. It declares no constructor, so
 * Java supplies the default one.
 */
package com.valdero.vtccustomer.model.GetFormByCountry;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valdero.vtccustomer.model.MessageModel;

import java.util.List;

public class GetFormByCountryResponse {

    @SerializedName("status")
    @Expose
    public Integer status;


    @SerializedName("message")
    @Expose
    public MessageModel message;

    /**
     * Stays null when the reply lacks a "data" key.
     */
    @SerializedName("data")
    @Expose
    public List<GetFormDataList> data = null;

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
}
