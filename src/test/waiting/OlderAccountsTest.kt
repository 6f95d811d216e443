package com.valdero.vtccustomer

import android.app.Activity
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.widget.EditText
import android.widget.VideoView
import com.valdero.vtccustomer.activity.CreateNewAccountActivity
import com.valdero.vtccustomer.activity.ForgotActivity
import com.valdero.vtccustomer.activity.LoginMethodActivity
import com.valdero.vtccustomer.activity.LoginYourAccountActivity
import com.valdero.vtccustomer.activity.PreferencesActivity
import com.valdero.vtccustomer.activity.SplashActivity
import com.valdero.vtccustomer.activity.landing.LandingActivity
import com.valdero.vtccustomer.onBoarding.OnBoardingActivity
import com.valdero.vtccustomer.utility.SessionManager
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.olderbackend.OlderBackend

/** The older screens' splash, onboarding and accounts, against the older backend's stand-in. */
@RunWith(RobolectricTestRunner::class)
class OlderAccountsTest {

    private lateinit var backend: OlderBackend

    @Before
    fun setUp() {
        AppDriver.freshProcess()
        backend = OlderBackend.start()
        System.setProperty("older.backend.url", backend.url)
        SessionManager(RuntimeEnvironment.getApplication()).logout()
        // The signing certificate, which a device gives every installed app.
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signatures =
            arrayOf(android.content.pm.Signature("3082010a"))
    }

    @After
    fun tearDown() {
        backend.stop()
        System.clearProperty("facebook.user")
    }

    /** An account made the way the account screen sends it (customer/Registration). */
    private fun createAccount(email: String, password: String, mobile: String = "") {
        val form = FormBody.Builder().add("name", "Amina Benali").add("email", email).add("password", password)
            .add("mobile", mobile).add("country_code", "+213").add("user_type", "user").add("lang", "fr").build()
        OkHttpClient().newCall(Request.Builder().url(backend.url + "customer/Registration").post(form).build()).execute().use {
            assertEquals(200, it.code)
        }
    }

    private fun <T : Activity> start(type: Class<T>, intent: Intent = Intent()): T =
        Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get()

    private fun startedAfter(activity: Activity): Intent? {
        var started: Intent? = null
        AppDriver.runUntil { shadowOf(activity).nextStartedActivity?.also { started = it } != null }
        return started
    }

    private fun shows(activity: Activity, text: String) =
        AppDriver.runUntil { AppDriver.screenText(activity).any { text in it } }

    @Test
    fun anAccountSignsInWithEmailAndPasswordAndOpensLanding() {
        createAccount("amina@exemple.dz", "secret12")
        val screen = start(LoginYourAccountActivity::class.java)
        screen.findViewById<EditText>(R.id.edtEmail).setText("amina@exemple.dz")
        screen.findViewById<EditText>(R.id.edtPassword).setText("secret12")
        screen.findViewById<android.view.View>(R.id.lLoginButton).performClick()
        val next = startedAfter(screen)
        assertEquals(LandingActivity::class.java.name, next?.component?.className)
        assertTrue(SessionManager(screen).isLogin())
    }

    @Test
    fun aWrongPasswordIsRefused() {
        createAccount("amina@exemple.dz", "secret12")
        val screen = start(LoginYourAccountActivity::class.java)
        screen.findViewById<EditText>(R.id.edtEmail).setText("amina@exemple.dz")
        screen.findViewById<EditText>(R.id.edtPassword).setText("autre")
        screen.findViewById<android.view.View>(R.id.lLoginButton).performClick()
        AppDriver.run(1500)
        assertFalse(SessionManager(screen).isLogin())
        assertEquals(null, shadowOf(screen).nextStartedActivity)
    }

    @Test
    fun anEmptyEmailIsRefusedBeforeAnyRequest() {
        val screen = start(LoginYourAccountActivity::class.java)
        screen.findViewById<android.view.View>(R.id.lLoginButton).performClick()
        assertTrue(shows(screen, "Veuillez saisir votre e-mail ou votre numéro de téléphone"))
    }

