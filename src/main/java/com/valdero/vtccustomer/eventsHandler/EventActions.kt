/*
 * Defines the fixed set of event kinds, each tied to the string held in value. Several strings
 * differ from their constant names, so any match against an incoming string has to compare with
 * value, not name.
 */
package com.valdero.vtccustomer.eventsHandler

enum class EventActions(val value: String) {

    // trip events
    TRIP_REQUEST_ACCEPTED("trip_request_accepted"),
    TRIP_REQUEST_REJECTED_BY("trip_request_rejected_by"),
    TRIP_REQUEST_REJECTED("trip_request_rejected"),
    TRIP_REQUEST_CANCELED("trip_request_canceled"),
    TRIP_REQUEST_EXPIRED("trip_request_expired"),

    /**
     * The string here is "trip_finish", not "trip_completed". A lookup by constant name would
     * therefore miss it.
     */
    TRIP_COMPLETED("trip_finish"),

    TRIP_START_TO_DESTINATION("trip_start_to_destination"),
    TRIP_ARRIVED_TO_PICKUP("trip_arrived_to_pickup"),
    TRIP_TO_PICKUP("trip_to_pickup"),

    // reservation events
    RESERVATION_ACCEPTED("reservation_accepted"),
    RESERVATION_CANCELED("reservation_trip_request_canceled"),
    RESERVATION_REJECTED_BY("reservation_trip_request_rejected_by"),
    RESERVATION_REJECTED("reservation_trip_request_rejected"),

    //general events
    VOUCHER_UPDATE("voucher_update")
}
