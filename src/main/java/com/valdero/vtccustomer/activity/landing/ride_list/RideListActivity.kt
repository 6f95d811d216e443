/*
 * Shows the user's rides in a RecyclerView and lets them edit, delete, track or view bids on each
 * one. Each onResume registers a local broadcast receiver and calls getMyRides, and a "my_ride"
 * push reloads the list again while the screen is in the foreground. Both network calls go through
 * ApiRequest with this activity as the callback. getApiResponse dispatches on the request code:
 * 202 fills the list through loadDataFromServer, and 146 (order deletion) starts a fresh
 * getMyRides on status 200. Adapter row taps arrive as string keys and open bottom-sheet dialogs
 * or other screens, several of which need a "mainDetails" extra on this activity's intent.
 */
package com.valdero.vtccustomer.activity.landing.ride_list

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.valdero.vtccustomer.R
import com.valdero.vtccustomer.activity.BaseActivity
import com.valdero.vtccustomer.activity.CRNewOrder.EditRequestActivity
import com.valdero.vtccustomer.activity.landing.BidChat.ChatMaterialActivity
import com.valdero.vtccustomer.model.CommanSucessResponse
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
import com.valdero.vtccustomer.utility.setSafeOnClickListener
import com.valdero.vtccustomer.utility.startActivity
import com.valdero.vtccustomer.utility.visible
import kotlinx.android.synthetic.main.activity_ride_list.*

