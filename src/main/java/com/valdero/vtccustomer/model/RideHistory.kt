/*
 * Describes one past ride decoded from JSON. It nests the trip request with an optional rider and
 * driver, and keeps its timestamps as unparsed strings.
 */
package com.valdero.vtccustomer.model

import com.valdero.vtccustomer.data.responses.Driver
import com.squareup.moshi.Json

data class RideHistory(
	@Json(name = "id") val id: Int,
	@Json(name = "status") val status: String,
	@Json(name = "tripRequest") val tripRequest: TripRequest,
	@Json(name = "rider") val rider: Rider?,
	@Json(name = "driver") val driver: Driver?,
	@Json(name = "createdAt") val createdAt: String,
	@Json(name = "updatedAt") val updatedAt: String,
)
