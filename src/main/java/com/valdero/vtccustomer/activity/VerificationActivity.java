/*
 * Runs the screen where the user enters a one-time code. It reads the expected code, a
 * registration JSON string, the mobile number and the login kind from the launching intent, and
 * compares the typed code against the expected one. On a match it either submits a multipart
 * social sign-up or moves on to the password screen. Resend asks the server for a new code, and
 * getApiResponse swaps in that code when the reply tagged 105 succeeds. The push token and
 * location fixes arrive asynchronously into fields that saveDataToServer reads, so either may
 * still be empty when the user submits.
 */
package com.valdero.vtccustomer.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.easywaylocation.EasyWayLocation;
import com.example.easywaylocation.Listener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.gson.Gson;
import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.activity.landing.LandingActivity;
import com.valdero.vtccustomer.common.UtilKt;
import com.valdero.vtccustomer.model.SocialLogin.SocialLoginRequest;
import com.valdero.vtccustomer.model.SocialLogin.SocialLoginResponse;
import com.valdero.vtccustomer.model.sendOtp.SendOtpRequest;
import com.valdero.vtccustomer.model.sendOtp.SendOtpResponse;
import com.valdero.vtccustomer.restapi.ApiInitialize;
import com.valdero.vtccustomer.restapi.ApiRequest;
import com.valdero.vtccustomer.restapi.ApiResponseInterface;
import com.valdero.vtccustomer.restapi.ApiResponseManager;
import com.valdero.vtccustomer.service.GPSTracker;
import com.valdero.vtccustomer.utility.Helper;
import com.valdero.vtccustomer.utility.LocaleHelper;
import com.valdero.vtccustomer.utility.Logger;
import com.valdero.vtccustomer.utility.NetworkUtils;
import com.valdero.vtccustomer.utility.Snackbar;
import com.jaredrummler.android.device.DeviceName;

import in.aabhasjindal.otptextview.OtpTextView;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * Receives ApiRequest results through getApiResponse, where each request is routed by its integer
 * tag (105 for resend, 102 for social sign-up), and receives location fixes through the Listener
 * callbacks.
 */
public class VerificationActivity extends BaseActivity implements ApiResponseInterface, Listener {
    public VerificationActivity activity;
    public Context context;

    private LinearLayout lImgBack;
    private LinearLayout lContinue;
    private OtpTextView otp_view;
    public TextView txtResend;

     Intent intentGet;
    /**
     * otpNumber is the code the typed value must match; it starts as the intent extra and is
     * replaced after a successful resend. registration is JSON that saveDataToServer parses into a
     * SocialLoginRequest, and it is also forwarded to SetYourPasswordActivity. A typOfLogin of
     * "socialLogin" selects the server submission path.
     */
    public String otpNumber, registration,userId,mobileNumber,typOfLogin;
    /**
     * Starts as an empty string, so a sign-up sent before the Firebase token arrives carries an
     * empty push token rather than null.
     */
    public String push_TOKEN="";
    EasyWayLocation easyWayLocation;
Logger logger;
    /**
     * currentLocation sets all three fields, but only currentLocationE is read when the request is
     * built.
     */
    private Double latiE, longiE;
    private Location currentLocationE;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Forces a left-to-right layout on API 26 and above, whatever the locale's direction.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            View decorView = getWindow().getDecorView();
            Helper.isRTL();
            decorView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        // Window features must be requested before setContentView adds content, so these two calls
        // have to stay above it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_verification);

        activity = VerificationActivity.this;
        context = VerificationActivity.this;

        intentGet = getIntent();

        lImgBack = (LinearLayout) findViewById(R.id.lImgBack);
        lContinue = (LinearLayout) findViewById(R.id.lContinue);
        txtResend = (TextView) findViewById(R.id.txtResend);
        otp_view = (OtpTextView) findViewById(R.id.otp_view);

        // Fix callbacks go to currentLocation. Updates are started in onResume and stopped in
        // onPause and onDestroy.
        easyWayLocation = new EasyWayLocation(this, true, this);

