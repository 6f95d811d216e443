/*
 * Shows the bids that transporters placed on one ride request and lets the customer sort, accept,
 * reject, chat about, inspect or report them, or edit or delete the request. On every resume the
 * ride is fetched by order id (request type 205), taken from a JSON "remoteMessage" extra or a
 * plain "order_id" extra. While the screen is resumed, a local broadcast with push_type "my_ride"
 * triggers the same fetch. The 205 reply stores the ride in bidList, re-sorts its bids by
 * statusFilter and rebinds the RecyclerView, or opens the tracking screen once a bid is accepted.
 * Every request reports back through getApiResponse, which branches on the numeric type passed to
 * ApiRequest.
 */
package com.valdero.vtccustomer.activity.landing.ride_list

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView

import com.developer.kalert.KAlertDialog
import com.facebook.FacebookSdk
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.valdero.vtccustomer.R
import com.valdero.vtccustomer.activity.BaseActivity
import com.valdero.vtccustomer.activity.CRNewOrder.EditRequestActivity
import com.valdero.vtccustomer.activity.landing.BidChat.ChatDetailsActivity
import com.valdero.vtccustomer.common.MyCustomProgressDialog
import com.valdero.vtccustomer.common.ShowToast
import com.valdero.vtccustomer.model.BidAcceptResponse
import com.valdero.vtccustomer.model.CommanSucessResponse
import com.valdero.vtccustomer.model.GetRideByIdResponse
import com.valdero.vtccustomer.model.HomeListDCM
import com.valdero.vtccustomer.model.MyRideListDCM
import com.valdero.vtccustomer.restapi.ApiInitialize
import com.valdero.vtccustomer.restapi.ApiRequest
import com.valdero.vtccustomer.restapi.ApiResponseInterface
import com.valdero.vtccustomer.restapi.ApiResponseManager
import com.valdero.vtccustomer.service.GPSTracker
import com.valdero.vtccustomer.utility.AppConstant
import com.valdero.vtccustomer.utility.Helper
import com.valdero.vtccustomer.utility.LocaleHelper
import com.valdero.vtccustomer.utility.NetworkUtils
import com.valdero.vtccustomer.utility.Snackbar
import com.valdero.vtccustomer.utility.gone
import com.valdero.vtccustomer.utility.hideKeyboard
import com.valdero.vtccustomer.utility.loadCircularImage
import com.valdero.vtccustomer.utility.setSafeOnClickListener
import com.valdero.vtccustomer.utility.visible
import com.hedgehog.ratingbar.RatingBar
import com.smarteist.autoimageslider.SliderView

import java.io.Serializable
import java.util.Collections

import kotlinx.android.synthetic.main.activity_bid_list.*

import org.json.JSONObject

/**
 * Implements ApiResponseInterface so that each ApiRequest started here delivers its result to
 * getApiResponse, tagged with the type number given when the request was made.
 */
class BidListActivity : BaseActivity(), ApiResponseInterface  {

    /**
     * Raw JSON text read from the launching intent in onResume. When it is non-empty, its
     * "order_id" key chooses which ride is fetched instead of the plain "order_id" extra.
     */
    var remoteMessage: String? = null
    /**
     * Current sort key: "price", "nearby" or "rating". onCreate sets it to "nearby", the filter
     * sheet changes it, and every ride refresh re-sorts by it. With any other value the sort calls
     * are skipped, so nothing is sorted or bound.
     */
    var statusFilter: String = ""
    var customProgressDialog: MyCustomProgressDialog? = null

    /**
     * Stays null until the first ride-details (205) response arrives. The more menu does nothing
     * until then; the accept refresh dereferences it.
     */
    var bidList: MyRideListDCM.Data? = null


    // video ads

    var adRequest = AdRequest.Builder().build()
    /**
     * Set by intVideo's load callback and read by loadVideo to show the ad. It is reset to null
     * when a load fails.
     */
    var rewardedAd: RewardedAd? = null
    var adLoadCallback: RewardedAdLoadCallback? = null

