/*
 * Settings screen for a logged-in user. It shows the saved payment methods and the current app
 * language, opens content pages in WebViewActivity, and lets the user add a cash or card payment
 * method, pick a default one, open the language picker or sign out. Each server call is built
 * through ApiInitialize and sent with ApiRequest under a numeric type code. getApiResponse
 * switches on that same code to handle the reply. Card input is copied from the add-card sheet
 * into the activity's string fields, checked by isValidCard and then isValidCVV, and only then
 * sent. Replies that carry a full user record are written to the session, AppConstant.CURRENT_USER
 * and userDCM, and then loadPaymentMethod rebuilds the list.
 */
package com.valdero.vtccustomer.activity.landing.setting

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.app.AlertDialog

import com.valdero.vtccustomer.R
import com.valdero.vtccustomer.activity.BaseActivity
import com.valdero.vtccustomer.activity.LoginMethodActivity
import com.valdero.vtccustomer.activity.WebView.WebViewActivity
import com.valdero.vtccustomer.activity.landing.Home.HomeActivity
import com.valdero.vtccustomer.activity.landing.LanguageSelection.LanguageSelectionMaterialActivity
import com.valdero.vtccustomer.common.ShowToast
import com.valdero.vtccustomer.model.CommanSucessResponse
import com.valdero.vtccustomer.model.Registration.RegistrationResponse
import com.valdero.vtccustomer.model.Registration.UserModel
import com.valdero.vtccustomer.model.Registration.UserWalletDCM
import com.valdero.vtccustomer.restapi.ApiInitialize
import com.valdero.vtccustomer.restapi.ApiRequest
import com.valdero.vtccustomer.restapi.ApiResponseInterface
import com.valdero.vtccustomer.restapi.ApiResponseManager
import com.valdero.vtccustomer.service.GPSTracker
import com.valdero.vtccustomer.utility.AppConstant
import com.valdero.vtccustomer.utility.CardType
import com.valdero.vtccustomer.utility.Helper
import com.valdero.vtccustomer.utility.LocaleHelper
import com.valdero.vtccustomer.utility.NetworkUtils
import com.valdero.vtccustomer.utility.Snackbar
import com.valdero.vtccustomer.utility.asString
import com.valdero.vtccustomer.utility.hideKeyboard
import com.valdero.vtccustomer.utility.setSafeOnClickListener

import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_setting.*

import org.greenrobot.eventbus.EventBus

/**
 * Implements ApiResponseInterface so that ApiRequest hands each finished call back to
 * getApiResponse on this activity.
 */
class SettingActivity : BaseActivity(), ApiResponseInterface {

    /**
     * Payment methods shown in the list, set from userDCM by loadPaymentMethod and scanned by the
     * add-payment click for a cash entry. onCreate calls loadPaymentMethod before wiring any
     * click, so this holds at least an empty list by then.
     */
    var paymentList: List<UserWalletDCM>? = null
    /**
     * Cached user record. It is loaded from the session in onCreate and replaced by
     * registrationData after a successful add-payment or default-payment reply.
     */
    var userDCM: UserModel? = null
    /**
     * These card fields are copied from the add-card sheet when Continue is tapped. isValidCard
     * and isValidCVV read these properties rather than the EditTexts, and AddCardPaymentMethod
     * sends these same values.
     */
    var cardNumber = ""
    var cardName = ""
    var expMonth = ""
    var expYY = ""
    var cvv = ""
    /**
     * Card brand name from CardType, rewritten on every edit of the number field. It is sent to
     * the server and compared with AMEX in isValidCVV, and it stays empty until the number field
     * changes.
     */
    var cardTypeStr = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Helper.setStatusBarWhiteColor(this)
        setContentView(R.layout.activity_setting)
        // Must run before loadPaymentMethod, which reads the payment list from userDCM.
        userDCM = sessionManager.getUserDetails(true)
        loadPaymentMethod()
        loadLanguages()
        imgBack.setSafeOnClickListener {

            onBackPressed()
        }

