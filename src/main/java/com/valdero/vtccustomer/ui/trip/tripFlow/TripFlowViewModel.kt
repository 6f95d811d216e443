/*
 * Drives the customer's trip screens by loading a trip or trip request by id, mapping its status
 * string to a TripFlowUiState, and keeping that state current from driver events collected from
 * init onward. While a trip is not finished it polls the driver's position into
 * trackDriverUiState. The fields tripRequest, trip, tripId and tripRequestId are shared by all
 * methods: favorite, block, report and rate actions take the driver or ids from whatever was last
 * loaded or received, and return without a request when none is known. Each action publishes a
 * loading state, then success or failure, on its own StateFlow.
 */
package com.valdero.vtccustomer.ui.trip.tripFlow

import dagger.hilt.android.lifecycle.HiltViewModel
import android.app.Application
import android.content.Context
import androidx.lifecycle.viewModelScope
import com.valdero.vtccustomer.R
import com.valdero.vtccustomer.analytics.AnalyticsAppEventsNames
import com.valdero.vtccustomer.analytics.AnalyticsHelper
import com.valdero.vtccustomer.base.BaseViewModel
import com.valdero.vtccustomer.common.pushNotification
import com.valdero.vtccustomer.data.network.Resource
import com.valdero.vtccustomer.data.pref.EncryptionManager
import com.valdero.vtccustomer.data.repository.TripRequestRepository
import com.valdero.vtccustomer.data.request.CancelTripBody
import com.valdero.vtccustomer.data.request.RatingBody
import com.valdero.vtccustomer.eventsHandler.Events
import com.valdero.vtccustomer.eventsHandler.tripRequestEvent
import com.valdero.vtccustomer.model.Trip
import com.valdero.vtccustomer.model.TripRequest
import com.valdero.vtccustomer.ui.common.uiState.UiState
import com.valdero.vtccustomer.ui.component.reportProblem.ReportProblemUiState
import com.veldarex.arbincommon.extension.promptForGooglePlayRating
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Milliseconds waited after every poll, whether it succeeded or failed, so 10000 gives one request
 * about every 10 seconds plus request time.
 */
private const val trackingUpdateInterval: Long = 10000