    /**
     * Only wires click listeners. The ride itself is loaded in onResume, so the load also runs
     * each time the user comes back to this screen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bid_list)

        imgBack.setSafeOnClickListener {
            onBackPressed()

        }


        // The default sort is distance, which also decides which row the filter sheet highlights
        // until the user picks another.
        statusFilter = "nearby"
        crdFilter.setSafeOnClickListener {
            showBottomSheetFilterDialog()
        }

        // The null check means a tap before the first 205 reply does nothing.
        imgMore.setSafeOnClickListener {

            bidList?.let { showBottomSheetDeleteDialog(it) }
        }


    }

    /**
     * Builds a plain Dialog styled as a bottom sheet: it has no title, a transparent window, full
     * width and wrap-content height, and is anchored to the bottom. It offers edit and delete for
     * the ride dcm.
     */
    fun showBottomSheetDeleteDialog(dcm:  MyRideListDCM.Data) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The transparent window background lets the layout's own background show in place of the
        // default dialog frame.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(R.layout.bottomsheet_bid_edit_delete)
        dialog.setCancelable(true)

        val lp = dialog.window!!.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog.window!!.attributes = lp
        dialog.window!!.setGravity(Gravity.BOTTOM)

        val txtEdit = dialog.findViewById<TextView>(R.id.txtEdit)
        val txtDelete = dialog.findViewById<TextView>(R.id.txtDelete)

        txtEdit.setSafeOnClickListener {
            hideKeyboard(this)
            // The launching screen must have passed a HomeListDCM.Data as "mainDetails". The hard
            // cast throws if the extra is missing or of another type.
            val mainDetails = intent.getSerializableExtra("mainDetails") as HomeListDCM.Data
            val editIntent = buildIntent(
                EditRequestActivity::class.java,
                "rideDetails" to dcm,
                "mainDetails" to mainDetails
            )
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            startActivity(editIntent)
        }

        txtDelete.setSafeOnClickListener {
            hideKeyboard(this)
            dialog.dismiss()
            // dcm.id must be non-null. A successful delete reply (type 146) shows a toast and
            // closes this screen.
            OrderDelete(order_id = dcm.id!!)


        }


