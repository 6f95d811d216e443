/*
 * Shows the signed-in user's delivery methods in a list built from the in-memory CURRENT_USER, and
 * lets the user add one, delete one or set a default through server calls. Each call goes through
 * ApiRequest with a numeric type and this activity as the callback. getApiResponse branches on
 * that type, and on success replaces the stored session and CURRENT_USER with the returned user
 * data, then rebuilds the list. Adding depends on the trusted-certificate flag: a trusted user
 * goes straight to registration, and others are asked first and sent to the trust screen.
 */
package com.valdero.vtccustomer.activity.landing.TransporterSessionList

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager

import com.valdero.vtccustomer.R
import com.valdero.vtccustomer.activity.BaseActivity
import com.valdero.vtccustomer.activity.landing.TransporterCategorySecond.TransporterNewRegistrationStepOneSecondTimeActivity
import com.valdero.vtccustomer.activity.landing.TransporterSessionList.adapter.SessionTransporterVehicleListAdapter
import com.valdero.vtccustomer.activity.landing.firstTimeTrusted.GetTrustedFirstTimeActivity
import com.valdero.vtccustomer.common.ShowToast
import com.valdero.vtccustomer.model.EventBus.HandalSession
import com.valdero.vtccustomer.model.Registration.RegistrationResponse
import com.valdero.vtccustomer.model.Registration.UserDeliveryMethod
import com.valdero.vtccustomer.model.Registration.UserModel
import com.valdero.vtccustomer.restapi.ApiError
import com.valdero.vtccustomer.restapi.ApiInitialize
import com.valdero.vtccustomer.restapi.ApiInterface
import com.valdero.vtccustomer.restapi.ApiRequest
import com.valdero.vtccustomer.restapi.ApiResponseInterface
import com.valdero.vtccustomer.restapi.ApiResponseManager
import com.valdero.vtccustomer.service.GPSTracker
import com.valdero.vtccustomer.utility.AppConstant.CURRENT_USER
import com.valdero.vtccustomer.utility.Helper
import com.valdero.vtccustomer.utility.LocaleHelper
import com.valdero.vtccustomer.utility.NetworkUtils
import com.valdero.vtccustomer.utility.Snackbar

import kotlinx.android.synthetic.main.activity_session_transporter.*

import org.greenrobot.eventbus.EventBus

