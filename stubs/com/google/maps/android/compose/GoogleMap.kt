// Stand-in for maps-compose's GoogleMap, which needs Google Play services to draw: a plain map-coloured area
// that composes the map's content (markers, polylines) over it, placed where the camera puts them; a drag pans it.
package com.google.maps.android.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.google.android.gms.maps.model.LatLng

/** The camera of the GoogleMap whose content is being composed. */
internal val LocalCamera = staticCompositionLocalOf<CameraPositionState?> { null }

@Composable
fun GoogleMap(
    modifier: Modifier = Modifier,
    cameraPositionState: CameraPositionState = rememberCameraPositionState(),
    properties: MapProperties = MapProperties(),
    uiSettings: MapUiSettings = MapUiSettings(),
    content: (@Composable () -> Unit)? = null,
) {
    MapsSdk.install()
    cameraPositionState.density = LocalDensity.current.density
    Box(
        modifier
            .background(Color(0xFFE8E4DA))
            .onSizeChanged { cameraPositionState.mapSize = it }
            .pointerInput(cameraPositionState) {
                detectDragGestures(
                    onDragStart = { cameraPositionState.isMoving = true },
                    onDragEnd = { cameraPositionState.isMoving = false },
                    onDragCancel = { cameraPositionState.isMoving = false },
                ) { change, amount ->
                    change.consume()
                    cameraPositionState.drag(amount.x, amount.y)
                }
            }
            .semantics { contentDescription = "map" }
    ) {
        CompositionLocalProvider(LocalCamera provides cameraPositionState) { content?.invoke() }
    }
}

/** Where [latLng] falls on the map of [camera], in pixels from its top left corner. */
internal fun CameraPositionState.pixelOf(latLng: LatLng): Pair<Float, Float> {
    val (x, y) = MapsSdk.worldPixel(latLng, position.zoom, density)
    val (cx, cy) = MapsSdk.worldPixel(position.target, position.zoom, density)
    return (x - cx + mapSize.width / 2.0).toFloat() to (y - cy + mapSize.height / 2.0).toFloat()
}
