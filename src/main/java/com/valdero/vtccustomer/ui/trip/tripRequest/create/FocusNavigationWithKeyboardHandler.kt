/*
 * Moves focus the same way as FocusNavigationHandler, with PICKUP going to Next and DROP_OFF to
 * Previous. It also owns the drop-off keyboard flag.
 */
package com.valdero.vtccustomer.ui.trip.tripRequest.create

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager

class FocusNavigationWithKeyboardHandler(
    private val focusManager: FocusManager,
    private val showKeyboardForDropOff: MutableState<Boolean>
) : (FocusField?) -> Unit {
    override fun invoke(field: FocusField?) {
        when (field) {
            FocusField.PICKUP -> focusManager.moveFocus(FocusDirection.Next)
            FocusField.DROP_OFF -> focusManager.moveFocus(FocusDirection.Previous)
            // Null means no field should keep focus, so after clearing focus the shared
            // showKeyboardForDropOff flag is lowered too; other unlisted values do nothing.
            null -> {
                focusManager.clearFocus()
                showKeyboardForDropOff.value = false
            }
            else -> {}
        }
    }
}
