/*
 * Holds one order entry from the marker-list response. It covers route endpoints and coordinates,
 * departure and arrival windows, load size, the requesting user, and the transporter's position,
 * estimates and currency. Gson fills each field from the key named in its @SerializedName, and
 * almost every value is a String, so callers must parse coordinates, distances, prices and flags
 * before doing math or comparisons. isSelected and selectedKeyWordList carry client-side state
 * next to the server data. Objects come either from Gson through the empty constructor or from the
 * long constructor, which fills most fields but not all of them.
 */
package com.valdero.vtccustomer.model.GetRequestMarkerList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valdero.vtccustomer.model.NotificationType.TransporterVehicleImage;

import java.util.ArrayList;
import java.util.List;

public class GetMarkerList {

    @SerializedName("id")
    @Expose
    public String id;
    /**
     * Gson matches keys case-sensitively, so the key stays exactly "iUserID", as does "iOrderId"
     * below.
     */
    @SerializedName("iUserID")
    @Expose
    public String iUserID;
    @SerializedName("iOrderId")
    @Expose
    public String iOrderId;
    /**
     * TransportType, TransportMethod and PaymentMethod are capitalized keys, unlike most others
     * here, and must keep that casing to be read.
     */
    @SerializedName("TransportType")
    @Expose
    public String transportType;
    @SerializedName("TransportMethod")
    @Expose
    public String transportMethod;
    @SerializedName("from")
    @Expose
    public String from;
    @SerializedName("to")
    @Expose
    public String to;
    /**
     * All four route coordinates are Strings. Double.parseDouble throws NumberFormatException for
     * an empty or non-numeric value and NullPointerException for null, so guard before plotting a
     * marker.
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
    /**
     * Departure and arrival are each given as a min and max pair of raw Strings. Any parsing or
     * ordering check is left to the caller.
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
    @SerializedName("PaymentMethod")
    @Expose
    public String paymentMethod;
    @SerializedName("height")
    @Expose
    public String height;
    @SerializedName("width")
    @Expose
    public String width;
    @SerializedName("weight")
    @Expose
    public String weight;
    @SerializedName("status")
    @Expose
    public String status;
    @SerializedName("use_points")
    @Expose
    public String usePoints;
    @SerializedName("created")
    @Expose
    public String created;
    @SerializedName("updated")
    @Expose
    public String updated;
    @SerializedName("profile_image")
    @Expose
    public String profileImage;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("distance")
    @Expose
    public String distance;
    /**
     * isTrusted is a boxed Integer, so a missing key leaves it null, and unboxing it to int throws
     * NullPointerException.
     */
    @SerializedName("is_trusted")
    @Expose
    public Integer isTrusted;
    @SerializedName("last_bid")
    @Expose
    public String lastBid;
    /**
     * rating is a boxed Float and is null when absent; check before unboxing.
     */
    @SerializedName("rating")
    @Expose
    public Float rating;
    /**
     * The transporter has two position pairs read from separate keys: transporter_lat/lng and
     * transporter_current_lat/long. The long constructor sets neither pair, so both stay null on
     * that path.
     */
    @SerializedName("transporter_lat")
    @Expose
    public String transporterLat;
    @SerializedName("transporter_lng")
    @Expose
    public String transporterLng;
    @SerializedName("transporter_current_lat")
    @Expose
    public String transporterCurrentLat;
    @SerializedName("transporter_current_long")
    @Expose
    public String transporterCurrentLong;

    @SerializedName("iTransporterId")
    @Expose
    public String iTransporterId;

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
    @SerializedName("user_address")
    @Expose
    public String userAddress;
    /**
     * The key is spelled "user_rattings" to match the server, and changing the string stops it
     * mapping.
     */
    @SerializedName("user_rattings")
    @Expose
    public String userRattings;
    @SerializedName("user_request")
    @Expose
    public String userRequest;
    @SerializedName("user_mission")
    @Expose
    public String userMission;
    @SerializedName("bid_place")
    @Expose
    public String bidPlace;
    /**
     * The route data arrives as one String. The long constructor does not take it, so it is only
     * set by Gson or direct assignment.
     */
    @SerializedName("map_route_data")
    @Expose
    public String mapRouteData;
    @SerializedName("isSelected")
    @Expose
    public boolean isSelected;

    @SerializedName("express")
    @Expose
    public String express;
    @SerializedName("local")
    @Expose
    public String local;

    @SerializedName("start_ride_date_time")
    @Expose
    public String startRideDateTime;
    @SerializedName("end_ride_date_time")
    @Expose
    public String endRideDateTime;

