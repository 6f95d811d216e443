/*
 * Moshi model holding only the drop-off location of a trip request.
 */
package com.valdero.vtccustomer.data.responses

import com.squareup.moshi.Json

data class TripRequestRes(
    @Json(name = "dropOffLocation") val dropOffLocation: DropOffLocation,
)
