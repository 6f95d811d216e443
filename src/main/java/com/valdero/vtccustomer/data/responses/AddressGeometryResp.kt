package com.valdero.vtccustomer.data.responses

import com.squareup.moshi.Json

/**
 * fullName is filled from the location_type key, not from a name field.
 */
data class AddressGeometryResp(
    @Json(name = "location")
    val location: LatLngResp,
    @Json(name = "location_type")
    val fullName: String,
)
