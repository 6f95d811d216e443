/*
 * Models one record in the statistic list as flat JSON: every key, including numeric-looking ones
 * such as coordinates, sizes, prices and distances, is read into a String, so callers parse and
 * validate values themselves. Gson matches keys case-sensitively, so the mixed casings here, like
 * "iUserID", "TransportType" and "PaymentMethod", must match what the server sends exactly. The
 * all-arguments constructor is for building records in code; Gson uses the no-argument one.
 */
package com.valdero.vtccustomer.model.StatisticModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Statistic {

    /**
     * Four identifier keys follow; "iUserID" ends in a capital "ID" while "iTransporterId" ends in
     * "Id", and each annotation string must stay spelled exactly as the JSON sends it.
     */
    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("iUserID")
    @Expose
    public String iUserID;
    @SerializedName("iTransporterId")
    @Expose
    public String iTransporterId;
    @SerializedName("iOrderId")
    @Expose
    public String iOrderId;
    /**
     * These JSON keys start with a capital letter, unlike most keys in this class; renaming the
     * Java field does not affect mapping, but changing the annotation string does.
     */
    @SerializedName("TransportType")
    @Expose
    public String transportType;
    @SerializedName("TransportMethod")
    @Expose
    public String transportMethod;
    /**
     * "from" and "to" are separate keys from the country, state and city fields below; the model
     * neither combines them nor checks them against each other.
     */
    @SerializedName("from")
    @Expose
    public String from;
    @SerializedName("to")
    @Expose
    public String to;
    @SerializedName("from_country")
    @Expose
    public String fromCountry;
    @SerializedName("from_state")
    @Expose
    public String fromState;
    @SerializedName("from_city")
    @Expose
    public String fromCity;
    @SerializedName("to_country")
    @Expose
    public String toCountry;
    @SerializedName("to_state")
    @Expose
    public String toState;
    @SerializedName("to_city")
    @Expose
    public String toCity;
    /**
     * Coordinates arrive as strings; Double.parseDouble is locale-independent and always reads a
     * dot as the decimal separator, so "48.85" gives 48.85.
     */
    @SerializedName("from_latitude")
    @Expose
    public String fromLatitude;
    @SerializedName("from_longitude")
    @Expose
    public String fromLongitude;
    @SerializedName("to_latitude")
    @Expose
    public String toLatitude;
    @SerializedName("to_longitude")
    @Expose
    public String toLongitude;
    @SerializedName("people")
    @Expose
    public String people;
    @SerializedName("mail_type")
    @Expose
    public String mailType;
    @SerializedName("express")
    @Expose
    public String express;
    @SerializedName("local")
    @Expose
    public String local;
    /**
     * Min/max pairs are kept as raw strings; nothing in this class checks that the min value
     * precedes the max or that both use the same format.
     */
    @SerializedName("depart_datetime_min")
    @Expose
    public String departDatetimeMin;
    @SerializedName("depart_datetime_max")
    @Expose
    public String departDatetimeMax;
    @SerializedName("arrival_datetime_min")
    @Expose
    public String arrivalDatetimeMin;
    @SerializedName("arrival_datetime_max")
    @Expose
    public String arrivalDatetimeMax;
    @SerializedName("keyword")
    @Expose
    public String keyword;
    @SerializedName("note")
    @Expose
    public String note;
    /**
     * Another capitalized key, so "PaymentMethod" must not be lowercased in the annotation.
     */
    @SerializedName("PaymentMethod")
    @Expose
    public String paymentMethod;
    /**
     * The model carries no unit for dimensions or weight; the values are whatever text the server
     * sends.
     */
    @SerializedName("height")
    @Expose
    public String height;
    @SerializedName("width")
    @Expose
    public String width;
    @SerializedName("weight")
    @Expose
    public String weight;
    /**
     * Unlike the envelope's Integer status, this status is a String, so comparisons use equals
     * rather than ==.
     */
    @SerializedName("status")
    @Expose
    public String status;
    @SerializedName("use_points")
    @Expose
    public String usePoints;
    @SerializedName("start_ride_date_time")
    @Expose
    public String startRideDateTime;
    @SerializedName("end_ride_date_time")
    @Expose
    public String endRideDateTime;
    /**
     * Distances and minutes stay strings; an empty or non-numeric value throws
     * NumberFormatException when passed to Integer.parseInt or Double.parseDouble.
     */
    @SerializedName("distance_in_km")
    @Expose
    public String distanceInKm;
    @SerializedName("arrival_distance_km")
    @Expose
    public String arrivalDistanceKm;
    @SerializedName("estimate_time_minutes")
    @Expose
    public String estimateTimeMinutes;
    /**
     * minBidPrice and bidPrice are separate keys, and nothing in this class relates them.
     */
    @SerializedName("min_bid_price")
    @Expose
    public String minBidPrice;
    @SerializedName("transport_type_data")
    @Expose
    public String transportTypeData;
    @SerializedName("created")
    @Expose
    public String created;
    @SerializedName("updated")
    @Expose
    public String updated;
    /**
     * "is_delete" is kept as a string, so any flag test compares text rather than a boolean.
     */
    @SerializedName("is_delete")
    @Expose
    public String isDelete;
    @SerializedName("bid_price")
    @Expose
    public String bidPrice;
    @SerializedName("transporter_rating")
    @Expose
    public String transporterRating;

    public Statistic() { }

    /**
     * Takes one String parameter per field, in declaration order; because every parameter has the
     * same type, swapping two arguments compiles without error and silently stores values in the
     * wrong fields.
     */
    public Statistic(String id, String iUserID, String iTransporterId, String iOrderId, String transportType,
                     String transportMethod, String from, String to, String fromCountry, String fromState,
                     String fromCity, String toCountry, String toState, String toCity,
                     String fromLatitude, String fromLongitude, String toLatitude, String toLongitude,
                     String people, String mailType, String express, String local,
                     String departDatetimeMin, String departDatetimeMax, String arrivalDatetimeMin,
                     String arrivalDatetimeMax, String keyword, String note, String paymentMethod,
                     String height, String width, String weight, String status,
                     String usePoints, String startRideDateTime, String endRideDateTime, String distanceInKm,
                     String arrivalDistanceKm, String estimateTimeMinutes, String minBidPrice,
                     String transportTypeData, String created, String updated, String isDelete,
                     String bidPrice, String transporterRating) {
        this.id = id;
        this.iUserID = iUserID;
        this.iTransporterId = iTransporterId;
        this.iOrderId = iOrderId;
        this.transportType = transportType;
        this.transportMethod = transportMethod;
        this.from = from;
        this.to = to;
        this.fromCountry = fromCountry;
        this.fromState = fromState;
        this.fromCity = fromCity;
        this.toCountry = toCountry;
        this.toState = toState;
        this.toCity = toCity;
        this.fromLatitude = fromLatitude;
        this.fromLongitude = fromLongitude;
        this.toLatitude = toLatitude;
        this.toLongitude = toLongitude;
        this.people = people;
        this.mailType = mailType;
        this.express = express;
        this.local = local;
        this.departDatetimeMin = departDatetimeMin;
        this.departDatetimeMax = departDatetimeMax;
        this.arrivalDatetimeMin = arrivalDatetimeMin;
        this.arrivalDatetimeMax = arrivalDatetimeMax;
        this.keyword = keyword;
        this.note = note;
        this.paymentMethod = paymentMethod;
        this.height = height;
        this.width = width;
        this.weight = weight;
        this.status = status;
        this.usePoints = usePoints;
        this.startRideDateTime = startRideDateTime;
        this.endRideDateTime = endRideDateTime;
        this.distanceInKm = distanceInKm;
        this.arrivalDistanceKm = arrivalDistanceKm;
        this.estimateTimeMinutes = estimateTimeMinutes;
        this.minBidPrice = minBidPrice;
        this.transportTypeData = transportTypeData;
        this.created = created;
        this.updated = updated;
        this.isDelete = isDelete;
        this.bidPrice = bidPrice;
        this.transporterRating = transporterRating;
    }

}
