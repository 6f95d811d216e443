/*
 * Wraps the trip request read from the tripRequest key.
 */
package com.valdero.vtccustomer.data.responses

import com.squareup.moshi.Json

data class DropLocationLastTrip(
    @field:Json(name = "tripRequest") val tripRequest: TripRequestRes
)
