/*
 * Holds distance, duration and wallet as display strings from the "data" part of a duration reply.
 */
package com.valdero.vtccustomer.model.ShowDuration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShowDurationDataResponse {

    @SerializedName("distance")
    @Expose
    public String distance;
    @SerializedName("duration")
    @Expose
    public String duration;
    @SerializedName("wallet")
    @Expose
    public String wallet;


}
