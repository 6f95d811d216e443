/*
 * Splits a suggestion into main and secondary text, and measures its matched spans within the main
 * text.
 */
package com.valdero.vtccustomer.data.responses

import com.squareup.moshi.Json

/**
 * secondaryText is nullable, so a null secondary_text still parses.
 */
data class AutocompleteStructuredFormatting(
    @Json(name = "main_text") val mainText: String,
    @Json(name = "secondary_text") val secondaryText: String?,
    @Json(name = "main_text_matched_substrings") val mainTextMatchedSubstrings: List<AutocompleteMatchedSubstring>,
)
