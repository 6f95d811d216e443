/*
 * Remote Config server entry: availability flag, maintenance message and base URL.
 */
package com.valdero.vtccustomer

import com.squareup.moshi.Json

internal data class Server(
    @Json(name = "status") val status: Boolean?,
    @Json(name = "message") val message: String?,
    @Json(name = "url") val url: String?
)
