/*
 * Lets the user pick a point by panning a map under a fixed center pin, then passes the camera's
 * center coordinate to the caller. One remembered camera state ties the pieces together. The map
 * moves it, and the pin reads whether it is moving. The location button animates it back to the
 * start point, and the confirm button reads its target. focus only selects which pair of pin
 * drawables is shown.
 */
package com.valdero.vtccustomer.ui.trip.tripRequest.create

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.rememberCameraPositionState
import com.valdero.vtccustomer.R
import com.valdero.vtccustomer.ui.common.LocalCoroutineScope
import com.valdero.vtccustomer.ui.common.fixedNavigationBarsPadding
import com.valdero.vtccustomer.ui.component.TopShadow
import com.valdero.vtccustomer.ui.component.buttons.BackButton
import com.valdero.vtccustomer.ui.component.buttons.LocationButton
import com.valdero.vtccustomer.ui.component.map.MapView
import kotlinx.coroutines.launch

/**
 * onConfirm receives the camera center at tap time, so a tap while the map is still moving reports
 * that point, not a settled one.
 */
@Composable
fun SetOnTheMapScreen(
    focus: FocusField,
    defaultPosition: LatLng?,
    popBack: () -> Unit,
    onConfirm: (LatLng) -> Unit,
) {
    // The scope comes from a composition local because animate is a suspend call and button click
    // handlers are not coroutines.
    val scope = LocalCoroutineScope.current
    // Fixed map center used when no position is given; the camera then starts zoomed out
    val defaultLatLong = defaultPosition ?: LatLng(36.76, 3.07)

    // The initializer runs only when the state is first created, so later changes to
    // defaultPosition do not move the camera.
    val cameraPositionState = rememberCameraPositionState {
        // A given position starts at zoom 15 for street-level picking; a null position starts at
        // zoom 4 over the fallback center.
        this.position = CameraPosition.fromLatLngZoom(defaultLatLong, if (defaultPosition != null) 15f else 4f)
    }

    Column(
        modifier = Modifier
            .background(Color.White)
            .fixedNavigationBarsPadding()
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1f) gives the map all the height left after the bottom confirm area is measured.
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            MapView(cameraPositionState = cameraPositionState)

            // The pin sits at the box center, which is the camera target, so it marks exactly the
            // point that confirm reports.
            Image(
                painter = if (focus == FocusField.DROP_OFF) {
                    // isMoving is observable state, so the pin switches to its edit drawable
                    // during a pan and back once the camera stops.
                    if (cameraPositionState.isMoving) painterResource(R.drawable.ic_edit_destination_location)
                    else painterResource(R.drawable.ic_destination_location)
                } else {
                    if (cameraPositionState.isMoving) painterResource(R.drawable.ic_edit_source_location)
                    else painterResource(R.drawable.ic_source_location)
                },
                contentDescription = null,
                modifier = Modifier.align(Alignment.Center)
            )

            // This recenters on defaultLatLong at zoom 15 with no tilt or bearing, even when
            // defaultPosition was null, so it zooms into the fallback point.
            LocationButton(
                onClick = {
                    scope.launch {
                        cameraPositionState.animate(
                            CameraUpdateFactory.newCameraPosition(CameraPosition(defaultLatLong, 15f, 0f, 0f))
                        )
                    }
                },
                modifier = Modifier
                    .padding(16.dp)
                    .align(Alignment.BottomEnd)
            )

            BackButton(
                onClick = { popBack() },
                modifier = Modifier
                    .padding(16.dp)
                    .align(Alignment.BottomStart)
            )

            // The shadow is drawn at the map's bottom edge, just above the confirm area.
            TopShadow(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
            )
        }

        Box(
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(16.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Button(
                onClick = { onConfirm(cameraPositionState.position.target) },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(58.dp)
                    .align(Alignment.Center),
                elevation = ButtonDefaults.elevation(1.dp),
                shape = RoundedCornerShape(16.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = colorResource(id = R.color.redFavorite)
                )
            ) { confirmButtonContent() }
        }
    }

}
