/*
 * Runs the app's push handling, link handling and in-app update under Robolectric.
 * PushAndLinksTest signs a rider in before launch, then calls the messaging service directly with
 * RemoteMessage bundles and reads what was posted from the NotificationManager shadow. A
 * notification's tap intent, or a link resolved through the manifest, starts a new MainActivity
 * that must come to show a given text. InAppUpdateTest starts each test in a fresh process, sets
 * remote config, and puts FakeAppUpdateManager in place of the activity's update manager after
 * create and before start, then drives the fake's download steps.
 */
package com.valdero.vtccustomer

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.appsflyer.AppsFlyerLib
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.firebase.iid.IssuedToken
import com.google.firebase.messaging.RemoteMessage
import com.valdero.vtccustomer.firebase.FirebaseDynamicLinks
import com.valdero.vtccustomer.firebase.MyFirebaseMessagingService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Push messages reaching the app's messaging service, and dynamic links opening the app, for a signed-in rider. */
class PushAndLinksTest : AppTest() {

    /**
     * A getter, so every access reads the current application rather than one captured when the
     * test object was built.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * The saved token is the same one aNewTokenIsSentToTheBackend delivers, so the backend check
     * there cannot pass on a different token.
     */
    override fun beforeLaunch() {
        IssuedToken.save(app, "fcm-token-1")
        deviceAt(36.753, 3.058)
        registeredRider()
    }

    /**
     * Every read builds and creates a new service, so two messages in one test reach separate
     * instances. They share only the NotificationManager.
     */
    private val service get() = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()

    /**
     * Reread on each access, so it lists everything posted so far in the test.
     */
    private val notifications get() =
        shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    /**
     * Each pair becomes a string extra; a repeated key keeps its last value.
     */
    private fun message(vararg data: Pair<String, String>) = RemoteMessage(Bundle().apply { data.forEach { putString(it.first, it.second) } })

    /**
     * MainActivity started with [intent] as Android starts it; runs until [text] is on its screen, for up to 60 s of
     * app time: the app's clients let one request a second through, and the first start's home sends several.
     */
    private fun startWith(intent: Intent, text: String): Activity {
        // setup() runs create, start, postCreate, resume and visible before polling begins.
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // Each poll idles Compose before reading the screen. If the 60 s run out, check throws
        // IllegalStateException with the text that was shown.
        check(AppDriver.runUntil(60_000) { compose.waitForIdle(); AppDriver.screenText(activity).any { it.contains(text) } }) {
            "never shown: $text in ${AppDriver.screenText(activity)}"
        }
        return activity
    }

    /** A link tapped outside the app: Android picks the activity whose intent filter takes it. */
    private fun viewIntent(link: String): Intent {
        // BROWSABLE limits the match to intent filters that accept links from outside the app.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
        // The !! fails the test when no activity takes the link.
        val target = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        assertEquals(MainActivity::class.java.name, target.name)
        // Pinning the resolved component lets buildActivity start exactly the activity Android
        // picked.
        return intent.setClassName(target.packageName, target.name)
    }

    @Test
    fun aNewTokenIsSentToTheBackend() {
        service.onNewToken("fcm-token-1")
        // Checked right after the call, before any idling, so the AppsFlyer uninstall token must
        // be set synchronously.
        assertEquals("fcm-token-1", AppsFlyerLib.getInstance().uninstallToken)
        waitFor("Mon profil")
        // single() throws unless exactly one rider exists, so a duplicate rider fails the test.
        assertTrue(AppDriver.runUntil(60_000) { compose.waitForIdle(); backend.riders.single().fcmToken == "fcm-token-1" })
    }

    @Test
    fun aTripMessageShowsItsNotificationAndItsTapOpensTheApp() {
        waitFor("Mon profil")
        service.onMessageReceived(message("action" to "trip_to_pickup", "tripRequestID" to "7", "tripID" to "7", "driverID" to "101"))

        // single() also rules out a second notification for the same message.
        val notification = notifications.single()
        assertEquals("Votre chauffeur est en route", notification.extras.getString("android.title"))
        val tap = shadowOf(notification.contentIntent).savedIntent
        startWith(tap, "Mon profil")
    }

