/*
 * Marks the selection popup as shown, then hides the multi-selection bottom sheet, all within one
 * suspending routine.
 */
package com.valdero.vtccustomer.ui.trip.tripRequest.preview

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

private class ShowSelectionPopupAndHideSheetRoutine(private val isSelectionPopupDisplayed: MutableState<Boolean>, private val multiSelectionSheetState: ModalBottomSheetState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Set before the suspending hide, so the popup flag flips at once, without waiting for the
        // sheet's hide animation.
        this.isSelectionPopupDisplayed.value = true
        this.multiSelectionSheetState.hide()
    }
}
