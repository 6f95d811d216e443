/*
 * Holds one notification or order record decoded by Gson: public fields take the values of the
 * JSON keys named in their annotations, covering the two users, the transporter and vehicle, route
 * and location, timing windows, parcel sizes, statuses, ratings, barcodes and a support ticket.
 * Nested data appears only as lists of TransporterVehicleImage and Transport; every other field is
 * a String. Objects are built either by Gson through the no-argument constructor or by hand
 * through the long positional constructor, which leaves some fields unset.
 */
package com.valdero.vtccustomer.model.NotificationType;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valdero.vtccustomer.model.SyncAPi.Transport;

import java.util.List;

public class NotificationTypeList {
    /**
     * Values stay as String whatever their content; Gson's String adapter also takes JSON numbers
     * and booleans as their text, so callers must parse ids, prices, coordinates and flags before
     * using them as numbers.
     */
    @SerializedName("transporter_dmethod_id")
    @Expose
    public String transporterDmethodId;
    /**
     * Transporter and user phone values come from separate keys; either may be null when its key
     * is absent.
     */
    @SerializedName("transporter_tel")
    @Expose
    public String transporterTel;
    @SerializedName("user_tel")
    @Expose
    public String userTel;
    @SerializedName("transporter_vid")
    @Expose
    public String transporterVid;
    /**
     * A text value distinct from transporterDmethodId above; the two keys are filled
     * independently.
     */
    @SerializedName("transporter_delivery_method")
    @Expose
    public String transporterDeliveryMethod;
    /**
     * These vehicle reference and registration keys are repeated inside each
     * TransporterVehicleImage, so the same values can appear at both levels.
     */
    @SerializedName("transporter_vehicle_ref_name")
    @Expose
    public String transporterVehicleRefName;
    @SerializedName("transporter_vehicle_reg_number")
    @Expose
    public String transporterVehicleRegNumber;
    @SerializedName("transporter_vehicle_keyword")
    @Expose
    public String transporterVehicleKeyword;
    /**
     * Null, not an empty list, when the key is missing; code iterating it needs a null check.
     */
    @SerializedName("transporter_vehicle_image")
    @Expose
    public List<TransporterVehicleImage> transporterVehicleImage = null;
    @SerializedName("transporter_currency")
    @Expose
    public String transporterCurrency;

    /**
     * The from_ and to_ prefixes split user names, images and ratings between the two parties of
     * the record.
     */
    @SerializedName("from_user_name")
    @Expose
    public String fromUserName;
    @SerializedName("from_user_image")
    @Expose
    public String fromUserImage;
    @SerializedName("transporter_address")
    @Expose
    public String transporterAddress;
    @SerializedName("to_user_name")
    @Expose
    public String toUserName;
    @SerializedName("to_user_image")
    @Expose
    public String toUserImage;
    /**
     * iOrderId, id and requestId are three separate keys and are never derived from one another
     * here.
     */
    @SerializedName("iOrderId")
    @Expose
    public String iOrderId;
    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("request_id")
    @Expose
    public String requestId;
    /**
     * userId and toUserId are independent keys; nothing here checks them against the user names or
     * images.
     */
    @SerializedName("user_id")
    @Expose
    public String userId;
    @SerializedName("to_user_id")
    @Expose
    public String toUserId;
    @SerializedName("transporter_mission")
    @Expose
    public String transporterMission;
    @SerializedName("transporter_request")
    @Expose
    public String transporterRequest;
    /**
     * Two different keys feed transport data: TransportMethod arrives as a single string,
     * transport_method as a list of Transport objects; Gson matches key names case-sensitively, so
     * both can be present in the same record.
     */
    @SerializedName("TransportMethod")
    @Expose
    public String transportMethodNumber;
    @SerializedName("transport_method")
    @Expose
    public List<Transport> transportMethod = null;

