// Stand-in for the Facebook SDK's app events logger (not served here): keeps the last events in memory and logs them.
package com.facebook.appevents

import android.content.Context
import android.os.Bundle
import android.util.Log
import java.math.BigDecimal
import java.util.Currency

class AppEventsLogger private constructor() {

    private val logged = ArrayDeque<String>()

    val events: List<String>
        @Synchronized get() = logged.toList()

    @Synchronized
    fun logEvent(eventName: String) {
        if (logged.size == MAX_KEPT) logged.removeFirst()
        logged.addLast(eventName)
        Log.i(TAG, "Event $eventName")
    }

    /** Kept and logged as an event named "fb_mobile_purchase" with the amount, currency and parameters. */
    @Synchronized
    fun logPurchase(purchaseAmount: BigDecimal, currency: Currency, parameters: Bundle?) {
        logEvent("fb_mobile_purchase $purchaseAmount ${currency.currencyCode} $parameters")
    }

    companion object {
        private const val TAG = "AppEventsLogger"
        private const val MAX_KEPT = 100

        @JvmStatic
        fun newLogger(context: Context): AppEventsLogger = AppEventsLogger()
    }
}
