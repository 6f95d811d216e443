/*
 * Hides the bottom sheet, and only after hide() returns sets the logout confirmation dialog flag
 * to true.
 */
package com.valdero.vtccustomer.ui.home

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState

private suspend fun hideMenuAndShowLogoutDialog(
    sheetState: ModalBottomSheetState,
    openLogoutConfirmationDialog: MutableState<Boolean>,
) {
    sheetState.hide()
    openLogoutConfirmationDialog.value = true
}