@HiltViewModel
class TripFlowViewModel @Inject constructor(
    private val repository: TripRequestRepository,
    private val _pref: EncryptionManager,
    private val application: Application,
    private val analytics: AnalyticsHelper
) : BaseViewModel<UiState>() {

    /**
     * Each launcher cancels its previous job before starting a new one, so a repeated call
     * replaces the running work instead of adding to it.
     */
    private var getTripRequestJob: Job? = null
    private var getTripJob: Job? = null
    private var ratingJob: Job? = null
    private var reportingJob: Job? = null
    private var trackingJob: Job? = null

    /**
     * Last loaded models and ids from loads or driver events; the driver actions below read their
     * driver and trip ids from these.
     */
    private var tripRequest: TripRequest? = null
    private var tripRequestId: Int? = null
    private var tripId: Int? = null
    private var trip: Trip? = null

    /**
     * Null until a load or a driver event sets the first screen state.
     */
    private val _tripFlowUiState = MutableStateFlow<TripFlowUiState?>(null)
    val tripFlowUiState: StateFlow<TripFlowUiState?> get() = _tripFlowUiState

    private val _ratingUiState = MutableStateFlow<UiState?>(null)
    val ratingUiState: StateFlow<UiState?> get() = _ratingUiState

    /**
     * Starts as IsNotFavorite; isDriverFavorite replaces it with the server's answer when a trip
     * completes.
     */
    private val _favorDriverUiState = MutableStateFlow<FavoriteUiState>(FavoriteUiState.IsNotFavorite)
    val favorDriverUiState: StateFlow<FavoriteUiState> get() = _favorDriverUiState


    private val _reportProblemUiState = MutableStateFlow<ReportProblemUiState>(ReportProblemUiState.Idle)
    val reportProblemUiState: StateFlow<ReportProblemUiState> get() = _reportProblemUiState

    /**
     * Null until the first successful tracking response.
     */
    private val _trackDriverUiState = MutableStateFlow<TrackDriverUiState?>(null)
    val trackDriverUiState: StateFlow<TrackDriverUiState?> get() = _trackDriverUiState

    /**
     * Starts as UnBlocked and changes only through blockDriver and unblockDriver.
     */
    private val _blockUiState = MutableStateFlow<BlockDriverUiState>(BlockDriverUiState.UnBlocked)
    val blockUiState: StateFlow<BlockDriverUiState> get() = _blockUiState

    /**
     * Reads the persisted flag that setFavPopupDisplayed stores as true.
     */
    fun isFavPopupDisplayed(): Boolean {
        return _pref.isFavPopupDisplayed()
    }

    /**
     * Collection starts as soon as the view model exists; uiState stays Loading until getTrip or
     * getTripRequest succeeds or fails.
     */
    init {
        listenForDriverEvents()

        _uiState.value = UiState.Loading
    }

    private fun listenForDriverEvents() {
        viewModelScope.launch {
            // buffer runs the event source apart from this handler, so events queue while one is
            // being handled.
            tripRequestEvent().buffer().collect { event ->
                println("event === $event")

                when (event) {
                    is Events.TripRequestExpired -> {
                        _tripFlowUiState.value = TripFlowUiState.TripRequestExpired
                    }

                    is Events.TripRequestCanceled -> {
                        // Posts a local notification on the tracking channel before switching the
                        // screen to canceled.
                        pushNotification(
                            context,
                            "tracking_channel",
                            "Tracking",
                            context.getString(R.string.trip_canceled)
                        )
                        _tripFlowUiState.value = TripFlowUiState.TripCanceled
                        // Keeps the canceled trip's id for later actions that read tripId.
                        tripId = event.tripId
                    }

                    // Matched by equality against the single Events.TripRejected value rather than
                    // by type.
                    Events.TripRejected -> {
                        _tripFlowUiState.value = TripFlowUiState.TripRejected
                    }

                    is Events.TripStartToDestination -> {
                        // Both ids are stored so rating and reporting target the trip now
                        // underway.
                        tripRequestId = event.tripRequestId
                        tripId = event.tripId
                        _tripFlowUiState.value = TripFlowUiState.InTripToDestination
                        analytics.registerEvent(AnalyticsAppEventsNames.GOING_TO_DESTINATION_PAGE)
                    }

                    is Events.TripToPickup -> {
                        tripId = event.tripId
                        tripRequestId = event.tripRequestId
                        _tripFlowUiState.value = TripFlowUiState.AwaitingPickup
                        analytics.registerEvent(AnalyticsAppEventsNames.GOING_TO_PICK_UP_PAGE)
                    }

                    is Events.TripArrivedToPickup -> {
                        // Only tripId is updated here; tripRequestId keeps its earlier value.
                        tripId = event.tripId
                        _tripFlowUiState.value =
                            TripFlowUiState.ArrivedToPickup
                        analytics.registerEvent(AnalyticsAppEventsNames.ARRIVED_TO_PICK_UP_PAGE)
                    }

                    is Events.TripCompleted -> {
                        tripId = event.tripId
                        tripRequestId = event.tripRequestId
                        // Runs on its own coroutine, so TripCompleted is published without waiting
                        // for the favorite check.
                        isDriverFavorite()
                        _tripFlowUiState.value =
                            TripFlowUiState.TripCompleted(tripRequest ?: trip)
                        analytics.registerEvent(AnalyticsAppEventsNames.ARRIVED_PAGE)
                    }

                    else -> {}
                }
            }
        }
    }

    // Polls the driver's position every 10 seconds until the job is cancelled
    private fun startDriverTracking(tripRequestId: Int) {
        // Cancelling first keeps a single polling loop even when getTrip and getTripRequest both
        // start tracking.
        trackingJob?.cancel()
        trackingJob = viewModelScope.launch {
            var result = repository.trackDriver(tripRequestId)

            // Loops until trackingJob or viewModelScope is cancelled; the cancellable delays are
            // where it stops.
            while (true) {
                when (result) {
                    is Resource.Failure -> {
                        // On failure the last published position stays and the request is retried
                        // after the interval.
                        delay(trackingUpdateInterval)
                    }

                    is Resource.Success -> {
                        _trackDriverUiState.value =
                            TrackDriverUiState.Update(
                                result.value.latitude,
                                result.value.longitude
                            )

                        delay(trackingUpdateInterval)
                    }
                }

                result = repository.trackDriver(tripRequestId)
            }
        }
    }

    /**
     * Loads a trip by id, starts tracking unless it is finished, and maps its status; for example
     * to_destination gives InTripToDestination, and a status outside the four handled leaves the
     * screen state as it was.
     */
    fun getTrip(tripId: Int) {
        // Stored before the request, so rating and reporting use this id even if the load fails.
        this.tripId = tripId
        getTripJob?.cancel()
        getTripJob = viewModelScope.launch {
            when (val result = repository.getTrip(tripId)) {
                is Resource.Failure -> {
                    // Failures go to the base uiState, not to tripFlowUiState.
                    _uiState.value = UiState.Fail(result.message)
                }

                is Resource.Success -> {
                    trip = result.value
                    if (trip!!.status != TripFlowStatus.FINISHED.value)
                        // Tracking uses the id of the trip's own trip request, not the trip id.
                        startDriverTracking(trip!!.tripRequest.id)
                    when (trip!!.status) {
                        TripFlowStatus.TO_PICKUP.value -> {
                            _tripFlowUiState.value = TripFlowUiState.AwaitingPickup
                        }

                        TripFlowStatus.ARRIVED_TO_PICKUP.value -> {
                            _tripFlowUiState.value =
                                TripFlowUiState.ArrivedToPickup
                        }

                        TripFlowStatus.TO_DESTINATION.value -> {
                            _tripFlowUiState.value =
                                TripFlowUiState.InTripToDestination
                        }

                        TripFlowStatus.FINISHED.value -> {
                            _tripFlowUiState.value =
                                TripFlowUiState.TripCompleted(trip)
                        }
                    }
                    // Only the first success after Loading or Fail is published; reloads on resume
                    // leave the existing Success in place.
                    if (_uiState.value !is UiState.Success)
                        _uiState.value = UiState.Success(result.value)
                }
            }
        }
    }

    /**
     * The parameter holds a trip request id and is stored into tripRequestId.
     */
    fun getTripRequest(tripId: Int) {
        this.tripRequestId = tripId
        getTripRequestJob?.cancel()
        getTripRequestJob = viewModelScope.launch {
            when (val result = repository.getTripRequest(tripId)) {
                is Resource.Failure -> {
                    _uiState.value = UiState.Fail(result.message)
                }

                is Resource.Success -> {
                    tripRequest = result.value
                    // Tracking starts for every status, including pending.
                    startDriverTracking(tripRequest!!.id)

                    when (tripRequest!!.status) {
                        TripFlowStatus.ACCEPTED.value -> {
                            _tripFlowUiState.value = TripFlowUiState.AwaitingPickup
                        }
                        TripFlowStatus.PENDING.value -> {
                            // A request still pending when loaded is cancelled through
                            // reportProblem with no delay, which also logs the report-submit event
                            // and updates reportProblemUiState.
                            reportProblem("rider is blocked in pending", 0L)
                        }
                        else -> {
                            // Any other status loads the trip, but only when tripId was already
                            // set by an event or an earlier getTrip; otherwise nothing more
                            // happens. The qualified this reaches the property because the
                            // parameter shares its name.
                            this@TripFlowViewModel.tripId?.let { getTrip(it) }
                        }
                    }
                    if (_uiState.value !is UiState.Success)
                        _uiState.value = UiState.Success(result.value)

                }
            }
        }
    }


    fun getHelpCenterPhone() : String{
       return pref.readHelpCenterPhone()
    }

    fun rateTrip(rating: Int, feedback: String? = null, ctx: Context) {
        // The analytics event is logged even when tripId is null and no rating is sent.
        analytics.registerEvent(AnalyticsAppEventsNames.RATING_SUBMIT_BUTTON)
        if (tripId == null) return
        ratingJob?.cancel()
        ratingJob = viewModelScope.launch {
            try {

                _ratingUiState.value = UiState.Loading
                val ratingBody = RatingBody(rating, feedback)
                // The rating goes to the trip id last set by a load or a driver event.
                when (val result = repository.rateTrip(tripId!!, ratingBody)) {
                    is Resource.Failure -> {
                        _ratingUiState.value = UiState.Fail(result.message)
                    }

                    is Resource.Success -> {
                        _ratingUiState.value = UiState.Success()

                        // For example, a rating of 4 asks for a Play rating, while 3 does not.
                        if (rating >= 4) {
                            // Runs on globalScope instead of inside ratingJob, pausing 500 ms
                            // before prompting with the caller's context.
                            globalScope.launch {
                                delay(500)
                                promptForGooglePlayRating(ctx)
                            }
                        }
                    }
                }
            } catch (ex: Exception) {
                _ratingUiState.value =
                    UiState.Fail(ex.message)
            }
        }
    }

    /**
     * Application context, used to post the cancel notification and read its string.
     */
    private val context get() = application.applicationContext


    fun addDriverToFavorite() {
        analytics.registerEvent(AnalyticsAppEventsNames.ADD_TO_FAVORITE_BUTTON)
        // Prefers the trip request's driver over the trip's driver; with neither loaded, only the
        // analytics event happens.
        val driverId = (tripRequest?.driver ?: trip?.driver)?.id ?: return
        viewModelScope.launch {

            _favorDriverUiState.value = FavoriteUiState.Loading
            // Keeps Loading on screen for at least 300 ms before the request.
            delay(300)
            when(val result = repository.addDriverToFavorite(driverId)){
                is Resource.Failure ->{
                    _favorDriverUiState.value = FavoriteUiState.FailAddingToFavorite
                }
                is Resource.Success ->{
                    _favorDriverUiState.value = FavoriteUiState.SuccessAddingToFavorite
                    // SuccessAddingToFavorite shows for 1.5 seconds before settling to IsFavorite.
                    delay(1500)
                    _favorDriverUiState.value = FavoriteUiState.IsFavorite

                }
            }
        }
    }

    fun removeDriverFromFavorite() {
        analytics.registerEvent(AnalyticsAppEventsNames.REMOVE_FROM_FAVORITE_BUTTON)
        // Same driver lookup and timing as addDriverToFavorite, ending at IsNotFavorite.
        val driverId = (tripRequest?.driver ?: trip?.driver)?.id ?: return
        viewModelScope.launch {
            _favorDriverUiState.value = FavoriteUiState.Loading
            delay(300)
            when(val result = repository.removeDriverFromFavorite(driverId)){
                is Resource.Failure ->{
                    _favorDriverUiState.value = FavoriteUiState.FailRemovingFromFavorite
                }
                is Resource.Success ->{
                    _favorDriverUiState.value = FavoriteUiState.SuccessRemovingFromFavorite
                    delay(1500)
                    _favorDriverUiState.value = FavoriteUiState.IsNotFavorite

                }

            }
        }
    }

    private fun isDriverFavorite(){
        // With neither a trip request nor a trip loaded, no check is made and the state is left
        // alone.
        val driverId = (tripRequest?.driver ?: trip?.driver)?.id
        driverId?.let { id ->
            viewModelScope.launch {
                // The prior state is saved so a failed check restores it instead of leaving
                // Loading.
                val previous = _favorDriverUiState.value
                _favorDriverUiState.value = FavoriteUiState.Loading
                when (val result = repository.isDriverFavorite(id)) {
                    is Resource.Failure -> {
                        _favorDriverUiState.value = previous
                    }
                    is Resource.Success -> {
                        if (result.value)
                            _favorDriverUiState.value = FavoriteUiState.IsFavorite
                        else
                            _favorDriverUiState.value = FavoriteUiState.IsNotFavorite
                    }
                }
            }
        }
    }

    /**
     * Cancels the trip request with the given reason after waiting delay milliseconds; the
     * parameter named delay hides kotlinx's delay, so the call below is fully qualified.
     */
    fun reportProblem(reason: String, delay: Long = 300) {
        analytics.registerEvent(AnalyticsAppEventsNames.REPORT_PROBLEM_SUBMIT)
        // Uses the loaded trip request, else the trip's own trip request.
        val tripRequestId = (tripRequest ?: trip?.tripRequest)?.id ?: return

        reportingJob?.cancel()
        reportingJob = viewModelScope.launch {
            _reportProblemUiState.value = ReportProblemUiState.OnReporting
            kotlinx.coroutines.delay(delay)
            // The cancel type is always "canceledTrip"; only the reason varies.
            val body = CancelTripBody("canceledTrip", reason)

            when (val result = repository.cancelTrip(tripRequestId, body)) {
                is Resource.Failure -> {
                    _reportProblemUiState.value = ReportProblemUiState.Fail
                }

                is Resource.Success -> {
                    _reportProblemUiState.value = ReportProblemUiState.SuccessReport
                }
            }
        }
    }


    fun blockDriver() {
        analytics.registerEvent(AnalyticsAppEventsNames.BLOCK_DRIVER_BUTTON)
        // Unlike the favorite actions, the fallback driver comes from the trip's trip request.
        val driverId = (tripRequest?.driver ?: trip?.tripRequest?.driver)?.id ?: return
        viewModelScope.launch {

            _blockUiState.value = BlockDriverUiState.OnBlocking
            delay(300)
            when(val result = repository.blockDriver(driverId)){
                is Resource.Failure ->{
                    _blockUiState.value = BlockDriverUiState.Fail()
                }
                is Resource.Success ->{
                    _blockUiState.value = BlockDriverUiState.Blocked
                }
            }
        }
    }

    fun unblockDriver() {
        analytics.registerEvent(AnalyticsAppEventsNames.UNBLOCK_DRIVER_BUTTON)
        val driverId = (tripRequest?.driver ?: trip?.tripRequest?.driver)?.id ?: return
        viewModelScope.launch {
            // Same 300 ms loading pause as blockDriver.
            _blockUiState.value = BlockDriverUiState.OnUnBlocking
            delay(300)
            when(val result = repository.unblockDriver(driverId)){
                is Resource.Failure ->{
                    _blockUiState.value = BlockDriverUiState.Fail()
                }
                is Resource.Success ->{
                    _blockUiState.value = BlockDriverUiState.UnBlocked
                }
            }
        }
    }

    fun setFavPopupDisplayed() {
        // Once saved, isFavPopupDisplayed returns true.
        _pref.saveFavPopupDisplayed(true)
    }

    fun registerCallDriverButton(){
        analytics.registerEvent(AnalyticsAppEventsNames.CALL_DRIVER_BUTTON)
    }

    fun registerReportProblemButton(){
        analytics.registerEvent(AnalyticsAppEventsNames.REPORT_PROBLEM_PAGE)
    }

}
