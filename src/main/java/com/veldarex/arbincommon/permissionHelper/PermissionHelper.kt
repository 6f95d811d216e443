package com.veldarex.arbincommon.permissionHelper

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import javax.inject.Inject

class PermissionHelper @Inject constructor(
    private val application: Application
) {
    /**
     * True when fine or coarse location is granted.
     */
    fun hasLocationPermissions(): Boolean = listOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    ).any { ContextCompat.checkSelfPermission(application, it) == PackageManager.PERMISSION_GRANTED }

    /**
     * Asks for fine location through [launcher], which must take one permission name
     * (ActivityResultContracts.RequestPermission).
     */
    fun askForLocationPermission(launcher: ActivityResultLauncher<*>) {
        @Suppress("UNCHECKED_CAST")
        (launcher as ActivityResultLauncher<String>).launch(Manifest.permission.ACCESS_FINE_LOCATION)
    }
}
