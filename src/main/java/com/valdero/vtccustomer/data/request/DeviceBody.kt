package com.valdero.vtccustomer.data.request

import com.squareup.moshi.Json

/**
 * Request body with device information
 */
data class DeviceBody(
    @field:Json(name = "app") val app: String = "Rider",
    @field:Json(name = "app_version") val appVersion: String,
    @field:Json(name = "device_model") val deviceModel: String,
    @field:Json(name = "device_id") val deviceId: String,
    @field:Json(name = "OS") val os: String = "android",
    @field:Json(name = "os_version") val osVersion: String,
    @field:Json(name = "manufacturer") val manufacturer: String,
    @field:Json(name = "brand") val brand: String
)
