/*
 * Gson target for the data object nested in PlaceBidResponse, holding three string values read
 * from the less_bid_price, wallet and upoint keys.
 */
package com.valdero.vtccustomer.model.PlaceBid;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlaceBidDataResponse {

    @SerializedName("less_bid_price")
    @Expose
    public String lessBidPrice;
    @SerializedName("wallet")
    @Expose
    public String wallet;
    @SerializedName("upoint")
    @Expose
    public String upoint;


}
