package com.valdero.vtccustomer

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import com.google.gson.Gson
import com.valdero.vtccustomer.model.GetRideByIdResponse
import com.valdero.vtccustomer.model.MyRideListDCM
import com.valdero.vtccustomer.model.Registration.RegistrationResponse
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.olderbackend.OlderBackend

/**
 * What the tests of the older order screens share: the older backend stand-in (and its Distance Matrix route), the
 * device at Place des Martyrs with its location granted, a rider signed in, and the screens a test opened, closed
 * after it (their receivers and open-screen flags outlive a test).
 */
abstract class OlderScreensTest {

    protected lateinit var backend: OlderBackend
    protected lateinit var rider: String
    protected val gson = Gson()
    private val screens = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        AppDriver.freshProcess()
        backend = AppDriver.startOlderBackend()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        deviceAt(36.7853, 3.0602)
        rider = signIn("amina@exemple.dz")
    }

    @After
    fun tearDown() {
        AppDriver.run(1000) // the screen's requests in flight get their answers here, not in the next test
        screens.forEach { it.pause().stop().destroy() }
        backend.stop()
    }

    protected fun deviceAt(lat: Double, lng: Double, context: Context = RuntimeEnvironment.getApplication()) =
        AppDriver.deviceAt(lat, lng, context)

    protected fun post(path: String, token: String?, vararg fields: Pair<String, String>): String {
        val form = FormBody.Builder().apply { fields.forEach { add(it.first, it.second) } }.build()
        val request = Request.Builder().url(backend.url + path).post(form).header("Lat", "36.77").header("Lng", "3.05")
        token?.let { request.header("Vauthtoken", "Bearer $it") }
        return OkHttpClient().newCall(request.build()).execute().use { it.body!!.string() }
    }

    /**
     * An account made as the sign-up screen sends it, signed in; with [store], on this device from the email sign-in
     * screen, which keeps its user and the sync data in the session, else elsewhere (another rider's phone).
     */
    protected fun signIn(email: String, store: Boolean = true): String {
        post("customer/Registration", null, "name" to email.substringBefore('@').replaceFirstChar { it.uppercase() },
            "email" to email, "password" to "secret12", "mobile" to "5${Math.floorMod(email.hashCode(), 100000000)}", "country_code" to "+213")
        if (!store) return gson.fromJson(post("customer/login", null, "email_phone" to email, "password" to "secret12"),
            RegistrationResponse::class.java).registrationData.vAuthToken
        return AppDriver.signInOlder(email, "secret12")
    }

    /** A request from Place des Martyrs to the airport, as the request form sends it; returns its id. */
    protected fun request(): String = gson.fromJson(post("Home/CreateNewOrder_dev", rider, "TransportType" to "1",
        "from" to "Place des Martyrs", "to" to "Houari Boumediene Airport", "TransportMethod" to "1", "PaymentMethod" to "1",
        "from_latitude" to "36.7853", "from_longitude" to "3.0602", "to_latitude" to "36.691", "to_longitude" to "3.2154"),
        Map::class.java).let { (it["data"] as Map<*, *>)["order_id"] as String }

    protected fun ride(order: String): MyRideListDCM.Data =
        gson.fromJson(post("customer/GetRideById", rider, "order_id" to order), GetRideByIdResponse::class.java).data!!

    /** The screen [type] started with [intent]; with [located], the device has a fix from its creation on. */
    protected fun <T : Activity> start(type: Class<T>, intent: Intent = Intent(), located: Boolean = false): T =
        Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type))
            .also { if (located) deviceAt(36.7853, 3.0602, it.get()); screens += it }.setup().get()

    protected fun startedAfter(activity: Activity): Intent? {
        var started: Intent? = null
        AppDriver.runUntil { shadowOf(activity).nextStartedActivity?.also { started = it } != null }
        return started
    }

    protected fun shows(activity: Activity, text: String) = AppDriver.runUntil { AppDriver.screenText(activity).any { text in it } }

    /** Taps [view] once the screen has been up for a moment (the app drops taps within 600 ms of another). */
    protected fun tap(view: View) {
        AppDriver.run(700)
        view.performClick()
    }
}
