/*
 * Holds the data part of a bid reply: upoint, less_bid_price and wallet, each kept as a string
 * that callers parse when they need a number.
 */
package com.valdero.vtccustomer.model.SeeLessBid;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SeeBidDataResponse {

    @SerializedName("upoint")
    @Expose
    public String upoint;
    @SerializedName("less_bid_price")
    @Expose
    public String lessBidPrice;
    @SerializedName("wallet")
    @Expose
    public String wallet;

}
