/*
 * Gson fills this from a geolocation lookup response. It holds status, country, region, city, zip,
 * timezone, isp, org, as and query as Strings, with the coordinates as Doubles. Field names follow
 * the JSON keys directly.
 */
package com.valdero.vtccustomer.model.GetRegion;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetRegionResponse {

    @SerializedName("status")
    @Expose
    public String status;
    @SerializedName("country")
    @Expose
    public String country;
    /**
     * These keys are camelCase (countryCode, regionName) and are matched exactly, unlike the
     * snake_case keys in the other models.
     */
    @SerializedName("countryCode")
    @Expose
    public String countryCode;
    @SerializedName("region")
    @Expose
    public String region;
    @SerializedName("regionName")
    @Expose
    public String regionName;
    @SerializedName("city")
    @Expose
    public String city;
    @SerializedName("zip")
    @Expose
    public String zip;
    /**
     * lat and lon are boxed Doubles, so a missing key gives null, and unboxing that null to double
     * throws NullPointerException.
     */
    @SerializedName("lat")
    @Expose
    public Double lat;
    @SerializedName("lon")
    @Expose
    public Double lon;
    @SerializedName("timezone")
    @Expose
    public String timezone;
    @SerializedName("isp")
    @Expose
    public String isp;
    @SerializedName("org")
    @Expose
    public String org;
    @SerializedName("as")
    @Expose
    public String as;
    @SerializedName("query")
    @Expose
    public String query;
}
