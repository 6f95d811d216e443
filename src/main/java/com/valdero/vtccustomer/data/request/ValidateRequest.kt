/*
 * Pairs a phone number and a code with a rider flag, for Moshi serialization.
 */
package com.valdero.vtccustomer.data.request

import com.squareup.moshi.Json

data class ValidateRequest(
    @field:Json(name = "isRider") val isRider: Boolean,
    @field:Json(name = "phone") val phone: String,
    @field:Json(name = "code") val code: String
)
