/*
 * Robolectric tests that follow an accepted ride on the older tracking and route screens.
 * acceptedRide builds the ride with direct posts: the request, the driver's vehicle, the bid, then
 * the rider's acceptance. The driver's position reaches the screens either from set_location,
 * posted before a screen loads, or from pushes handed straight to the messaging service. Each test
 * then polls the map renderer's markers and polylines and the text on screen. The ride's status is
 * posted to the backend before the matching push, so anything the screen re-reads agrees with the
 * push.
 */
package com.valdero.vtccustomer

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.google.android.gms.maps.MapsRenderer
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.messaging.RemoteMessage
import com.valdero.vtccustomer.activity.landing.LandingActivity
import com.valdero.vtccustomer.activity.landing.MapPathDraw.LiveUserTrackingPathDrawMapsActivity
import com.valdero.vtccustomer.activity.landing.MapPathDraw.PathDrawMapsActivity
import com.valdero.vtccustomer.activity.landing.ride_list.TrackOrderActivity
import com.valdero.vtccustomer.fcm.HarbinFirebaseMessagingService
import com.valdero.vtccustomer.model.NotificationType.NotificationTypeResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The older screens' rides followed on the map: the accepted driver, the route, the ride's end and its rating. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FakeGeocoder::class])
class OlderRideTest : OlderScreensTest() {

    /** [request] with [driver]'s bid accepted; its id. */
    private fun acceptedRide(driver: String): String {
        val order = request()
        // The vehicle is posted with make and model ids because the tracking screen names the car
        // from them.
        post("user/add_edit_delivery_method", driver, "method_id" to "3", "referance_name" to "Clio", "reg_number" to "01234-116-16",
            "car_make_id" to "31", "car_model_id" to "311")
        // The bid is posted directly, with a fixed 2.5 km arrival distance.
        post("home/place_bid", driver, "id" to order, "bid_price" to "1500", "transporter_to_arrive_km" to "2.5")
        // The bid id is read back from the ride, since place_bid's answer is not parsed.
        post("user/accept_reject_bid_by_user", rider, "request_id" to ride(order).bids!![0].id!!, "accept" to "1")
        return order
    }

    /** The message [data] handed to the older push service that passes ride pushes on to the tracking screen. */
    private fun push(vararg data: Pair<String, String>) = Robolectric.buildService(HarbinFirebaseMessagingService::class.java).create().get()
        .onMessageReceived(RemoteMessage(Bundle().apply { data.forEach { putString(it.first, it.second) } }))

