/*
 * Sends one event to Firebase Analytics, Facebook app events, Amplitude and AppsFlyer in turn,
 * passing only the enum's string name with no parameters.
 */
package com.valdero.vtccustomer.analytics

import android.app.Application
import com.amplitude.api.Amplitude
import com.appsflyer.AppsFlyerLib
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AnalyticsHelper @Inject constructor(
    private val facebookAppEvent: AppEventsLogger,
    private val firebaseAnalytics: FirebaseAnalytics,
    private val application: Application
) {

    fun registerEvent(
        eventName: AnalyticsAppEventsNames,
        value: Any? = null,
    ) {

        firebaseAnalytics.logEvent(eventName.value, null)
        facebookAppEvent.logEvent(eventName.value)
        // Amplitude and AppsFlyer come from their SDK singletons rather than the constructor;
        // AppsFlyer also needs the application context.
        Amplitude.getInstance().logEvent(eventName.value)
        AppsFlyerLib.getInstance().logEvent(
            application.applicationContext,
            eventName.value,
            null
        )

    }

}