        // Each content row opens WebViewActivity with a page address in postUrl and a localized
        // heading in titleName; only those two extras differ between the rows.
        lAbout.setOnClickListener {
            val intent = Intent(activityB, WebViewActivity::class.java)
            intent.putExtra("postUrl","https://www.company.example/ws/user/content/about_company")
            intent.putExtra("titleName", resources.getString(R.string.str_about_h))
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            startActivity(intent)
        }
        lPrivacyPolicy.setOnClickListener {
            val intent = Intent(activityB, WebViewActivity::class.java)
            intent.putExtra("postUrl","https://www.company.example/ws/user/content/privacy")
            intent.putExtra("titleName", resources.getString(R.string.str_privacy_h))
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            startActivity(intent)
        }
        lTerms.setOnClickListener {
            val intent = Intent(activityB, WebViewActivity::class.java)
            intent.putExtra("postUrl","https://www.company.example/ws/user/content/term")
            intent.putExtra("titleName", resources.getString(R.string.str_terms_use_h))
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            startActivity(intent)
        }

        lPremiumH.setOnClickListener {
            val intent = Intent(activityB, WebViewActivity::class.java)
            intent.putExtra("postUrl","https://www.company.example/ws/user/content/premium_help")
            intent.putExtra("titleName", resources.getString(R.string.str_terms_premium_help_h))
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            startActivity(intent)
        }

        lHelpMe.setOnClickListener {
            val intent = Intent(activityB, WebViewActivity::class.java)
            intent.putExtra("postUrl","https://www.company.example/ws/user/content/help")
            intent.putExtra("titleName", resources.getString(R.string.str_terms_help_h))
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            startActivity(intent)
        }
        lAddPayment.setSafeOnClickListener {
            // An empty list means nothing is saved yet, so both choices are offered. A list that
            // holds only a card, with no "7" entry, also reaches the two-choice sheet.
            if (paymentList!!.size>0) {
                // payment method "7" is cash; if it is already present only a card can be added
                val cash = paymentList!!.any { it.paymentMethodId.equals("7",true)}

                if ( cash) {
                    showBottomSheetAddCardDialog()
                }else{
                    showBottomSheetPaymentDialog()
                }
            } else {
                showBottomSheetPaymentDialog()
            }
        }

        // Opens the language picker. The label on this screen is set only by loadLanguages, which
        // runs in onCreate.
        lLanguage.setSafeOnClickListener {

            val gotoB = LanguageSelectionMaterialActivity::class.java

            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)

