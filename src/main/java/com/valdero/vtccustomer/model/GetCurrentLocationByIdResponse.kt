/*
 * Gson model of one JSON response: each property's @field:SerializedName key names the JSON field
 * that fills it. All properties default to null, so keys missing from the JSON stay null and
 * Kotlin generates a no-argument constructor. The nested Data and Message types hold the location
 * and transporter details and the success text.
 */
package com.valdero.vtccustomer.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Besides status, which is Int, every value is a String, so a non-numeric status makes Gson's
 * parse fail.
 */
data class GetCurrentLocationByIdResponse(

	@field:SerializedName("ad_display_per_hour")
	var adDisplayPerHour: String? = null,

	@field:SerializedName("admob_publisher_id")
	var admobPublisherId: String? = null,

	@field:SerializedName("admob_publisher_key")
	var admobPublisherKey: String? = null,

	@field:SerializedName("data")
	var data: Data? = null,

	@field:SerializedName("is_statisctics_premium")
	var isStatiscticsPremium: String? = null,

	@field:SerializedName("message")
	var message: Message? = null,

	@field:SerializedName("reserve_points_needed")
	var reservePointsNeeded: String? = null,

	@field:SerializedName("status")
	var status: Int? = null,

	@field:SerializedName("total_notification_bid")
	var totalNotificationBid: String? = null,

	@field:SerializedName("total_notification_ride")
	var totalNotificationRide: String? = null
) : Serializable {
	/**
	 * Nested types implement Serializable too, because Java serialization of the outer object
	 * throws NotSerializableException on any non-null non-serializable field.
	 */
	data class Message(

		@field:SerializedName("success")
		var success: String? = null
	) : Serializable

	data class Data(

		@field:SerializedName("from_lat")
		var fromLat: String? = null,

		@field:SerializedName("from_lng")
		var fromLng: String? = null,

		@field:SerializedName("latitude")
		var latitude: String? = null,

		@field:SerializedName("longitude")
		var longitude: String? = null,

		@field:SerializedName("request_status")
		var requestStatus: String? = null,

		@field:SerializedName("thread_id")
		var threadId: String? = null,

		@field:SerializedName("to_lat")
		var toLat: String? = null,

		@field:SerializedName("to_lng")
		var toLng: String? = null,

		@field:SerializedName("total_transport_request")
		var totalTransportRequest: String? = null,

		@field:SerializedName("transporter_car_make_name")
		var transporterCarMakeName: String? = null,

		@field:SerializedName("transporter_car_model_name")
		var transporterCarModelName: String? = null,

		@field:SerializedName("transporter_image")
		var transporterImage: String? = null,

		@field:SerializedName("transporter_mobile")
		var transporterMobile: String? = null,

		@field:SerializedName("transporter_name")
		var transporterName: String? = null,

		@field:SerializedName("transporter_rating")
		var transporterRating: String? = null
	) : Serializable
}
