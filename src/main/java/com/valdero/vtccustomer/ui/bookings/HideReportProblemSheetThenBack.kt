/*
 * Waits one second, hides the bottom sheet, then calls onBack; cancellation during the wait skips
 * both.
 */
package com.valdero.vtccustomer.ui.bookings

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.delay

suspend fun hideReportProblemSheetThenBack(
    bottomSheetState: ModalBottomSheetState,
    onBack: () -> Unit
) {
    delay(1000)
    bottomSheetState.hide()
    onBack()
}
