/*
 * Selects home menu content in the view model, then suspends until the sheet is shown.
 */
package com.valdero.vtccustomer.ui.home

import androidx.compose.material.ModalBottomSheetState

suspend fun showHomeMenuSheet(
    viewModel: OnHomeViewModel,
    sheetState: ModalBottomSheetState,
) {
    viewModel.setBottomSheetState(HomeSheetContentType.HOME_MENU)
    sheetState.show()
}
