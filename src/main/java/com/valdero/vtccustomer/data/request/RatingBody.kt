/*
 * Rating body: an integer rating plus feedback text, which may be null.
 */
package com.valdero.vtccustomer.data.request

import com.squareup.moshi.Json

data class RatingBody(
        @field:Json(name = "rating")
        val rating: Int,
        @field:Json(name = "feedback")
        val feedback: String?,
)
