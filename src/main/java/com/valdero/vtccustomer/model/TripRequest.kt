/*
 * Trip request decoded by Moshi, carrying locations, route, reservation and pricing, with computed
 * price helpers.
 */
package com.valdero.vtccustomer.model

import com.valdero.vtccustomer.data.responses.Driver
import com.squareup.moshi.Json

/**
 * Key casing is mixed: durationToDropOff is lower camel, while DistanceToDropOff, DurationToPickup
 * and DistanceToPickup start uppercase; price maps to pricing.
 */
data class TripRequest(
    @Json(name = "id") val id: Int,
    @Json(name = "status") val status: String,
    @Json(name = "promoCode") val promoCode: String,
    @Json(name = "rider") val rider: Rider?,
    @Json(name = "driver") val driver: Driver?,
    @Json(name = "pickupLocation") val pickupLocation: Location,
    @Json(name = "dropOffLocation") val dropOffLocation: Location,
    @Json(name = "durationToDropOff") val durationToDropOff: Any?,
    @Json(name = "DistanceToDropOff") val distanceToDropOff: Any?,
    @Json(name = "DurationToPickup") val durationToPickup: Any?,
    @Json(name = "DistanceToPickup") val distanceToPickup: Any?,
    @Json(name = "reservation") val reservation: Reservation?,
    @Json(name = "route") val route: Rout?,
    @Json(name = "price") val pricing: Pricing?
) {
    /**
     * Any non-whitespace promoCode counts as applied, so an empty or blank code means none.
     */
    val isPromoApplied: Boolean get() = promoCode.isNotBlank()
    /**
     * Yields 0.0 when no pricing object was decoded, so a missing price reads as zero.
     */
    val finalPrice: Double get() = pricing?.total ?: 0.0

    // Price before the voucher discount was subtracted
    val originalPrice: Double get() = (pricing?.total ?: 0.0) + (pricing?.voucher?.amountInUnit ?: 0.0)
}
