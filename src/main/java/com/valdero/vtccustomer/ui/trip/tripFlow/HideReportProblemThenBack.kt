/*
 * Waits one second, hides the report-problem bottom sheet, and calls onBack only after the hide
 * has returned.
 */
package com.valdero.vtccustomer.ui.trip.tripFlow

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.delay

suspend fun hideReportProblemThenBack(
    reportProblemBottomSheetState: ModalBottomSheetState,
    onBack: () -> Unit
) {
    delay(1000) // Add a delay before hiding

    reportProblemBottomSheetState.hide()
    onBack()
}
