/*
 * Wraps a list of subcategory entries with a status code, a message object and string-valued
 * counters and settings, all filled by Gson from the matching JSON keys.
 */
package com.valdero.vtccustomer.model.GetSubcategoryWithCountry;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valdero.vtccustomer.model.MessageModel;

import java.util.List;

public class GetSubcategoryWithCountryResponse {
    @SerializedName("total_notification_ride")
    public String totalNotificationRide;
    @SerializedName("total_notification_bid")
    public String totalNotificationBid;

    @SerializedName("data")
    @Expose
    public List<GetSubCategoryTransporterList> data = null;
    @SerializedName("status")
    @Expose
    public Integer status;
    @SerializedName("message")
    @Expose
    public MessageModel message;
    @SerializedName("ad_display_per_hour")
    @Expose
    public String adDisplayPerHour;
    @SerializedName("reserve_points_needed")
    @Expose
    public String reservePointsNeeded;
}
