package com.valdero.vtccustomer.data.request

import com.squareup.moshi.Json

/**
 * Autocomplete query: the text typed so far.
 */
data class PlacesRequest(
    @field:Json(name = "input") val input: String,
)