    /**
     * From and to addresses are kept as text, with country, state and city split into their own
     * keys.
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
     * Coordinates are Strings; map code must parse them, and an absent key leaves null, which
     * Double.parseDouble rejects with a NullPointerException.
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
     * Departure and arrival are each given as a min and a max key, forming windows; their format
     * is whatever the server sends, since no parsing happens here.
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
    @SerializedName("local")
    @Expose
    public String local;
    @SerializedName("express")
    @Expose
    public String express;
    /**
     * TransportType here and transport_type_data further down are separate keys with separate
     * fields.
     */
    @SerializedName("TransportType")
    @Expose
    public String transportType;
    @SerializedName("transporter_keyword")
    @Expose
    public String transporterKeyword;
    @SerializedName("transporter_comment")
    @Expose
    public String transporterComment;
    @SerializedName("keyword")
    @Expose
    public String keyword;
    @SerializedName("note")
    @Expose
    public String note;
    @SerializedName("PaymentMethod")
    @Expose
    public String paymentMethod;
    /**
     * Parcel dimensions and weight are strings with no unit fixed in this class.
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
     * transporter_is_trusted and the later android_transporter_is_trusted are distinct keys; they
     * are decoded independently and can disagree.
     */
    @SerializedName("transporter_is_trusted")
    @Expose
    public String transporterIsTrusted;
    @SerializedName("transporter_ratings")
    @Expose
    public String transporterRatings;
    /**
     * Five status-like keys follow, each in its own String; nothing here derives one from another
     * or limits their values.
     */
    @SerializedName("request_status")
    @Expose
    public String requestStatus;
    @SerializedName("notification_type")
    @Expose
    public String notificationType;
    @SerializedName("ride_request_status")
    @Expose
    public String rideRequestStatus;
    @SerializedName("user_status")
    @Expose
    public String userStatus;
    @SerializedName("transporter_status")
    @Expose
    public String transporterStatus;
    /**
     * Transporter departure and arrival times are single values, unlike the min/max windows above.
     */
    @SerializedName("transporter_dept_date_time")
    @Expose
    public String transporterDeptDateTime;
    @SerializedName("transporter_arrival_date_time")
    @Expose
    public String transporterArrivalDateTime;
    /**
     * bid_price is text; any arithmetic must parse it first, and the currency is carried
     * separately in transporter_currency and transporter_currency_symbol.
     */
    @SerializedName("bid_price")
    @Expose
    public String bidPrice;
    @SerializedName("use_points")
    @Expose
    public String usePoints;
    @SerializedName("from_user_rating")
    @Expose
    public String fromUserRating;
    @SerializedName("to_user_rating")
    @Expose
    public String toUserRating;
    @SerializedName("thread_id")
    @Expose
    public String threadId;
    /**
     * From here to map_route_data, none of these fields is assigned by the long constructor, so
     * hand-built objects leave them null; only Gson decoding fills them.
     */
    @SerializedName("transporter_lat")
    @Expose
    public String transporterLat;
    @SerializedName("transporter_lng")
    @Expose
    public String transporterLng;
    /**
     * distance and distance_in_km are two keys; the class does no unit conversion between them.
     */
    @SerializedName("distance")
    @Expose
    public String distance;
    @SerializedName("distance_in_km")
    @Expose
    public String distanceInKm;
    /**
     * Arrival distance and minutes come as two separate strings from the server rather than being
     * computed here from the coordinates.
     */
    @SerializedName("transporter_to_arrive_km")
    @Expose
    public String transporterToArriveKm;
    @SerializedName("transporter_to_arrive_min")
    @Expose
    public String transporterToArriveMin;
    @SerializedName("transporter_to_current_location_address")
    @Expose
    public String transporterToCurrentLocationAddress;
    @SerializedName("android_transporter_is_trusted")
    @Expose
    public String androidTransporterIsTrusted;
    @SerializedName("android_user_is_trusted")
    @Expose
    public String androidUserIsTrusted;
    @SerializedName("estimate_time_minutes")
    @Expose
    public String estimateTimeMinutes;
    /**
     * Route data is kept as one string; any decoding of it happens outside this class.
     */
    @SerializedName("map_route_data")
    @Expose
    public String mapRouteData;
    /**
     * orderRating and the barcode and rating-exists fields are assigned by the long constructor
     * again.
     */
    @SerializedName("order_rating")
    @Expose
    public String orderRating;
    @SerializedName("user_barcode")
    @Expose
    public String userBarcode;
    @SerializedName("transporter_barcode")
    @Expose
    public String transporterBarcode;
    /**
     * A string, not a boolean, so checks must compare text.
     */
    @SerializedName("is_rating_exist")
    @Expose
    public String isRatingExist;
    /**
     * The field name and key keep the spelling is_notificatio_pending; the annotation must match
     * the server key character for character for Gson to bind it, and this field and nunreadId are
     * not set by the long constructor.
     */
    @SerializedName("is_notificatio_pending")
    @Expose
    public String isNotificatioPending;
    @SerializedName("nunread_id")
    @Expose
    public String nunreadId;

