/*
 * Verifies a one-time code before changing the profile's mobile number. The expected code, user
 * id, mobile number and a JSON EditProfileRequest arrive as intent extras. Continue compares the
 * typed code with the expected one on the device, ignoring case, and on a match sends the country
 * code and mobile from the JSON to the edit-mobile endpoint. Resend clears the input and asks for
 * a new code, and the response replaces otpNumber and userId. Responses return through
 * getApiResponse, keyed by request type 105 (send code) and 109 (edit mobile).
 */
package com.valdero.vtccustomer.activity.landing.EditProfile;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.activity.BaseActivity;
import com.valdero.vtccustomer.common.UtilKt;
import com.valdero.vtccustomer.model.EditProfile.EditProfileRequest;
import com.valdero.vtccustomer.model.Registration.RegistrationResponse;
import com.valdero.vtccustomer.model.sendOtp.SendOtpRequest;
import com.valdero.vtccustomer.model.sendOtp.SendOtpResponse;
import com.valdero.vtccustomer.restapi.ApiInitialize;
import com.valdero.vtccustomer.restapi.ApiRequest;
import com.valdero.vtccustomer.restapi.ApiResponseInterface;
import com.valdero.vtccustomer.restapi.ApiResponseManager;
import com.valdero.vtccustomer.service.GPSTracker;
import com.valdero.vtccustomer.utility.AppConstant;
import com.valdero.vtccustomer.utility.Helper;
import com.valdero.vtccustomer.utility.LocaleHelper;
import com.valdero.vtccustomer.utility.NetworkUtils;
import com.valdero.vtccustomer.utility.Snackbar;

import in.aabhasjindal.otptextview.OtpTextView;

