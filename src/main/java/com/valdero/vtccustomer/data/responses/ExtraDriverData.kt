/*
 * One extra driver detail from the server: licensePlate, null when absent.
 */
package com.valdero.vtccustomer.data.responses

import com.squareup.moshi.Json

data class ExtraDriverData(
    @Json(name = "licensePlate") val licensePlate: String?,
)
