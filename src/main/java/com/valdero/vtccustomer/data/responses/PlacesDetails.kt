package com.valdero.vtccustomer.data.responses

import com.squareup.moshi.Json

/**
 * A resolved place, as answered by geocoding, place details and place history, and sent back as
 * pickup or drop-off of a trip request.
 */
data class PlacesDetails(
    @Json(name = "placeId") val placeId: String,
    @Json(name = "mainText") val mainText: String,
    @Json(name = "secondaryText") val secondaryText: String,
    @Json(name = "lat") val lat: Double,
    @Json(name = "long") val long: Double,
)
