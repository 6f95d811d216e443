/*
 * Selects reservation content in the view model, then suspends until the sheet is shown.
 */
package com.valdero.vtccustomer.ui.home

import androidx.compose.material.ModalBottomSheetState

suspend fun showReservationSheet(
    viewModel: OnHomeViewModel,
    sheetState: ModalBottomSheetState,
) {
    viewModel.setBottomSheetState(HomeSheetContentType.RESERVATION)
    sheetState.show()
}
