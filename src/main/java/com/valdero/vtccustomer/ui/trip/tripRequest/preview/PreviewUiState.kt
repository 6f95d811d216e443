package com.valdero.vtccustomer.ui.trip.tripRequest.preview

import com.valdero.vtccustomer.model.PreviewTripRequest

/**
 * States of the trip request preview: loading and listing drivers, then validating and requesting
 * them, then a driver's answer or the request's expiry.
 */
sealed class PreviewUiState {
    object OnLoadingDrivers : PreviewUiState()
    data class SuccessLoadingDrivers(val data: PreviewTripRequest) : PreviewUiState()
    object Empty : PreviewUiState()
    object OnValidatingTripRequest : PreviewUiState()
    object OnRequestingDrivers : PreviewUiState()
    object RequestingDriversRejected : PreviewUiState()
    data class DriverAccept(val driverId: Int) : PreviewUiState()
    object DriverReject : PreviewUiState()
    object TripRequestExpired : PreviewUiState()
    data class Fail(val message: String? = null) : PreviewUiState()
    data class Error(val message: String? = null) : PreviewUiState()
}
