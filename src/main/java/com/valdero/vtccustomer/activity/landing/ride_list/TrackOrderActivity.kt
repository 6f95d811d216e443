/*
 * Shows one accepted ride on a map and follows the driver until the trip ends, then collects the
 * rider's rating. onCreate reads the ride from the intent and starts a location lookup. Only a
 * successful fix requests the map, so currentLocationE is set before onMapReady centres the camera
 * on it. onMapReady fills in the driver's details and click handlers, then asks for a driving
 * route. The route callback draws the pins and path and schedules one driver-position request.
 * After that, the driver marker and status text change only through loadDriverStatus, fed by
 * request type 203 and by local broadcasts. Status "5" shows the rating panel, and its submit
 * button logs purchase events and posts the rating as request type 144.
 */
package com.valdero.vtccustomer.activity.landing.ride_list

import android.app.Activity
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.akexorcist.googledirection.DirectionCallback
import com.akexorcist.googledirection.GoogleDirection
import com.akexorcist.googledirection.model.Direction
import com.akexorcist.googledirection.model.Route
import com.akexorcist.googledirection.util.DirectionConverter
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.valdero.vtccustomer.R
import com.valdero.vtccustomer.activity.BaseActivity
import com.valdero.vtccustomer.activity.landing.BidChat.ChatDetailsActivity
import com.valdero.vtccustomer.activity.landing.Support.SupportMaterialActivity
import com.valdero.vtccustomer.common.MyCustomProgressDialog
import com.valdero.vtccustomer.model.CommanSucessResponse
import com.valdero.vtccustomer.model.GetCurrentLocationByIdResponse
import com.valdero.vtccustomer.model.MyRideListDCM
import com.valdero.vtccustomer.model.Registration.RegistrationResponse
import com.valdero.vtccustomer.restapi.ApiInitialize
import com.valdero.vtccustomer.restapi.ApiRequest
import com.valdero.vtccustomer.restapi.ApiResponseInterface
import com.valdero.vtccustomer.restapi.ApiResponseManager
import com.valdero.vtccustomer.restapi.WebConstant
import com.valdero.vtccustomer.service.GPSTracker
import com.valdero.vtccustomer.utility.AppConstant
import com.valdero.vtccustomer.utility.Helper
import com.valdero.vtccustomer.utility.LocaleHelper
import com.valdero.vtccustomer.utility.NetworkUtils
import com.valdero.vtccustomer.utility.Snackbar
import com.valdero.vtccustomer.utility.asString
import com.valdero.vtccustomer.utility.gone
import com.valdero.vtccustomer.utility.hideKeyboard
import com.valdero.vtccustomer.utility.loadCircularImage
import com.valdero.vtccustomer.utility.setMarginBottom
import com.valdero.vtccustomer.utility.setMarginStartEnd
import com.valdero.vtccustomer.utility.setSafeOnClickListener
import com.valdero.vtccustomer.utility.visible
import com.hedgehog.ratingbar.RatingBar

import java.io.Serializable
import java.math.BigDecimal
import java.util.Currency

import kotlin.Pair

import kotlinx.android.synthetic.main.activity_track_order.*

import mumayank.com.airlocationlibrary.AirLocation

import retrofit2.Call

/**
 * getApiResponse receives every request made here and tells them apart by the type codes 144, 160
 * and 203 given to ApiRequest. The map and direction callbacks come back to this same instance.
 */
