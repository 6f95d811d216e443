package com.valdero.vtccustomer.data.request

import com.squareup.moshi.Json

/**
 * FCM token model
 */
data class FcmToken(
    @Json(name = "token") val token: String,
    @Json(name = "deviceType") val deviceType: String = "android"
)
