/*
 * A point read from keys "lat" and "lng", both non-null doubles.
 */
package com.valdero.vtccustomer.data.responses

import com.squareup.moshi.Json

data class LatLngResp(
    @Json(name = "lat") val lat: Double,
    @Json(name = "lng") val lng: Double,
)
