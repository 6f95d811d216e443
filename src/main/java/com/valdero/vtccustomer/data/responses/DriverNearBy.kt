/*
 * Pairs a nearby driver's string ID with its LocationLatLng position.
 */
package com.valdero.vtccustomer.data.responses

import com.squareup.moshi.Json

/**
 * The JSON keys are driverID and a capitalized Location.
 */
data class DriverNearBy(
    @Json(name = "driverID") val id: String,
    @Json(name = "Location") val location: LocationLatLng,
)
