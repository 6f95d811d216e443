// Stand-in for the Amplitude SDK's client (not served here): keeps the last events in memory and logs them.
package com.amplitude.api

import android.app.Application
import android.content.Context
import android.util.Log

class AmplitudeClient internal constructor() {

    private val logged = ArrayDeque<String>()

    var apiKey: String? = null
        private set

    var userId: String? = null
        private set

    var isForegroundTracking = false
        private set

    val events: List<String>
        @Synchronized get() = logged.toList()

    fun initialize(context: Context, apiKey: String): AmplitudeClient = apply {
        this.apiKey = apiKey
    }

    fun enableForegroundTracking(application: Application): AmplitudeClient = apply {
        isForegroundTracking = true
    }

    fun setUserId(userId: String?): AmplitudeClient = apply {
        this.userId = userId
    }

    /**
     * This stub never uploads; it logs each event and keeps the latest 100 in memory, unlike the
     * Amplitude SDK, which sends events to its servers.
     */
    @Synchronized
    fun logEvent(eventType: String) {
        if (apiKey == null) {
            Log.w(TAG, "Event $eventType dropped: initialize was not called")
            return
        }
        if (logged.size == MAX_KEPT) logged.removeFirst()
        logged.addLast(eventType)
        Log.i(TAG, "Event $eventType (user $userId)")
    }

    private companion object {
        const val TAG = "Amplitude"
        const val MAX_KEPT = 100
    }
}
