/*
 * Used as a focus-properties block, it sends FocusDirection.Next to the drop-off requester.
 * FocusNavigationHandler issues Next for a PICKUP result.
 */
package com.valdero.vtccustomer.ui.trip.tripRequest.create

import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester

class NextFocusPropertiesSetter(
    private val dropOff: FocusRequester
) : (FocusProperties) -> Unit {
    override fun invoke(focusProperties: FocusProperties) {
        focusProperties.next = dropOff
    }
}
