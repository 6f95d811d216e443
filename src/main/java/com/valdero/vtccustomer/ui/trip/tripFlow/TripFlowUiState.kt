/*
 * Screen states of the trip flow; only TripCompleted carries data, which the view model fills with
 * the loaded trip or trip request.
 */
package com.valdero.vtccustomer.ui.trip.tripFlow

sealed class TripFlowUiState{
    object AwaitingPickup: TripFlowUiState()
    object TripRequestExpired: TripFlowUiState()
    object ArrivedToPickup: TripFlowUiState()
    object InTripToDestination: TripFlowUiState()
    data class TripCompleted(val data: Any? = null): TripFlowUiState()
    object TripCanceled: TripFlowUiState()
    object TripRejected: TripFlowUiState()
}
