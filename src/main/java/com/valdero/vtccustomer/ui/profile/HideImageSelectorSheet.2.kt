package com.valdero.vtccustomer.ui.profile

import androidx.compose.material.ModalBottomSheetState

/**
 * Suspends until the sheet's hide animation finishes, so call it from a coroutine.
 */
suspend fun hideImageSelectorSheet(imageSelectorSheet : ModalBottomSheetState){
    imageSelectorSheet.hide()
}
