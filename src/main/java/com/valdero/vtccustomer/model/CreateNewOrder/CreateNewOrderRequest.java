/*
 * Collects the fields of a new order as the app fills them in; Gson then writes the instance out
 * as the request body. Nearly every field starts as an empty string or zero rather than null, and
 * Gson drops only nulls by default, so untouched fields still go out as "" or 0. The class is
 * Serializable, so an instance, including its map, can pass through Java serialization whole.
 */
package com.valdero.vtccustomer.model.CreateNewOrder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;

public class CreateNewOrderRequest implements Serializable {

    @SerializedName("TransportType")
    @Expose
    public Integer transportType = 0;
    @SerializedName("from")
    @Expose
    public String from = "";
    @SerializedName("to")
    @Expose
    public String to = "";
    @SerializedName("TransportMethod")
    @Expose
    public String transportMethod = "";
    @SerializedName("people")
    @Expose
    public String people = "";
    @SerializedName("mail_type")
    @Expose
    public String mailType = "";
    @SerializedName("height")
    @Expose
    public String height = "";
    @SerializedName("width")
    @Expose
    public String width = "";
    @SerializedName("weight")
    @Expose
    public String weight = "";
    @SerializedName("depart_datetime_min")
    @Expose
    public String departDatetimeMin = "";
    @SerializedName("depart_datetime_max")
    @Expose
    public String departDatetimeMax = "";
    @SerializedName("arrival_datetime_min")
    @Expose
    public String arrivalDatetimeMin = "";
    @SerializedName("arrival_datetime_max")
    @Expose
    public String arrivalDatetimeMax = "";
    @SerializedName("keyword")
    @Expose
    public String keyword = "";
    @SerializedName("note")
    @Expose
    public String note = "";

    @SerializedName("PaymentMethod")
    @Expose
    public Integer paymentMethod = 0;

    public HashMap<String,String> dynamicController;

    @Expose
    @SerializedName("from_latitude")
    public String from_latitude = "";

    @Expose
    @SerializedName("from_longitude")
    public String from_longitude = "";

    @Expose
    @SerializedName("to_latitude")
    public String to_latitude = "";

    @Expose
    @SerializedName("to_longitude")
    public String to_longitude = "";

    @Expose
    @SerializedName("latitude")
    public String latitude = "";

    @Expose
    @SerializedName("longitude")
    public String longitude = "";

    @Expose
    @SerializedName("from_country")
    public String from_country = "";

    @Expose
    @SerializedName("from_city")
    public String from_city = "";

    @Expose
    @SerializedName("to_country")
    public String to_country = "";

    @Expose
    @SerializedName("to_city")
    public String to_city = "";

    @Expose
    @SerializedName("express")
    public String express = "";

    @Expose
    @SerializedName("local")
    public String local = "";


    @Expose
    @SerializedName("id")
    public String id = "";

    @Expose
    @SerializedName("distance_in_km")
    public String distanceInKm = "";

    @Expose
    @SerializedName("estimate_time_minutes")
    public String estimateTimeMinutes = "";

    @Expose
    @SerializedName("transport_type_data")
    public String transportTypeData = "";

    @Expose
    @SerializedName("map_route_data")
    public String mapRouteData = "";

    @Expose
    @SerializedName("is_schedule")
    public String isSchedule = "";

    /**
     * Gson calls this no-args constructor when decoding, so the empty defaults and the empty map
     * are in place before JSON values overwrite them; keys missing from the JSON keep those
     * defaults.
     */
    public CreateNewOrderRequest() {
        dynamicController = new HashMap<>();
    }
}
