/*
 * Holds a trip preview decoded with Moshi from the JSON keys named in its annotations, with the
 * "price" object read into pricing. It also derives promo and price values from the decoded
 * fields.
 */
package com.valdero.vtccustomer.model

import com.valdero.vtccustomer.data.responses.DriverResponse
import com.valdero.vtccustomer.model.Location
import com.squareup.moshi.Json

data class PreviewTripRequest(
        @param:Json(name = "id") val id: Int,
        @param:Json(name = "status") val Status: String,
        @param:Json(name = "drivers") val drivers: List<DriverResponse>,
        @param:Json(name = "pickupLocation") val pickupLocation: Location,
        @param:Json(name = "dropOffLocation") val dropOffLocation: Location,
        @param:Json(name = "promoCode") val promoCode: String,
        @param:Json(name = "price") val pricing: Pricing
) {
    /**
     * A promo counts as applied only when promoCode has a non-whitespace character, so an empty or
     * blank code gives false.
     */
    val isPromoApplied: Boolean
        get() = promoCode.isNotBlank()

    /**
     * This is pricing.total as sent. For example, total 18.0 with a voucher amountInUnit of 2.0
     * gives finalPrice 18.0 and originalPrice 20.0, and with no voucher both are 18.0.
     */
    val finalPrice: Double
        get() = pricing.total

    // Price before the voucher discount was subtracted
    val originalPrice: Double
        get() = pricing.total + (pricing.voucher?.amountInUnit ?: 0.0)
}
