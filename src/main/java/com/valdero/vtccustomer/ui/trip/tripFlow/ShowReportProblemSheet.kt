/*
 * Suspends until the report-problem sheet is shown, then logs the report-problem page analytics
 * event through the view model.
 */
package com.valdero.vtccustomer.ui.trip.tripFlow

import androidx.compose.material.ModalBottomSheetState

suspend fun showReportProblemSheet(
    reportProblemBottomSheetState: ModalBottomSheetState,
    viewModel: TripFlowViewModel
){
    reportProblemBottomSheetState.show()
    viewModel.registerReportProblemButton()
}
