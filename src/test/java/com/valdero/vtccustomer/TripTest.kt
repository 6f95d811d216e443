package com.valdero.vtccustomer

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeRight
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

    private fun field(index: Int) = compose.onAllNodes(hasSetTextAction())[index].fetchSemanticsNode()
        .config.getOrNull(SemanticsProperties.EditableText)?.text

    /** Each push of the stand-in reaches the app as its FCM service hands a data message on. */
    fun deliver(action: String, id: Int, driver: Int = 101) =
        handleUpcomingEvent(compose.activity.applicationContext, action, id, id, driver)

    fun request() = backend.tripRequests.last()

    /** From home: the pickup is the device's position, the drop-off is searched and picked; then Continue. */
    fun toPreview(query: String = "Casbah", place: String = "Casbah d'Alger") {
        backend.onPush = { deliver(it.data.getValue("action"), it.data.getValue("tripRequestID").toInt(), it.data["driverID"]?.toIntOrNull() ?: 0) }
        await("Où allez-vous ?")
        tap("Où allez-vous ?")
        until("no pickup") { field(0) == "Position actuelle" }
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
    fun tripIsFollowedToItsEndAndTheDriverRated() {
        toTripFlow()
        backend.advance(request().id)
        backend.advance(request().id)
        await("Votre chauffeur est arrivé")
        backend.advance(request().id)
        await("En route vers la destination")
        backend.advance(request().id)
        await("Vous êtes arrivé !")

        compose.onNodeWithContentDescription("Rating").performTouchInput { swipeRight(centerX, centerX + 2000f) }
        await("Fin du voyage")
        tap("Fin du voyage")
        until("not rated") { request().rating != null }
        assertEquals(5, request().rating)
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
