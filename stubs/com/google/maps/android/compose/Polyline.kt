// Stand-in for maps-compose's Polyline: the line drawn through its points on the stand-in map, with a content
// description "polyline of <n> points".
package com.google.maps.android.compose

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.google.android.gms.maps.model.LatLng

@Composable
fun Polyline(points: List<LatLng>) {
    val camera = LocalCamera.current ?: return
    if (points.isEmpty()) return
    Canvas(Modifier.fillMaxSize().semantics { contentDescription = "polyline of ${points.size} points" }) {
        val path = Path()
        points.forEachIndexed { i, point ->
            val (x, y) = camera.pixelOf(point)
            if (i == 0) path.moveTo(x, y) else path.lineTo(x, y)
        }
        drawPath(path, Color.Black, style = Stroke(width = 10f))
    }
}
