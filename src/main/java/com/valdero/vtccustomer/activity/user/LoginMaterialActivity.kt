/*
 * Sign-in screen that accepts an email address or a phone number plus a password and posts them to
 * the login API along with device and push-token details. A text watcher decides whether the input
 * is treated as a phone number, which shows the country picker and skips email checks. Responses
 * arrive through getApiResponse in two steps: the login reply (type 100) stores the session and
 * starts the sync request, and the sync reply (type 106) stores its data and opens Home. The login
 * button is disabled while a request is in flight and enabled again by the response handler or
 * when the window regains focus.
 */
package com.valdero.vtccustomer.activity.user

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import com.google.firebase.messaging.FirebaseMessaging
import com.valdero.vtccustomer.R
import com.valdero.vtccustomer.activity.BaseActivity
import com.valdero.vtccustomer.activity.ForgotActivity
import com.valdero.vtccustomer.activity.LoginMethodActivity
import com.valdero.vtccustomer.activity.landing.EditProfile.AddVehicle.EditAddVehicleDeliveryMethodActivity
import com.valdero.vtccustomer.activity.landing.Home.HomeActivity
import com.valdero.vtccustomer.activity.landing.LandingActivity
import com.valdero.vtccustomer.activity.landing.SecondTimeAddAccount.AddAccountSecondTimeActivity
import com.valdero.vtccustomer.activity.landing.SecondTimePricing.SecondTimePricingActivity
import com.valdero.vtccustomer.common.ShowToast
import com.valdero.vtccustomer.model.Login.LoginRequest
import com.valdero.vtccustomer.model.Registration.RegistrationResponse
import com.valdero.vtccustomer.model.SyncAPi.SyncAPiResponse
import com.valdero.vtccustomer.restapi.ApiInitialize
import com.valdero.vtccustomer.restapi.ApiRequest
import com.valdero.vtccustomer.restapi.ApiResponseInterface
import com.valdero.vtccustomer.restapi.ApiResponseManager
import com.valdero.vtccustomer.service.GPSTracker
import com.valdero.vtccustomer.utility.AppConstant
import com.valdero.vtccustomer.utility.Helper
import com.valdero.vtccustomer.utility.LocaleHelper
import com.valdero.vtccustomer.utility.NetworkUtils
import com.valdero.vtccustomer.utility.Prefs
import com.valdero.vtccustomer.utility.Snackbar
import com.valdero.vtccustomer.utility.hideKeyboard
import com.valdero.vtccustomer.utility.setSafeOnClickListener
import com.hbb20.CountryCodePicker
import com.jaredrummler.android.device.DeviceName
import kotlinx.android.synthetic.main.activity_login_material.*
import org.greenrobot.eventbus.EventBus

/**
 * Acts as its own ApiResponseInterface, so every request it starts comes back to getApiResponse
 * tagged with the type passed to ApiRequest.
 */
class LoginMaterialActivity : BaseActivity(), ApiResponseInterface {

