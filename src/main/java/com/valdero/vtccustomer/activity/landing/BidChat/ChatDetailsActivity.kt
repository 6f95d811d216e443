/*
 * Shows one bid chat conversation between the customer and a transporter. It sends text or picked
 * images and reloads the thread from the server. onCreate reads the thread, request and recipient
 * ids plus the transporter data from the launching intent, loads the history, and wires the send,
 * upload and back buttons. Both sending paths go through chatRequest as a multipart call tagged
 * 137, history loads are tagged 136 and report or block calls are tagged 160, and getApiResponse
 * branches on those tags. While the screen is resumed, a local broadcast receiver reloads the
 * thread on chat pushes and a shared open flag stays true.
 */
package com.valdero.vtccustomer.activity.landing.BidChat

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.github.dhaval2404.imagepicker.ImagePicker
import com.google.gson.Gson
import com.valdero.vtccustomer.R
import com.valdero.vtccustomer.activity.BaseActivity
import com.valdero.vtccustomer.activity.UserProfilePointActivity
import com.valdero.vtccustomer.activity.landing.ImagePreview.ImagePreviewActivity
import com.valdero.vtccustomer.common.ShowToast
import com.valdero.vtccustomer.model.BidChatModel.BidChatDataModel
import com.valdero.vtccustomer.model.BidChatModel.BidChatRequest
import com.valdero.vtccustomer.model.BidChatModel.BidChatResponse
import com.valdero.vtccustomer.model.ChatModel.BidChatThreadResponse
import com.valdero.vtccustomer.model.CommanSucessResponse
import com.valdero.vtccustomer.model.Registration.RegistrationResponse
import com.valdero.vtccustomer.model.Userdata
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
import com.valdero.vtccustomer.utility.loadCircularImage
import com.valdero.vtccustomer.utility.setSafeOnClickListener
import com.valdero.vtccustomer.utility.startActivity
import com.hedgehog.ratingbar.RatingBar

import kotlinx.android.synthetic.main.activity_chat_details.*

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import retrofit2.Call

/**
 * Acts as its own ApiResponseInterface, so every request started here reports back through
 * getApiResponse with the numeric tag it was sent with.
 */
