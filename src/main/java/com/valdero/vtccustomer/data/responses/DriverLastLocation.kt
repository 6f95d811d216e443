/*
 * Holds a driver's last known position as a type string plus a list of coordinate numbers.
 */
package com.valdero.vtccustomer.data.responses

import com.squareup.moshi.Json

data class DriverLastLocation(
    @Json(name = "type") val type: String,
    @Json(name = "coordinates") val coordinates: List<Double>
)
