/*
 * Empties the pickup in the view model, then requests focus on the pickup field so a new pickup
 * can be entered.
 */
package com.valdero.vtccustomer.ui.trip.tripRequest.create

import androidx.compose.ui.focus.FocusRequester

class ClearPickupAndFocusAction(
    private val viewModel: TripRequestCreationViewModel,
    private val pickup: FocusRequester
) : () -> Unit {
    override fun invoke() {
        viewModel.clearPickup()
        pickup.requestFocus()
    }
}
