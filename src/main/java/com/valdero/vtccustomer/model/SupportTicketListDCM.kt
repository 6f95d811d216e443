/*
 * Holds a support-ticket list response that Gson fills from JSON through the SerializedName keys.
 * The top level carries a status code, a message and several counters kept as strings, and the
 * nested Data groups a hotline, the request types and the tickets. Every property is nullable with
 * a null default, so any key missing from the JSON leaves its property null, and readers must
 * check before use.
 */
package com.valdero.vtccustomer.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The SerializedName strings must match the server's keys exactly, spelling included; renaming a
 * Kotlin property alone does not change which key is read.
 */
data class SupportTicketListDCM(

    @SerializedName("ad_display_per_hour")
    var adDisplayPerHour: String? = null,
    @SerializedName("admob_publisher_id")
    var admobPublisherId: String? = null,
    @SerializedName("admob_publisher_key")
    var admobPublisherKey: String? = null,
    @SerializedName("data")
    var data: Data? = null,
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
     * Each list stays null when its key is absent, which is distinct from an empty list sent by
     * the server.
     */
    data class Data(
        @SerializedName("hotline")
        var hotline: Hotline? = null,
        @SerializedName("request_type")
        var requestType: List<RequestType>? = null,
        @SerializedName("ticket_list")
        var ticketList: List<Ticket>? = null
    ) {
     data class Hotline(
         @SerializedName("hotline_number")
         var hotlineNumber: String? = null,
         @SerializedName("id")
         var id: String? = null,
         @SerializedName("name")
         var name: String? = null
     )

        data class RequestType(
            @SerializedName("id")
            var id: String? = null,
            @SerializedName("title")
            var title: String? = null
        )

        /**
         * Serializable lets one ticket be written with Java serialization; this works because
         * every property is a String, so no non-serializable nested class is reached.
         */
        data class Ticket(
            @SerializedName("dCreatedDate")
            var dCreatedDate: String? = null,
            @SerializedName("eFriendStatus")
            var eFriendStatus: String? = null,
            @SerializedName("email")
            var email: String? = null,
            @SerializedName("iFriendId")
            var iFriendId: String? = null,
            @SerializedName("iSupportText")
            var iSupportText: String? = null,
            @SerializedName("iThreadId")
            var iThreadId: String? = null,
            @SerializedName("iTicketStatus")
            var iTicketStatus: String? = null,
            @SerializedName("issue_type")
            var issueType: String? = null,
            @SerializedName("subject")
            var subject: String? = null,
            @SerializedName("TicketID")
            var ticketID: String? = null
        ):Serializable
}
    /**
     * Only the success key is mapped; Gson ignores any other keys inside the message object.
     */
    data class Message(
        @SerializedName("success")
        var success: String? = null
    )

}
