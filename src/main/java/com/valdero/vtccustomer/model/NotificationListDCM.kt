/*
 * Gson response model for a notification list, holding ad settings, counters, status and a nested
 * message along with a list of notification rows. Every property is nullable and defaults to null,
 * so keys missing from the JSON stay null. Only status is typed as Int; the other scalars are kept
 * as strings.
 */
package com.valdero.vtccustomer.model

import com.google.gson.annotations.SerializedName

/**
 * data is the only val, and both the list and its elements may be null.
 */
data class NotificationListDCM(
    @SerializedName("ad_display_per_hour")
    var adDisplayPerHour: String? = null,
    @SerializedName("admob_publisher_id")
    var admobPublisherId: String? = null,
    @SerializedName("admob_publisher_key")
    var admobPublisherKey: String? = null,
    @SerializedName("data")
    val data: List<Data?>? = null,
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
){
    /**
     * One notification row; read_flag and insert_date stay raw strings for callers to interpret.
     */
    data class Data(
        @SerializedName("id")
        var id: String? = null,
        @SerializedName("insert_date")
        var insertDate: String? = null,
        @SerializedName("profile_image")
        var profileImage: String? = null,
        @SerializedName("push_from")
        var pushFrom: String? = null,
        @SerializedName("read_flag")
        var readFlag: String? = null,
        @SerializedName("user_name")
        var userName: String? = null
    )

    /**
     * Only the success key of the message object is mapped.
     */
    data class Message(
        @SerializedName("success")
        var success: String? = null
    )
}
