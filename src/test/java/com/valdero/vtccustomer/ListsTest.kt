/*
 * Tests menu screens that list the rider's trip requests, with those requests built at the backend
 * before launch. ListsTest adds shared helpers: a reservation time string, opening a menu entry,
 * and tapping a driver's picture found by its place beside a name. Each subclass sets up its
 * requests in beforeLaunch through requestTrip and validateAndAdvance, then navigates and checks
 * the screen.
 */
package com.valdero.vtccustomer

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performSemanticsAction
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Screens reached from home's menu: the rider's bookings, rides history and a driver's picture. */
abstract class ListsTest : AppTest() {

    /**
     * Three days from now to the minute, in the dd/MM/yyyy'T'HH:mm form that requestTrip takes for
     * reservationDate; the T is quoted as a literal.
     */
    fun inThreeDays(): String = LocalDateTime.now().plusDays(3).format(DateTimeFormatter.ofPattern("dd/MM/yyyy'T'HH:mm"))

    /** Taps the round menu button at the bottom left of the map, then [entry]. */
    fun fromMenu(entry: String) {
        waitFor("Mon profil")
        val nodes = compose.onAllNodes(hasClickAction())
        // Among clickable nodes without text and with a laid-out width, the leftmost is taken as
        // the menu button; minBy throws if none is left.
        val button = nodes.fetchSemanticsNodes().withIndex()
            .filter { SemanticsProperties.Text !in it.value.config && it.value.boundsInRoot.width > 0 }
            .minBy { it.value.boundsInRoot.left }.index
        nodes[button].performSemanticsAction(SemanticsActions.OnClick)
        settle(1000)
        tap(entry)
    }

    /** Taps the picture left of [name] in a driver's row (where it is laid out, on screen or below it). */
    fun tapPictureOf(name: String) {
        settle(1000)
        val row = compose.onNodeWithText(name).fetchSemanticsNode().positionInRoot
        val nodes = compose.onAllNodes(hasClickAction())
        // The picture is a text-less clickable node starting left of the name and spanning its
        // top: a name at y = 400 matches a node at y = 380 with height 48, since 380 <= 400 and
        // 428 >= 400.
        val picture = nodes.fetchSemanticsNodes().withIndex().first {
            val at = it.value.positionInRoot
            SemanticsProperties.Text !in it.value.config && at.x < row.x && at.y <= row.y && at.y + it.value.size.height >= row.y
        }.index
        nodes[picture].performSemanticsAction(SemanticsActions.OnClick)
        settle(1000)
    }
}

class BookingsTest : ListsTest() {

    override fun beforeLaunch() {
        registeredRider()
        // One pending reservation three days ahead, not yet offered to any driver.
        requestTrip(inThreeDays())
    }

    @Test
    fun aReservationIsListedAndReportingAProblemCancelsIt() {
        fromMenu("Mes réservations")
        waitFor("Aucun chauffeur pour le moment")
        assertTrue(shows("Casbah d'Alger"))

        tap("Signaler un problème")
        settle(1000)
        tap("Le chauffeur n'est pas venu")
        tap("Envoyer et annuler")
        settle(3000)

        // single() also checks that exactly one request exists.
        val request = backend.tripRequests.single()
        assertEquals("canceled", request.status)
        assertEquals("Le chauffeur n'est pas venu", request.cancelNote)
        assertFalse(shows("Aucun chauffeur pour le moment"))
    }

    @Test
    fun aReportThatFailsKeepsTheSheetOpenAndTheReservation() {
        fromMenu("Mes réservations")
        waitFor("Signaler un problème")
        tap("Signaler un problème")
        settle(1000)
        // With the backend stopped the cancel call fails, so the request stays pending and the
        // screen must keep it.
        backend.stop()

        tap("Envoyer et annuler")
        settle(3000)

        assertEquals("pending", backend.tripRequests.single().status)
        assertTrue(shows("Aucun chauffeur pour le moment"))
        assertFalse(shows("Envoyer et annuler"))
    }
}

class RidesHistoryTest : ListsTest() {

    override fun beforeLaunch() {
        registeredRider()
        // Two finished trips to the default drop-off, with different drivers.
        validateAndAdvance(requestTrip(), driver = 103)
        validateAndAdvance(requestTrip(), driver = 101)
    }

    @Test
    fun finishedTripsAreListedAndOneOpensItsDetails() {
        fromMenu("Historique des courses")
        waitFor("Casbah d'Alger")
        assertEquals(2, compose.onAllNodes(hasText("Casbah d'Alger")).fetchSemanticsNodes().size)

        compose.onAllNodes(hasText("Casbah d'Alger"))[1].performSemanticsAction(SemanticsActions.OnClick)

        waitFor("Détails de la course")
        assertTrue(shows("Amina Cherif"))
        assertTrue(shows("Grande Poste d'Alger"))
    }
}

class RidesHistoryPagesTest : ListsTest() {

    override fun beforeLaunch() {
        registeredRider()
        // Eleven finished trips: one to Hydra first, then ten to the default drop-off.
        validateAndAdvance(requestTrip(dropOff = """{"placeId": "alg-hydra", "mainText": "Hydra", "secondaryText": "Hydra, Alger", "lat": 36.744, "long": 3.035}"""))
        repeat(10) { validateAndAdvance(requestTrip()) }
    }

    @Test
    fun theEleventhTripComesWithTheSecondPage() {
        fromMenu("Historique des courses")
        waitFor("Casbah d'Alger")

        val list = compose.onNode(hasScrollAction())
        // Index 10 is the eleventh item; the loop then retries index 11, and runCatching turns
        // each failed scroll into another try until more rows exist or 20 s pass.
        list.performScrollToIndex(10)

        AppDriver.runUntil(20_000) { compose.waitForIdle(); runCatching { list.performScrollToIndex(11) }.isSuccess }
        waitFor("Hydra")
    }
}

class ImageViewerTest : ListsTest() {

    override fun beforeLaunch() {
        registeredRider()
        validateAndAdvance(requestTrip(), driver = 103)
        // A finished trip with driver 103 and a reservation accepted by driver 101.
        validateAndAdvance(requestTrip(inThreeDays()), driver = 101)
    }

    @Test
    fun aDriversPictureInRideDetailsOpensTheViewerAndItsCloseButtonComesBack() {
        fromMenu("Historique des courses")
        waitFor("Casbah d'Alger")
        tap("Casbah d'Alger")
        waitFor("Amina Cherif")

        tapPictureOf("Amina Cherif")

        assertFalse(shows("Détails de la course"))
        // The viewer's close button is taken to be its first clickable node.
        compose.onAllNodes(hasClickAction())[0].performSemanticsAction(SemanticsActions.OnClick)
        waitFor("Amina Cherif")
    }

    @Test
    fun aDriversPictureInBookingsOpensTheViewer() {
        fromMenu("Mes réservations")
        waitFor("Karim Benali")

        tapPictureOf("Karim Benali")

        assertFalse(shows("Mes réservations"))
    }
}
