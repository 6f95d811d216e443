/*
 * Describes the JSON body of a customer's ride list, which Gson maps onto these classes by each
 * @SerializedName key. The top-level response carries a status code, a message, counters and ad
 * settings, plus a list of ride entries. Each entry holds its bids, a separate accepted bid, route
 * endpoints, time windows and a nested transport-type description with its delivery methods. Every
 * property is nullable, so a key missing from the JSON leaves its property null, and callers must
 * null-check every read. Every class declared here implements Serializable so whole trees can be
 * written with Java serialization.
 */
package com.valdero.vtccustomer.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Top-level response. Only status is an Int, so Gson fails on a non-numeric JSON string there. The
 * String fields, such as messageCount and reservePointsNeeded, take either JSON strings or JSON
 * numbers, because Gson's reader returns a number's text when asked for a string, so a count of 3
 * arrives as "3". data can be null or empty, and code that lists rides has to handle both the same
 * way.
 */
data class MyRideListDCM(
    @SerializedName("ad_display_per_hour")
    var adDisplayPerHour: String?,
    @SerializedName("admob_publisher_id")
    var admobPublisherId: String?,
    @SerializedName("admob_publisher_key")
    var admobPublisherKey: String?,
    @SerializedName("data")
    var data: List<Data>?,
    @SerializedName("is_statisctics_premium")
    var isStatiscticsPremium: String?,
    @SerializedName("message")
    var message: Message?,
    @SerializedName("message_count")
    var messageCount: String?,
    @SerializedName("reserve_points_needed")
    var reservePointsNeeded: String?,
    @SerializedName("status")
    var status: Int?,
    @SerializedName("total_notification_bid")
    var totalNotificationBid: String?,
    @SerializedName("total_notification_ride")
    var totalNotificationRide: String?
) : Serializable {
    /**
     * One ride request in the list. Coordinates, datetimes and flags such as isExpired and
     * timeLeftMin are kept as raw strings, so parsing or comparing them is left to the code that
     * reads them. acceptedBids holds one Bid object, unlike bids, which holds every Bid of this
     * ride. It can be null while bids is not, so the two must be checked separately.
     * selectTransportType wraps the transport-type details one level further down.
     */
    data class Data(
        @SerializedName("accepted_bids")
        var acceptedBids: Bid?,
        @SerializedName("arrival_datetime_max")
        var arrivalDatetimeMax: String?,
        @SerializedName("TransportType")
        var transportType: String?,
        @SerializedName("PaymentMethod")
        var PaymentMethod: String?,

        @SerializedName("arrival_datetime_min")
        var arrivalDatetimeMin: String?,
        @SerializedName("bids")
        var bids: List<Bid>?,
        @SerializedName("created")
        var created: String?,
        @SerializedName("depart_datetime_max")
        var departDatetimeMax: String?,
        @SerializedName("depart_datetime_min")
        var departDatetimeMin: String?,
        @SerializedName("from")
        var from: String?,
        @SerializedName("from_latitude")
        var fromLatitude: String?,
        @SerializedName("from_longitude")
        var fromLongitude: String?,
        @SerializedName("iOrderId")
        var iOrderId: String?,
        @SerializedName("id")
        var id: String?,
        @SerializedName("is_expired")
        var isExpired: String?,
        @SerializedName("name")
        var name: String?,
        @SerializedName("profile_image")
        var profileImage: String?,
        @SerializedName("status")
        var status: String?,
        @SerializedName("time_left_min")
        var timeLeftMin: String?,
        @SerializedName("to")
        var to: String?,
        @SerializedName("to_latitude")
        var toLatitude: String?,
        @SerializedName("to_longitude")
        var toLongitude: String?,
        @SerializedName("TransportMethod")
        var transportMethod: String?,
        @SerializedName("keyword")
        var keyword: String?,
        @SerializedName("note")
        var note: String?,

        @SerializedName("transporter_type")
        var transporterType: String?,
        @SerializedName("select_transport_type")
        var selectTransportType: SelectTransportType?,
        @SerializedName("transporter_type_icon")
        var transporterTypeIcon: String?,

    ) : Serializable {
        // One transporter's offer on a ride. Price, currency symbol and ISO code arrive as
        // separate strings and are joined only by the code that shows them. Like the other flags,
        // the rating flags and status values are strings, so checks must compare text, not
        // booleans. Only the last two properties have defaults in the constructor. Code that
        // builds a Bid by hand must therefore pass every other argument, while Gson fills absent
        // keys with null either way.
        data class Bid(
            @SerializedName("arrival_date_time")
            var arrivalDateTime: String?,
            @SerializedName("bid_price")
            var bidPrice: String?,
            @SerializedName("departure_date_time")
            var departureDateTime: String?,
            @SerializedName("id")
            var id: String?,
            @SerializedName("is_transporter_rating")
            var is_TransporterRating: String?,
            @SerializedName("transporter_rating")
            var transporterRating: String?,

            @SerializedName("is_user_rating")
            var isUserRating: String?,
            @SerializedName("notification_type")
            var notificationType: String?,
            @SerializedName("request_status")
            var requestStatus: String?,
            @SerializedName("status")
            var status: String?,
            @SerializedName("thread_id")
            var threadId: String?,
            @SerializedName("to_user_id")
            var toUserId: String?,
            @SerializedName("total_transport_request")
            var totalTransportRequest: String?,
            @SerializedName("transporter_car_make_name")
            var transporterCarMakeName: String?,
            @SerializedName("transporter_car_model_name")
            var transporterCarModelName: String?,
            @SerializedName("transporter_currency")
            var transporterCurrency: String?,
            @SerializedName("transporter_currency_symbol")
            var transporterCurrencySymbol: String?,
            @SerializedName("transporter_delivery_method")
            var transporterDeliveryMethod: String?,
            @SerializedName("transporter_distance")
            var transporterDistance: String?,
            @SerializedName("transporter_dmethod_id")
            var transporterDmethodId: String?,
            @SerializedName("transporter_dyear")
            var transporterDyear: String?,
            @SerializedName("transporter_form_id")
            var transporterFormId: String?,
            @SerializedName("transporter_image")
            var transporterImage: String?,
            @SerializedName("transporter_mobile")
            var transporterMobile: String?,
            @SerializedName("text_mood")
            var textMood: String?,
            @SerializedName("transporter_name")
            var transporterName: String?,
            @SerializedName("transporter_status")
            var transporterStatus: String?,
            @SerializedName("transporter_to_arrive_km")
            var transporterToArriveKm: String?,
            @SerializedName("transporter_to_arrive_min")
            var transporterToArriveMin: String?,
            @SerializedName("transporter_to_current_location_address")
            var transporterToCurrentLocationAddress: String?,
            @SerializedName("transporter_vehicle_image")
            var transporterVehicleImage: List<TransporterVehicleImage>?,
            @SerializedName("transporter_vehicle_keyword")
            var transporterVehicleKeyword: String?,
            @SerializedName("transporter_vehicle_ref_name")
            var transporterVehicleRefName: String?,
            @SerializedName("transporter_vehicle_reg_number")
            var transporterVehicleRegNumber: String?,
            @SerializedName("transporter_vid")
            var transporterVid: String?,
            @SerializedName("update_date")
            var updateDate: String?,
            @SerializedName("user_id")
            var userId: String?,


            @SerializedName("sub_category_text_color")
            var subCategoryTextColor: String?,
            @SerializedName("sub_category_color")
            var subCategoryColor: String?,
            @SerializedName("sub_category_name")
            var subCategoryName: String?,

            @SerializedName("transporter_currency_iso_code")
            var transporterCurrencyIsoCode: String? = null,


            @SerializedName("userdata")
            var userdata: Userdata? = null,

            ) : Serializable {
            // One entry of a bid's vehicle image list, holding a single image string.
            // transporterVehicleImage can be null, empty or contain several of these, and readers
            // pick entries from it themselves.
            data class TransporterVehicleImage(
                @SerializedName("image")
                var image: String?
            ) : Serializable
        }

        // A wrapper whose only property uses the same JSON key, select_transport_type, as the Data
        // property that holds it. The payload therefore nests that key at two levels, and the
        // details are two property reads below Data. Every constructor argument has a default, so
        // an instance can be made with no arguments.
        data class SelectTransportType(
            @SerializedName("select_transport_type")
            var selectTransportType: SelectTransportType? = null
        ) : Serializable {
            /**
             * The transport type chosen for the ride: its id, name, icon, image, keywords and
             * premium flag, all as strings. deleveryMethod is a list whose elements are themselves
             * nullable, so a JSON null inside the array stays as a null entry and must be skipped
             * when iterating. defaultDeliveryMethod is a separate string and is not checked
             * against that list by this code.
             */
            data class SelectTransportType(
                @SerializedName("default_delivery_method")
                var defaultDeliveryMethod: String? = null,
                @SerializedName("delevery_method")
                var deleveryMethod: List<DeleveryMethod?>? = null,
                @SerializedName("description")
                var description: String? = null,
                @SerializedName("icon")
                var icon: String? = null,
                @SerializedName("id")
                var id: String? = null,
                @SerializedName("image")
                var image: String? = null,
                @SerializedName("is_premium")
                var isPremium: String? = null,
                @SerializedName("keywords")
                var keywords: String? = null,
                @SerializedName("name")
                var name: String? = null
            ) : Serializable {
                /**
                 * One delivery method offered for a transport type: id, name, description, and two
                 * icon strings, icon and selectIcon. All default to null, so an empty JSON object
                 * yields an instance with every field null.
                 */
                data class DeleveryMethod(
                    @SerializedName("description")
                    var description: String? = null,
                    @SerializedName("icon")
                    var icon: String? = null,
                    @SerializedName("id")
                    var id: String? = null,
                    @SerializedName("name")
                    var name: String? = null,
                    @SerializedName("select_icon")
                    var selectIcon: String? = null
                ) : Serializable
            }
        }
    }

    /**
     * Wraps the response's message object. Its one field, success, is a plain string and may be
     * null when the key is absent.
     */
    data class Message(
        @SerializedName("success")
        var success: String?
    ) : Serializable
}
