/*
 * Used as a focus-properties block, it sends FocusDirection.Previous to the pickup requester.
 * FocusNavigationHandler issues Previous for a DROP_OFF result.
 */
package com.valdero.vtccustomer.ui.trip.tripRequest.create

import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester

class PreviousFocusPropertiesSetter(
    private val pickup: FocusRequester
) : (FocusProperties) -> Unit {
    override fun invoke(focusProperties: FocusProperties) {
        focusProperties.previous = pickup
    }
}
