package com.valdero.vtccustomer.data.request

import com.squareup.moshi.Json

/**
 * Geocoding request model
 * @property lat - Latitude of the place
 * @property long - Longitude of the place
 */
data class GeocodingRequest(
    @field:Json(name = "lat")
    val lat: Double,
    @field:Json(name = "long")
    val long: Double
)
