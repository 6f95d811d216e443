/*
 * Shows one support ticket's header and message thread, and lets the user reply in it. onCreate
 * reads the ticket from the intent, fills the header, decides whether the reply bar is shown and
 * asks for the thread's history. chatHistoryList and chatRequest send signed-in calls that carry
 * location, language, app version, platform and role, tagged 122 and 123. getApiResponse uses that
 * tag to pick the handler: history results rebind the list, and a successful send reloads the
 * history. thread_id and toUserID are set in onCreate and read by both calls, so onCreate must set
 * them before any request is made.
 */
package com.valdero.vtccustomer.activity.landing.Support

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.valdero.vtccustomer.R
import com.valdero.vtccustomer.activity.BaseActivity
import com.valdero.vtccustomer.common.ShowToast
import com.valdero.vtccustomer.model.ChatHistoryModel.ChatHistoryDataResponse
import com.valdero.vtccustomer.model.ChatHistoryModel.ChatHistoryResponse
import com.valdero.vtccustomer.model.ChatModel.ChatResponse
import com.valdero.vtccustomer.model.SupportTicketListDCM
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
import com.valdero.vtccustomer.utility.asString
import com.valdero.vtccustomer.utility.hideKeyboard
import com.valdero.vtccustomer.utility.setSafeOnClickListener
import kotlinx.android.synthetic.main.activity_support_material_chat_details.*

class SupportChatDetailsMaterialActivity : BaseActivity(), ApiResponseInterface {
    // Filled from the "ticketData" intent extra in onCreate and read only there.
    var ticketData: SupportTicketListDCM.Data.Ticket? = null
    var coverImagePath: String = ""
    // Ticket thread id; chatRequest and the reload after a successful send both read it.
    var thread_id: String = ""
    // Recipient of sent messages, copied from the ticket's iFriendId.
    var toUserID: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_support_material_chat_details)

        ticketData =
            intent.getSerializableExtra("ticketData") as SupportTicketListDCM.Data.Ticket
        if (ticketData != null) {
            toUserID = ticketData!!.iFriendId!!
            thread_id = ticketData!!.iThreadId!!
            txtNh.text = ticketData!!.ticketID
            txtStatus.text = ticketData!!.iTicketStatus
            txtDateTime.text = Helper.getServerFormatUTCNoti(ticketData!!.dCreatedDate)
            // A friend id of "0" (compared case-insensitively) hides the reply bar, so nothing can
            // be sent on that ticket; any other id shows it.
            if (ticketData!!.iFriendId.equals("0", true)) {
                lBottomEdit.visibility = View.GONE
            } else {
                lBottomEdit.visibility = View.VISIBLE
            }
            // Empty limit and offset strings are passed through unchanged to the history call.
            chatHistoryList(ticketData!!.iThreadId!!, "", "")
        }
        imgBack.setSafeOnClickListener {
            onBackPressed()
        }

        imgSend.setSafeOnClickListener {
            hideKeyboard()
            // Blank text shows a snackbar and sends nothing; chatRequest checks again through
            // isValid before sending.
            if (!TextUtils.isEmpty(edtSendTxt.asString())) {
                chatRequest(edtSendTxt.asString())
            }else{
                Snackbar.showSnackBar(activityB,imgBack,true,getString(R.string.chat_text_error))
            }
        }
    }

    // When offline, this shows a snackbar and makes no call. Each coordinate comes from a new
    // GPSTracker and is turned into a string by concatenating it with "". limit and offset may be
    // empty but not null, because of the `!!`.
    fun chatHistoryList(iThreadId:String?,limit: String?, offset: String?) {
        if (NetworkUtils.isNetworkAvailable(activityB)) {
            val call = ApiInitialize.initializes().ChatHistory(
                "Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                "" + GPSTracker(activityB).latitude, "" + GPSTracker(activityB).longitude,
                LocaleHelper.getLanguage(applicationContext), Helper.versionAppName(applicationContext),
                "Android", "user",iThreadId!!, limit!!, offset!!
            )
            // Tag 122 makes getApiResponse cast the result to ChatHistoryResponse.
            ApiRequest(activityB, call, 122, true, this)
        } else {
            Snackbar.showSnackBar(
                activityB,
                imgBack,
                true,
                getString(R.string.network_error)
            )
        }
    }

    fun loadChat(
        dcmList: List<ChatHistoryDataResponse>
    ) {
        // Each load swaps in a new adapter for the whole list instead of updating the old one. The
        // item callback is empty, so tapping a row does nothing.
        rcv_support_chat_message_list.adapter =
            SupportMaterialChatDetailsListAdapter(
                dcmList,
                object :
                    SupportMaterialChatDetailsListAdapter.onAdapterItemClick {
                    override fun onAdaptersItemClick(
                        forWhat: String
                    ) {
                    }
                })
    }

    // Sends the message to toUserID in thread_id, tagged 123, only when the field is non-empty and
    // the device is online.
    fun chatRequest(message: String?) {
        if (isValid()) {
            if (NetworkUtils.isNetworkAvailable(activityB)) {
                val call = ApiInitialize.initializes().ChatRequest(
                    "Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                    "" + GPSTracker(activityB).latitude, "" + GPSTracker(activityB).longitude,
                    LocaleHelper.getLanguage(applicationContext), Helper.versionAppName(applicationContext),
                    "Android", "user",toUserID, message!!, thread_id
                )
                ApiRequest(activityB, call, 123, true, this)
            } else {
                Snackbar.showSnackBar(
                    activityB,
                    imgBack,
                    true,
                    getString(R.string.network_error)
                )
            }
        }
    }

    // Reads the text field itself, not the message argument. When the field is empty it shows the
    // support description error and returns false.
    fun isValid(): Boolean {
        var valid = true
        if (TextUtils.isEmpty(edtSendTxt.asString())) {
            Snackbar.showSnackBar(
                activityB,
                edtSendTxt,
                true,
                getString(R.string.support_description_error)
            )
            valid = false
        }
        return valid
    }

    // Only tags 122 and 123 are handled; any other tag is ignored. Success needs a non-null status
    // equal to 200; any other status shows message.error as a toast.
    override fun getApiResponse(apiResponseManager: ApiResponseManager<*>) {
        if (apiResponseManager.type == 122) {
            val response =
                apiResponseManager.response as ChatHistoryResponse
            if (null != response.status && response.status == 200) {
                loadChat(response.data)
            } else {
                ShowToast(response.message.error, activityB)
            }
        }else if (apiResponseManager.type == 123){
            val response =
                apiResponseManager.response as ChatResponse
            if (null != response.status && response.status == 200) {
                // Reloads the whole thread so the sent message shows up, then clears the input and
                // hides the keyboard.
                chatHistoryList(thread_id,"","")
                edtSendTxt.setText("")
                Helper.hideKeyboard(activityB)
            } else {
                ShowToast(response.message.error, activityB)
            }
        }
    }

    // Wraps the base context with LocaleHelper so resources load in the app's chosen language.
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase))
    }

}
