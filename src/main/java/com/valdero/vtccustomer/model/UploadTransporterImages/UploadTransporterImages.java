/*
 * Parses the reply to a transporter image upload: status, message and four string counters and
 * settings, with data as a list of UploadTransData entries carrying the returned urls. It declares
 * no constructors, so instances come from Gson or the implicit default constructor.
 */
package com.valdero.vtccustomer.model.UploadTransporterImages;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valdero.vtccustomer.model.MessageModel;

import java.util.List;

public class UploadTransporterImages {

    @SerializedName("status")
    @Expose
    public Integer status;

    @SerializedName("reserve_points_needed")
    @Expose
    public String reservePointsNeeded;

    @SerializedName("total_notification_bid")
    @Expose
    public String totalNotificationBid;

    @SerializedName("total_notification_ride")
    @Expose
    public String totalNotificationRide;

    @SerializedName("ad_display_per_hour")
    @Expose
    public String adDisplayPerHour;
    @SerializedName("message")
    @Expose
    public MessageModel message;

    /**
     * Stays null when the reply omits data.
     */
    @SerializedName("data")
    @Expose
    public List<UploadTransData> data = null;
}
