/*
 * Holds a parsed location and its location_type string from an address geometry object.
 */
package com.valdero.vtccustomer.data.responses

import com.squareup.moshi.Json

data class AddressGeometryResp(
    @Json(name = "location")
    val location: LatLngResp,
    @Json(name = "location_type")
    val locationType: String,
)