    /**
     * transportTypeData is set by the constructor, but the two subcategory fields after it are
     * not.
     */
    @SerializedName("transport_type_data")
    @Expose
    public String transportTypeData;
    @SerializedName("transporter_vehicle_subcategory_description")
    @Expose
    public String transporterVehicleSubcategoryDescription;
    @SerializedName("transporter_vehicle_subcategory_name")
    @Expose
    public String transporterVehicleSubcategoryName;
    /**
     * Uses the key is_taxi_meter_on, unlike taximeter_on in GetSubCategoryTransporterList; the two
     * classes do not share a field for this. Not set by the long constructor.
     */
    @SerializedName("is_taxi_meter_on")
    @Expose
    public String isTaxiMeterOn;
    /**
     * Currency symbol and car make, model and dyear are assigned by the long constructor.
     */
    @SerializedName("transporter_currency_symbol")
    @Expose
    public String transporterCurrencySymbol;
    @SerializedName("transporter_car_make_name")
    @Expose
    public String transporterCarMakeName;
    @SerializedName("transporter_car_model_name")
    @Expose
    public String transporterCarModelName;
    @SerializedName("transporter_dyear")
    @Expose
    public String transporterDyear;

    /**
     * Not assigned by the long constructor, so hand-built objects carry null here.
     */
    @SerializedName("transporter_delivery_method_color")
    @Expose
    public String transporterDeliveryMethodColor;

    /**
     * Ten support_ keys mix prefixes such as i, e and d as the server spells them; each annotation
     * string must stay exactly as written for the value to bind, and the constructor assigns all
     * ten.
     */
    @SerializedName("support_iThreadId")
    @Expose
    public String supportIThreadId;
    @SerializedName("support_TicketID")
    @Expose
    public String supportTicketID;
    @SerializedName("support_iFriendId")
    @Expose
    public String supportIFriendId;
    @SerializedName("support_issue_type")
    @Expose
    public String supportIssueType;
    @SerializedName("support_email")
    @Expose
    public String supportEmail;
    @SerializedName("support_subject")
    @Expose
    public String supportSubject;
    @SerializedName("support_iSupportText")
    @Expose
    public String supportISupportText;
    @SerializedName("support_eFriendStatus")
    @Expose
    public String supportEFriendStatus;
    @SerializedName("support_iTicketStatus")
    @Expose
    public String supportITicketStatus;
    @SerializedName("support_dCreatedDate")
    @Expose
    public String supportDCreatedDate;

    /**
     * The key is spelled avg_tarnsporter_rating, and the field follows it; changing either the
     * annotation or the server spelling alone would leave this null.
     */
    @SerializedName("avg_tarnsporter_rating")
    @Expose
    public String avgTarnsporterRating;

    @SerializedName("avg_user_rating")
    @Expose
    public String avgUserRating;

    /**
     * Gson can create instances through this constructor, leaving every field null until decoding
     * sets the keys present in the JSON.
     */
    public NotificationTypeList() {
    }

