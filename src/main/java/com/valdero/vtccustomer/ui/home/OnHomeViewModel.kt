/*
 * Holds the home screen's state: on creation it logs a page event, uploads the push token and
 * device details, requests the current position, publishes the stored rider's name, loads the last
 * trip and starts listening for voucher-update events. Screens read Compose states and StateFlows
 * for position, nearby drivers, last trip, vouchers and sheet content, while one-off navigation
 * and popups go out through a channel exposed as uiEvent. getVouchers loads offers for the last
 * known location and preselects the largest one, setSelectedVoucher toggles a choice, and
 * setVoucherCode followed by applyVoucher checks a typed code and makes the result the selection.
 * The location, voucher and handshake coroutines are each kept in a Job that is cancelled before a
 * new run starts.
 */
package com.valdero.vtccustomer.ui.home

import dagger.hilt.android.lifecycle.HiltViewModel
import android.app.Application
import android.content.Context
import android.os.Build
import android.provider.Settings
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.veldarex.arbincommon.locationProviderManager.LocationProviderManger
import com.veldarex.arbincommon.permissionHelper.PermissionHelper
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.messaging.FirebaseMessaging
import com.valdero.vtccustomer.analytics.AnalyticsAppEventsNames
import com.valdero.vtccustomer.analytics.AnalyticsHelper
import com.valdero.vtccustomer.base.BaseViewModel
import com.valdero.vtccustomer.data.network.Resource
import com.valdero.vtccustomer.data.pref.UserPreferences
import com.valdero.vtccustomer.data.repository.UserRepository
import com.valdero.vtccustomer.data.request.DeviceBody
import com.valdero.vtccustomer.data.request.FcmToken
import com.valdero.vtccustomer.data.responses.DriverNearBy
import com.valdero.vtccustomer.data.responses.DropOffLocation
import com.valdero.vtccustomer.eventsHandler.Events
import com.valdero.vtccustomer.eventsHandler.upcomingEvent
import com.valdero.vtccustomer.firebase.FirebaseDynamicLinks
import com.valdero.vtccustomer.firebase.FirebasePhoneAuth
import com.valdero.vtccustomer.model.Country
import com.valdero.vtccustomer.model.Voucher
import com.valdero.vtccustomer.ui.common.uiState.ActionUiState
import com.valdero.vtccustomer.ui.common.uiState.UiState
import com.valdero.vtccustomer.ui.trip.TripeRequestSections
import com.valdero.vtccustomer.ui.trip.tripRequest.create.TripRequestType
import com.valdero.vtccustomer.utils.UiEvent
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class OnHomeViewModel @Inject constructor(
    private val application: Application,
    internal val repository: UserRepository,
    private val _locationProvider: LocationProviderManger,
    private val _dataStore: UserPreferences,
    private val permissionsHelper: PermissionHelper,
    private val firebasePhoneAuth: FirebasePhoneAuth,
    private val firebaseDynamicLinks: FirebaseDynamicLinks,
    analytics: AnalyticsHelper
) :
    BaseViewModel<UiState>() {
    /**
     * A Channel built with no capacity is rendezvous, so each send waits for a collector, and
     * receiveAsFlow hands each event to just one collector, once.
     */
    private val _uiEvent = Channel<UiEvent>()
    val uiEvent: Flow<UiEvent> = _uiEvent.receiveAsFlow()
    val context: Context
        get() = application.applicationContext

    /**
     * Starts true and only turns false after getCurrentLocation gets a position; nothing here sets
     * it back to true.
     */
    val loadingCurrentPosi = mutableStateOf(true)
    var driversNearBy: MutableState<List<DriverNearBy>?> = mutableStateOf(null)
    val lastTrip: MutableState<DropOffLocation?> = mutableStateOf(null)
    /**
     * Starts at 0,0 and is only replaced by a successful getCurrentLocation, at the same moment
     * loadingCurrentPosi turns false.
     */
    var currentPosition = mutableStateOf(LatLng(0.0, 0.0))
    /**
     * Set only by the handshake success callback; once true, handshake() returns at once.
     */
    internal var isHandshakeCalledWithSuccess = false
    private val _requestCurrentLocationUiState = MutableStateFlow<ActionUiState>(ActionUiState.Idle)
    val requestCurrentLocationUiState: StateFlow<ActionUiState>
        get() = _requestCurrentLocationUiState
    private val _vouchers = MutableStateFlow<List<Voucher>?>(null)
    val vouchers: StateFlow<List<Voucher>?>
        get() = _vouchers
    private val _selectedVoucher = MutableStateFlow<Voucher?>(null)
    val selectedVoucher: StateFlow<Voucher?>
        get() = _selectedVoucher
    /**
     * Reset to false when a VoucherUpdate event arrives; no other code here writes it.
     */
    var isVoucherPopupAppeared = false
    val helpCenterPhone: String
        get() = pref.readHelpCenterPhone()
    val country: Country?
        get() = pref.readCountry()
    /**
     * Set only in the "page" link callback, so a referral-only link does not block later calls to
     * checkDeepLink.
     */
    private var isDeepLinkHandled = false

    private var _sheetState: MutableState<HomeSheetContentType> =
        mutableStateOf(HomeSheetContentType.HOME_MENU)
    val sheetState: State<HomeSheetContentType> = _sheetState
    /**
     * Null until setVoucherCode runs; after that it is never null, because a null argument is
     * stored as an empty string.
     */
    private val _voucherCodeInput = MutableStateFlow<String?>(null)
    val voucherCodeInput: StateFlow<String?>
        get() = _voucherCodeInput
    private val _applyVoucherUiState = MutableStateFlow<ActionUiState?>(null)
    val applyVoucherUiState: StateFlow<ActionUiState?>
        get() = _applyVoucherUiState
    private var vouchersJob: Job? = null

    private var locationJob: Job? = null
    private var handshakeJob: Job? = null

    /**
     * getCurrentLocation here does nothing without location permission, so it has to be called
     * again after the permission is granted.
     */
    init {
        analytics.registerEvent(AnalyticsAppEventsNames.HOME_PAGE)
        updateFcm()
        getCurrentLocation()
        observeRiderStatus()
        onEvent(OnHomeEvent.OnStart)
        onEvent(OnHomeEvent.OnFetchLastHistory)
        sendDeviceInfo()
        listenForUpcomingEvents()
    }

    /**
     * buffer lets the event source keep emitting while this collector works, and only
     * VoucherUpdate is handled: it clears the popup flag and reloads vouchers, then emits
     * ShowPopup if the load succeeds.
     */
    private fun listenForUpcomingEvents() {
        viewModelScope.launch {
            upcomingEvent().buffer().collect {
                // update voucher list
                when (it) {
                    Events.VoucherUpdate -> {
                        isVoucherPopupAppeared = false
                        getVouchers {
                            sendUiEvent(UiEvent.ShowPopup())
                        }
                    }
                    else -> Unit
                }
            }
        }
    }

    /**
     * The repository result is ignored; the ID comes from Settings.Secure.ANDROID_ID through the
     * app context.
     */
    private fun sendDeviceInfo() {
        viewModelScope.launch {
            repository.device(
                DeviceBody(
                    appVersion = "2.0.44(79)",
                    deviceModel = Build.MODEL,
                    deviceId = Settings.Secure.getString(
                        context.contentResolver,
                        Settings.Secure.ANDROID_ID
                    ),
                    osVersion = Build.VERSION.RELEASE,
                    manufacturer = Build.MANUFACTURER,
                    brand = Build.BRAND
                )
            )
        }
    }

    /**
     * Runs two independent lookups, and both callbacks may emit a Navigate event: a non-blank
     * "referral" value opens Referral with the code as a query argument. For page DESTINATION with
     * dropOff abc and no voucher, the route ends in "?dropOffPlaceId=abc&voucher=", because the
     * voucher falls back to an empty string.
     */
    fun checkDeepLink(context: Context) {
        if (isDeepLinkHandled) return
        firebaseDynamicLinks.getLinkData(
            context, "referral"
        ) { referralCode ->
            if (referralCode.isNullOrBlank()) return@getLinkData
            sendUiEvent(UiEvent.Navigate(HomeSection.Referral.route + "?referralcode=${referralCode}"))
        }

        firebaseDynamicLinks.getLinkData(
            context, "page"
        ) {
            // Set before the when, so a page value that matches no branch still counts as handled.
            isDeepLinkHandled = true
            when (it) {
                DeeplinkPage.PROFILE.value -> {
                    sendUiEvent(UiEvent.Navigate(HomeSection.Profile.route))
                }

                DeeplinkPage.REFERRAL.value -> {
                    sendUiEvent(UiEvent.Navigate(HomeSection.Referral.route))
                }

                DeeplinkPage.DESTINATION.value -> {
                    firebaseDynamicLinks.queryForData(
                        context,
                        arrayOf("dropOff", "voucher")
                    )
                    { query ->
                        val route =
                            TripeRequestSections.TripRequestCreation.route + "/${TripRequestType.IMMEDIATE.value}" + "?dropOffPlaceId=${
                                query?.get(
                                    "dropOff"
                                )
                            }&voucher=${query?.get("voucher") ?: ""}"
                        sendUiEvent(UiEvent.Navigate(route))
                    }
                }
            }
        }
    }

    /**
     * Loading is shown until the first non-null rider arrives, and null emissions leave the
     * previous state in place; collectLatest drops work for an older rider when a newer one
     * arrives.
     */
    private fun observeRiderStatus() {
        viewModelScope.launch {
            _uiState.value = UiState.Loading
            _dataStore.rider.collectLatest {
                it?.let {
                    _uiState.value = UiState.Success(it.fullName)
                }

            }
        }
    }

    /**
     * Passes the callback through to the location provider, which hands it an IntentSenderRequest
     * for the screen to launch.
     */
    fun checkGpsAvailability(onRequesting: (IntentSenderRequest) -> Unit) {
        viewModelScope.launch {
            _locationProvider.checkGpsAvailability(onRequesting = onRequesting)
        }
    }

    /**
     * Cancelling the previous job keeps an older lookup from overwriting a newer one. Without
     * permission it returns before Loading, so the state stays as it was, and a null location
     * gives Fail and leaves loadingCurrentPosi true.
     */
    fun getCurrentLocation() {
        locationJob?.cancel()
        locationJob = viewModelScope.launch {
            if (!permissionsHelper.hasLocationPermissions()) return@launch
            _requestCurrentLocationUiState.value = ActionUiState.Loading
            _locationProvider.currentLocation()?.also {
                currentPosition.value = it
                loadingCurrentPosi.value = false
                _requestCurrentLocationUiState.value = ActionUiState.Success(it)
            } ?: kotlin.run {
                _requestCurrentLocationUiState.value = ActionUiState.Fail()
            }
        }
    }

    /**
     * The token listener runs off the coroutine scope; on failure it only logs, and on success it
     * uploads the token inside viewModelScope, logging only Failure or Success.
     */
    private fun updateFcm() {
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                Timber.tag("FCM Notify")
                    .d(task.exception, "Fetching FCM registration Fail ")
                return@addOnCompleteListener
            }
            val token = task.result
            viewModelScope.launch {
                viewModelScope.launch {
                    val pushToken = repository.updateFcmToken(FcmToken(token))
                    when (pushToken) {
                        is Resource.Failure -> Timber.tag("updateFCM").e("failed")
                        is Resource.Success -> Timber.tag("updateFCM").d("pushed")
                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * Uses the last known location, not a fresh fix; if that is null it returns without calling
     * onSuccess. A Failure leaves the list and the selection unchanged.
     */
    fun getVouchers(onSuccess: (() -> Unit)? = null) {
        vouchersJob?.cancel()
        vouchersJob = viewModelScope.launch {
            val userLastLocation = _locationProvider.lastLocation() ?: return@launch
            when (val result = repository.getVouchers(userLastLocation)) {
                is Resource.Failure -> {
                }

                is Resource.Success -> {

                    _vouchers.value = result.value
                    if (!_vouchers.value.isNullOrEmpty()) {
                        // For amounts 5, 20 and 10 the voucher worth 20 is picked, but only when
                        // nothing is selected yet; an existing selection is kept even if it is
                        // missing from the new list.
                        val best = _vouchers.value?.maxByOrNull { it.amount }
                        if (_selectedVoucher.value == null) {
                            _selectedVoucher.value = best
                        }

                    } else if (_applyVoucherUiState.value !is ActionUiState.Success) {
                        // An empty list clears the selection unless a typed code was applied
                        // successfully, so a voucher from applyVoucher is kept.
                        clearVoucher()
                    }

                    // Runs on every Success, including an empty list.
                    onSuccess?.invoke()
                }

                else -> {}
            }
        }
    }

    /**
     * Choosing the voucher that is already selected deselects it.
     */
    fun setSelectedVoucher(voucher: Voucher) {
        if (_selectedVoucher.value == voucher) {
            _selectedVoucher.value = null
        } else {
            _selectedVoucher.value = voucher
        }
        // When the selection's name no longer equals the typed code, an earlier apply result is
        // reset to Idle. If both are null, nothing is reset.
        if (_selectedVoucher.value?.name != voucherCodeInput.value) {
            _applyVoucherUiState.value=(ActionUiState.Idle)
        }
    }

    private fun clearVoucher() {

        _selectedVoucher.value = null
    }

    /**
     * The 300 ms delay combined with cancelling the previous job means a burst of calls ends in
     * one handshake, from the last call.
     */
    fun handshake() {
        if (isHandshakeCalledWithSuccess) return
        handshakeJob?.cancel()
        handshakeJob = viewModelScope.launch {
            delay(300)
            // The success callback sets the flag that stops further calls, and the trip-flow
            // callback navigates to TripFlow with the id and direction as path segments.
            handshake(
                repository = repository,
                onSuccess = {
                    isHandshakeCalledWithSuccess = true

                },
                onTripFlow =
                { id, direction ->
                    sendUiEvent(UiEvent.Navigate(TripeRequestSections.TripFlow.route + "/$id/$direction"))
                }
            )
        }
    }

    /**
     * Launching lets callers send from non-suspending code even though the rendezvous send waits
     * for a collector.
     */
    internal fun sendUiEvent(event: UiEvent) {
        viewModelScope.launch {
            _uiEvent.send(event)
        }
    }

    fun onEvent(event: OnHomeEvent) {
        when (event) {
            is OnHomeEvent.OnDriverNearBy -> {
                viewModelScope.launch {
                    when (val result =
                        repository.getDriverNearBy(event.lat, event.long)
                    ) {
                        is Resource.Failure -> {
                            // A failed lookup clears the list rather than keeping the previous
                            // drivers.
                            driversNearBy.value = null
                        }

                        is Resource.Success -> driversNearBy.value = result.value
                        else -> {}
                    }
                }
            }

            is OnHomeEvent.OnFetchLastHistory -> {
                viewModelScope.launch {
                    when (val result = repository.getLastTripe()) {
                        is Resource.Failure -> {
                            lastTrip.value = null
                        }

                        is Resource.Success -> {
                            // Only the first entry's drop-off is used, and an empty result leaves
                            // the previous value in place.
                            if (result.value.isNotEmpty()) {
                                lastTrip.value = result.value[0].tripRequest.dropOffLocation
                            }
                        }

                        else -> {

                        }
                    }
                }
            }

            is OnHomeEvent.OnNavigation -> sendUiEvent(UiEvent.Navigate(event.route))
            is OnHomeEvent.AskPermission -> {
                (event.data as? ManagedActivityResultLauncher<String, Map<String, @JvmSuppressWildcards Boolean>>)?.let {
                    // Because of type erasure, as? checks only the launcher class, not its type
                    // arguments; any other kind of data makes this a silent no-op.
                    permissionsHelper.askForLocationPermission(it)
                }
            }
            else -> Unit
        }
    }

    fun setBottomSheetState(state: HomeSheetContentType) {
        _sheetState.value = state
    }

    /**
     * Suspending lets the caller wait until both stores are cleared and the phone-auth sign-out
     * has been called, in that order.
     */
    suspend fun logout() {
        dataStore.clearSession()
        pref.clearSession()
        firebasePhoneAuth.signeOut()

    }

    /**
     * Resetting to Idle stops an earlier apply result from showing against the new text.
     */
    fun setVoucherCode(voucherCode: String?) {
        _applyVoucherUiState.value=ActionUiState.Idle
        _voucherCodeInput.value = voucherCode ?: ""
    }

    fun applyVoucher() {
        // Set before launching, so the screen sees Loading at once.
        _applyVoucherUiState.value = ActionUiState.Loading
        viewModelScope.launch {
            when (val action = _voucherCodeInput.value?.let { repository.applyVoucher(it) }) {
                is Resource.Failure -> {
                    _applyVoucherUiState.value = ActionUiState.Fail(action.message)
                }

                is Resource.Success -> {
                    _applyVoucherUiState.value = ActionUiState.Success(action.value)

                    // Making the applied voucher the selection also keeps getVouchers from
                    // clearing it when the list comes back empty.
                    _selectedVoucher.value = action.value
                }

                else -> {}
            }
        }
    }

}
