/*
 * Tests the home screen of a rider who is already registered and signed in when the activity
 * starts. The help number, the account and the device position are all prepared before launch.
 * Each test then waits on screen text, uses the icon-only menu button or on-screen labels, and
 * checks markers, voucher amounts, started intents or the sign-in state.
 */
package com.valdero.vtccustomer

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performSemanticsAction
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class HomeTest : AppTest() {

    /**
     * Runs from AppTest's outer rule, so all three are in place before the app reads them at
     * start.
     */
    override fun beforeLaunch() {
        AppDriver.remoteConfig("""{"help_center_phone": "+213 21 00 00 00"}""")
        registeredRider()
        deviceAt(36.753, 3.058)
    }

    /**
     * Markers appear in the screen text as "[marker lat,long]" entries; a set ignores their order.
     */
    private fun markers() = AppDriver.screenText(compose.activity).filter { it.startsWith("[marker ") }.toSet()

    /** The round menu button at the map's bottom left: it has an icon only. */
    private fun openMenu() {
        // The button is told apart by position: with a root 1080 wide, its center must lie left of
        // x = 270.
        val width = compose.onRoot().fetchSemanticsNode().size.width
        compose.onNode(SemanticsMatcher("the menu button") {
            SemanticsActions.OnClick in it.config && SemanticsProperties.Text !in it.config &&
                SemanticsProperties.ContentDescription !in it.config && it.boundsInRoot.center.x < width / 4
        }).performSemanticsAction(SemanticsActions.OnClick)
        compose.waitForIdle()
    }

    @Test
    fun homeShowsTheRiderAndTheNearbyDriversOnTheMap() {
        await("Amine Benali")
        // More than one marker means at least one driver besides the rider; check fails if 20 s of
        // app time pass first.
        check(AppDriver.runUntil(20_000) { markers().size > 1 })

        // The rider, then the fleet within 5 km of 36.753,3.058 (algiers.json)
        assertEquals(
            setOf("36.75300,3.05800", "36.77000,3.05800", "36.75200,3.04200", "36.74800,3.07000", "36.78300,3.06000", "36.76000,3.05000")
                .map { "[marker $it]" }.toSet(),
            markers()
        )
    }

    @Test
    fun vouchersAreListedAndAGoodCodeIsApplied() {
        // The trailing space keeps "-100 " from matching a longer amount such as "-1000".
        await("-100 ")
        compose.onNodeWithText("de réduction", substring = true).performSemanticsAction(SemanticsActions.OnClick)
        await("Voucher code")
        assertTrue(shows("100 DA de réduction sur une course dans Alger"))

        type("bienvenue")
        tap("APPLIQUER")

        await("Code promo appliqué")
        await("-200 ")
    }

    @Test
    fun aBadVoucherCodeShowsTheCodesError() {
        await("-100 ")
        compose.onNodeWithText("de réduction", substring = true).performSemanticsAction(SemanticsActions.OnClick)
        await("Voucher code")

        type("HIVER2023")
        tap("APPLIQUER")

        await("Code promo invalide")
        assertTrue(shows("-100 "))
    }

    @Test
    fun theHelpCenterEntryDialsTheNumberFromRemoteConfig() {
        await("Amine Benali")
        openMenu()
        tap("Centre d'aide")

        val dial = shadowOf(compose.activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:+213 21 00 00 00", dial.data.toString())
    }

    @Test
    fun logoutAsksThenSignsOutBackToLogin() {
        await("Amine Benali")
        openMenu()
        tap("Déconnexion")
        await("Voulez-vous vous déconnecter ?")
        tap("OK")
        // The app waits 100 ms in the composition's coroutine scope, whose time is the test clock's.
        AppDriver.runUntil { FirebaseAuth.getInstance().currentUser == null }
        // 200 ms is past the app's 100 ms wait, so the login screen can be composed.
        compose.mainClock.advanceTimeBy(200)

        await("Entrez votre numéro de téléphone")
        assertNull(FirebaseAuth.getInstance().currentUser)
    }

    @Test
    fun aReservationTakesADateAndATimeThenOpensTheTripRequest() {
        await("Amine Benali")
        // Two days ahead keeps the picked day in the future whatever the hour, and dd/MM/yyyy is
        // how the screen prints it.
        val day = java.time.LocalDate.now().plusDays(2)
        reserve(day)
        assertTrue(shows(day.format(java.time.format.DateTimeFormatter.ofPattern("dd/MM/yyyy"))))
        tap("Suivant")

        await("Choisir sur la carte")
    }

    @Test
    fun theMenuEntriesOpenTheirScreens() {
        await("Amine Benali")
        for ((entry, shown) in listOf(
            "Mon profil" to "Enregistrer", "Historique des courses" to "Historique des courses",
            "Mes réservations" to "Mes réservations", "Parrainage" to "Votre code de parrainage",
        )) {
            openMenu()
            tap(entry)
            // Some entries share their text with their screen's title, so home's greeting must go
            // first, else await(shown) could match the menu entry itself.
            check(AppDriver.runUntil { compose.waitForIdle(); !shows("Amine Benali, où allez-vous ?") }) { "$entry never left home" }
            await(shown)
            // Back goes through the activity's dispatcher on the UI thread; home's greeting must
            // return before the next entry's menu opens.
            compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
            await("Amine Benali, où allez-vous ?")
        }
    }
}
