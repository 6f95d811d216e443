/*
 * Wraps a suspending show of the driver bottom sheet as a scope-taking routine; the scope argument
 * is ignored.
 */
package com.valdero.vtccustomer.ui.trip.tripRequest.preview

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

private class ShowDriverSheetFromPopupRoutine(private val driverSheetState: ModalBottomSheetState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        this.driverSheetState.show()
    }
}
