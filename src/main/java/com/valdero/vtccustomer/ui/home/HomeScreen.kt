/*
 * Builds the home screen: a map with a menu button fills the space above a bottom panel, and the
 * panel switches on the view model's `uiState` between a retry view, a loading view and the trip
 * request content. Location setup runs as a chain. Each ON_START launches the fine location
 * permission request. On a grant, the code checks GPS availability, which can launch the settings
 * resolution launcher, and then calls `handshake`, `getCurrentLocation` and `getVouchers`. On a
 * denial it navigates to "onBoarding". One bottom sheet state is shared by the menu, reservation
 * and voucher sheets and by `HomeModalBottomContent`. `model.uiEvent` is handed to
 * `HomeEventCollector` together with the snackbar and that sheet state.
 */
package com.valdero.vtccustomer.ui.home

import android.Manifest
import android.app.Activity.RESULT_OK
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.veldarex.arbincommon.extension.toJson
import com.google.accompanist.insets.navigationBarsWithImePadding
import com.valdero.vtccustomer.R
import com.valdero.vtccustomer.ui.common.LocalCountry
import com.valdero.vtccustomer.ui.common.fixedNavigationBarsPadding
import com.valdero.vtccustomer.ui.common.fixedStatusBarsPadding
import com.valdero.vtccustomer.ui.common.uiState.UiState
import com.valdero.vtccustomer.ui.component.FailedView
import com.valdero.vtccustomer.ui.component.LoadingView
import com.valdero.vtccustomer.ui.component.TopShadow
import com.valdero.vtccustomer.ui.home.voucher.VoucherSelector
import com.valdero.vtccustomer.ui.trip.TripeRequestSections
import com.valdero.vtccustomer.ui.trip.tripRequest.create.TripRequestType
import com.valdero.vtccustomer.utils.UiEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun HomeScreen(
    onNavigate: (UiEvent.Navigate) -> Unit,
    scope: CoroutineScope,
    onBack: () -> Unit,
    model: OnHomeViewModel = hiltViewModel(),
) {
    // Declared before `permissionLauncher` because the permission callback launches it. Only
    // `RESULT_OK` re-runs the location, handshake and voucher calls; a cancelled or failed
    // settings request does nothing here.
    val settingResultRequest =
        rememberLauncherForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                model.apply {
                    getCurrentLocation()
                    handshake()
                    getVouchers()
                }
            }
        }

    // Each `collectAsState` turns a view model flow into Compose state, so reading `.value` below
    // recomposes the screen when the flow emits.
    val uiState = model.uiState.collectAsState()
    val vouchers = model.vouchers.collectAsState()
    val voucher = model.selectedVoucher.collectAsState()
    val context = LocalContext.current
    val lifeCycleOwner = LocalLifecycleOwner.current
    // Kept with `remember`, not `rememberSaveable`, so the logout dialog closes if the activity is
    // recreated.
    val logoutConfirmation = remember { mutableStateOf(false) }
    // `skipHalfExpanded` makes the sheet go straight between hidden and fully expanded.
    val sheetStateMenu = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true,
    )
    val snackbarState = remember { SnackbarHostState() }

    // Keyed on `Unit`, so the deep link is checked once each time the screen enters composition,
    // not on recomposition.
    LaunchedEffect(Unit) {
        model.checkDeepLink(context)
    }

    val permissionLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) {
                // The lambda gets what the `StartIntentSenderForResult` contract takes and
                // launches it, so the result comes back through `settingResultRequest`.
                model.checkGpsAvailability { settingResultRequest.launch(it) }
                model.apply {
                    handshake()
                    getCurrentLocation()
                    getVouchers()
                }
            } else {
                // A denial sends the user away from home rather than leaving the map without
                // location.
                onNavigate(UiEvent.Navigate("onBoarding"))
            }
        }

    // Keyed on the lifecycle owner, so the observer is added again if the owner changes. Because
    // ON_START repeats on every return to the foreground, the grant branch calls `handshake`,
    // `getCurrentLocation` and `getVouchers` again each time.
    DisposableEffect(lifeCycleOwner) {
        // Ask for the location permission whenever the screen comes to the foreground
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_START) {
                permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
            }
        }
        lifeCycleOwner.lifecycle.addObserver(observer)

        // Removing the observer stops later ON_START events from launching the permission request
        // after the screen has left composition.
        onDispose {
            lifeCycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // `collect` suspends for as long as the screen is composed and is cancelled when it leaves.
    // Keying on `true` keeps it from restarting on recomposition.
    LaunchedEffect(true) {
        model.uiEvent.collect(HomeEventCollector(snackbarState, model, onNavigate, scope, sheetStateMenu))
    }

    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.bluePrimary)),
        ) {
            // `weight(1f)` gives the map whatever height the bottom panel leaves free, and
            // `animateContentSize` animates the map as the panel grows or shrinks between states.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .animateContentSize()
                    .weight(1f),
            ) {
                MapView(model)
                // Sheet show and hide calls suspend, so the click launches them in the caller's
                // `scope` instead of running inline.
                HomeButton(modifier = Modifier.align(Alignment.BottomStart)) {
                    scope.launch {
                        showHomeMenuSheet(model, sheetStateMenu)
                    }
                }
                TopShadow(modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .align(alignment = Alignment.BottomCenter))
            }

            Box(
                modifier = Modifier
                    .wrapContentSize()
                    .animateContentSize(),
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                ) {
                    // `Error` and `Fail` share one view whose retry calls `handshake` again. A
                    // null state draws nothing, and `Loading` reserves a fixed 200dp.
                    when (val curState = uiState.value) {
                        is UiState.Error, is UiState.Fail -> {
                            FailedView(
                                retry = model::handshake,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .wrapContentHeight()
                                    .fixedNavigationBarsPadding(),
                                whiteTheme = true,
                            )
                        }
                        null -> Unit
                        UiState.Loading -> {
                            LoadingView(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(200.dp)
                                    .fixedNavigationBarsPadding()
                                    .background(colorResource(id = R.color.bluePrimary)),
                            )
                        }
                        is UiState.Success -> {
                            // Runs during composition of the success branch, so every
                            // recomposition with a non-null country writes it into the
                            // `LocalCountry` holder.
                            model.country?.let { LocalCountry.current.value = it }

                            // The route is built from the trip creation route, the IMMEDIATE type
                            // and the selected voucher's name. For example, a voucher named
                            // `SPRING` gives `<route>/<immediate>?voucher=SPRING`, and with no
                            // voucher the `voucher` parameter is left empty. `profileName` is the
                            // success data's `toString()`.
                            RequestContent(
                                onOpen = {
                                    onNavigate(
                                        UiEvent.Navigate(
                                            "${TripeRequestSections.TripRequestCreation.route}/${TripRequestType.IMMEDIATE.value}?voucher=${voucher.value?.name ?: ""}"
                                        )
                                    )
                                },
                                onReservation = {
                                    scope.launch {
                                        showReservationSheet(model, sheetStateMenu)
                                    }
                                },
                                profileName = curState.data.toString(),
                                lastTrip = model.lastTrip.value?.address,
                                onClickLastTrip = {
                                    val lastTripJason = model.lastTrip.value?.toJson()?.let { Uri.encode(it) }
                                    onNavigate(
                                        UiEvent.Navigate(
                                            "${TripeRequestSections.TripRequestCreation.route}/${TripRequestType.IMMEDIATE.value}" + "?dropOff=${lastTripJason}&voucher=${voucher.value?.name ?: ""}"
                                        )
                                    )
                                }
                            )
                        }
                    }
                }
            }
        }

        // The snackbar host is layered over the column inside the outer Box.
        // `navigationBarsWithImePadding` keeps it above both the navigation bar and the keyboard.
        Box(modifier = Modifier.fillMaxSize(),
            content = {
                SnackbarHost(
                    hostState = snackbarState,
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .navigationBarsWithImePadding()
                )
            }
        )
    }

    // The sheet content and the voucher chip are emitted as a sibling of the first Box, outside
    // it. The chip reads `isFixed` as true and its amount as 0.0 when no voucher is selected. Its
    // colours swap on one test: with the vouchers list null or empty and none selected, `isEmpty()
    // != false` is true, so the chip is white with voucher-coloured content. With two vouchers and
    // none selected, the test is false and the chip uses the voucher colour with white content.
    Box(modifier = Modifier.fillMaxSize(),
        content = {
            HomeModalBottomContent(
                viewModel = model,
                onNavigate = onNavigate,
                stateAction = model.sheetState.value,
                modalSheetState = sheetStateMenu,
                vouchers = vouchers,
                voucher = voucher.value,
                onLogout = {
                    scope.launch {
                        // `hide()` suspends until the sheet has closed, so the dialog opens only
                        // after the sheet animation ends.
                        sheetStateMenu.hide()
                        logoutConfirmation.value = true
                    }
                },
                onClose = {
                    scope.launch { sheetStateMenu.hide() }
                },
            )
            VoucherSelector(
                modifier = Modifier
                    .fixedStatusBarsPadding()
                    .align(Alignment.TopEnd),
                isFixed = voucher.value?.isFixed ?: true,
                activated = voucher.value != null,
                value = voucher.value?.amountInUnit ?: 0.0,
                bgColor = if (vouchers.value?.isEmpty() != false && voucher.value == null) Color.White else colorResource(
                    id = R.color.voucherColor),
                contentColor = if (vouchers.value?.isEmpty() != false && voucher.value == null) colorResource(id = R.color.voucherColor) else Color.White,
                onClick = {
                    scope.launch {
                        // Uses the same sheet state as the menu and reservation sheets, so only
                        // one of them can be open at a time.
                        showVoucherSheet(model, sheetStateMenu)
                    }
                }
            )
        }
    )

    // The dialog stays while the flag is true. Dismissing it clears the flag, and confirming
    // leaves the flag set.
    if (logoutConfirmation.value) {
        LogoutConfirmation(
            onConfirm = {
                scope.launch {
                    // `logoutThenBack` suspends, so it runs in the caller's `scope` and receives
                    // `onBack`.
                    logoutThenBack(model, onBack)
                }
            },
            onDismiss = { logoutConfirmation.value = false }
        )
    }
}

