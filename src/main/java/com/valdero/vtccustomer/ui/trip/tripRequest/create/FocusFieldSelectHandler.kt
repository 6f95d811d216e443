/*
 * Records the given field as the view model's current focus, with no other effect.
 */
package com.valdero.vtccustomer.ui.trip.tripRequest.create

class FocusFieldSelectHandler(
    private val viewModel: TripRequestCreationViewModel
) : (FocusField) -> Unit {
    override fun invoke(field: FocusField) {
        viewModel.focus = field
    }
}