    /**
     * Assigns the listed fields positionally in an order unlike the declarations; nearly all
     * parameters are Strings, so a misplaced argument compiles and lands in the wrong field.
     * Fields it does not take, such as transporterLat, distance, isTaxiMeterOn and
     * transporterDeliveryMethodColor, keep null.
     */
    public NotificationTypeList(String id, String requestId, String toUserId, String userId, String transporterDeptDateTime, String transporterArrivalDateTime, String transporterKeyword, String transporterComment, String bidPrice, String userStatus, String transporterStatus, String fromUserName, String fromUserImage, String transporterAddress, String toUserName, String toUserImage, String iOrderId, String transportMethodNumber, String from, String to, String fromCountry, String fromState, String fromCity, String toCountry, String toState, String toCity, String fromLatitude, String fromLongitude, String toLatitude, String toLongitude, String people, String mailType, String departDatetimeMin, String departDatetimeMax, String arrivalDatetimeMin, String arrivalDatetimeMax, String keyword, String note, String paymentMethod, String height, String width, String weight, String requestStatus, String usePoints, String fromUserRating, String toUserRating, String threadId, String transporterIsTrusted, String transporterRatings, String transporterRequest, String transporterMission, List<Transport> transportMethod, String transportType, String express, String local, String notificationType, String rideRequestStatus, String transporterDmethodId, String transporterTel, String userTel, String transporterVid, String transporterDeliveryMethod, String transporterVehicleRefName, String transporterVehicleRegNumber, String transporterVehicleKeyword, List<TransporterVehicleImage> transporterVehicleImage, String orderRating, String transporterBarcode, String userBarcode, String isRatingExist, String transportTypeData, String transporterCurrencySymbol, String transporterCarMakeName, String transporterCarModelName, String transporterDyear, String transporterCurrency, String supportIThreadId, String supportTicketID, String supportIFriendId, String supportIssueType, String supportEmail, String supportSubject, String supportISupportText, String supportEFriendStatus, String supportITicketStatus, String supportDCreatedDate, String avgTarnsporterRating, String avgUserRating) {
        this.transporterDmethodId = transporterDmethodId;
        this.transporterTel = transporterTel;
        this.userTel = userTel;
        this.transporterVid = transporterVid;
        this.transporterDeliveryMethod = transporterDeliveryMethod;
        this.transporterVehicleRefName = transporterVehicleRefName;
        this.transporterVehicleRegNumber = transporterVehicleRegNumber;
        this.transporterVehicleKeyword = transporterVehicleKeyword;
        this.transporterVehicleImage = transporterVehicleImage;
        this.transporterCurrency = transporterCurrency;
        this.fromUserName = fromUserName;
        this.fromUserImage = fromUserImage;
        this.transporterAddress = transporterAddress;
        this.toUserName = toUserName;
        this.toUserImage = toUserImage;
        this.iOrderId = iOrderId;
        this.id = id;
        this.requestId = requestId;
        this.userId = userId;
        this.toUserId = toUserId;
        this.transporterMission = transporterMission;
        this.transporterRequest = transporterRequest;
        this.transportMethodNumber = transportMethodNumber;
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
        this.departDatetimeMin = departDatetimeMin;
        this.departDatetimeMax = departDatetimeMax;
        this.arrivalDatetimeMin = arrivalDatetimeMin;
        this.arrivalDatetimeMax = arrivalDatetimeMax;
        this.local = local;
        this.express = express;
        this.transportType = transportType;
        this.transporterKeyword = transporterKeyword;
        this.transporterComment = transporterComment;
        this.keyword = keyword;
        this.note = note;
        this.paymentMethod = paymentMethod;
        this.height = height;
        this.width = width;
        this.weight = weight;
        this.transporterIsTrusted = transporterIsTrusted;
        this.transporterRatings = transporterRatings;
        this.requestStatus = requestStatus;
        this.notificationType = notificationType;
        this.rideRequestStatus = rideRequestStatus;
        this.userStatus = userStatus;
        this.transporterStatus = transporterStatus;
        this.transporterDeptDateTime = transporterDeptDateTime;
        this.transporterArrivalDateTime = transporterArrivalDateTime;
        this.bidPrice = bidPrice;
        this.usePoints = usePoints;
        this.fromUserRating = fromUserRating;
        this.toUserRating = toUserRating;
        this.threadId = threadId;
        this.orderRating = orderRating;
        this.userBarcode = userBarcode;
        this.transporterBarcode = transporterBarcode;
        this.isRatingExist = isRatingExist;
        this.transportTypeData = transportTypeData;
        this.transporterCurrencySymbol = transporterCurrencySymbol;
        this.transporterCarMakeName = transporterCarMakeName;
        this.transporterCarModelName = transporterCarModelName;
        this.transporterDyear = transporterDyear;
        this.supportIThreadId = supportIThreadId;
        this.supportTicketID = supportTicketID;
        this.supportIFriendId = supportIFriendId;
        this.supportIssueType = supportIssueType;
        this.supportEmail = supportEmail;
        this.supportSubject = supportSubject;
        this.supportISupportText = supportISupportText;
        this.supportEFriendStatus = supportEFriendStatus;
        this.supportITicketStatus = supportITicketStatus;
        this.supportDCreatedDate = supportDCreatedDate;
        this.avgTarnsporterRating = avgTarnsporterRating;
        this.avgUserRating = avgUserRating;
    }
}