    @Test
    fun aMalformedEmailIsRefused() {
        val screen = start(LoginYourAccountActivity::class.java)
        screen.findViewById<EditText>(R.id.edtEmail).setText("amina@")
        screen.findViewById<EditText>(R.id.edtPassword).setText("secret12")
        screen.findViewById<android.view.View>(R.id.lLoginButton).performClick()
        assertTrue(shows(screen, "Veuillez saisir une adresse e-mail valide"))
    }

    @Test
    fun aForgottenPasswordRequestIsAnswered() {
        createAccount("amina@exemple.dz", "secret12")
        val screen = start(ForgotActivity::class.java)
        screen.findViewById<EditText>(R.id.edtEmail).setText("amina@exemple.dz")
        screen.findViewById<android.view.View>(R.id.lRecoveryButton).performClick()
        assertTrue(shows(screen, "envoyé à amina@exemple.dz"))
        assertNotNull(backend.resetCodes["amina@exemple.dz"])
    }

    @Test
    fun aForgottenPasswordNeedsAValidEmail() {
        val screen = start(ForgotActivity::class.java)
        screen.findViewById<EditText>(R.id.edtEmail).setText("pas-un-email")
        screen.findViewById<android.view.View>(R.id.lRecoveryButton).performClick()
        assertTrue(shows(screen, "Adresse e-mail invalide"))
    }

    @Test
    fun onboardingPagesLeadToTheSignInMethods() {
        val screen = start(OnBoardingActivity::class.java)
        val next = screen.findViewById<android.view.View>(R.id.txt_next)
        next.performClick()
        next.performClick()
        AppDriver.run(500)
        assertEquals(android.view.View.VISIBLE, screen.findViewById<android.view.View>(R.id.lContinue).visibility)
        screen.findViewById<android.view.View>(R.id.lContinue).performClick()
        assertEquals(LoginMethodActivity::class.java.name, shadowOf(screen).nextStartedActivity?.component?.className)
    }

    @Test
    fun theSplashVideoEndsOnTheSignInMethodsForANewUser() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.CAMERA,
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
        )
        val screen = start(SplashActivity::class.java)
        val video = screen.findViewById<VideoView>(R.id.videoView)
        shadowOf(video).onCompletionListener.onCompletion(null)
        assertEquals(LoginMethodActivity::class.java.name, shadowOf(screen).nextStartedActivity?.component?.className)
    }

    @Test
    fun anUnknownFacebookUserIsSentToAccountCreation() {
        System.setProperty("facebook.user", """{"id":"fb-77","name":"Karim Haddad","email":"karim@exemple.dz"}""")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION)
        val screen = start(LoginMethodActivity::class.java)
        // A location fix, as the device's GPS gives one.
        val manager = screen.getSystemService(LocationManager::class.java)
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 36.75; longitude = 3.06; time = System.currentTimeMillis()
        })
        AppDriver.run(200)
        screen.findViewById<android.view.View>(R.id.lLoginFacebook).performClick()
        val next = startedAfter(screen)
        assertEquals(CreateNewAccountActivity::class.java.name, next?.component?.className)
        assertEquals("facebook", next?.getStringExtra("socialType"))
        assertTrue(next?.getStringExtra("gmailLogin")!!.contains("fb-77"))
    }

    @Test
    fun logoutFromPreferencesEndsTheSession() {
        val session = SessionManager(RuntimeEnvironment.getApplication())
        session.isLogin(true)
        val screen = start(PreferencesActivity::class.java)
        screen.findViewById<android.view.View>(R.id.txtLogout).performClick()
        assertFalse(SessionManager(screen).isLogin())
        assertEquals(LoginMethodActivity::class.java.name, shadowOf(screen).nextStartedActivity?.component?.className)
    }
}
