/*
 * Carries the decoded price breakdown: fare, subtotal and voucher may be absent, while total is
 * required.
 */
package com.valdero.vtccustomer.model

import com.squareup.moshi.Json

data class Pricing(
	@param:Json(name = "fare") val fare: Double?,
	@param:Json(name = "subtotal") val subtotal: Double?,
	@param:Json(name = "voucher") val voucher: Voucher?,
	@param:Json(name = "total") val total: Double
)
