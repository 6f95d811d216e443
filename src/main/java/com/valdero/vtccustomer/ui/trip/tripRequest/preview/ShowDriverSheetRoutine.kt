/*
 * Wraps a suspending call that shows the driver bottom sheet, for launching in a coroutine scope;
 * the scope is unused.
 */
package com.valdero.vtccustomer.ui.trip.tripRequest.preview

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

private class ShowDriverSheetRoutine(private val driverSheetState: ModalBottomSheetState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        this.driverSheetState.show()
    }
}
