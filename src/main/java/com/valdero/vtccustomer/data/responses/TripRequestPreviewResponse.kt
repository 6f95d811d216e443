/*
 * Moshi model of a trip request preview, joining the route's two Location endpoints with candidate
 * drivers and a price estimate.
 */
package com.valdero.vtccustomer.data.responses

import com.valdero.vtccustomer.model.Location
import com.squareup.moshi.Json

data class TripRequestPreviewResponse (
    @Json(name = "id") val id: Int,
    @Json(name = "status") val Status: String,
    @Json(name = "drivers") val drivers: List<DriverResponse>,
    @Json(name = "pickupLocation") val pickupLocation: Location,
    @Json(name = "dropOffLocation") val dropOffLocation: Location,
    @Json(name = "estimatedPrice") val EstimatedPrice: Int,
    @Json(name = "promoCode") val PromoCode: String
)
