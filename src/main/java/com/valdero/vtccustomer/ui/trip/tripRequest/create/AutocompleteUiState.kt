/*
 * Tracks whether an autocomplete lookup is running, and for which field: pickup or drop-off.
 */
package com.valdero.vtccustomer.ui.trip.tripRequest.create

sealed class AutocompleteUiState {
    object Idle : AutocompleteUiState()
    object LoadingPickup : AutocompleteUiState()
    object LoadingDropOff : AutocompleteUiState()
}
