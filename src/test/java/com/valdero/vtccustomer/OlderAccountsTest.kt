/*
 * Drives the older account screens as Robolectric activities against an OlderBackend started for
 * each test: sign-in, forgotten password, onboarding, splash screens, Facebook sign-up, sign-up,
 * SMS codes, password setting and language choice. setUp resets the process, starts the backend,
 * logs out, gives the package a signing certificate and saves a push token. tearDown lets
 * in-flight requests finish, then stops the backend and clears the facebook.user property. Helpers
 * create accounts and sign in by posting straight to the backend's customer endpoints, simulate a
 * GPS fix and start screens. Assertions read the next started intent, the screen's text,
 * SessionManager, Prefs and AppConstant.CURRENT_USER, and they wait through AppDriver.runUntil or
 * run wherever a network answer is involved.
 */
package com.valdero.vtccustomer

import android.app.Activity
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.widget.EditText
import android.widget.VideoView
import com.google.firebase.auth.PhoneAuthProvider
import com.google.firebase.iid.IssuedToken
import com.google.gson.Gson
import com.valdero.vtccustomer.activity.CreateNewAccountActivity
import com.valdero.vtccustomer.activity.EditNumberVerificationFirebaseActivity
import com.valdero.vtccustomer.activity.ForgotActivity
import com.valdero.vtccustomer.activity.LoginMethodActivity
import com.valdero.vtccustomer.activity.LoginYourAccountActivity
import com.valdero.vtccustomer.activity.PreferencesActivity
import com.valdero.vtccustomer.activity.SetYourPasswordActivity
import com.valdero.vtccustomer.activity.SplashActivity
import com.valdero.vtccustomer.activity.SplashScreenImageActivity
import com.valdero.vtccustomer.activity.VerificationActivity
import com.valdero.vtccustomer.activity.VerificationFirebaseActivity
import com.valdero.vtccustomer.activity.landing.Home.HomeActivity
import com.valdero.vtccustomer.activity.landing.LandingActivity
import com.valdero.vtccustomer.activity.landing.LanguageSelection.LanguageSelectionActivity
import com.valdero.vtccustomer.activity.landing.LanguageSelection.LanguageSelectionMaterialActivity
import com.valdero.vtccustomer.activity.user.LoginMaterialActivity
import com.valdero.vtccustomer.model.Registration.RegistrationRequest
import com.valdero.vtccustomer.model.Registration.RegistrationResponse
import com.valdero.vtccustomer.utility.AppConstant
import com.valdero.vtccustomer.utility.Prefs
import com.valdero.vtccustomer.onBoarding.OnBoardingActivity
import com.valdero.vtccustomer.utility.SessionManager
import `in`.aabhasjindal.otptextview.OtpTextView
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
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVideoView
import standin.olderbackend.OlderBackend

/** The older screens' splash, onboarding and accounts, against the older backend's stand-in. */
@RunWith(RobolectricTestRunner::class)
class OlderAccountsTest {

    /**
     * A new backend for each test, created in setUp and stopped in tearDown. Its url prefixes
     * every direct request, and its resetCodes map is read by the forgotten-password test.
     */
    private lateinit var backend: OlderBackend

    @Before
    fun setUp() {
        // Called before anything else touches app state, so the backend and session set up below
        // start from a reset process.
        AppDriver.freshProcess()
        backend = AppDriver.startOlderBackend()
        // Clears any stored session, so tests that expect a new user (the splash and onboarding
        // ones) find no one signed in.
        SessionManager(RuntimeEnvironment.getApplication()).logout()
        // The signing certificate, which a device gives every installed app.
        val app = RuntimeEnvironment.getApplication()
        // Gives the app's own package info one fixed signature, so any code that reads the app's
        // signing certificate finds one.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signatures =
            arrayOf(android.content.pm.Signature("3082010a"))
        // The push token that Play services issues on a device.
        IssuedToken.save(app, "push-token-older")
    }

