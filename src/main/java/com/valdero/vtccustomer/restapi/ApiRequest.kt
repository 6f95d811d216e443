/*
 * Sends one Retrofit call as soon as it is constructed and routes the outcome back to the calling
 * screen. Successful bodies go to the ApiResponseInterface, wrapped with the request TYPE and the
 * HTTP code. Error codes become dialogs, navigation or cleared login state, and among errors only
 * TYPE 149 reaches the listener. Network failures are retried on a cloned call before an error
 * dialog appears, and the optional progress dialog closes on the first response or the final
 * failure.
 */
package com.valdero.vtccustomer.restapi

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import android.widget.Toast

import com.developer.kalert.KAlertDialog
import com.google.gson.Gson
import com.valdero.vtccustomer.R
import com.valdero.vtccustomer.activity.CreateNewAccountActivity
import com.valdero.vtccustomer.activity.LoginMethodActivity
import com.valdero.vtccustomer.activity.landing.LandingActivity
import com.valdero.vtccustomer.activity.landing.pointWallet.PointWalletActivity
import com.valdero.vtccustomer.common.dismissDialog
import com.valdero.vtccustomer.common.getProgressDialog
import com.valdero.vtccustomer.utility.AppConstant
import com.valdero.vtccustomer.utility.Helper
import com.valdero.vtccustomer.utility.Prefs

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ApiRequest<T>(private val activity: Activity, objectType: Call<T>, private val TYPE: Int, private val isShowProgressDialog: Boolean, private val apiResponseInterface: ApiResponseInterface) : Callback<T>, Parcelable {

    private var mProgressDialog: ProgressDialog? = null
    /**
     * Counts failed attempts. With TOTAL_RETRIES at 2, failures at counts 0 and 1 retry and the
     * third failure gives up, so at most three attempts go out.
     */
    private var retryCount = 0
    private var call: Call<T>? = null

    /**
     * Creating the object sends the request. The dialog is shown first, and enqueue returns at
     * once with this object as the callback.
     */
    init {
        showProgress()
        // The call this request sends and follows.
        call = objectType
        call!!.enqueue(this)
    }

    private fun showProgress() {
        if (isShowProgressDialog) {
            mProgressDialog = activity.getProgressDialog()
        }
    }

    /**
     * Relies on showProgress having set the dialog under the same flag; when the flag is off,
     * nothing is touched.
     */
    private fun dismissProgress() {
        if (isShowProgressDialog) {
            activity.dismissDialog(mProgressDialog!!)
        }
    }

    override fun onResponse(call: Call<T>, response: Response<T>) {
        dismissProgress()
        Log.e("response:-", response.toString())
        // A 2xx body, which may be null, goes straight to the listener together with TYPE and the
        // code as a string, e.g. "200".
        if (response.isSuccessful) {
            apiResponseInterface.getApiResponse(ApiResponseManager(response.body(), TYPE, response.code().toString()))
        } else {
            // A 307 shows the server's error text, falling back to the HTTP reason phrase, and
            // opens the rating popup once the user confirms.
            if (response.code() == 307) {
                val apiError = ErrorUtils.parseError(response)
                KAlertDialog(activity, KAlertDialog.WARNING_TYPE).setContentText(apiError.message?.error?.toString() ?: response.message()).setConfirmClickListener { kAlertDialog ->
                    kAlertDialog?.dismiss()
                    Helper.RatingPopup(activity)
                }.show()
            } else if (response.code() == 503) {
                KAlertDialog(activity, KAlertDialog.WARNING_TYPE).setContentText(response.message().toString()).show()
            } else {
                // Any exception from parsing the error body or from the !! reads below ends
                // handling quietly, with no dialog and no listener call.
                try {
                    val apiError = ErrorUtils.parseError(response)


                    // A 403 sets the point-screen flag, opens the point wallet with request code
                    // 786, finishes this screen and toasts the server's error text.
                    if (response.code() == 403) {
                        AppConstant.isPointScreen = true
                        val i = Intent(activity, PointWalletActivity::class.java)
                        activity.startActivityForResult(i, 786)
                        activity.finish()
                        Toast.makeText(activity, apiError.message!!.error!!, Toast.LENGTH_SHORT).show()

                    } else if (response.code() == 401) {
                        // A 401 wipes the stored transporter setup and method choices, resets the
                        // taximeter flag and restarts at login; finishAffinity closes the task's
                        // other screens.
                        Prefs.setValue(activity, AppConstant.TransporterFormStep, "")
                        Prefs.setValue(activity, AppConstant.IS_Transporter, false)
                        Prefs.setValue(activity, AppConstant.TransporterType, "")
                        Prefs.setValue(activity, AppConstant.TransporterTypeName, "")
                        Prefs.setValue(activity, AppConstant.TransporterSaveID, "")
                        Prefs.setValue(activity, AppConstant.PricingId, "")
                        Prefs.setValue(activity, AppConstant.DeliveryMethodId, "")
                        Prefs.setValue(activity, AppConstant.PaymentMethodId, "")
                        Prefs.setValue(activity, AppConstant.DeliveryMethodList, "")
                        AppConstant.iSTaximeterIsOn = ""
                        val i = Intent(activity, LoginMethodActivity::class.java)
                        activity.startActivity(i)
                        activity.finishAffinity()

                    } else if (apiError.message?.error != null) {
                        // Types 135 and 102 send the user to account creation with the saved
                        // social login request as JSON, tagged facebook or google respectively.
                        if (TYPE == 135) {
                            val intent = Intent(activity, CreateNewAccountActivity::class.java)
                            intent.putExtra("gmailLogin", Gson().toJson(AppConstant.socialLoginRequest))
                            intent.putExtra("socialType", "facebook")
                            activity.startActivity(intent)
                            activity.finish()

                        } else if (TYPE == 102) {
                            val intent = Intent(activity, CreateNewAccountActivity::class.java)
                            intent.putExtra("gmailLogin", Gson().toJson(AppConstant.socialLoginRequest))
                            intent.putExtra("socialType", "google")
                            activity.startActivity(intent)
                            activity.finish()
                        } else if (TYPE == 137) {
                            // For TYPE 137 only a 412 leads anywhere, back to the landing screen
                            // with empty push extras; other codes are dropped.
                            if (response.code() == 412) {
                                val intent = Intent(activity, LandingActivity::class.java)
                                intent.putExtra("push_type", "")
                                intent.putExtra("notificationData", "")
                                intent.putExtra("remoteMessage", "")
                                activity.startActivity(intent)
                                activity.finishAffinity()
                            }
                        } else if (TYPE == 149) {
                            // Here the listener gets the parsed error instead of a body, so its
                            // handler for 149 must check the class of response.
                            apiResponseInterface.getApiResponse(ApiResponseManager(apiError, TYPE, response.code().toString()))
                        } else {
                            KAlertDialog(activity, KAlertDialog.WARNING_TYPE).setContentText(apiError.message!!.error).show()
                        }
                    } else if (apiError.message?.success != null) {
                        KAlertDialog(activity, KAlertDialog.ERROR_TYPE).setContentText(apiError.message!!.success.toString()).show()
                    } else {
                        KAlertDialog(activity, KAlertDialog.ERROR_TYPE).setContentText(response.message().toString()).show()
                    }
                } catch (e: Exception) {
                }
            }
        }
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        t.printStackTrace()
        // The increment comes after the comparison, so the check uses the count before this
        // failure, and the log reads 1 and then 2.
        if (retryCount++ < TOTAL_RETRIES) {
            Log.v(TAG, "Retrying... ($retryCount out of $TOTAL_RETRIES)")
            retry()
        } else {
            dismissProgress()
            // The listeners all read a response, so none is called; the user is told instead, as
            // the progress dialog is shown, only while the screen is there.
            if (!activity.isFinishing && !activity.isDestroyed) {
                KAlertDialog(activity, KAlertDialog.ERROR_TYPE).setContentText(activity.getString(R.string.network_error)).show()
            }
        }
    }

    private fun retry() {
        // A Retrofit Call can run only once, so each retry enqueues a clone of the first call with
        // this same callback.
        call!!.clone().enqueue(this)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only TYPE, the dialog flag as a byte, and retryCount are written; the activity, call and
     * listener are not.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(TYPE)
        parcel.writeByte(if (isShowProgressDialog) 1.toByte() else 0.toByte())
        parcel.writeInt(retryCount)
    }

    companion object {
        private val TAG = ApiRequest::class.java.simpleName
        private const val TOTAL_RETRIES = 2
    }

}
