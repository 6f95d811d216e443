/*
 * Models the states of a place list: loading, saved place history, autocomplete results, or
 * failure.
 */
package com.valdero.vtccustomer.ui.trip.tripRequest.create

import com.valdero.vtccustomer.data.responses.AutoCompletePlacesResponse
import com.valdero.vtccustomer.data.responses.PlacesDetails

sealed class PlacesUiState {
    object Loading : PlacesUiState()
    data class LoadedPlacesHistory(val data: List<PlacesDetails>) : PlacesUiState()
    data class LoadedPlacesAutocomplete(val data: AutoCompletePlacesResponse): PlacesUiState()
    /**
     * Failure may carry a string, which defaults to null when omitted.
     */
    data class Failed(val data: String? = null) : PlacesUiState()
}
