/*
 * Suspends while the given modal bottom sheet animates to its hidden state.
 */
package com.valdero.vtccustomer.ui.profile

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@ExperimentalMaterialApi
suspend fun hideImageSelectorSheet(
    imageSelectorSheet: ModalBottomSheetState
) {
    imageSelectorSheet.hide()
}
