/*
 * Suspends until the given modal bottom sheet has been shown.
 */
package com.valdero.vtccustomer.ui.bookings

import androidx.compose.material.ModalBottomSheetState

suspend fun showReportProblemSheet(bottomSheetState: ModalBottomSheetState) {
    bottomSheetState.show()
}
