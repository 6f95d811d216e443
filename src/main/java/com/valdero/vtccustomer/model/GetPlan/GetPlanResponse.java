/*
 * Gson fills this from a plan-list response: a status, a MessageModel, the list of
 * GetPlanDataResponse entries, and counter values as Strings.
 */
package com.valdero.vtccustomer.model.GetPlan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valdero.vtccustomer.model.MessageModel;

import java.util.List;

public class GetPlanResponse {

    @SerializedName("status")
    @Expose
    public Integer status;
    @SerializedName("message")
    @Expose
    public MessageModel message;
    /**
     * Stays null rather than empty when the response has no "data" key, so check it for null
     * before iterating.
     */
    @SerializedName("data")
    @Expose
    public List<GetPlanDataResponse> data = null;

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

    public GetPlanResponse() {
    }

    /**
     * Sets only status, message and data. The reserve-point, ad and notification counters keep
     * their null defaults.
     */
    public GetPlanResponse(Integer status, MessageModel message, List<GetPlanDataResponse> data) {
        this.status = status;
        this.message = message;
        this.data = data;
    }
}
