/*
 * Marks the favorite popup as displayed in the given state, then suspends until its bottom sheet
 * finishes hiding.
 */
package com.valdero.vtccustomer.ui.trip.tripFlow

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState

suspend fun hideFavPopup(
    isFavPopupDisplayed: MutableState<Boolean>,
    favPopupSheetState: ModalBottomSheetState
) {
    isFavPopupDisplayed.value = true
    favPopupSheetState.hide()
}
