/*
 * Shows a trip that is under way: a map with pickup, drop-off and driver markers and the route
 * line, and below it a panel that follows the trip's status. TripFlowScreen registers a lifecycle
 * observer bound to the view model and hands off to Body. Body collects the view model's state
 * flows and rebuilds the marker list and panel on every recomposition. When the trip ends it swaps
 * the driver panel for a rating card, and it keeps the rating, report-problem and favourite sheets
 * composed all the time so coroutines can show or hide them. Rejected or expired trips show a
 * dialog and call onBack after five seconds.
 */
package com.valdero.vtccustomer.ui.trip.tripFlow

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Button
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel

import com.veldarex.arbincommon.extension.openDialer
import com.veldarex.arbincommon.utils.decodePolyline
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.rememberCameraPositionState
import com.valdero.vtccustomer.R
import com.valdero.vtccustomer.data.responses.Driver
import com.valdero.vtccustomer.model.Trip
import com.valdero.vtccustomer.model.TripRequest
import com.valdero.vtccustomer.ui.common.fixedNavigationBarsPadding
import com.valdero.vtccustomer.ui.common.fixedStatusBarsPadding
import com.valdero.vtccustomer.ui.common.uiState.UiState
import com.valdero.vtccustomer.ui.component.AxaAssurance
import com.valdero.vtccustomer.ui.component.CarInfoItem
import com.valdero.vtccustomer.ui.component.CircularProgress
import com.valdero.vtccustomer.ui.component.EstimatedPrice
import com.valdero.vtccustomer.ui.component.ProfileItem
import com.valdero.vtccustomer.ui.component.ReportProblemButton
import com.valdero.vtccustomer.ui.component.TopShadow
import com.valdero.vtccustomer.ui.component.map.MapView
import com.valdero.vtccustomer.ui.component.map.MarkerPosition
import com.valdero.vtccustomer.ui.component.reportProblem.ReportProblemScreen

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun TripFlowScreen(
    onBack: () -> Unit,
    tripRequestId: Int,
    tripStatus: String,
    cameraPositionState: CameraPositionState = rememberCameraPositionState(),
    coroutineScope: CoroutineScope,
    onViewImage: (String) -> Unit,
    viewModel: TripFlowViewModel = hiltViewModel()
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // The effect is keyed only on lifecycleOwner, so a new tripStatus or tripRequestId passed
    // while the same owner stays in place does not rebuild the observer.
    DisposableEffect(
        key1 = lifecycleOwner, effect = {
            val observer = TripFlowObserver(tripStatus, viewModel, tripRequestId)

            lifecycleOwner.lifecycle.addObserver(observer)

            onDispose {
                // Removing the observer on dispose keeps the old lifecycle from holding the view
                // model, and stops two observers being registered when the owner changes.
                lifecycleOwner.lifecycle.removeObserver(observer)
            }
        }
    )
    // Body gets the view model and the caller's camera state and scope directly; it never sees
    // tripRequestId or tripStatus, which only reach the observer.
    Body(
        model = viewModel,
        state = cameraPositionState,
        scope = coroutineScope,
        onViewImage = onViewImage,
        onBack = onBack
    )
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun Body(
    model: TripFlowViewModel,
    state: CameraPositionState,
    scope: CoroutineScope,
    onViewImage: (String) -> Unit,
    onBack: () -> Unit
) {
    // collectAsState with no initial value reads each StateFlow's current value, so every emission
    // recomposes Body and rebuilds the markers and panel below.
    val uiState = model.uiState.collectAsState()
    val tripFlowUiState = model.tripFlowUiState.collectAsState()
    val ratingUiState = model.ratingUiState.collectAsState()
    val reportProblemUiState = model.reportProblemUiState.collectAsState()
    val trackDriverUiState = model.trackDriverUiState.collectAsState()
    val context = LocalContext.current

    // Holds the status text from the last matching branch of the when below; a TripCanceled status
    // leaves the previous text in place.
    val title = remember {
        mutableStateOf("")
    }
    // Defaults to five stars until onRating from the rating card replaces it; rateTrip later reads
    // whatever value is held here.
    var rating by remember { mutableStateOf(5) }
    val showInvalidDriver = remember {
        mutableStateOf(false)
    }

    val showTripExpired = remember {
        mutableStateOf(false)
    }
    // All three sheets start hidden and skip the half-expanded stop, so a show() call opens each
    // one fully in one step.
    val ratingSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true,
    )

    val reportProblemSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true,
    )

    val favPopupSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true,
    )
    val isBlurBackground = remember {
        mutableStateOf(false)
    }

    // Not remembered, so the list is rebuilt empty on each recomposition and then filled in order:
    // pickup, drop-off, then the driver's car if a position update is present.
    val markerPositions = ArrayList<MarkerPosition>()

    val polylinePoints = remember {
        mutableStateOf<List<LatLng>?>(null)
    }

    val isFavPopupDisplayed = remember {
        // Seeded once from the view model, so the favourite popup is not offered again once it has
        // been shown.
        mutableStateOf(model.isFavPopupDisplayed())
    }

    uiState.value?.let { ui ->
        if (ui is UiState.Success) {
            // A TripRequest is used as is, while a Trip gives its nested tripRequest; any other
            // success payload adds no markers and moves no camera.
            val data = when (ui.data) {
                is TripRequest -> ui.data
                is Trip -> ui.data.tripRequest
                else -> null
            }
            if (data != null) {
                markerPositions.add(
                    MarkerPosition(
                        lat = data.pickupLocation.latitude,
                        long = data.pickupLocation.longitude,
                        icon = R.drawable.ic_edit_source_location
                    )
                )

                markerPositions.add(
                    MarkerPosition(
                        lat = data.dropOffLocation.latitude,
                        long = data.dropOffLocation.longitude,
                        icon = R.drawable.ic_edit_destination_location
                    )
                )
                // The decoded list replaces the route line only when the route's polyline map has
                // a points entry; if it does not, the earlier value stays, and null draws no line
                // because MapView gets an empty list.
                data.route?.polyline?.get("points")?.let {
                    polylinePoints.value = decodePolyline(it)
                }

                // Keyed on Unit, so the camera fits the markers once, the first time this branch
                // is composed, and not on later updates. The effect starts after composition, so
                // the list it reads can also hold the driver marker added further down.
                LaunchedEffect(Unit) {
                    val latLngBounds = LatLngBounds.Builder()
                    markerPositions.forEach {
                        latLngBounds.include(LatLng(it.lat, it.long))
                    }
                    if (markerPositions.isNotEmpty()) {
                        // The 50 is the padding in pixels between the bounds and the map edge. The
                        // isNotEmpty check matters because building empty bounds throws, but on
                        // this path pickup and drop-off are always in the list.
                        val cu =
                            CameraUpdateFactory.newLatLngBounds(latLngBounds.build(), 50)
                        state.animate(
                            cu
                        )
                    }
                }
            }
        }
    }

    // A driver position only adds a third marker for this pass; the next recomposition without an
    // Update state drops it again.
    trackDriverUiState.value?.let { data ->
        if (data is TrackDriverUiState.Update) {
            markerPositions.add(
                MarkerPosition(
                    lat = data.lat,
                    long = data.long,
                    icon = R.drawable.ic_car_circle
                )
            )
            scope.launch {
                val latLngBounds = LatLngBounds.Builder()
                markerPositions.forEach {
                    latLngBounds.include(LatLng(it.lat, it.long))
                }
            }
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .blur(if (isBlurBackground.value) 5.dp else 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // The weight makes the map take all height left after the insurance banner and bottom
        // panel, and animateContentSize eases the change as the panel grows or shrinks.
        Box(
            modifier = Modifier
                .weight(1f)
                .animateContentSize(),
            contentAlignment = Alignment.TopStart
        ) {

            MapView(
                cameraPositionState = state,
                markerPositionList = markerPositions,
                points = polylinePoints.value ?: emptyList()
            )

            // The shadow sits at the bottom edge of the map, where it meets the panel below.
            TopShadow(modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .align(Alignment.BottomCenter))

            /**
             * This button layer on top of the map view
             */
            ReportProblemButton(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .fixedStatusBarsPadding(),
                onClick = {
                    scope.launch {
                        // Runs in the caller's scope because the click handler is not a coroutine
                        // and showing a modal sheet suspends.
                        showReportProblemSheet(
                            reportProblemSheetState,
                            model,
                        )
                    }
                }
            )
        }

        AxaAssurance()

        // A plain local that resets to false on every pass; only a completed trip with a driver
        // sets it true, which hides the live driver panel so the rating card replaces it.
        var isInViewState = false
        /**
         * Step 1 detects trip status
         */
        when (tripFlowUiState.value) {
            TripFlowUiState.ArrivedToPickup -> {
                title.value = stringResource(id = R.string.arrived_to_pickup)
            }

            TripFlowUiState.AwaitingPickup -> {
                title.value = stringResource(id = R.string.awaiting_pickup)
            }

            TripFlowUiState.TripCanceled -> {}
            TripFlowUiState.InTripToDestination -> {
                title.value = stringResource(id = R.string.in_trip_to_destination)
            }

            is TripFlowUiState.TripCompleted -> {
                // Both values are assigned on every branch: the final price and driver come from a
                // TripRequest or from a Trip. Any other payload gives 0.0 and no driver, so no
                // rating card shows and the live panel is drawn instead.
                val price: Double
                val driver: Driver?

                val d = (tripFlowUiState.value as TripFlowUiState.TripCompleted).data
                when (d) {
                    is TripRequest -> {
                        price = d.finalPrice
                        driver = d.driver
                    }

                    is Trip -> {
                        price = d.tripRequest.finalPrice
                        driver = d.driver
                    }

                    else -> {
                        price = 0.0
                        driver = null
                    }
                }

                driver?.let {
                    /**
                     * Step 2 shows rating card and display rating bottom sheet
                     */
                    RateReview(driver = it,
                        estimatedPrice = price,
                        favorDriverUiState = model.favorDriverUiState,
                        blockUiState = model.blockUiState,
                        onViewImage = onViewImage,
                        onRating = {
                            rating = it
                            scope.launch {
                                // The chosen star count is stored first, so the rating sheet
                                // opened here and the later rateTrip call both use it.
                                showSheetAfterDelay(ratingSheetState)
                            }
                        },
                        onBlock = model::blockDriver,
                        onUnBlock = model::unblockDriver,
                        addToFavorite = model::addDriverToFavorite,
                        removeFromFavorite = model::removeDriverFromFavorite
                    )

                    // Runs once when the rating card first appears. If the popup was already shown
                    // it exits at once; otherwise it waits one second, opens the favourite sheet
                    // and records in the view model that it has been shown.
                    LaunchedEffect(key1 = Unit, block = {
                        if (isFavPopupDisplayed.value) return@LaunchedEffect
                        delay(1_000)
                        favPopupSheetState.show()
                        model.setFavPopupDisplayed()
                    })
                    isInViewState = true
                }
            }

            TripFlowUiState.TripRejected -> {
                /**
                 * Step 0 checks if trip is already taken or rejected
                 */
                showInvalidDriver.value = true
                // Keyed on Unit, so the five-second timer starts once and is not restarted by
                // later recompositions while the status stays rejected; after it the screen leaves
                // by itself even if the dialog is not dismissed.
                LaunchedEffect(key1 = Unit, block = {
                    delay(5_000)
                    onBack()
                })
            }

            TripFlowUiState.TripRequestExpired -> {
                /**
                 * Step 0 checks if the trip request has expired
                 */
                showTripExpired.value = true
                LaunchedEffect(key1 = Unit, block = {
                    delay(5_000)
                    onBack()
                })
            }

            null -> {}
            else -> {}
        }

        if (!isInViewState) {
            // Used only when no rating card is showing. Error and Fail both show the retry panel,
            // Loading shows the spinner, and Success shows the driver card when a driver is
            // assigned and nothing when it is not.
            when (val data = uiState.value) {
                is UiState.Error, is UiState.Fail -> {
                    Fail(onCancel = onBack)
                }

                UiState.Loading -> {
                    Loading()
                }

                is UiState.Success -> {
                    when (val trip = data.data) {
                        is TripRequest -> {
                            // The card uses the request's final price and the current title; the
                            // call lambda ignores the string passed to onCall and only tells the
                            // view model that the call button was pressed.
                            trip.driver?.let {
                                Success(
                                    driver = it,
                                    estimatedPrice = trip.finalPrice,
                                    title.value,
                                    onViewImage,
                                    onCall = {
                                        model.registerCallDriverButton()
                                    }
                                )
                            }
                        }

                        is Trip -> {
                            trip.driver?.let {
                                Success(
                                    driver = it,
                                    estimatedPrice = trip.tripRequest.finalPrice,
                                    title.value,
                                    onViewImage,
                                    onCall = {
                                        model.registerCallDriverButton()
                                    }
                                )
                            }
                        }

                        else -> LaunchedEffect(key1 = Unit, block = {
                            onBack()
                        })
                    }
                }

                null -> {}
                else -> {}
            }
        }
    }

    // Kept in the composition at all times; ratingSheetState alone decides whether it shows, and
    // onHome sends the held star count with the written review.
    CompletionScreen(
        sheetState = ratingSheetState,
        state = ratingUiState.value,
        onHome = { review ->
            model.rateTrip(rating, review, context)
        },
        onFinish = onBack
    )

    ReportProblemScreen(
        sheetState = reportProblemSheetState,
        uiState = reportProblemUiState.value,
        enableCancel = (tripFlowUiState.value is TripFlowUiState.AwaitingPickup || tripFlowUiState.value is TripFlowUiState.ArrivedToPickup),
        onCancel = { model.reportProblem(it) },
        canceled = {
            scope.launch {
                // The sheet is hidden before leaving so the screen does not go back with a modal
                // still open.
                hideReportProblemThenBack(reportProblemBottomSheetState = reportProblemSheetState, onBack = onBack)
            }
        },
        onCallService = {
            openDialer(context, model.getHelpCenterPhone())
        }
    )

    // Set from the TripRejected branch above and never cleared here, so the dialog stays up until
    // onBack takes the screen away.
    if (showInvalidDriver.value) {
        /**
         * Step 1.2 displays Dialog showing driver is invalid
         */
        AlertDriverRejected(onBack)
    }

    if (showTripExpired.value) {
        /**
         * Step 1.2 displays Dialog showing the trip request has expired
         */
        AlertTripExpired(onBack)
    }

    // Remembered with the state object as key, so FavPopup gets the same lambda on each
    // recomposition; it blurs the whole content column by 5 dp while the popup is expanded.
    val onShowBlur = remember(
        isBlurBackground
    ) {
        {
            isBlurBackground.value = true
        }
    }
    val onHideBlur = remember(
        isBlurBackground
    ) {
        {
            isBlurBackground.value = false
        }
    }
    FavPopup(
        sheetState = favPopupSheetState,
        context = context,
        onExpanded = onShowBlur,
        onHidden = onHideBlur,
    ) {
        // The popup's dismiss action gets both the local shown flag and the sheet state, so it can
        // hide the sheet from a coroutine.
        scope.launch {
            hideFavPopup(isFavPopupDisplayed, favPopupSheetState)
        }
    }
}

/**
 * Driver panel shown while the trip is live, with the status title, driver profile with a call
 * option, price and car details spaced 25 dp apart. The price is passed through untyped to
 * EstimatedPrice.
 */
@Composable
private fun Success(
    driver: Driver,
    estimatedPrice: Any,
    title: String,
    onViewImage: (String) -> Unit,
    onCall: (String) -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentSize()
            .animateContentSize(),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(20.dp)
                .fixedNavigationBarsPadding(),
            verticalArrangement = Arrangement.spacedBy(25.dp),
            horizontalAlignment = Alignment.Start,
        ) {

            // The text fades or slides to a new status only when the title string changes; the
            // same title keeps its Text without a transition.
            AnimatedContent(
                targetState = title,
                transitionSpec = { successContentTransform() },
            ) {
                Text(text = it, fontSize = 18.sp, color = Color(0xFF505050))
            }

            ProfileItem(
                driver = driver,
                onImageClick = onViewImage,
                callOption = true,
                onCall = onCall
            )

            EstimatedPrice(price = estimatedPrice)

            // Missing car name, licence plate or car image become empty strings, so the card still
            // draws when the driver's extra data is absent.
            CarInfoItem(
                carName = driver.carName.orEmpty(),
                regNumber = driver.extraData?.licensePlate.orEmpty(),
                image = driver.carImage.orEmpty(),
                onImageClick = onViewImage
            )
        }
    }
}

@Composable
private fun Loading() {
    // The fixed 270 dp height matches the error panel, so switching between loading and failure
    // does not change the map's share of the screen.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(270.dp)
            .fixedNavigationBarsPadding()
            .background(Color.White),
        contentAlignment = Alignment.TopStart
    ) {
        CircularProgress(
            modifier = Modifier
                .align(Alignment.Center),
            color = Color.Black
        )
    }
}

@Composable
private fun Fail(
    message: String = stringResource(id = R.string.ride_history_somthing_went_wrong),
    onCancel: () -> Unit

) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(270.dp)
            .fixedNavigationBarsPadding()
            .background(Color.White),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            Text(message)
            Spacer(modifier = Modifier.height(10.dp))
            // The button carries the cancel-trip label but only runs onCancel, which the screen
            // wires to onBack.
            Button(onClick = onCancel) {
                Text(stringResource(id = R.string.request_driver_cancel_trip))
            }
        }
    }
}
