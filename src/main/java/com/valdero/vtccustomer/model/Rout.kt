/*
 * Holds a route's overview_polyline JSON object as a nullable string-keyed map.
 */
package com.valdero.vtccustomer.model

import com.squareup.moshi.Json

data class Rout(
    @Json(name = "overview_polyline") val polyline: Map<String, String>?
)
