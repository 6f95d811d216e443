/*
 * Holds the long and short names of one address component, read from JSON.
 */
package com.valdero.vtccustomer.data.responses

import com.squareup.moshi.Json

data class AddressComponentsResp(
    @Json(name = "long_name")
    val long_name: String,
    @Json(name = "short_name")
    val short_name: String,
)