public class EditProfileOTPVerificationActivity extends BaseActivity implements ApiResponseInterface {
    /**
     * updateProfile carries the JSON of the pending EditProfileRequest; otpNumber is the code the
     * typed input must match.
     */
    public String updateProfile, otpNumber, userId;
    public TextView txtResend;
    public EditProfileOTPVerificationActivity activity;
    public Context context;
    public String mobileNumber;
    Intent intentGet;
    private LinearLayout lImgBack, lContinue;
    private OtpTextView otp_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 26 and above the window is forced to left-to-right layout, so the code boxes keep
        // their order whatever the app language.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Helper.isRTL();
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }

        setContentView(R.layout.activity_verification);

        activity = this;
        context = this;

        intentGet = getIntent();

        lImgBack = findViewById(R.id.lImgBack);
        lContinue = findViewById(R.id.lContinue);
        txtResend = findViewById(R.id.txtResend);
        otp_view = findViewById(R.id.otp_view);

        lImgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.hideKeyboard(activity);
                onBackPressed();
            }
        });

        //receive data
        updateProfile = intentGet.getStringExtra("updateProfile");
        // Any of these extras may be missing and then stays null; the checks below treat null and
        // empty alike.
        otpNumber = intentGet.getStringExtra("otpNumber");
        userId = intentGet.getStringExtra("userId");
        mobileNumber = intentGet.getStringExtra("mobileNumber");

        lContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.hideKeyboard(activity);

                // Requires both an expected code and non-empty input; isValid shows its own
                // snackbar when the input is empty.
                if (!TextUtils.isEmpty(otpNumber) && isValid()) {
                    if (otpNumber.equalsIgnoreCase(otp_view.getOTP().toString().trim())) {
                        // When updateProfile is empty a matching code does nothing further.
                        if (!TextUtils.isEmpty(updateProfile)) {
                            updateDataToServerMobile();
                        }
                    } else {
                        Snackbar.showSnackBar(activity, otp_view, true, getString(R.string.otp_mitch));
                    }
                }
            }
        });
        txtResend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.hideKeyboard(activity);
                // The old input is cleared so that a code typed for the previous request is not
                // checked against the new one.
                otp_view.setOTP("");
                sendOtp();
            }
        });

    }

    private void sendOtp() {
        // Nothing is sent and no message is shown when the mobile number is empty.
        if (!TextUtils.isEmpty(mobileNumber)) {
            if (NetworkUtils.isNetworkAvailable(activity)) {
                SendOtpRequest user = new SendOtpRequest();
                user.mobile = mobileNumber;
                // Type 105 tags the request so getApiResponse can tell a send-code response apart.
                new ApiRequest<>(activity, ApiInitialize.initializes().sendOtp(LocaleHelper.getLanguage(getApplicationContext()), Helper.versionAppName(getApplicationContext()), "Android", "user", user.mobile), 105, true, this);
            } else {
                Snackbar.showSnackBar(activity, lContinue, true, getString(R.string.network_error));
            }
        }
    }

    public boolean isValid() {
        if (TextUtils.isEmpty(otp_view.getOTP().toString().trim())) {
            Snackbar.showSnackBar(activity, otp_view, true, getString(R.string.otp_error));
            return false;
        }
        return true;
    }

    public void updateDataToServerMobile() {
        // Checks the input again because this public method can be called from outside the
        // Continue handler.
        if (isValid()) {
            if (NetworkUtils.isNetworkAvailable(activity)) {
                EditProfileRequest user = new EditProfileRequest();
                Gson gson = new Gson();
                // The parsed JSON replaces the empty request made above; only its countryCode and
                // mobile are sent.
                user = gson.fromJson(updateProfile, EditProfileRequest.class);
                // Authorised with the current user's token and sent with the device's current
                // latitude and longitude; type 109 routes the reply to the edit-mobile branch.
                new ApiRequest<>(activity, ApiInitialize.initializes().editProfileMobileNumber("Bearer " + AppConstant.CURRENT_USER.vAuthToken, "" + new GPSTracker(context).getLatitude(), "" + new GPSTracker(context).getLongitude(), LocaleHelper.getLanguage(getApplicationContext()), Helper.versionAppName(getApplicationContext()), "Android", "user", user.countryCode, user.mobile), 109, true, activity);
            } else {
                Snackbar.showSnackBar(activity, lContinue, true, getString(R.string.network_error));
            }
        }
    }

    @Override
    public void getApiResponse(ApiResponseManager<?> apiResponseManager) {
        switch (apiResponseManager.getType()) {
            case 105:
                SendOtpResponse sendOtpResponse = (SendOtpResponse) apiResponseManager.getResponse();
                if (sendOtpResponse.status.intValue() == 200) {

                    // Concatenating with "" turns the response fields into Strings so the next
                    // Continue compares against the new code.
                    otpNumber = "" + sendOtpResponse.sendotpData.oTP;
                    userId = "" + sendOtpResponse.sendotpData.userId;

                    Snackbar.showSnackBar(activity, lContinue, false, getString(R.string.hint_otp_message));

                } else {
                    // Any status other than 200 shows the server's error text as a toast and keeps
                    // the previous code.
                    UtilKt.ShowToast(sendOtpResponse.message.error, activity);
                }
                break;
            case 109:
                RegistrationResponse registrationResponse = (RegistrationResponse) apiResponseManager.getResponse();
                if (registrationResponse.status.intValue() == 200) {
                    // The stored location is overwritten with the device's current position before
                    // the user is saved.
                    registrationResponse.registrationData.currentLatitude = "" + new GPSTracker(activity).getLatitude();
                    registrationResponse.registrationData.currentLongitude = "" + new GPSTracker(activity).getLongitude();

                    sessionManager.storeUserDetails(registrationResponse.registrationData);
                    // The token is copied from vAuthToken and stored under the app's token key, so
                    // later sessions use the credential returned by this request.
                    registrationResponse.registrationData.token = registrationResponse.registrationData.vAuthToken;
                    sessionManager.put(getString(R.string.token), registrationResponse.registrationData.token);
                    sessionManager.isLogin(true);
                    sessionManager.getUserDetails(true);
                    // Replacing the global user means the next requests made with
                    // CURRENT_USER.vAuthToken carry the new token.
                    AppConstant.CURRENT_USER = registrationResponse.registrationData;
                    Snackbar.showSnackBar(activity, lContinue, false, registrationResponse.message.success);

                    // Closes the screen on success and returns to the one that opened it.
                    finish();
                } else {
                    UtilKt.ShowToast(registrationResponse.message.error, activity);
                }
                break;
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Wraps the base context with the language chosen through LocaleHelper, so the strings
        // shown here use that language.
        super.attachBaseContext(LocaleHelper.onAttach(base));
    }
}
