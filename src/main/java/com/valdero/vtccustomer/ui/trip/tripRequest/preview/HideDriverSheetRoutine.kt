/*
 * Wraps a suspending call that hides the given driver bottom sheet, so it can be launched as a
 * scope-taking routine; the scope is unused.
 */
package com.valdero.vtccustomer.ui.trip.tripRequest.preview

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

private class HideDriverSheetRoutine(private val driverSheetState: ModalBottomSheetState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        this.driverSheetState.hide()
    }
}
