// Stand-in for Google's Distance Matrix web service (maps/api/distancematrix/json), which cannot be reached here: the
// older backend stand-in serves it at its own address (the app's `distance.matrix.url` names it). For each origin
// and each destination ("lat,lng", '|'-separated) it answers the great-circle distance and a driving time at an
// average speed of 40 km/h (no traffic here: duration_in_traffic, given as Google gives it only when the request sets
// departure_time, is the same time), in Google's JSON shape
// (model/ResponseDistanceCal): INVALID_REQUEST without origins or destinations, element NOT_FOUND for a point that
// does not parse.
package standin.olderbackend

import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.roundToLong
import kotlin.math.sin
import kotlin.math.sqrt

private const val EARTH_RADIUS_M = 6_371_000.0
private const val AVERAGE_SPEED_KMH = 40.0

private fun point(text: String): Pair<Double, Double>? {
    val parts = text.split(',').map { it.trim().toDoubleOrNull() }
    val (lat, lng) = parts.takeIf { it.size == 2 }?.let { it[0] to it[1] } ?: return null
    return if (lat != null && lng != null && lat in -90.0..90.0 && lng in -180.0..180.0) lat to lng else null
}

private fun metres(a: Pair<Double, Double>, b: Pair<Double, Double>): Double {
    val (lat1, lat2) = Math.toRadians(a.first) to Math.toRadians(b.first)
    val dLat = lat2 - lat1
    val dLng = Math.toRadians(b.second - a.second)
    val h = sin(dLat / 2) * sin(dLat / 2) + cos(lat1) * cos(lat2) * sin(dLng / 2) * sin(dLng / 2)
    return 2 * EARTH_RADIUS_M * asin(sqrt(h))
}

private fun distanceText(m: Long) = if (m < 1000) "$m m" else "%.1f km".format(java.util.Locale.US, m / 1000.0)

private fun durationText(s: Long): String {
    val mins = (s + 30) / 60
    return if (mins < 60) "${mins.coerceAtLeast(1)} min${if (mins > 1) "s" else ""}" else "${mins / 60} hour${if (mins >= 120) "s" else ""} ${mins % 60} mins"
}

internal fun OlderBackend.distanceRoutes() {
    route("maps/api/distancematrix/json") { call ->
        val origins = call.field("origins")?.split('|')
        val destinations = call.field("destinations")?.split('|')
        val traffic = call.field("departure_time") != null
        if (origins == null || destinations == null) return@route mapOf("status" to "INVALID_REQUEST", "rows" to emptyList<Any>())
        mapOf("status" to "OK", "origin_addresses" to origins, "destination_addresses" to destinations, "rows" to origins.map { from ->
            mapOf("elements" to destinations.map { to ->
                val a = point(from)
                val b = point(to)
                if (a == null || b == null) mapOf("status" to "NOT_FOUND") else {
                    val m = metres(a, b).roundToLong()
                    val s = (m / (AVERAGE_SPEED_KMH / 3.6)).roundToLong()
                    val time = mapOf("text" to durationText(s), "value" to s)
                    mapOf("status" to "OK", "distance" to mapOf("text" to distanceText(m), "value" to m), "duration" to time) +
                        (if (traffic) mapOf("duration_in_traffic" to time) else emptyMap())
                }
            })
        })
    }
}
