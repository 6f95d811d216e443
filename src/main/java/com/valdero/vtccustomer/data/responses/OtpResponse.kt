package com.valdero.vtccustomer.data.responses

import com.squareup.moshi.Json

/**
 * otpTtl is the code's lifetime in milliseconds.
 */
data class OtpResponse(
    @field:Json(name = "isRider") val isRider: Boolean,
    @field:Json(name = "otpTtl") val otpTtl: Long,
)
