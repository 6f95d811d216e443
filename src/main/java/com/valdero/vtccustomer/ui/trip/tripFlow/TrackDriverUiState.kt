/*
 * Each Update carries one driver position as latitude and longitude.
 */
package com.valdero.vtccustomer.ui.trip.tripFlow

sealed class TrackDriverUiState {
    data class Update(val lat: Double, val long: Double) : TrackDriverUiState()
}
