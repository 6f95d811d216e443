/*
 * Copies each drop-off text change into the view model's input text, then requests place
 * autocomplete for that text.
 */
package com.valdero.vtccustomer.ui.trip.tripRequest.create

class DropOffTextChangeHandler(
    private val viewModel: TripRequestCreationViewModel
) : (String) -> Unit {
    override fun invoke(text: String) {
        viewModel.dropOffInputText.value = text
        viewModel.getPlacesAutocomplete(text)
    }
}
