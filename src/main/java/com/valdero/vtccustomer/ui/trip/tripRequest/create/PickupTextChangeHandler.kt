/*
 * Copies each pickup text change into the view model's input text, then requests place
 * autocomplete for that text.
 */
package com.valdero.vtccustomer.ui.trip.tripRequest.create

class PickupTextChangeHandler(
    private val viewModel: TripRequestCreationViewModel
) : (String) -> Unit {
    override fun invoke(text: String) {
        viewModel.pickupInputText.value = text
        viewModel.getPlacesAutocomplete(text)
    }
}
