package com.valdero.vtccustomer

import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.PhoneAuthProvider
import com.valdero.vtccustomer.activity.landing.Home.HomeActivity
import com.valdero.vtccustomer.activity.user.LoginMaterialActivity
import com.valdero.vtccustomer.utility.AppConstant
import java.io.File
import kotlinx.coroutines.channels.Channel
import java.time.Duration
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.olderbackend.OlderBackend

/** What the start command and the tests share: running the app's main looper and reading its screen. */
object AppDriver {

    /**
     * What a new process gives the app on a device, where Robolectric keeps one JVM for all tests: the
     * keystore, a device id, no DataStore opened yet (its delegate holds one per process), nobody
     * signed in and no push event of an earlier run still waiting in the event channels. Picasso's provider starts
     * with the process, as on a device (Robolectric starts a manifest's providers only when asked for). The Maps SDK's
     * renderer, which Play services gives a device, is the in-process stand-in MapsRenderer.
     */
    fun freshProcess() {
        FakeAndroidKeyStore.install()
        com.google.android.gms.maps.MapsRenderer.install()
        org.robolectric.Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java, "com.valdero.vtccustomer.com.squareup.picasso")
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "5f2c9a7e1b3d4c60")
        val delegate = Class.forName("com.valdero.vtccustomer.MainActivityKt")
            .getDeclaredField("dataStore\$delegate").apply { isAccessible = true }.get(null)
        delegate.javaClass.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(delegate, null)
        FirebaseAuth.getInstance().signOut()
        PhoneAuthProvider.sentCodes.clear()
        // Material's snackbar queue is one per process; one still up when the last test ended would hold back the next.
        Class.forName("com.google.android.material.snackbar.SnackbarManager")
            .getDeclaredField("snackbarManager").apply { isAccessible = true }.set(null, null)
        System.clearProperty("remoteconfig.template")
        for (name in listOf("tripRequestEvent", "upcomingEvent")) {
            val channel = Class.forName("com.valdero.vtccustomer.eventsHandler.UpcomingEventHandlerKt")
                .getDeclaredField(name).apply { isAccessible = true }.get(null) as Channel<*>
            while (channel.tryReceive().isSuccess) Unit
        }
    }

    /** The device's position, given to [context]'s LocationManager (Robolectric keeps one a context, a device one a system). */
    fun deviceAt(lat: Double, lng: Double, context: android.content.Context = RuntimeEnvironment.getApplication()) =
        shadowOf(context.getSystemService(android.location.LocationManager::class.java)).run {
            setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true)
            simulateLocation(android.location.Location(android.location.LocationManager.GPS_PROVIDER).apply {
                latitude = lat; longitude = lng; time = System.currentTimeMillis()
            })
        }

    /** The older screens' backend stand-in started, the app's older backend and Distance Matrix settings pointed at it. */
    fun startOlderBackend(): OlderBackend = OlderBackend.start().also {
        System.setProperty("older.backend.url", it.url)
        System.setProperty("distance.matrix.url", it.url + "maps/api/distancematrix/json")
    }

    /**
     * [login] (an email or a number) signed in from the older email sign-in screen, as a rider does: the screen keeps
     * the user and the sync in the session, then opens home. Answers the session's token.
     */
    fun signInOlder(login: String, password: String): String {
        val screen = org.robolectric.Robolectric.buildActivity(LoginMaterialActivity::class.java).setup()
        screen.get().findViewById<EditText>(R.id.edtEmail).setText(login)
        screen.get().findViewById<EditText>(R.id.edtPassword).setText(password)
        screen.get().findViewById<View>(R.id.lLoginButton).performClick()
        var home: android.content.Intent? = null
        runUntil { shadowOf(screen.get()).nextStartedActivity?.also { home = it } != null }
        check(home?.component?.className == HomeActivity::class.java.name) { "$login not signed in: ${screenText(screen.get())}" }
        screen.pause().stop().destroy()
        return AppConstant.CURRENT_USER.vAuthToken
    }

    /** What the Remote Config console holds for this run: a JSON object of key to string value. */
    fun remoteConfig(json: String) {
        val file = File.createTempFile("remote-config", ".json").apply { deleteOnExit(); writeText(json) }
        System.setProperty("remoteconfig.template", file.path)
    }

    /** Lets [millis] of app time pass on the main looper, and real time for the app's own threads. */
    fun run(millis: Long) {
        var left = millis
        while (left > 0) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            left -= 50
        }
    }

    /** Runs until [done] holds, for at most [millis] of app time; returns whether it held. */
    fun runUntil(millis: Long = 10_000, done: () -> Boolean): Boolean {
        var left = millis
        while (left > 0) {
            if (done()) return true
            run(50)
            left -= 50
        }
        return done()
    }

    /** The text of the activity's window and of the dialogs shown over it, views and Compose alike. */
    fun screenText(activity: Activity): List<String> {
        val out = mutableListOf<String>()
        collect(activity.window.decorView, out)
        ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach { dialog: Dialog ->
            dialog.window?.decorView?.let { collect(it, out) }
        }
        return out
    }

    private fun collect(view: View, out: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) out += view.text.toString()
        if (view is ViewRootForTest) collect(view.semanticsOwner.unmergedRootSemanticsNode, out)
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), out)
    }

    private fun collect(node: SemanticsNode, out: MutableList<String>) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { if (it.isNotBlank()) out += it.text }
        node.config.getOrNull(SemanticsProperties.EditableText)?.let { if (it.isNotBlank()) out += it.text }
        node.config.getOrNull(SemanticsProperties.ContentDescription)?.forEach { out += "[$it]" }
        node.children.forEach { collect(it, out) }
    }

    /** Draws the activity's window into a PNG file. */
    fun screenshot(activity: Activity, file: File) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
