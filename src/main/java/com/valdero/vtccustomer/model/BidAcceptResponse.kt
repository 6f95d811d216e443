/*
 * Holds the JSON reply to accepting a bid, read by Gson through the SerializedName keys. Every
 * property is nullable with a null default, so a key missing from the reply leaves its property
 * null rather than failing.
 */
package com.valdero.vtccustomer.model

import com.google.gson.annotations.SerializedName

/**
 * Only status is numeric, while counts and flags stay strings; the accepted bid reuses
 * MyRideListDCM.Data.Bid.
 */
data class BidAcceptResponse(
    @SerializedName("ad_display_per_hour")
    var adDisplayPerHour: String? = null,
    @SerializedName("admob_publisher_id")
    var admobPublisherId: String? = null,
    @SerializedName("admob_publisher_key")
    var admobPublisherKey: String? = null,
    @SerializedName("data")
    var data: MyRideListDCM.Data.Bid? = null,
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
    var totalNotificationRide: String? = null,
    @SerializedName("advertise")
    var advertise: AdvertiseModel? = null
) {
    /**
     * Carries the server's success text from the "success" key of the message object.
     */
    data class Message(
        @SerializedName("success")
        var success: String? = null
    )

}
