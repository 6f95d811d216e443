/*
 * Models the whole JSON response for date-based statistics: Gson reads the integer status, a
 * MessageModel, and a GetStatisticData under "data", whose list holds the GetStatistic entries.
 * The four remaining strings sit at the top level beside "data", not inside it.
 */
package com.valdero.vtccustomer.model.StatisticModel.GetSuccess;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valdero.vtccustomer.model.MessageModel;

public class GetSuccessDCM {

    @SerializedName("status")
    @Expose
    public Integer status;
    @SerializedName("message")
    @Expose
    public MessageModel message;
    @SerializedName("data")
    @Expose
    public GetStatisticData data;
    @SerializedName("ad_display_per_hour")
    @Expose
    public String adDisplayPerHour;
    @SerializedName("total_notification_bid")
    @Expose
    public String totalNotificationBid;
    @SerializedName("total_notification_ride")
    @Expose
    public String totalNotificationRide;
    @SerializedName("reserve_points_needed")
    @Expose
    public String reservePointsNeeded;

    public GetSuccessDCM() { }

    /**
     * Takes no ad display value, so adDisplayPerHour stays null unless it is set afterwards; Gson
     * builds instances through the no-argument constructor instead of this one.
     */
    public GetSuccessDCM(Integer status, MessageModel messageModel, GetStatisticData getStatisticData,
                     String totalNotificationBid, String totalNotificationRide,
                     String reservePointsNeeded) {
        this.status = status;
        this.message = messageModel;
        this.data = getStatisticData;
        this.totalNotificationBid = totalNotificationBid;
        this.totalNotificationRide = totalNotificationRide;
        this.reservePointsNeeded = reservePointsNeeded;
    }

}
