/*
 * Locates one matched span of text by its start offset and length.
 */
package com.valdero.vtccustomer.data.responses

import com.squareup.moshi.Json

/**
 * For example, offset 2 and length 3 cover characters 2 through 4.
 */
data class AutocompleteMatchedSubstring(
    @Json(name = "length") val length: Int,
    @Json(name = "offset") val offset: Int,
)
