/*
 * Shows the user's chat threads in a paged list. onCreate sets up the RecyclerView with
 * ChatListAdapter and a PaginationScrollListener, then asks for the first page. GetThreadList
 * fetches each page with a page size of 10 and the current offset, and the answer comes back
 * through getApiResponse, which fills the adapter and decides whether more pages exist. The
 * offset, isLoading and isLastPage fields are shared between the scroll listener and the response
 * handler. Tapping a thread opens ChatDetailsActivity with that thread's ids.
 */
package com.valdero.vtccustomer.activity.landing.BidChat

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.recyclerview.widget.LinearLayoutManager
import com.valdero.vtccustomer.R
import com.valdero.vtccustomer.activity.BaseActivity
import com.valdero.vtccustomer.model.TradeDcmList
import com.valdero.vtccustomer.restapi.ApiInitialize
import com.valdero.vtccustomer.restapi.ApiRequest
import com.valdero.vtccustomer.restapi.ApiResponseInterface
import com.valdero.vtccustomer.restapi.ApiResponseManager
import com.valdero.vtccustomer.service.GPSTracker
import com.valdero.vtccustomer.utility.AppConstant
import com.valdero.vtccustomer.utility.PaginationScrollListener
import com.valdero.vtccustomer.utility.Helper
import com.valdero.vtccustomer.utility.LocaleHelper
import com.valdero.vtccustomer.utility.NetworkUtils
import com.valdero.vtccustomer.utility.Snackbar
import com.valdero.vtccustomer.utility.gone
import com.valdero.vtccustomer.utility.hideKeyboard
import com.valdero.vtccustomer.utility.setSafeOnClickListener
import com.valdero.vtccustomer.utility.visible
import kotlinx.android.synthetic.main.activity_chat_material.*
import java.io.Serializable
import java.util.ArrayList

class ChatMaterialActivity : BaseActivity() , ApiResponseInterface {

    /**
     * Item offset sent with the next page request. It is read when the request is built and only
     * raised by 10 afterwards, so the first request uses 0 and the second uses 10.
     */
    var offset = 0

    lateinit var adapterChat: ChatListAdapter
    /**
     * Set once a page comes back empty or with fewer than 10 items; the scroll listener then stops
     * asking for more.
     */
    var isLastPage: Boolean = false
    var isLoading: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat_material)

        imgBack.setSafeOnClickListener {
            onBackPressed()
        }

        val linearLayoutManager = LinearLayoutManager(this)
        rcv_chat_list.layoutManager = linearLayoutManager

        adapterChat = ChatListAdapter(object : ChatListAdapter.onAdapterItemClick {
            override fun onAdaptersItemClick(dcm: TradeDcmList.Data, forWhat: String) {
                val intent = Intent(this@ChatMaterialActivity, ChatDetailsActivity::class.java)
                // Each value goes to the putExtra overload that matches its runtime type. The
                // first three are always Strings built from templates, so only the type of
                // userdata picks a branch, and a value that matches none of the branches throws.
                listOf<Pair<String, Any?>>(
                    "thread_id" to "${dcm.iThreadId}",
                    "requestId" to "${dcm.requestId}",
                    "toUserID" to "${dcm.iToUserId}",
                    "userdata" to dcm.userdata
                ).forEach { (key, value) ->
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
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            }
        }, ArrayList<TradeDcmList.Data>())

        // Added before the first request so the footer shows while the first page loads; the 200
        // response removes it.
        adapterChat.addLoadingFooter()

        rcv_chat_list.adapter = adapterChat

        rcv_chat_list.addOnScrollListener(object : PaginationScrollListener(linearLayoutManager) {
            override fun loadMoreItems() {
                // Reported to the listener through isLoading(). When a request goes out it stays true
                // until a 200 response clears it, so no second page is requested in the meantime.
                val online = NetworkUtils.isNetworkAvailable(activityB)
                this@ChatMaterialActivity.isLoading = online
                GetThreadList(false)
                // When offline, GetThreadList only shows a snackbar, so the offset stays where it
                // is and the next scroll asks for the same page again.
                if (online) offset += 10
            }

            override fun isLastPage(): Boolean {
                return this@ChatMaterialActivity.isLastPage
            }

            override fun isLoading(): Boolean {
                return this@ChatMaterialActivity.isLoading
            }
        })
        // The first page: the scroll listener asks only for the pages after it.
        GetThreadList(true)
        offset += 10

    }

    override fun onResume() {
        super.onResume()
    }


    /**
     * isloading is passed unchanged to ApiRequest: true for the first page and false for later
     * ones. With no network, no request is made and a snackbar is shown anchored on imgBack.
     */
    fun GetThreadList(isloading: Boolean) {
        hideKeyboard()
        if (NetworkUtils.isNetworkAvailable(activityB)) {
            val token = "Bearer " + AppConstant.CURRENT_USER.vAuthToken
            ApiRequest(
                activityB,
                ApiInitialize.initializes().GetThreadList(
                    token,
                    "${GPSTracker(activityB).latitude}",
                    "${GPSTracker(activityB).longitude}",
                    LocaleHelper.getLanguage(activityB),
                    Helper.versionAppName(activityB), "Android", "user", "10", offset.toString()
                ),
                204,
                isloading,
                this
            )
        } else
            Snackbar.showSnackBar(
                activityB,
                imgBack,
                true,
                getString(R.string.network_error)
            )
    }


    override fun getApiResponse(apiResponseManager: ApiResponseManager<*>) {
        when (apiResponseManager.type) {
            // 204 is the type tag that GetThreadList gives its request, so this branch handles
            // only thread list answers.
            204 -> {
                val response = apiResponseManager.response as TradeDcmList
                when (response.status) {
                    200 -> {
                          adapterChat.removeLoadingFooter()
                        // This runs before addAll, so itemCount counts only earlier pages, since
                        // the footer was removed just above. The empty view therefore appears only
                        // when the first page is empty.
                        if (response.data!!.size >0 || adapterChat.itemCount > 0) lNoRecord.gone()
                        else lNoRecord.visible()
                        isLoading = false
                        adapterChat.addAll(response.data!!)
                        // A short or empty page means there is nothing more to load
                        if (response.data!!.isNotEmpty() && response.data!!.size < 10) isLastPage = true
                        else if (response.data!!.isNotEmpty()) adapterChat.addLoadingFooter()
                        else isLastPage = true
                    }
                }
            }
        }
    }
}
