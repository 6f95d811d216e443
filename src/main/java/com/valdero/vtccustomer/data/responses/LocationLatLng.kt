/*
 * The same point shape, read from keys "latitude" and "longitude" instead.
 */
package com.valdero.vtccustomer.data.responses

import com.squareup.moshi.Json

data class LocationLatLng(
    @Json(name = "latitude") val latitude: Double,
    @Json(name = "longitude") val longitude: Double,
)
