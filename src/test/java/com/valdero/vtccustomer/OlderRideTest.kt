package com.valdero.vtccustomer

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.view.View
import com.google.android.gms.maps.MapsRenderer
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.valdero.vtccustomer.activity.landing.LandingActivity
import com.valdero.vtccustomer.activity.landing.MapPathDraw.PathDrawMapsActivity
import com.valdero.vtccustomer.activity.landing.ride_list.TrackOrderActivity
import com.valdero.vtccustomer.fcm.HarbinFirebaseMessagingService
import com.valdero.vtccustomer.model.GetRideByIdResponse
import com.valdero.vtccustomer.model.MyRideListDCM
import com.valdero.vtccustomer.model.Registration.RegistrationResponse
import com.valdero.vtccustomer.model.SyncAPi.SyncAPiResponse
import com.valdero.vtccustomer.utility.SessionManager
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import standin.olderbackend.OlderBackend

/** The older screens' rides followed on the map: the accepted driver, the route, the ride's end and its rating. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FakeGeocoder::class])
class OlderRideTest {

    private lateinit var backend: OlderBackend
    private lateinit var rider: String
    private val gson = Gson()

    @Before
    fun setUp() {
        AppDriver.freshProcess()
        backend = OlderBackend.start()
        System.setProperty("older.backend.url", backend.url)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        located(RuntimeEnvironment.getApplication())
        rider = signIn("amina@exemple.dz")
    }

    @After
    fun tearDown() {
        started.forEach { it.pause().stop().destroy() } // as the system ends a test's screens, which leave their flags and receivers
        AppDriver.run(1000)
        backend.stop()
    }

    private fun post(path: String, token: String?, vararg fields: Pair<String, String>): String {
        val form = FormBody.Builder().apply { fields.forEach { add(it.first, it.second) } }.build()
        val request = Request.Builder().url(backend.url + path).post(form).header("Lat", "36.77").header("Lng", "3.05")
        token?.let { request.header("Vauthtoken", "Bearer $it") }
        return OkHttpClient().newCall(request.build()).execute().use { it.body!!.string() }
    }

    /** An account signed in; with [store], as the login screen leaves it: its user and the sync data in the session. */
    private fun signIn(email: String, store: Boolean = true): String {
        post("customer/Registration", null, "name" to email.substringBefore('@').replaceFirstChar { it.uppercase() },
            "email" to email, "password" to "secret12", "mobile" to "5${Math.floorMod(email.hashCode(), 100000000)}", "country_code" to "+213")
        val login = gson.fromJson(post("customer/login", null, "email_phone" to email, "password" to "secret12"), RegistrationResponse::class.java)
        val token = login.registrationData.vAuthToken
        if (store) {
            val session = SessionManager(RuntimeEnvironment.getApplication())
            session.storeUserDetails(login.registrationData)
            session.isLogin(true)
            session.getUserDetails(true)
            session.storeSyncDetails(gson.fromJson(post("Home/SyncAPi", token), SyncAPiResponse::class.java))
        }
        return token
    }

    /** A request from where the rider is to the airport, as the request form sends it; its id. */
    private fun request(): String = gson.fromJson(post("Home/CreateNewOrder_dev", rider, "TransportType" to "1",
        "from" to "Place des Martyrs", "to" to "Houari Boumediene Airport", "TransportMethod" to "1", "PaymentMethod" to "1",
        "from_latitude" to "36.7853", "from_longitude" to "3.0602", "to_latitude" to "36.691", "to_longitude" to "3.2154",
        "map_route_data" to ""), Map::class.java).let { (it["data"] as Map<*, *>)["order_id"] as String }

    /** [request] with [driver]'s bid accepted; its id. */
    private fun acceptedRide(driver: String): String {
        val order = request()
        post("user/add_edit_delivery_method", driver, "method_id" to "3", "referance_name" to "Clio", "reg_number" to "01234-116-16",
            "car_make_id" to "31", "car_model_id" to "311")
        post("home/place_bid", driver, "id" to order, "bid_price" to "1500", "transporter_to_arrive_km" to "2.5")
        post("user/accept_reject_bid_by_user", rider, "request_id" to ride(order).bids!![0].id!!, "accept" to "1")
        return order
    }

    private fun ride(order: String): MyRideListDCM.Data =
        gson.fromJson(post("customer/GetRideById", rider, "order_id" to order), GetRideByIdResponse::class.java).data!!

    /** A GPS fix, at Place des Martyrs unless said, as the device gives it to [context] (Robolectric keeps one LocationManager a context). */
    private fun located(context: Context, lat: Double = 36.7853, lng: Double = 3.0602) {
        val manager = context.getSystemService(LocationManager::class.java)
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat; longitude = lng; time = System.currentTimeMillis()
        })
    }

    /** The screen [type] started with [intent]; with [located], the device has a fix from its creation on. */
    private fun <T : Activity> start(type: Class<T>, intent: Intent, located: Boolean = true): T =
        Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type))
            .also { if (located) located(it.get()); started += it }.setup().get()

    private val started = mutableListOf<ActivityController<*>>()

    private fun shows(activity: Activity, text: String) = AppDriver.runUntil { AppDriver.screenText(activity).any { text in it } }

    /** The message [data] handed to the older push service that passes ride pushes on to the tracking screen. */
    private fun push(vararg data: Pair<String, String>) = Robolectric.buildService(HarbinFirebaseMessagingService::class.java).create().get()
        .onMessageReceived(RemoteMessage(Bundle().apply { data.forEach { putString(it.first, it.second) } }))

    @Test
    fun theAcceptedDriverIsFollowedToTheRidesEnd() {
        val driver = signIn("karim@exemple.dz", false)
        val order = acceptedRide(driver)
        post("user/set_location", driver, "lat" to "36.7791", "lng" to "3.0570")
        post("user/start_ride", driver, "order_id" to order, "request_status" to "1")
        val screen = start(TrackOrderActivity::class.java, Intent().putExtra("trackList", ride(order)))
        assertTrue(shows(screen, "Renault Clio"))
        assertTrue(listOf("Karim", "01234-116-16", "1500 DA").all { it in AppDriver.screenText(screen) })
        val map = MapsRenderer.of(screen)!!
        assertTrue(AppDriver.runUntil { map.polylines.size == 1 })
        assertEquals(listOf("from", "to"), map.shown.map { it.options.snippet })
        val driverAt = { map.shown.filter { it.options.snippet == "driver" }.map { it.position } }
        assertTrue(AppDriver.runUntil(25_000) { driverAt() == listOf(LatLng(36.7791, 3.0570)) })
        assertTrue(shows(screen, screen.getString(R.string.in_trip_to_pick_up)))

        post("user/start_ride", driver, "order_id" to order, "request_status" to "5")
        push("push_type" to "9", "request_status" to "5", "order_id" to order, "transporter_lat" to "36.6912", "transporter_lng" to "3.2150")
        assertTrue(AppDriver.runUntil { driverAt() == listOf(LatLng(36.6912, 3.2150)) })
        assertTrue(shows(screen, screen.getString(R.string.ride_complete)))
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.lRatingInfo).visibility)
        AppDriver.run(700)
        screen.findViewById<View>(R.id.lPostSubmit).performClick()
        assertTrue(AppDriver.runUntil { screen.isFinishing })
        assertEquals("1", ride(order).acceptedBids?.isUserRating)
    }

    @Test
    fun aRequestsRouteIsDrawnFromWhereTheDriverIs() {
        request()
        signIn("karim@exemple.dz")
        val landing = start(LandingActivity::class.java, Intent())
        val pins = MapsRenderer.of(landing)!!
        assertTrue(AppDriver.runUntil { pins.shown.map { it.options.title } == listOf("Place des Martyrs") })
        pins.tapInfoWindow(pins.shown[0])
        val next = shadowOf(landing).nextStartedActivity
        val screen = start(PathDrawMapsActivity::class.java, next, located = false)
        AppDriver.run(500)
        located(screen, 36.7538, 3.0588) // the device's next fix, the map being up
        val map = MapsRenderer.of(screen)!!
        assertTrue(AppDriver.runUntil { map.polylines.size == 2 })
        val (here, from, to) = listOf(LatLng(36.7538, 3.0588), LatLng(36.7853, 3.0602), LatLng(36.691, 3.2154))
        assertEquals(setOf(here to from, from to to), map.polylines.map { it.points.first() to it.points.last() }.toSet())
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.btnSubmit).visibility)
    }
}
