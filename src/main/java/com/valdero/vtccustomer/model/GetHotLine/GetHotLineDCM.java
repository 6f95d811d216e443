/*
 * Gson fills this from the whole hotline response. It holds a numeric status, a Message with
 * success and error text, a nested Data with the hotline entry, and several counters kept as
 * Strings. A key missing from the JSON leaves its field null, so status must be null-checked
 * before it is unboxed.
 */
package com.valdero.vtccustomer.model.GetHotLine;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetHotLineDCM {

    @SerializedName("status")
    @Expose
    public Integer status;
    @SerializedName("message")
    @Expose
    public Message message;
    @SerializedName("reserve_points_needed")
    @Expose
    public String reservePointsNeeded;
    @SerializedName("ad_display_per_hour")
    @Expose
    public String adDisplayPerHour;
    @SerializedName("total_notification_bid")
    @Expose
    public String totalNotificationBid;
    @SerializedName("total_notification_ride")
    @Expose
    public String totalNotificationRide;
    /**
     * The key string has to match the server's key character for character. Renaming the Java
     * field is harmless, but editing the string breaks the mapping.
     */
    @SerializedName("is_statisctics_premium")
    @Expose
    public String isStatiscticsPremium;
    @SerializedName("data")
    @Expose
    public Data data;


}
