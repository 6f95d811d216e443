/*
 * The access and refresh token pair, both non-null strings in the body.
 */
package com.valdero.vtccustomer.data.responses

import com.squareup.moshi.Json

data class TokenResponse(
    @field:Json(name = "accessToken") val accessToken: String,
    @field:Json(name = "refreshToken") val refreshToken: String,
)
