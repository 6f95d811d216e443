/*
 * Holds a JSON response that Gson fills through the SerializedName keys, reusing the nested Data
 * and Message types of MyRideListDCM alongside flat string fields.
 */
package com.valdero.vtccustomer.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every property is nullable with a null default, so any key absent from the JSON stays null, and
 * status is the only numeric field. Java serialization of an instance also needs the Data and
 * Message types to be Serializable.
 */
data class GetRideByIdResponse(
        @SerializedName("ad_display_per_hour")
        var adDisplayPerHour: String? = null,
        @SerializedName("admob_publisher_id")
        var admobPublisherId: String? = null,
        @SerializedName("admob_publisher_key")
        var admobPublisherKey: String? = null,
        @SerializedName("data")
        var data: MyRideListDCM.Data? = null,
        @SerializedName("is_statisctics_premium")
        var isStatiscticsPremium: String? = null,
        @SerializedName("message")
        var message: MyRideListDCM.Message? = null,
        @SerializedName("message_count")
        var messageCount: String? = null,
        @SerializedName("reserve_points_needed")
        var reservePointsNeeded: String? = null,
        @SerializedName("status")
        var status: Int? = null,
        @SerializedName("total_notification_bid")
        var totalNotificationBid: String? = null,
        @SerializedName("total_notification_ride")
        var totalNotificationRide: String? = null
) : Serializable
