/*
 * Initializes process-wide SDKs once at application start: Firebase first, then App Check with the
 * Play Integrity provider, then AppsFlyer.
 */
package com.valdero.vtccustomer

import android.app.Application
import com.appsflyer.AppsFlyerLib
import com.google.firebase.FirebaseApp
import com.google.firebase.appcheck.FirebaseAppCheck
import com.google.firebase.appcheck.playintegrity.PlayIntegrityAppCheckProviderFactory
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp(Application::class)
class MainApplication : Hilt_MainApplication() {
    override fun onCreate() {
        super.onCreate()

        FirebaseApp.initializeApp(applicationContext)

        // App Check is set up after FirebaseApp is initialized.
        FirebaseAppCheck.getInstance().apply {
            installAppCheckProviderFactory(
                PlayIntegrityAppCheckProviderFactory.getInstance()
            )
        }

        // Appsflyer
        AppsFlyerLib.getInstance().apply {
            // No conversion listener is given (null), and start begins tracking.
            init("YOUR_APPSFLYER_DEV_KEY", null, applicationContext)
            start(applicationContext)
        }
    }
}
