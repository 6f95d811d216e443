/*
 * Names the two address fields, each paired with a fixed string value.
 */
package com.valdero.vtccustomer.ui.trip.tripRequest.create

enum class FocusField(val value: String) {
    PICKUP("pickup"),
    DROP_OFF("dropOff")
}