    @After
    fun tearDown() {
        AppDriver.run(1000) // the screen's requests in flight get their answers here, not in the next test
        backend.stop()
        // System properties live as long as the JVM, so the Facebook profile set by one test has
        // to be cleared here or it would reach later tests.
        System.clearProperty("facebook.user")
    }

    /** An account made the way the account screen sends it (customer/Registration). */
    private fun createAccount(email: String, password: String, mobile: String = "") {
        // Sends the same fields as the registration form. mobile defaults to empty, for email-only
        // accounts, while the number sign-in test passes one.
        val form = FormBody.Builder().add("name", "Amina Benali").add("email", email).add("password", password)
            .add("mobile", mobile).add("country_code", "+213").add("user_type", "user").add("lang", "fr").build()
        // The call is synchronous on the test thread and must return 200, so a refused
        // registration fails the test at this point rather than later on a screen.
        OkHttpClient().newCall(Request.Builder().url(backend.url + "customer/Registration").post(form).build()).execute().use {
            assertEquals(200, it.code)
        }
    }

    /** Signed in as the app keeps a session: the user of customer/login's answer, stored by SessionManager. */
    private fun signIn(email: String, password: String) {
        // Always registers first, so a test that calls signIn needs no createAccount of its own
        // for the same email.
        createAccount(email, password)
        val form = FormBody.Builder().add("email_phone", email).add("password", password).build()
        val answer = OkHttpClient().newCall(Request.Builder().url(backend.url + "customer/login").post(form).build()).execute()
            .use { it.body!!.string() }
        val session = SessionManager(RuntimeEnvironment.getApplication())
        // Gson maps the login answer onto RegistrationResponse, and only its registrationData is
        // stored as the user details.
        session.storeUserDetails(Gson().fromJson(answer, RegistrationResponse::class.java).registrationData)
        // The login flag is set only after the details are stored; getUserDetails(true) then reads
        // them back, and its result is not used here.
        session.isLogin(true)
        session.getUserDetails(true)
    }