    /**
     * Filled asynchronously by the Firebase token callback; a login sent before that callback
     * succeeds carries the initial value.
     */
    var push_TOKEN = ""
    /**
     * False while the trimmed input is all digits (phone mode) and true otherwise, including when
     * the input is empty; isValid only runs the email format check when this is true.
     */
    var emailValidation=true


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_material)


        // The token request runs in the background, and onCreate carries on wiring listeners
        // without waiting for it.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                Log.w("loggggg", "Fetching FCM registration token failed", task.exception)
                return@addOnCompleteListener
            }

            // Get new FCM registration token
            val token = task.result

            // Only reached when the task succeeded, so the result is assumed non-null here.
            push_TOKEN = token!!
        }


        imgBack.setSafeOnClickListener {
            hideKeyboard()
            onBackPressed()
        }

        // The email highlight goes on the surrounding lEmail container, while the password
        // highlight below goes on the field itself.
        edtEmail.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                resetEditBackground()
                lEmail.setBackgroundResource(R.drawable.edit_yellow)

            }
        }

        edtPassword.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                resetEditBackground()
                edtPassword.setBackgroundResource(R.drawable.edit_yellow)
            }
        }

        // Switches the field between email mode and phone mode after every edit.
        edtEmail.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                country_code.visibility = View.GONE
                edtEmail.setPadding(0, 0, 0, 0)

                val numString = s.toString().trim()
                // The regex needs at least one digit and nothing else, so "5551234" matches, but
                // "+33612" and "555-1234" do not and stay in email mode.
                val isNum = numString.matches("[0-9]+".toRegex())

                // In phone mode the left padding of 180 leaves room for the country picker that is
                // now shown over the start of the field.
                if (isNum && s.isNotEmpty()) {
                    emailValidation = false

                    country_code.visibility = View.VISIBLE
                    edtEmail.setPadding(180, 0, 0, 0)

                } else {
                    emailValidation = true

                    country_code.visibility = View.GONE
                    edtEmail.setPadding(0, 0, 0, 0)

                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {


            }

            // Hides the picker as soon as the field is cleared, before afterTextChanged runs.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                if (s.isEmpty()) {
                    country_code.visibility = View.GONE
                    edtEmail.setPadding(0, 0, 0, 0)
                }
            }
        })
        // The button is disabled just before the request is sent, so repeated taps cannot queue a
        // second login.
        lLoginButton.setOnClickListener {

            lLoginButton.isEnabled = true
            hideKeyboard()

            loginDataToServer()
        }

        // finishAffinity closes this screen and every activity below it in the task once
        // ForgotActivity has been started.
        lForgot.setOnClickListener {
            val intent = Intent(this, ForgotActivity::class.java)
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            startActivity(intent)
            finishAffinity()
        }
    }

    /**
     * Runs only after isValid passes and the network is reachable; otherwise it shows a snackbar
     * and sends nothing.
     */
    fun loginDataToServer() {
        if (isValid()) {
            if (NetworkUtils.isNetworkAvailable(activityB)) {
                val request = LoginRequest()

                // Any input containing "@" is sent as typed; anything else is treated as a local
                // number and prefixed with the picker's dialing code.
                if (edtEmail.text.toString().trim().contains("@")) {
                    request.emailPhone = edtEmail.text.toString().trim()
                } else {
                    // Example: picker "+33" and input "6 12 34" become "+336 12 34" here, then the
                    // space removal below turns that into "+3361234".
                    request.emailPhone = country_code.selectedCountryCodeWithPlus + edtEmail.text.toString().trim()
                }
                request.password = edtPassword.text.toString().trim()
                // Removes inner spaces from either form, so an email typed with spaces is sent
                // with them stripped.
                request.emailPhone = request.emailPhone.replace(" ","").trim ()

                request.eDeviceType = "Android"
                request.vPushToken = push_TOKEN

                if (Resources.getSystem().configuration.locale.language.toString()
                        .equals("en", ignoreCase = true)
                ) {
                } else if (Resources.getSystem().configuration.locale.language.toString()
                        .equals("ar", ignoreCase = true)
                ) {
                } else if (Resources.getSystem().configuration.locale.language.toString()
                        .equals("fr", ignoreCase = true)
                ) {
                } else if (Resources.getSystem().configuration.locale.language.toString()
                        .equals("es", ignoreCase = true)
                ) {
                }

                // Device name, app version number and ANDROID_ID are sent with the credentials as
                // part of the login call.
                val deviceName = DeviceName.getDeviceName()
                val versionNumber = Helper.getVersionNumber(activityB)
                val android_id = Settings.Secure.getString(
                    contentResolver,
                    Settings.Secure.ANDROID_ID
                )
                val call =
                    ApiInitialize.initializes().login(
                        LocaleHelper.getLanguage(applicationContext).toString(),
                        Helper.versionAppName(applicationContext),
                        "Android",
                        "user",
                        request.emailPhone,
                        request.password,
                        request.eDeviceType,
                        request.vPushToken,
                        deviceName,
                        versionNumber,
                        android_id,
                        "user",
                        LocaleHelper.getLanguage(applicationContext).toString()
                    )

                // Re-enabled by getApiResponse or onWindowFocusChanged, depending on how the
                // request ends.
                lLoginButton.isEnabled = false
                // Request type 100 selects the login branch in getApiResponse.
                ApiRequest(activityB, call, 100, true, this)
            } else {
                Snackbar.showSnackBar(
                    activityB,
                    lLoginButton,
                    true,
                    getString(R.string.network_error)
                )
            }
        }
    }

    /**
     * Checks run in this order, and the first failure shows a snackbar and returns false.
     */
    fun isValid(): Boolean {
        // The format check applies only to non-empty input in email mode; a rejection happens when
        // Helper.checkEmailValidation returns true.
        if (edtEmail.text.toString().length> 0 && emailValidation){
            if (Helper.checkEmailValidation(this,edtEmail.text.toString().trim())){
                Snackbar.showSnackBar(activityB, edtEmail, true, getString(R.string.validation_login_email))
                return false
            }
        }

        // Whitespace-only input counts as empty for both fields.
        if (TextUtils.isEmpty(edtEmail.text.toString().trim())) {
            Snackbar.showSnackBar(
                activityB,
                edtEmail,
                true,
                getString(R.string.validation_login_email_or_phone)
            )
            return false
        } else if (TextUtils.isEmpty(edtPassword.text.toString().trim())) {
            Snackbar.showSnackBar(
                activityB,
                edtPassword,
                true,
                getString(R.string.validation_login_password_error)
            )
            return false
        }
        return true
    }

    /**
     * Casts the response according to its type, so type 100 must always carry a
     * RegistrationResponse and type 106 a SyncAPiResponse.
     */
    override fun getApiResponse(apiResponseManager: ApiResponseManager<*>) {
        if (apiResponseManager.type == 100) {
            val response: RegistrationResponse =
                apiResponseManager.response as RegistrationResponse
            // A non-200 login status shows the server's error message and stores nothing.
            if (response.status != 200) {
                ShowToast(response.message.error, activityB)
            } else {
                // Prefs and sessionManager are written before the sync request, and that request
                // reads its token back from AppConstant.CURRENT_USER.
                Prefs.setValue(activityB, AppConstant.DeliveryMethodId, response.deliveryMethodId)

                // Each coordinate comes from a new GPSTracker and is stored as a string on the
                // user record before that record is saved.
                response.registrationData.currentLatitude =
                    GPSTracker(activityB).latitude.toString() + ""
                response.registrationData.currentLongitude =
                    GPSTracker(activityB).longitude.toString() + ""

                sessionManager.storeUserDetails(response.registrationData)
                // The also block copies vAuthToken into the record's token field while the same
                // value is stored under the token key.
                sessionManager.put(
                    getString(R.string.token),
                    response.registrationData.vAuthToken.also { response.registrationData.token = it }
                )
                sessionManager.isLogin(true)
                sessionManager.getUserDetails(true)

                // Home's request form reads the payment methods of the sync (type 106), so it is
                // loaded first, with the token just stored.
                ApiRequest(activityB, ApiInitialize.initializes().SyncAPi("Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                    "${GPSTracker(activityB).latitude}", "${GPSTracker(activityB).longitude}",
                    LocaleHelper.getLanguage(applicationContext), Helper.versionAppName(applicationContext), "Android", "user"),
                    106, true, this)
            }
        } else if (apiResponseManager.type == 106) {
            val response = apiResponseManager.response as SyncAPiResponse

            // Home is opened only when the sync succeeds; a failed sync shows a toast and leaves
            // the user on this screen, already marked as logged in.
            if (response.status == 200) {

                sessionManager.storeSyncDetails(response)
                val intent = Intent(activityB, HomeActivity::class.java)
                // A sticky event stays on the EventBus, so a subscriber registered after Home
                // starts still receives it.
                EventBus.getDefault().postSticky("")
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                startActivity(intent)
                // Clears the whole task, so Back from Home does not return to the login screen.
                finishAffinity()
            } else {
                ShowToast(response.message.error, activityB)
            }
        }
        // Runs after both response types, so the button is enabled again even while the sync
        // request started above is still pending.
        lLoginButton.isEnabled = true
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // A refused or failed request ends in a dialog, not in getApiResponse, so the button is
        // enabled again once this screen is back in front.
        if (hasFocus) {
            lLoginButton.isEnabled = true
        }
    }

    /**
     * Back always leads to LoginMethodActivity with a fresh task; the back arrow reaches the same
     * path through onBackPressed.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        val intent = Intent(activityB, LoginMethodActivity::class.java)
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        startActivity(intent)
        finishAffinity()
    }

    /**
     * The activity's base context is the one returned by LocaleHelper.onAttach, so resources are
     * looked up through that context.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase))
    }

    /**
     * Chooses the next screen from the current user's delivery methods and onboarding step. More
     * than one method, no method, or one method whose payment id is not "0" all open
     * LandingActivity. With one method and payment id "0", onboarding_steps picks the screen, and
     * a step value matching none of the four branches starts nothing.
     */
    fun loadSessionManagement() {
        if (AppConstant.CURRENT_USER.deliveryMethod.size > 1) {
            val intent = Intent(activityB, LandingActivity::class.java)
            EventBus.getDefault().postSticky("")
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            startActivity(intent)
            finishAffinity()
        } else if (AppConstant.CURRENT_USER.deliveryMethod.size > 0) {
            // The payment id is compared as the string "0", ignoring case.
            if (AppConstant.CURRENT_USER.deliveryMethod.get(0).userPaymentMethodId.equals(
                    "0",
                    ignoreCase = true
                )
            ) {

                //Check Reg Draft
                if (AppConstant.CURRENT_USER.onboarding_steps
                        .equals("none", ignoreCase = true)
                ) {

                    //Go To LandingActivity
                    val intent = Intent(activityB, LandingActivity::class.java)
                    EventBus.getDefault().postSticky("")
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                    startActivity(intent)
                    finishAffinity()
                } else if (AppConstant.CURRENT_USER.onboarding_steps
                        .equals("delivery_method", ignoreCase = true)
                ) {

                    //GO To Delivery Method Step 2
                    val intent = Intent(
                        activityB,
                        EditAddVehicleDeliveryMethodActivity::class.java
                    )
                    // Only this branch passes data along: the single method's category id under
                    // "deliveryMethodIDForm".
                    intent.putExtra(
                        "deliveryMethodIDForm",
                        AppConstant.CURRENT_USER.deliveryMethod.get(0).categoryDeliveryMethodId
                    )

                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                    startActivity(intent)
                    finishAffinity()
                } else if (AppConstant.CURRENT_USER.onboarding_steps
                        .equals("payment_method", ignoreCase = true)
                ) {


                    //GO To Step 3
                    val intent = Intent(
                        activityB,
                        AddAccountSecondTimeActivity::class.java
                    )
                    // A sticky event is posted for the landing and account paths but not for the
                    // delivery-method and pricing paths.
                    EventBus.getDefault().postSticky("")
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                    startActivity(intent)
                    finishAffinity()
                } else if (AppConstant.CURRENT_USER.onboarding_steps
                        .equals("price_manage", ignoreCase = true)
                ) {
                    //GO To Step 4
                    val intent = Intent(
                        activityB,
                        SecondTimePricingActivity::class.java
                    )
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                    startActivity(intent)
                    finishAffinity()



                }
            } else {
                //Login Direct
                val intent = Intent(activityB, LandingActivity::class.java)
                // A user whose only method already has a payment id skips the onboarding checks.
                EventBus.getDefault().postSticky("")
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                startActivity(intent)
                finishAffinity()
            }
        } else {
            //Go To LandingActivity
            val intent = Intent(activityB, LandingActivity::class.java)
            EventBus.getDefault().postSticky("")
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            startActivity(intent)
            finishAffinity()
        }
    }

    /**
     * Both focus listeners call this first, so only the most recently focused field keeps the
     * yellow highlight.
     */
    fun resetEditBackground() {
        lEmail.setBackgroundResource(R.drawable.bottom_under_line_without_edt)
        edtPassword.setBackgroundResource(R.drawable.bottom_under_line_without_edt)
    }
}
