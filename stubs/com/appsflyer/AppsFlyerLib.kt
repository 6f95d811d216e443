// Stand-in for the AppsFlyer SDK (not served here): keeps the last events in memory and logs them.
package com.appsflyer

import android.content.Context
import android.util.Log

class AppsFlyerLib private constructor() {

    private val logged = ArrayDeque<Pair<String, Map<String, Any>?>>()

    var devKey: String? = null
        private set

    var isStarted = false
        private set

    var uninstallToken: String? = null
        private set

    val events: List<Pair<String, Map<String, Any>?>>
        @Synchronized get() = logged.toList()

    /** The conversion listener is kept for nothing: this stand-in has no attribution data. */
    fun init(devKey: String, conversionListener: Any?, context: Context): AppsFlyerLib = apply {
        this.devKey = devKey
    }

    fun start(context: Context) {
        if (devKey == null) {
            Log.w(TAG, "Not started: init was not called")
            return
        }
        isStarted = true
        Log.i(TAG, "Session started")
    }

    @Synchronized
    fun logEvent(context: Context, eventName: String, eventValues: Map<String, Any>?) {
        if (logged.size == MAX_KEPT) logged.removeFirst()
        logged.addLast(eventName to eventValues)
        Log.i(TAG, "Event $eventName $eventValues")
    }

    fun updateServerUninstallToken(context: Context, token: String) {
        uninstallToken = token
    }

    companion object {
        private const val TAG = "AppsFlyerLib"
        private const val MAX_KEPT = 100
        private val instance = AppsFlyerLib()

        @JvmStatic
        fun getInstance(): AppsFlyerLib = instance
    }
}
