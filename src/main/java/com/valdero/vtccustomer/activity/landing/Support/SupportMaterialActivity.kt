/*
 * Runs the customer support screen, which lists past tickets, shows a hotline and FAQ link, and
 * lets the user post a new ticket from a bottom dialog. On create it looks up the country name
 * from GPS, then requests the ticket list with type code 200. The type-200 reply fills the ticket
 * list, the hotline number and the issue titles in supportArrayList. The dialog posts a ticket
 * with type code 121. Both replies return through getApiResponse, so the dialog's issue types and
 * the call button's number are only set after the first reply.
 */
package com.valdero.vtccustomer.activity.landing.Support

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.Geocoder
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import com.valdero.vtccustomer.R
import com.valdero.vtccustomer.activity.BaseActivity
import com.valdero.vtccustomer.activity.WebView.WebViewActivity
import com.valdero.vtccustomer.common.ShowToast
import com.valdero.vtccustomer.model.PostTicketModel.PostTicketResponse
import com.valdero.vtccustomer.model.SupportTicketListDCM
import com.valdero.vtccustomer.restapi.ApiInitialize
import com.valdero.vtccustomer.restapi.ApiRequest
import com.valdero.vtccustomer.restapi.ApiResponseInterface
import com.valdero.vtccustomer.restapi.ApiResponseManager
import com.valdero.vtccustomer.service.GPSTracker
import com.valdero.vtccustomer.utility.AppConstant
import com.valdero.vtccustomer.utility.asString
import com.valdero.vtccustomer.utility.gone
import com.valdero.vtccustomer.utility.hideKeyboard
import com.valdero.vtccustomer.utility.setSafeOnClickListener
import com.valdero.vtccustomer.utility.Helper
import com.valdero.vtccustomer.utility.LocaleHelper
import com.valdero.vtccustomer.utility.NetworkUtils
import com.valdero.vtccustomer.utility.Snackbar
import com.jaredrummler.materialspinner.MaterialSpinner

import kotlinx.android.synthetic.main.activity_support_material.*

import java.util.Locale

class SupportMaterialActivity : BaseActivity(), ApiResponseInterface {

    /**
     * Replaced by a new list on every type-200 reply; the dialog reads whatever list is current
     * when it opens.
     */
    lateinit var supportArrayList: MutableList<String>
    var countryName: String? = null
    /**
     * Stays an empty string until the type-200 reply sets it, so an early tap on the call button
     * dials "tel:" with no number.
     */
    var contactNumber: String? = null

    /**
     * Sent unchanged as the issue type of a posted ticket; set from the spinner or its first
     * title.
     */
    var issueType: String = ""
    var orderId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Helper.setStatusBarWhiteColor(this)
        setContentView(R.layout.activity_support_material)
        countryName = ""
        contactNumber = ""
        supportArrayList = ArrayList()
        // The launching intent must carry an "order_id" string extra; it is sent with every ticket
        // posted from this screen.
        orderId = intent.getStringExtra("order_id")!!
        // The locale is fixed to en-US, so the country name is in English whatever the app
        // language is, before it goes into the ticket-list request.
        val gcd = Geocoder(activityB, Locale("en", "US"))
        try {
            // Each coordinate comes from its own GPSTracker instance. If lookup fails or returns
            // no address (indexing [0] throws), the exception is caught and countryName stays "".
            countryName = gcd.getFromLocation(GPSTracker(activityB).latitude, GPSTracker(activityB).longitude, 1)[0].countryName
        } catch (e: Exception) {
            try {
                e.printStackTrace()
            } catch (e: Exception) {
                Toast.makeText(activityB, "location not found", Toast.LENGTH_SHORT).show()
            }
        }

        // The issue-type list is filled only when this response arrives; until then the
        // create-ticket dialog shows no types.
        supportTicketList()