/**
 * Both the No button and an outside tap or back press call `onDismiss`. `usePlatformDefaultWidth =
 * false` lets the card span the window width apart from its margins.
 */
@Composable
private fun LogoutConfirmation(onConfirm: () -> Unit, onDismiss: () -> Unit) {
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(dismissOnClickOutside = true,
            usePlatformDefaultWidth = false)
    ) {
        // Padding order matters here: the first 20dp horizontal padding sits outside the clip and
        // background as a margin, and the 16dp padding after them pads the content inside the
        // card.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .wrapContentHeight()
                .clip(RoundedCornerShape(16.dp))
                .background(MaterialTheme.colors.surface)
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Together with `spacedBy(20.dp)` this places the message 30dp below the card's top
            // edge.
            Spacer(modifier = Modifier.height(10.dp))
            Text(
                text = stringResource(R.string.logout_msg),
                color = Color.Black,
                fontSize = 16.sp,
                fontWeight = FontWeight.W400
            )
            Row(
                verticalAlignment = Alignment.Top,
            ) {
                // The weighted spacer pushes both buttons to the end of the row, with No before
                // Yes, and their labels come from the platform's own strings.
                Spacer(modifier = Modifier.weight(1f))
                TextButton(
                    onClick = onDismiss,
                    content = { Text(text = stringResource(android.R.string.no)) }
                )
                Spacer(modifier = Modifier.width(5.dp))
                TextButton(onClick = onConfirm, content = { Text(text = stringResource(android.R.string.yes)) })
            }
        }
    }
}
