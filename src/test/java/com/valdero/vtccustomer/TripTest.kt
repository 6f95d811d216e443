package com.valdero.vtccustomer

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import androidx.compose.ui.test.swipeRight
import androidx.compose.ui.unit.dp
import com.valdero.vtccustomer.eventsHandler.handleUpcomingEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** A signed-in rider asks for a car from home. */
abstract class RiderTripTest : AppTest() {

    override fun beforeLaunch() {
        registeredRider()
        deviceAt(36.7724, 3.0594)
    }

    fun field(index: Int) = compose.onAllNodes(hasSetTextAction())[index].fetchSemanticsNode()
        .config.getOrNull(SemanticsProperties.EditableText)?.text

    /** Each push of the stand-in reaches the app as its FCM service hands a data message on. */
    fun deliver(action: String, id: Int, driver: Int = 101) =
        handleUpcomingEvent(compose.activity.applicationContext, action, id, id, driver)

    fun request() = backend.tripRequests.last()

    /** From home, by [open] (by default the "Where to?" entry): the creation screen, with the device's position as the pickup. */
    fun toCreation(open: () -> Unit = { tap("Où allez-vous ?") }) {
        await("Où allez-vous ?")
        open()
        until("no pickup") { field(0) == "Position actuelle" }
    }

    /** From home: the pickup is the device's position, the drop-off is searched and picked; then Continue. */
    fun toPreview(query: String = "Casbah", place: String = "Casbah d'Alger", open: () -> Unit = { tap("Où allez-vous ?") }) {
        backend.onPush = { deliver(it.data.getValue("action"), it.data.getValue("tripRequestID").toInt(), it.data["driverID"]?.toIntOrNull() ?: 0) }
        toCreation(open)
        type(query, 1)
        await(place)
        tap(place)
        until("no drop-off") { field(1) == place }
        tap("Continuer")
    }

    /** Validates the preselected driver, who accepts: the trip flow opens. */
    fun toTripFlow() {
        toPreview()
        await("Demande envoyée à")
        compose.onNodeWithText("Demande envoyée à", substring = true).performSemanticsAction(SemanticsActions.OnClick)
        until("not validated") { request().offeredTo.isNotEmpty() }
        await("Demande en cours") // the app has the validation's answer: a driver may accept from now on
        backend.advance(request().id)
        await("Votre chauffeur est en route")
    }

}

/** A rider at the Grande Poste asks for a car from home, compares drivers, follows the trip and rates it. */
class TripTest : RiderTripTest() {

    @Test
    fun creationSendsThePositionAndTheSearchedDropOff() {
        toPreview()
        until("no request") { backend.tripRequests.isNotEmpty() }
        assertEquals("alg-grande-poste", request().pickup.placeId)
        assertEquals("alg-casbah", request().dropOff.placeId)
        assertEquals("ALGER100", request().voucher?.name)
        assertEquals(null, request().reservationDate)
    }

    @Test
    fun previewShowsPricesAndDriversAndValidatesTheSelectedOne() {
        toPreview()
        await("Karim Benali")
        assertTrue(shows("Renault Symbol"))
        assertTrue(shows("123 DZD")) // 223 DZD less the ALGER100 voucher
        compose.onNodeWithText("Demande envoyée à 123 DZD").performSemanticsAction(SemanticsActions.OnClick)
        until("not validated") { request().offeredTo.isNotEmpty() }
        assertEquals(listOf(101), request().offeredTo)
    }


    @Test
    fun aDropOffPickedOnceIsOfferedFromHistoryNextTime() {
        toPreview()
        await("Karim Benali")
        for (screen in listOf("Choisir sur la carte", "Amine Benali, où allez-vous ?")) {
            compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
            await(screen)
        }
        toCreation()
        await("Casbah d'Alger")
        tap("Casbah d'Alger")
        until("no drop-off") { field(1) == "Casbah d'Alger" }
    }

    @Test
    fun theMapsCentreSetOnTheMapBecomesTheDropOff() {
        toCreation()
        tap("Choisir sur la carte")
        await("Confirmer")
        // The rider drags the map up from the Grande Poste, ~730 px at zoom 15: its centre comes to the Gare d'Agha
        compose.onNodeWithContentDescription("map").performTouchInput { swipeUp(centerY, centerY - 750f) }
        tap("Confirmer")
        until("no drop-off") { field(1) == "Gare d'Agha" }
        assertEquals("Position actuelle", field(0))
    }

    @Test
    fun aReservationIsPreviewedWithItsDateThenItsDrivers() {
        val day = java.time.LocalDate.now().plusDays(2)
        toPreview(open = { reserve(day); tap("Suivant") })
        await("Annuler la réservation")
        assertTrue(shows(day.format(java.time.format.DateTimeFormatter.ofPattern("dd-MM-yyyy")) + "\n09:05"))
        assertEquals(day.atTime(9, 5), request().reservationDate)
        await("5 chauffeurs disponibles")
        tap("5 chauffeurs disponibles")
        await("Karim Benali")
    }

