/*
 * Trip record nesting a required TripRequest beside nullable rider and driver, all mapped from the
 * named JSON keys.
 */
package com.valdero.vtccustomer.model

import com.valdero.vtccustomer.data.responses.Driver
import com.squareup.moshi.Json

data class Trip(
    @Json(name = "id") val id: Int,
    @Json(name = "status") val status: String,
    @Json(name = "tripRequest") val tripRequest: TripRequest,
    @Json(name = "rider") val rider: Rider?,
    @Json(name = "driver") val driver: Driver?
)
