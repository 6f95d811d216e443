/*
 * Shows one finished trip, received as a serialized extra, and lets the customer open its invoice
 * in a browser, open the support screen, or rate the transporter. Submitting a rating first logs
 * purchase events to Facebook and Firebase analytics, then sends the rating through PlaceRatings.
 * The server's answer comes back through getApiResponse, which picks a branch by the request type
 * code: 144 for a rating and 160 for report or block. The reviewDialog field links the dialog
 * built in showBottomSheetReviewRatting to that response handler, which closes it on success and
 * then either closes the screen or first shows a rewarded ad.
 */
package com.valdero.vtccustomer.activity.landing.Trips

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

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
import com.valdero.vtccustomer.R
import com.valdero.vtccustomer.activity.BaseActivity
import com.valdero.vtccustomer.activity.landing.Support.SupportMaterialActivity
import com.valdero.vtccustomer.common.MyCustomProgressDialog
import com.valdero.vtccustomer.common.ShowToast
import com.valdero.vtccustomer.model.CommanSucessResponse
import com.valdero.vtccustomer.model.GetTripHistoryListDCM
import com.valdero.vtccustomer.model.Registration.RegistrationResponse
import com.valdero.vtccustomer.restapi.ApiInitialize
import com.valdero.vtccustomer.restapi.ApiRequest
import com.valdero.vtccustomer.restapi.ApiResponseInterface
import com.valdero.vtccustomer.restapi.ApiResponseManager
import com.valdero.vtccustomer.service.GPSTracker
import com.valdero.vtccustomer.utility.AppConstant
import com.valdero.vtccustomer.utility.asString
import com.valdero.vtccustomer.utility.gone
import com.valdero.vtccustomer.utility.hideKeyboard
import com.valdero.vtccustomer.utility.Helper
import com.valdero.vtccustomer.utility.LocaleHelper
import com.valdero.vtccustomer.utility.loadCircularImage
import com.valdero.vtccustomer.utility.loadImage
import com.valdero.vtccustomer.utility.NetworkUtils
import com.valdero.vtccustomer.utility.setSafeOnClickListener
import com.valdero.vtccustomer.utility.Snackbar
import com.valdero.vtccustomer.utility.visible
import com.hedgehog.ratingbar.RatingBar

import retrofit2.Call

import java.math.BigDecimal
import java.util.Currency

/**
 * Passes itself to ApiRequest as the callback. The type values checked in getApiResponse match the
 * codes this class passes to ApiRequest.
 */
class TripsDetailsActivity : BaseActivity(), ApiResponseInterface {


    /**
     * The trip on display, assigned in onCreate. Every click handler and dialog reads it, so none
     * of them can run before onCreate.
     */
    lateinit var dcm: GetTripHistoryListDCM.Data.Value
    var customProgressDialog: MyCustomProgressDialog? = null
    /**
     * The most recently opened rating dialog. It is null until the first one opens, so the rating
     * response's safe-call dismiss does nothing before then.
     */
    private var reviewDialog: Dialog? = null

