/*
 * Models the JSON response carrying full record-level statistics: Gson reads status and message,
 * then a StatisticData under "data" holding Statistic records and an average. The four extra
 * strings are top-level siblings of "data".
 */
package com.valdero.vtccustomer.model.StatisticModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valdero.vtccustomer.model.MessageModel;

public class StatisticDCM {

    @SerializedName("status")
    @Expose
    public Integer status;
    @SerializedName("message")
    @Expose
    public MessageModel message;
    @SerializedName("data")
    @Expose
    public StatisticData data;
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
    
    public StatisticDCM() { }

    /**
     * adDisplayPerHour is not among the parameters and remains null after this constructor runs.
     */
    public StatisticDCM(Integer status, MessageModel messageModel, StatisticData statisticData,
                        String totalNotificationBid,
                        String totalNotificationRide, String reservePointsNeeded) {
        this.status = status;
        this.message = messageModel;
        this.data = statisticData;
        this.totalNotificationBid = totalNotificationBid;
        this.totalNotificationRide = totalNotificationRide;
        this.reservePointsNeeded = reservePointsNeeded;
    }

}
