/*
 * Waits 300 milliseconds, then suspends until the given bottom sheet finishes showing.
 */
package com.valdero.vtccustomer.ui.trip.tripFlow

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.delay

suspend fun showSheetAfterDelay(bottomSheetState: ModalBottomSheetState){
    delay(300)
    bottomSheetState.show()
}