class ChatDetailsActivity : BaseActivity(), ApiResponseInterface {
    var userData: Userdata? = null
    /**
     * Local path of the last picked image. chatRequest attaches it to every send while it is
     * non-empty, and only a successful send reply (tag 137) clears it.
     */
    var coverImagePath = ""
    /**
     * Thread whose history is shown; a chat push replaces it with the pushed iThreadId.
     */
    var thread_id: String = ""
    var requestId: String = ""
    var toUserID: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat_details)
        // Each of these extras must be present; a missing one throws on the !! and the activity
        // fails to start.
        thread_id = intent.getStringExtra("thread_id")!!
        requestId = intent.getStringExtra("requestId")!!
        toUserID = intent.getStringExtra("toUserID")!!
        userData = intent.getSerializableExtra("userdata")!! as Userdata
        if (userData != null) {
            name.text = "${getString(R.string.conversation_with)} ${userData?.transporterName}"
            imgProfile.loadCircularImage(userData?.transporterImage)
            // The profile dialog is filled from the intent's transporter data, not from a new
            // fetch.
            txtSeeProfile.setSafeOnClickListener { showBottomSheetProfileDialog(userData!!) }
        }
        // Empty limit and offset strings are passed through unchanged, as in every history reload
        // in this class.
        RequestChatHistory(thread_id, "", "")
        imgBack.setSafeOnClickListener { onBackPressed() }
        imgSend.setSafeOnClickListener {
            hideKeyboard()
            var bidChatRequest = BidChatRequest()
            // Only emptiness is checked here. chatRequest checks the input again after trimming,
            // so a message of only spaces passes this check but is stopped there.
            if (!TextUtils.isEmpty(edtSendTxt.asString())) {
                bidChatRequest.message = edtSendTxt.asString()
                bidChatRequest.requestId = requestId
                bidChatRequest.toUserId = toUserID
                // The request object only carries the values into chatRequest's arguments and is
                // not sent itself.
                chatRequest(bidChatRequest.toUserId, bidChatRequest.message, bidChatRequest.requestId, "message")
            } else {
                Snackbar.showSnackBar(activityB, imgBack, true, getString(R.string.chat_text_error))
            }
        }
        imgUpload.setOnClickListener {
            hideKeyboard()
            // The picked image returns through onActivityResult under request code 5001,
            // compressed toward 500 KB and capped at 1080 by 1080 pixels.
            ImagePicker.with(this).crop().compress(500).maxResultSize(1080, 1080).start(5001)
        }
    }

    /**
     * Builds a multipart send for a text message or an image. The file part is always present.
     * With coverImagePath empty, File("").path is empty, so an empty body with an empty filename
     * goes out; with a path such as /cache/a.jpg, the part carries a file named a.jpg. For type
     * "message" the text is read from the input again, not from messageChat. The trim drops every
     * character up to a space, so "  \n" is rejected with a snackbar before any network work. Null
     * arguments throw on the !! asserts.
     */
    fun chatRequest(toUserIdChat: String?, messageChat: String?, requestIdChat: String?, typeChat: String) {
        var builder: MultipartBody.Part? = null
        val file = File(coverImagePath)
        if (TextUtils.isEmpty(file.path)) {
            val requestFile = "".toRequestBody("image/jpeg".toMediaTypeOrNull())
            builder = MultipartBody.Part.createFormData("file", "", requestFile)
        } else {
            val requestFile = file.asRequestBody("image/jpeg".toMediaTypeOrNull())
            builder = MultipartBody.Part.createFormData("file", file.name, requestFile)
        }
        val toUserId: RequestBody = toUserIdChat!!.toRequestBody("multipart/form-data".toMediaTypeOrNull())
        val messages: RequestBody = messageChat!!.toRequestBody("multipart/form-data".toMediaTypeOrNull())
        val requestID: RequestBody = requestIdChat!!.toRequestBody("multipart/form-data".toMediaTypeOrNull())
        val fileType: RequestBody = typeChat.toRequestBody("multipart/form-data".toMediaTypeOrNull())
        if (typeChat.equals("message", true)) {
            val messageText = edtSendTxt.text.toString()
            if (TextUtils.isEmpty(messageText.trim { it <= ' ' })) {
                Snackbar.showSnackBar(activityB, edtSendTxt, true, getString(R.string.chat_text_error))
                return
            }
        }
        if (NetworkUtils.isNetworkAvailable(activityB)) //Your Network is available
        {
            // A new GPSTracker is built for each coordinate, and the token, language, app version,
            // platform and role are sent ahead of the multipart parts.
            val call: Call<BidChatThreadResponse> = ApiInitialize.initializes().RequestChat(
                "Bearer ${AppConstant.CURRENT_USER.vAuthToken}",
                "${GPSTracker(activityB).latitude}", "${GPSTracker(activityB).longitude}",
                LocaleHelper.getLanguage(applicationContext),
                Helper.versionAppName(applicationContext), "Android", "user", builder,
                toUserId, messages, requestID, fileType
            )
            // Tag 137 selects the send branch in getApiResponse.
            ApiRequest(
                activityB,
                call, 137, true, this
            )
        } else {
            Snackbar.showSnackBar(
                activityB, imgBack, true,
                getString(R.string.network_error)
            )
        }

    }

    /**
     * Fetches a thread's messages; the reply, tagged 136, reaches loadChat through getApiResponse.
     * The three arguments are null-asserted, so callers must pass non-null strings. Without
     * network it only shows a snackbar, and the current list stays as it is.
     */
    fun RequestChatHistory(thread_id: String?, limit: String?, offset: String?) {
        if (NetworkUtils.isNetworkAvailable(activityB)) //Your Network is available
        {
            val call: Call<BidChatResponse> = ApiInitialize.initializes().RequestChatHistory(
                "Bearer ${AppConstant.CURRENT_USER.vAuthToken}",
                "${GPSTracker(activityB).latitude}", "${GPSTracker(activityB).longitude}",
                LocaleHelper.getLanguage(applicationContext),
                Helper.versionAppName(applicationContext), "Android", "user", thread_id!!, limit!!, offset!!
            )
            ApiRequest(
                activityB,
                call, 136, true, this
            )
        } else {
            Snackbar.showSnackBar(
                activityB, imgBack, true,
                getString(R.string.network_error)
            )
        }

    }

    /**
     * Returns false and shows the chat error snackbar only when the input is empty; text made only
     * of spaces counts as valid here.
     */
    fun isValid(): Boolean {
        var validate = true
        if (TextUtils.isEmpty(edtSendTxt.asString())) {
            Snackbar.showSnackBar(activityB, edtSendTxt, true, getString(R.string.chat_text_error))
            validate = false
        }
        return validate
    }

    /**
     * Each load swaps in a new adapter for the whole list, so the list is redrawn from the server
     * data every time. Any item click opens the image preview with that item's file, whatever
     * forWhat holds.
     */
    fun loadChat(dcmList: List<BidChatDataModel>) {
        rcv_chat_message_list.adapter = ChatDetailsListAdapter(dcmList,
            object : ChatDetailsListAdapter.onAdapterItemClick {
                override fun onAdaptersItemClick(dcm: BidChatDataModel, forWhat: String) {
                    startActivity<ImagePreviewActivity>("postUrl" to dcm.file)
                }
            })
    }

    /**
     * Sends the picked image with an empty message and type "file", so the text check in
     * chatRequest does not apply.
     */
    fun uploadFileChat() {
        chatRequest(toUserID, "", requestId, "file")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick returns no data, so the !! below throws and the catch swallows it, and
        // nothing is sent.
        if (requestCode == 5001 && resultCode != ImagePicker.RESULT_ERROR) {
            try {
                var uri: Uri
                uri = data?.data!!
                val filePath = ImagePicker.getFilePath(data).toString()
                // The URI's path becomes coverImagePath, which chatRequest opens as a File.
                coverImagePath = uri.path!!
                uploadFileChat()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else if (resultCode == ImagePicker.RESULT_ERROR) {
            Toast.makeText(activityB, ImagePicker.getError(data), Toast.LENGTH_SHORT).show()
        }
    }

    // Reloads the conversation when a chat push arrives while this screen is open
    private val broadCastChat: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // extras is asserted non-null, so a broadcast without extras throws inside the
            // receiver.
            val extras: Bundle = intent.extras!!
            var push_type: String? = extras.getString("push_type")
            val iThreadId: String? = extras.getString("iThreadId")
            // Only push type "10" triggers a reload, compared ignoring case. A missing push_type
            // is null, and the comparison then returns false.
            if (push_type.equals("10", true)) {
                // thread_id takes the pushed iThreadId first, so this reload asks for the pushed
                // thread.
                thread_id = extras.getString("iThreadId")!!
                RequestChatHistory(thread_id, "", "")
            }
        }
    }

    override fun onPause() {
        super.onPause()
        AppConstant.ISCHAT_ACTVITY_OPEN = false
        // Pushes that arrive while the screen is paused are not received, and onResume does not
        // reload the thread.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadCastChat)
    }

    override fun onResume() {
        super.onResume()
        // The shared flag is true only between onResume and the next onPause or onDestroy, marking
        // this chat screen as in front.
        AppConstant.ISCHAT_ACTVITY_OPEN = true
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(broadCastChat, IntentFilter("chat_message"))

    }

    override fun onDestroy() {
        super.onDestroy()
        AppConstant.ISCHAT_ACTVITY_OPEN = false
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadCastChat)
    }

    /**
     * Dispatches replies by tag: 136 shows the history, 137 confirms a send, 160 confirms a report
     * or block, and 154 opens the profile points screen. Each branch acts only on status 200. On
     * failure, 136 and 137 toast the server error, while 160 and 154 do nothing.
     */
    override fun getApiResponse(apiResponseManager: ApiResponseManager<*>) {
        if (apiResponseManager.type == 136) {
            val bidChatResponse = apiResponseManager.response as BidChatResponse
            if (bidChatResponse.status != null && bidChatResponse.status == 200) {
                loadChat(bidChatResponse.data)
            } else {
                ShowToast(bidChatResponse.message.error, activityB)
            }
        } else if (apiResponseManager.type == 160) {
            val bidChatResponse = apiResponseManager.response as CommanSucessResponse
            if (bidChatResponse.status != null && bidChatResponse.status == 200) {
                Snackbar.showSnackBar(activityB, imgBack, false, bidChatResponse.message.success)
            }
        } else if (apiResponseManager.type == 137) {
            val bidChatResponse = apiResponseManager.response as BidChatThreadResponse
            if (bidChatResponse.status != null && bidChatResponse.status == 200) {
                // Clearing the path first keeps the next text message from attaching the image
                // that was just sent.
                coverImagePath = ""
                // Reloads with the thread id from the send reply; the thread_id field itself is
                // left unchanged.
                RequestChatHistory(bidChatResponse.data.iThreadId, "", "")
                edtSendTxt.setText("")
                hideKeyboard()
            } else {
                ShowToast(bidChatResponse.message.error, activityB)
            }
        } else if (apiResponseManager.type == 154) {
            val profileResponse = apiResponseManager.response as RegistrationResponse
            if (profileResponse.status != null && profileResponse.status == 200) {
                val intent = Intent(activityB, UserProfilePointActivity::class.java)
                // The registration data goes to the next screen as a JSON string under
                // profilePoint.
                intent.putExtra("profilePoint", Gson().toJson(profileResponse.registrationData))
                startActivity(intent)
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            }
        }
    }

    /**
     * Shows the transporter's profile in a full-width dialog with a transparent background, pinned
     * to the bottom. Report and block each dismiss the dialog and call ReportBlockUser for
     * toUserID with an empty description and language.
     */
    fun showBottomSheetProfileDialog(dcm: Userdata) {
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
        val imgClose = dialog.findViewById(R.id.imgClose) as ImageView
        val imgProfile = dialog.findViewById(R.id.imgProfileH) as ImageView
        val name = dialog.findViewById(R.id.txtNameProfile) as TextView
        val txtRating = dialog.findViewById(R.id.txtRating) as TextView
        val txtTotalRequests = dialog.findViewById(R.id.txtTotalRequests) as TextView
        val ratingBar = dialog.findViewById(R.id.ratingBar) as RatingBar
        val llReport = dialog.findViewById(R.id.llReport) as LinearLayout
        val llBlock = dialog.findViewById(R.id.llBlock) as LinearLayout
        name.text = dcm.transporterName
        txtRating.text = Helper.stringAfterPointTwoDigit(dcm.transporterRating)
        // transporterRating must be a non-null numeric string, or toFloat throws; "4.5" gives 4.5
        // stars.
        ratingBar.setStar(dcm.transporterRating!!.toFloat())
        txtTotalRequests.text = dcm.totalTransportRequest
        imgProfile.loadCircularImage(dcm.transporterImage)
        llReport.setSafeOnClickListener {
            dialog.dismiss()
            ReportBlockUser("report", toUserID, "", "")
        }
        llBlock.setSafeOnClickListener {
            dialog.dismiss()
            ReportBlockUser("block", toUserID, "", "")
        }
        imgClose.setSafeOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Posts a report or a block for a user under tag 160. type is "report" or "block" from the
     * profile dialog, and on success getApiResponse shows the server's success text in a non-error
     * snackbar.
     */
    private fun ReportBlockUser(type: String, to_user_id: String, description: String, ws_lang: String) {
        hideKeyboard()
        if (NetworkUtils.isNetworkAvailable(activityB)) //Your Network is available
        {
            val call: Call<CommanSucessResponse> = ApiInitialize.initializes().ReportBlockUser(
                "Bearer ${AppConstant.CURRENT_USER.vAuthToken}",
                "${GPSTracker(activityB).latitude}", "${GPSTracker(activityB).longitude}",
                LocaleHelper.getLanguage(applicationContext),
                Helper.versionAppName(applicationContext), "Android", "user", type,
                to_user_id, description, ws_lang
            )
            ApiRequest(
                activityB,
                call, 160, true, this
            )
        } else {
            Snackbar.showSnackBar(
                activityB, imgBack, true,
                getString(R.string.network_error)
            )
        }

    }

}
