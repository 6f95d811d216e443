/*
 * Gives device positions as LatLng and checks the location settings. lastLocation and
 * currentLocation both go through read, which checks the permission with PermissionHelper first,
 * then awaits the Play services task. read logs any failure and turns it into null, but lets
 * coroutine cancellation through. checkGpsAvailability does not return a result; when the settings
 * can be fixed, it passes a system-dialog request to the caller to launch.
 */
package com.veldarex.arbincommon.locationProviderManager

import android.annotation.SuppressLint
import android.app.Application
import android.location.Location
import androidx.activity.result.IntentSenderRequest
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.Priority
import com.google.android.gms.maps.model.LatLng
import com.veldarex.arbincommon.permissionHelper.PermissionHelper
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.tasks.await
import timber.log.Timber

/**
 * Reads the device position through [fusedLocationClient]; each read gives null without a
 * location permission or a fix.
 */
class LocationProviderManger @Inject constructor(
    private val fusedLocationClient: FusedLocationProviderClient,
    private val application: Application,
    private val permissionHelper: PermissionHelper
) {
    /**
     * This tag marks the Timber debug logs of swallowed failures.
     */
    private val TAG = "LocationProvider"

    /**
     * Lint cannot see the permission check inside read, and fetch runs only after it passes.
     */
    @SuppressLint("MissingPermission")
    suspend fun lastLocation(): LatLng? = read {
        // This is the cached last fix, which can be null when the device has none yet.
        fusedLocationClient.lastLocation.await()
    }

    @SuppressLint("MissingPermission")
    suspend fun currentLocation(): LatLng? = read {
        // This asks for a fresh high-accuracy fix; the null token means only cancelling the
        // coroutine's await stops the wait.
        fusedLocationClient.getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, null).await()
    }

    private suspend fun read(fetch: suspend () -> Location?): LatLng? {
        if (!permissionHelper.hasLocationPermissions()) return null
        return try {
            fetch()?.let { LatLng(it.latitude, it.longitude) }
        } catch (e: CancellationException) {
            // Rethrowing keeps a cancelled coroutine cancelled instead of making it return null.
            throw e
        } catch (e: Exception) {
            // A failure such as a SecurityException, raised when permission is revoked after the
            // check, is logged and becomes null.
            Timber.tag(TAG).d(e)
            null
        }
    }

    /**
     * Checks that the location settings allow high-accuracy fixes; when the user can turn them
     * on, [onRequesting] receives the request that shows the system dialog.
     */
    suspend fun checkGpsAvailability(onRequesting: (IntentSenderRequest) -> Unit) {
        // The 10_000 ms interval only describes the wanted accuracy; no updates are requested.
        val request = LocationSettingsRequest.Builder()
            .addLocationRequest(LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 10_000L).build())
            .build()
        try {
            LocationServices.getSettingsClient(application).checkLocationSettings(request).await()
        } catch (e: ResolvableApiException) {
            // The exception's resolution PendingIntent becomes a request the caller can launch,
            // for example with StartIntentSenderForResult.
            onRequesting(IntentSenderRequest.Builder(e.resolution).build())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Settings that cannot be fixed are only logged, and onRequesting is not called.
            Timber.tag(TAG).d(e)
        }
    }
}
