// Stand-in for AirLocation (mumayank, JitPack only, not served here): one location fix from Android's own
// LocationManager, the last known one if any (GPS, then network), else the next update. Without the
// location permission it asks for it (when allowed to) and tries again once it is given.
package mumayank.com.airlocationlibrary

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper

class AirLocation(
    private val activity: Activity,
    private val shouldWeRequestPermissions: Boolean,
    shouldWeRequestOptimization: Boolean,
    private val callbacks: Callbacks,
) {

    interface Callbacks {
        fun onSuccess(location: Location)
        fun onFailed(locationFailedEnum: LocationFailedEnum)
    }

    enum class LocationFailedEnum { LOCATION_PERMISSION_NOT_GRANTED, LOCATION_NOT_AVAILABLE }

    private val manager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    init {
        when {
            granted() -> locate()
            shouldWeRequestPermissions -> activity.requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), REQUEST_PERMISSION)
            else -> callbacks.onFailed(LocationFailedEnum.LOCATION_PERMISSION_NOT_GRANTED)
        }
    }

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode != REQUEST_PERMISSION) return
        if (granted()) locate() else callbacks.onFailed(LocationFailedEnum.LOCATION_PERMISSION_NOT_GRANTED)
    }

    /** The location settings are not checked here, so no result comes back for it. */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    private fun granted() = activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
        activity.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED

    @SuppressLint("MissingPermission")
    private fun locate() {
        val providers = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER).filter { manager.isProviderEnabled(it) }
        val last = providers.firstNotNullOfOrNull { manager.getLastKnownLocation(it) }
        when {
            last != null -> callbacks.onSuccess(last)
            providers.isEmpty() -> callbacks.onFailed(LocationFailedEnum.LOCATION_NOT_AVAILABLE)
            else -> manager.requestLocationUpdates(providers.first(), 0L, 0f, object : LocationListener {
                override fun onLocationChanged(location: Location) {
                    manager.removeUpdates(this)
                    callbacks.onSuccess(location)
                }
            }, Looper.getMainLooper())
        }
    }

    private companion object {
        const val REQUEST_PERMISSION = 1_733
    }
}