            startActivity(Intent(this, gotoB))
        }
        // Starts HomeActivity without calling finish on this screen.
        lMainMore.setSafeOnClickListener {

            val gotoB = HomeActivity::class.java

            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)

            startActivity(Intent(this, gotoB))

        }



        // Sign-out goes through a confirmation dialog, and only its positive button reaches
        // LogOut.
        lSignOut.setSafeOnClickListener {
            openLogoutDialog()
        }

    }

    /**
     * Full-width bottom sheet that offers card or cash. The card row hands off to the add-card
     * sheet. The cash row sends an add-payment call with method id "7" at once, without the card
     * checks, and its reply is handled as type 197 just like a card.
     */
    fun showBottomSheetPaymentDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(R.layout.bottom_sheet_payment)
        dialog.setCancelable(true)
        // The window attributes are read, set to full width and content height, and assigned back;
        // Gravity.BOTTOM then pins the dialog to the bottom edge.
        val lp = dialog.window!!.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT

        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog.window!!.attributes = lp
        dialog.window!!.setGravity(Gravity.BOTTOM)
        val llCard = dialog.findViewById<LinearLayout>(R.id.llCard)
        val llCash = dialog.findViewById<LinearLayout>(R.id.llCash)

        llCard.setSafeOnClickListener {
            // The choice sheet is dismissed before the card sheet opens, so only one dialog is on
            // screen.
            dialog.dismiss()
            showBottomSheetAddCardDialog()
        }
        llCash.setSafeOnClickListener {
            dialog.dismiss()

            if (NetworkUtils.isNetworkAvailable(activityB)) {
                // The arguments are: bearer token, latitude and longitude from a new GPSTracker,
                // locale, app version, platform and role, then the payment fields. The locale is
                // passed twice, once near the start and once as the last argument; the remaining
                // card arguments are the activity fields as they currently stand.
                val call = ApiInitialize.initializes().AddCardPaymentMethod(
                    "Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                    "" + GPSTracker(activityB).latitude,
                    "" + GPSTracker(activityB).longitude,
                    LocaleHelper
                        .getLanguage(applicationContext),
                    Helper.versionAppName(applicationContext),
                    "Android",
                    "user",
                    "",
                    "7",
                    cardTypeStr,
                    cardName,
                    cardNumber,
                    cvv,
                    expMonth,
                    expYY,
                    LocaleHelper
                        .getLanguage(applicationContext)
                )
                // Type 197 routes the reply to the getApiResponse branch that stores the returned
                // user record and reloads the list.
                ApiRequest(activityB, call, 197, true, this@SettingActivity)
            } else {
                // When offline, nothing is sent and a network error snackbar is shown on
                // txtSignOut.
                Snackbar.showSnackBar(
                    activityB, txtSignOut, true,
                    getString(R.string.network_error)
                )
            }
        }

        dialog.show()
    }

    /**
     * Card-entry sheet. It highlights the focused field and tracks the card brand while the number
     * is typed. On Continue it copies, validates and submits the card.
     */
    fun showBottomSheetAddCardDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(R.layout.bottom_sheet_add_payment)
        dialog.setCancelable(true)
        val lp = dialog.window!!.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT

        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog.window!!.attributes = lp
        dialog.window!!.setGravity(Gravity.BOTTOM)
        // Declared lateinit so that each focus listener can refer to the other fields. All of them
        // are assigned from the dialog before any listener is attached.
        lateinit var edtCardNo: EditText
        lateinit var edtCvv: EditText
        lateinit var edtMM: EditText
        lateinit var edtYY: EditText
        lateinit var imgClose: ImageView
        lateinit var lContinue: LinearLayout

        lateinit var edtCardName: EditText
        imgClose = dialog.findViewById<View>(R.id.imgClose) as ImageView
        lContinue = dialog.findViewById<View>(R.id.lContinue) as LinearLayout
        val lMM = dialog.findViewById<View>(R.id.lMM) as LinearLayout
        edtCardNo = dialog.findViewById<View>(R.id.edtCardNo) as EditText
        edtMM = dialog.findViewById<View>(R.id.edtMM) as EditText
        edtYY = dialog.findViewById<View>(R.id.edtYY) as EditText
        edtCvv = dialog.findViewById<View>(R.id.edtCvv) as EditText

        imgClose.setSafeOnClickListener {
            dialog.dismiss()
        }
        edtCardName = dialog.findViewById<View>(R.id.edtCardName) as EditText
        // Each focus listener paints its own field with the yellow highlight and resets the others
        // to the plain underline. Nothing happens on focus loss, so the last focused field keeps
        // its highlight.
        edtCardName.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {

                if (hasFocus) {
                    lMM.setBackgroundResource(R.drawable.bottom_under_line_without_edt);
                    edtCvv.setBackgroundResource(R.drawable.bottom_under_line_without_edt);
                    edtCardName.setBackgroundResource(R.drawable.edit_yellow);
                    edtCardNo.setBackgroundResource(R.drawable.bottom_under_line_without_edt);
                }
            }
        }

        edtCardNo.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {

                if (hasFocus) {
                    lMM.setBackgroundResource(R.drawable.bottom_under_line_without_edt);
                    edtCvv.setBackgroundResource(R.drawable.bottom_under_line_without_edt);
                    edtCardName.setBackgroundResource(R.drawable.bottom_under_line_without_edt);
                    edtCardNo.setBackgroundResource(R.drawable.edit_yellow);
                }
            }
        }

        // Month and year share the lMM container, so focusing either one highlights the same box.
        edtMM.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {

                if (hasFocus) {
                    lMM.setBackgroundResource(R.drawable.edit_yellow);
                    edtCvv.setBackgroundResource(R.drawable.bottom_under_line_without_edt);
                    edtCardName.setBackgroundResource(R.drawable.bottom_under_line_without_edt);
                    edtCardNo.setBackgroundResource(R.drawable.bottom_under_line_without_edt);
                }
            }
        }

        edtYY.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {

                if (hasFocus) {
                    lMM.setBackgroundResource(R.drawable.edit_yellow);
                    edtCvv.setBackgroundResource(R.drawable.bottom_under_line_without_edt);
                    edtCardName.setBackgroundResource(R.drawable.bottom_under_line_without_edt);
                    edtCardNo.setBackgroundResource(R.drawable.bottom_under_line_without_edt);

                }
            }

        }

        edtCvv.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    lMM.setBackgroundResource(R.drawable.bottom_under_line_without_edt);
                    edtCvv.setBackgroundResource(R.drawable.edit_yellow);
                    edtCardName.setBackgroundResource(R.drawable.bottom_under_line_without_edt);
                    edtCardNo.setBackgroundResource(R.drawable.bottom_under_line_without_edt);

                }
            }

        }

        // Only afterTextChanged does work; TextWatcher requires the other two callbacks, and they
        // are left empty.
        edtCardNo.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {


            }

            override fun afterTextChanged(s: Editable) {

                // This runs after every edit, so cardTypeStr always follows the latest text.
                // isValidCVV reads it to choose between the 4/15 and 3/14-19 length rules.
                val cardType: CardType = CardType.forCardNumber(s.toString())


                // Matches the enum's name string and shows the brand icon as the right-hand
                // compound drawable; UNKNOWN and EMPTY both use the generic icon. A name outside
                // these branches leaves cardTypeStr and the icon unchanged.
                when (cardType.toString()) {

                    "VISA" -> {
                        cardTypeStr = cardType.toString()
                        edtCardNo.setCompoundDrawablesWithIntrinsicBounds(
                            0, 0, R.drawable.bt_ic_visa, 0
                        )
                    }
                    "MASTERCARD" -> {
                        cardTypeStr = cardType.toString()
                        edtCardNo.setCompoundDrawablesWithIntrinsicBounds(
                            0, 0, R.drawable.bt_ic_mastercard, 0
                        )
                    }
                    "AMEX" -> {
                        cardTypeStr = cardType.toString()
                        edtCardNo.setCompoundDrawablesWithIntrinsicBounds(
                            0, 0, R.drawable.bt_ic_amex, 0
                        )
                    }
                    "DINERS_CLUB" -> {
                        cardTypeStr = cardType.toString()
                        edtCardNo.setCompoundDrawablesWithIntrinsicBounds(
                            0, 0, R.drawable.bt_ic_diners_club, 0
                        )
                    }
                    "DISCOVER" -> {
                        cardTypeStr = cardType.toString()
                        edtCardNo.setCompoundDrawablesWithIntrinsicBounds(
                            0, 0, R.drawable.bt_ic_discover, 0
                        )
                    }
                    "HIPER" -> {
                        cardTypeStr = cardType.toString()
                        edtCardNo.setCompoundDrawablesWithIntrinsicBounds(
                            0, 0, R.drawable.bt_ic_hiper, 0
                        )
                    }
                    "HIPERCARD" -> {
                        cardTypeStr = cardType.toString()
                        edtCardNo.setCompoundDrawablesWithIntrinsicBounds(
                            0, 0, R.drawable.bt_ic_hipercard, 0
                        )
                    }
                    "JCB" -> {
                        cardTypeStr = cardType.toString()
                        edtCardNo.setCompoundDrawablesWithIntrinsicBounds(
                            0, 0, R.drawable.bt_ic_jcb, 0
                        )
                    }
                    "MAESTRO" -> {
                        cardTypeStr = cardType.toString()
                        edtCardNo.setCompoundDrawablesWithIntrinsicBounds(
                            0, 0, R.drawable.bt_ic_maestro, 0
                        )
                    }
                    "UNIONPAY" -> {
                        cardTypeStr = cardType.toString()
                        edtCardNo.setCompoundDrawablesWithIntrinsicBounds(
                            0, 0, R.drawable.bt_ic_unionpay, 0
                        )
                    }
                    "UNKNOWN" -> {
                        cardTypeStr = cardType.toString()
                        edtCardNo.setCompoundDrawablesWithIntrinsicBounds(
                            0, 0, R.drawable.bt_ic_unknown, 0
                        )
                    }
                    "EMPTY" -> {
                        cardTypeStr = cardType.toString()
                        edtCardNo.setCompoundDrawablesWithIntrinsicBounds(
                            0, 0, R.drawable.bt_ic_unknown, 0
                        )
                    }

                }
            }
        })

        // All five fields are copied into the activity properties first, because the two
        // validators read those properties. The sheet is dismissed only when both checks pass, so
        // a failed check leaves it open with the text still entered.
        lContinue.setSafeOnClickListener {

            hideKeyboard(this)

            cardNumber = edtCardNo.asString()
            cardName = edtCardName.asString()
            expMonth = edtMM.asString()
            expYY = edtYY.asString()
            cvv = edtCvv.asString()

            // isValidCVV runs only after isValidCard passes, and each stops at its first failure,
            // so at most one error toast appears per tap.
            if (isValidCard()) {

                if (isValidCVV()) {
                    dialog.dismiss()
                    // This call sends method id "5", where the cash sheet sends "7";
                    // getApiResponse handles the reply as type 197 in both cases.
                    if (NetworkUtils.isNetworkAvailable(activityB)) {
                        val call = ApiInitialize.initializes().AddCardPaymentMethod(
                            "Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                            "" + GPSTracker(activityB).latitude,
                            "" + GPSTracker(activityB).longitude,
                            LocaleHelper
                                .getLanguage(applicationContext),
                            Helper.versionAppName(applicationContext),
                            "Android",
                            "user",
                            "",
                            "5",
                            cardTypeStr,
                            cardName,
                            cardNumber,
                            cvv,
                            expMonth,
                            expYY,
                            LocaleHelper
                                .getLanguage(applicationContext)
                        )
                        ApiRequest(
                            activityB,
                            call,
                            197,
                            true,
                            this@SettingActivity
                        )
                    } else {
                        Snackbar.showSnackBar(
                            activityB,
                            txtSignOut,
                            true,
                            getString(R.string.network_error)
                        )
                    }
                }
            }
        }

        dialog.show()
    }

    /**
     * Asks the server to end the session. On status 200, getApiResponse (type 100) clears the
     * local session and restarts at the login screen. When offline, only a snackbar is shown and
     * the local session is kept.
     */
    fun LogOut() {
        hideKeyboard(this)

        if (NetworkUtils.isNetworkAvailable(activityB)) {
            val call = ApiInitialize.initializes().LogOut(
                "Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                "" + GPSTracker(activityB).latitude,
                "" + GPSTracker(activityB).longitude,
                LocaleHelper.getLanguage(
                    applicationContext
                ),
                Helper.versionAppName(applicationContext),
                "Android",
                "user"
            )
            ApiRequest(activityB, call, 100, true, this)
        } else {
            Snackbar.showSnackBar(
                activityB,
                txtSignOut,
                true,
                getString(R.string.network_error)
            )
        }
    }

    /**
     * Sends the chosen language code, which must be non-null. The reply is handled as type 161: on
     * success it opens HomeActivity and closes this activity together with those below it in the
     * same affinity.
     */
    fun SetLanguage(language: String?) {
        hideKeyboard(this)

        if (NetworkUtils.isNetworkAvailable(activityB)) {
            val call = ApiInitialize.initializes().SetLanguage(
                "Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                "" + GPSTracker(activityB).latitude,
                "" + GPSTracker(activityB).longitude,
                LocaleHelper.getLanguage(
                    applicationContext
                ),
                Helper.versionAppName(applicationContext),
                "Android",
                "user",
                language!!
            )
            ApiRequest(activityB, call, 161, true, this)
        } else {
            Snackbar.showSnackBar(
                activityB,
                txtSignOut,
                true,
                getString(R.string.network_error)
            )
        }
    }

    /**
     * Confirmation prompt for sign-out; the No button only cancels the dialog.
     */
    private fun openLogoutDialog() {

        val alertDialogBuilder: AlertDialog.Builder = AlertDialog.Builder(activityB)

        alertDialogBuilder.setTitle(getString(R.string.sign_out))
            .setMessage(getString(R.string.logout_description))
            .setPositiveButton(getString(R.string.str_yes)) { dialog, id -> LogOut() }
            .setNegativeButton(getString(R.string.str_no)) { dialog, id -> dialog.cancel() }
            .show()

    }

    /**
     * Marks paymentId as the default on the server. Its reply, type 126, stores the returned user
     * record and rebuilds the list in the same way as an added card.
     */
    fun setDefaultPaymentMethod(paymentId: String) {
        if (NetworkUtils.isNetworkAvailable(activityB)) {
            val call = ApiInitialize.initializes().SetDefaultPaymentMethod(
                "Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                "" + GPSTracker(activityB).latitude,
                "" + GPSTracker(activityB).longitude,
                LocaleHelper
                    .getLanguage(applicationContext),
                Helper.versionAppName(applicationContext),
                "Android",
                "user",
                paymentId
            )
            ApiRequest(activityB, call, 126, true, this@SettingActivity)
        } else {
            Snackbar.showSnackBar(
                activityB,
                txtSignOut,
                true,
                getString(R.string.network_error)
            )
        }
    }


    /**
     * Checks the copied fields in a fixed order and stops at the first failure, showing one toast
     * for it. The order is: number present, month present and between 1 and 12, year present and
     * non-zero, card not expired per Helper.isCardExpired, CVV present, name present. For example,
     * month "13" fails the greater-than-12 test, so the year is never read; month "00" parses to 0
     * and fails the zero test. Lengths are left to isValidCVV.
     */
    fun isValidCard(): Boolean {

        hideKeyboard(this)

        var isValid = true

        if (TextUtils.isEmpty(cardNumber)) {
            isValid = false
            Helper.showToast(
                activityB, getString(R.string.wallet_select_bank_card_number_empty_error)
            )
        } else if (TextUtils.isEmpty(expMonth)) {
            isValid = false
            Helper.showToast(
                activityB, getString(R.string.wallet_select_bank_account_mm_error)
            )
        } else if (expMonth.toInt() > 12) {
            isValid = false
            Helper.showToast(
                activityB, getString(R.string.wallet_select_bank_account_mm_v_error)
            )
        } else if (expMonth.toInt() == 0) {
            isValid = false
            Helper.showToast(
                activityB, getString(R.string.wallet_select_bank_account_mm_v_error)
            )
        } else if (TextUtils.isEmpty(expYY)) {
            isValid = false
            Helper.showToast(
                activityB, getString(R.string.wallet_select_bank_account_yy_error)
            )
        } else if (expYY.toInt() == 0) {
            isValid = false
            Helper.showToast(
                activityB, getString(R.string.wallet_select_bank_account_yy_v_error)
            )
        } else if (Helper.isCardExpired(expMonth, expYY)) {
            isValid = false
            Helper.showToast(
                activityB, getString(R.string.wallet_select_bank_account_yy_v_error)
            )
        }
        else if (TextUtils.isEmpty(cvv)) {
            isValid = false
            Helper.showToast(
                activityB, getString(R.string.wallet_select_bank_account_cvv_error)
            )
        }
        else if (TextUtils.isEmpty(cardName)) {
            isValid = false
            Helper.showToast(
                activityB, getString(R.string.wallet_select_bank_card_name_error)
            )
        }
        return isValid
    }

    /**
     * Checks CVV length first and then card-number length, with the rule chosen by cardTypeStr.
     * For example, AMEX with CVV "123" fails because 3 is below 4. VISA with CVV "123" and a
     * 13-digit number passes the CVV test but fails the 14-digit minimum.
     */
    fun isValidCVV(): Boolean {

        hideKeyboard(this)

        var isValid = true

        // AMEX cards use a 4-digit CVV and a 15-digit number, all others 3 and 14 to 19
        if (cardTypeStr.equals("AMEX", true) ) {
            if (cvv.length < 4) {
                isValid = false
                Helper.showToast(
                    activityB, getString(R.string.wallet_select_bank_account_cvv_v_error)
                )
            } else if (cvv.length > 4) {
                isValid = false
                Helper.showToast(
                    activityB, getString(R.string.wallet_select_bank_account_cvv_v_error)
                )
            } else {
                if (cardNumber.length < 15) {
                    isValid = false
                    Helper.showToast(
                        activityB, getString(R.string.wallet_select_bank_card_number_error)
                    )
                } else if (cardNumber.length > 15) {
                    isValid = false
                    Helper.showToast(
                        activityB, getString(R.string.wallet_select_bank_card_number_error)
                    )
                }

            }
        }else if(cvv.length < 3){
            isValid = false
            Helper.showToast(
                activityB, getString(R.string.wallet_select_bank_account_cvv_v_error)
            )
        } else if (cvv.length > 3) {
            isValid = false
            Helper.showToast(
                activityB, getString(R.string.wallet_select_bank_account_cvv_v_error)
            )
        } else {
            // Every brand other than AMEX falls into this 14 to 19 digit range, including UNKNOWN
            // and EMPTY. A 16-digit number passes and a 20-digit one fails.
            if (cardNumber.length < 14) {
                isValid = false
                Helper.showToast(
                    activityB, getString(R.string.wallet_select_bank_card_number_error)
                )
            } else if (cardNumber.length > 19) {
                isValid = false
                Helper.showToast(
                    activityB, getString(R.string.wallet_select_bank_card_number_error)
                )
            }

        }
        return isValid

    }

    /**
     * Maps the stored locale code to a display name and a flag. The names are fixed English
     * strings, not resources, and any code other than en, ar, fr or es falls back to English.
     */
    fun loadLanguages() {

        if (LocaleHelper
                .getLanguage(applicationContext).equals("en", ignoreCase = true)
        ) {
            txtLanguageValue.setText("English")
            imgFlag.setImageResource(R.drawable.ic_england)
        } else if (LocaleHelper
                .getLanguage(applicationContext).equals("ar", ignoreCase = true)
        ) {
            txtLanguageValue.setText("Arabic")
            imgFlag.setImageResource(R.drawable.ic_arabic_flag)
        } else if (LocaleHelper
                .getLanguage(applicationContext).equals("fr", ignoreCase = true)
        ) {
            txtLanguageValue.setText("French")
            imgFlag.setImageResource(R.drawable.ic_france_flag)
        } else if (LocaleHelper
                .getLanguage(applicationContext).equals("es", ignoreCase = true)
        ) {
            txtLanguageValue.setText("Spanish")
            imgFlag.setImageResource(R.drawable.ic_es_flag)
        } else {
            txtLanguageValue.setText("English")
            imgFlag.setImageResource(R.drawable.ic_england)
        }


    }

    /**
     * Resets paymentList, then binds the user's saved methods to a new SettingListingAdapter when
     * there are any. The adapter click acts only on the "default" action, which calls
     * setDefaultPaymentMethod with that entry's id.
     */
    fun loadPaymentMethod() {

        paymentList = ArrayList()
        if (userDCM?.paymentMethod?.user!!.size > 0) {
            paymentList =
                userDCM?.paymentMethod?.user!!


            rcv_payment_list.setAdapter(SettingListingAdapter(object : SettingListingAdapter.onAdapterItemClick {
                override fun onAdaptersItemClick(dcm: UserWalletDCM, it: String?) {

                   if(it=="default"){

                       setDefaultPaymentMethod(dcm.id)
                   }
                }

            }, paymentList!!))
        }
    }

    /**
     * Dispatches on the type code given to ApiRequest: 100 for logout, 161 for language, 197 for
     * an added payment method and 126 for the default method. Each branch casts the response to
     * the model its request returns, so each code must stay paired with its request.
     */
    override fun getApiResponse(apiResponseManager: ApiResponseManager<*>) {
        if (apiResponseManager.type == 100) {

            val commanSuccessResponse: CommanSucessResponse =
                apiResponseManager.response as CommanSucessResponse
            if (commanSuccessResponse.status == 200) {

                // The session is cleared before the login screen starts. CLEAR_TASK with NEW_TASK
                // removes every activity in the task, so back cannot return to the signed-in
                // screens.
                sessionManager.logout()

                val gotoB = LoginMethodActivity::class.java

                val intent = Intent(activityB, gotoB)
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                startActivity(intent)
                finish()

            }
        } else if (apiResponseManager.type == 161) {
            val changeLanguage: CommanSucessResponse =
                apiResponseManager.response as CommanSucessResponse
            if (changeLanguage.status == 200) {


                val gotoB = HomeActivity::class.java
                val intent = Intent(activityB, gotoB)
                // A sticky event is posted, so a subscriber that registers after this point still
                // receives it.
                EventBus.getDefault().postSticky("")
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                startActivity(intent)
                finishAffinity()
            } else {
                // On failure the server's error text is shown and the user stays on this screen.
                ShowToast(changeLanguage.message.error, activityB)
            }
        } else if (apiResponseManager.type == 197) {
            val cardPaymentResponse: RegistrationResponse =
                apiResponseManager.response as RegistrationResponse
            if (cardPaymentResponse.status == 200) {
                // The device's current position is written into the returned record before it is
                // stored, so the session copy carries it.
                cardPaymentResponse.registrationData
                    .currentLatitude = "" + GPSTracker(activityB).latitude
                cardPaymentResponse.registrationData
                    .currentLongitude = "" + GPSTracker(activityB).longitude
                // The session copy, the saved token and CURRENT_USER are updated together. userDCM
                // is set last because loadPaymentMethod reads it.
                sessionManager.storeUserDetails(cardPaymentResponse.registrationData)
                sessionManager.put(
                    getString(R.string.token),
                    cardPaymentResponse.registrationData.vAuthToken
                )

                // token is copied from vAuthToken after the record was stored. CURRENT_USER below
                // is assigned this same object, so it carries the token.
                cardPaymentResponse.registrationData
                    .token = cardPaymentResponse.registrationData.vAuthToken
                sessionManager.isLogin(true)
                sessionManager.getUserDetails(true)

                AppConstant.CURRENT_USER = cardPaymentResponse.registrationData

                userDCM = cardPaymentResponse.registrationData

                loadPaymentMethod()
                Snackbar.showSnackBar(
                    activityB,
                    txtSignOut, false,
                    cardPaymentResponse.message.success
                )

            } else {
                // On failure the server's error text is shown, and the list and stored user stay
                // as they were.
                ShowToast(
                    cardPaymentResponse.message.error,
                    activityB
                )

            }

        }
        else if (apiResponseManager.type == 126) {
            // Same steps as the 197 branch, applied to the default-method reply.
            val defaultPaymentResponse: RegistrationResponse =
                apiResponseManager.response as RegistrationResponse
            if (defaultPaymentResponse.status == 200) {
                defaultPaymentResponse.registrationData
                    .currentLatitude = "" + GPSTracker(activityB).latitude
                defaultPaymentResponse.registrationData
                    .currentLongitude = "" + GPSTracker(activityB).longitude
                sessionManager.storeUserDetails(defaultPaymentResponse.registrationData)

                sessionManager.put(
                    this.getString(R.string.token),
                    defaultPaymentResponse.registrationData.vAuthToken
                )
                defaultPaymentResponse.registrationData
                    .token = defaultPaymentResponse.registrationData.vAuthToken
                sessionManager.isLogin(true)
                sessionManager.getUserDetails(true)

                AppConstant.CURRENT_USER = defaultPaymentResponse.registrationData

                userDCM = defaultPaymentResponse.registrationData

                loadPaymentMethod()
                Snackbar.showSnackBar(
                    activityB,
                    txtSignOut, false,
                    defaultPaymentResponse.message.success
                )
            } else {
                ShowToast(
                    defaultPaymentResponse.message.error,
                    activityB
                )
            }
        }
    }

    /**
     * Wraps the base context with LocaleHelper, so resources resolve in the language LocaleHelper
     * supplies.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase))
    }
}
