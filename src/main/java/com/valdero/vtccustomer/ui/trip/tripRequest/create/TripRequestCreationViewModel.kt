/*
 * Drives a screen where the user picks a pickup and a drop-off place and then submits a trip
 * request. Place history loads on creation, and typed text runs autocomplete queries. A chosen
 * prediction, a map coordinate or the device position is resolved into place details and stored
 * through updatePickupDropOff. That call fills the focused slot, sets the matching input text and
 * returns the field to focus next. Results reach the UI through three flows: `_uiState` for
 * history and autocomplete lists, autoCompleteUiState for per-field loading, and
 * creatingTripRequestUiState for the submission outcome.
 */
package com.valdero.vtccustomer.ui.trip.tripRequest.create

import dagger.hilt.android.lifecycle.HiltViewModel
import android.app.Application
import android.content.Context
import androidx.lifecycle.viewModelScope
import com.veldarex.arbincommon.locationProviderManager.LocationProviderManger
import com.google.android.gms.maps.model.LatLng
import com.valdero.vtccustomer.R
import com.valdero.vtccustomer.analytics.AnalyticsAppEventsNames
import com.valdero.vtccustomer.analytics.AnalyticsHelper
import com.valdero.vtccustomer.base.BaseViewModel
import com.valdero.vtccustomer.data.network.Resource
import com.valdero.vtccustomer.data.repository.UserRepository
import com.valdero.vtccustomer.data.responses.AutocompletePrediction
import com.valdero.vtccustomer.data.responses.PlacesDetails
import com.valdero.vtccustomer.ui.common.uiState.ActionUiState
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class TripRequestCreationViewModel @Inject constructor(
    private val application: Application,
    private val repository: UserRepository,
    private val _locationProvider: LocationProviderManger,
    private val analytics: AnalyticsHelper,
) : BaseViewModel<PlacesUiState>() {

    /**
     * Holds the latest autocomplete query so that each new call cancels the previous one before
     * starting its own.
     */
    private var placesJob: Job? = null
    private val _creatingTripRequestUiState: MutableStateFlow<ActionUiState> =
        MutableStateFlow(ActionUiState.Idle)
    private val _autoCompleteUiState: MutableStateFlow<AutocompleteUiState> =
        MutableStateFlow(AutocompleteUiState.Idle)

    /**
     * Holds the current-position lookup, which is cancelled the same way when
     * updateToCurrentPosition is called again.
     */
    private var currentPlaceJob: Job? = null
    /**
     * The last geocoded device position, set only by updateToCurrentPosition. It is used to label
     * a matching field as the current position, and as the fallback in getPickupDropOffCoordinate.
     */
    private var currentPlaceDetails: PlacesDetails? = null

    val creatingTripRequestUiState: StateFlow<ActionUiState>
        get() = _creatingTripRequestUiState

    val autoCompleteUiState: StateFlow<AutocompleteUiState>
        get() = _autoCompleteUiState

    private val context: Context
        get() = application.applicationContext

    private var selectedPickup: PlacesDetails? = null
    private var selectedDropOff: PlacesDetails? = null

    /**
     * A place whose placeId equals the resolved device position is shown with the localized
     * current-position label. Any other place shows its mainText.
     */
    private fun setSelectedPickup(place: PlacesDetails) {
        selectedPickup = place
        if (place.placeId == currentPlaceDetails?.placeId) {
            pickupInputText.value = context.getString(R.string.location_screen_currnet_postion)
        } else {
            pickupInputText.value = place.mainText
        }
    }

    private fun setSelectedDropOff(place: PlacesDetails) {
        selectedDropOff = place
        if (place.placeId == currentPlaceDetails?.placeId) {
            dropOffInputText.value = context.getString(R.string.location_screen_currnet_postion)
        } else {
            dropOffInputText.value = place.mainText
        }
    }


    /**
     * Which field the next resolved place fills. It is changed by updatePickupDropOff and by the
     * clear functions.
     */
    var focus: FocusField = FocusField.PICKUP
    /**
     * A null text means the field is empty. Only setSelectedPickup/setSelectedDropOff and the
     * clear functions write these.
     */
    val pickupInputText = MutableStateFlow<String?>(null)
    val dropOffInputText = MutableStateFlow<String?>(null)


    /**
     * Runs once per view-model instance: it logs the page event and starts loading the place
     * history into `_uiState`.
     */
    init {
        analytics.registerEvent(AnalyticsAppEventsNames.DESTINATION_PAGE)
        getPlacesHistory()
    }

    /**
     * Text of 0 to 2 characters returns without touching `_uiState`, so the previously shown list
     * stays. For example, "ab" sends nothing, while "abc" queries repository.places.
     */
    fun getPlacesAutocomplete(text: String) {
        placesJob?.cancel()
        placesJob = viewModelScope.launch {
            // Only query once more than two characters are typed
            if (text.length <= 2)
                return@launch

            when (val response = repository.places(text)) {
                is Resource.Failure -> _uiState.value = PlacesUiState.Failed(response.message)
                is Resource.Success -> _uiState.value =
                    PlacesUiState.LoadedPlacesAutocomplete(response.value)
            }
        }
    }

    /**
     * Sets Loading first, then replaces it with either LoadedPlacesHistory or Failed with the
     * repository message.
     */
    private fun getPlacesHistory() {
        viewModelScope.launch {
            _uiState.value = PlacesUiState.Loading

            when (val response = repository.fetchPlacesHistory()) {
                is Resource.Failure -> _uiState.value = PlacesUiState.Failed(response.message)
                is Resource.Success -> _uiState.value =
                    PlacesUiState.LoadedPlacesHistory(response.value)
            }

        }
    }

    /**
     * The loading state and the slot filled come from the focus argument captured at call time,
     * not from this.focus. On success the state returns to Idle, the place is stored, and the next
     * focus goes to updateFocus. On failure the focused field is cleared, so the user must choose
     * again. A null focus shows no loading and clears nothing. These launches are not kept in a
     * Job, so overlapping calls each apply their result when they finish.
     */
    private fun getPlaceDetails(
        focus: FocusField,
        prediction: AutocompletePrediction,
        updateFocus: (FocusField?) -> Unit,
    ) {
        viewModelScope.launch {
            when (focus) {
                FocusField.PICKUP -> {
                    _autoCompleteUiState.value = AutocompleteUiState.LoadingPickup
                }

                FocusField.DROP_OFF -> {
                    _autoCompleteUiState.value = AutocompleteUiState.LoadingDropOff
                }

                else -> {}
            }
            when (val response = repository.placeDetails(prediction)) {
                is Resource.Success -> {
                    _autoCompleteUiState.value = AutocompleteUiState.Idle
                    val newFocus = updatePickupDropOff(focus, response.value)
                    updateFocus(newFocus)
                }

                is Resource.Failure -> {
                    _autoCompleteUiState.value = AutocompleteUiState.Idle
                    when (focus) {
                        FocusField.PICKUP -> {
                            clearPickup()
                        }

                        FocusField.DROP_OFF -> {
                            clearDropOff()
                        }

                        else -> {}
                    }
                }

            }
        }
    }

    /**
     * Same flow as the prediction overload, but the place is resolved by reverse geocoding the
     * given coordinate.
     */
    private fun getPlaceDetails(
        focus: FocusField,
        coordinate: LatLng,
        updateFocus: (FocusField?) -> Unit,
    ) {
        viewModelScope.launch {
            when (focus) {
                FocusField.PICKUP -> {
                    _autoCompleteUiState.value = AutocompleteUiState.LoadingPickup
                }

                FocusField.DROP_OFF -> {
                    _autoCompleteUiState.value = AutocompleteUiState.LoadingDropOff
                }

                else -> {}

            }
            when (val response = repository.geoCoding(coordinate)) {
                is Resource.Success -> {
                    _autoCompleteUiState.value = AutocompleteUiState.Idle
                    val newFocus = updatePickupDropOff(focus, response.value)
                    updateFocus(newFocus)
                }

                is Resource.Failure -> {
                    _autoCompleteUiState.value = AutocompleteUiState.Idle
                    when (focus) {
                        FocusField.PICKUP -> {
                            clearPickup()
                        }

                        FocusField.DROP_OFF -> {
                            clearDropOff()
                        }

                        else -> {}
                    }
                }

            }
        }
    }

    /**
     * If no last location is available, the state returns to Idle and onSuccess is never called.
     * On success, currentPlaceDetails is stored before updatePickupDropOff runs. This order lets
     * setSelectedPickup/setSelectedDropOff find the matching placeId and show the current-position
     * label.
     */
    fun updateToCurrentPosition(focus: FocusField, onSuccess: (FocusField?) -> Unit) {
        currentPlaceJob?.cancel()
        currentPlaceJob = viewModelScope.launch {
            when (focus) {
                FocusField.PICKUP -> {
                    _autoCompleteUiState.value = AutocompleteUiState.LoadingPickup
                }

                FocusField.DROP_OFF -> {
                    _autoCompleteUiState.value = AutocompleteUiState.LoadingDropOff
                }

                else -> {}
            }

            val currentLocation = _locationProvider.lastLocation() ?: run {
                _autoCompleteUiState.value = AutocompleteUiState.Idle
                return@launch
            }

            when (val response = repository.geoCoding(currentLocation)) {
                is Resource.Success -> {
                    _autoCompleteUiState.value = AutocompleteUiState.Idle
                    currentPlaceDetails = response.value
                    onSuccess(updatePickupDropOff(focus, response.value))
                }

                is Resource.Failure -> {
                    _autoCompleteUiState.value = AutocompleteUiState.Idle
                    when (focus) {
                        FocusField.PICKUP -> {
                            clearPickup()
                        }

                        FocusField.DROP_OFF -> {
                            clearDropOff()
                        }

                        else -> {}
                    }
                }

            }
        }
    }

    /**
     * Public entry point for a chosen autocomplete prediction; the work runs asynchronously in
     * getPlaceDetails.
     */
    fun updatePickupDropOffFromAutocomplete(
        focus: FocusField,
        prediction: AutocompletePrediction,
        updateFocus: (FocusField?) -> Unit,
    ) {
        getPlaceDetails(focus, prediction, updateFocus)
    }

    /**
     * Public entry point for a coordinate picked on the map.
     */
    fun updatePickupDropOffFromCoordinate(
        focus: FocusField,
        coordinate: LatLng,
        updateFocus: (FocusField?) -> Unit,
    ) {
        getPlaceDetails(focus, coordinate, updateFocus)
    }

    fun isDropOffNotSelected(): Boolean = selectedDropOff == null

    fun isPickupNotSelected(): Boolean = selectedPickup == null

    /**
     * Example: with focus PICKUP and no drop-off yet, the place becomes the pickup, this.focus
     * becomes DROP_OFF and DROP_OFF is returned. If a drop-off already exists, null is returned,
     * meaning both fields are filled, and this.focus is left unchanged. A null focus stores
     * nothing and returns the current this.focus.
     */
    fun updatePickupDropOff(focus: FocusField?, place: PlacesDetails): FocusField? {
        return when (focus) {
            FocusField.PICKUP -> {
                setSelectedPickup(place)
                if (selectedDropOff != null)
                    null
                else {
                    this.focus = FocusField.DROP_OFF
                    return this.focus
                }
            }

            FocusField.DROP_OFF -> {
                setSelectedDropOff(place)
                if (selectedPickup != null)
                    null
                else {
                    this.focus = FocusField.PICKUP
                    return this.focus
                }
            }

            else -> {
                return this.focus
            }
        }
    }

    /**
     * Moves focus back to pickup so that the next resolved place refills this field.
     */
    fun clearPickup() {
        focus = FocusField.PICKUP
        pickupInputText.value = null
        selectedPickup = null
    }

    /**
     * Mirror of clearPickup for the drop-off field.
     */
    fun clearDropOff() {
        focus = FocusField.DROP_OFF
        dropOffInputText.value = null
        selectedDropOff = null
    }

    /**
     * Returns the coordinate of the focused field's place. If that field is empty or focus is
     * null, it falls back to the device position. It returns null only when neither is available.
     * Example: focus DROP_OFF, no drop-off, current position resolved gives the current position's
     * LatLng.
     */
    fun getPickupDropOffCoordinate(): LatLng? {
        return when (focus) {
            FocusField.PICKUP -> selectedPickup?.let { LatLng(it.lat, it.long) }

            FocusField.DROP_OFF -> selectedDropOff?.let { LatLng(it.lat, it.long) }

            else -> null
        } ?: currentPlaceDetails?.let { LatLng(it.lat, it.long) }
    }

    /**
     * Validates the selection, then sends the request. Every outcome is shown for a fixed time
     * before the state returns to Idle.
     */
    fun createTripRequest(
        type: TripRequestType,
        voucher: String?,
        reservationDate: String? = null,
    ) {
        viewModelScope.launch {
            analytics.registerEvent(AnalyticsAppEventsNames.REQUEST_BUTTON)
            // A call made while a request is in flight is ignored, but the analytics event above
            // is still logged.
            if (_creatingTripRequestUiState.value is ActionUiState.Loading) {
                return@launch
            }

            // The checks run in order: missing pickup, then missing drop-off, then identical
            // placeIds. Only the first failing check sets the message.
            if (selectedPickup == null) {
                _creatingTripRequestUiState.value =
                    ActionUiState.Fail(context.getString(R.string.enter_depart))
            } else if (selectedDropOff == null) {
                _creatingTripRequestUiState.value =
                    ActionUiState.Fail(context.getString(R.string.enter_desitination))
            } else if (selectedPickup?.placeId == selectedDropOff?.placeId) {
                _creatingTripRequestUiState.value =
                    ActionUiState.Fail(context.getString(R.string.same_values))
            }

            // A validation failure keeps its message for 2000 ms, then resets to Idle, and no
            // request is sent.
            if (_creatingTripRequestUiState.value is ActionUiState.Fail) {
                delay(2000)
                _creatingTripRequestUiState.value = ActionUiState.Idle
                return@launch
            }


            // The reservation flag is decided by comparing value fields, not the enum constants
            // themselves.
            val isReservation = type.value == TripRequestType.RESERVATION.value
            _creatingTripRequestUiState.value = ActionUiState.Loading
            // Execution reaches this point only when both selections were non-null at the checks
            // above, with no suspension in between.
            val response = repository.createTripRequest(
                selectedPickup!!,
                selectedDropOff!!,
                isReservation,
                reservationDate,
                voucher
            )

            // The success payload carries the repository result under "id" plus both selected
            // places. It is shown for 1000 ms before the state resets.
            if (response is Resource.Success) {
                _creatingTripRequestUiState.value = ActionUiState.Success(
                    mapOf(
                        "id" to response.value,
                        "pickup" to selectedPickup,
                        "dropOff" to selectedDropOff
                    )
                )
                delay(1000)
                _creatingTripRequestUiState.value = ActionUiState.Idle
            } else if (response is Resource.Failure) {
                // Any repository failure shows one generic localized message, regardless of the
                // failure's own message.
                _creatingTripRequestUiState.value =
                    ActionUiState.Fail(context.getString(R.string.sorry_you_cant_trip))
                delay(1000)
                _creatingTripRequestUiState.value = ActionUiState.Idle
            }
        }
    }
}