    @Test
    fun aDisplayMessageShowsItsTitleAndBodyAndOneWithoutTitleIsDropped() {
        // gcm.n.e marks a notification payload. With no gcm.n.title, nothing may be posted, so the
        // second message's notification is the only one.
        service.onMessageReceived(message("gcm.n.e" to "1", "gcm.n.body" to "Sans titre"))
        assertTrue(notifications.isEmpty())
        service.onMessageReceived(message("gcm.n.e" to "1", "gcm.n.title" to "Promo", "gcm.n.body" to "-20% ce soir"))
        val notification = notifications.single()
        assertEquals("Promo", notification.extras.getString("android.title"))
        assertEquals("-20% ce soir", notification.extras.getCharSequence("android.text").toString())
    }

    @Test
    fun aMessageWithoutANotificationOfItsOwnShowsNone() {
        service.onMessageReceived(message("action" to "trip_request_accepted", "tripRequestID" to "7", "driverID" to "101"))
        assertTrue(notifications.isEmpty())
    }

    @Test
    fun aSharedReferralLinkOpensTheReferralScreenWithItsCode() {
        var link: String? = null
        // The link arrives through the callback. If runUntil times out, link stays null and the !!
        // below fails.
        FirebaseDynamicLinks(app).generateLink(query = "referral=FRIEND42") { link = it }
        AppDriver.runUntil { link != null }
        startWith(viewIntent(link!!), "FRIEND42")
    }

    @Test
    fun aProfilePageLinkOpensTheProfile() {
        // The email shown is the registered rider's.
        startWith(viewIntent("https://app.example/?page=profile"), "amine@example.dz")
    }
}

/** The in-app update: Play's update service is the app-update library's FakeAppUpdateManager. */
@RunWith(RobolectricTestRunner::class)
class InAppUpdateTest {

    @Before
    fun setUp() = AppDriver.freshProcess()

    /**
     * JUnit makes a new test instance per test, so every test gets its own fake.
     */
    private val play = FakeAppUpdateManager(RuntimeEnvironment.getApplication())

    /** MainActivity with remote config's android_rider_version = [version], Play offering version 80. */
    private fun start(version: String): MainActivity {
        // Gson turns the version JSON into a quoted string, so android_rider_version holds JSON
        // nested as text.
        AppDriver.remoteConfig("""{"server": "{\"status\": true}", "android_rider_version": ${com.google.gson.Gson().toJson(version)}}""")
        play.setUpdateAvailable(80)
        val controller = Robolectric.buildActivity(MainActivity::class.java).create()
        // Assigned after create and before start, so everything from start onward talks to the
        // fake.
        controller.get().inAppUpdateHelper.appUpdateManager = play
        return controller.start().resume().visible().get()
    }

    @Test
    fun aFlexibleUpdateIsOfferedAndItsDownloadAsksToInstall() {
        val activity = start("""{"versionCode": 80, "mandatoryUpdate": false, "daysForFlexibleUpdate": 0}""")
        assertTrue(AppDriver.runUntil { play.isConfirmationDialogVisible })
        assertFalse(play.isImmediateFlowVisible)

        play.userAcceptsUpdate()
        play.downloadStarts()
        play.downloadCompletes()
        assertTrue(AppDriver.runUntil { AppDriver.screenText(activity).contains("Mise à jour disponible") })
        // The install button must drive the fake into its install step, shown by the splash check.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.install_button).performClick()
        assertTrue(play.isInstallSplashScreenVisible)
    }

    @Test
    fun aMandatoryUpdateStartsTheImmediateFlow() {
        // A mandatory update takes the immediate flow even though daysForFlexibleUpdate is 30.
        start("""{"versionCode": 80, "mandatoryUpdate": true, "daysForFlexibleUpdate": 30}""")
        assertTrue(AppDriver.runUntil { play.isImmediateFlowVisible })
        assertFalse(play.isConfirmationDialogVisible)
    }

    @Test
    fun aFlexibleUpdateNewerThanItsDaysIsNotOfferedYet() {
        // A staleness of 2 days is below the 5 the config asks for.
        play.setClientVersionStalenessDays(2)
        start("""{"versionCode": 80, "mandatoryUpdate": false, "daysForFlexibleUpdate": 5}""")
        // The app runs for a fixed 3 s because a dialog that never appears cannot be polled for.
        AppDriver.run(3000)
        assertFalse(play.isConfirmationDialogVisible)
    }
}
