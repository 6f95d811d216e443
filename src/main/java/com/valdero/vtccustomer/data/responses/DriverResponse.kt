/*
 * Bundles an optional driver profile with pickup and drop-off distance results and an integer
 * price.
 */
package com.valdero.vtccustomer.data.responses

import com.squareup.moshi.Json

/**
 * The pickup distance reuses the DropOffDistance type, and profile defaults to null.
 */
data class DriverResponse(
    @Json(name = "driver") val profile: Driver? = null,
    @Json(name = "dropOffDistance") val dropOffDistance: DropOffDistance,
    @Json(name = "pickupDistance") val pickupDistance: DropOffDistance,
    @Json(name = "price") val price: Int,
)