        // The token is fetched asynchronously. A failed task returns early and leaves push_TOKEN
        // empty.
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
            @Override
            public void onComplete(Task<InstanceIdResult> task) {
                if (!task.isSuccessful()) {
                    return;
                }
                push_TOKEN = task.getResult().getToken();
                Log.v("push_token",push_TOKEN);
            }
        });
        lImgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.hideKeyboard(activity);
                onBackPressed();
            }
        });
        // A missing extra gives null. With no otpNumber the Continue button does nothing, and with
        // no mobileNumber Resend sends no request.
        registration = intentGet.getStringExtra("registration");
        otpNumber = intentGet.getStringExtra("otpNumber");
        userId = intentGet.getStringExtra("userId");
        mobileNumber = intentGet.getStringExtra("mobileNumber");
        typOfLogin = intentGet.getStringExtra("typOfLogin");

        lContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lContinue.setEnabled(true);
                Helper.hideKeyboard(activity);

                // Three checks run in order: an expected code exists, something was typed (isValid
                // shows a snackbar if not), and the trimmed input equals the expected code
                // ignoring case. For example, expected "4821" with typed "4821" passes, while
                // "4820" shows the mismatch snackbar. An empty typOfLogin passes every check but
                // then does nothing.
                if (!TextUtils.isEmpty(otpNumber)) {
                    if (isValid()) {
                        if (otpNumber.equalsIgnoreCase(otp_view.getOTP().toString().trim())) {
                            if (!TextUtils.isEmpty(typOfLogin)) {
                                if (typOfLogin.equalsIgnoreCase("socialLogin")) {
                                    saveDataToServer();
                                } else {
                                    // The password path forwards only the registration extra. This
                                    // activity is not finished, so Back returns to it.
                                    Intent intent = new Intent(activity,
                                            SetYourPasswordActivity.class);
                            intent.putExtra("registration", registration);
                            overridePendingTransition(R.anim.slide_in_right,
                                    R.anim.slide_out_left);
                            startActivity(intent);
                        }
                            }
                        } else {
                            Snackbar.showSnackBar(activity, otp_view, true, getString(R.string.otp_mitch));
                        }
                    }
                }
            }
        });

        txtResend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.hideKeyboard(activity);
                // Clears the typed digits before requesting a new code, so stale input is not
                // checked against it.
                otp_view.setOTP("");
                sendOtp();
            }
        });
    }

    /**
     * Sends the mobile number with the app language, app version, platform "Android" and role
     * "user". Tag 105 makes getApiResponse treat the reply as a resend.
     */
    private void sendOtp() {
        if (!TextUtils.isEmpty(mobileNumber)) {
            if (NetworkUtils.isNetworkAvailable(activity)) {
                SendOtpRequest sendOtpRequest = new SendOtpRequest();
                sendOtpRequest.mobile = mobileNumber;

                new ApiRequest<>(activity,
                        ApiInitialize.initializes().sendOtp(LocaleHelper.getLanguage(getApplicationContext()), Helper.versionAppName(getApplicationContext()),
                        "Android", "user", sendOtpRequest.mobile),
                        105,
                        true,
                        this);
            } else {
                Snackbar.showSnackBar(activity, lContinue, true, getString(R.string.network_error));
            }
        }

    }

    /**
     * Returns false and shows a snackbar when the code field is blank after trimming. It is called
     * by the Continue handler and again by saveDataToServer.
     */
    public boolean isValid() {
            if (TextUtils.isEmpty(otp_view.getOTP().toString().trim())) {
            Snackbar.showSnackBar(activity, otp_view, true, getString(R.string.otp_error));
            return false;
        }
        return true;
    }

    /**
     * Builds the multipart social sign-up from the registration JSON plus device details and sends
     * it tagged 102. Device type, push token and coordinates overwrite whatever the JSON held.
     */
    public void saveDataToServer() {
        if (isValid()) {
            if (NetworkUtils.isNetworkAvailable(activity)) {
                Gson gson = new Gson();
                SocialLoginRequest socialLoginRequest = gson.fromJson(registration, SocialLoginRequest.class);
                socialLoginRequest.eDeviceType = "Android";
                socialLoginRequest.vPushToken = push_TOKEN;

                // No location fix yet leaves the coordinates empty so they fall back to "0" below
                socialLoginRequest.latitude = currentLocationE != null ? ""+currentLocationE.getLatitude() : "";
                socialLoginRequest.longitude = currentLocationE != null ? ""+currentLocationE.getLongitude() : "";
                Logger.addRecordToLog(Helper.getDatetimeLog()+" --> verification: lat "+socialLoginRequest.latitude+" long "+socialLoginRequest.longitude);
                // Only latitude is tested, which is enough because both coordinates come from the
                // same currentLocationE and are empty together; both then become "0".
                if(TextUtils.isEmpty(socialLoginRequest.latitude)){
                    socialLoginRequest.latitude = "0";
                    socialLoginRequest.longitude= "0";
                }

                MultipartBody.Part filess;
                // An empty coverImagePath yields an empty path, so a profile_image part with an
                // empty file name and empty body is still sent and the part is always present.
                File photoFile = new File(socialLoginRequest.coverImagePath);
                if (TextUtils.isEmpty(photoFile.getPath())) {
                    filess = MultipartBody.Part.createFormData("profile_image", "", RequestBody.create(MediaType.parse("image/jpeg"), ""));
                } else {
                    // Otherwise the file is streamed as image/jpeg under its own name.
                    RequestBody signBody = RequestBody.create(MediaType.parse("image/jpeg"), photoFile);
                    filess = MultipartBody.Part.createFormData("profile_image", photoFile.getName(), signBody);

                }


                // Each text field becomes its own form part. They are passed to
                // socialLoginMultipart positionally, so their order in that call must match its
                // parameter list.
                RequestBody socialType = RequestBody.create(MediaType.parse("multipart/form-data"), socialLoginRequest.socialType);
                RequestBody facebookId = RequestBody.create(MediaType.parse("multipart/form-data"), socialLoginRequest.facebookId);
                RequestBody email = RequestBody.create(MediaType.parse("multipart/form-data"), socialLoginRequest.email);
                RequestBody name = RequestBody.create(MediaType.parse("multipart/form-data"), socialLoginRequest.name);
                RequestBody username = RequestBody.create(MediaType.parse("multipart/form-data"), socialLoginRequest.username);
                RequestBody mobile = RequestBody.create(MediaType.parse("multipart/form-data"), socialLoginRequest.mobile);
                RequestBody countryCode = RequestBody.create(MediaType.parse("multipart/form-data"), socialLoginRequest.countryCode);
                RequestBody country = RequestBody.create(MediaType.parse("multipart/form-data"), socialLoginRequest.country);
                RequestBody latitude = RequestBody.create(MediaType.parse("multipart/form-data"), socialLoginRequest.latitude);
                RequestBody longitude = RequestBody.create(MediaType.parse("multipart/form-data"), socialLoginRequest.longitude);
                RequestBody eDeviceType = RequestBody.create(MediaType.parse("multipart/form-data"), socialLoginRequest.eDeviceType);
                RequestBody gender = RequestBody.create(MediaType.parse("multipart/form-data"), socialLoginRequest.gender);
                RequestBody date_of_birth = RequestBody.create(MediaType.parse("multipart/form-data"), socialLoginRequest.date_of_birth);
                RequestBody push_token = RequestBody.create(MediaType.parse("multipart/form-data"), socialLoginRequest.vPushToken);
                RequestBody google_id = RequestBody.create(MediaType.parse("multipart/form-data"), socialLoginRequest.google_id);
                RequestBody referral_code = RequestBody.create(MediaType.parse("multipart/form-data"), socialLoginRequest.userReferralCode);
                RequestBody imageUrlSend = RequestBody.create(MediaType.parse("multipart/form-data"), socialLoginRequest.imageUrl);
                // Language code

                String primaryLocale;
                if (String.valueOf(Resources.getSystem().getConfiguration().locale.getLanguage()).equalsIgnoreCase("en")) {
                    primaryLocale = "en";
                } else if (String.valueOf(Resources.getSystem().getConfiguration().locale.getLanguage()).equalsIgnoreCase("ar")) {
                    primaryLocale = "ar";
                } else if (String.valueOf(Resources.getSystem().getConfiguration().locale.getLanguage()).equalsIgnoreCase("fr")) {
                    primaryLocale = "fr";
                } else if (String.valueOf(Resources.getSystem().getConfiguration().locale.getLanguage()).equalsIgnoreCase("es")) {
                    primaryLocale = "ar";
                } else {
                    primaryLocale = "en";
                }

                // The language part uses the app's chosen language from LocaleHelper, the same
                // value passed as the first argument of the call.
                RequestBody deviceLanguage = RequestBody.create(MediaType.parse("multipart/form-data"), LocaleHelper.getLanguage(getApplicationContext()));


                String deviceNameString = DeviceName.getDeviceName();
                String appversionString = Helper.getVersionNumber(activity);
                // The device's ANDROID_ID is sent as deviceId, next to the device name and app
                // version.
                String androidId = Settings.Secure.getString(getContentResolver(),
                        Settings.Secure.ANDROID_ID);

                RequestBody deviceName = RequestBody.create(MediaType.parse("multipart/form-data"), deviceNameString);
                RequestBody appversion = RequestBody.create(MediaType.parse("multipart/form-data"), appversionString);
                RequestBody deviceId = RequestBody.create(MediaType.parse("multipart/form-data"), androidId);
                RequestBody loginType = RequestBody.create(MediaType.parse("multipart/form-data"), "user");

                // Passing activity as the callback sends the reply to getApiResponse with tag 102.
                new ApiRequest<>(activity, ApiInitialize.initializes().socialLoginMultipart(LocaleHelper.getLanguage(getApplicationContext()),
                        Helper.versionAppName(getApplicationContext()),
                        "Android", "user",
                        filess, socialType, facebookId, email, name, username, mobile, countryCode,
                        country, latitude, longitude, eDeviceType, gender, date_of_birth, push_token, google_id, referral_code, deviceName,appversion,deviceId,imageUrlSend
                ,loginType, deviceLanguage), 102,
                        true, activity);
            } else {
                Snackbar.showSnackBar(activity, lContinue, true, getString(R.string.network_error));
            }
        }
    }

    @Override
    public void getApiResponse(ApiResponseManager<?> apiResponseManager) {
        // Each reply is routed by the tag given when its ApiRequest was created.
        if (apiResponseManager.getType() == 105) {
            SendOtpResponse sendOtpResponse = (SendOtpResponse) apiResponseManager.getResponse();
            if (sendOtpResponse.status == 200) {
                // Replaces the expected code, so the code from the intent is no longer accepted.
                // For example, if the original code was "1111" and the resend returns 2222, typing
                // "1111" now shows the mismatch snackbar.
                otpNumber = "" + sendOtpResponse.sendotpData.oTP;
                userId = "" + sendOtpResponse.sendotpData.userId;
                Snackbar.showSnackBar(activity, lContinue, false, getString(R.string.hint_otp_message));
            } else {
                UtilKt.ShowToast(sendOtpResponse.message.error, activity);
            }
        } else if (apiResponseManager.getType() == 102) {
            SocialLoginResponse socialLoginResponse = (SocialLoginResponse) apiResponseManager.getResponse();
            if (socialLoginResponse.status == 200) {
                // The coordinates stored in the session come from new GPSTracker readings, not
                // from the EasyWayLocation fix that was sent in the request.
                socialLoginResponse.registrationData.currentLatitude = "" + new GPSTracker(activity).getLatitude();
                socialLoginResponse.registrationData.currentLongitude = "" + new GPSTracker(activity).getLongitude();
                // Stores the user details and then the token under the token string key, and marks
                // the session as logged in before navigating.
                sessionManager.storeUserDetails(socialLoginResponse.registrationData);

                sessionManager.put(getString(R.string.token), socialLoginResponse.registrationData.token);
                sessionManager.isLogin(true);
                sessionManager.getUserDetails(true);
                Intent intent = new Intent(activity,
                        LandingActivity.class);
                // A sticky post keeps this empty-string event so that subscribers registering
                // later, such as the landing screen, still receive it.
                EventBus.getDefault().postSticky("");
                overridePendingTransition(R.anim.slide_in_right,
                        R.anim.slide_out_left);
                startActivity(intent);
                // finishAffinity clears this activity and the ones below it, so Back from the
                // landing screen does not return to sign-up.
                finishAffinity();
            } else {
                UtilKt.ShowToast(socialLoginResponse.message.error, activity);
            }
            // Runs for both success and failure of the sign-up reply, but not for resend replies.
            lContinue.setEnabled(true);
        }

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so that resources and strings resolve in the language chosen
        // through LocaleHelper.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any exception from stopping updates is swallowed so the lifecycle call still completes.
        try{
            easyWayLocation.endUpdates();
        }catch (Exception e){

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try{
            easyWayLocation.endUpdates();
        }catch (Exception e){

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try{
            // Location restarts each time the screen becomes visible, matching the stop in
            // onPause.
            easyWayLocation.startLocation();
        }catch (Exception e){

        }
    }

    /**
     * Turning location on changes no state here; fixes arrive only through currentLocation.
     */
    @Override
    public void locationOn() {

    }

    @Override
    public void currentLocation(Location location) {
        // Each fix overwrites the previous one, so saveDataToServer sends the latest fix received
        // before submit.
        latiE=location.getLatitude();
        longiE=location.getLongitude();
        currentLocationE=location;
    }

    /**
     * Cancelling keeps any earlier fix. With none, the request falls back to "0" coordinates.
     */
    @Override
    public void locationCancelled() {

    }
}