    /**
     * Assigned in onCreate, before any submit click can log to it.
     */
    private lateinit var firebaseAnalytics: FirebaseAnalytics

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_trips_deteails)

        firebaseAnalytics = Firebase.analytics
        // The cast throws if the "tripDetails" extra is missing or holds a different type.
        dcm = intent.getSerializableExtra("tripDetails") as GetTripHistoryListDCM.Data.Value
        val name = findViewById<TextView>(R.id.name)
        name.text = Helper.getServerFormatUTCNoti(dcm!!.endRideDateTime)
        findViewById<TextView>(R.id.txtMethodType).text = dcm!!.deliveryType
        findViewById<TextView>(R.id.txtTransType).text = dcm!!.transporterDeliveryMethod
        findViewById<TextView>(R.id.txtFrom).text = dcm!!.from
        findViewById<TextView>(R.id.txtTo).text = dcm!!.to
        val imgTrans = findViewById<ImageView>(R.id.imgTrans)
        imgTrans.loadCircularImage(dcm!!.transporterUserImage)
        findViewById<TextView>(R.id.txtName).text = dcm!!.transporterUserName
        findViewById<TextView>(R.id.txtLastName).text =
            dcm!!.transporterCarMakeName + " " + dcm.transporterCarModelName
        findViewById<TextView>(R.id.txtRideRs).text =
            AppConstant.CURRENT_USER.currencySymbol + " " + dcm.bidPrice
        findViewById<TextView>(R.id.txtRideRsStatus).text = dcm.paymentMethodName

        // An all-zero datetime means no time was set. The view then keeps its layout text instead
        // of being passed to the formatter.
        if (dcm!!.departDatetimeMax != "0000-00-00 00:00:00") {
            findViewById<TextView>(R.id.txtDepartTime).text =
                Helper.changeListDisplayTimeUTC(dcm!!.departDatetimeMax)
        }

        if (dcm.arrivalDatetimeMax != "0000-00-00 00:00:00") {
            findViewById<TextView>(R.id.txtArriveTime).text =
                Helper.changeListDisplayTimeUTC(dcm!!.arrivalDatetimeMax)
        }

        // "0" means the customer has not rated yet, so only the submit link shows. Otherwise the
        // stored transporterRating is drawn, and it must be non-null and numeric or toFloat
        // throws.
        if (dcm.isUserRating.equals("0")) {
            findViewById<TextView>(R.id.txtRate).gone()
            findViewById<RatingBar>(R.id.ratingbar).gone()
            findViewById<TextView>(R.id.txtSubmitReview).visible()
        } else {
            findViewById<TextView>(R.id.txtRate).visible()
            findViewById<RatingBar>(R.id.ratingbar).visible()
            findViewById<TextView>(R.id.txtSubmitReview).gone()
            findViewById<RatingBar>(R.id.ratingbar).setStar(dcm.transporterRating!!.toFloat())
        }

        // The invoice address is the fixed path with the trip's requestId appended.
        findViewById<TextView>(R.id.txtGetReceipt).setSafeOnClickListener {
            val browserIntent =
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://www.ride-portal.example/ws/user/get_invoice_by_id/" + dcm?.requestId)
                )
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            startActivity(browserIntent)
        }

        // Passes the current trip explicitly. The dialog reads this parameter, not the field.
        findViewById<TextView>(R.id.txtSubmitReview).setSafeOnClickListener {
            showBottomSheetReviewRatting(dcm!!)
        }

        val deliveryTypeIcon = findViewById<ImageView>(R.id.deliveryTypeIcon)
        deliveryTypeIcon.loadImage(dcm.deliveryTypeIcon)

        val imgPaymentIcon = findViewById<ImageView>(R.id.imgPaymentIcon)
        imgPaymentIcon.loadImage(dcm.paymentMethodIcon)


        findViewById<ImageView>(R.id.imgBack).setSafeOnClickListener {
            onBackPressed()
        }
        findViewById<TextView>(R.id.txtReport).setSafeOnClickListener {
            val intent = Intent(activityB, SupportMaterialActivity::class.java)
            // Sends the trip's id, not the requestId used for the invoice and the rating.
            // Appending "" turns it into a String extra.
            intent.putExtra("order_id", dcm.id + "")
            startActivityForResult(intent, 102)
        }

    }

    /**
     * Builds a bottom-anchored dialog with report and block options. Each option calls
     * ReportBlockUser with the trip's userId and empty description and language, then dismisses at
     * once without waiting for the reply. The outcome later appears as a snackbar or toast from
     * the type 160 branch. userId!! throws if the trip has no user id.
     */
    fun showBottomSheetReportDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The transparent background lets the layout's own shape show through instead of the
        // default dialog frame.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(R.layout.bottom_sheet_report)
        dialog.setCancelable(true)
        // Window attributes are read, changed and assigned back. Without that reassignment, the
        // full-width size would not reach the window.
        val layoutParams = dialog.window!!.attributes
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog.window!!.attributes = layoutParams
        dialog.window!!.setGravity(Gravity.BOTTOM)

        val llReport = dialog.findViewById<View>(R.id.llReport) as LinearLayout
        val llBlock = dialog.findViewById<View>(R.id.llBlock) as LinearLayout

        llReport.setSafeOnClickListener {
            ReportBlockUser("report", dcm.userId!!, "", "")
            dialog.dismiss()
        }

        llBlock.setSafeOnClickListener {
            ReportBlockUser("block", dcm.userId!!, "", "")
            dialog.dismiss()
        }
        dialog.show()
    }


    /**
     * Each call creates a new dialog and stores it in reviewDialog, replacing any earlier one. The
     * dialog stays open after submit until a successful type 144 response dismisses it, so a
     * failed request leaves it on screen for another try.
     */
    fun showBottomSheetReviewRatting(dcm: GetTripHistoryListDCM.Data.Value) {
        val dialog = Dialog(this)
        reviewDialog = dialog
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(R.layout.bottom_sheet_review_ratting)
        dialog.setCancelable(true)
        val layoutParams = dialog.window!!.attributes
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog.window!!.attributes = layoutParams
        dialog.window!!.setGravity(Gravity.BOTTOM)

        val PostSubmitMy = dialog.findViewById<View>(R.id.lPostSubmitMy) as LinearLayout
        val imgProfileMy = dialog.findViewById<View>(R.id.imgProfileTMy) as ImageView
        val edtRatingMy = dialog.findViewById<View>(R.id.edtRatingMy) as EditText
        val ratBarMy = dialog.findViewById<View>(R.id.ratBarMy) as RatingBar

        imgProfileMy.loadCircularImage(dcm.transporterUserImage)

        // The preset below overrides "0", so a submit without touching the stars sends "5" to
        // match the five stars shown.
        var rating = "0"
        var status = ""
        ratBarMy.setStar(5f)
        rating = "5"
        // Stores whatever the bar reports, converted with toString, so later changes replace the
        // preset.
        ratBarMy.setOnRatingChangeListener { v ->
            rating = v.toString()
        }

        PostSubmitMy.setSafeOnClickListener {

            // A blank review field is sent as an empty string, never null, because PlaceRatings
            // rejects null with !!.
            if (TextUtils.isEmpty(edtRatingMy.asString())) {
                status = ""
            } else {
                status = edtRatingMy.asString()
            }

            //Facebook Analytics
            val logger = AppEventsLogger.newLogger(this@TripsDetailsActivity)
            val params = Bundle()
            params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product")
            params.putString(AppEventsConstants.EVENT_PARAM_CONTENT, dcm.deliveryType)
            // Runs before PlaceRatings. A null or non-numeric bidPrice, or an ISO code that
            // Currency.getInstance does not know, throws here, and the rating is never sent.
            logger.logPurchase(BigDecimal.valueOf(dcm.bidPrice!!.toDouble()),
                Currency.getInstance(dcm.transporterCurrencyIsoCode), params)

            //Firebase Analytics
            val firbaseParam = Bundle()
            firbaseParam.putString(FirebaseAnalytics.Param.AFFILIATION, dcm.deliveryType)
            firbaseParam.putString(FirebaseAnalytics.Param.COUPON, "fff")
            firbaseParam.putString(
                FirebaseAnalytics.Param.CURRENCY,
                dcm.transporterCurrencyIsoCode
            )
            firbaseParam.putDouble(FirebaseAnalytics.Param.SHIPPING, dcm.bidPrice!!.toDouble())
            firbaseParam.putDouble(FirebaseAnalytics.Param.TAX, 1.0)
            firbaseParam.putString(
                FirebaseAnalytics.Param.TRANSACTION_ID, dcm.requestId)
            firbaseParam.putString(FirebaseAnalytics.Param.PAYMENT_TYPE, "cash")
            firbaseParam.putDouble(FirebaseAnalytics.Param.VALUE, dcm.bidPrice!!.toDouble())

            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.PURCHASE, firbaseParam)
            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.ADD_PAYMENT_INFO, firbaseParam)
            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.ADD_TO_CART, firbaseParam)


            // Maps the trip onto the request: requestId is the order, userId is the rated user,
            // the trip id goes as notification_id, and the review text goes as place_ratings.
            PlaceRatings(
                dcm.requestId,
                dcm.userId,
                rating,
                dcm.id,
                status
            )

        }
        dialog.show()
    }


    /**
     * Hides the keyboard, then sends the rating only when a network is available. The headers
     * carry the bearer token of AppConstant.CURRENT_USER, coordinates from two GPSTracker
     * instances, language, app version and fixed platform and role strings. All five parameters
     * are forced non-null. Without a network, a snackbar anchored on the back button appears and
     * nothing is sent.
     */
    fun PlaceRatings(
        order_id: String?,
        to_user_id: String?,
        rating: String?,
        notification_id: String?,
        place_ratings: String?,
    ) {
        hideKeyboard(this)
        if (NetworkUtils.isNetworkAvailable(activityB)) {
            val call: Call<RegistrationResponse> =
                ApiInitialize.initializes().PlaceRating(
                    "Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                    GPSTracker(activityB).getLatitude().toString() + "",
                    GPSTracker(activityB).getLongitude().toString() + "",
                    LocaleHelper.getLanguage(applicationContext),
                    Helper.versionAppName(applicationContext),
                    "Android",
                    "user",
                    order_id!!,
                    to_user_id!!,
                    rating!!,
                    notification_id!!,
                    place_ratings!!
                )
            // Code 144 routes the reply to the rating branch of getApiResponse.
            ApiRequest(activityB,call,144,true,this)

        } else {
            Snackbar.showSnackBar(activityB,findViewById<ImageView>(R.id.imgBack), true, getString(R.string.network_error))
        }
    }

    /**
     * Type 160 shows the server's success text in a snackbar or its error in a toast. Type 144
     * acts only on status 200; any other status does nothing, and the dialog stays open.
     */
    override fun getApiResponse(apiResponseManager: ApiResponseManager<*>) {
        if (apiResponseManager.type == 160) {
            val response = apiResponseManager.response as CommanSucessResponse
            if (response.status == 200) {

                Snackbar.showSnackBar(activityB,findViewById<ImageView>(R.id.imgBack), false, response.message.success)

            } else {
                ShowToast(response.message.error, activityB)
            }
        } else if (apiResponseManager.type == 144) {
            val response = apiResponseManager.response as RegistrationResponse
            if (response.status == 200) {

                // data refers to the same object as response.registrationData. The coordinates set
                // here are therefore also present in AppConstant.CURRENT_USER below.
                var data = response.registrationData
                data.currentLatitude = GPSTracker(activityB).getLatitude().toString() + ""
                data.currentLongitude = GPSTracker(activityB).getLongitude().toString() + ""
                sessionManager.storeUserDetails(data)
                sessionManager.getUserDetails(true)
                AppConstant.CURRENT_USER = response.registrationData
                // The dialog is closed before the ad or the screen closes, so it does not outlive
                // the activity.
                reviewDialog?.dismiss()

                // intVideo only starts an asynchronous ad load. Without an active ad the screen
                // closes right away; otherwise it closes once the ad is shown or fails to load.
                if(response.advertise.status.equals("active")){
                    intVideo()
                }else{
                    onBackPressed()
                }
            }
        }
    }


    /**
     * Sends the same header set as PlaceRatings. type is "report" or "block" from the report
     * dialog, and code 160 selects the report branch of getApiResponse.
     */
    private fun ReportBlockUser(
        type: String, to_user_id: String, description: String, ws_lang: String,
    ) {

        hideKeyboard(this)
        if (NetworkUtils.isNetworkAvailable(activityB)) {
            val call: Call<CommanSucessResponse> =
                ApiInitialize.initializes().ReportBlockUser(
                    "Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                    GPSTracker(activityB).getLatitude().toString() + "",
                    GPSTracker(activityB).getLongitude().toString() + "",
                    LocaleHelper.getLanguage(applicationContext),
                    Helper.versionAppName(applicationContext),
                    "Android",
                    "user",
                    type,
                    to_user_id,
                    description,
                    ws_lang
                )
            // Unlike the rating path, nothing here closes a dialog or the screen. The caller has
            // already dismissed its dialog.
            ApiRequest(activityB,call,160,true,this)
        } else {
            Snackbar.showSnackBar(activityB,findViewById<ImageView>(R.id.imgBack), true,getString(R.string.network_error))
        }
    }

    /**
     * Holds the ad between onAdLoaded and loadVideo. It is cleared when a load fails, so a failed
     * load cannot leave an old ad to show.
     */
    private var rewardedAd: RewardedAd? = null

    /**
     * Built once per activity instance and reused by every intVideo call.
     */
    var adRequest = AdRequest.Builder().build()
    var adLoadCallback: RewardedAdLoadCallback? = null

    /**
     * Shows the loaded ad if there is one and does nothing when rewardedAd is null. The earned
     * reward is only written to the log.
     */
    fun loadVideo() {
        val adCallback: OnUserEarnedRewardListener =
            object : OnUserEarnedRewardListener {
                override fun onUserEarnedReward(rew: RewardItem) {
                    Log.v("addddd", rew.type.toString())
                }
            }
        if (rewardedAd != null) {
            rewardedAd!!.show(this, adCallback)
        }

    }

    /**
     * Starts the load and returns at once. Both outcomes close the screen later from the
     * callbacks.
     */
    fun intVideo() {
        RewardedAd.load(this,
            "ca-app-pub-0000000000000000/0000000000",
            adRequest,
            object : RewardedAdLoadCallback() {
                // A failed load closes the screen without showing anything.
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    rewardedAd = null
                    onBackPressed()
                }

                // Showing happens here, so the ad appears as soon as it finishes loading. The
                // screen closes only after show has started the ad.
                override fun onAdLoaded(ad: RewardedAd) {
                    rewardedAd = ad
                    loadVideo()
                    onBackPressed()
                }
            })
    }



}
