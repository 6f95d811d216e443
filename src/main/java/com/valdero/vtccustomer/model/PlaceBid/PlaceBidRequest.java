/*
 * Request body that Gson serializes from six fields: an Integer id plus string dates, price,
 * comment and keyword; the full constructor fills all six at once.
 */
package com.valdero.vtccustomer.model.PlaceBid;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlaceBidRequest {


    @SerializedName("id")
    @Expose
    public Integer id;
    @SerializedName("departure_date_time")
    @Expose
    public String departureDateTime;
    @SerializedName("arrival_date_time")
    @Expose
    public String arrivalDateTime;


    @SerializedName("bid_price")
    @Expose
    public String bidPrice;
    @SerializedName("transporter_comment")
    @Expose
    public String transporterComment;
    @SerializedName("keyword")
    @Expose
    public String keyword;

    /**
     * Keeps no-argument construction available, since declaring the full constructor removes the
     * default one.
     */
    public PlaceBidRequest() {
    }

    /**
     * Parameter order differs from field order: bidPrice comes second and keyword comes before
     * transporterComment. All but id are Strings, so swapped arguments still compile.
     */
    public PlaceBidRequest(Integer id, String bidPrice, String departureDateTime, String arrivalDateTime, String keyword, String transporterComment) {
        super();
        this.id = id;
        this.bidPrice = bidPrice;
        this.departureDateTime = departureDateTime;
        this.arrivalDateTime = arrivalDateTime;
        this.keyword = keyword;
        this.transporterComment = transporterComment;
    }

}
