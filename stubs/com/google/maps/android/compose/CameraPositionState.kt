// Stand-in for maps-compose's CameraPositionState (the maps-compose library draws nothing under Robolectric): it
// keeps the camera's position and applies the CameraUpdates that the app sends, reading them through MapsSdk.
package com.google.maps.android.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.IntSize
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.delay

class CameraPositionState(position: CameraPosition = CameraPosition(LatLng(0.0, 0.0), 0f, 0f, 0f)) {
    init {
        MapsSdk.install()
    }

    var position: CameraPosition by mutableStateOf(position)

    /** True while an animation of the camera runs or a finger drags the map. */
    var isMoving: Boolean by mutableStateOf(false)
        internal set

    /** The size of the map that shows this camera, once drawn, and its screen density. */
    internal var mapSize: IntSize by mutableStateOf(IntSize.Zero)
    internal var density: Float = 1f

    /** Pans the camera as a finger dragging the map by [dx], [dy] pixels does: the map's content follows the finger. */
    internal fun drag(dx: Float, dy: Float) {
        val (x, y) = MapsSdk.worldPixel(position.target, position.zoom, density)
        position = CameraPosition(MapsSdk.latLngAt(x - dx, y - dy, position.zoom, density), position.zoom, position.tilt, position.bearing)
    }

    /** Moves the camera as [update] says; [durationMs] of Int.MAX_VALUE is the map's default animation time. */
    suspend fun animate(update: CameraUpdate, durationMs: Int = Int.MAX_VALUE) {
        val target = MapsSdk.change(update).apply(position, mapSize.width, mapSize.height, density)
        isMoving = true
        try {
            position = target
            delay(if (durationMs == Int.MAX_VALUE) 300L else durationMs.toLong())
        } finally {
            isMoving = false
        }
    }
}

@Composable
fun rememberCameraPositionState(init: CameraPositionState.() -> Unit = {}): CameraPositionState =
    rememberSaveable(saver = Saver<CameraPositionState, CameraPosition>({ it.position }, { CameraPositionState(it) })) {
        CameraPositionState().apply(init)
    }
