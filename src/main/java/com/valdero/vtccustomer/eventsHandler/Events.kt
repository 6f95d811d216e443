/*
 * Defines a closed set of event types. Two are singleton objects with no data. The rest are data
 * classes holding a trip request id, usually a driver id, and a trip id that defaults to null when
 * omitted.
 */
package com.valdero.vtccustomer.eventsHandler

/**
 * Because the class is sealed, an exhaustive when expression over Events must handle any subclass
 * added here.
 */
sealed class Events {
    object VoucherUpdate : Events()

    //trip requests events
    data class DriverAccepted(
        val tripRequestId: Int,
        val driverId: Int,
        val tripId: Int? = null
    ) : Events()

    data class DriverAcceptReservation(
        val tripRequestId: Int,
        val driverId: Int,
        val tripId: Int? = null
    ) : Events()

    /**
     * This is the only data class without a driverId, so code reading driverId has to treat it
     * separately.
     */
    data class TripRequestExpired(
        val tripRequestId: Int,
        val tripId: Int? = null
    ) : Events()

    /**
     * Unlike DriverRejected below, this carries no ids, and every reference is the same instance.
     */
    object TripRejected : Events()
    data class DriverRejected(
        val tripRequestId: Int,
        val driverId: Int,
        val tripId: Int? = null
    ) : Events()

    data class TripCompleted(
        val tripRequestId: Int,
        val driverId: Int,
        val tripId: Int? = null
    ) : Events()

    data class TripRequestCanceled(
        val tripRequestId: Int,
        val driverId: Int,
        val tripId: Int? = null
    ) : Events()

    data class TripToPickup(
        val tripRequestId: Int,
        val driverId: Int,
        val tripId: Int? = null
    ) : Events()

    data class TripArrivedToPickup(
        val tripRequestId: Int,
        val driverId: Int,
        val tripId: Int? = null
    ) : Events()

    data class TripStartToDestination(
        val tripRequestId: Int,
        val driverId: Int,
        val tripId: Int? = null
    ) : Events()

}
