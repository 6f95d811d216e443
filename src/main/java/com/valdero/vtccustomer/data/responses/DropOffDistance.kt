/*
 * Holds one route measurement: distance, plain duration and traffic-aware duration, each as a
 * Distance, plus a status string.
 */
package com.valdero.vtccustomer.data.responses

import com.squareup.moshi.Json

/**
 * duration_in_traffic keeps its snake_case JSON name as the property name.
 */
data class DropOffDistance(
    @Json(name = "distance") val distance: Distance,
    @Json(name = "duration") val duration: Distance,
    @Json(name = "duration_in_traffic") val duration_in_traffic: Distance,
    @Json(name = "status") val status: String
)