class TrackOrderActivity : BaseActivity(), ApiResponseInterface, OnMapReadyCallback, GoogleMap.OnMapLoadedCallback,
    DirectionCallback {

    var mGPS: GPSTracker? = null

    /**
     * Null until onMapReady. Callers that use `!!` need the map to be ready; loadDriverStatus uses
     * `?.` instead.
     */
    var mMap: GoogleMap? = null
    /**
     * Holds the one driver marker on the map, so the next update can remove it before drawing a
     * new one.
     */
    var driverMarker: Marker? = null
    /**
     * Created once in onCreate. onDirectionSuccess adds the pickup and drop-off points to it.
     */
    var builderTest: LatLngBounds.Builder? = null
    /**
     * Assigned in onCreate through getDataWithCurrentLocation; onActivityResult checks
     * isInitialized before using it.
     */
    lateinit var airLocation: AirLocation
    /**
     * Last known driver position. It is set to 0.0 in onCreate, then overwritten by the broadcast
     * receiver, by the 203 response and by loadDriverStatus.
     */
    private var latDriver: Double? = null
    private var longDriver: Double? = null

    var rewardedAd: RewardedAd? = null
    var adLoadCallback: RewardedAdLoadCallback? = null
    /**
     * Built once when the activity is constructed and reused by every intVideo call.
     */
    var adRequest: AdRequest = AdRequest.Builder().build()
    /**
     * The ride being tracked, taken from the "trackList" intent extra; the pickup and drop-off
     * coordinates on it are strings that are parsed to Double where they are used.
     */
    var trackList: MyRideListDCM.Data? = null
    var mapFragment: SupportMapFragment? = null
    var rideOrderId: String? = null
    /**
     * Rider coordinates from the first location fix; here they are only written to the log.
     */
    private var latiE: Double? = null
    private var longiE: Double? = null
    /**
     * The rider's fix, read with `!!` by loadDataFromLocation and fetchDriverLocationLater, so
     * both must run after AirLocation's onSuccess.
     */
    private var currentLocationE: Location? = null

    // firebase analytics object
    lateinit var firebaseAnalytics: FirebaseAnalytics
    var customProgressDialog: MyCustomProgressDialog? = null

    /**
     * Active only between onResume and onPause, registered for the "harbin_notification" action.
     * Only the push types "start_ride" and "finish_ride" move the marker, in any letter case, so
     * "FINISH_RIDE" also matches. A null push_type matches neither and the broadcast is ignored.
     */
    private val broadCastBidList = object : android.content.BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // The intent and its extras must be present, because `!!` throws on null.
            val push_type: String? = intent!!.extras!!.getString("push_type")
            val request_status: String? = intent.extras!!.getString("request_status")
            val latitude: String? = intent.extras!!.getString("transporter_lat")
            val longitude: String? = intent.extras!!.getString("transporter_lng")
            if (push_type.equals("start_ride", ignoreCase = true) || push_type.equals(
                    "finish_ride",
                    ignoreCase = true
                )
            ) {
                // The coordinates arrive as strings and must parse, e.g. "48.85" becomes 48.85. A
                // missing or malformed value throws here.
                latDriver = latitude!!.toDouble()
                longDriver = longitude!!.toDouble()
                // request_status picks the status text; "5" also opens the rating view.
                loadDriverStatus(request_status!!, LatLng(latDriver!!, longDriver!!))
            }
        }
    }

    /**
     * Order matters. The layout must be set before the synthetic views are used, and the map
     * fragment must be found before the location callback calls getMapAsync on it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_track_order)
        firebaseAnalytics = Firebase.analytics

        // The cast is to a non-null type, so a missing extra throws here and the screen does not
        // open.
        trackList = intent.getSerializableExtra("trackList") as MyRideListDCM.Data

        mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?
        mGPS = GPSTracker(activityB)
        // Zeros stand until the first broadcast or 203 response gives a real position.
        latDriver = 0.0
        longDriver = 0.0
        builderTest = LatLngBounds.Builder()
        // Everything map-related is chained from this lookup's success callback.
        getDataWithCurrentLocation()
        // Tapping the rating panel hides it and brings back the driver info panel.
        lRatingInfo.setSafeOnClickListener {
            lUserInfo.visible()
            lRatingInfo.gone()
        }
        // Opens the driver profile sheet; acceptedBids must be non-null or `!!` throws on tap.
        lUserInfo.setSafeOnClickListener {
            showBottomSheetProfileDialog(trackList?.acceptedBids!!)
        }
    }

    /**
     * Runs only after a location fix, because getMapAsync is called from AirLocation's onSuccess.
     */
    override fun onMapReady(gMap: GoogleMap) {
        mMap = gMap
        mMap!!.mapType = GoogleMap.MAP_TYPE_NORMAL
        // If the raw style is missing or fails to parse, the error is only logged and the map
        // keeps its default look.
        try {
            val success = mMap!!.setMapStyle(
                MapStyleOptions.loadRawResourceStyle(
                    this@TrackOrderActivity,
                    R.raw.style_json
                )
            )
            if (!success) {
                Log.e("Location_Sample_Logs", "Style parsing failed.")
            }
        } catch (e: Resources.NotFoundException) {
            Log.e("Location_Sample_Logs", "Can't find style. Error: ", e)
        }
        // Centres the camera on the rider at zoom 17 before the route arrives and refits the
        // camera to the route.
        loadDataFromLocation()
        mMap!!.setOnMapLoadedCallback(this@TrackOrderActivity)

        // Without a ride, no driver details, click handlers or route request are set up.
        if (trackList != null) {
            txtUserName.text = trackList?.acceptedBids!!.transporterName
            // Shows make and model joined by a space.
            txtUserLastName.text = "${trackList?.acceptedBids!!.transporterCarMakeName} ${trackList?.acceptedBids!!.transporterCarModelName}"
            txtUserNumber.text = trackList?.acceptedBids!!.transporterVehicleRegNumber
            // Price comes first, then the symbol: bidPrice "25" with symbol "€" shows "25 €".
            txtRate.text = "${trackList?.acceptedBids!!.bidPrice} ${trackList?.acceptedBids!!.transporterCurrencySymbol}"
            txtRateD.text = "${trackList?.acceptedBids!!.bidPrice} ${trackList?.acceptedBids!!.transporterCurrencySymbol}"
            imgCall.setSafeOnClickListener {
                val mobileNumber = trackList?.acceptedBids!!.transporterMobile
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$mobileNumber"))
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                startActivity(intent)
            }
            // The order id is passed as a string extra through the reified startActivity helper.
            lSos.setSafeOnClickListener {
                startActivity<SupportMaterialActivity>(
                    "order_id" to "${trackList?.id}"
                )
            }
            // The tap does nothing unless both the accepted bid and its userdata exist.
            imgChat.setSafeOnClickListener {
                if (trackList?.acceptedBids != null) {
                    if (trackList?.acceptedBids!!.userdata != null) {
                        // Every value must be non-null and of a type the helper accepts. A null
                        // transporterImage or transporterName would reach the helper's else branch
                        // and throw.
                        startActivity<ChatDetailsActivity>(
                            "thread_id" to "${trackList?.acceptedBids!!.threadId}",
                            "toUserID" to "${trackList?.acceptedBids!!.userId}",
                            "imgUrl" to trackList?.acceptedBids!!.transporterImage,
                            "transportName" to trackList?.acceptedBids!!.transporterName,
                            "requestId" to "${trackList?.acceptedBids!!.id}",
                            "userdata" to trackList?.acceptedBids?.userdata
                        )
                    }
                }
            }
            // Sends a plain-text line built from iOrderId to whichever app handles ACTION_SEND.
            imgShare.setSafeOnClickListener {
                val sendIntent: Intent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_TEXT,
                        "https://www.app.example/ws/user/order_details/${trackList!!.iOrderId}")
                    type = "text/plain"
                }
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                startActivity(sendIntent)
            }
            // Pickup and drop-off strings are parsed to Double. The result comes back
            // asynchronously to onDirectionSuccess or onDirectionFailure.
            requestDirection(
                LatLng(
                    trackList?.fromLatitude!!.toDouble(),
                    trackList?.fromLongitude!!.toDouble()
                ),
                LatLng(trackList?.toLatitude!!.toDouble(), trackList?.toLongitude!!.toDouble()),
                WebConstant.MAPKEY
            )

            // The same driver photo fills both the info panel and the rating panel.
            imgProfile.loadCircularImage(trackList?.acceptedBids!!.transporterImage)
            imgProfileT.loadCircularImage(trackList?.acceptedBids!!.transporterImage)
            var strComment: String? = ""
            // Stays "5" unless the bar is moved, which matches the five stars showRatingView
            // presets.
            var rateingAfterTrip = "5"
            strComment = if (TextUtils.isEmpty(edtRating.asString())) {
                ""
            } else {
                edtRating.asString()
            }
            // Stores the float as text, e.g. 4.0f becomes "4.0".
            ratBar.setOnRatingChangeListener(RatingBar.OnRatingChangeListener { rating ->
                rateingAfterTrip = rating.toString()
            })
            // Logs the analytics events first, then posts the rating. The result arrives as type
            // 144 in getApiResponse.
            lPostSubmit.setSafeOnClickListener {
                // One bundle is shared by all three Firebase events below.
                val tracker = Bundle().apply {
                    putString(FirebaseAnalytics.Param.AFFILIATION,
                        trackList!!.acceptedBids?.transporterDeliveryMethod)
                    putString(FirebaseAnalytics.Param.COUPON, "fff")

                    putString(FirebaseAnalytics.Param.CURRENCY,
                        trackList!!.acceptedBids?.transporterCurrencyIsoCode)
                    // bidPrice is a string and must parse, e.g. "25" becomes 25.0. A null price
                    // throws because of `!!`.
                    putDouble(FirebaseAnalytics.Param.SHIPPING,
                        trackList!!.acceptedBids?.bidPrice!!.toDouble())
                    putDouble(FirebaseAnalytics.Param.TAX, 1.0)
                    putString(FirebaseAnalytics.Param.TRANSACTION_ID, trackList!!.acceptedBids?.id)
                    putString(FirebaseAnalytics.Param.PAYMENT_TYPE, "cash")
                    putDouble(FirebaseAnalytics.Param.VALUE,
                        trackList!!.acceptedBids?.bidPrice!!.toDouble())
                }
                // The same bundle is sent under three event names, so each event carries identical
                // parameters.
                firebaseAnalytics.logEvent(FirebaseAnalytics.Event.PURCHASE, tracker)
                firebaseAnalytics.logEvent(FirebaseAnalytics.Event.ADD_PAYMENT_INFO, tracker)
                firebaseAnalytics.logEvent(FirebaseAnalytics.Event.ADD_TO_CART, tracker)

                // Currency.getInstance throws on a null or unknown ISO code, which would stop the
                // handler before the rating is posted.
                val logger = AppEventsLogger.newLogger(this@TrackOrderActivity)
                val params = Bundle()
                params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product")
                params.putString(AppEventsConstants.EVENT_PARAM_CONTENT,
                    trackList!!.transportMethod)
                logger.logPurchase(BigDecimal.valueOf(trackList!!.acceptedBids?.bidPrice!!.toDouble()),
                    Currency.getInstance(trackList!!.acceptedBids?.transporterCurrencyIsoCode),
                    params)

                // Reads the field again so the latest typed comment is sent.
                strComment = edtRating.asString()
                // The argument order matters. The bid's id goes into notification_id and the bid's
                // userId is the rated user.
                PlaceRatings(trackList!!.id,
                    trackList!!.acceptedBids!!.userId,
                    rateingAfterTrip,
                    trackList!!.acceptedBids!!.id,
                    strComment)
            }
        }
    }

    // Starts the given activity with the pairs as extras, sliding in from the right
    private inline fun <reified T : Activity> startActivity(vararg params: Pair<String, Any?>) {
        val intent = Intent(this, T::class.java)
        for (param in params) {
            // The typed branches come before Serializable, so String, Int and the others use their
            // own putExtra overloads. A null value matches no `is` check and throws
            // IllegalArgumentException.
            when (val value = param.second) {
                is Int -> intent.putExtra(param.first, value)
                is String -> intent.putExtra(param.first, value)
                is Double -> intent.putExtra(param.first, value)
                is Float -> intent.putExtra(param.first, value)
                is Boolean -> intent.putExtra(param.first, value)
                is Serializable -> intent.putExtra(param.first, value)
                is Parcelable -> intent.putExtra(param.first, value)
                else -> throw IllegalArgumentException("Wrong param type!")
            }
        }
        // The transition is set before the launch so the new screen slides in from the right.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        startActivity(intent)
    }

    /**
     * Registered in onMapReady; nothing happens when tiles finish loading.
     */
    override fun onMapLoaded() {
    }

    /**
     * Only the first route and its first leg are drawn.
     */
    override fun onDirectionSuccess(direction: Direction, rawBody: String?) {
        if (direction.isOK) {
            val route = direction.routeList[0]
            if (trackList != null) {
                // Clearing also removes any driver marker drawn earlier; the next status update
                // draws it again.
                mMap!!.clear()
                // Pickup pin. If the drawable is missing, no icon is set on the MarkerOptions.
                mMap!!.addMarker(MarkerOptions().position(
                    LatLng(trackList?.fromLatitude!!.toDouble(),
                        trackList?.fromLongitude!!.toDouble()))
                    .icon(activityB.getDrawable(R.drawable.ic_current_pin_black).let {
                        if (it == null) null else bitmapDescriptorFromVector(activityB,
                            R.drawable.ic_empty,
                            it)
                    }).draggable(true)
                    .snippet("from"))
                // Drop-off pin, built the same way with the flag drawable.
                mMap!!.addMarker(MarkerOptions().position(
                    LatLng(trackList?.toLatitude!!.toDouble(),
                        trackList?.toLongitude!!.toDouble()))
                    .icon(activityB.getDrawable(R.drawable.ic_destination_flag).let {
                        if (it == null) null else bitmapDescriptorFromVector(activityB,
                            R.drawable.ic_empty,
                            it)
                    }).draggable(true)
                    .snippet("to"))
                builderTest!!.include(LatLng(trackList?.fromLatitude!!.toDouble(),
                    trackList?.fromLongitude!!.toDouble()))
                builderTest!!.include(LatLng(trackList?.toLatitude!!.toDouble(),
                    trackList?.toLongitude!!.toDouble()))

                val directionPositionList = route.legList[0].directionPoint
                mMap!!.addPolyline(DirectionConverter.createPolyline(activityB, directionPositionList, 5, Color.BLUE))
                // Fits the camera to the route, replacing the zoom-17 view set in onMapReady.
                setCameraWithCoordinationBounds(route)
                // Runs only when the ride is known, after drawing is done.
                fetchDriverLocationLater()
            }

        } else {
            // For a non-OK status, only the not-found text is shown. Unlike onDirectionFailure, no
            // driver fetch is scheduled here.
            txtRootNotFound.visibility = View.VISIBLE
        }
    }

    override fun onDirectionFailure(t: Throwable?) {
        txtRootNotFound.visibility = View.VISIBLE
        // The driver's position does not need the route, so it is still fetched once, as after a
        // drawn route.
        fetchDriverLocationLater()
    }

    // A single fetch of the driver's position, 20 000 ms (20 s) later. It does not repeat; later
    // updates come only from the broadcast receiver. It sends the rider location found at startup
    // and passes false for isLoading.
    private fun fetchDriverLocationLater() {
        // Runs on the main thread and needs currentLocationE and the ride's ids to be non-null at
        // that time. The header coordinates inside the request come from a new GPSTracker instead.
        Handler(Looper.getMainLooper()).postDelayed({
            getCurrentLocationById("${currentLocationE!!.latitude}", "${currentLocationE!!.longitude}", trackList!!.acceptedBids!!.userId!!, trackList!!.id!!, false) }, 20000)
    }

    /**
     * Uses driving mode; `this` receives the success or failure callback.
     */
    fun requestDirection(origin: LatLng?, destination: LatLng?, serverKey: String?) {
        GoogleDirection.withServerKey(serverKey).from(origin)
            .to(destination).transportMode("driving")
            .execute(this)
    }

    /**
     * Builds a marker icon by drawing the overlay drawable over drawable_icon. The bitmap takes
     * drawable_icon's intrinsic size and the overlay is drawn at offset (40, 20). For a 100×120
     * icon and a 24×24 overlay, the overlay covers x 40–64 and y 20–44, and anything beyond the
     * bitmap's edges is clipped.
     */
    private fun bitmapDescriptorFromVector(context: Context, vectorDrawableResourceId: Int, drawable_icon: Drawable): BitmapDescriptor? {
        drawable_icon.setBounds(0,
            0,
            drawable_icon.intrinsicWidth,
            drawable_icon.intrinsicHeight)
        // The overlay resource must exist, because `!!` throws otherwise.
        val vectorDrawable = ContextCompat.getDrawable(context, vectorDrawableResourceId)
        vectorDrawable!!.setBounds(40,
            20,
            vectorDrawable.intrinsicWidth + 40,
            vectorDrawable.intrinsicHeight + 20)
        // ARGB_8888 keeps transparency around the icon's shape.
        val bitmap = Bitmap.createBitmap(drawable_icon.intrinsicWidth,
            drawable_icon.intrinsicHeight,
            Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Draw order makes the overlay appear on top of the base icon.
        drawable_icon.draw(canvas)
        vectorDrawable.draw(canvas)
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    /**
     * Uses the bounds returned with the route, not builderTest.
     */
    fun setCameraWithCoordinationBounds(route: Route) {
        val southwest = route.bound.southwestCoordination.coordination
        val northeast = route.bound.northeastCoordination.coordination
        val bounds = LatLngBounds(southwest, northeast)
        val display_width: Int = resources.displayMetrics.widthPixels
        val display_height: Int = resources.displayMetrics.heightPixels
        // The top padding of 200 px keeps the fitted route clear of the top 200 pixels of the map.
        mMap!!.setPadding(10, 200, 10, 10)
        // Also limits the camera target to the route area, so later panning stays within it.
        mMap!!.setLatLngBoundsForCameraTarget(bounds)
        // The 100 px padding leaves room around the pins when the camera fits the bounds.
        mMap!!.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100))
    }

    /**
     * Broadcasts sent while the screen is paused are missed. The 20 s fetch is the only other
     * source of driver positions. Exceptions from unregistering are ignored.
     */
    override fun onPause() {
        super.onPause()
        try {
            AppConstant.ISTrackOrder_ACTVITY_OPEN = false
            LocalBroadcastManager.getInstance(activityB).unregisterReceiver(broadCastBidList)
        } catch (e: Exception) {
        }
    }

    /**
     * Repeats the onPause cleanup; a second unregister is caught by the empty catch.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            AppConstant.ISTrackOrder_ACTVITY_OPEN = false
            LocalBroadcastManager.getInstance(activityB).unregisterReceiver(broadCastBidList)
        } catch (e: Exception) {
        }
    }

    /**
     * Sets the shared flag to true while this screen is in the foreground.
     */
    override fun onResume() {
        super.onResume()
        try {
            AppConstant.ISTrackOrder_ACTVITY_OPEN = true
            LocalBroadcastManager.getInstance(activityB)
                .registerReceiver(broadCastBidList, IntentFilter("harbin_notification")
                )
        } catch (e: Exception) {
        }
    }

    /**
     * Needs both mMap and currentLocationE; onMapReady calls it only after both are set.
     */
    fun loadDataFromLocation() {
        mMap!!.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(currentLocationE!!.latitude,
            currentLocationE!!.longitude), 17.0f))
    }

    /**
     * Wraps the base context with LocaleHelper so resources use the app's chosen language.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase))
    }

    /**
     * Every argument must be non-null because of `!!`. The request sends the auth token, a fresh
     * GPSTracker position, language, app version, "Android" and "user". Offline, only a snackbar
     * is shown and nothing is sent.
     */
    fun PlaceRatings(order_id: String?,
                     to_user_id: String?,
                     rating: String?,
                     notification_id: String?,
                     place_ratings: String?) {
        hideKeyboard()
        if (NetworkUtils.isNetworkAvailable(activityB)) {
            val call: Call<RegistrationResponse> = ApiInitialize.initializes().PlaceRating(
                "Bearer ${AppConstant.CURRENT_USER.vAuthToken}",
                "${GPSTracker(activityB).latitude}",
                "${GPSTracker(activityB).longitude}",
                LocaleHelper.getLanguage(applicationContext),
                Helper.versionAppName(applicationContext),
                "Android",
                "user",
                order_id!!,
                to_user_id!!,
                rating!!,
                notification_id!!,
                place_ratings!!)
            // Type 144 routes the reply to the rating branch of getApiResponse.
            ApiRequest(activityB, call, 144, true, this)
        } else {
            Snackbar.showSnackBar(activityB,
                lRatingInfo,
                true,
                getString(R.string.network_error))
        }
    }

    /**
     * lat and long are the rider's startup fix, sent alongside the ride ids. isLoading is passed
     * through unchanged as ApiRequest's fourth argument; fetchDriverLocationLater passes false.
     */
    fun getCurrentLocationById(
                        lat: String,
                        long: String,
                        transUserID: String,
                        orderId: String,
                        isLoading: Boolean) {
        hideKeyboard()
        if (NetworkUtils.isNetworkAvailable(activityB)) {
            val call: Call<GetCurrentLocationByIdResponse> =
                ApiInitialize.initializes().GetCurrentLocationById(
                    "Bearer ${AppConstant.CURRENT_USER.vAuthToken}",
                    "${GPSTracker(activityB).latitude}",
                    "${GPSTracker(activityB).longitude}",
                    LocaleHelper.getLanguage(activityB),
                    Helper.versionAppName(activityB),
                    "Android",
                    "user",
                    lat,
                    long,
                    transUserID,
                    orderId)
            ApiRequest(activityB,
                call,
                203,
                isLoading,
                this)
        } else {
            Snackbar.showSnackBar(activityB,
                lRatingInfo,
                true,
                getString(R.string.network_error))
        }
    }

    /**
     * Dispatches on the type code given to ApiRequest. Statuses other than 200 and unlisted codes
     * are ignored.
     */
    override fun getApiResponse(apiResponseManager: ApiResponseManager<*>) {
        if (apiResponseManager.type == 203) {
            // The cast must match the call made with code 203.
            val getCurrentLocationByIdResponse = apiResponseManager.response as GetCurrentLocationByIdResponse
            when (getCurrentLocationByIdResponse.status) {
                200 -> {
                    // A 200 reply with no data changes nothing. Otherwise the string coordinates
                    // must parse as Double.
                    if (getCurrentLocationByIdResponse.data != null) {
                        latDriver = getCurrentLocationByIdResponse.data!!.latitude!!.toDouble()
                        longDriver = getCurrentLocationByIdResponse.data!!.longitude!!.toDouble()
                        loadDriverStatus(getCurrentLocationByIdResponse.data!!.requestStatus!!, LatLng(latDriver!!, longDriver!!))
                    }
                }
            }
        } else if (apiResponseManager.type == 144) {
            // Stores the returned user with the current device position, then updates the session
            // and the shared CURRENT_USER.
            val registrationResponse = apiResponseManager.response as RegistrationResponse
            when (registrationResponse.status) {
                200 -> {
                    registrationResponse.registrationData.currentLatitude =
                        "${GPSTracker(activityB).latitude}"
                    registrationResponse.registrationData.currentLongitude =
                        "${GPSTracker(activityB).longitude}"
                    sessionManager.storeUserDetails(registrationResponse.registrationData)
                    sessionManager.getUserDetails(true)
                    AppConstant.CURRENT_USER = registrationResponse.registrationData
                    // Compares with case, so only exactly "active" starts an ad. intVideo only
                    // starts loading; the ad is shown later from its callback, after onBackPressed
                    // has already been called.
                    if (registrationResponse.advertise.status.equals("active")) {
                        intVideo()
                        this.onBackPressed()
                    } else {
                        this.onBackPressed()
                    }
                }
            }
        } else if (apiResponseManager.type == 160) {
            // Code 160 is the report or block reply; on success the server's message is shown.
            val commanSucessResponse = apiResponseManager.response as CommanSucessResponse
            if (commanSucessResponse.status == 200) {
                Snackbar.showSnackBar(activityB,
                    lRatingInfo,
                    false,
                    commanSucessResponse.message.success)
            }
        }

    }

    /**
     * Before onMapReady has run mMap is null, so only the status text is set and no driver marker
     * is drawn. Any earlier driver marker is removed first, so at most one is kept. Statuses "0"
     * to "5" set the text, with 3 and 4 sharing one string; any other value leaves the text
     * unchanged. Only "5" opens the rating view.
     */
    fun loadDriverStatus(request_status: String, latLong: LatLng) {
        if (driverMarker != null) driverMarker!!.remove()
        latDriver = latLong.latitude
        longDriver = latLong.longitude
        driverMarker = mMap?.addMarker(
            MarkerOptions().position(
                LatLng(latDriver!!, longDriver!!))
                .icon(activityB.getDrawable(R.drawable.ic_car_svg).let {
                    if (it == null) null else bitmapDescriptorFromVector(activityB,
                        R.drawable.ic_empty,
                        it)
                }).draggable(true)
                .snippet("driver"))
        if (request_status.equals("0", ignoreCase = true)) {
            txtRideStatus.text =
                resources.getString(R.string.awaiting_drivers_departure)
        } else if (request_status.equals("1", ignoreCase = true)) {
            txtRideStatus.text =
                resources.getString(R.string.in_trip_to_pick_up)
        } else if (request_status.equals("2", ignoreCase = true)) {
            txtRideStatus.text =
                resources.getString(R.string.arrived_to_pick_up)
        } else if (request_status.equals("3", ignoreCase = true)) {
            txtRideStatus.text =
                resources.getString(R.string.in_trip_to_destination)
        } else if (request_status.equals("4", ignoreCase = true)) {
            txtRideStatus.text =
                resources.getString(R.string.in_trip_to_destination)
        } else if (request_status.equals("5", ignoreCase = true)) {
            txtRideStatus.text =
                resources.getString(R.string.ride_complete)
            // Runs each time "5" arrives, whether from the broadcast or from the 203 reply.
            showRatingView()
        }
    }

    /**
     * Replaces the ride panels with the rating panel and removes lMainB's bottom and side margins.
     * It presets five stars to match the default rating of "5" sent on submit.
     */
    fun showRatingView() {
        lSos.gone()
        imgShare.gone()
        lUserInfo.gone()
        lMainB.setMarginBottom(0)
        lMainB.setMarginStartEnd(0, 0)
        ratBar.setStar(5.0f)
        lRatingInfo.visible()
    }

    /**
     * Forwards permission results to AirLocation.
     */
    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<String>,
                                            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode,
            permissions,
            grantResults)
        // airLocation is set in onCreate, before any permission result can arrive.
        airLocation.onRequestPermissionsResult(requestCode,
            permissions,
            grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The guard keeps this from failing if a result arrives before onCreate has set
        // airLocation.
        if (::airLocation.isInitialized) airLocation.onActivityResult(requestCode,
            resultCode,
            data)
    }

    /**
     * On failure nothing is done, so the map is never requested and the screen shows no map
     * content.
     */
    private fun getDataWithCurrentLocation() {
        airLocation = AirLocation(this@TrackOrderActivity, true, true, object : AirLocation.Callbacks {
            override fun onSuccess(location: Location) {
                latiE = location.latitude
                longiE = location.longitude
                currentLocationE = location
                // The map is requested only from here, which guarantees the rider's fix exists
                // when onMapReady runs.
                mapFragment!!.getMapAsync(this@TrackOrderActivity)

                Log.v("location_map", "create :- $latiE,$longiE")
                Log.v("location_map", "create :- $latiE,$longiE")
            }

            override fun onFailed(locationFailedEnum: AirLocation.LocationFailedEnum) {
            }
        })
    }

    /**
     * Shows the driver's profile as a full-width sheet pinned to the bottom of the screen. Report
     * and block both close the sheet first, then send with an empty description and ws_lang.
     */
    fun showBottomSheetProfileDialog(dcm: MyRideListDCM.Data.Bid) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(R.layout.bottom_sheet_user_profile)
        dialog.setCancelable(true)
        val layoutParams = dialog.window!!.attributes
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog.window!!.attributes = layoutParams
        dialog.window!!.setGravity(Gravity.BOTTOM)
        val imgClose = dialog.findViewById<ImageView>(R.id.imgClose)
        val imgProfileH = dialog.findViewById<ImageView>(R.id.imgProfileH)
        val txtNameProfile = dialog.findViewById<TextView>(R.id.txtNameProfile)
        val txtCountProfile = dialog.findViewById<TextView>(R.id.txtCountProfile)
        val txtRides = dialog.findViewById<TextView>(R.id.txtRides)
        val btnUsrRatingBar = dialog.findViewById<RatingBar>(R.id.btnUsrRatingBar)
        val llReport = dialog.findViewById<LinearLayout>(R.id.llReport)
        val llBlock = dialog.findViewById<LinearLayout>(R.id.llBlock)
        txtNameProfile.text = dcm.transporterName
        // Helper formats the rating text. setStar needs a rating that parses as Float, e.g. "4.5"
        // becomes 4.5f, and throws on null.
        txtCountProfile.text = Helper.stringAfterPointTwoDigit(dcm.transporterRating)
        btnUsrRatingBar.setStar(dcm.transporterRating!!.toFloat())
        txtRides.text = dcm.totalTransportRequest
        imgProfileH.loadCircularImage(dcm.transporterImage)
        llReport.setSafeOnClickListener {
            dialog.dismiss()
            // Only the type string differs between report and block; the reply arrives as code
            // 160.
            ReportBlockUser("report", dcm.userId!!, "", "")
        }
        llBlock.setSafeOnClickListener {
            dialog.dismiss()
            ReportBlockUser("block", dcm.userId!!, "", "")
        }
        imgClose.setSafeOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    //call report block api with web service
    internal fun ReportBlockUser(type: String,
                                 to_user_id: String,
                                 description: String,
                                 ws_lang: String) {
        // Sends the same common headers as the other requests. Offline, a snackbar is shown on
        // lRatingInfo instead.
        hideKeyboard()
        if (NetworkUtils.isNetworkAvailable(activityB)) {
            val call: Call<CommanSucessResponse> = ApiInitialize.initializes().ReportBlockUser(
                "Bearer ${AppConstant.CURRENT_USER.vAuthToken}",
                "${GPSTracker(activityB).latitude}",
                "${GPSTracker(activityB).longitude}",
                LocaleHelper.getLanguage(activityB),
                Helper.versionAppName(activityB),
                "Android",
                "user",
                type,
                to_user_id,
                description,
                ws_lang)
            ApiRequest(activityB, call, 160, true, this)
        } else {
            Snackbar.showSnackBar(activityB,
                lRatingInfo,
                true,
                getString(R.string.network_error))
        }
    }

    /**
     * Does nothing when no ad has loaded. The reward listener only logs the reward type.
     */
    fun loadVideo() {
        val onUserEarnedRewardListener =
            OnUserEarnedRewardListener { it ->
                Log.v("addddd", it.type.toString())
            }
        rewardedAd?.show(
            this@TrackOrderActivity,
            onUserEarnedRewardListener
        )
    }

    /**
     * Loads a rewarded ad and shows it as soon as it loads. A failed load clears rewardedAd, so
     * loadVideo is never reached.
     */
    fun intVideo() {
        RewardedAd.load(
            this@TrackOrderActivity, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest,
            object : RewardedAdLoadCallback() {
                override fun onAdFailedToLoad(p0: LoadAdError) {
                    rewardedAd = null
                }

                override fun onAdLoaded(rAd: RewardedAd) {
                    rewardedAd = rAd
                    loadVideo()
                }
            }
        )
    }
}
