// Stand-in for Firebase Crashlytics (not served here): keeps the last recorded exceptions in memory and logs them.
package com.google.firebase.crashlytics

import android.util.Log

class FirebaseCrashlytics private constructor() {

    private val recorded = ArrayDeque<Throwable>()

    val recordedExceptions: List<Throwable>
        @Synchronized get() = recorded.toList()

    @Synchronized
    fun recordException(throwable: Throwable) {
        if (recorded.size == MAX_KEPT) recorded.removeFirst()
        recorded.addLast(throwable)
        Log.w(TAG, "Recorded non-fatal exception", throwable)
    }

    companion object {
        private const val TAG = "FirebaseCrashlytics"
        private const val MAX_KEPT = 100
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
