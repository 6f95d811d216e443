// Stand-in for the Kotlin extensions of Firebase Dynamic Links (not served here).
package com.google.firebase.dynamiclinks.ktx

import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.google.firebase.ktx.Firebase

val Firebase.dynamicLinks: FirebaseDynamicLinks
    get() = FirebaseDynamicLinks.getInstance()

fun FirebaseDynamicLinks.shortLinkAsync(init: DynamicLink.Builder.() -> Unit): Task<ShortDynamicLink> =
    DynamicLink.Builder().apply(init).buildShortDynamicLink()

/** The Android app is the default Firebase app's package, when Firebase is initialized. */
fun DynamicLink.Builder.androidParameters(init: DynamicLink.AndroidParameters.Builder.() -> Unit) {
    val packageName = try {
        FirebaseApp.getInstance().applicationContext.packageName
    } catch (e: IllegalStateException) {
        null
    }
    androidParameters = DynamicLink.AndroidParameters.Builder(packageName).apply(init).build()
}

fun DynamicLink.Builder.iosParameters(bundleId: String, init: DynamicLink.IosParameters.Builder.() -> Unit) {
    iosParameters = DynamicLink.IosParameters.Builder(bundleId).apply(init).build()
}
