/*
 * Holds one autocomplete suggestion: its full description, a place id, its main and secondary
 * text, and the spans of the input it matched.
 */
package com.valdero.vtccustomer.data.responses

import com.squareup.moshi.Json

data class AutocompletePrediction(
    @Json(name = "description") val description: String,
    @Json(name = "place_id") val placeId: String,
    @Json(name = "structured_formatting") val structuredFormatting: AutocompleteStructuredFormatting,
    @Json(name = "matched_substrings") val matchedSubstrings: List<AutocompleteMatchedSubstring>,
)
