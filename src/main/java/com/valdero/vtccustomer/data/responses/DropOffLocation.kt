/*
 * Describes a drop-off point by a string ID, an address text and decimal coordinates.
 */
package com.valdero.vtccustomer.data.responses

import com.squareup.moshi.Json

/**
 * Longitude is declared before latitude, so positional construction must follow that order.
 */
data class DropOffLocation(
    @Json(name = "id") val id: String,
    @Json(name = "address") val address: String,
    @Json(name = "longitude") val longitude: Double,
    @Json(name = "latitude") val latitude: Double
)
