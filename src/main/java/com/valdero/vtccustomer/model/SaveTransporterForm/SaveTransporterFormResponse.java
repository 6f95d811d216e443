/*
 * Maps the JSON reply to saving a transporter form: an integer status, a MessageModel message, a
 * data object holding the saved id, plus point and notification counters as strings. Gson creates
 * the object with the no-args constructor and fills the fields by key. The three-argument
 * constructor sets only status, message and data.
 */
package com.valdero.vtccustomer.model.SaveTransporterForm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valdero.vtccustomer.model.MessageModel;

public class SaveTransporterFormResponse {


    @SerializedName("ad_display_per_hour")
    @Expose
    public String adDisplayPerHour;
    @SerializedName("reserve_points_needed")
    @Expose
    public String reservePointsNeeded;
    
    @SerializedName("total_notification_bid")
    public String totalNotificationBid;

    @SerializedName("total_notification_ride")
    public String totalNotificationRide;
    
    /**
     * The explicit null matches the default, so a reply without "data" leaves it null and callers
     * must check before reading data.id.
     */
    @SerializedName("data")
    @Expose
    public SaveTransporterFormData data = null;
    @SerializedName("status")
    @Expose
    public Integer status;
    @SerializedName("message")
    @Expose
    public MessageModel message;

    /**
     * No args constructor for use in serialization
     * 
     */
    public SaveTransporterFormResponse() {
    }

    /**
     * 
     * @param message
     * @param status
     * @param data
     */
    public SaveTransporterFormResponse(final Integer status,
                                   final MessageModel message,
                                   final SaveTransporterFormData data) {
        // Leaves adDisplayPerHour, reservePointsNeeded and both notification totals null.
        this.status = status;
        this.message = message;
        this.data = data;
    }
    
}
