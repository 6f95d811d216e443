/*
 * Driver position read from the capitalised JSON keys Latitude and Longitude, both required
 * doubles.
 */
package com.valdero.vtccustomer.model

import com.squareup.moshi.Json

data class TrackingDriver(
    @Json(name = "Latitude") val latitude: Double,
    @Json(name = "Longitude") val longitude: Double
)