    @Test
    fun theAcceptedDriverIsFollowedToTheRidesEnd() {
        val driver = signIn("karim@exemple.dz", false)
        val order = acceptedRide(driver)
        // The position and the pick-up status are posted before the screen starts, so its first
        // load already finds the driver on the way.
        post("user/set_location", driver, "lat" to "36.7791", "lng" to "3.0570")
        post("user/start_ride", driver, "order_id" to order, "request_status" to "1")
        // With located, the device has a fix from creation, which the map needs to come up.
        val screen = start(TrackOrderActivity::class.java, Intent().putExtra("trackList", ride(order)), located = true)
        assertTrue(shows(screen, "Renault Clio"))
        assertTrue(listOf("Karim", "01234-116-16", "1500 DA").all { it in AppDriver.screenText(screen) })
        val map = MapsRenderer.of(screen)!!
        // One polyline is the route, and the from and to markers are told apart by their snippets.
        assertTrue(AppDriver.runUntil { map.polylines.size == 1 })
        assertEquals(listOf("from", "to"), map.shown.map { it.options.snippet })
        val driverAt = { map.shown.filter { it.options.snippet == "driver" }.map { it.position } }
        // The driver marker is waited for up to 25 s, and it must be the only one at the posted
        // position.
        assertTrue(AppDriver.runUntil(25_000) { driverAt() == listOf(LatLng(36.7791, 3.0570)) })
        assertTrue(shows(screen, screen.getString(R.string.in_trip_to_pick_up)))

        // The status is set to 5 on the backend before the push with that status, and the push
        // moves the driver to a new position.
        post("user/start_ride", driver, "order_id" to order, "request_status" to "5")
        push("push_type" to "9", "request_status" to "5", "order_id" to order, "transporter_lat" to "36.6912", "transporter_lng" to "3.2150")
        assertTrue(AppDriver.runUntil { driverAt() == listOf(LatLng(36.6912, 3.2150)) })
        assertTrue(shows(screen, screen.getString(R.string.ride_complete)))
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.lRatingInfo).visibility)
        // Waits past the app's guard on quick taps before submitting the rating directly.
        AppDriver.run(700)
        screen.findViewById<View>(R.id.lPostSubmit).performClick()
        assertTrue(AppDriver.runUntil { screen.isFinishing })
        // The rating is recorded on the accepted bid as 1.
        assertEquals("1", ride(order).acceptedBids?.isUserRating)
    }

    @Test
    fun aRidePushBeforeTheMapIsUpStillSetsTheRidesStatus() {
        val order = acceptedRide(signIn("karim@exemple.dz", false))
        // Without located there is no fix, so the map never comes up. The push must still update
        // the status text.
        val screen = start(TrackOrderActivity::class.java, Intent().putExtra("trackList", ride(order))) // no fix yet, so no map
        push("push_type" to "9", "request_status" to "1", "order_id" to order, "transporter_lat" to "36.7791", "transporter_lng" to "3.0570")
        assertTrue(shows(screen, screen.getString(R.string.in_trip_to_pick_up)))
    }

    @Test
    fun theTrackedDriverAppearsOnTheLiveMapOpenedWithoutTheirPosition() {
        val driver = signIn("karim@exemple.dz", false)
        acceptedRide(driver)
        post("user/set_location", driver, "lat" to "36.7791", "lng" to "3.0570")
        // the ride as the landing's ride tab lists it, without the position its tracking answer would add
        val ride = gson.fromJson(post("user/get_notifications", rider, "notification_type" to "ride"), NotificationTypeResponse::class.java).data[0]
        val screen = start(LiveUserTrackingPathDrawMapsActivity::class.java, Intent().putExtra("bidDetail", gson.toJson(ride)))
        val map = MapsRenderer.of(screen)!!
        // The driver's posted position shows among the markers within 15 s, so the live map
        // fetches it itself.
        assertTrue(AppDriver.runUntil(15_000) { LatLng(36.7791, 3.0570) in map.shown.map { it.position } })
    }

    @Test
    fun aRequestsRouteIsDrawnFromWhereTheDriverIs() {
        request()
        // The driver is stored on the device, so the landing lists requests open to bids, with the
        // one just made among them.
        signIn("karim@exemple.dz")
        val landing = start(LandingActivity::class.java, located = true)
        assertTrue(AppDriver.runUntil { MapsRenderer.of(landing) != null }) // the map comes once the landing is laid out
        val pins = MapsRenderer.of(landing)!!
        // Exactly one pin, titled with the request's pickup.
        assertTrue(AppDriver.runUntil { pins.shown.map { it.options.title } == listOf("Place des Martyrs") })
        pins.tapInfoWindow(pins.shown[0])
        val next = shadowOf(landing).nextStartedActivity
        val screen = start(PathDrawMapsActivity::class.java, next)
        AppDriver.run(500)
        // The new fix arrives after the route screen is up, and its route starts from it.
        deviceAt(36.7538, 3.0588, screen) // the device's next fix, the map being up
        val map = MapsRenderer.of(screen)!!
        assertTrue(AppDriver.runUntil { map.polylines.size == 2 })
        val (here, from, to) = listOf(LatLng(36.7538, 3.0588), LatLng(36.7853, 3.0602), LatLng(36.691, 3.2154))
        // Two legs, compared as a set so their order does not matter: from the device to the
        // pickup, and from the pickup to the destination.
        assertEquals(setOf(here to from, from to to), map.polylines.map { it.points.first() to it.points.last() }.toSet())
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.btnSubmit).visibility)
    }
}
