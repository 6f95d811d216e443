/*
 * Body pairing an issue_type string with a note that may be null.
 */
package com.valdero.vtccustomer.data.request

import com.squareup.moshi.Json

data class CancelTripBody(
    @field:Json(name = "issue_type") val issueType: String,
    @field:Json(name = "note") val note: String?,
)
