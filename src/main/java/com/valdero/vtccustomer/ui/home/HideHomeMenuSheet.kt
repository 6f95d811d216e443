/*
 * Suspends until the given modal bottom sheet has been hidden.
 */
package com.valdero.vtccustomer.ui.home

import androidx.compose.material.ModalBottomSheetState

private suspend fun hideHomeMenuSheet(sheetState: ModalBottomSheetState) {
    sheetState.hide()
}
