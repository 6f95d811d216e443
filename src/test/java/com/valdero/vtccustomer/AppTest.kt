package com.valdero.vtccustomer

import android.Manifest
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import com.google.firebase.FirebaseException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthOptions
import com.google.firebase.auth.PhoneAuthProvider
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Rule
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.backend.RideBackend

/** The app started from its launcher against the backend stand-in, with what a rider does on screen. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    lateinit var backend: RideBackend

    private val host = object : ExternalResource() {
        override fun before() {
            AppDriver.freshProcess()
            backend = RideBackend.start(stepMillis = 0)
            System.setProperty("backend.url", backend.url)
            shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            beforeLaunch()
        }

        override fun after() = backend.stop()
    }

    /** What the rider did before this start of the app. */
    open fun beforeLaunch() = Unit

    val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(host).around(compose)

    /** Lets the app's own threads and the main looper run for [millis]. */
    fun settle(millis: Long = 2000) {
        repeat((millis / 250).toInt()) {
            AppDriver.run(250)
            compose.waitForIdle()
        }
    }

    fun type(text: String, field: Int = 0) = compose.onAllNodes(hasSetTextAction())[field].performTextInput(text)

    fun tap(text: String) = compose.onNodeWithText(text).performSemanticsAction(SemanticsActions.OnClick)

    fun shows(text: String): Boolean = compose.onAllNodes(androidx.compose.ui.test.hasText(text, substring = true))
        .fetchSemanticsNodes().isNotEmpty()

    /** Runs the app until [done] holds, or fails after [millis] of app time. */
    fun until(what: String, millis: Long = 60_000, done: () -> Boolean) =
        check(AppDriver.runUntil(millis) { compose.waitForIdle(); done() }) { "$what in ${AppDriver.screenText(compose.activity)}" }

    /** Runs the app until [text] is on screen, or fails after 20 s of app time. */
    fun waitFor(text: String) = until("never shown: $text", 20_000) { shows(text) }

    /** As waitFor, for screens that load over several requests: the app's HTTP client lets one a second through. */
    fun await(text: String) = until("never shown: $text") { shows(text) }

    /** On the phone screen: types a number as a rider does, the trunk zero first, and asks for a code. */
    fun askForCode(number: String = "0551234567") {
        type(number.take(1))
        type(number.drop(1))
        tap("Suivant")
        waitFor("Code envoyé au")
    }

    fun enterCode(code: String) {
        type(code)
        tap("Suivant")
        settle()
    }

    /** A rider already signed in to Firebase with [phone], as a code entered earlier leaves them. */
    fun signInToFirebase(phone: String) {
        val auth = FirebaseAuth.getInstance()
        var verificationId: String? = null
        PhoneAuthProvider.verifyPhoneNumber(
            PhoneAuthOptions.newBuilder(auth).setPhoneNumber(phone)
                .setCallbacks(object : PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
                    override fun onVerificationCompleted(credential: PhoneAuthCredential) = Unit
                    override fun onVerificationFailed(e: FirebaseException) = throw e
                    override fun onCodeSent(id: String, token: PhoneAuthProvider.ForceResendingToken) {
                        verificationId = id
                    }
                }).build()
        )
        AppDriver.runUntil { verificationId != null }
        auth.signInWithCredential(PhoneAuthProvider.getCredential(verificationId!!, PhoneAuthProvider.sentCodes.getValue(phone)))
        AppDriver.runUntil { auth.currentUser != null }
    }

    /** A rider who signed up earlier: signed in to Firebase, with a complete account at the backend. */
    fun registeredRider(phone: String = "+213551234567", fullName: String = "Amine Benali") {
        signInToFirebase(phone)
        val token = FirebaseAuth.getInstance().currentUser!!.getIdToken(false).result.token
        val http = OkHttpClient()
        fun post(path: String, json: String) = http.newCall(
            Request.Builder().url(backend.url + path).header("Authorization", "Bearer $token")
                .post(json.toRequestBody("application/json".toMediaType())).build()
        ).execute().use { check(it.isSuccessful) { "$path: ${it.code}" } }
        post("login/rider/fire", """{"phone": "${phone.removePrefix("+213")}", "token": "$token"}""")
        post("rider/account", """{"fullName": "$fullName", "email": "amine@example.dz", "gender": "male", "birthday": "12/05/1990"}""")
    }

    fun signUp(name: String = "Amine Benali", email: String = "amine@example.dz") {
        askForCode()
        enterCode(PhoneAuthProvider.sentCodes.getValue("+213551234567"))
        waitFor("Comment vous appelez-vous ?")
        tap("Homme")
        type(name)
        tap("Suivant")
        waitFor("Quelle est votre adresse e-mail ?")
        type(email)
        tap("Suivant")
        waitFor("Quelle est votre date de naissance ?")
        compose.onNodeWithText("Date of birth").performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
            updateDate(1990, 4, 12)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        tap("Suivant")
        settle(3000)
    }

    /** On home: a reservation for [day] at 09:05, its date and time picked in their dialogs; Suivant is still to tap. */
    fun reserve(day: java.time.LocalDate) {
        compose.onNode(hasContentDescription("reservation")).performSemanticsAction(SemanticsActions.OnClick)
        await("Choisir la date")
        tap("Choisir la date")
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
            updateDate(day.year, day.monthValue - 1, day.dayOfMonth)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        tap("Choisir l'heure")
        (ShadowDialog.getLatestDialog() as TimePickerDialog).apply {
            updateTime(9, 5)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        await("09:05")
    }

    /** POSTs [json] to the stand-in as the signed-in rider's app does; answers the body. */
    fun postAsRider(path: String, json: String): String {
        val token = FirebaseAuth.getInstance().currentUser!!.getIdToken(false).result.token
        return OkHttpClient().newCall(
            Request.Builder().url(backend.url + path).header("Authorization", "Bearer $token")
                .post(json.toRequestBody("application/json".toMediaType())).build()
        ).execute().use { check(it.isSuccessful) { "$path: ${it.code}" }; it.body!!.string() }
    }

    /**
     * A trip request sent as RequestTripRequest from the Grande Poste to [dropOff] (a PlacesDetails), by default the Casbah;
     * a reservation for [reservationDate] ("dd/MM/yyyyTHH:mm").
     */
    fun requestTrip(
        reservationDate: String? = null,
        dropOff: String = """{"placeId": "alg-casbah", "mainText": "Casbah d'Alger", "secondaryText": "Casbah, Alger", "lat": 36.785, "long": 3.06}""",
    ): Int = postAsRider(
        "rider/tripRequest", """{"pickup": {"placeId": "alg-grande-poste", "mainText": "Grande Poste d'Alger", "secondaryText": "Alger Centre, Alger", "lat": 36.7724, "long": 3.0594},
            "dropOff": $dropOff,
            "isReservation": ${reservationDate != null}, "reservationDate": ${reservationDate?.let { "\"$it\"" }}}"""
    ).trim().toInt()

    /** Offers request [id] to [driver] and moves it on until it stops: a trip finishes, a reservation is accepted. */
    fun validateAndAdvance(id: Int, driver: Int = 101) {
        postAsRider("rider/tripRequest/$id/validate", """{"drivers": [$driver]}""")
        while (backend.advance(id)) Unit
    }
}

/** The device's position, as Play services' fused location gives it to the app (see FakeFusedLocation); call before launch. */
fun AppTest.deviceAt(lat: Double, long: Double) {
    val app = RuntimeEnvironment.getApplication()
    FakeFusedLocation.install(app)
    shadowOf(app.getSystemService(android.content.Context.LOCATION_SERVICE) as android.location.LocationManager).simulateLocation(
        android.location.Location(android.location.LocationManager.GPS_PROVIDER).apply {
            latitude = lat; longitude = long; accuracy = 5f; time = System.currentTimeMillis()
        }
    )
}
