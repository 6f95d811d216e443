// Stand-in for maps-compose's Marker and MarkerState: the marker's icon drawn at its position on the stand-in map,
// with a content description "marker <lat>,<lng>" so that tests and the screen text can see it.
package com.google.maps.android.compose

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.layout
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.LatLng
import java.util.Locale
import kotlin.math.roundToInt

class MarkerState(position: LatLng = LatLng(0.0, 0.0)) {
    var position: LatLng by mutableStateOf(position)
}

@Composable
fun Marker(state: MarkerState = MarkerState(), icon: BitmapDescriptor? = null) {
    val camera = LocalCamera.current ?: return
    val description = String.format(Locale.ROOT, "marker %.5f,%.5f", state.position.latitude, state.position.longitude)
    // Anchored at the middle of the icon's bottom edge, as a marker is by default.
    val placed = Modifier
        .layout { measurable, constraints ->
            val p = measurable.measure(constraints.copy(minWidth = 0, minHeight = 0))
            val (x, y) = camera.pixelOf(state.position)
            layout(0, 0) { p.place((x - p.width / 2f).roundToInt(), (y - p.height).roundToInt()) }
        }
        .semantics { contentDescription = description }
    when (val image = MapsSdk.image(icon)) {
        is Bitmap -> Image(image.asImageBitmap(), contentDescription = null, modifier = placed)
        is Int -> Image(painterResource(image), contentDescription = null, modifier = placed)
        else -> Box(placed.size(14.dp).background(Color(0xFFEA4335), CircleShape))
    }
}
