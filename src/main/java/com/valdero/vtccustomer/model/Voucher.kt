/*
 * Moshi maps voucher JSON into this class, and two derived properties treat a discount_type of
 * "fixed" specially.
 */
package com.valdero.vtccustomer.model

import com.squareup.moshi.Json

data class Voucher(
    @Json(name = "id")
    val id: Int,
    @Json(name = "name")
    val name: String,
    @Json(name = "start_date")
    val startDate: String?,
    @Json(name = "end_date")
    val endDate: String?,
    @Json(name = "discount_type")
    val discountType: String?,
    @Json(name = "description")
    val description: String,
    @Json(name = "amount")
    val amount: Double,
    @Json(name = "image")
    val image: String?
) {
    /**
     * Fixed amounts are divided by 100, so 250.0 gives 2.5. Any other or null type returns amount
     * unchanged.
     */
    val amountInUnit: Double
        get() = if (discountType == "fixed") amount / 100 else amount
    val isFixed: Boolean
        get() = discountType == "fixed"
}
