/*
 * Holds the data object of a tracking reply: a wallet value, a latitude and longitude pair and an
 * upoint value, all as strings that callers must parse themselves.
 */
package com.valdero.vtccustomer.model.TrackingModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TrackingData {
    @SerializedName("wallet")
    @Expose
    public String wallet;
    @SerializedName("latitude")
    @Expose
    public String latitude ;
    @SerializedName("longitude")
    @Expose
    public String longitude ;
    @SerializedName("upoint")
    @Expose
    public String upoint;
    public TrackingData() {
    }

    /**
     * Leaves upoint null; only Gson or direct assignment sets it.
     */
    public TrackingData(String wallet, String latitude, String longitude) {
        this.wallet = wallet;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