        dialog.show()
    }

    /**
     * Shows the sort sheet. The option matching statusFilter is drawn in colorPrimary and the
     * other two in black. Picking an option stores the new key, updates the label on the main
     * screen, closes the sheet and re-sorts.
     */
    fun showBottomSheetFilterDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(R.layout.bottom_sheet_filter)
        dialog.setCancelable(true)
        val lp = dialog.window!!.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog.window!!.attributes = lp
        dialog.window!!.setGravity(Gravity.BOTTOM)
        val llPrice = dialog.findViewById<LinearLayout>(R.id.llPrice)
        val llNear = dialog.findViewById<LinearLayout>(R.id.llNear)
        val llRating = dialog.findViewById<LinearLayout>(R.id.llRating)
        val txtPrice = dialog.findViewById<TextView>(R.id.txtPrice)
        val txtNear = dialog.findViewById<TextView>(R.id.txtNear)
        val txtRating = dialog.findViewById<TextView>(R.id.txtRating)

        // For example, with statusFilter "rating" only txtRating is drawn in colorPrimary. With an
        // unknown key no colors are changed and the layout defaults stay.
        if (statusFilter == "price") {
            txtPrice.setTextColor(
                ContextCompat.getColor(
                    applicationContext, R.color.colorPrimary
                )
            )
            txtNear.setTextColor(ContextCompat.getColor(applicationContext, R.color.black))
            txtRating.setTextColor(ContextCompat.getColor(applicationContext, R.color.black))

        } else if (statusFilter == "nearby") {
            txtPrice.setTextColor(ContextCompat.getColor(applicationContext, R.color.black))
            txtNear.setTextColor(
                ContextCompat.getColor(
                    applicationContext, R.color.colorPrimary
                )
            )
            txtRating.setTextColor(ContextCompat.getColor(applicationContext, R.color.black))

        } else if (statusFilter == "rating") {
            txtPrice.setTextColor(ContextCompat.getColor(applicationContext, R.color.black))
            txtNear.setTextColor(ContextCompat.getColor(applicationContext, R.color.black))
            txtRating.setTextColor(
                ContextCompat.getColor(
                    applicationContext, R.color.colorPrimary
                )
            )
        }

        llPrice.setSafeOnClickListener {
            statusFilter = "price"
            // txtSortByValue belongs to the activity layout, not the dialog, so it is looked up
            // through the activity's findViewById.
            findViewById<TextView>(R.id.txtSortByValue).text = getString(R.string.str_price)
            dialog.dismiss()
            // Each sort works in place on bidList.bids, so bidList and its bids must already be
            // loaded.
            sortingByPrice()
        }

        llNear.setSafeOnClickListener {
            statusFilter = "nearby"
            findViewById<TextView>(R.id.txtSortByValue).text = getString(R.string.nearby)
            dialog.dismiss()
            sortingByNear()

        }

        llRating.setSafeOnClickListener {
            statusFilter = "rating"
            findViewById<TextView>(R.id.txtSortByValue).text = getString(R.string.rating)
            dialog.dismiss()
            sortingByRating()
        }

        dialog.show()
    }


    /**
     * Fills the bidder profile sheet from the bid. Report and block both call ReportBlockUser with
     * an empty description and wsLang; only the type string differs.
     */
    fun showBottomSheetProfileDialog(dcm: MyRideListDCM.Data.Bid) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(R.layout.bottom_sheet_user_profile)
        dialog.setCancelable(true)

        val lp = dialog.window!!.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog.window!!.attributes = lp
        dialog.window!!.setGravity(Gravity.BOTTOM)

        val imgClose = dialog.findViewById<ImageView>(R.id.imgClose)
        val imgProfileH = dialog.findViewById<ImageView>(R.id.imgProfileH)
        val txtNameProfile = dialog.findViewById<TextView>(R.id.txtNameProfile)
        val txtRatingProfile = dialog.findViewById<TextView>(R.id.txtRating)
        val txtTrips = dialog.findViewById<TextView>(R.id.txtTrips)
        val bar = dialog.findViewById<RatingBar>(R.id.bar_user_review)
        val llReport = dialog.findViewById<LinearLayout>(R.id.llReport)
        val llBlock = dialog.findViewById<LinearLayout>(R.id.llBlock)

        txtNameProfile.text = dcm.transporterName
        // The rating appears twice: as text formatted by Helper and as stars. transporterRating
        // must be non-null and parse as a number, or toFloat throws.
        txtRatingProfile.text = Helper.stringAfterPointTwoDigit(dcm.transporterRating)
        bar.setStar(dcm.transporterRating!!.toFloat())
        txtTrips.text = dcm.totalTransportRequest

        imgProfileH.loadCircularImage(dcm.transporterImage)

        llReport.setSafeOnClickListener {
            dialog.dismiss()
            // dcm.userId must be non-null. The reply comes back as type 160, which shows a
            // snackbar only on success.
            ReportBlockUser(type = "report", toUserId = dcm.userId!!, description = "", wsLang = "")

        }

        llBlock.setSafeOnClickListener {
            dialog.dismiss()
            ReportBlockUser(type = "block", toUserId = dcm.userId!!, description = "", wsLang = "")

        }

        imgClose.setSafeOnClickListener {
            dialog.dismiss()
        }


        dialog.show()
    }


    /**
     * Shows the bidder's vehicle: make, model and year as text, plus an auto-cycling slider over
     * transporterVehicleImage, which must be non-null.
     */
    fun showBottomSheetViewImages(dcm: MyRideListDCM.Data.Bid) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(R.layout.bottom_sheet_view_imges)
        dialog.setCancelable(true)

        val lp = dialog.window!!.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog.window!!.attributes = lp
        dialog.window!!.setGravity(Gravity.BOTTOM)

        val imgClose = dialog.findViewById<ImageView>(R.id.imgClose)
        val imageSlider = dialog.findViewById<SliderView>(R.id.imageSlider)
        val rcvTransportList = dialog.findViewById<RecyclerView>(R.id.rcv_transport_list)
        val txtBrandName = dialog.findViewById<TextView>(R.id.txtBrandName)
        val txtTypeValue = dialog.findViewById<TextView>(R.id.txtTypeValue)
        val txtYear = dialog.findViewById<TextView>(R.id.txtYear)

        txtBrandName.text = dcm.transporterCarMakeName
        txtTypeValue.text = dcm.transporterCarModelName
        txtYear.text = dcm.transporterDyear

        val obTransportationListingAdapter = TransportationListingAdapter(object :
            TransportationListingAdapter.onAdapterItemClick {
            override fun onAdaptersItemClick(item: String?) {


            }
        })

        rcvTransportList.adapter = obTransportationListingAdapter


        // The slider adapter takes the bid's image list directly. startAutoCycle begins rotating
        // the images as soon as the sheet is built.
        val adapter = SliderAdapter(this, dcm.transporterVehicleImage!!)
        imageSlider.setSliderAdapter(adapter)
        imageSlider.startAutoCycle()

        imgClose.setSafeOnClickListener {
            dialog.dismiss()
        }


        dialog.show()
    }


    /**
     * Sorts the bids in place, cheapest first, by bidPrice parsed as Double, then rebinds. For
     * example, "12.5", "8", "20" become 8, 12.5, 20. A null or non-numeric price makes the
     * comparator throw.
     */
    fun sortingByPrice() {
        Collections.sort(bidList?.bids!!) { bid, bid1 ->
            bid.bidPrice!!.toDouble().compareTo(bid1.bidPrice!!.toDouble())
        }
        loadBidList(bidList?.bids!!)
    }

    /**
     * Sorts in place, nearest first, by transporterToArriveKm parsed as Double. For example, 7 km,
     * 3.2 km, 5 km become 3.2, 5, 7. A null or non-numeric distance makes the comparator throw.
     */
    fun sortingByNear() {

        Collections.sort(bidList?.bids!!) { bid, bid1 ->
            bid?.transporterToArriveKm!!.toDouble().compareTo(bid1?.transporterToArriveKm!!.toDouble())
        }
        loadBidList(bidList?.bids!!)
    }

    /**
     * Sorts ascending by rating, then binds a reversed view so the best-rated bid shows first. For
     * example, ratings 4.1, 4.8, 3.5 sort to 3.5, 4.1, 4.8 and display as 4.8, 4.1, 3.5.
     */
    fun sortingByRating() {

        Collections.sort(bidList?.bids!!) { bid, bid1 ->
            bid?.transporterRating!!.toDouble().compareTo(bid1?.transporterRating!!.toDouble())
        }
        loadBidList(bidList?.bids!!.asReversed())
    }

    /**
     * Shows the empty-state view when there are no bids and hides it otherwise, then sets a fresh
     * adapter. bidDcmList must be non-null. The adapter reports each row tap as the bid plus an
     * action string, which is routed below.
     */
    fun loadBidList(bidDcmList: List<MyRideListDCM.Data.Bid>?) {

        if (bidDcmList!!.size > 0) {
            lNoRecord.gone()
        }else{
            lNoRecord.visible()
        }

        val obBidListingAdapter = BidListingAdapter(object : BidListingAdapter.onAdapterItemClick {
            override fun onAdaptersItemClick(dcm: MyRideListDCM.Data.Bid, action: String) {
                // Action strings are matched exactly and case-sensitively, for example "Accept"
                // but "profile". Any other string is ignored.
                when (action) {
                    "profile" -> {
                        showBottomSheetProfileDialog(dcm)
                    }
                    "message" -> {
                        // The ids go through string templates, so a null threadId, id or userId
                        // arrives as the text "null". userdata is passed as-is, so a null userdata
                        // makes buildIntent throw.
                        val chatIntent = buildIntent(
                            ChatDetailsActivity::class.java,
                            "thread_id" to "${dcm.threadId}",
                            "requestId" to "${dcm.id}",
                            "toUserID" to "${dcm.userId}",
                            "userdata" to dcm.userdata
                        )
                        startActivity(chatIntent)
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)

                    }
                    "Accept" -> {

                        // Accept sends "1" and reject sends "0". Both use the same endpoint and
                        // reply type 132.
                        acceptRejectBidByUser(dcm.id, "1")
                    }
                    "Reject" -> {
                        acceptRejectBidByUser(dcm.id, "0")
                    }
                    "viewMoreImages" -> {
                        showBottomSheetViewImages(dcm)
                    }
                }
            }
        }, bidDcmList)

        rcv_bid_list.adapter = obBidListingAdapter
    }

    // Puts each value into the intent with the extra type that matches it
    private fun buildIntent(target: Class<*>, vararg params: Pair<String, Any?>): Intent {
        val intent = Intent(this, target)
        for (param in params) {
            // Boxed Int, Double, Float and Boolean are also Serializable, so they must be tested
            // before the Serializable branch to reach their typed putExtra overloads. A value that
            // is both Serializable and Parcelable is stored as Serializable. A null value matches
            // no branch and throws.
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
        return intent
    }


    /**
     * Before the first accept or reject, shows a warning and sends the request only when the user
     * confirms. The flag CURRENT_USER.firstBidAccept is changed from "0" to "1" before the dialog
     * is answered, so the warning appears only once. Later calls send the request straight away.
     */
    fun acceptRejectBidByUser(request_id: String?, accept: String?) {
        hideKeyboard(this)
            if ("0".equals(AppConstant.CURRENT_USER.firstBidAccept, ignoreCase = true)) {
                AppConstant.CURRENT_USER.firstBidAccept = "1"
                KAlertDialog(activityB, KAlertDialog.WARNING_TYPE).setContentText(
                    getString(
                        R.string.str_accept_bid_warning
                    )
                ).setConfirmClickListener { sweetAlertDialog: KAlertDialog ->
                    sweetAlertDialog.dismiss()


                    if (NetworkUtils.isNetworkAvailable(activityB)) {
                        // Sends the bearer token, current GPS latitude and longitude, language,
                        // app version, platform and role, followed by the bid id and the accept
                        // flag. request_id and accept must be non-null.
                        val caller = ApiInitialize.initializes().AcceptRejectBidByUserNew(
                            "Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                            "" + GPSTracker(activityB).getLatitude(),
                            "" + GPSTracker(activityB).getLongitude(),
                            LocaleHelper.getLanguage(activityB),
                            Helper.versionAppName(FacebookSdk.getApplicationContext()), "Android", "user",request_id!!,accept!!
                        )
                        // Type 132 routes the reply to the accept branch of getApiResponse.
                        // Without a network connection, a snackbar is shown instead.
                        ApiRequest(activityB, caller, 132, true,
                            this@BidListActivity
                        )
                    } else {
                        Snackbar.showSnackBar(
                            activityB, imgBack, true, getString(R.string.network_error)
                        )
                    }

                }.show()

            } else {

                // The same request as the confirmed path, sent directly once the warning has been
                // shown before.
                if (NetworkUtils.isNetworkAvailable(activityB)) {
                    val caller = ApiInitialize.initializes().AcceptRejectBidByUserNew(
                        "Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                        "" + GPSTracker(activityB).getLatitude(),
                        "" + GPSTracker(activityB).getLongitude(),
                        LocaleHelper.getLanguage(activityB),
                        Helper.versionAppName(FacebookSdk.getApplicationContext()), "Android", "user",request_id!!,accept!!
                    )
                    ApiRequest(activityB, caller, 132, true, this
                    )
                } else {
                    Snackbar.showSnackBar(
                        activityB, imgBack, true, getString(R.string.network_error)
                    )
                }

            }

    }

    /**
     * Deletes the ride request with the same common fields plus the order id and a fixed "1". The
     * reply comes back as type 146. order_id must be non-null.
     */
    fun OrderDelete(order_id: String?) {
        hideKeyboard(this)

        if (NetworkUtils.isNetworkAvailable(activityB)) {

            val caller = ApiInitialize.initializes().DeleteOrder(
                "Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                "" + GPSTracker(activityB).getLatitude(),
                "" + GPSTracker(activityB).getLongitude(),
                LocaleHelper.getLanguage(activityB),
                Helper.versionAppName(activityB), "Android", "user",order_id!!,"1"

            )
            ApiRequest(activityB, caller, 146, true, this)
        } else {
            Snackbar.showSnackBar(
                activityB, imgBack, true, getString(R.string.network_error)
            )
        }

    }

    /**
     * Fetches the full ride with its bids. The current coordinates are sent twice: once among the
     * common fields and again just before order_id. The reply comes back as type 205 and drives
     * the list. order_id must be non-null.
     */
    fun GetRideById(order_id: String?) {
        hideKeyboard(this)

        if (NetworkUtils.isNetworkAvailable(activityB)) {

            val caller = ApiInitialize.initializes().GetRideById(
                "Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                "" + GPSTracker(activityB).getLatitude(),
                "" + GPSTracker(activityB).getLongitude(),
                LocaleHelper.getLanguage(activityB),
                Helper.versionAppName(activityB), "Android", "user","" + GPSTracker(activityB).getLatitude(),
                "" + GPSTracker(activityB).getLongitude(),order_id!!

            )
            ApiRequest(activityB, caller, 205, true, this)
        } else {
            Snackbar.showSnackBar(
                activityB, imgBack, true, getString(R.string.network_error)
            )
        }

    }

    /**
     * Reports or blocks the given user; type picks which. The reply comes back as type 160. A
     * failed reply shows nothing.
     */
    private fun ReportBlockUser(type: String, toUserId: String,description:String,wsLang:String) {
        hideKeyboard(this)

        if (NetworkUtils.isNetworkAvailable(activityB)) {

            val caller = ApiInitialize.initializes().ReportBlockUser(
                "Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                "" + GPSTracker(activityB).getLatitude(),
                "" + GPSTracker(activityB).getLongitude(),
                LocaleHelper.getLanguage(activityB),
                Helper.versionAppName(activityB), "Android", "user",type,toUserId,description,wsLang

            )
            ApiRequest(activityB, caller, 160, true, this)
        } else {
            Snackbar.showSnackBar(
                activityB, imgBack, true, getString(R.string.network_error)
            )
        }

    }





    /**
     * Registered in onResume for the "harbin_notification" action. It refetches the ride only when
     * push_type is "my_ride" and ignores other types. intent.extras must be non-null.
     */
    private val broadCastBidList = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val push_type: String? = intent.extras!!.getString("push_type")
            val order_id: String? = intent.extras!!.getString("order_id")
            if ("my_ride".equals(push_type, ignoreCase = true)) {

                GetRideById(order_id = order_id)


            }
        }
    }



    /**
     * Clears the shared open-screen flag and unregisters the receiver, so pushes that arrive while
     * the screen is hidden do not refetch. Any exception is swallowed.
     */
    override fun onPause() {
        super.onPause()
        try {

            AppConstant.ISBidListActivityScreenOpen = false
            LocalBroadcastManager.getInstance(activityB).unregisterReceiver(broadCastBidList)

        } catch (e: Exception) {


        }
    }

    /**
     * Repeats the pause cleanup when the activity is destroyed. Any exception is swallowed here as
     * well.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {

            AppConstant.ISBidListActivityScreenOpen = false
            LocalBroadcastManager.getInstance(activityB).unregisterReceiver(broadCastBidList)

        } catch (e: Exception) {


        }
    }

    /**
     * Refetches the ride on every resume, including after returning from edit or chat, so the list
     * shows the latest bids. Fetching, flag setting and receiver registration share one try block,
     * so any exception thrown earlier in the block also skips the steps after it.
     */
    override fun onResume() {
        super.onResume()
        try {


            remoteMessage = intent.getStringExtra("remoteMessage")
            if (!TextUtils.isEmpty(remoteMessage)) {
                Log.v("test", remoteMessage.toString())

                // remoteMessage must be valid JSON. Helper turns it into a map, and its "order_id"
                // entry, possibly null, is sent to GetRideById.
                val jsonObj2 = JSONObject(remoteMessage!!)
                val data = Helper.getDataHashMap(jsonObj2)
                GetRideById(order_id = data["order_id"])

            }else {
                // Without a remoteMessage, the intent must carry extras. If they are null, the !!
                // throws and the catch below skips the rest of onResume.
                val order_id: String? = intent.extras!!.getString("order_id")
                GetRideById(order_id = order_id)
            }




            // Marks the screen as open and starts listening for ride pushes. onPause and onDestroy
            // undo both steps.
            AppConstant.ISBidListActivityScreenOpen = true
            LocalBroadcastManager.getInstance(activityB)
                .registerReceiver(broadCastBidList, IntentFilter("harbin_notification"))


        }catch (e:Exception){

        }
    }

    /**
     * Wraps the base context through LocaleHelper, so resources and strings on this screen follow
     * the language LocaleHelper provides.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase))
    }

    /**
     * Request code 5001 is used only when the 205 reply opens the tracking screen. Whatever that
     * screen returns, this screen then closes as well.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 5001) {
            onBackPressed()

        }
    }

    /**
     * Dispatches on the request type: 132 is accept or reject, 160 is report or block, 205 is the
     * ride fetch and 146 is delete. Other types are ignored.
     */
    override fun getApiResponse(apiResponseManager: ApiResponseManager<*>) {

            if (apiResponseManager.type == 132) {
                Log.e("Type qq", "" + apiResponseManager.type)
                val response = apiResponseManager.response as BidAcceptResponse
                if (response.status != null && response.status == 200) {

                    // A successful accept or reject refetches the ride, so the list updates or
                    // tracking opens. bidList is non-null here because bids can only be tapped
                    // after a 205 reply filled it.
                    GetRideById(order_id = bidList!!.id)

                    // advertise and its status must be non-null. Only the exact string "active"
                    // loads and shows a rewarded ad.
                    if(response.advertise!!.status.equals("active")){
                        intVideo()
                    }

                } else {
                    // On failure, the server's message.success text is shown as a toast. Both
                    // fields must be non-null.
                    ShowToast(response.message!!.success!!, activityB)
                }
            }   else if (apiResponseManager.type == 160) {
                val response = apiResponseManager.response as CommanSucessResponse
                if (response.status != null && response.status == 200) {
                    // Only success is reported. Other statuses show nothing.
                    Snackbar.showSnackBar(activityB, imgBack, false, response.message.success)
                }
            } else if (apiResponseManager.type == 205) {
                val response = apiResponseManager.response as GetRideByIdResponse
                if (response.status != null && response.status == 200) {


                    // Replaces the whole ride object. The server's bid order is not kept: the sort
                    // below is reapplied to the new list.
                    bidList = response.data

                    // Any exception while showing or sorting, such as a non-numeric price, is
                    // swallowed. The previously bound list then stays on screen.
                    try {
                        var txtDate = findViewById<TextView>(R.id.name)
                        // The view with id name shows the ride's created timestamp, converted for
                        // display by Helper.
                        txtDate.text = Helper.getFromServerDisplayMobileMounth(bidList!!.created)

                        // Sorts and binds the fresh bids by the current key.
                        if (statusFilter == "price") {
                            sortingByPrice()
                        } else if (statusFilter == "nearby") {
                            sortingByNear()

                        } else if (statusFilter == "rating") {
                            sortingByRating()
                        }

                        // Once any bid is accepted (acceptedBids has an id), the tracking screen
                        // opens with the whole ride under "trackList". It is started with code
                        // 5001, so returning from it closes this screen. Otherwise the bids are
                        // sorted and bound by the current key.
                        if ((bidList?.acceptedBids?.id != null)) {
                            val trackIntent = buildIntent(TrackOrderActivity::class.java, "trackList" to bidList)
                            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                            startActivityForResult(trackIntent, 5001)
                        } else if (statusFilter == "price") {
                            sortingByPrice()
                        } else if (statusFilter == "nearby") {
                            sortingByNear()

                        } else if (statusFilter == "rating") {
                            sortingByRating()
                        }
                    } catch (e: Exception) {

                    }


                }
            } else if (apiResponseManager.type == 146) {
                val response = apiResponseManager.response as CommanSucessResponse
                if (response.status != null && response.status == 200) {
                    // Shows the server's success text and closes this screen, since the ride it
                    // listed no longer exists.
                    ShowToast(response.message!!.success!!, activityB)
                    onBackPressed()

                }
            }


    }

    /**
     * Shows the rewarded ad if one has loaded and does nothing otherwise. Earning the reward only
     * logs the reward type.
     */
    fun  loadVideo(){
        val adCallback = object : OnUserEarnedRewardListener {
            override fun onUserEarnedReward(rew: RewardItem) {
                Log.v("addddd",rew.type.toString())


            }
        }
        if (rewardedAd != null) {
            rewardedAd?.show(this, adCallback)
        }
    }

    /**
     * Loads a rewarded ad with the shared adRequest and shows it as soon as the load succeeds. On
     * failure the stored ad is cleared and nothing is shown.
     */
    fun intVideo(){
        RewardedAd.load(this,"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX" , adRequest, object : RewardedAdLoadCallback() {
            override fun onAdLoaded(rewardedAdd: RewardedAd) {
                rewardedAd = rewardedAdd
                loadVideo()


            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                rewardedAd = null
            }
        })
    }
}
