package com.google.firebase.iid

import android.content.Context
import com.google.firebase.FirebaseApp

/**
 * The host's part of a device that Robolectric lacks: Google Play services, which issues the FCM registration token.
 * Its answer is kept in the messaging library's token store, where FirebaseMessaging.getToken() reads it; this
 * writes it there for the current process, as the library does on a device once Play services has answered.
 * Robolectric keeps one JVM for all tests, where FirebaseApp and its messaging components would stay bound to the
 * first test's application: they are made again for this one, as a new process makes them.
 */
object IssuedToken {

    fun save(context: Context, token: String) {
        FirebaseApp.clearInstancesForTest()
        FirebaseApp.initializeApp(context.applicationContext)
        val store = Store(context.applicationContext)
        FirebaseInstanceId::class.java.getDeclaredField("store").apply { isAccessible = true }.set(null, store)
        store.saveToken("", Metadata.getDefaultSenderId(FirebaseApp.getInstance()), "*", token, Metadata(context).appVersionCode)
    }
}
