/*
 * Carries the body of a trip request, which Moshi writes as JSON with pickup and drop-off places
 * under the named keys.
 */
package com.valdero.vtccustomer.data.request

import com.valdero.vtccustomer.data.responses.PlacesDetails
import com.squareup.moshi.Json

/**
 * By default the trip is not a reservation, with no reservation date and no promo code.
 */
data class RequestTripRequest(
    @field:Json(name = "pickup") val pickup: PlacesDetails,
    @field:Json(name = "dropOff") val dropOff: PlacesDetails,
    @field:Json(name = "isReservation") val isReservation: Boolean = false,
    @field:Json(name = "reservationDate") val reservationDate: String? = null,
    @field:Json(name = "promoCode") val promoCode: String? = null,
)
