/*
 * Empties the drop-off in the view model, then requests focus on the drop-off field so the user
 * can enter a new one.
 */
package com.valdero.vtccustomer.ui.trip.tripRequest.create

import androidx.compose.ui.focus.FocusRequester

class ClearDropOffAndFocusAction(
    private val viewModel: TripRequestCreationViewModel,
    private val dropOff: FocusRequester
) : () -> Unit {
    override fun invoke() {
        viewModel.clearDropOff()
        dropOff.requestFocus()
    }
}
