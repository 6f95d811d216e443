/*
 * Shows the signed-in user's trip history as a two-level list: groups from the server, each
 * holding its own trips. Each time the screen resumes, loadTripList sends the history request
 * tagged with type 199 and passes this activity as the callback. getApiResponse receives the
 * result, picks out that type, shows or hides the empty-state layout and installs a
 * TripsListAdapter. Taps on a trip lead to the details screen through the nested adapters.
 */
package com.valdero.vtccustomer.activity.landing.Trips

import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.valdero.vtccustomer.R
import com.valdero.vtccustomer.activity.BaseActivity
import com.valdero.vtccustomer.model.GetTripHistoryListDCM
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
import com.valdero.vtccustomer.utility.setSafeOnClickListener
import com.valdero.vtccustomer.utility.visible

class TripsListActivity : BaseActivity(), ApiResponseInterface {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_trips_list)
        findViewById<ImageView>(R.id.imgBack).setSafeOnClickListener {
            onBackPressed()
        }

    }

    /**
     * The request is sent only when a network is available. Otherwise the error snackbar is shown
     * and the current list stays as it is.
     */
    fun loadTripList() {
        if (NetworkUtils.isNetworkAvailable(activityB)) {

            // The request carries the stored bearer token, the current latitude and longitude as
            // strings, the language, the app version, platform "Android" and role "user", plus two
            // empty strings. The code 199 must match the check in getApiResponse, and passing this
            // makes the activity receive the result.
            ApiRequest(
                activityB,
                ApiInitialize.initializes().GetTripHistory(
                    "Bearer ${AppConstant.CURRENT_USER.vAuthToken}",
                    "${GPSTracker(activityB).latitude}",
                    "${GPSTracker(activityB).longitude}",
                    LocaleHelper.getLanguage(applicationContext),
                    Helper.versionAppName(applicationContext),
                    "Android",
                    "user",
                    "",
                    ""
                ),
                199,
                true,
                this
            )
        } else {

            // The back button serves as the snackbar's anchor view.
            Snackbar.showSnackBar(
                activityB,
                findViewById(R.id.imgBack),
                true,
                getString(R.string.network_error)
            )
        }
    }

    /**
     * The list is reloaded on every resume, not only in onCreate, so it is fetched again after
     * returning from the details screen.
     */
    override fun onResume() {
        super.onResume()
        loadTripList()
    }

    override fun getApiResponse(apiResponseManager: ApiResponseManager<out Any?>) {
        // Responses with any other type code are ignored.
        if (apiResponseManager.type == 199) {
            val dcm = apiResponseManager.response as GetTripHistoryListDCM
            // Only status 200 changes the UI. Any other status leaves the empty-state view and the
            // adapter as they were.
            if (dcm.status == 200) {
                // data is force-unwrapped, so a null list throws here. Three groups hide
                // lNoRecord, and zero groups show it.
                if (dcm.data!!.size >0){
                    findViewById<LinearLayout>(R.id.lNoRecord).gone()
                }else{
                    findViewById<LinearLayout>(R.id.lNoRecord).visible()

                }
                // A new adapter replaces the old one even when the list is empty, which clears
                // rows left over from a previous load.
                findViewById<RecyclerView>(R.id.rcv_trip_list).adapter =
                    TripsListAdapter(
                        dcm.data!!,
                        object : TripsListAdapter.onAdapterItemClick {
                            override fun onAdaptersItemClick(dcm: GetTripHistoryListDCM.Data,forWhat: String) {
                            }

                        })
            }
        }
    }
}
