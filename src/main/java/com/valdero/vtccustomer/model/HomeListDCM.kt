/*
 * Holds the home-screen response that Gson builds from JSON, using each @SerializedName key to
 * fill the matching property. The root object carries flat counters and settings, plus a nested
 * Data block and a Message block. Data holds a list of TransportType entries, each with its own
 * DeleveryMethod list, and an optional Value describing one running request and its bid. Every
 * class implements Serializable, so the whole graph can be written with Java serialization as long
 * as each nested object and list it holds can be too.
 */
package com.valdero.vtccustomer.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Nearly every property is nullable, so a key missing from the JSON leaves null rather than
 * failing the parse. Most counts and flags are typed String; only status is an Int, so callers
 * must parse or compare the other fields as text. Each property is a var, so screens can change a
 * parsed instance in place.
 */
data class HomeListDCM(

    @SerializedName("ad_display_per_hour")
    var adDisplayPerHour: String?,
    @SerializedName("admob_publisher_id")
    var admobPublisherId: String?,
    @SerializedName("admob_publisher_key")
    var admobPublisherKey: String?,
    @SerializedName("data")
    var data: Data?,
    @SerializedName("is_statisctics_premium")
    var isStatiscticsPremium: String?,
    @SerializedName("message")
    var message: Message?,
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
     * Java serialization only succeeds if every value reachable from this object is Serializable.
     * That includes the nested TransportType, DeleveryMethod and Value objects, and the runtime
     * list objects that hold them. totalBids is the one Int counter here, while the other totals
     * arrive as strings.
     */
    data class Data(
        @SerializedName("total_bids")
        var totalBids: Int?,
        @SerializedName("total_unread_notification")
        var totalUnreadNotification: String?,
        @SerializedName("total_running_request")
        var totalRunningRequest: String?,
        @SerializedName("running_request_bid")
        var runningRequestBid: Value?,
        @SerializedName("transport_type")
        var transportType: List<TransportType>
    ) : Serializable {
        data class TransportType(
            @SerializedName("default_delivery_method")
            var defaultDeliveryMethod: String?,
            @SerializedName("delevery_method")
            var deleveryMethod: List<DeleveryMethod>?,
            @SerializedName("description")
            var description: String?,
            @SerializedName("icon")
            var icon: String?,
            @SerializedName("id")
            var id: String?,
            @SerializedName("image")
            var image: String?,
            @SerializedName("is_premium")
            var isPremium: String?,
            @SerializedName("keywords")
            var keywords: String?,
            @SerializedName("name")
            var name: String?,
            @SerializedName("is_disabled")
            var isDisabled: String?,
            @SerializedName("disabled_message")
            var disabledMessage: String?,
            var isSelect: Boolean = false
        ) : Serializable {
            /**
             * As in TransportType, isSelect is unannotated and takes part in equality. So it is
             * part of equals and hashCode, and flipping it on one method changes how that method
             * compares against a freshly parsed copy. selectIcon sits beside icon in the same
             * object, giving each method a second icon field next to its plain one.
             */
            data class DeleveryMethod(
                @SerializedName("description")
                var description: String?,
                @SerializedName("icon")
                var icon: String?,
                @SerializedName("id")
                var id: String?,
                @SerializedName("name")
                var name: String?,
                @SerializedName("select_icon")
                var selectIcon: String?,
                var isSelect: Boolean = false
            ) : Serializable
        }

        /**
         * Every parameter has a default, so Kotlin also generates a no-argument constructor, and
         * Value() gives an instance with all fields null. All coordinates, dates, prices and
         * ratings are kept as raw strings, and any parsing into numbers or dates happens outside
         * this class.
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
        ) : Serializable
    }

    /**
     * The success key is mapped to a nullable string, so a response without it leaves success
     * null.
     */
    data class Message(
        @SerializedName("success")
        var success: String?
    ) : Serializable
}
