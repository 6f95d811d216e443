package com.valdero.vtccustomer

import android.Manifest
import android.app.DatePickerDialog
import android.content.DialogInterface
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import com.google.firebase.auth.PhoneAuthProvider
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
        }

        override fun after() = backend.stop()
    }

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

    /** Runs the app until [text] is on screen, or fails after 20 s of app time. */
    fun waitFor(text: String) {
        check(AppDriver.runUntil(20_000) { compose.waitForIdle(); shows(text) }) { "never shown: $text" }
    }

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
}
