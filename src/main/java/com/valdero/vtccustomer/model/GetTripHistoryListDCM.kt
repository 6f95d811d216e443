/*
 * Gson response model for a trip history list, read from JSON into nested data classes. The top
 * level carries ad settings, a status code, a message and notification counts, plus `data`, a list
 * of date groups that each hold a list of trip entries. Every property is nullable and defaults to
 * null, so any key missing from the JSON stays null instead of failing. Nearly every value,
 * including prices, coordinates and flags, stays a String, so callers must parse and null-check
 * before doing arithmetic or comparisons.
 */
package com.valdero.vtccustomer.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GetTripHistoryListDCM(
    @SerializedName("ad_display_per_hour")
    var adDisplayPerHour: String? = null,
    @SerializedName("admob_publisher_id")
    var admobPublisherId: String? = null,
    @SerializedName("admob_publisher_key")
    var admobPublisherKey: String? = null,
    @SerializedName("data")
    var `data`: List<Data>? = null,
    @SerializedName("is_statisctics_premium")
    var isStatiscticsPremium: String? = null,
    @SerializedName("message")
    var message: Message? = null,
    @SerializedName("reserve_points_needed")
    var reservePointsNeeded: String? = null,
    @SerializedName("status")
    var status: Int? = null,
    @SerializedName("total_notification_bid")
    var totalNotificationBid: String? = null,
    @SerializedName("total_notification_ride")
    var totalNotificationRide: String? = null
) {
    /**
     * One group of trips under a single `date` string. Nothing here sorts groups or checks that
     * `date` values are unique, so order and grouping come straight from the response.
     */
    data class Data(
        @SerializedName("date")
        var date: String? = null,
        @SerializedName("value")
        var value: List<Value>? = null
    ) {
        /**
         * One trip entry. It is the only class here that implements java.io.Serializable, so a
         * single Value, or a list of them in a serializable list type, can be written with Java
         * serialization. Writing a Data or the outer object that way fails because those classes
         * are not Serializable. Some keys are not snake_case, such as "iOrderId" and
         * "TransportMethod", and must keep that exact spelling and case. Because this is a data
         * class, equality compares all of its properties, so two entries with the same `id` but
         * any other differing field are not equal.
         */
        data class Value(
            @SerializedName("arrival_datetime_max")
            var arrivalDatetimeMax: String? = null,
            @SerializedName("arrival_datetime_min")
            var arrivalDatetimeMin: String? = null,
            @SerializedName("bid_price")
            var bidPrice: String? = null,
            @SerializedName("delivery_type")
            var deliveryType: String? = null,
            @SerializedName("delivery_type_icon")
            var deliveryTypeIcon: String? = null,
            @SerializedName("depart_datetime_max")
            var departDatetimeMax: String? = null,
            @SerializedName("depart_datetime_min")
            var departDatetimeMin: String? = null,
            @SerializedName("end_ride_date_time")
            var endRideDateTime: String? = null,
            @SerializedName("from")
            var from: String? = null,
            @SerializedName("from_latitude")
            var fromLatitude: String? = null,
            @SerializedName("from_longitude")
            var fromLongitude: String? = null,
            @SerializedName("iOrderId")
            var iOrderId: String? = null,
            @SerializedName("id")
            var id: String? = null,
            @SerializedName("is_user_rating")
            var isUserRating: String? = null,
            @SerializedName("order_updated_date")
            var orderUpdatedDate: String? = null,
            @SerializedName("payment_method_icon")
            var paymentMethodIcon: String? = null,
            @SerializedName("payment_method_name")
            var paymentMethodName: String? = null,
            @SerializedName("request_id")
            var requestId: String? = null,
            @SerializedName("request_status")
            var requestStatus: String? = null,
            @SerializedName("to")
            var to: String? = null,
            @SerializedName("to_latitude")
            var toLatitude: String? = null,
            @SerializedName("to_longitude")
            var toLongitude: String? = null,
            @SerializedName("to_user_id")
            var toUserId: String? = null,
            @SerializedName("TransportMethod")
            var transportMethod: String? = null,
            @SerializedName("transporter_arrival_date_time")
            var transporterArrivalDateTime: String? = null,
            @SerializedName("transporter_car_make_name")
            var transporterCarMakeName: String? = null,
            @SerializedName("transporter_car_model_name")
            var transporterCarModelName: String? = null,
            @SerializedName("transporter_delivery_method")
            var transporterDeliveryMethod: String? = null,
            @SerializedName("transporter_dept_date_time")
            var transporterDeptDateTime: String? = null,
            @SerializedName("transporter_dyear")
            var transporterDyear: String? = null,
            @SerializedName("transporter_lat")
            var transporterLat: String? = null,
            @SerializedName("transporter_lng")
            var transporterLng: String? = null,
            @SerializedName("transporter_rating")
            var transporterRating: String? = null,
            @SerializedName("transporter_user_image")
            var transporterUserImage: String? = null,
            @SerializedName("transporter_user_name")
            var transporterUserName: String? = null,
            @SerializedName("transporter_vehicle_ref_name")
            var transporterVehicleRefName: String? = null,
            @SerializedName("transporter_vehicle_reg_number")
            var transporterVehicleRegNumber: String? = null,
            @SerializedName("transporter_currency_iso_code")
            var transporterCurrencyIsoCode: String? = null,
            @SerializedName("user_id")
            var userId: String? = null
        ):Serializable
    }

    /**
     * Holds only the `success` text from the response's message object. Other keys in that object
     * are ignored by Gson.
     */
    data class Message(
        @SerializedName("success")
        var success: String? = null
    )
}
