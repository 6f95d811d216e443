package com.valdero.vtccustomer

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.valdero.vtccustomer.activity.CRNewOrder.CreateRequestActivity
import com.valdero.vtccustomer.activity.CRNewOrder.EditRequestActivity
import com.valdero.vtccustomer.activity.landing.Home.HomeActivity
import com.valdero.vtccustomer.activity.landing.notification.NotificationMaterialActivity
import com.valdero.vtccustomer.activity.landing.ride_list.BidListActivity
import com.valdero.vtccustomer.activity.landing.ride_list.RideListActivity
import com.valdero.vtccustomer.activity.landing.ride_list.TrackOrderActivity
import com.valdero.vtccustomer.model.GetRideByIdResponse
import com.valdero.vtccustomer.model.HomeListDCM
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
import org.robolectric.annotation.Config
import standin.olderbackend.OlderBackend

/** The older screens' requests and bids: asked for from home, listed, bid on, accepted, changed and followed. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FakeGeocoder::class])
class OlderOrdersTest {

    private lateinit var backend: OlderBackend
    private lateinit var rider: String
    private val gson = Gson()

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

    private fun home(): HomeListDCM.Data = gson.fromJson(post("customer/home", rider), HomeListDCM::class.java).data!!

    /** A request to the airport, as the request form sends it; returns its id. */
    private fun request(): String = gson.fromJson(post("Home/CreateNewOrder_dev", rider, "TransportType" to "1",
        "from" to "Place des Martyrs", "to" to "Houari Boumediene Airport", "TransportMethod" to "1", "PaymentMethod" to "1",
        "to_latitude" to "36.691", "to_longitude" to "3.2154"), Map::class.java).let { (it["data"] as Map<*, *>)["order_id"] as String }

    /** A driver's bid on [order]; returns the driver's token. */
    private fun bid(order: String, price: String, email: String = "karim@exemple.dz"): String = signIn(email, false).also {
        post("home/place_bid", it, "id" to order, "bid_price" to price, "transporter_to_arrive_km" to "2.5")
    }

    private fun ride(order: String): MyRideListDCM.Data =
        gson.fromJson(post("customer/GetRideById", rider, "order_id" to order), GetRideByIdResponse::class.java).data!!

    private fun <T : Activity> start(type: Class<T>, intent: Intent = Intent()): T =
        Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get()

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

    /** Taps the view [id] in the first row of the list [list]. */
    private fun tapInFirstRow(activity: Activity, list: Int, id: Int) {
        val rows = activity.findViewById<RecyclerView>(list)
        assertTrue(AppDriver.runUntil { rows.childCount > 0 })
        tap(rows.getChildAt(0).findViewById(id))
    }

    @Test
    fun homeOpensTheRequestFormForTheTypeTapped() {
        val screen = start(HomeActivity::class.java)
        tapInFirstRow(screen, R.id.rcv_method_list, R.id.imgBanner)
        val next = startedAfter(screen)!!
        assertEquals(CreateRequestActivity::class.java.name, next.component?.className)
        assertEquals("Berline", (next.getSerializableExtra("transportDetails") as HomeListDCM.Data.TransportType).name)
    }

    @Test
    fun aRequestIsSentAndListed() {
        val details = home()
        val form = start(CreateRequestActivity::class.java, Intent().putExtra("mainDetails", details)
            .putExtra("transportDetails", details.transportType[0]))
        form.findViewById<EditText>(R.id.edtTo).setText("Airport")
        tap(form.findViewById(R.id.btnSubmit))
        val next = startedAfter(form)!!
        assertEquals(RideListActivity::class.java.name, next.component?.className)
        assertTrue(shows(start(RideListActivity::class.java, next), "Houari Boumediene Airport"))
    }

    @Test
    fun aPlaceNotFoundIsRefusedBeforeAnyRequest() {
        val details = home()
        val form = start(CreateRequestActivity::class.java, Intent().putExtra("mainDetails", details)
            .putExtra("transportDetails", details.transportType[0]))
        form.findViewById<EditText>(R.id.edtTo).setText("Tamanrasset")
        tap(form.findViewById(R.id.btnSubmit))
        assertTrue(shows(form, form.getString(R.string.to_error)))
        assertEquals(0, home().totalRunningRequest?.toInt())
    }

    @Test
    fun aDriversBidIsAcceptedAndTheRideFollowed() {
        val order = request()
        bid(order, "1500")
        val screen = start(BidListActivity::class.java, Intent().putExtra("order_id", order).putExtra("mainDetails", home()))
        assertTrue(shows(screen, "1500"))
        tapInFirstRow(screen, R.id.rcv_bid_list, R.id.lAccept)
        val next = startedAfter(screen)!!
        assertEquals(TrackOrderActivity::class.java.name, next.component?.className)
        assertEquals("1500", (next.getSerializableExtra("trackList") as MyRideListDCM.Data).acceptedBids?.bidPrice)
    }

    @Test
    fun aRejectedBidLeavesTheList() {
        val order = request()
        bid(order, "1500")
        val screen = start(BidListActivity::class.java, Intent().putExtra("order_id", order).putExtra("mainDetails", home()))
        tapInFirstRow(screen, R.id.rcv_bid_list, R.id.txtReject)
        assertTrue(AppDriver.runUntil { screen.findViewById<View>(R.id.lNoRecord).visibility == View.VISIBLE })
        assertEquals(0, ride(order).bids?.size)
    }

    @Test
    fun theFirstAcceptanceAsksForConfirmationFirst() {
        com.valdero.vtccustomer.utility.AppConstant.CURRENT_USER.firstBidAccept = "0"
        val order = request()
        bid(order, "1500")
        val screen = start(BidListActivity::class.java, Intent().putExtra("order_id", order).putExtra("mainDetails", home()))
        tapInFirstRow(screen, R.id.rcv_bid_list, R.id.lAccept)
        assertTrue(shows(screen, screen.getString(R.string.str_accept_bid_warning)))
        AppDriver.run(1500)
        assertEquals(null, ride(order).acceptedBids?.id)
    }

    @Test
    fun aRequestIsChanged() {
        val order = request()
        val form = start(EditRequestActivity::class.java, Intent().putExtra("rideDetails", ride(order)).putExtra("mainDetails", home()))
        assertEquals("Houari Boumediene Airport", form.findViewById<EditText>(R.id.edtTo).text.toString())
        form.findViewById<EditText>(R.id.edtNote).setText("Deux valises")
        tap(form.findViewById(R.id.btnSubmit))
        assertEquals(RideListActivity::class.java.name, startedAfter(form)?.component?.className)
        assertEquals("Deux valises", ride(order).note)
    }

    @Test
    fun aRequestWithAnAcceptedBidCannotBeChanged() {
        val order = request()
        bid(order, "1500")
        post("user/accept_reject_bid_by_user", rider, "request_id" to ride(order).bids!![0].id!!, "accept" to "1")
        val form = start(EditRequestActivity::class.java, Intent().putExtra("rideDetails", ride(order)).putExtra("mainDetails", home()))
        form.findViewById<EditText>(R.id.edtNote).setText("Deux valises")
        tap(form.findViewById(R.id.btnSubmit))
        assertTrue(shows(form, "Une offre est déjà acceptée"))
        assertEquals("", ride(order).note)
    }

    @Test
    fun aBidShowsInTheNotifications() {
        bid(request(), "1500")
        assertTrue(shows(start(NotificationMaterialActivity::class.java), "Karim : offre de 1500"))
    }
}
