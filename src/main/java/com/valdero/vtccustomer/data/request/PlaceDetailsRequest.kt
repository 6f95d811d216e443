package com.valdero.vtccustomer.data.request

import com.valdero.vtccustomer.data.responses.AutocompleteStructuredFormatting
import com.squareup.moshi.Json

/**
 * Request model for place details
 * @property description - Description of the place
 * @property placeId - Id of the place
 * @property structuredFormatting - Structured formatting of the place
 */
data class PlaceDetailsRequest(
        @Json(name = "description")
        val description: String,

        @Json(name = "place_id")
        val placeId: String,

        @Json(name = "structured_formatting")
        val structuredFormatting: AutocompleteStructuredFormatting,
)
