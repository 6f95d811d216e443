/*
 * Suspends while the given modal bottom sheet animates open to show the image selector.
 */
package com.valdero.vtccustomer.ui.profile

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@ExperimentalMaterialApi
suspend fun showImageSelectorSheet(
    imageSelectorSheet: ModalBottomSheetState
) {
    imageSelectorSheet.show()
}