    /** Location permission and a GPS fix, as the device gives them to [context]. */
    private fun deviceAt(lat: Double, lng: Double, context: android.content.Context = RuntimeEnvironment.getApplication()) {
        // Permissions are always granted on the application. Only the LocationManager below comes
        // from context, so the same grant covers both kinds of call.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION,
        )
        // Tests that start a location-aware screen call this twice, once with the application
        // before start and once with the screen after it. The fix then reaches whichever manager
        // the screen queries.
        val manager = context.getSystemService(LocationManager::class.java)
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // The fix is stamped with the current clock, so it carries a present-day time rather than
        // zero.
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat; longitude = lng; time = System.currentTimeMillis()
        })
    }

    /** The sign-up form as CreateNewAccountActivity hands it on ("registration"). */
    private fun registration(email: String) = Gson().toJson(RegistrationRequest().apply {
        name = "Amina Benali"; this.email = email; mobile = "555123456"; countryCode = "+213"; country = "Algeria"
        password = ""; latitude = ""; longitude = ""; eDeviceType = "Android"; imageUrl = ""; coverImagePath = ""
        gender = "Female"; date_of_birth = "1990-04-12"; userReferralCode = ""
    })

    /**
     * setClass replaces any component already in the intent, so an intent captured from another
     * screen can be passed in unchanged. setup() takes the activity through resume and makes it
     * visible.
     */
    private fun <T : Activity> start(type: Class<T>, intent: Intent = Intent()): T =
        Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get()

    /**
     * nextStartedActivity removes the intent it returns, so the first one seen is kept in started
     * from inside the polling lambda. The result is null if runUntil gives up before any screen
     * starts.
     */
    private fun startedAfter(activity: Activity): Intent? {
        var started: Intent? = null
        AppDriver.runUntil { shadowOf(activity).nextStartedActivity?.also { started = it } != null }
        return started
    }

    /**
     * True once any of the screen's texts contains text; a substring is enough, and the result is
     * false if the wait ends first.
     */
    private fun shows(activity: Activity, text: String) =
        AppDriver.runUntil { AppDriver.screenText(activity).any { text in it } }

    @Test
    fun anAccountSignsInWithEmailAndPasswordAndOpensLanding() {
        // The account exists before the screen starts, so the typed password is checked against
        // what the backend stored.
        createAccount("amina@exemple.dz", "secret12")
        val screen = start(LoginYourAccountActivity::class.java)
        screen.findViewById<EditText>(R.id.edtEmail).setText("amina@exemple.dz")
        screen.findViewById<EditText>(R.id.edtPassword).setText("secret12")
        screen.findViewById<android.view.View>(R.id.lLoginButton).performClick()
        // Sign-in goes over the network, so the next screen is awaited rather than read right
        // after the click.
        val next = startedAfter(screen)
        assertEquals(LandingActivity::class.java.name, next?.component?.className)
        assertTrue(SessionManager(screen).isLogin())
    }

    @Test
    fun aPastedPhoneNumberShowsTheCountryPicker() {
        val screen = start(LoginYourAccountActivity::class.java)
        // Only digits are typed and nothing is clicked; the country code view has to become
        // visible from the text change alone.
        screen.findViewById<EditText>(R.id.edtEmail).setText("555123456")
        assertEquals(android.view.View.VISIBLE, screen.findViewById<android.view.View>(R.id.country_code).visibility)
    }

    @Test
    fun aWrongPasswordIsRefused() {
        createAccount("amina@exemple.dz", "secret12")
        val screen = start(LoginYourAccountActivity::class.java)
        screen.findViewById<EditText>(R.id.edtEmail).setText("amina@exemple.dz")
        screen.findViewById<EditText>(R.id.edtPassword).setText("autre")
        screen.findViewById<android.view.View>(R.id.lLoginButton).performClick()
        // A fixed wait instead of runUntil, because the expected outcome is that nothing happens:
        // no session is stored and no screen opens.
        AppDriver.run(1500)
        assertFalse(SessionManager(screen).isLogin())
        assertEquals(null, shadowOf(screen).nextStartedActivity)
    }

    @Test
    fun anEmptyEmailIsRefusedBeforeAnyRequest() {
        val screen = start(LoginYourAccountActivity::class.java)
        // Both fields are left empty, so the email check is the first one to fail.
        screen.findViewById<android.view.View>(R.id.lLoginButton).performClick()
        assertTrue(shows(screen, "Veuillez saisir votre e-mail ou votre numéro de téléphone"))
    }

    @Test
    fun aMalformedEmailIsRefused() {
        val screen = start(LoginYourAccountActivity::class.java)
        // The value has an at sign but no domain, and a password is set, so only the email's
        // format is left to fail.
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
        // The message on screen and the backend's resetCodes entry, keyed by the email, together
        // show that the request reached the backend.
        assertTrue(shows(screen, "envoyé à amina@exemple.dz"))
        assertNotNull(backend.resetCodes["amina@exemple.dz"])
    }

    @Test
    fun aForgottenPasswordNeedsAValidEmail() {
        val screen = start(ForgotActivity::class.java)
        // No account exists here either, yet the expected message is about the address's form.
        screen.findViewById<EditText>(R.id.edtEmail).setText("pas-un-email")
        screen.findViewById<android.view.View>(R.id.lRecoveryButton).performClick()
        assertTrue(shows(screen, "Adresse e-mail invalide"))
    }

    @Test
    fun onboardingPagesLeadToTheSignInMethods() {
        val screen = start(OnBoardingActivity::class.java)
        val next = screen.findViewById<android.view.View>(R.id.txt_next)
        // Two taps move from page index 0 to index 2. The next test shows that index is the last
        // page, where lContinue is expected to be visible once the pager has settled.
        next.performClick()
        next.performClick()
        AppDriver.run(500)
        assertEquals(android.view.View.VISIBLE, screen.findViewById<android.view.View>(R.id.lContinue).visibility)
        screen.findViewById<android.view.View>(R.id.lContinue).performClick()
        assertEquals(LoginMethodActivity::class.java.name, shadowOf(screen).nextStartedActivity?.component?.className)
    }

    @Test
    fun onboardingStaysOnItsPagesAtEitherEndAndShowsPreviousAgainAfterTheLast() {
        val screen = start(OnBoardingActivity::class.java)
        val pager = screen.findViewById<androidx.viewpager.widget.ViewPager>(R.id.pager_introduction)
        // Previous on the first page leaves the pager at index 0.
        screen.findViewById<android.view.View>(R.id.txt_previous).performClick()
        assertEquals(0, pager.currentItem)
        // Three taps from index 0 end at 2, so the third tap on the last page changes nothing.
        repeat(3) { screen.findViewById<android.view.View>(R.id.txt_next).performClick() }
        assertEquals(2, pager.currentItem)
        pager.currentItem = 1 // a swipe back from the last page
        // Even when currentItem is set directly rather than by a tap, the previous control has to
        // come back into view.
        assertEquals(android.view.View.VISIBLE, screen.findViewById<android.view.View>(R.id.txt_previous).visibility)
    }

    @Test
    fun theSplashVideoEndsOnTheSignInMethodsForANewUser() {
        // Storage, location and camera are granted before start, so the outcome depends only on
        // the video's completion.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.CAMERA,
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
        )
        val screen = start(SplashActivity::class.java)
        val video = screen.findViewById<VideoView>(R.id.videoView)
        // The VideoView must be playing after setup. Calling its completion listener by hand then
        // plays the part of the video reaching its end.
        assertEquals(ShadowVideoView.START, shadowOf(video).currentVideoState)
        shadowOf(video).onCompletionListener.onCompletion(null)
        // setUp logged out, so with no session the end of the video leads to the sign-in methods.
        assertEquals(LoginMethodActivity::class.java.name, shadowOf(screen).nextStartedActivity?.component?.className)
    }

    @Test
    fun anUnknownFacebookUserIsSentToAccountCreation() {
        // The Facebook profile for this test comes through the facebook.user system property,
        // which tearDown clears. Its id has to reach the next screen.
        System.setProperty("facebook.user", """{"id":"fb-77","name":"Karim Haddad","email":"karim@exemple.dz"}""")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION)
        val screen = start(LoginMethodActivity::class.java)
        // The fix goes to the screen's own LocationManager after start, and the short run lets the
        // screen receive it before the Facebook button is tapped.
        deviceAt(36.75, 3.06, screen)
        AppDriver.run(200)
        screen.findViewById<android.view.View>(R.id.lLoginFacebook).performClick()
        val next = startedAfter(screen)
        assertEquals(CreateNewAccountActivity::class.java.name, next?.component?.className)
        // The profile is forwarded in the gmailLogin extra, which is only checked for containing
        // the id.
        assertEquals("facebook", next?.getStringExtra("socialType"))
        assertTrue(next?.getStringExtra("gmailLogin")!!.contains("fb-77"))
    }

    @Test
    fun logoutFromPreferencesEndsTheSession() {
        val session = SessionManager(RuntimeEnvironment.getApplication())
        // Only the login flag is set and no user details are stored; that is enough for logout to
        // have something to clear.
        session.isLogin(true)
        val screen = start(PreferencesActivity::class.java)
        screen.findViewById<android.view.View>(R.id.txtLogout).performClick()
        assertFalse(SessionManager(screen).isLogin())
        assertEquals(LoginMethodActivity::class.java.name, shadowOf(screen).nextStartedActivity?.component?.className)
    }

    @Test
    fun theImageSplashOpensHomeWithTheProfileOfASignedInUser() {
        // signIn stores a full session, and IS_Language set to true marks the language as already
        // chosen. The next test shows that without it the splash goes to onboarding instead.
        signIn("amina@exemple.dz", "secret12")
        Prefs.setValue(RuntimeEnvironment.getApplication(), AppConstant.IS_Language, true)
        deviceAt(36.75, 3.06)
        val screen = start(SplashScreenImageActivity::class.java, Intent().putExtra("remoteMessage", "{}"))
        val next = startedAfter(screen)
        assertEquals(HomeActivity::class.java.name, next?.component?.className)
        // The remoteMessage extra given to the splash must reach Home unchanged.
        assertEquals("{}", next?.getStringExtra("remoteMessage"))
        // CURRENT_USER is filled from the stored session by the time Home starts, checked here by
        // its email.
        assertEquals("amina@exemple.dz", AppConstant.CURRENT_USER.email)
    }

    @Test
    fun theImageSplashSendsAFirstLaunchToOnboarding() {
        deviceAt(36.75, 3.06)
        val screen = start(SplashScreenImageActivity::class.java)
        assertEquals(OnBoardingActivity::class.java.name, startedAfter(screen)?.component?.className)
        // A first launch with no session and no language flag opens onboarding and leaves
        // IS_Language set to true.
        assertTrue(Prefs.getValue(screen, AppConstant.IS_Language, false))
    }

    @Test
    fun anAccountSignsInWithItsNumberFromTheMaterialSignInScreen() {
        createAccount("amina@exemple.dz", "secret12", mobile = "555123456")
        val screen = start(LoginMaterialActivity::class.java)
        screen.findViewById<EditText>(R.id.edtEmail).setText("555123456") // no country picked: Algeria's code goes first
        screen.findViewById<EditText>(R.id.edtPassword).setText("secret12")
        screen.findViewById<android.view.View>(R.id.lLoginButton).performClick()
        // Unlike LoginYourAccountActivity, which opens LandingActivity, this screen opens
        // HomeActivity once signed in.
        assertEquals(HomeActivity::class.java.name, startedAfter(screen)?.component?.className)
        assertTrue(SessionManager(screen).isLogin())
    }

    @Test
    fun aNewAccountIsCheckedThenSentToPhoneVerification() {
        val screen = start(CreateNewAccountActivity::class.java, Intent().putExtra("without", "without"))
        fillSignUp(screen, "amina@exemple.dz")
        screen.findViewById<android.view.View>(R.id.lContinue).performClick()
        val next = startedAfter(screen)
        assertEquals(VerificationFirebaseActivity::class.java.name, next?.component?.className)
        assertEquals("normalRegistration", next?.getStringExtra("typOfLogin"))
        // The number is typed as 0555123456 and arrives without its leading 0, after +213:
        // +213555123456.
        assertEquals("+213555123456", next?.getStringExtra("mobileNumber"))
        // The serialised form goes on as the registration extra and is only checked for containing
        // the email.
        assertTrue(next!!.getStringExtra("registration")!!.contains("amina@exemple.dz"))
    }

    @Test
    fun aSignUpWithAnEmailAlreadyUsedIsRefused() {
        createAccount("amina@exemple.dz", "secret12")
        val screen = start(CreateNewAccountActivity::class.java, Intent().putExtra("without", "without"))
        fillSignUp(screen, "amina@exemple.dz")
        screen.findViewById<android.view.View>(R.id.lContinue).performClick()
        // The account made before the screen started makes the email check fail, and no
        // verification screen may start.
        assertTrue(shows(screen, "Cet e-mail est déjà utilisé"))
        assertEquals(null, shadowOf(screen).nextStartedActivity)
    }

    @Test
    fun aSignUpNeedsTheTermsAccepted() {
        val screen = start(CreateNewAccountActivity::class.java, Intent().putExtra("without", "without"))
        // With acceptTerms false, imgCheck is never tapped, so the form is otherwise complete and
        // only the terms are missing.
        fillSignUp(screen, "amina@exemple.dz", acceptTerms = false)
        screen.findViewById<android.view.View>(R.id.lContinue).performClick()
        assertTrue(shows(screen, "Veuillez accepter les conditions d'utilisation"))
    }

    /**
     * Lets pending work run before typing. The date of birth is set as text on a TextView, and the
     * terms box is a view toggled by one click.
     */
    private fun fillSignUp(screen: Activity, email: String, acceptTerms: Boolean = true) {
        AppDriver.run(500)
        screen.findViewById<EditText>(R.id.edtName).setText("Amina Benali")
        screen.findViewById<EditText>(R.id.edtEmail).setText(email)
        screen.findViewById<android.widget.TextView>(R.id.txtDateOfBirth).text = "1990-04-12"
        screen.findViewById<EditText>(R.id.edtMobile).setText("0555123456")
        if (acceptTerms) screen.findViewById<android.view.View>(R.id.imgCheck).performClick()
    }

    @Test
    fun theSmsCodeVerifiesTheNumberAndLeadsToThePassword() {
        // The extras match what CreateNewAccountActivity hands on in
        // aNewAccountIsCheckedThenSentToPhoneVerification.
        val screen = start(VerificationFirebaseActivity::class.java, Intent().putExtra("registration", registration("amina@exemple.dz"))
            .putExtra("typOfLogin", "normalRegistration").putExtra("mobileNumber", "+213555123456"))
        // PhoneAuthProvider.sentCodes records the code sent for each number. The test waits for
        // it, then types exactly that code.
        AppDriver.runUntil { PhoneAuthProvider.sentCodes["+213555123456"] != null }
        screen.findViewById<OtpTextView>(R.id.otp_view).setOTP(PhoneAuthProvider.sentCodes["+213555123456"])
        screen.findViewById<android.view.View>(R.id.lContinue).performClick()
        val next = startedAfter(screen)
        assertEquals(SetYourPasswordActivity::class.java.name, next?.component?.className)
        assertTrue(next?.getStringExtra("registration")!!.contains("amina@exemple.dz"))
    }

    @Test
    fun aWrongSmsCodeIsRefused() {
        val screen = start(VerificationFirebaseActivity::class.java, Intent().putExtra("registration", registration("amina@exemple.dz"))
            .putExtra("typOfLogin", "normalRegistration").putExtra("mobileNumber", "+213555123456"))
        AppDriver.runUntil { PhoneAuthProvider.sentCodes["+213555123456"] != null }
        // Picks a six-digit code sure to differ from the sent one: 000000, or 111111 when 000000
        // is the code that was sent.
        val wrong = if (PhoneAuthProvider.sentCodes["+213555123456"] == "000000") "111111" else "000000"
        screen.findViewById<OtpTextView>(R.id.otp_view).setOTP(wrong)
        screen.findViewById<android.view.View>(R.id.lContinue).performClick()
        // A refusal shows up as a toast; any toast counts, and the key check is that no screen was
        // started.
        AppDriver.runUntil { ShadowToast.getTextOfLatestToast() != null }
        assertNotNull(ShadowToast.getTextOfLatestToast())
        assertEquals(null, shadowOf(screen).nextStartedActivity)
    }

    @Test
    fun aPasswordSetCreatesTheAccountAndSignsItIn() {
        deviceAt(36.75, 3.06)
        val screen = start(SetYourPasswordActivity::class.java, Intent().putExtra("registration", registration("amina@exemple.dz")))
        // The second call reaches the screen's own LocationManager, and the run lets the fix
        // arrive before the button is tapped.
        deviceAt(36.75, 3.06, screen)
        AppDriver.run(200)
        screen.findViewById<EditText>(R.id.edtPassword).setText("secret12")
        screen.findViewById<EditText>(R.id.edtPasswordConf).setText("secret12")
        screen.findViewById<android.view.View>(R.id.lLoginButton).performClick()
        assertEquals(HomeActivity::class.java.name, startedAfter(screen)?.component?.className)
        // Home opens with CURRENT_USER set to the new account.
        assertEquals("amina@exemple.dz", AppConstant.CURRENT_USER.email)
        // The account now exists: it signs in with that password.
        val form = FormBody.Builder().add("email_phone", "+213555123456").add("password", "secret12").build()
        // The login uses the number built from registration(), +213 then 555123456, with the
        // password just set; a 200 shows the account was created with it.
        OkHttpClient().newCall(Request.Builder().url(backend.url + "customer/login").post(form).build()).execute().use {
            assertEquals(200, it.code)
        }
    }

    @Test
    fun aPasswordWithoutTheRegistrationSaysSo() {
        deviceAt(36.75, 3.06)
        // No registration extra is passed, so the screen has no form to complete and is expected
        // to show its generic error.
        val screen = start(SetYourPasswordActivity::class.java)
        deviceAt(36.75, 3.06, screen)
        AppDriver.run(200)
        screen.findViewById<EditText>(R.id.edtPassword).setText("secret12")
        screen.findViewById<EditText>(R.id.edtPasswordConf).setText("secret12")
        screen.findViewById<android.view.View>(R.id.lLoginButton).performClick()
        assertTrue(shows(screen, "Un problème est survenu"))
    }

    @Test
    fun passwordsThatDifferAreRefused() {
        deviceAt(36.75, 3.06)
        // Only the application gets a fix and nothing is awaited, yet the mismatch message is
        // still expected.
        val screen = start(SetYourPasswordActivity::class.java, Intent().putExtra("registration", registration("amina@exemple.dz")))
        screen.findViewById<EditText>(R.id.edtPassword).setText("secret12")
        screen.findViewById<EditText>(R.id.edtPasswordConf).setText("secret13")
        screen.findViewById<android.view.View>(R.id.lLoginButton).performClick()
        assertTrue(shows(screen, "Les mots de passe ne correspondent pas"))
    }

    @Test
    fun passwordsThatDifferOnlyInCaseAreRefused() {
        deviceAt(36.75, 3.06)
        val screen = start(SetYourPasswordActivity::class.java, Intent().putExtra("registration", registration("amina@exemple.dz")))
        deviceAt(36.75, 3.06, screen)
        AppDriver.run(200)
        screen.findViewById<EditText>(R.id.edtPassword).setText("secret12")
        // The two values differ only in the case of the first letter, so a case-insensitive
        // comparison would let them through.
        screen.findViewById<EditText>(R.id.edtPasswordConf).setText("Secret12")
        screen.findViewById<android.view.View>(R.id.lLoginButton).performClick()
        assertTrue(shows(screen, "Les mots de passe ne correspondent pas"))
        // The wait gives any request time to go out. A login with the number must then be answered
        // 412, the status this backend gives here for a failed login.
        AppDriver.run(1500)
        assertEquals(null, shadowOf(screen).nextStartedActivity)
        // No account was made: the number does not sign in.
        val form = FormBody.Builder().add("email_phone", "+213555123456").add("password", "secret12").build()
        OkHttpClient().newCall(Request.Builder().url(backend.url + "customer/login").post(form).build()).execute().use {
            assertEquals(412, it.code)
        }
    }

    @Test
    fun aPasswordIsNotSentWithoutALocation() {
        // Permissions are granted but no fix is ever simulated, so the screen has no position to
        // send.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
        val screen = start(SetYourPasswordActivity::class.java, Intent().putExtra("registration", registration("amina@exemple.dz")))
        screen.findViewById<EditText>(R.id.edtPassword).setText("secret12")
        screen.findViewById<EditText>(R.id.edtPasswordConf).setText("secret12")
        screen.findViewById<android.view.View>(R.id.lLoginButton).performClick()
        assertTrue(shows(screen, "Position introuvable"))
    }

    /**
     * This screen is given the code to match as otpNumber, along with the same registration extras
     * the Firebase screen receives.
     */
    private fun verification(otp: String) = start(VerificationActivity::class.java, Intent()
        .putExtra("registration", registration("amina@exemple.dz")).putExtra("typOfLogin", "normalRegistration")
        .putExtra("otpNumber", otp).putExtra("userId", "0").putExtra("mobileNumber", "+213555123456"))

    @Test
    fun theCodeSentLeadsToThePassword() {
        val screen = verification("0000")
        screen.findViewById<OtpTextView>(R.id.otp_view).setOTP("0000")
        screen.findViewById<android.view.View>(R.id.lContinue).performClick()
        // The next screen is read right after the click, with no wait, so a matching code leads on
        // without any network round trip.
        assertEquals(SetYourPasswordActivity::class.java.name, shadowOf(screen).nextStartedActivity?.component?.className)
    }

    @Test
    fun aResentCodeReplacesTheFirstOne() {
        val screen = verification("0000")
        screen.findViewById<android.view.View>(R.id.txtResend).performClick()
        // After a resend the screen asks for the code again, and 0000, the code passed in, must no
        // longer match.
        assertTrue(shows(screen, "Saisissez le code reçu par SMS"))
        screen.findViewById<OtpTextView>(R.id.otp_view).setOTP("0000")
        screen.findViewById<android.view.View>(R.id.lContinue).performClick()
        assertTrue(shows(screen, "Le code ne correspond pas"))
        assertEquals(null, shadowOf(screen).nextStartedActivity)
    }

    @Test
    fun aNewNumberVerifiedBySmsIsSaved() {
        // A signed-in session is needed because a verified number is written into CURRENT_USER.
        signIn("amina@exemple.dz", "secret12")
        val screen = start(EditNumberVerificationFirebaseActivity::class.java,
            Intent().putExtra("countryCode", "+213").putExtra("mobileNumber", "+213661000111"))
        AppDriver.runUntil { PhoneAuthProvider.sentCodes["+213661000111"] != null }
        screen.findViewById<OtpTextView>(R.id.otp_view).setOTP(PhoneAuthProvider.sentCodes["+213661000111"])
        screen.findViewById<android.view.View>(R.id.lContinue).performClick()
        // Succeeds once CURRENT_USER's mobile becomes the new number; the screen must then be
        // finishing.
        assertTrue(AppDriver.runUntil { AppConstant.CURRENT_USER.mobile == "+213661000111" })
        assertTrue(screen.isFinishing)
    }

    @Test
    fun theLanguageChosenFirstLeadsToOnboarding() {
        val screen = start(LanguageSelectionActivity::class.java)
        screen.findViewById<android.view.View>(R.id.lContinue).performClick()
        assertEquals(OnBoardingActivity::class.java.name, shadowOf(screen).nextStartedActivity?.component?.className)
        // A first-run choice sets IS_Language, the same flag the image splash checks.
        assertTrue(Prefs.getValue(screen, AppConstant.IS_Language, false))
    }

    @Test
    fun aLanguageChosenInTheSettingsIsSaved() {
        signIn("amina@exemple.dz", "secret12")
        val screen = start(LanguageSelectionMaterialActivity::class.java)
        val list = screen.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.reyclerview_language_list)
        // The row at index 3 is tapped. The profile afterwards reports lang ar, so that row is
        // expected to be Arabic in the list's order.
        list.getChildAt(3).findViewById<android.view.View>(R.id.lSelect).performClick()
        assertEquals(HomeActivity::class.java.name, startedAfter(screen)?.component?.className)
        // The profile is fetched with CURRENT_USER's token as a Bearer value in the Vauthtoken
        // header, and the answer's text must contain the new language.
        val profile = Request.Builder().url(backend.url + "customer/my_profile").post(FormBody.Builder().build())
            .header("Vauthtoken", "Bearer " + AppConstant.CURRENT_USER.vAuthToken).build()
        assertTrue(OkHttpClient().newCall(profile).execute().use { it.body!!.string() }.contains("\"lang\":\"ar\""))
    }
}
