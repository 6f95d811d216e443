/*
 * Maps a reservation JSON object. The trip, rider and driver ids may be null, and the date comes
 * from the "reservation_data" key as an unparsed string.
 */
package com.valdero.vtccustomer.model

import com.squareup.moshi.Json

data class Reservation(
	@param:Json(name = "id") val id: Int,
	@param:Json(name = "status") val status: String,
	@param:Json(name = "trip_request_id") val tripRequestId: Int?,
	@param:Json(name = "rider_id") val riderId: Int?,
	@param:Json(name = "driver_id") val driverId: Int?,
	@param:Json(name = "reservation_data") val date: String,
)
