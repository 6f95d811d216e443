// Trip tests that wait for faults to be found: the trip flow is reached only now and then after a validation (the
// accepted push does not always move the preview on), a tap on the trip flow's report button is refused in a test
// run, and the preview with no driver in reach keeps recomposing. They join TripTest.kt once mended.
package com.valdero.vtccustomer

class TripWaitingTest : RiderTripTest() {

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
        val size = compose.onRoot().fetchSemanticsNode().size
        compose.onNode(SemanticsMatcher("the report button") {
            SemanticsActions.OnClick in it.config && SemanticsProperties.Text !in it.config &&
                SemanticsProperties.ContentDescription !in it.config && it.boundsInRoot.center.x < size.width / 4 &&
                it.boundsInRoot.top < size.height / 2
        }).performSemanticsAction(SemanticsActions.OnClick)
        await("Le chauffeur n'est pas venu")
        tap("Le chauffeur n'est pas venu")
        tap("Envoyer et annuler")
        until("not canceled") { request().status == "canceled" }
        assertEquals("canceledTrip", request().cancelIssue)
        assertEquals("Le chauffeur n'est pas venu", request().cancelNote)
    }
}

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