    @Test
    fun aDriversPictureOpensTheirSheet() {
        toPreview()
        await("Karim Benali")
        // What can be tapped on a shown sheet (one that can be dismissed); the driver's: the car's and the driver's picture areas, close
        val onSheets = { compose.onAllNodes(hasClickAction() and hasAnyAncestor(SemanticsMatcher.keyIsDefined(SemanticsActions.Dismiss))).fetchSemanticsNodes().size }
        assertTrue(onSheets() < 3)
        compose.onAllNodesWithContentDescription("Profile")[0].performSemanticsAction(SemanticsActions.OnClick)
        until("no driver sheet") { onSheets() >= 3 }
    }

    @Test
    fun tripIsFollowedToItsEndAndTheDriverRated() {
        toTripFlow()
        backend.advance(request().id)
        settle(1000) // pushes come apart, as a driver's steps do; sent at once, the app may take them in either order
        backend.advance(request().id)
        await("Votre chauffeur est arrivé")
        backend.advance(request().id)
        await("En route vers la destination")
        backend.advance(request().id)
        await("Vous êtes arrivé !")

        // The favourite pop-up comes up over the rating card a second later: closed with its round button
        compose.mainClock.advanceTimeBy(1500)
        val round = with(compose.density) { 50.dp.toPx() }
        val onSheet = hasAnyAncestor(SemanticsMatcher.keyIsDefined(SemanticsActions.Dismiss))
        // (its picture, a GIF that Robolectric does not decode, takes the screen's height and pushes the button below it)
        compose.onNode(hasClickAction() and onSheet and SemanticsMatcher("50 dp wide") { kotlin.math.abs(it.size.width - round) < 1f })
            .performSemanticsAction(SemanticsActions.OnClick)
        until("the pop-up still up") { compose.onAllNodes(onSheet).fetchSemanticsNodes().isEmpty() }
        // Slowly, 100 dp of the slider's 316 dp track: past the second star's anchor (79 dp), short of halfway to the third
        val twoStars = with(compose.density) { 100.dp.toPx() }
        compose.onNodeWithContentDescription("Rating").performTouchInput { swipeRight(centerX, centerX + twoStars, 2000) }
        compose.mainClock.advanceTimeBy(1000) // the thumb settles on its star, then the rating sheet comes up
        until("no rating sheet") { compose.onAllNodes(onSheet).fetchSemanticsNodes().isNotEmpty() }
        tap("Fin du voyage")
        until("not rated") { request().rating != null }
        assertEquals(2, request().rating)
    }

    @Test
    fun driverRejectingTheTripShowsItsDialog() {
        toTripFlow()
        deliver("trip_request_rejected", request().id)
        await("Le chauffeur a annulé la course")
    }

    @Test
    fun anExpiredTripRequestShowsItsDialog() {
        toTripFlow()
        deliver("trip_request_expired", request().id)
        await("La course a expiré")
    }

    @Test
    fun theDriverIsFavouredAndBlockedAfterTheTrip() {
        toTripFlow()
        while (backend.advance(request().id)) Unit
        await("Ajouter aux favoris")
        tap("Ajouter aux favoris")
        until("not favoured") { 101 in backend.riders.single().favorites }
        tap("Bloquer le chauffeur")
        until("not blocked") { 101 in backend.riders.single().blocked }
    }

    @Test
    fun cancellingWithAReasonSendsItToTheBackend() {
        toTripFlow()
        // The round report button at the map's top left: an icon only
        compose.onAllNodes(SemanticsMatcher("an icon button") {
            SemanticsActions.OnClick in it.config && SemanticsProperties.Text !in it.config &&
                SemanticsProperties.ContentDescription !in it.config && it.size.height > 0
        }).fetchSemanticsNodes().minBy { it.boundsInRoot.top + it.boundsInRoot.left }.let { button ->
            compose.runOnUiThread { button.config[SemanticsActions.OnClick].action?.invoke() }
        }
        await("Le chauffeur n'est pas venu")
        tap("Le chauffeur n'est pas venu")
        tap("Envoyer et annuler")
        until("not canceled") { request().status == "canceled" }
        assertEquals("canceledTrip", request().cancelIssue)
        assertEquals("Le chauffeur n'est pas venu", request().cancelNote)
    }
}

/** A rider at the airport, far from every driver. */
class TripFarFromDriversTest : RiderTripTest() {

    override fun beforeLaunch() {
        registeredRider()
        deviceAt(36.691, 3.2154)
    }

    @Test
    fun noDriverFound() {
        toPreview()
        await("Aucun chauffeur trouvé")
        assertEquals("alg-aeroport", request().pickup.placeId)
    }
}
