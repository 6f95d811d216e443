/*
 * Draws a Google Map that fills its container over a white backdrop, styled from a raw resource
 * read as the map style. The camera is driven by the caller's CameraPositionState. One marker with
 * a vector-based icon is placed for each MarkerPosition, and a single polyline is drawn through
 * the given points.
 */
package com.valdero.vtccustomer.ui.component.map

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext

import com.veldarex.arbincommon.extension.bitmapDescriptorFromVector
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.Polyline
import com.valdero.vtccustomer.R

const val zoom = 12f

@Composable
fun MapView(
    modifier: Modifier = Modifier,
    cameraPositionState: CameraPositionState,
    markerPositionList: List<MarkerPosition> = listOf(),
    zoomControlsEnabled: Boolean = true,
    points: List<LatLng> = emptyList()
) {
    val context = LocalContext.current
    // Zoom controls follow the caller's flag, while the map toolbar is always on and the
    // my-location button always hidden.
    val mapUiSettings = MapUiSettings(
        zoomControlsEnabled = zoomControlsEnabled,
        mapToolbarEnabled = true,
        myLocationButtonEnabled = false
    )

    // The style resource is read in full on every recomposition, because it is not remembered. use
    // closes the reader even if readText throws.
    val mapProperties = MapProperties(mapStyleOptions = MapStyleOptions(
        context
            .resources
            .openRawResource(R.raw.harbin_map_style)
            .bufferedReader()
            .use { it.readText() })
    )

    Box(modifier = modifier
        .fillMaxSize()
        .background(Color.White)
    ) {
        GoogleMap(
            modifier = Modifier
                .fillMaxSize(),
            properties = mapProperties,
            cameraPositionState = cameraPositionState,
            uiSettings = mapUiSettings,
        ) {
            // Each composition builds a fresh MarkerState from the entry's lat and long, so
            // markers follow the list as it changes. The icon is converted from the vector
            // resource id in it.icon.
            markerPositionList.forEach {
                Marker(
                    state = MarkerState(
                        position = LatLng(
                            it.lat,
                            it.long
                        )
                    ),
                    icon = context.bitmapDescriptorFromVector(it.icon)
                )
            }
            // With the default empty points list, the polyline has no vertices and draws nothing.
            Polyline(
                points = points
            )
        }
    }
}
