/*
 * Bundles a date string with the chosen pickup and drop-off place details.
 */
package com.valdero.vtccustomer.ui.trip.tripRequest.create

import com.valdero.vtccustomer.data.responses.PlacesDetails

data class ReservationData(
    val date: String,
    val pickup: PlacesDetails,
    val dropOff: PlacesDetails
)
