package com.valdero.vtccustomer.ui.trip.tripRequest.create

import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager

class FocusMoveHandler1(
    private val focusManager: FocusManager
) : (FocusField?) -> Unit {
    // Moves focus between the pickup and drop-off fields; no field clears focus
    override fun invoke(field: FocusField?) {
        // Only pickup and drop-off move focus. Any other field leaves it unchanged. Direction
        // follows the layout's focus order.
        when (field) {
            FocusField.PICKUP -> focusManager.moveFocus(FocusDirection.Next)
            FocusField.DROP_OFF -> focusManager.moveFocus(FocusDirection.Previous)
            null -> focusManager.clearFocus()
            else -> {}
        }
    }
}
