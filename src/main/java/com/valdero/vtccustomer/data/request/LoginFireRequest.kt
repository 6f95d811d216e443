/*
 * Login body with a phone and a token; firebaseToken is written under JSON key token.
 */
package com.valdero.vtccustomer.data.request

import com.squareup.moshi.Json

data class LoginFireRequest(
    @field:Json(name = "phone")
    val phone: String,
    @field:Json(name = "token")
    val firebaseToken: String
)
