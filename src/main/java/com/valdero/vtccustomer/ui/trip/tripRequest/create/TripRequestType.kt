/*
 * Names the two kinds of trip request, each with a lowercase string value.
 */
package com.valdero.vtccustomer.ui.trip.tripRequest.create

enum class TripRequestType(val value: String) {
    IMMEDIATE("immediate"),
    RESERVATION("reservation")
}
