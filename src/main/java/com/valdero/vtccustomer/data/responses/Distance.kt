/*
 * Holds a distance as display text together with an integer value, both read from JSON.
 */
package com.valdero.vtccustomer.data.responses

import com.squareup.moshi.Json

data class Distance(
    @Json(name = "text") val text: String,
    @Json(name = "value") val value: Int,
)
