/*
 * Lists the trip status strings that getTrip, getTripRequest and TripFlowObserver compare against
 * a loaded status.
 */
package com.valdero.vtccustomer.ui.trip.tripFlow

enum class TripFlowStatus(val value: String) {
    PENDING("pending"),
    ACCEPTED("accepted"),
    TO_PICKUP("to_pickup"),
    ARRIVED_TO_PICKUP("arrived_to_pickup"),
    TO_DESTINATION("to_destination"),
    FINISHED("finished"),
    CANCELED("canceled"),
    REJECTED("rejected")
}
