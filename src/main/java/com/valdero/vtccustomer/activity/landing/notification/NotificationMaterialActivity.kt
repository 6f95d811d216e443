/*
 * Shows the user's notifications, loading them from the API in pages of 10. onCreate builds the
 * adapter with a spinner row and requests offset 0. The scroll listener asks for the next page by
 * raising offset by 10. getApiResponse removes the spinner, appends the page and then either marks
 * the last page or adds the spinner back. The offset, isLoading and isLastPage fields are shared
 * with the scroll listener. If a request cannot be sent or fails, cancelPageRequest undoes the
 * offset step.
 */
package com.valdero.vtccustomer.activity.landing.notification

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.valdero.vtccustomer.R
import com.valdero.vtccustomer.activity.BaseActivity
import com.valdero.vtccustomer.model.NotificationListDCM
import com.valdero.vtccustomer.restapi.ApiInitialize
import com.valdero.vtccustomer.restapi.ApiRequest
import com.valdero.vtccustomer.restapi.ApiResponseInterface
import com.valdero.vtccustomer.restapi.ApiResponseManager
import com.valdero.vtccustomer.service.GPSTracker
import com.valdero.vtccustomer.utility.AppConstant
import com.valdero.vtccustomer.utility.Helper
import com.valdero.vtccustomer.utility.LocaleHelper
import com.valdero.vtccustomer.utility.NetworkUtils
import com.valdero.vtccustomer.utility.PaginationScrollListener
import com.valdero.vtccustomer.utility.Snackbar
import com.valdero.vtccustomer.utility.gone
import com.valdero.vtccustomer.utility.setSafeOnClickListener
import com.valdero.vtccustomer.utility.visible

import kotlinx.android.synthetic.main.activity_notification_material.*

class NotificationMaterialActivity : BaseActivity(), ApiResponseInterface {
    lateinit var adapterNoti: NotificationListAdapter
    // Index of the first notification to request. It moves in steps of 10, the same as the "10"
    // page size sent in the request.
    var offset = 0
    // Set once a page comes back with fewer than 10 items, and never reset.
    var isLastPage = false
    // Blocks overlapping page loads. loadMoreItems sets it, and a response or a failure clears it.
    var isLoading = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Helper.setStatusBarWhiteColor(this)
        setContentView(R.layout.activity_notification_material)

        imgBack.setSafeOnClickListener { onBackPressed() }
        AppConstant.totalUnreadNotification = ""

        val linearLayoutManager = LinearLayoutManager(this)
        rcv_notification_list.layoutManager = linearLayoutManager
        adapterNoti = NotificationListAdapter(ArrayList(), object : NotificationListAdapter.onAdapterItemClick {
            override fun onAdaptersItemClick(dcmNotification: NotificationListDCM.Data, forWhat: String) {}
        })
        // The spinner is added before the first request, so the response handler has an entry to
        // remove.
        adapterNoti.addLoadingFooter()

        rcv_notification_list.layoutManager = linearLayoutManager
        rcv_notification_list.adapter = adapterNoti

        rcv_notification_list.addOnScrollListener(object:PaginationScrollListener(linearLayoutManager){
            override fun loadMoreItems() {
                isLoading = true
                // The offset moves ahead before the request is sent; for example, 10 becomes 20,
                // and a failure brings it back to 10.
                offset += 10
                loadNotification(false)
            }
            override fun isLastPage(): Boolean {
                return isLastPage
            }
            override fun isLoading(): Boolean {
                return isLoading
            }
        })
        loadNotification(true)


    }


    private fun cancelPageRequest() {
        isLoading = false
        // Stops at 0, so a failed first load leaves offset at 0 rather than -10.
        if (offset > 0) offset -= 10
    }

    // The parameter hides the isLoading field. It is only passed on to ApiRequest and does not
    // change the field.
    fun loadNotification(isLoading: Boolean){
        if (NetworkUtils.isNetworkAvailable(activityB)){
            // Sends the auth token, the current GPS position, the language, the app version, the
            // platform and role, the page size "10" and the current offset.
            val call = ApiInitialize.initializes().GetNotificationsListNew("Bearer ${AppConstant.CURRENT_USER.vAuthToken}",
                "" + GPSTracker(activityB).getLatitude(), "" + GPSTracker(activityB).getLongitude(), LocaleHelper.getLanguage(applicationContext),
                Helper.versionAppName(applicationContext),"Android","user","10",offset.toString()
            )

            // 198 identifies the notification list request
            ApiRequest(activityB, call, 198, isLoading, this)
        } else {
            // With no network, a snackbar is anchored to the back button and the offset step is
            // undone.
            Snackbar.showSnackBar(activityB, imgBack, true, getString(R.string.network_error))
            cancelPageRequest()
        }
    }
    override fun getApiResponse(apiResponseManager: ApiResponseManager<*>) {
        if (apiResponseManager.type == 198) {
            val dcm = apiResponseManager.response as NotificationListDCM
            if (dcm != null && dcm.status != null && dcm.status == 200) {
                // Removes the spinner entry that was added before this request.
                adapterNoti.removeLoadingFooter()
                // The "no records" view appears only when the first page (offset 0) is empty. An
                // empty later page keeps the list already shown.
                if(dcm.data!!.size > 0 || offset > 0){
                    lNoRecord.gone()
                }else{
                    lNoRecord.visible()
                }
                if (dcm.data != null){
                    // isLoading is cleared here on status 200 with data, or below on any other
                    // status.
                    isLoading = false
                    adapterNoti.addAll(dcm.data)
                    // The condition reduces to size < 10. A page of 10 adds the spinner back for
                    // another page, while a page of 4 or 0 marks the last page.
                    if (!dcm.data.isEmpty() && dcm.data.size < 10 || dcm.data.isEmpty()) {
                        isLastPage = true
                    } else {
                        adapterNoti.addLoadingFooter()
                    }
                }
            } else {
                // Any status other than 200 undoes the offset step and clears isLoading. The
                // spinner row stays in the list.
                cancelPageRequest()
            }
        }

    }
}
