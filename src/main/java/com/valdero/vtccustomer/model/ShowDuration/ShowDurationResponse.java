/*
 * Maps a duration reply: an integer status, a MessageModel message, and a ShowDurationDataResponse
 * under "data", plus two point counters as strings. Gson fills every field by key through the
 * no-args constructor.
 */
package com.valdero.vtccustomer.model.ShowDuration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valdero.vtccustomer.model.MessageModel;

public class ShowDurationResponse {


    @SerializedName("ad_display_per_hour")
    @Expose
    public String adDisplayPerHour;
    @SerializedName("reserve_points_needed")
    @Expose
    public String reservePointsNeeded;
    @SerializedName("status")
    @Expose
    public Integer status;
    @SerializedName("message")
    @Expose
    public MessageModel message;
    @SerializedName("data")
    @Expose
    public ShowDurationDataResponse data;

    /**
     * No args constructor for use in serialization
     * 
     */
    public ShowDurationResponse() {
    }

    /**
     * 
     * @param message
     * @param status
     * @param data
     */
    public ShowDurationResponse(final Integer status,
                          final MessageModel message,
                          final ShowDurationDataResponse data) {
        // Sets only status, message and data, so adDisplayPerHour and reservePointsNeeded stay
        // null here.
        this.status = status;
        this.message = message;
        this.data = data;
    }

}
