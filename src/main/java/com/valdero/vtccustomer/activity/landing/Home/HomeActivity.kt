/*
 * Drives the customer home screen: on each resume it fetches the home data, shows the bid and
 * notification counts and lists the transport types, and sends taps on to the ride list, the
 * profile or request creation. Choosing a transport type runs a chain of steps: geocode the
 * current position, ask the server whether that country and region are served, and on success open
 * the request form with the chosen type and the home data. If the home data holds a running bid
 * with a price, a bottom dialog asks for a rating first. Submitting it logs analytics events,
 * posts the rating and, on success, may load a rewarded ad and refetches the home data. Server
 * replies come back through getApiResponse, told apart by the integer request code given to
 * ApiRequest.
 */
package com.valdero.vtccustomer.activity.landing.Home

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import com.valdero.vtccustomer.R
import com.valdero.vtccustomer.activity.BaseActivity
import com.valdero.vtccustomer.activity.CRNewOrder.CreateRequestActivity
import com.valdero.vtccustomer.activity.landing.BidChat.ChatMaterialActivity
import com.valdero.vtccustomer.activity.landing.Profile.MyProfileActivity
import com.valdero.vtccustomer.activity.landing.ride_list.BidListActivity
import com.valdero.vtccustomer.activity.landing.ride_list.RideListActivity
import com.valdero.vtccustomer.model.CommanSucessResponse
import com.valdero.vtccustomer.model.HomeListDCM
import com.valdero.vtccustomer.model.Registration.RegistrationResponse
import com.valdero.vtccustomer.restapi.ApiInitialize
import com.valdero.vtccustomer.restapi.ApiRequest
import com.valdero.vtccustomer.restapi.ApiResponseInterface
import com.valdero.vtccustomer.restapi.ApiResponseManager
import com.valdero.vtccustomer.service.GPSTracker
import com.valdero.vtccustomer.utility.AppConstant
import com.valdero.vtccustomer.utility.Helper
import com.valdero.vtccustomer.utility.LocaleHelper
import com.valdero.vtccustomer.utility.NetworkUtils
import com.valdero.vtccustomer.utility.OnSwipeTouchListener
import com.valdero.vtccustomer.utility.Prefs
import com.valdero.vtccustomer.utility.Snackbar
import com.valdero.vtccustomer.utility.asString
import com.valdero.vtccustomer.utility.gone
import com.valdero.vtccustomer.utility.hideKeyboard
import com.valdero.vtccustomer.utility.loadCircularImage
import com.valdero.vtccustomer.utility.setSafeOnClickListener
import com.valdero.vtccustomer.utility.visible
import com.hedgehog.ratingbar.RatingBar
import java.io.Serializable
import java.math.BigDecimal
import java.util.Currency
import java.util.Locale
import mumayank.com.airlocationlibrary.AirLocation
import org.json.JSONObject

/**
 * Implements ApiResponseInterface so each ApiRequest below can hand its reply back to
 * getApiResponse.
 */