    /**
     * These is_* flags are Strings, not booleans, so checks must compare text. Gson stores a JSON
     * true as "true" and a number as its digits.
     */
    @SerializedName("is_delete")
    @Expose
    public String isDelete;
    @SerializedName("is_block_exist")
    @Expose
    public String isBlockExist;
    @SerializedName("is_bid_exist")
    @Expose
    public String isBidExist;
    @SerializedName("is_trust_user_or_not")
    @Expose
    public String isTrustUserOrNot;
    @SerializedName("is_remove_orders")
    @Expose
    public String isRemoveOrders;
    /**
     * Distance, estimated minutes and minimum bid are Strings; parse them before arithmetic and
     * handle null and empty values.
     */
    @SerializedName("distance_in_km")
    @Expose
    public String distanceInKm;
    @SerializedName("estimate_time_minutes")
    @Expose
    public String estimateTimeMinutes;
    @SerializedName("min_bid_price")
    @Expose
    public String minBidPrice;
    @SerializedName("transport_type_data")
    @Expose
    public String transportTypeData;
    @SerializedName("transporter_currency_symbol")
    @Expose
    public String transporterCurrencySymbol;

    public ArrayList<String> selectedKeyWordList = new ArrayList<>();

    /**
     * Null rather than empty when the key is absent. The long constructor does not set it.
     */
    @SerializedName("transporter_vehicle_image")
    @Expose
    public List<TransporterVehicleImage> transporterVehicleImage = null;

    /**
     * The three transporter_to_* values are filled only by Gson or direct assignment, because the
     * long constructor has no parameters for them.
     */
    @SerializedName("transporter_to_arrive_min")
    @Expose
    public String transporterToArriveMin;

    @SerializedName("transporter_to_arrive_km")
    @Expose
    public String transporterToArriveKm;

    @SerializedName("transporter_to_current_location_address")
    @Expose
    public String transporterToCurrentLocationAddress;

    /**
     * Constructor
     **/
    public GetMarkerList() {
    }

    /**
     * with All Fields
     **/
    public GetMarkerList(String id, String iUserID, String iOrderId, String transportType, String transportMethod
            , String from, String to, String fromLatitude, String fromLongitude, String toLatitude, String toLongitude
            , String people, String mailType, String departDatetimeMin, String departDatetimeMax
            , String arrivalDatetimeMin, String arrivalDatetimeMax, String keyword, String note, String paymentMethod
            , String height, String width, String weight, String status, String usePoints, String created
            , String updated, String profileImage, String name, String distance, Integer isTrusted
            , String lastBid, Float rating
            , String iTransporterId, String fromCountry, String fromState, String fromCity, String toCountry
            , String toState, String toCity, String userAddress, String userRattings, String userRequest, String userMission
            , String bidPlace, boolean isSelected, ArrayList<String> selectedKeyWordList, String express, String local,
                          String startRideDateTime, String endRideDateTime, String isDelete,
                          String isBlockExist, String isBidExist, String isTrustUserOrNot, String isRemoveOrders, String distanceInKm,
                          String estimateTimeMinutes, String minBidPrice, String transportTypeData, String transporterCurrencySymbol) {

        // Assigns each argument to its same-named field, in declaration order. Fields with no
        // parameter keep their defaults: the two transporter position pairs, mapRouteData,
        // transporterVehicleImage and the transporter_to_* values stay null.
        this.id = id;
        this.iUserID = iUserID;
        this.iOrderId = iOrderId;
        this.transportType = transportType;
        this.transportMethod = transportMethod;
        this.from = from;
        this.to = to;
        this.fromLatitude = fromLatitude;
        this.fromLongitude = fromLongitude;
        this.toLatitude = toLatitude;
        this.toLongitude = toLongitude;
        this.people = people;
        this.mailType = mailType;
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
        this.created = created;
        this.updated = updated;
        this.profileImage = profileImage;
        this.name = name;
        this.distance = distance;
        this.isTrusted = isTrusted;
        this.lastBid = lastBid;
        this.rating = rating;
        this.iTransporterId = iTransporterId;

        this.fromCountry = fromCountry;
        this.fromState = fromState;
        this.fromCity = fromCity;
        this.toCountry = toCountry;
        this.toState = toState;
        this.toCity = toCity;
        this.userAddress = userAddress;
        this.userRattings = userRattings;
        this.userRequest = userRequest;
        this.userMission = userMission;
        this.bidPlace = bidPlace;

        this.isSelected = isSelected;

        // Stores the caller's list itself, not a copy, so later changes through either reference
        // show in both. Passing null replaces the empty default with null.
        this.selectedKeyWordList = selectedKeyWordList;

        this.express = express;
        this.local = local;

        this.startRideDateTime = startRideDateTime;

        this.endRideDateTime = endRideDateTime;

        this.isDelete = isDelete;

        this.isBlockExist = isBlockExist;

        this.isBidExist = isBidExist;

        this.isTrustUserOrNot = isTrustUserOrNot;

        this.isRemoveOrders = isRemoveOrders;

        this.distanceInKm = distanceInKm;

        this.estimateTimeMinutes = estimateTimeMinutes;

        this.minBidPrice = minBidPrice;

        this.transportTypeData = transportTypeData;

        this.transporterCurrencySymbol = transporterCurrencySymbol;

    }
}
