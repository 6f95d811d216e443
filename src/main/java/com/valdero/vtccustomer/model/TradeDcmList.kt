/*
 * Describes a JSON response that Gson reads into objects: a top-level record of settings, counts,
 * a status and a message, plus a list of entries that each hold ids, a name, an image, message
 * text and an unread count. Each serialized name ties a property to its JSON key, so the Kotlin
 * names may differ from the wire names. Every property is nullable and defaults to null, which
 * gives each class a no-argument constructor and leaves absent keys null. All three classes
 * implement Serializable, so the whole object tree can go through Java serialization.
 */
package com.valdero.vtccustomer.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The notification totals and other counts arrive as strings, but status is read as an Int, so a
 * non-numeric status value makes Gson fail the parse.
 */
data class TradeDcmList(@SerializedName("ad_display_per_hour")
                           var adDisplayPerHour: String? = null,
                        @SerializedName("admob_publisher_id")
                           var admobPublisherId: String? = null,
                        @SerializedName("admob_publisher_key")
                           var admobPublisherKey: String? = null,
                        @SerializedName("data")
                           var data: List<Data>? = null,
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
                           var totalNotificationRide: String? = null) : Serializable {

/**
 * Nested rather than inner, so Gson can build it without an outer instance; unreadCount is a
 * string and must be parsed before any arithmetic.
 */
data class Data(@SerializedName("dCreatedDate")
                   var dCreatedDate: String? = null,
                @SerializedName("eStatus")
                   var eStatus: String? = null,
                @SerializedName("iReceiverId")
                   var iReceiverId: String? = null,
                @SerializedName("iSenderId")
                   var iSenderId: String? = null,
                @SerializedName("iThreadId")
                   var iThreadId: String? = null,
                @SerializedName("iToUserId")
                   var iToUserId: String? = null,
                @SerializedName("name")
                   var name: String? = null,
                @SerializedName("profile_image")
                   var profileImage: String? = null,
                @SerializedName("request_id")
                   var requestId: String? = null,
                @SerializedName("unread_count")
                   var unreadCount: String? = null,
                @SerializedName("user_mobile")
                   var userMobile: String? = null,
                @SerializedName("vMessage")
                   var vMessage: String? = null,
                @SerializedName("userdata")
                   var userdata: Userdata? = null) : Serializable

/**
 * Holds the single success text of the response's message object.
 */
data class Message(@SerializedName("success")
                   var success: String? = null) : Serializable
}
