/*
 * Gson fills this from a recharge-plan response. It has the same fields as GetPlanResponse, but
 * its list holds RechargeGetPlanDataResponse entries.
 */
package com.valdero.vtccustomer.model.GetRechargePlan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valdero.vtccustomer.model.MessageModel;

import java.util.List;

public class RechargeGetPlanResponse {

    @SerializedName("status")
    @Expose
    public Integer status;
    @SerializedName("message")
    @Expose
    public MessageModel message;
    /**
     * Null, not an empty list, when the "data" key is absent.
     */
    @SerializedName("data")
    @Expose
    public List<RechargeGetPlanDataResponse> data = null;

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


    public RechargeGetPlanResponse() {
    }

    /**
     * Fills status, message and data only. The four counter Strings remain null.
     */
    public RechargeGetPlanResponse(Integer status, MessageModel message, List<RechargeGetPlanDataResponse> data) {
        this.status = status;
        this.message = message;
        this.data = data;
    }
}
