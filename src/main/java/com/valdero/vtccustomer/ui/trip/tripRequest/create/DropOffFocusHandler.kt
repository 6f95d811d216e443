/*
 * Acts on a drop-off focus event only while the view model reports no drop-off selected. With a
 * known location, it asks the view model to fill the drop-off from that location's coordinates.
 * With no location, it raises the flag that shows the keyboard instead.
 */
package com.valdero.vtccustomer.ui.trip.tripRequest.create

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

import com.google.android.gms.maps.model.LatLng
import com.valdero.vtccustomer.model.Location

import kotlinx.coroutines.CoroutineScope

class DropOffFocusHandler(
    private val dropOffLocation: Location?,
    private val scope: CoroutineScope,
    private val viewModel: TripRequestCreationViewModel,
    private val focusManager: FocusManager,
    private val showKeyboardForDropOff: MutableState<Boolean>,
    private val dropOffPlaceId: Int?
) : (FocusField?) -> Unit {
    override fun invoke(field: FocusField?) {
        // Both branches are guarded by isDropOffNotSelected, so a drop-off already chosen is left
        // as it is.
        if (dropOffLocation != null) {
            if (viewModel.isDropOffNotSelected()) {
                // Latitude and longitude are repackaged as a Maps LatLng. The keyboard-aware
                // handler shares showKeyboardForDropOff, so a null focus result also hides the
                // keyboard.
                viewModel.updatePickupDropOffFromCoordinate(
                    FocusField.DROP_OFF,
                    LatLng(dropOffLocation.latitude, dropOffLocation.longitude),
                    FocusNavigationWithKeyboardHandler(focusManager, showKeyboardForDropOff)
                )
            }
        } else {
            // No known drop-off location: let the user type it instead
            if (viewModel.isDropOffNotSelected()) {
                showKeyboardForDropOff.value = true
                if (dropOffPlaceId != null) {
                    dropOffPlaceId.toInt()
                }
            }
        }
    }
}
