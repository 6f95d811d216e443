/*
 * Wraps the JSON predictions array of an autocomplete reply as a typed list.
 */
package com.valdero.vtccustomer.data.responses

import com.squareup.moshi.Json

data class AutoCompletePlacesResponse(
    @Json(name = "predictions") val autocompletePrediction: List<AutocompletePrediction>,
)