class HomeActivity : BaseActivity(), ApiResponseInterface,
    View.OnTouchListener {
    /**
     * Latest home data from request 201. It stays null until the first successful reply, and
     * openRideList does nothing while it is null.
     */
    var homeDCM: HomeListDCM.Data? = null
    /**
     * Raw JSON push payload from the starting intent; it is read only in onCreate.
     */
    var remoteMessage: String? = null
    lateinit var airLocation: AirLocation
    /**
     * Filled by the location callback. These stay null if no fix arrives, and in that case
     * loadDataFromLocation falls back to GPSTracker.
     */
    private var latiE: Double? = null
    private var longiE: Double? = null
    private var currentLocationE: Location? = null
    /**
     * Transport type the user picked in the list. It is set before the region check and read when
     * the 176 reply succeeds, so it carries the choice across the asynchronous request.
     */
    var transportTypeRes: HomeListDCM.Data.TransportType? = null
    lateinit var firebaseAnalytics: FirebaseAnalytics
    /**
     * Loaded rewarded ad; null before any load and after a failed load.
     */
    var rewardedAd: RewardedAd? = null
    /**
     * Built once and reused for every ad load.
     */
    var adRequest: AdRequest = AdRequest.Builder().build()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called before setContentView so the window flags apply from the first draw.
        setLightStatusBar()
        setContentView(R.layout.activity_home_material)
        firebaseAnalytics = Firebase.analytics
        // Location results only fill the fields above; a failure leaves them as they were.
        airLocation = AirLocation(
            this, true, true,
            object : AirLocation.Callbacks {
                override fun onSuccess(location: Location) {
                    latiE = location.latitude
                    longiE = location.longitude
                    currentLocationE = location
                }

                override fun onFailed(locationFailedEnum: AirLocation.LocationFailedEnum) {

                }
            })

        // A notification tap can start this screen with a JSON payload. push_type 1, 5, 6, 7, 8 or
        // 9 opens the bid list, 10 opens chat, and any other value stays on the home screen. The
        // whole map is serialized again so the next screen gets the data as one string.
        remoteMessage = intent.getStringExtra("remoteMessage")
        if (!remoteMessage.isNullOrEmpty()) {
            val jsonObject = JSONObject(remoteMessage)
            val data = Helper.getDataHashMap(jsonObject)
            when (data["push_type"]) {
                "1", "5", "6", "7", "8", "9" -> launchWithExtras(
                    BidListActivity::class.java, "push_type" to data["push_type"], "remoteMessage" to Gson().toJson(data)
                )
                "10" -> launchWithExtras(
                    ChatMaterialActivity::class.java, "push_type" to data["push_type"], "remoteMessage" to Gson().toJson(data)
                )
            }
        }
        // Only an upward swipe on the address sheet acts: it opens the ride list, the same as the
        // arrow and the lno row below.
        findViewById<LinearLayout>(R.id.bottom_sheet_address_ll).setOnTouchListener(object:
            OnSwipeTouchListener(this) {

            override fun onSwipeRight() {
                Log.v("qqqq", "123")
            }

            override fun onSwipeLeft() {
                Log.v("qqqq", "123")
            }

            override fun onSwipeTop() {
                openRideList()
            }

            override fun onSwipeBottom() {
                Log.v("qqqq", "123")
            }
        })
        findViewById<ImageView>(R.id.imgUp).setOnClickListener {
            openRideList()
        }
        findViewById<LinearLayout>(R.id.lno).setOnClickListener {
            openRideList()
        }
        findViewById<LinearLayout>(R.id.lProfile).setOnClickListener {
            launchWithExtras(MyProfileActivity::class.java)
        }
    }

    /**
     * Slides the ride list up with the home data. A tap that comes before the first home reply is
     * ignored.
     */
    private fun openRideList() {
        if (homeDCM != null) {
            startActivity(
                Intent(
                    this@HomeActivity,
                    RideListActivity::class.java
                ).putExtra("mainDetails", homeDCM)
            )
            overridePendingTransition(R.anim.pull_up, R.anim.pull_out)
        }
    }

    // Starts the given screen, putting each pair as an extra of its own type
    private fun launchWithExtras(cls: Class<*>, vararg params: Pair<String, Any?>) {
        val intent = Intent(this, cls)
        for ((key, value) in params) {
            // The order of these checks matters. String and the boxed numbers are also
            // Serializable, so they must be tested first to reach the typed putExtra. A null value
            // matches no branch and throws, so a caller passing a still-null field such as
            // transportTypeRes gets an IllegalArgumentException.
            when (value) {
                is Int -> intent.putExtra(key, value)
                is String -> intent.putExtra(key, value)
                is Double -> intent.putExtra(key, value)
                is Float -> intent.putExtra(key, value)
                is Boolean -> intent.putExtra(key, value)
                is Serializable -> intent.putExtra(key, value)
                is Parcelable -> intent.putExtra(key, value)
                else -> throw IllegalArgumentException("Wrong param type!")
            }
        }
        startActivity(intent)
        // Every screen opened this way slides in from the right.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    /**
     * Asks a public IP lookup service for the region; the reply arrives under request code 183.
     */
    fun GetRegionUsingAPI() {
        Helper.hideKeyboard(activityB)
        if (NetworkUtils.isNetworkAvailable(activityB)) {
            val call = ApiInitialize.initialize("http://ip-api.com").GetRegionAPI()
            ApiRequest(
                activityB,
                call,
                183,
                true,
                this
            )
        } else {
            Snackbar.showSnackBar(activityB,
                findViewById<LinearLayout>(R.id.lProfile),
                true,
                getString(R.string.network_error))
        }
    }

    /**
     * Asks the server whether the country and region are served. Both must be non-null, or the
     * assertion throws before any request is made. When this is called from loadDataFromLocation,
     * that exception lands in its catch and shows the location toast. A 200 reply under code 176
     * opens the request form.
     */
    fun IsregionAvailable(country: String?, region: String?) {
        Helper.hideKeyboard(activityB)
        if (NetworkUtils.isNetworkAvailable(activityB)) {
            val call = ApiInitialize.initializes().IsregionAvailable(
                authToken = "Bearer ${AppConstant.CURRENT_USER.vAuthToken}",
                headerLat = "${GPSTracker(applicationContext).latitude}",
                headerLng = "${GPSTracker(applicationContext).longitude}",
                headerWsLang = LocaleHelper.getLanguage(applicationContext),
                virsion = Helper.versionAppName(applicationContext),
                device_type = "Android",
                user_type = "user",
                country = country!!,
                region = region!!
            )
            ApiRequest(
                activityB,
                call,
                176,
                true,
                this
            )
        } else {
            Snackbar.showSnackBar(activityB,
                findViewById<LinearLayout>(R.id.lProfile),
                true,
                getString(R.string.network_error))
        }
    }

    /**
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for statusBarColor to take effect. On API 23 and
     * later the light flag turns the status bar icons dark; older versions only get the color. The
     * flag is assigned rather than combined, so it replaces any other systemUiVisibility flags.
     */
    fun setLightStatusBar() {
        val window: Window = window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = resources.getColor(R.color.colorDark)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    /**
     * Fetches the home data under request code 201. It is called on every resume and again after a
     * rating is accepted, so each of those refreshes the screen.
     */
    fun homeList() {
        if (NetworkUtils.isNetworkAvailable(activityB)) {
            val call = ApiInitialize.initializes().HomeList(
                authToken = "Bearer ${AppConstant.CURRENT_USER.vAuthToken}",
                headerLat = "${GPSTracker(activityB).latitude}",
                headerLng = "${GPSTracker(activityB).longitude}",
                headerWsLang = LocaleHelper.getLanguage(applicationContext),
                virsion = Helper.versionAppName(applicationContext),
                device_type = "Android",
                app_type = "user"
            )
            ApiRequest(
                activityB,
                call,
                201,
                true,
                this
            )
        } else {
            Snackbar.showSnackBar(activityB,
                findViewById<ImageView>(R.id.imgUp),
                true,
                getString(R.string.network_error))
        }
    }

    /**
     * Refreshes on every return to the screen, so the counts and the running bid reflect actions
     * taken on other screens. The greeting and photo come from the stored session user.
     */
    override fun onResume() {
        super.onResume()
        homeList()
        val user = sessionManager.getUserDetails(true)
        findViewById<TextView>(R.id.txtHiName).text = "${activityB.getString(R.string.str_hi)} ${user?.name}"
        val imgMain = findViewById<ImageView>(R.id.profile_image)
        imgMain.loadCircularImage(user?.profileImage)
    }

    /**
     * Sorts replies by request code: 201 is the home data, 144 the rating result and 176 the
     * region check. Each branch acts only on status 200; other statuses are dropped without a
     * message.
     */
    override fun getApiResponse(apiResponseManager: ApiResponseManager<*>) {
        if (apiResponseManager.type == 201) {
            val response = apiResponseManager.response as HomeListDCM
            when (response.status) {
                200 -> {
                    homeDCM = response.data
                    // A null count is stored as the text "null", because toString on a null value
                    // gives that.
                    AppConstant.totalUnreadNotification = response.data?.totalUnreadNotification.toString()
                    // The red dot on the profile shows unless the count is empty or exactly "0".
                    // For example, "3" shows it and "0" hides it.
                    if (response.data?.totalUnreadNotification != "") {
                        if (response.data?.totalUnreadNotification != "0") {
                            findViewById<ImageView>(R.id.imgProfileRed).visible()
                        } else {
                            findViewById<ImageView>(R.id.imgProfileRed).gone()
                        }
                    } else {
                        findViewById<ImageView>(R.id.imgProfileRed).gone()
                    }

                    // The plural label is used only above one: 1 gives "1 bid received" and 2
                    // gives "2 bids received". totalBids must be non-null, or this line throws.
                    if (response.data?.totalBids!! > 1) {
                        findViewById<TextView>(R.id.tv_bid_received).text =
                            "${response.data?.totalBids} ${activityB.getString(R.string.bids_received)}"
                    } else {
                        findViewById<TextView>(R.id.tv_bid_received).text =
                            "${response.data?.totalBids} ${activityB.getString(R.string.bid_received)}"
                    }
                    // A new adapter is built on every home reply, and only its "create" action is
                    // handled. While a priced running bid exists, tapping a type opens the rating
                    // sheet instead of starting the region check.
                    findViewById<RecyclerView>(R.id.rcv_method_list).adapter =
                        HomeListingAdapter(object :
                            HomeListingAdapter.onAdapterItemClick {
                            override fun onAdaptersItemClick(transportType: HomeListDCM.Data.TransportType,
                                                             it: String) {
                                when (it) {
                                    "create" -> {
                                        transportTypeRes = transportType
                                        if (homeDCM?.runningRequestBid?.bidPrice != null) {
                                            showBottomSheetReviewRatting(
                                                homeDCM?.runningRequestBid!!
                                            )
                                        } else {
                                            loadDataFromLocation()
                                        }
                                    }
                                }
                            }

                        },
                            response.data?.transportType!!)
                    // Both the rating prompt check and the running-bid sheet run on every home
                    // reply. The sheet therefore appears again on each resume for as long as the
                    // server reports a priced running bid.
                    loadRattingPopup()
                    if (homeDCM?.runningRequestBid?.bidPrice != null) {
                        showBottomSheetReviewRatting(
                            homeDCM?.runningRequestBid!!
                        )
                    }
                }
            }

        } else if (apiResponseManager.type == 144) {
            // The rating reply carries the full user. Current GPS coordinates are written into it
            // before it is saved to the session and made the current user, so later requests read
            // the updated user.
            val responser = apiResponseManager.response as RegistrationResponse
            when (responser.status) {
                200 -> {
                    responser.registrationData.currentLatitude = "${GPSTracker(activityB).latitude}"
                    responser.registrationData.currentLongitude = "${GPSTracker(activityB).longitude}"
                    sessionManager.storeUserDetails(responser.registrationData)
                    sessionManager.getUserDetails(true)
                    AppConstant.CURRENT_USER = responser.registrationData
                    // advertise must be non-null here. An active advertise status loads a rewarded
                    // ad, which is shown as soon as it loads.
                    if (responser.advertise!!.status.equals("active")) {
                        intVideo()
                    }
                    homeList()
                }
            }
        } else if (apiResponseManager.type == 176) {
            val response = apiResponseManager.response as CommanSucessResponse
            when (response.status) {
                200 -> {
                    // The region is served, so the request form opens with the chosen type and the
                    // home data. If either is null, launchWithExtras throws.
                    launchWithExtras(CreateRequestActivity::class.java, "transportDetails" to transportTypeRes,
                        "mainDetails" to homeDCM)
                }
            }
        }
    }

    /**
     * Returning true reports every touch given to this listener as consumed.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        Log.d("onTouch", "onTouch: ")
        return true
    }

    /**
     * Wraps the base context through LocaleHelper before any resources are read.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase))
    }

    /**
     * Turns the current position into a country and a region name and passes them to the region
     * check. The Geocoder uses an English locale, so the names it returns do not follow the app
     * language.
     */
    fun loadDataFromLocation() {
        try {
            val gcd = Geocoder(baseContext, Locale("en", "US"))
            var addresses: List<Address>
            try {
                // Only latitude is checked because the location callback sets both values
                // together. A null latitude therefore means no fix yet, and both values are read
                // from GPSTracker.
                if (latiE == null) {
                    latiE = GPSTracker(activityB).latitude
                    longiE = GPSTracker(activityB).longitude
                }
                // Asks for a single result. This call blocks and can throw on network or I/O
                // failure, which the catch below turns into a toast.
                addresses = gcd.getFromLocation(latiE!!, longiE!!, 1)
                if (addresses.isNotEmpty()) {
                    // The region falls back from state to city to country, and stays empty if all
                    // three are empty. For example, a result with no state but a city sends the
                    // city name as the region.
                    var tempstateName = ""
                    if (!TextUtils.isEmpty(addresses[0].adminArea)) {
                        tempstateName = addresses[0].adminArea
                    } else if (!TextUtils.isEmpty(addresses[0].locality)) {
                        tempstateName = addresses[0].locality
                    } else if (!TextUtils.isEmpty(addresses[0].countryName)) {
                        tempstateName = addresses[0].countryName
                    }
                    IsregionAvailable(country = addresses[0].countryName, region = tempstateName)
                } else {
                    Snackbar.showSnackBar(activityB,
                        findViewById<LinearLayout>(R.id.lProfile),
                        true,
                        getString(R.string.str_location_invalide))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Toast.makeText(activityB, "location not found", Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            // Reached only by failures outside the inner try, such as creating the Geocoder.
            Toast.makeText(activityB, "location not found", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarded so AirLocation can carry on after the user answers its permission prompt.
        airLocation.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // airLocation is lateinit and throws if read before it is set, so this check skips
        // forwarding when it was never initialized.
        if (this::airLocation.isInitialized) {
            airLocation.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Shows the app-rating dialog only when the stored counter is exactly 5 and the user has not
     * rated yet. The counter is reset to 0 as soon as the dialog shows, so it stays hidden until
     * the counter reaches 5 again. Submitting sets IS_RATED, which stops the dialog for good;
     * cancelling does not.
     */
    fun loadRattingPopup() {
        if (Prefs.getValue(activityB, AppConstant.RATE_COUNT, 0) == 5 && !Prefs.getValue(activityB, AppConstant.IS_RATED,
                false)) {
            val dialog = Dialog(activityB)
            dialog.setContentView(R.layout.custom_rate_dialog)
            dialog.setCancelable(true)
            val btnSubmit: Button = dialog.findViewById(R.id.btnSubmit)
            val btnCancel: Button = dialog.findViewById(R.id.btnCancel)
            val dialog_ratingbar: RatingBar = dialog.findViewById(R.id.dialog_ratingbar)
            btnCancel.setOnClickListener {
                dialog.dismiss()
            }
            btnSubmit.setOnClickListener {
                Helper.RatingPopup(activityB)
                Prefs.setValue(activityB, AppConstant.IS_RATED, true)
                dialog.dismiss()
            }
            dialog.show()
            Prefs.setValue(activityB, AppConstant.RATE_COUNT, 0)
        }
    }

    /**
     * Bottom dialog for rating the transporter of the running bid. It shows their photo and the
     * price as the currency code followed by the amount.
     */
    fun showBottomSheetReviewRatting(dcm: HomeListDCM.Data.Value) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Width, height and bottom gravity are applied after setContentView, so the dialog spans
        // the full screen width at the bottom.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(R.layout.bottom_sheet_review_ratting)
        dialog.setCancelable(true)
        val layoutParams = dialog.window!!.attributes
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog.window!!.attributes = layoutParams
        dialog.window!!.setGravity(Gravity.BOTTOM)

        val lPostSubmit = dialog.findViewById<LinearLayout>(R.id.lPostSubmitMy)
        val imgProfileT = dialog.findViewById<ImageView>(R.id.imgProfileTMy)
        val edtRating = dialog.findViewById<EditText>(R.id.edtRatingMy)
        val txtAmount = dialog.findViewById<TextView>(R.id.txtAmountMy)
        val ratBar = dialog.findViewById<com.hedgehog.ratingbar.RatingBar>(R.id.ratBarMy)
        imgProfileT.loadCircularImage(dcm.transporterUserImage)

        var tempRating = "0"
        var tempComment = ""
        txtAmount.text = "${dcm.transporterCurrencyIsoCode} ${dcm.bidPrice}"
        // The rating starts at 5, so submitting without touching the stars sends "5". Any change
        // stores the new count as text.
        ratBar.setStar(5F)
        tempRating = "5"
        ratBar.setOnRatingChangeListener { ratingCount ->
            tempRating = ratingCount.toString()
        }

        lPostSubmit.setSafeOnClickListener {
            // An empty comment field is sent as an empty string.
            if (TextUtils.isEmpty(edtRating.asString())) {
                tempComment = ""
            } else {
                tempComment = edtRating.asString()
            }
            // The same bundle is logged as three Firebase events. bidPrice must be non-null and
            // convertible to a double, or the submit throws before the rating is sent.
            val params = Bundle()
            params.putString(FirebaseAnalytics.Param.AFFILIATION, dcm.deliveryType)
            params.putString(FirebaseAnalytics.Param.COUPON, "fff")
            params.putString(FirebaseAnalytics.Param.CURRENCY, dcm.transporterCurrencyIsoCode)
            params.putDouble(FirebaseAnalytics.Param.SHIPPING, dcm.bidPrice!!.toDouble())
            params.putDouble(FirebaseAnalytics.Param.TAX, 1.0)
            params.putString(FirebaseAnalytics.Param.TRANSACTION_ID, dcm.requestId)
            params.putString(FirebaseAnalytics.Param.PAYMENT_TYPE, "cash")
            params.putDouble(FirebaseAnalytics.Param.VALUE, dcm.bidPrice!!.toDouble())
            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.PURCHASE, params)
            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.ADD_PAYMENT_INFO, params)
            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.ADD_TO_CART, params)


            // Facebook purchase logging takes the bid price and the currency code.
            // Currency.getInstance throws for a null code or one that is not a valid ISO 4217
            // code, and that also stops the rating from being sent.
            val logger = AppEventsLogger.newLogger(this)
            val paramsFB = Bundle()
            paramsFB.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product")
            paramsFB.putString(AppEventsConstants.EVENT_PARAM_CONTENT, dcm.deliveryType)
            logger.logPurchase(BigDecimal.valueOf(dcm.bidPrice!!.toDouble()),
                Currency.getInstance(dcm.transporterCurrencyIsoCode),
                paramsFB)

            // The rating request goes out after the dialog closes. The bid's id is sent as
            // notification_id and its userId as the rated user.
            dialog.dismiss()
            PlaceRatings(dcm.requestId, dcm.userId, tempRating, dcm.id, tempComment)
        }
        dialog.show()
    }

    /**
     * Shows the loaded ad; if the ad is null, nothing is shown. The earned reward is only logged.
     */
    fun loadVideo() {
        val adCallback = object : OnUserEarnedRewardListener {
            override fun onUserEarnedReward(rew: RewardItem) {
                Log.v("addddd", rew.type.toString())
            }
        }
        rewardedAd?.show(this, adCallback)
    }

    /**
     * Loads a rewarded ad and shows it as soon as it has loaded. A failed load clears the held ad.
     */
    fun intVideo() {
        RewardedAd.load(this,
            "ca-app-pub-0000000000000000/0000000000",
            adRequest,
            object : RewardedAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    rewardedAd = null
                }

                override fun onAdLoaded(rewardedAd1: RewardedAd) {
                    rewardedAd = rewardedAd1
                    loadVideo()
                }
            })
    }

    /**
     * Posts the rating under request code 144; its reply saves the returned user and refreshes the
     * home data. Every argument must be non-null, or the assertions throw before the request is
     * built.
     */
    fun PlaceRatings(order_id: String?, to_user_id: String?, rating: String?, notification_id: String?,
                     place_ratings: String?) {
        hideKeyboard()
        if (NetworkUtils.isNetworkAvailable(activityB)) {
            val call = ApiInitialize.initializes().PlaceRating(
                authToken = "Bearer ${AppConstant.CURRENT_USER.vAuthToken}",
                headerLat = "${GPSTracker(activityB).latitude}",
                headerLng = "${GPSTracker(activityB).longitude}",
                headerWsLang = LocaleHelper.getLanguage(applicationContext),
                virsion = Helper.versionAppName(applicationContext),
                device_type = "Android",
                user_type = "user",
                order_id = order_id!!,
                to_user_id = to_user_id!!,
                rating = rating!!,
                notification_id = notification_id!!,
                place_ratings = place_ratings!!
            )
            ApiRequest(
                activityB,
                call,
                144,
                true,
                this
            )
        } else {
            Snackbar.showSnackBar(activityB, findViewById<ImageView>(R.id.imgBack),
                true,
                getString(R.string.network_error))

        }
    }

}
