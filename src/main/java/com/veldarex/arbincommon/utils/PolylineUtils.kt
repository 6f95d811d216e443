/*
 * Decodes an encoded polyline: nextValue reads one variable-length signed number starting at the
 * shared index. Latitude and longitude values alternate as deltas, added to running totals and
 * divided by 1e5.
 */
package com.veldarex.arbincommon.utils

import com.google.android.gms.maps.model.LatLng

/**
 * Decodes a path in Google's encoded polyline format.
 */
fun decodePolyline(encoded: String): List<LatLng> {
    val points = mutableListOf<LatLng>()
    var index = 0
    var lat = 0
    var lng = 0
    fun nextValue(): Int {
        var result = 0
        var shift = 0
        var chunk: Int
        do {
            chunk = encoded[index++].code - 63
            result = result or ((chunk and 0x1f) shl shift)
            shift += 5
        } while (chunk >= 0x20 && index < encoded.length)
        // The lowest bit carries the sign: result 3 gives -2, and result 4 gives 2.
        return if (result and 1 != 0) (result shr 1).inv() else result shr 1
    }
    while (index < encoded.length) {
        lat += nextValue()
        // A latitude with no longitude after it is dropped.
        if (index >= encoded.length) break
        lng += nextValue()
        points.add(LatLng(lat / 1e5, lng / 1e5))
    }
    return points
}
