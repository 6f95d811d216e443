/*
 * Holds the states for a favorite check and for add and remove actions: loading, the current
 * status, or the result of an action.
 */
package com.valdero.vtccustomer.ui.trip.tripFlow

sealed class FavoriteUiState {
    object Loading : FavoriteUiState()

    object IsFavorite : FavoriteUiState()

    object IsNotFavorite : FavoriteUiState()

    object SuccessAddingToFavorite : FavoriteUiState()

    object SuccessRemovingFromFavorite : FavoriteUiState()

    object FailAddingToFavorite : FavoriteUiState()

    object FailRemovingFromFavorite : FavoriteUiState()
}
