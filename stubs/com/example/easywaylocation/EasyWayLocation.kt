// Stand-in for EasyWayLocation (JitPack-only, not served here): location fixes from Android's own
// LocationManager (GPS, then network), the last known one first, then updates, to the listener.
package com.example.easywaylocation

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import android.util.Log

class EasyWayLocation(context: Context, private val requireFineGranularity: Boolean, private val listener: Listener) {

    private val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private val updates = LocationListener { listener.currentLocation(it) }

    @SuppressLint("MissingPermission")
    fun startLocation() {
        val providers = if (requireFineGranularity) listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
        else listOf(LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER)
        try {
            // Reports location as on without checking the location setting, unlike
            // EasyWayLocation, which first asks the user to turn location on.
            listener.locationOn()
            providers.firstNotNullOfOrNull { manager.getLastKnownLocation(it) }?.let { listener.currentLocation(it) }
            manager.requestLocationUpdates(providers.first(), 1000L, 0f, updates, Looper.getMainLooper())
        } catch (e: SecurityException) {
            Log.w("EasyWayLocation", "no location permission", e)
            listener.locationCancelled()
        }
    }

    fun endUpdates() {
        manager.removeUpdates(updates)
    }
}
