/*
 * Backs the trip-request preview screen: it loads a trip request's preview and its candidate
 * drivers, keeps the rider's driver selection, submits that selection for validation, and turns
 * driver and trip events into screen states. getTripRequestPreview stores tripRequestId, and the
 * event listener started in init uses that id to ignore events for other requests. After each
 * successful load one driver is preselected, selectDriver toggles drivers in or out, and
 * validateTripRequest sends the selected profile ids. The selection lives in one snapshot list
 * that every change re-posts through a LiveData. Pull-to-refresh reports its progress through a
 * separate StateFlow, so the main screen state stays as it is.
 */
package com.valdero.vtccustomer.ui.trip.tripRequest.preview

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.valdero.vtccustomer.analytics.AnalyticsAppEventsNames
import com.valdero.vtccustomer.analytics.AnalyticsHelper
import com.valdero.vtccustomer.base.BaseViewModel
import com.valdero.vtccustomer.data.network.Resource
import com.valdero.vtccustomer.data.network.TimeoutInterceptor
import com.valdero.vtccustomer.data.pref.EncryptionManager
import com.valdero.vtccustomer.data.repository.TripRequestRepository
import com.valdero.vtccustomer.data.request.ListDriver
import com.valdero.vtccustomer.data.responses.DriverResponse
import com.valdero.vtccustomer.eventsHandler.Events
import com.valdero.vtccustomer.eventsHandler.tripRequestEvent
import com.valdero.vtccustomer.model.PreviewTripRequest
import com.valdero.vtccustomer.ui.common.uiState.ActionUiState

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@HiltViewModel
class PreviewViewModel @Inject constructor(
    private val repository: TripRequestRepository, private val _pref: EncryptionManager,
    internal val analytics: AnalyticsHelper, private val timeoutInterceptor: TimeoutInterceptor
) : BaseViewModel<PreviewUiState>() {
    /**
     * Holds the current main preview load, so that a forced reload can cancel an earlier one still
     * waiting or running.
     */
    private var previewJob: Job? = null
    var previewTripRequest: PreviewTripRequest? = null
    /**
     * The single mutable selection; the LiveData below always carries this same list instance, and
     * every method that changes it posts it again.
     */
    private val _selectedDriverImpl = mutableStateListOf<DriverResponse>()
    private val _selectedDriver = MutableLiveData<SnapshotStateList<DriverResponse>>()
    val selectedDrivers: LiveData<SnapshotStateList<DriverResponse>>
        get() = _selectedDriver
    val selectedDriverProfile = mutableStateOf<DriverResponse?>(null)
    /**
     * Set by getTripRequestPreview even when that call skips the load; driver events whose request
     * id differs from this value are ignored.
     */
    internal var tripRequestId: Int? = null
    private val _refreshUiState = MutableStateFlow<ActionUiState>(ActionUiState.Idle)
    val refreshUiState: StateFlow<ActionUiState> = _refreshUiState

    init {
        listenForDriverEvents()
    }

    fun isSelectionPopupDisplayed(): Boolean {
        return _pref.isSelectionPopupDisplayed()
    }

    private fun listenForDriverEvents() {
        viewModelScope.launch {
            // buffer() lets events keep arriving while an earlier one is still being handled.
            tripRequestEvent().buffer().collect { event ->
                when (event) {
                    is Events.DriverAccepted -> {
                        if (event.tripRequestId == tripRequestId) {
                            _uiState.value = PreviewUiState.DriverAccept(event.driverId)
                            analytics.registerEvent(AnalyticsAppEventsNames.DRIVER_ACCEPT_TRIP)
                            // Cancels this collecting coroutine, so once a driver has accepted, no
                            // later events are handled for the rest of this ViewModel's life.
                            cancel()
                        }
                    }

                    is Events.DriverAcceptReservation -> {
                        if (event.tripRequestId == tripRequestId) {
                            _uiState.value = PreviewUiState.DriverAccept(event.driverId)
                            analytics.registerEvent(AnalyticsAppEventsNames.DRIVER_ACCEPT_RESERVATION)
                            cancel()
                        }
                    }

                    is Events.DriverRejected -> {
                        if (event.tripRequestId == tripRequestId) {
                            removeDriver(event.driverId)
                        }
                    }

                    // Not matched against tripRequestId, so this applies whatever request is
                    // shown.
                    Events.TripRejected -> {
                        _uiState.value = PreviewUiState.RequestingDriversRejected
                        analytics.registerEvent(AnalyticsAppEventsNames.TRIP_REJECTED_PAGE)
                    }

                    is Events.TripRequestExpired -> {
                        _uiState.value = PreviewUiState.TripRequestExpired
                    }

                    else -> {}
                }
            }
        }
    }

    fun getTripRequestPreview(id: Int, hardCall: Boolean = false, delay: Long = 0L) {
        this.tripRequestId = id
        // Unless forced, a load happens only while no UI state has been set yet, so calling again,
        // for example after recomposition, keeps the current state.
        if (!hardCall && _uiState.value != null) return
        previewJob?.cancel()
        previewJob = viewModelScope.launch {
            _uiState.value = PreviewUiState.OnLoadingDrivers
            // Waits the caller's delay in milliseconds first; a cancel during this wait stops the
            // load before the timeout is raised.
            delay(delay)
            // Longer timeout for the preview request, restored to the default afterwards
            timeoutInterceptor.setTimeoutInSeconds(40)
            try {
            when (val resource = repository.getTripRequestPreview(id)) {
                is Resource.Success -> {
                    previewTripRequest = resource.value
                    if (resource.value.drivers.isNullOrEmpty().not()) {
                        analytics.registerEvent(AnalyticsAppEventsNames.PREVIEW_PAGE)
                        _uiState.value = PreviewUiState.SuccessLoadingDrivers(resource.value)
                        // Preselect a favourite driver when there is one
                        addPreselectedDriver(resource.value.drivers.sortedByDescending { dr -> dr.profile?.isFavor }[0])
                    } else {
                        analytics.registerEvent(AnalyticsAppEventsNames.NO_DRIVER_PAGE)
                        _uiState.value = PreviewUiState.Empty
                        clearSelectedDrivers()
                    }
                }

                is Resource.Failure -> {
                    _uiState.value = PreviewUiState.Fail(message = resource.message)
                }

                else -> {}
            }
            } finally {
            // A load that a newer one replaced leaves the timeout to that one.
            if (previewJob === coroutineContext[Job]) timeoutInterceptor.setTimeoutInSeconds(10)
            }
        }
    }

    /**
     * A lighter reload: it neither cancels previewJob nor changes the timeout, and it logs no
     * analytics. Its progress goes to refreshUiState, and on success it also replaces the main
     * state and the preselection.
     */
    fun refreshPreview() {
        val requestId = tripRequestId
        if (requestId != null) {
            viewModelScope.launch {
                _refreshUiState.value = ActionUiState.Loading
                when (val resource = repository.getTripRequestPreview(requestId)) {
                    is Resource.Success -> {
                        _refreshUiState.value = ActionUiState.Success()
                        previewTripRequest = resource.value
                        if (resource.value.drivers.isNullOrEmpty().not()) {
                            _uiState.value = PreviewUiState.SuccessLoadingDrivers(resource.value)
                            addPreselectedDriver(resource.value.drivers.sortedByDescending { dr -> dr.profile?.isFavor }[0])
                        } else {
                            _uiState.value = PreviewUiState.Empty
                            clearSelectedDrivers()
                        }
                    }

                    is Resource.Failure -> {
                        _refreshUiState.value = ActionUiState.Fail()
                    }

                    else -> {}
                }
            }
        } else {
            // With no request loaded yet there is nothing to refresh, so any spinner is reset to
            // Idle.
            _refreshUiState.value = ActionUiState.Idle
        }
    }

    fun validateTripRequest() {
        analytics.registerEvent(AnalyticsAppEventsNames.REQUEST_BUTTON)
        // After every requested driver has rejected, the same button forces a fresh preview load
        // instead of sending the selection again.
        if (_uiState.value is PreviewUiState.RequestingDriversRejected) {
            tripRequestId?.let {
                getTripRequestPreview(it, hardCall = true)
            }
            return
        }
        tripRequestId?.let {
            _uiState.value = PreviewUiState.OnValidatingTripRequest
            viewModelScope.launch {
                // The request body lists the profile id of each selected driver, in selection
                // order; an empty selection sends an empty list.
                when (val resource = repository.validateTripRequest(
                    it,
                    ListDriver(_selectedDriverImpl.map { driver -> driver.profile!!.id }.toList())
                )) {
                    is Resource.Success -> {
                        analytics.registerEvent(AnalyticsAppEventsNames.REQUESTING_PAGE)
                        _uiState.value = PreviewUiState.OnRequestingDrivers
                    }

                    is Resource.Failure -> {
                        _uiState.value = PreviewUiState.Fail(message = resource.message)
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Replaces the whole selection with one driver, so a reload never keeps drivers picked from
     * the earlier list.
     */
    private fun addPreselectedDriver(driver: DriverResponse) {
        _selectedDriverImpl.clear()
        _selectedDriverImpl.add(driver)
        _selectedDriver.postValue(_selectedDriverImpl)
    }

    private fun clearSelectedDrivers() {
        _selectedDriverImpl.clear()
        _selectedDriver.postValue(_selectedDriverImpl)
    }

    /**
     * Toggles by equality of DriverResponse: tapping a selected driver removes it, tapping any
     * other adds it.
     */
    fun selectDriver(driver: DriverResponse) {
        if (_selectedDriverImpl.contains(driver)) {
            _selectedDriverImpl.remove(driver)
        } else {
            _selectedDriverImpl.add(driver)
        }
        _selectedDriver.postValue(_selectedDriverImpl)
    }

    fun removeSelectedDrivers() {
        _selectedDriverImpl.clear()
        _selectedDriver.postValue(_selectedDriverImpl)
    }

    /**
     * Matches on profile id, because rejection events carry only the driver id; the list is posted
     * even when no driver matches.
     */
    internal fun removeDriver(driverId: Int) {
        val driver = _selectedDriverImpl.find {
            it.profile?.id == driverId
        }
        driver?.let {
            _selectedDriverImpl.remove(driver)
        }
        _selectedDriver.postValue(_selectedDriverImpl)
    }

    /**
     * Stores a flag that isSelectionPopupDisplayed reads back, so the selection popup can be shown
     * just once.
     */
    fun setSelectionPopupDisplayed() {
        pref.saveSelectionPopupDisplayed(true)
    }

    /**
     * Only records an analytics event; no state changes.
     */
    fun registerDriverProfileImageClick() {
        analytics.registerEvent(AnalyticsAppEventsNames.DRIVER_PROFILE_IMAGE_CLICK)
    }

    fun registerDriverCarImageClick() {
        analytics.registerEvent(AnalyticsAppEventsNames.DRIVER_CAR_IMAGE_CLICK)
    }

    fun cancelTrip() {
    }
}
