/*
 * Maps the reply that lists car makes for a delivery method: a numeric status, a MessageModel
 * message, the records under "data" as a list of GetCarInfoDataResponseModel, and string counters.
 */
package com.valdero.vtccustomer.model.GetCarInfoModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valdero.vtccustomer.model.MessageModel;

import java.util.List;

public class ResponsegetCarMakeByDeliveryMethodIdDCM {

    @SerializedName("status")
    @Expose
    public Integer status;

    @SerializedName("message")
    @Expose
    public MessageModel message;

    /**
     * Starts null and stays null when the reply has no "data" key, so callers must check it before
     * iterating.
     */
    @SerializedName("data")
    @Expose
    public List<GetCarInfoDataResponseModel> data = null;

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

    public ResponsegetCarMakeByDeliveryMethodIdDCM() {
    }

    /**
     * Leaves the four string counters null.
     */
    public ResponsegetCarMakeByDeliveryMethodIdDCM(Integer status, MessageModel message, List<GetCarInfoDataResponseModel> data) {
        this.status = status;
        this.message = message;
        this.data = data;
    }

}
