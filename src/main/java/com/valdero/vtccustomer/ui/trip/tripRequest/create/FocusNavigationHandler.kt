/*
 * Turns a focus result into focus movement. PICKUP moves focus to Next, DROP_OFF moves it to
 * Previous, and null clears focus entirely.
 */
package com.valdero.vtccustomer.ui.trip.tripRequest.create

import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager

class FocusNavigationHandler(
    private val focusManager: FocusManager
) : (FocusField?) -> Unit {
    override fun invoke(field: FocusField?) {
        // Any other FocusField value falls through to the empty branch and changes nothing.
        when (field) {
            FocusField.PICKUP -> focusManager.moveFocus(FocusDirection.Next)
            FocusField.DROP_OFF -> focusManager.moveFocus(FocusDirection.Previous)
            null -> focusManager.clearFocus()
            else -> {}
        }
    }
}
