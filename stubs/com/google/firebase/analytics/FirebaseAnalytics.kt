// Stand-in for Google Analytics for Firebase (not served here): keeps the last events in memory and logs them.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log

class FirebaseAnalytics private constructor() {

    private val logged = ArrayDeque<Pair<String, Bundle?>>()

    val events: List<Pair<String, Bundle?>>
        @Synchronized get() = logged.toList()

    @Synchronized
    fun logEvent(name: String, params: Bundle?) {
        if (logged.size == MAX_KEPT) logged.removeFirst()
        logged.addLast(name to params)
        Log.i(TAG, "Event $name $params")
    }

    companion object {
        private const val TAG = "FirebaseAnalytics"
        private const val MAX_KEPT = 100
        private val instance = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance
    }
}
