/*
 * Draws the home-screen map and a recenter button from state held by OnHomeViewModel. The view
 * model's current position sets the camera and a user marker. Each new nonzero position triggers a
 * nearby-driver request, and each returned driver gets a car marker. Tapping the button calls
 * getCurrentLocation. The resulting ActionUiState chooses between an icon and a spinner, and a
 * Success carrying a LatLng animates the camera and writes the position back into the view model's
 * state.
 */
package com.valdero.vtccustomer.ui.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.rememberCameraPositionState
import com.valdero.vtccustomer.R
import com.valdero.vtccustomer.ui.common.uiState.ActionUiState
import com.valdero.vtccustomer.ui.component.CircularProgress
import com.veldarex.arbincommon.extension.bitmapDescriptorFromVector

/**
 * Zoom level shared by the initial camera position, the first jump to a known position and the
 * animated move after a Success.
 */
private const val zoom = 13.8f

@Composable
fun MapView(viewModel: OnHomeViewModel) {
    val loadingCurrentPosi = remember { mutableStateOf(viewModel.loadingCurrentPosi) }
    val context = LocalContext.current

    val requestCurrentLocationUiState by viewModel.requestCurrentLocationUiState.collectAsState()

    val currentPosi = viewModel.currentPosition.value
    // Keyed on the position, so nearby drivers are requested again each time currentPosition holds
    // a new value. Both coordinates must be nonzero, so (0.0, 105.8) is skipped just like the
    // default (0.0, 0.0).
    LaunchedEffect(key1 = currentPosi) {
        if (currentPosi.latitude != 0.0 && currentPosi.longitude != 0.0) {
            viewModel.onEvent(
                OnHomeEvent.OnDriverNearBy(
                    currentPosi.latitude,
                    currentPosi.longitude
                )
            )
        }
    }

    // Hides the built-in zoom, toolbar and my-location controls; recentering goes through the
    // custom button below instead.
    var uiSettings by remember {
        mutableStateOf(
            MapUiSettings(
                zoomControlsEnabled = false,
                mapToolbarEnabled = false,
                myLocationButtonEnabled = false
            )
        )
    }
    val currentPositionRef = remember {
        mutableStateOf(viewModel.currentPosition)
    }
    val cameraPositionState = rememberCameraPositionState {
        position = CameraPosition.fromLatLngZoom(viewModel.currentPosition.value, zoom)
    }
    if (currentPositionRef.value.value.latitude != 0.0) {
        LaunchedEffect(Unit) {
            cameraPositionState.position =
                CameraPosition.fromLatLngZoom(currentPositionRef.value.value, zoom)
        }
    } else {
        // While the latitude is still zero, a dialog is shown for as long as the loading flag is
        // true.
        LoadingCurrentLocation(loadingCurrentPosi.value.value)
    }
    // Customize the map style and properties
    val mapStyle = context.resources.openRawResource(R.raw.harbin_map_style)
        .bufferedReader().use { it.readText() }
    // With no keys, remember builds MapProperties once, from the style text read during the first
    // composition.
    val mapProperties by remember {
        mutableStateOf(
            MapProperties(
                mapStyleOptions =
                MapStyleOptions(mapStyle)
            )
        )
    }

    Box(
        Modifier
            .fillMaxSize()
            .background(Color.White)
    ) {
        GoogleMap(
            modifier = Modifier
                .fillMaxSize(),
            cameraPositionState = cameraPositionState,
            properties = mapProperties,
            uiSettings = uiSettings
        ) {
            val personIcon = bitmapDescriptorFromVector(context, R.drawable.ic_my_location)
            Marker(
                state = MarkerState(position = viewModel.currentPosition.value),
                icon = personIcon
            )
            val icon = bitmapDescriptorFromVector(context, R.drawable.ic_car_circle)
            // A null list draws no car markers. Otherwise each entry gets one marker, and all of
            // them share one icon descriptor.
            viewModel.driversNearBy.value?.let {
                it.forEach { data ->
                    Marker(
                        state = MarkerState(
                            position = LatLng(
                                data.location.latitude,
                                data.location.longitude
                            )
                        ),
                        icon = icon
                    )
                }
            }

        }

        // Tapping anywhere in this circle calls getCurrentLocation, and its outcome comes back
        // through requestCurrentLocationUiState.
        Box(
            modifier = Modifier
                .padding(15.dp)
                .align(Alignment.BottomEnd)
                .background(Color.Transparent, CircleShape)
                .shadow(elevation = 15.dp, shape = CircleShape)
                .clickable(
                    onClick = viewModel::getCurrentLocation,
                )
        ) {
            Box(
                modifier = Modifier
                    .size(50.dp)
                    .background(Color.White)
            ) {
                // Error, Fail and null draw nothing, which leaves the 50 dp white box empty.
                when (requestCurrentLocationUiState) {
                    is ActionUiState.Error -> {
                    }

                    is ActionUiState.Fail -> {
                    }

                    ActionUiState.Idle -> {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_current_location),
                            contentDescription = "Localized description",
                            modifier = Modifier
                                .size(25.dp)
                                .align(Alignment.Center),
                            tint = colorResource(id = R.color.bluePrimary)
                        )
                    }

                    ActionUiState.Loading -> {
                        CircularProgress(
                            modifier = Modifier
                                .size(30.dp)
                                .align(Alignment.Center),
                            strokeWidth = 1.5.dp,
                            color = colorResource(id = R.color.bluePrimary)
                        )
                    }

                    is ActionUiState.Success -> {
                        (requestCurrentLocationUiState as ActionUiState.Success).data?.let {
                            // Success data that is not a LatLng skips the camera move, but the
                            // icon below is still shown.
                            if (it is LatLng) {
                                // Keyed on the target, so it starts once per Success result and
                                // not on each recomposition.
                                LaunchedEffect(it) {
                                    // animate suspends until the move ends. If the effect is
                                    // cancelled first, the write on the next line does not happen.
                                    cameraPositionState.animate(
                                        CameraUpdateFactory.newLatLngZoom(
                                            it,
                                            zoom
                                        )
                                    )
                                    currentPositionRef.value.value = it
                                }
                            }
                        }
                        // Same icon as Idle, so the button looks ready again after a successful
                        // request.
                        Icon(
                            painter = painterResource(id = R.drawable.ic_current_location),
                            contentDescription = "Localized description",
                            modifier = Modifier
                                .size(25.dp)
                                .align(Alignment.Center),
                            tint = colorResource(id = R.color.bluePrimary)
                        )
                    }

                    null -> {}
                }
            }
        }
    }
}

/**
 * Shows an empty Dialog while dialogState is true. Because onDismissRequest does nothing, back
 * presses and outside taps do not close it; it closes only when the caller passes false.
 */
@Composable
fun LoadingCurrentLocation(dialogState: Boolean) {
    if (dialogState) {
        Dialog(
            onDismissRequest = {
                // Do not dismiss on click outside
            }, content = {
            }
        )
    }
}
