package com.valdero.vtccustomer

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.valdero.vtccustomer.activity.landing.LandingActivity
import com.valdero.vtccustomer.activity.landing.Trips.TripsDetailsActivity
import com.valdero.vtccustomer.activity.landing.Trips.TripsListActivity
import com.valdero.vtccustomer.model.GetRideByIdResponse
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

/** The older landing screen with its tabs, and the rider's trips. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FakeGeocoder::class])
class OlderLandingTest {

    private lateinit var backend: OlderBackend
    private lateinit var rider: String
    private val gson = Gson()
    private val screens = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        AppDriver.freshProcess()
        backend = OlderBackend.start()
        System.setProperty("older.backend.url", backend.url)
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val manager = app.getSystemService(LocationManager::class.java)
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 36.7853; longitude = 3.0602; time = System.currentTimeMillis()
        })
        rider = signIn("amina@exemple.dz")
    }

    @After
    fun tearDown() {
        AppDriver.run(1000) // the screen's requests in flight get their answers here, not in the next test
        screens.forEach { it.pause().stop().destroy() } // the landing's receivers and open-screen flags outlive a test
        backend.stop()
    }

    private fun post(path: String, token: String?, vararg fields: Pair<String, String>): String {
        val form = FormBody.Builder().apply { fields.forEach { add(it.first, it.second) } }.build()
        val request = Request.Builder().url(backend.url + path).post(form).header("Lat", "36.77").header("Lng", "3.05")
        token?.let { request.header("Vauthtoken", "Bearer $it") }
        return OkHttpClient().newCall(request.build()).execute().use { it.body!!.string() }
    }

    /** An account signed in as the login screen leaves it: its user and the sync data in the session. */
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

    /** A request to the airport, as the request form sends it; returns its id. */
    private fun request(): String = gson.fromJson(post("Home/CreateNewOrder_dev", rider, "TransportType" to "1",
        "from" to "Place des Martyrs", "to" to "Houari Boumediene Airport", "TransportMethod" to "1", "PaymentMethod" to "1",
        "to_latitude" to "36.691", "to_longitude" to "3.2154"), Map::class.java).let { (it["data"] as Map<*, *>)["order_id"] as String }

    private fun <T : Activity> start(type: Class<T>, intent: Intent = Intent()): T =
        Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().also { screens += it }.get()

    private fun startedAfter(activity: Activity): Intent? {
        var started: Intent? = null
        AppDriver.runUntil { shadowOf(activity).nextStartedActivity?.also { started = it } != null }
        return started
    }

    private fun shows(activity: Activity, text: String) = AppDriver.runUntil { AppDriver.screenText(activity).any { text in it } }

    /** Taps [view] once the screen has been up for a moment (the app drops taps within 600 ms of another). */
    private fun tap(view: View) {
        AppDriver.run(700)
        view.performClick()
    }

    @Test
    fun aTripOpensItsDetails() {
        val order = request()
        post("home/place_bid", signIn("karim@exemple.dz", false), "id" to order, "bid_price" to "1500")
        val bid = gson.fromJson(post("customer/GetRideById", rider, "order_id" to order), GetRideByIdResponse::class.java).data!!.bids!![0]
        post("user/accept_reject_bid_by_user", rider, "request_id" to bid.id!!, "accept" to "1")
        val list = start(TripsListActivity::class.java)
        assertTrue(shows(list, "Houari Boumediene Airport"))
        val day = list.findViewById<RecyclerView>(R.id.rcv_trip_list).getChildAt(0)
        tap(day.findViewById<RecyclerView>(R.id.rcv_sub_trip_list).getChildAt(0).findViewById(R.id.cv_Details))
        val next = startedAfter(list)!!
        assertEquals(TripsDetailsActivity::class.java.name, next.component?.className)
        val details = start(TripsDetailsActivity::class.java, next)
        assertTrue(shows(details, "Karim"))
        assertTrue(shows(details, "Berline"))
    }

    @Test
    fun theLandingListsTheRidersOpenRequests() {
        request()
        val landing = start(LandingActivity::class.java)
        assertTrue(AppDriver.runUntil { landing.fragmentName == "Map_view_fragment" })
        tap(landing.findViewById(R.id.lList))
        assertTrue(shows(landing, "Houari Boumediene Airport"))
    }

    @Test
    fun withoutTripsTheListShowsNoRecord() {
        val list = start(TripsListActivity::class.java)
        assertTrue(AppDriver.runUntil { list.findViewById<View>(R.id.lNoRecord).visibility == View.VISIBLE })
    }
}
