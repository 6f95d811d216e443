package com.valdero.vtccustomer.model

import com.squareup.moshi.Json

/**
 * The rider's own referral code.
 */
data class Referral(
    @Json(name = "code")
    val code: String
)
