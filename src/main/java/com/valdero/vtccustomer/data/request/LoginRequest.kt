/*
 * Login body holding a phone number and its country code as strings.
 */
package com.valdero.vtccustomer.data.request

import com.squareup.moshi.Json

data class LoginRequest(
    @field:Json(name = "phone")
    val phone: String,
    @field:Json(name = "countryCode")
    val countryCode: String,
)
