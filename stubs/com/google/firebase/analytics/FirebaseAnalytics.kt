// Stand-in for Google Analytics for Firebase (not served here): keeps the last events in memory and logs them.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log

/**
 * One instance, returned for any context, keeps only the hundred newest events, dropping the
 * oldest, and hands out copies.
 */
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

    /** Names of the suggested events and of their parameters. */
    object Event {
        const val ADD_PAYMENT_INFO = "add_payment_info"
        const val ADD_TO_CART = "add_to_cart"
        const val PURCHASE = "purchase"
    }

    object Param {
        const val AFFILIATION = "affiliation"
        const val COUPON = "coupon"
        const val CURRENCY = "currency"
        const val PAYMENT_TYPE = "payment_type"
        const val SHIPPING = "shipping"
        const val TAX = "tax"
        const val TRANSACTION_ID = "transaction_id"
        const val VALUE = "value"
    }

    companion object {
        private const val TAG = "FirebaseAnalytics"
        private const val MAX_KEPT = 100
        internal val instance = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance
    }
}