class SessionTransporterActivity : BaseActivity(), ApiResponseInterface {
    /**
     * Set to this in onCreate before anything uses it, because the click handlers, API calls and
     * adapter all take it as their context.
     */
    lateinit var activity: SessionTransporterActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // This screen stays left-to-right whatever the locale
            window.decorView.layoutDirection =
                if (Helper.isRTL())
                    View.LAYOUT_DIRECTION_LTR
                else View.LAYOUT_DIRECTION_LTR
        }
        setContentView(R.layout.activity_session_transporter)
        activity = this

        // Must run after setContentView and the activity assignment, since recySession is looked
        // up from the inflated layout.
        loadDeliveryMethod()

        imgBack.setOnClickListener { onBackPressed() }
        lAdd.setOnClickListener {
            // Only a value equal to "1", ignoring case, counts as trusted; any other value,
            // including an empty one, shows the confirmation dialog.
            if (CURRENT_USER.trustedCertificate.equals("1", ignoreCase = true)) {
                var intent: Intent = Intent(activity, TransporterNewRegistrationStepOneSecondTimeActivity::class.java)
                activity.startActivity(intent)
                // Finishing removes this list from the back stack, so leaving registration does
                // not return to the list.
                activity.finish()
            } else {
                AlertDialog.Builder(activity)
                        .setTitle("VanRoute")
                        .setMessage(R.string.before_add_vehicle_pop_txt)
                        .setPositiveButton(android.R.string.yes) { dialog, which ->
                            var intent: Intent = Intent(activity, GetTrustedFirstTimeActivity::class.java)
                            // Request code 109 is the one onActivityResult checks to rebuild the
                            // list when the trust screen returns.
                            activity.startActivityForResult(intent, 109)
                        }
                        .setNegativeButton(android.R.string.no, null)
                        .setCancelable(false)
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show()
            }


        }
    }


    fun setDefaultDeliveryMethod(id: String) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            val apiInterface: ApiInterface = ApiInitialize.initializes()
            // Sends the bearer token, the latitude and longitude from two separate GPSTracker
            // instances, language, app version, platform and user type, followed by the chosen
            // method id.
            val dotcall = apiInterface.SetDefaultDeliveryMethod("Bearer " + CURRENT_USER.vAuthToken,
                    GPSTracker(activity).latitude.toString(), GPSTracker(activity).longitude.toString() + "",
                    LocaleHelper.getLanguage(applicationContext),
                    Helper.versionAppName(applicationContext),
                    "Android",
                    "user", id)
            // Type 149 tags this request so getApiResponse handles its reply in the matching
            // branch.
            ApiRequest(activity, dotcall, 149, true, activity)

        } else Snackbar.showSnackBar(activity, imgBack, true, getString(R.string.network_error))
    }

    fun deleteDeliveryMethod(id: String, transporter_form_id: String) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            val apiInterface: ApiInterface = ApiInitialize.initializes()
            val dotcall = apiInterface.DeleteDeliveryMethod("Bearer " + CURRENT_USER.vAuthToken,
                    GPSTracker(activity).latitude.toString() + "", GPSTracker(activity).longitude.toString() + "",
                    LocaleHelper.getLanguage(applicationContext),
                    Helper.versionAppName(applicationContext),
                    "Android",
                    "user", id, transporter_form_id)
            // Type 112 routes the reply of the delete call to the first branch of getApiResponse.
            ApiRequest(activity, dotcall, 112, true, activity)

        } else Snackbar.showSnackBar(activity, imgBack, true, getString(R.string.network_error))
    }

    /**
     * Copies CURRENT_USER.deliveryMethod into a new list and attaches a fresh adapter and layout
     * manager on every call, so the adapter holds a snapshot. For example, with three methods,
     * indices 0 to 2 are copied; with none, the loop is skipped and the list shows empty.
     */
    fun loadDeliveryMethod() {
        var tempDataList: ArrayList<UserDeliveryMethod> = ArrayList<UserDeliveryMethod>()
        var tempData: UserModel = CURRENT_USER
        if (tempData.deliveryMethod.size > 0) {
            for (i in 0..tempData.deliveryMethod.size - 1) {
                tempDataList.add(tempData.deliveryMethod.get(i))
            }
        }
        val mLayoutManager = LinearLayoutManager(activity)
        recySession.setLayoutManager(mLayoutManager)
        recySession.setItemAnimator(DefaultItemAnimator())
        recySession.setAdapter(SessionTransporterVehicleListAdapter(activity, tempDataList))
    }

    /**
     * Both types are handled the same way. Code "412" is read as an ApiError and shown as an error
     * snackbar; "200" is read as a RegistrationResponse. Any other code produces no feedback.
     */
    override fun getApiResponse(apiResponseManager: ApiResponseManager<*>) {
        if (apiResponseManager.type == 112) {

            if (apiResponseManager.code.equals("412", ignoreCase = true)) {
                val apiError: ApiError = apiResponseManager.response as ApiError
                Snackbar.showSnackBar(activity, imgBack, true, apiError.message.error)
            } else if (apiResponseManager.code.equals("200", ignoreCase = true)) {
                val loginResponse: RegistrationResponse = apiResponseManager.response as RegistrationResponse
                // The HTTP-level 200 is not enough; the body status must also be 200, or the
                // body's error message is toasted instead.
                if (loginResponse.status == 200) {
                    // The device's current location overwrites the returned coordinates before the
                    // user data is stored.
                    loginResponse.registrationData.currentLatitude = GPSTracker(activity).latitude.toString() + ""
                    loginResponse.registrationData.currentLongitude = GPSTracker(activity).longitude.toString() + ""
                    sessionManager.storeUserDetails(loginResponse.registrationData)
                    // The token is copied from vAuthToken only after storeUserDetails has run, and
                    // is then saved separately under the token key.
                    loginResponse.registrationData.token = loginResponse.registrationData.vAuthToken
                    sessionManager.put(getString(R.string.token), loginResponse.registrationData.token)
                    sessionManager.getUserDetails(true)
                    // CURRENT_USER has to be replaced before loadDeliveryMethod, because the list
                    // is built from CURRENT_USER and would otherwise show the old methods.
                    CURRENT_USER = loginResponse.registrationData
                    Snackbar.showSnackBar(activity, imgBack, false, loginResponse.message.success)
                    loadDeliveryMethod()

                    // A sticky post keeps this HandalSession event, so subscribers that register
                    // later still receive it.
                    EventBus.getDefault().postSticky(HandalSession(true))
                } else ShowToast(loginResponse.message.error, activity)
            }


        } else if (apiResponseManager.type == 149) {
            // Same handling as the delete branch, applied to the reply of the set-default call.
            if (apiResponseManager.code.equals("412", ignoreCase = true)) {
                val apiError: ApiError = apiResponseManager.response as ApiError
                Snackbar.showSnackBar(activity, imgBack, true, apiError.message.error)
            } else if (apiResponseManager.code.equals("200", ignoreCase = true)) {
                val loginResponse: RegistrationResponse = apiResponseManager.response as RegistrationResponse
                if (loginResponse.status == 200) {
                    loginResponse.registrationData.currentLatitude = GPSTracker(activity).latitude.toString() + ""
                    loginResponse.registrationData.currentLongitude = GPSTracker(activity).longitude.toString() + ""
                    sessionManager.storeUserDetails(loginResponse.registrationData)
                    loginResponse.registrationData.token = loginResponse.registrationData.vAuthToken
                    sessionManager.put(getString(R.string.token), loginResponse.registrationData.token)
                    sessionManager.getUserDetails(true)
                    CURRENT_USER = loginResponse.registrationData
                    Snackbar.showSnackBar(activity, imgBack, false, loginResponse.message.success)
                    loadDeliveryMethod()
                    EventBus.getDefault().postSticky(HandalSession(true))
                } else ShowToast(loginResponse.message.error, activity)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads from CURRENT_USER whatever the result code, so a cancelled return from the trust
        // screen also rebuilds the list.
        if (requestCode == 109) {
            loadDeliveryMethod()
        }
    }

}