        imgBack.setSafeOnClickListener { onBackPressed() }
        imgCall.setSafeOnClickListener {

            // ACTION_DIAL only opens the dialer with the number filled in, so no call permission
            // is needed.
            val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$contactNumber"))
            startActivity(intent)
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)

        }

        cvCreateT.setSafeOnClickListener {
            showBottomSheetCreateTickDialog()
        }

        cvFaqT.setSafeOnClickListener {
            val intent = Intent(this, WebViewActivity::class.java)
            // WebViewActivity reads the page address from "postUrl" and its header from
            // "titleName".
            intent.putExtra("postUrl", "https://www.rideco.example/ws/user/content/faq")
            intent.putExtra("titleName", resources.getString(R.string.str_terms_faq_h))
            startActivity(intent)
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }


    }


    /**
     * Shows a bottom-anchored, full-width dialog for creating a ticket. supportArrayList is
     * empty until the type-200 response fills it.
     */
    fun showBottomSheetCreateTickDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(R.layout.bottom_sheet_create_ticket)
        dialog.setCancelable(true)
        // The window attributes are changed and then set back, so the width and height take
        // effect; with bottom gravity the dialog spans the screen like a sheet.
        val lp = dialog.window!!.attributes
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog.window!!.attributes = lp
        dialog.window!!.setGravity(Gravity.BOTTOM)

        val lSubmit: LinearLayout = dialog.findViewById(R.id.lSubmit)
        val lYourEmail: LinearLayout = dialog.findViewById(R.id.lYourEmail)
        val lChooseRequest: LinearLayout = dialog.findViewById(R.id.lChooseRequest)
        val lSubject: LinearLayout = dialog.findViewById(R.id.lSubject)
        val lProblem: LinearLayout = dialog.findViewById(R.id.lProblem)

        val edtEmail: EditText = dialog.findViewById(R.id.edtYourEmail)
        val edtSubject: EditText = dialog.findViewById(R.id.edtSubject)
        val edtProblem: EditText = dialog.findViewById(R.id.edtProblem)

        val imgClose: ImageView = dialog.findViewById(R.id.imgClose)
        val spinna: MaterialSpinner = dialog.findViewById(R.id.spinIssueType)

        // Each of the three focus listeners sets all four containers, so only the focused field's
        // container is highlighted; lChooseRequest is never highlighted by these listeners.
        edtEmail.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                lYourEmail.setBackgroundResource(R.drawable.edit_yellow)
                lChooseRequest.setBackgroundResource(R.drawable.bottom_under_line_without_edt)
                lSubject.setBackgroundResource(R.drawable.bottom_under_line_without_edt)
                lProblem.setBackgroundResource(R.drawable.bottom_under_line_without_edt)

            }
        }
        edtSubject.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                lYourEmail.setBackgroundResource(R.drawable.bottom_under_line_without_edt)
                lChooseRequest.setBackgroundResource(R.drawable.bottom_under_line_without_edt)
                lSubject.setBackgroundResource(R.drawable.edit_yellow)
                lProblem.setBackgroundResource(R.drawable.bottom_under_line_without_edt)

            }
        }

        edtProblem.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                lYourEmail.setBackgroundResource(R.drawable.bottom_under_line_without_edt)
                lChooseRequest.setBackgroundResource(R.drawable.bottom_under_line_without_edt)
                lSubject.setBackgroundResource(R.drawable.bottom_under_line_without_edt)
                lProblem.setBackgroundResource(R.drawable.edit_yellow)
            }
        }

        // getApiResponse assigns a new list rather than changing this one, so a reply that arrives
        // while the dialog is open does not change its items.
        spinna.setItems(supportArrayList)
        // issueType takes the first title when there is at least one title. Otherwise it
        // keeps its current value until an item is picked.
        if (supportArrayList.size > 0)
            issueType = supportArrayList[0]
        spinna.setOnItemSelectedListener(object : MaterialSpinner.OnItemSelectedListener<String> {
            override fun onItemSelected(view: MaterialSpinner?, position: Int, id: Long, item: String?) {
                hideKeyboard()
                // Kotlin's toString on a null item gives the text "null", and that is what would
                // be stored.
                issueType = item.toString()


            }
        })

        // The checks run in order and stop at the first failure with a toast, leaving the dialog
        // open; a true result from checkEmailValidation is treated as an invalid email.
        lSubmit.setSafeOnClickListener {

            if (TextUtils.isEmpty(edtEmail.asString())) {
                Helper.showToast(activityB, getString(R.string.email_error))
            } else if (Helper.checkEmailValidation(this, edtEmail.asString())) {
                Helper.showToast(activityB, getString(R.string.validation_login_email))
            } else if (TextUtils.isEmpty(edtSubject.asString())) {
                Helper.showToast(activityB, getString(R.string.create_subject_error))
            } else if (TextUtils.isEmpty(edtProblem.asString())) {
                Helper.showToast(activityB, getString(R.string.create_describe_error))
            } else {

                // The dialog is closed before the network check, so when offline the toast shows
                // and the typed text is gone with the dialog.
                dialog.dismiss()
                if (NetworkUtils.isNetworkAvailable(activityB)) {
                    val apiService = ApiInitialize.initializes()
                    // The "" + prefixes turn each value into a String for the request; the
                    // coordinates come from new GPSTracker instances taken at submit time.
                    val call = apiService.PostTicket(
                        "Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                        "" + GPSTracker(activityB).latitude, "" + GPSTracker(activityB).longitude,
                        LocaleHelper.getLanguage(applicationContext),
                        Helper.versionAppName(applicationContext),
                        "Android",
                        "user",
                        "" + issueType, "" + edtEmail.asString(), "" + edtSubject.asString(), "" + edtProblem.asString(),
                        "" + orderId
                    )
                    // 121 is the type code that getApiResponse matches to read this as a
                    // post-ticket reply.
                    ApiRequest(activityB, call, 121, true, this)
                } else {
                    Helper.showToast(activityB, getString(R.string.network_error))
                }

            }

        }

        imgClose.setSafeOnClickListener {
            dialog.dismiss()
        }

        dialog.show()

    }


    /**
     * Requests tickets, hotline and issue types. The two empty strings and the country name are
     * sent as the last three arguments.
     */
    fun supportTicketList() {
        if (NetworkUtils.isNetworkAvailable(activityB)) {
            val apiService = ApiInitialize.initializes()
            val call = apiService.SupportTicket(
                "Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                "" + GPSTracker(activityB).latitude, "" + GPSTracker(activityB).longitude,
                LocaleHelper.getLanguage(applicationContext),
                Helper.versionAppName(applicationContext), "Android", "user", "", "", countryName ?: ""
            )
            // 200 is the type code that getApiResponse uses to treat the reply as a
            // SupportTicketListDCM.
            ApiRequest(activityB, call, 200, true, this)
        } else {
            // When offline no request is sent, so the list, hotline and issue types stay empty
            // until the screen is opened again.
            Snackbar.showSnackBar(activityB, imgBack, true, getString(R.string.network_error))
        }
    }

    /**
     * Dispatches on the type code given to ApiRequest and casts the response to the matching
     * model; other codes are ignored.
     */
    override fun getApiResponse(apiResponseManager: ApiResponseManager<*>) {
        if (apiResponseManager.type == 200) {
            // Support Ticket List
            val response: SupportTicketListDCM = apiResponseManager.response as SupportTicketListDCM
            // The list is cleared before the status check, so a reply whose status is not 200
            // leaves the dialog with no issue types.
            supportArrayList = ArrayList()
            when {
                response.status == 200 -> {

                    // The empty-state view is shown only when the ticket list has zero entries.
                    if (response.data?.ticketList!!.size > 0) {
                        lNoRecord.gone()
                    } else {
                        lNoRecord.visibility = View.VISIBLE
                    }

                    // contactNumber becomes null if data or hotline is missing, and the dial
                    // string then reads "tel:null".
                    contactNumber = response.data?.hotline?.hotlineNumber
                    // The adapter gets the tickets and a callback; only the action "Details" (any
                    // case) opens the chat screen, with the ticket passed as the "ticketData"
                    // extra.
                    rcv_support_list.adapter = SupportListAdapter(response.data!!.ticketList!!,
                        object : SupportListAdapter.onAdapterItemClick {
                            override fun onAdaptersItemClick(ticket: SupportTicketListDCM.Data.Ticket, action: String) {
                                when {
                                    action.equals("Details", true) -> {
                                        val intent = Intent(this@SupportMaterialActivity, SupportChatDetailsMaterialActivity::class.java)
                                        intent.putExtra("ticketData", ticket)
                                        startActivity(intent)
                                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                                    }
                                }
                            }
                        }
                    )
                    // Titles are copied in order. For example, three request types give three
                    // spinner entries, and the first one becomes issueType the next time the
                    // dialog opens.
                    if (response.data?.requestType!!.size > 0) {
                        for (i in 0 until response.data?.requestType!!.size) {
                            supportArrayList.add(response.data?.requestType!![i].title!!)
                        }
                    }
                }
            }
        } else if (apiResponseManager.type == 121) {
            // Post Ticket
            val response: PostTicketResponse = apiResponseManager.response as PostTicketResponse
            when {
                response.status == 200 -> {
                    // On success the server's message is shown and onBackPressed leaves this
                    // screen.
                    ShowToast(response.message.success!!, activityB)
                    onBackPressed()
                }
                else -> { ShowToast(response.message.error!!, activityB) }
            }
        }
    }

    /**
     * The base context is wrapped by LocaleHelper so this screen's resources use the app's chosen
     * language.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase))
    }


}
