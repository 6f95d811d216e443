/*
 * Stores the given field as the view model's current focus value.
 */
package com.valdero.vtccustomer.ui.trip.tripRequest.create

class FocusFieldUpdateHandler(private val viewModel: TripRequestCreationViewModel) : (FocusField) -> Unit {
    override fun invoke(field: FocusField) {
        viewModel.focus = field
    }
}
