/*
 * Sign-in, sign-up and first-launch routing, driven through AppTest's screen helpers. Outcomes are
 * read from the sent-codes map, FirebaseAuth's current user and the backend's riders. The three
 * classes differ only in what exists before launch: nothing, a registered rider, or a Firebase
 * sign-in with no rider account.
 */
package com.valdero.vtccustomer

import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.PhoneAuthProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test

class SignInTest : AppTest() {

    @Test
    fun aPhoneNumberGetsACodeAndOpensTheCodeScreen() {
        askForCode()

        // Codes are keyed by the number in international form.
        assertNotNull(PhoneAuthProvider.sentCodes["+213551234567"])
        assertTrue(shows("Code envoyé au"))
    }

    @Test
    fun aNumberTooShortCannotBeSent() {
        // "0" then "5512" leaves five digits, too few for Suivant to enable.
        type("0")
        type("5512")

        compose.onNode(hasText("Suivant").and(hasClickAction())).assertIsNotEnabled()
        assertTrue(PhoneAuthProvider.sentCodes.isEmpty())
    }

    @Test
    fun theRightCodeSignsInAndANewRiderGoesToSignUp() {
        askForCode()
        enterCode(PhoneAuthProvider.sentCodes.getValue("+213551234567"))

        waitFor("Comment vous appelez-vous ?")
        assertEquals("+213551234567", FirebaseAuth.getInstance().currentUser?.phoneNumber)
        assertEquals(listOf("+213551234567"), backend.riders.map { it.phone })
    }

    @Test
    fun aWrongCodeShowsTheCodesErrorAndSignsNobodyIn() {
        askForCode()
        val code = PhoneAuthProvider.sentCodes.getValue("+213551234567")
        // Picks a code that differs from the sent one: 000000 unless that was sent, else 111111.
        enterCode(if (code == "000000") "111111" else "000000")

        waitFor("Error")
        assertEquals(null, FirebaseAuth.getInstance().currentUser)
        // A failed code must create no rider on the backend.
        assertTrue(backend.riders.isEmpty())
    }

    @Test
    fun anEmailWithoutItsDomainCannotBeSent() {
        askForCode()
        enterCode(PhoneAuthProvider.sentCodes.getValue("+213551234567"))
        waitFor("Comment vous appelez-vous ?")
        tap("Homme")
        type("Amine Benali")
        tap("Suivant")
        waitFor("Quelle est votre adresse e-mail ?")

        // An address with no domain after the @.
        type("amine@")

        compose.onNode(hasText("Suivant").and(hasClickAction())).assertIsNotEnabled()
    }

    @Test
    fun signUpCompletesTheAccountAndLandsOnHome() {
        // The ampersand checks that the name is stored as typed.
        signUp(name = "Amine & Sara Benali")

        waitFor("Mon profil")
        val rider = backend.riders.single()
        assertEquals("Amine & Sara Benali", rider.fullName)
        assertEquals("amine@example.dz", rider.email)
        assertEquals("12/05/1990", rider.birthday)
    }
}

class ReturningRiderTest : AppTest() {

    override fun beforeLaunch() = registeredRider()

    @Test
    fun aSignedInRiderStartingTheAppAgainGoesFromSplashToHome() {
        waitFor("Mon profil")

        // Starting again reuses the rider rather than adding a second one.
        assertEquals(1, backend.riders.size)
    }
}

class OnboardingTest : AppTest() {

    /**
     * Signed in to Firebase, but the backend has no rider for this number.
     */
    override fun beforeLaunch() = signInToFirebase("+213770000001")

    @Test
    fun aSignedInRiderWithoutAnAccountGoesThroughOnboardingToLogin() {
        waitFor("Réservez un chauffeur en quelques secondes")

        tap("Commencer")

        waitFor("Entrez votre numéro de téléphone")
    }
}