class RideListActivity : BaseActivity(), ApiResponseInterface {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setLightStatusBar()
        setContentView(R.layout.activity_ride_list)
        imgBack.setSafeOnClickListener {
            onBackPressed()
        }
        imgNotification.setSafeOnClickListener {
            startActivity<ChatMaterialActivity>(
                R.anim.slide_in_right, R.anim.slide_out_left,

                )
        }
        // The post-request button and the back arrow both go through onBackPressed, so both close
        // the screen with the same reverse transition.
        lPostRequest.setSafeOnClickListener {
            onBackPressed()
        }
    }

    // The reverse pull animation is set after finishing, so every exit path (arrow, post-request
    // button, system back) uses it.
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.pull_up_reverse, R.anim.pull_out_reverse)
    }

    // The receiver is registered only between onResume and onPause, so pushes that arrive while
    // the screen is hidden are not delivered here. ISRIDEScreenOpen follows the same window.
    override fun onPause() {
        super.onPause()
        try {
            AppConstant.ISRIDEScreenOpen = false
            LocalBroadcastManager.getInstance(activityB).unregisterReceiver(broadCastBidList)
        } catch (e: Exception) {
        }
    }

    override fun onDestroy() {
        // Removing the adapter recycles the rows, which cancels their countdowns.
        rcv_ride_list.adapter = null
        super.onDestroy()
        // onPause has already unregistered by this point, so this second unregisterReceiver throws
        // IllegalArgumentException. The empty catch absorbs it and the flag stays false.
        try {
            AppConstant.ISRIDEScreenOpen = false
            LocalBroadcastManager.getInstance(activityB).unregisterReceiver(broadCastBidList)
        } catch (e: Exception) {
        }
    }

    override fun onResume() {
        super.onResume()
        // getMyRides runs on every resume, which refreshes the list after returning from
        // EditRequestActivity, BidListActivity or TrackOrderActivity. If registration throws, the
        // catch also skips this fetch.
        try {
            AppConstant.ISRIDEScreenOpen = true
            LocalBroadcastManager.getInstance(activityB)
                .registerReceiver(broadCastBidList, IntentFilter("harbin_notification"));
            getMyRides()
        } catch (e: Exception) {
        }
    }

    // Reloads the ride list when a "my_ride" push arrives
    private val broadCastBidList = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // extras!! throws if a broadcast with this action carries no extras. Push types other
            // than my_ride (compared ignoring case) are ignored.
            val type = intent.extras!!.getString("push_type")
            if (type.equals("my_ride", true)) {
                getMyRides()
            }
        }
    }

    // Gives the status bar the colorDark background. On API 23 and above it also sets the
    // light-status-bar flag, which draws the status bar icons dark.
    fun setLightStatusBar() {
        val window: Window = window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.setStatusBarColor(
            resources.getColor(R.color.colorDark)
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        }
    }


    // Sends the bearer token, device coordinates, language and app version, and the result returns
    // through getApiResponse under request code 202. With no network it only shows a snackbar
    // anchored to imgBack, and the current list stays on screen.
    fun getMyRides() {
        if (NetworkUtils.isNetworkAvailable(activityB)) {
            ApiRequest(
                activityB, ApiInitialize.initializes()
                    .GetMyRides(
                        "Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                        "" + GPSTracker(activityB).latitude,
                        "" + GPSTracker(activityB).longitude,
                        LocaleHelper.getLanguage(applicationContext),
                        Helper.versionAppName(applicationContext),
                        "Android",
                        "user",
                        "","",
                        GPSTracker(activityB).latitude.toString(),
                        GPSTracker(activityB).longitude.toString()


                ),
                202,
                true,
                this

            )
        } else {
            Snackbar.showSnackBar(
                activityB,
                imgBack,
                true,
                getString(R.string.network_error)
            )
        }
    }

    // order_id must be non-null, or !! throws before any request is built. The reply is handled
    // under code 146 in getApiResponse, which reloads the list on success.
    fun OrderDelete(order_id: String?) {
        hideKeyboard()
        if (NetworkUtils.isNetworkAvailable(activityB)) {
            ApiRequest(
                activityB, ApiInitialize.initializes()
                    .DeleteOrder(
                        "Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                        "" + GPSTracker(activityB).latitude,
                        "" + GPSTracker(activityB).longitude,
                        LocaleHelper.getLanguage(activityB),
                        Helper.versionAppName(activityB),
                        "Android",
                        "user",
                        order_id!!,
                        "1"

                    ),
                146,
                true,
                this

            )
        } else {
            Snackbar.showSnackBar(
                activityB,
                imgBack,
                true,
                getString(R.string.network_error)
            )
        }
    }

    // Builds a full-width dialog with a transparent background, anchored to the bottom of the
    // screen. Edit closes it and opens EditRequestActivity with this ride and the launching
    // intent's mainDetails. Delete first asks for confirmation, and only "yes" dismisses the sheet
    // and calls OrderDelete.
    fun showBottomSheetEditDeleteDialog(dcm: MyRideListDCM.Data) {
        val editDeleteDialog = Dialog(this)
        editDeleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        editDeleteDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) //transparent comes here

        // setting layout for bottom sheet
        editDeleteDialog.setContentView(R.layout.bottomsheet_edit_delete);
        editDeleteDialog.setCancelable(true)


        // The window attributes are read, changed and set back so the sheet spans the screen width
        // and wraps its content height.
        val layoutParams = editDeleteDialog.window!!.attributes
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        editDeleteDialog.getWindow()!!.setAttributes(layoutParams)


        editDeleteDialog.getWindow()!!.setGravity(Gravity.BOTTOM)



        val txtEdit = editDeleteDialog.findViewById<View>(R.id.txtEdit) as TextView
        val txtDelete = editDeleteDialog.findViewById<View>(R.id.txtDelete) as TextView



        txtEdit.setSafeOnClickListener {
            hideKeyboard()
            editDeleteDialog.dismiss()
            // The cast to a non-null HomeListDCM.Data throws if this activity was started without
            // a mainDetails extra.
            val mainDetails = intent.getSerializableExtra("mainDetails") as HomeListDCM.Data
            startActivity<EditRequestActivity>(R.anim.slide_in_right, R.anim.slide_out_left,
                "rideDetails" to dcm,
                "mainDetails" to mainDetails
            )

        }

        txtDelete.setSafeOnClickListener {
            hideKeyboard()
            val yesText = getString(R.string.str_yes)
            val noText = getString(R.string.str_no)
            val builder: AlertDialog.Builder = AlertDialog.Builder(activityB)
                .setTitle(getString(R.string.app_name))
                .setMessage(getString(R.string.str_are_you_sure_delet))
            // The negative button only cancels the confirmation, so the bottom sheet stays open
            // behind it.
            builder.setPositiveButton(
                yesText
            ) { dialogInterface, i ->
                editDeleteDialog.dismiss()
                OrderDelete(  dcm.id!!)
            }.setNegativeButton(noText) { dialog, which -> dialog.cancel() }.show()

        }

        editDeleteDialog.show()

    }


    // Mirrors showBottomSheetEditDeleteDialog but inflates bottomsheet_delete. That layout must
    // still contain both txtEdit and txtDelete, because a missing view makes the cast to TextView
    // throw.
    fun showBottomSheetDeleteDialog(dcm: MyRideListDCM.Data) {
        val deleteDialog = Dialog(this)
        deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        deleteDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) //transparent comes here

        // setting layout for bottom sheet
        deleteDialog.setContentView(R.layout.bottomsheet_delete);
        deleteDialog.setCancelable(true)


        val layoutParams = deleteDialog.window!!.attributes
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        deleteDialog.getWindow()!!.setAttributes(layoutParams)


        deleteDialog.getWindow()!!.setGravity(Gravity.BOTTOM)



        val txtEdit = deleteDialog.findViewById<View>(R.id.txtEdit) as TextView
        val txtDelete = deleteDialog.findViewById<View>(R.id.txtDelete) as TextView


        txtEdit.setSafeOnClickListener {
            hideKeyboard()
            deleteDialog.dismiss()
            val mainDetails = intent.getSerializableExtra("mainDetails") as HomeListDCM.Data
            startActivity<EditRequestActivity>(R.anim.slide_in_right, R.anim.slide_out_left,
                "rideDetails" to dcm,
                "mainDetails" to mainDetails
            )

        }
        txtDelete.setSafeOnClickListener {
            hideKeyboard()
            val yesText = getString(R.string.str_yes)
            val noText = getString(R.string.str_no)
            val builder: AlertDialog.Builder = AlertDialog.Builder(activityB)
                .setTitle(getString(R.string.app_name))
                .setMessage(getString(R.string.str_are_you_sure_delet))
            builder.setPositiveButton(
                yesText
            ) { dialogInterface, i ->
                deleteDialog.dismiss()
                // A confirmed delete follows this path: OrderDelete sends code 146, a 200 status
                // calls getMyRides, and its 202 response rebuilds the adapter without this ride.
                OrderDelete(  dcm.id!!)
            }.setNegativeButton(noText) { dialog, which -> dialog.cancel() }.show()

        }




        deleteDialog.show()

    }

    // For example, an empty data list shows lNoRecord and a list of two rides hides it. data!!
    // throws if the response carries no list at all.
    fun loadDataFromServer(dcm: MyRideListDCM) {

        if (dcm.data!!.size > 0) {
            lNoRecord.gone()
        } else {
            lNoRecord.visible()
        }

        // Rows report taps as string keys. MoreZero and MoreExpire both open the edit/delete
        // sheet, MoreBidList opens the delete sheet, and any unknown key does nothing.
        val listener = object : RideListingAdapter.onAdapterItemClick {
            override fun onAdaptersItemClick(dcm: MyRideListDCM.Data,it:String) {
                when (it) {
                    "MoreZero" -> {
                        showBottomSheetEditDeleteDialog(dcm)
                    }
                    "MoreBidList" -> {
                        showBottomSheetDeleteDialog(dcm)
                    }
                    "Expire" -> {
                        // Expire goes straight to EditRequestActivity with no sheet, and it needs
                        // the same mainDetails extra as the edit buttons.
                        val mainDetails = intent.getSerializableExtra("mainDetails") as HomeListDCM.Data
                        startActivity<EditRequestActivity>(R.anim.slide_in_right, R.anim.slide_out_left,
                            "rideDetails" to dcm,
                            "mainDetails" to mainDetails

                        )
                    }

                    "Track" -> {

                        // Track passes the whole ride under "trackList" and, unlike the other
                        // branches, does not read mainDetails.
                        startActivity<TrackOrderActivity>(
                            R.anim.slide_in_right, R.anim.slide_out_left,
                            "trackList" to dcm,

                        )
                    }
                    "BidList" -> {
                        val mainDetails = intent.getSerializableExtra("mainDetails") as HomeListDCM.Data
                        // The bid list receives only the order id as a string, plus mainDetails.
                        startActivity<BidListActivity>(R.anim.slide_in_right, R.anim.slide_out_left,
                            "order_id" to dcm.id + "",
                            "mainDetails" to mainDetails)
                    }
                    "MoreExpire" -> {
                        showBottomSheetEditDeleteDialog(dcm)
                    }
                    else -> {

                    }
                }

            }
        }
        // Each load replaces the adapter, so every refresh rebuilds all rows from the new
        // response.
        val adapter = RideListingAdapter(listener, dcm.data!!)
        rcv_ride_list.adapter = adapter
    }

    override fun getApiResponse(apiResponseManager: ApiResponseManager<*>) {
        // 202 and 146 are the request codes passed to ApiRequest in getMyRides and OrderDelete,
        // and responses with other codes are ignored.
        if (apiResponseManager.type == 202) {
            val dcm = apiResponseManager.response as MyRideListDCM
            if (dcm.status == 200) {
                // For example, messageCount "0" hides the notification dot and "3" shows it. The
                // list is refreshed only when status is 200.
                if (dcm.messageCount.equals("0")) {
                    imgNotificationDot.gone()
                } else {
                    imgNotificationDot.visible()
                }
                loadDataFromServer(dcm)
            }

        } else if (apiResponseManager.type == 146) {

            // A non-200 delete response leaves the list unchanged, with no reload and no message.
            val dcm = apiResponseManager.response as CommanSucessResponse
            if (dcm.status == 200) {
                getMyRides()
            }

        }
    }

    // Passes the base context through LocaleHelper.onAttach before any resources are read, so
    // later getString calls here use the wrapped context.
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase))

    }
}
