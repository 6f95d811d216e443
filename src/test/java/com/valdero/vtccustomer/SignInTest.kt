package com.valdero.vtccustomer

import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.PhoneAuthProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test

class SignInTest : AppTest() {

    @Test
    fun aPhoneNumberGetsACodeAndOpensTheCodeScreen() {
        askForCode()

        assertNotNull(PhoneAuthProvider.sentCodes["+213551234567"])
        assertTrue(shows("Code envoyé au"))
    }

    @Test
    fun aNumberTooShortCannotBeSent() {
        type("0")
        type("5512")

        compose.onNode(hasText("Suivant").and(hasClickAction()), useUnmergedTree = false).assertIsNotEnabled()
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
        enterCode(if (code == "000000") "111111" else "000000")

        waitFor("Error")
        assertEquals(null, FirebaseAuth.getInstance().currentUser)
        assertTrue(backend.riders.isEmpty())
    }

    @Test
    fun signUpCompletesTheAccountAndLandsOnHome() {
        signUp()

        val rider = backend.riders.single()
        assertEquals("Amine Benali", rider.fullName)
        assertEquals("amine@example.dz", rider.email)
        assertFalse(shows("Quelle est votre date de naissance ?"))
    }
}
