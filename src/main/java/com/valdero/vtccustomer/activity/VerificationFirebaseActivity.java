/*
 * Runs phone-number verification through Firebase for the mobile number passed in the intent, then
 * finishes login or hands off to password setup. On creation it builds the verification callbacks,
 * requests an SMS code and starts a 30-second countdown once the code is sent; the callbacks keep
 * the verification id and resend token in fields that the Continue and Resend handlers read later.
 * A successful sign-in is routed by the typOfLogin extra, either to a multipart social-login
 * request built from the registration JSON or to SetYourPasswordActivity carrying that JSON.
 * Server replies return through getApiResponse, keyed by the request code given to each
 * ApiRequest. EasyWayLocation feeds the latest fix into currentLocationE, which supplies the login
 * coordinates, with "0" used when no fix and no stored value exist.
 */
package com.valdero.vtccustomer.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.easywaylocation.EasyWayLocation;
import com.example.easywaylocation.Listener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthOptions;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.gson.Gson;
import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.activity.landing.ExtraCashActivity;
import com.valdero.vtccustomer.activity.landing.Home.HomeActivity;
import com.valdero.vtccustomer.common.MyCustomProgressDialog;
import com.valdero.vtccustomer.common.UtilKt;
import com.valdero.vtccustomer.model.SocialLogin.SocialLoginRequest;
import com.valdero.vtccustomer.model.SocialLogin.SocialLoginResponse;
import com.valdero.vtccustomer.model.SyncAPi.SyncAPiResponse;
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
import com.valdero.vtccustomer.utility.Logger;
import com.valdero.vtccustomer.utility.NetworkUtils;
import com.valdero.vtccustomer.utility.Prefs;
import com.valdero.vtccustomer.utility.Snackbar;
import com.jaredrummler.android.device.DeviceName;

import in.aabhasjindal.otptextview.OtpTextView;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Implements ApiResponseInterface so every ApiRequest built with this activity reports back to
 * getApiResponse, and Listener so EasyWayLocation can push location fixes into currentLocation.
 */
public class VerificationFirebaseActivity extends BaseActivity implements ApiResponseInterface, Listener {

    public Context context;
    /**
     * JSON text from the "registration" extra; it is parsed into a SocialLoginRequest with Gson
     * each time a login request is built, and is forwarded unchanged to SetYourPasswordActivity.
     */
    public String registration;
    /**
     * Used as given for the displayed number, the Firebase phone number and the resend target, so
     * its format must be one Firebase accepts.
     */
    public String mobileNumber;
    public TextView txtMobile;
    public VerificationFirebaseActivity activity;
    private LinearLayout lImgBack, lContinue, lResend;
    public TextView txtResend;
    private OtpTextView otp_view;
    public TextView txtCounter;
    Logger logger;
    private FirebaseAuth mAuth;
    /**
     * Assigned only in onCodeSent, so it is null until Firebase reports the SMS as sent;
     * verifyPhoneNumberWithCode catches any exception raised while building a credential from it.
     */
    private String mVerificationId;
    /**
     * Also set in onCodeSent and handed to resendVerificationCode so Firebase handles the next
     * request as a resend of the same verification.
     */
    private PhoneAuthProvider.ForceResendingToken mResendToken;
    Intent intentGet;
    /**
     * "socialLogin" (any case) sends a successful sign-in to saveDataToServer; any other non-empty
     * value opens SetYourPasswordActivity; null or empty does nothing after sign-in.
     */
    public String typOfLogin;
    EasyWayLocation easyWayLocation;
    private Double latiE, longiE;
    /**
     * Latest fix from EasyWayLocation; it stays null until the first fix, in which case the
     * coordinates already in the registration JSON are kept.
     */
    private Location currentLocationE;
    /**
     * Replaced by a new non-cancelable dialog on each Resend tap; the Firebase callbacks dismiss
     * whichever instance the field holds when they fire.
     */
    public MyCustomProgressDialog customProgressDialog;
    GPSTracker mGps;
    /**
     * Starts as an empty string so a login request built before the instance-id task completes
     * sends an empty token.
     */
    public String push_TOKEN = "";
    /**
     * Holds at most one running countdown: showButtonCounter cancels the previous one before
     * starting, and it is also cancelled on successful sign-in and in onDestroy.
     */
    CountDownTimer countDownTimer;

    /**
     * Must be assigned before SendOTPFirebase builds its options, because the builder takes the
     * field's value at that moment.
     */
    private PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallbacks;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On API 26 and above the decor view is set to left-to-right layout whichever value
        // Helper.isRTL() returns.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            View decor = getWindow().getDecorView();
            if (Helper.isRTL()) {
                decor.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            } else {
                decor.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            }
        }
        // Android requires window features to be requested before setContentView, so this order
        // must stay.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Helper.setStatusBarColor(this);

        setContentView(R.layout.activity_verification_firebase_material);

        activity = this;
        context = VerificationFirebaseActivity.this;
        intentGet = getIntent();
        lImgBack = findViewById(R.id.lImgBack);
        lContinue = findViewById(R.id.lContinue);
        lResend = findViewById(R.id.lResend);
        txtResend = findViewById(R.id.txtResend);
        otp_view = findViewById(R.id.otp_view);
        txtCounter = findViewById(R.id.txtCounter);
        txtMobile = findViewById(R.id.txtMobile);

        // Location updates are not started here; onResume starts them and onPause and onDestroy
        // end them.
        easyWayLocation = new EasyWayLocation(activity, true, this);
        customProgressDialog = new MyCustomProgressDialog(activity);
        mGps = new GPSTracker(activity);
        // The countdown is shown and Resend hidden from the start; onFinish of the timer swaps
        // them back.
        txtResend.setVisibility(View.GONE);
        txtCounter.setVisibility(View.VISIBLE);
        otp_view.requestFocusOTP();

        // Fetches the push token asynchronously; on failure push_TOKEN keeps its empty default,
        // and requests sent before completion carry the empty value.
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
            @Override
            public void onComplete(Task<InstanceIdResult> task) {
                if (!task.isSuccessful()) {
                    return;
                }
                push_TOKEN = task.getResult().getToken();
                Log.v("push_token", push_TOKEN);
            }
        });

        lImgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.hideKeyboard(activity);
                onBackPressed();
            }
        });

        // The extras are read before the callbacks are built and the SMS is requested, since
        // SendOTPFirebase reads mobileNumber immediately.
        registration = intentGet.getStringExtra("registration");
        mobileNumber = intentGet.getStringExtra("mobileNumber");
        txtMobile.setText(mobileNumber);
        typOfLogin = intentGet.getStringExtra("typOfLogin");

        // The callbacks and mAuth must both exist before SendOTPFirebase, since the options
        // builder uses both.
        callback_verificvation();

        //Firebase
        mAuth = FirebaseAuth.getInstance();

        // The SMS request is sent on each onCreate, so each new instance of this activity triggers
        // a fresh code.
        SendOTPFirebase(mobileNumber);

        lContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled to block repeated submits; it is re-enabled on an empty pin, on a
                // credential exception, when sign-in completes and in onResume.
                lContinue.setEnabled(false);
                Helper.hideKeyboard(activity);
                // Only emptiness is checked; a partly typed code is passed to Firebase and fails
                // in sign-in.
                String pin = otp_view.getOTP().toString();

                if (TextUtils.isEmpty(pin)) {
                    Snackbar.showSnackBar(activity, otp_view, true, getString(R.string.str_can_not_empty));
                    lContinue.setEnabled(true);
                } else {
                    // Uses the id stored by onCodeSent, so tapping Continue before the SMS is sent
                    // goes down the exception path in verifyPhoneNumberWithCode.
                    verifyPhoneNumberWithCode(mVerificationId, pin);
                }
            }
        });

        txtResend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.hideKeyboard(activity);
                // Clears the old code and shows a blocking dialog that onCodeSent,
                // onVerificationCompleted or onVerificationFailed dismisses.
                otp_view.setOTP("");
                customProgressDialog = new MyCustomProgressDialog(activity);
                customProgressDialog.setCancelable(false);
                customProgressDialog.show();
                resendVerificationCode(mobileNumber, mResendToken);
            }
        });
    }

    /**
     * Asks the app server to send an OTP with request code 105; getApiResponse shows the hint
     * snackbar on status 200 or the server's error toast otherwise. Does nothing when mobileNumber
     * is empty.
     */
    private void sendOtp() {
        if (!TextUtils.isEmpty(mobileNumber)) {
            if (NetworkUtils.isNetworkAvailable(activity)) {
                SendOtpRequest sendOtpRequest = new SendOtpRequest();
                sendOtpRequest.mobile = mobileNumber;
                // The ApiRequest constructor is given the call, the request code and this activity
                // as receiver; the local variable itself is not read again.
                ApiRequest apiRequest = new ApiRequest(activity, ApiInitialize.initializes().sendOtp(LocaleHelper.getLanguage(getApplicationContext()), Helper.versionAppName(getApplicationContext()), "Android", "user", sendOtpRequest.mobile), 105, true, VerificationFirebaseActivity.this);
            } else {
                Snackbar.showSnackBar(activity, lContinue, true, getString(R.string.network_error));
            }
        }
    }

    /**
     * Returns false and shows the OTP error snackbar when the trimmed code is empty;
     * saveDataToServer checks it before doing anything else.
     */
    public boolean isValid() {
        if (TextUtils.isEmpty(otp_view.getOTP().toString().trim())) {
            Snackbar.showSnackBar(activity, otp_view, true, getString(R.string.otp_error));
            return false;
        }
        return true;
    }

    /**
     * Called after a successful Firebase sign-in for social logins: it overlays device type,
     * location and push token on the stored registration, encodes each field as a multipart part
     * and posts it with request code 102.
     */
    public void saveDataToServer() {
        if (isValid()) {
            if (NetworkUtils.isNetworkAvailable(activity)) {

                final SocialLoginRequest socialLoginRequest = new Gson().fromJson(registration, SocialLoginRequest.class);
                socialLoginRequest.eDeviceType = "Android";
                // A live fix wins: with a fix at 48.85, 2.35 the fields become "48.85" and "2.35";
                // without a fix the JSON's own values stay.
                if (currentLocationE != null) {
                    socialLoginRequest.latitude = currentLocationE.getLatitude() + "";
                    socialLoginRequest.longitude = currentLocationE.getLongitude() + "";
                }
                Logger.addRecordToLog(Helper.getDatetimeLog() + " --> verificationFire: lat " + socialLoginRequest.latitude + "" + " long " + socialLoginRequest.longitude);
                // Only latitude is checked; if it is empty both coordinates become "0" so the
                // server always receives numeric text.
                if (TextUtils.isEmpty(socialLoginRequest.latitude)) {
                    socialLoginRequest.latitude = "0";
                    socialLoginRequest.longitude = "0";
                }
                socialLoginRequest.vPushToken = push_TOKEN;

                MultipartBody.Part Imagebody = null;

                // An empty coverImagePath yields an empty image/jpeg part with a blank filename,
                // so the profile_image field is always present; otherwise the file's bytes are
                // sent under its own name.
                File file = new File(socialLoginRequest.coverImagePath);
                if (TextUtils.isEmpty(file.getPath())) {
                    RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpeg"), "");
                    Imagebody = MultipartBody.Part.createFormData("profile_image", "", requestFile);
                } else {
                    RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpeg"), file);
                    Imagebody = MultipartBody.Part.createFormData("profile_image", file.getName(), requestFile);
                }

                // Each text field travels as its own multipart/form-data part, in the argument
                // order socialLoginMultipart expects.
                RequestBody socialTypeR = RequestBody.create(MediaType.parse("multipart/form-data"), socialLoginRequest.socialType);
                RequestBody facebookIdR = RequestBody.create(MediaType.parse("multipart/form-data"), socialLoginRequest.facebookId);
                RequestBody emailR = RequestBody.create(MediaType.parse("multipart/form-data"), socialLoginRequest.email);
                RequestBody usernameR = RequestBody.create(MediaType.parse("multipart/form-data"), socialLoginRequest.name);
                // Both name slots carry name here, whereas resendSave fills the second slot from
                // username.
                RequestBody sameusernameR = RequestBody.create(MediaType.parse("multipart/form-data"), socialLoginRequest.name);

                RequestBody mobileR = RequestBody.create(MediaType.parse("multipart/form-data"), socialLoginRequest.mobile);
                RequestBody countryCodeR = RequestBody.create(MediaType.parse("multipart/form-data"), socialLoginRequest.countryCode);
                RequestBody countryR = RequestBody.create(MediaType.parse("multipart/form-data"), socialLoginRequest.country);
                RequestBody latitudeR = RequestBody.create(MediaType.parse("multipart/form-data"), socialLoginRequest.latitude);
                RequestBody longitudeR = RequestBody.create(MediaType.parse("multipart/form-data"), socialLoginRequest.longitude);
                RequestBody eDeviceTypeR = RequestBody.create(MediaType.parse("multipart/form-data"), socialLoginRequest.eDeviceType);
                RequestBody genderR = RequestBody.create(MediaType.parse("multipart/form-data"), socialLoginRequest.gender);
                RequestBody dateOfBirthR = RequestBody.create(MediaType.parse("multipart/form-data"), socialLoginRequest.date_of_birth);
                RequestBody vPushTokenR = RequestBody.create(MediaType.parse("multipart/form-data"), socialLoginRequest.vPushToken);
                RequestBody googleIDR = RequestBody.create(MediaType.parse("multipart/form-data"), socialLoginRequest.google_id);
                RequestBody referalCodeR = RequestBody.create(MediaType.parse("multipart/form-data"), socialLoginRequest.userReferralCode);
                RequestBody imageUrlR = RequestBody.create(MediaType.parse("multipart/form-data"), socialLoginRequest.imageUrl);

                if (String.valueOf(Resources.getSystem().getConfiguration().locale.getLanguage()).equalsIgnoreCase("en") || String.valueOf(Resources.getSystem().getConfiguration().locale.getLanguage()).equalsIgnoreCase("ar") || String.valueOf(Resources.getSystem().getConfiguration().locale.getLanguage()).equalsIgnoreCase("fr") || String.valueOf(Resources.getSystem().getConfiguration().locale.getLanguage()).equalsIgnoreCase("es")) {

                } else {

                }
                // The language part comes from LocaleHelper, the app's chosen language, not from
                // the system locale.
                RequestBody vLangCodeR = RequestBody.create(MediaType.parse("multipart/form-data"), LocaleHelper.getLanguage(getApplicationContext()));
                String deviceName = DeviceName.getDeviceName();
                String vVCode = Helper.getVersionNumber(activity);
                // ANDROID_ID is sent as the device token part alongside device name and version
                // number.
                String deviceId = Settings.Secure.getString(getContentResolver(),
                        Settings.Secure.ANDROID_ID);
                RequestBody deviceNameR = RequestBody.create(MediaType.parse("multipart/form-data"), deviceName);
                RequestBody versionCodeR = RequestBody.create(MediaType.parse("multipart/form-data"), vVCode);
                RequestBody deviceTokenR = RequestBody.create(MediaType.parse("multipart/form-data"), deviceId);
                RequestBody vAccountTypeR = RequestBody.create(MediaType.parse("multipart/form-data"), "user");

                // Request code 102 routes the reply to the SocialLoginResponse branch of
                // getApiResponse.
                ApiRequest apiRequest = new ApiRequest(activity, ApiInitialize.initializes().socialLoginMultipart(LocaleHelper.getLanguage(getApplicationContext()), Helper.versionAppName(getApplicationContext()), "Android", "user", Imagebody, socialTypeR, facebookIdR, emailR, usernameR, sameusernameR, mobileR, countryCodeR, countryR, latitudeR, longitudeR, eDeviceTypeR, genderR, dateOfBirthR, vPushTokenR, googleIDR, referalCodeR, deviceNameR, versionCodeR, deviceTokenR, imageUrlR, vAccountTypeR, vLangCodeR), 102, true, activity);
            } else {
                Snackbar.showSnackBar(activity, lContinue, true, getString(R.string.network_error));
            }
        }

    }

    /**
     * Builds the same multipart social-login request as saveDataToServer but without the isValid
     * check, takes username for the second name slot, and applies location after the other parts
     * are built.
     */
    public void resendSave() {

        if (NetworkUtils.isNetworkAvailable(activity)) {


            final SocialLoginRequest socialLoginRequest = new Gson().fromJson(registration, SocialLoginRequest.class);
            socialLoginRequest.eDeviceType = "Android";
            socialLoginRequest.vPushToken = push_TOKEN;
            MultipartBody.Part Imagebody = null;

            File file = new File(socialLoginRequest.coverImagePath);
            if (TextUtils.isEmpty(file.getPath())) {
                RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpeg"), "");
                Imagebody = MultipartBody.Part.createFormData("profile_image", "", requestFile);
            } else {
                RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpeg"), file);
                Imagebody = MultipartBody.Part.createFormData("profile_image", file.getName(), requestFile);
            }

            RequestBody socialTypeR = RequestBody.create(MediaType.parse("multipart/form-data"), socialLoginRequest.socialType);
            RequestBody facebookIdR = RequestBody.create(MediaType.parse("multipart/form-data"), socialLoginRequest.facebookId);
            RequestBody emailR = RequestBody.create(MediaType.parse("multipart/form-data"), socialLoginRequest.email);
            RequestBody usernameR = RequestBody.create(MediaType.parse("multipart/form-data"), socialLoginRequest.name);
            RequestBody sameusernameR = RequestBody.create(MediaType.parse("multipart/form-data"), socialLoginRequest.username);
            RequestBody mobileR = RequestBody.create(MediaType.parse("multipart/form-data"), socialLoginRequest.mobile);
            RequestBody countryCodeR = RequestBody.create(MediaType.parse("multipart/form-data"), socialLoginRequest.countryCode);
            RequestBody countryR = RequestBody.create(MediaType.parse("multipart/form-data"), socialLoginRequest.country);
            RequestBody eDeviceTypeR = RequestBody.create(MediaType.parse("multipart/form-data"), socialLoginRequest.eDeviceType);
            RequestBody genderR = RequestBody.create(MediaType.parse("multipart/form-data"), socialLoginRequest.gender);
            RequestBody dateOfBirthR = RequestBody.create(MediaType.parse("multipart/form-data"), socialLoginRequest.date_of_birth);
            RequestBody vPushTokenR = RequestBody.create(MediaType.parse("multipart/form-data"), socialLoginRequest.vPushToken);
            RequestBody googleIDR = RequestBody.create(MediaType.parse("multipart/form-data"), socialLoginRequest.google_id);
            RequestBody referalCodeR = RequestBody.create(MediaType.parse("multipart/form-data"), socialLoginRequest.userReferralCode);
            RequestBody imageUrlR = RequestBody.create(MediaType.parse("multipart/form-data"), socialLoginRequest.imageUrl);
            if (String.valueOf(Resources.getSystem().getConfiguration().locale.getLanguage()).equalsIgnoreCase("en") || String.valueOf(Resources.getSystem().getConfiguration().locale.getLanguage()).equalsIgnoreCase("ar") || String.valueOf(Resources.getSystem().getConfiguration().locale.getLanguage()).equalsIgnoreCase("fr") || String.valueOf(Resources.getSystem().getConfiguration().locale.getLanguage()).equalsIgnoreCase("es")) {

            } else {

            }
            if (currentLocationE != null) {
                socialLoginRequest.latitude = currentLocationE.getLatitude() + "";
                socialLoginRequest.longitude = currentLocationE.getLongitude() + "";
            }
            // Same fallback as in saveDataToServer: an empty latitude sets both coordinates to
            // "0".
            if (TextUtils.isEmpty(socialLoginRequest.latitude)) {
                socialLoginRequest.latitude = "0";
                socialLoginRequest.longitude = "0";
            }
            RequestBody latitudeR = RequestBody.create(MediaType.parse("multipart/form-data"), socialLoginRequest.latitude);
            RequestBody longitudeR = RequestBody.create(MediaType.parse("multipart/form-data"), socialLoginRequest.longitude);

            RequestBody vLangCodeR = RequestBody.create(MediaType.parse("multipart/form-data"), LocaleHelper.getLanguage(getApplicationContext()));
            String deviceName = DeviceName.getDeviceName();
            String vVCode = Helper.getVersionNumber(activity);
            String deviceId = Settings.Secure.getString(getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            RequestBody deviceNameR = RequestBody.create(MediaType.parse("multipart/form-data"), deviceName);
            RequestBody versionCodeR = RequestBody.create(MediaType.parse("multipart/form-data"), vVCode);
            RequestBody deviceTokenR = RequestBody.create(MediaType.parse("multipart/form-data"), deviceId);
            RequestBody vAccountTypeR = RequestBody.create(MediaType.parse("multipart/form-data"), "user");

            // Shares request code 102, so its reply is handled exactly like saveDataToServer's.
            ApiRequest apiRequest = new ApiRequest(activity, ApiInitialize.initializes().socialLoginMultipart(LocaleHelper.getLanguage(getApplicationContext()), Helper.versionAppName(getApplicationContext()), "Android", "user", Imagebody, socialTypeR, facebookIdR, emailR, usernameR, sameusernameR, mobileR, countryCodeR, countryR, latitudeR, longitudeR, eDeviceTypeR, genderR, dateOfBirthR, vPushTokenR, googleIDR, referalCodeR, deviceNameR, versionCodeR, deviceTokenR, imageUrlR, vAccountTypeR, vLangCodeR), 102, true, activity);
        } else {
            Snackbar.showSnackBar(activity, lContinue, true, getString(R.string.network_error));
        }

    }

    /**
     * Starts Firebase phone verification with a 60-second timeout; results arrive only through
     * mCallbacks. The parameter shadows the field of the same name.
     */
    public void SendOTPFirebase(String mobileNumber) {
        PhoneAuthOptions options =
                PhoneAuthOptions.newBuilder(mAuth)
                        .setPhoneNumber(mobileNumber)
                        .setTimeout(60L, TimeUnit.SECONDS)
                        .setActivity(this)
                        .setCallbacks(mCallbacks)
                        .build();
        PhoneAuthProvider.verifyPhoneNumber(options);
    }

    /**
     * Combines the stored verification id with the typed code; any exception while building the
     * credential or starting sign-in shows the mismatch snackbar and re-enables Continue.
     */
    private void verifyPhoneNumberWithCode(String verificationId, String code) {
        try {
            PhoneAuthCredential credential = PhoneAuthProvider.getCredential(verificationId, code);
            signInWithPhoneAuthCredential(credential);

        } catch (Exception e) {
            e.printStackTrace();
            Log.v("firebase", e.getMessage());
            Snackbar.showSnackBar(activity, lContinue, true, getString(R.string.otp_mitch));
            lContinue.setEnabled(true);
        }
    }

    /**
     * Same options as SendOTPFirebase plus the resend token; the same callbacks run, so onCodeSent
     * overwrites the id and token and restarts the countdown.
     */
    private void resendVerificationCode(String phoneNumber,
                                        PhoneAuthProvider.ForceResendingToken token) {
        PhoneAuthOptions options =
                PhoneAuthOptions.newBuilder(mAuth)
                        .setPhoneNumber(phoneNumber)
                        .setTimeout(60L, TimeUnit.SECONDS)
                        .setActivity(this)
                        .setCallbacks(mCallbacks)
                        .setForceResendingToken(token) // ForceResendingToken from callbacks
                        .build();
        PhoneAuthProvider.verifyPhoneNumber(options);
    }

    /**
     * The listener is tied to this activity, so it is dropped when the activity stops. Continue is
     * re-enabled in both outcomes.
     */
    private void signInWithPhoneAuthCredential(final PhoneAuthCredential credential) {
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(Task<AuthResult> task) {
                        lContinue.setEnabled(true);
                        if (task.isSuccessful()) {
                            // Stops the countdown so the Resend link does not reappear after a
                            // successful sign-in.
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                            }
                            Log.d("fireBase", "signInWithCredential:success");
                            task.getResult().getUser();

                            // Empty typOfLogin means a successful sign-in leaves the user on this
                            // screen.
                            if (!TextUtils.isEmpty(typOfLogin)) {
                                if (typOfLogin.equalsIgnoreCase("socialLogin")) {
                                    saveDataToServer();
                                } else if (otp_view.getOTP().toString().trim().length() == 0) {
                                    otp_view.setOTP(credential.getSmsCode());

                                    try {
                                        Intent intent = new Intent(activity, SetYourPasswordActivity.class);
                                        intent.putExtra("registration", registration);
                                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                        startActivity(intent);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    Intent intent = new Intent(activity, SetYourPasswordActivity.class);
                                    intent.putExtra("registration", registration);
                                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                    startActivity(intent);
                                }
                            }
                        } else {
                            // Sign in failed, display a message and update the UI
                            Log.w("fireBase", "signInWithCredential:failure", task.getException());
                            // Invalid-code failures show a toast; other failures show a snackbar.
                            if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {
                                // The verification code entered was invalid

                                Log.v("fireBase", task.getException().getMessage());
                                Toast.makeText(activity, task.getException().getMessage(), Toast.LENGTH_SHORT).show();
                            } else if (task.getException() != null) {
                                Snackbar.showSnackBar(activity, lContinue, true, task.getException().getMessage());
                            }
                        }
                    }
                });
    }

    private void callback_verificvation() {

        // Built once in onCreate and reused for both the first request and every resend.
        mCallbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
            @Override
            public void onVerificationCompleted(PhoneAuthCredential credential) {
                // This callback will be invoked in two situations:
                // 1 - Instant verification. In some cases the phone number can be instantly
                //     verified without needing to send or enter a verification code.
                // 2 - Auto-retrieval. On some devices Google Play services can automatically
                //     detect the incoming verification SMS and perform verification without
                //     user action.
                String code = credential.getSmsCode();

                // Automatic verification signs in at once without a Continue tap, then clears the
                // dialog left by a resend.
                signInWithPhoneAuthCredential(credential);
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                // getSmsCode is null for instant verification, so the box is filled only when an
                // SMS code was actually read.
                if (code != null) otp_view.setOTP(code);
            }

            @Override
            public void onVerificationFailed(FirebaseException e) {
                // This callback is invoked in an invalid request for verification is made,
                // for instance if the the phone number format is not valid.
                String message = e.getMessage();
                // The error is shown only when the dialog field is set; onCreate assigns it before
                // the first request, so the message appears.
                if (customProgressDialog != null) {
                    Log.v("firebase", e.getMessage());
                    Snackbar.showSnackBar(activity, lContinue, true, e.getMessage());
                    customProgressDialog.dismiss();
                }
            }

            @Override
            public void onCodeSent(String verificationId,
                                   PhoneAuthProvider.ForceResendingToken token) {
                // The SMS verification code has been sent to the provided phone number, we
                // now need to ask the user to enter the code and then construct a credential
                // by combining the code with a verification ID.

                // Save verification ID and resending token so we can use them later
                mVerificationId = verificationId;
                // Both values are kept for later: the id for verifyPhoneNumberWithCode and the
                // token for resendVerificationCode.
                mResendToken = token;
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                // Each code sent restarts the 30-second wait before Resend becomes available.
                showButtonCounter();
            }
        };
    }

    /**
     * Sends the sync call with the current user's bearer token and a GPSTracker position, using
     * request code 106; on success getApiResponse stores the sync data and moves to
     * ExtraCashActivity.
     */
    public void syncDataAPI() {

        if (NetworkUtils.isNetworkAvailable(activity)) {
            ApiRequest apiRequest = new ApiRequest(activity, ApiInitialize.initializes().SyncAPi("Bearer " + AppConstant.CURRENT_USER.vAuthToken, new GPSTracker(context).getLatitude() + "", new GPSTracker(context).getLongitude() + "", LocaleHelper.getLanguage(getApplicationContext()), Helper.versionAppName(getApplicationContext()), "Android", "user"), 106, true, activity);


        } else {
            Snackbar.showSnackBar(activity, lContinue, true, getString(R.string.network_error));
        }
    }

    @Override
    public void getApiResponse(ApiResponseManager<?> responseManager) {
        // Branches on the request code given to ApiRequest: 105 for the OTP request, 102 for
        // social login, 106 for sync.
        if (responseManager.getType() == 105) {
            SendOtpResponse response = (SendOtpResponse) responseManager.getResponse();
            if (response.status == 200) {
                Snackbar.showSnackBar(activity, lContinue, false, getString(R.string.hint_otp_message));

            } else {
                UtilKt.ShowToast(response.message.error, activity);
            }
        } else if (responseManager.getType() == 102) {
            SocialLoginResponse response = (SocialLoginResponse) responseManager.getResponse();
            if (response.status == 200) {
                // The stored user gets coordinates from a fresh GPSTracker reading, not from the
                // values sent in the request.
                response.registrationData.currentLatitude = new GPSTracker(activity).getLatitude() + "";
                response.registrationData.currentLongitude = new GPSTracker(activity).getLongitude() + "";
                // Stores user details, then the token, then the login flag, and reloads the
                // details before opening HomeActivity.
                sessionManager.storeUserDetails(response.registrationData);
                sessionManager.put(getString(R.string.token), response.registrationData.token);
                sessionManager.isLogin(true);

                sessionManager.getUserDetails(true);
                Intent intent = new Intent(activity, HomeActivity.class);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                startActivity(intent);
                // finishAffinity clears this task's activities so Back cannot return to
                // verification.
                finishAffinity();
            } else {
                UtilKt.ShowToast(response.message.error, activity);
            }
            // Continue is re-enabled whether the login succeeded or failed.
            lContinue.setEnabled(true);
        } else if (responseManager.getType() == 106) {
            SyncAPiResponse response = (SyncAPiResponse) responseManager.getResponse();
            if (response.status == 200) {
                sessionManager.storeSyncDetails(response);
                // Records ExtraCashActivity as the current form step before opening it.
                Prefs.setValue(activity, AppConstant.TransporterFormStep, "ExtraCashActivity");
                Intent intent = new Intent(activity, ExtraCashActivity.class);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                startActivity(intent);
                finishAffinity();
            } else {
                UtilKt.ShowToast(response.message.error, activity);
            }
        }

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with LocaleHelper so resources load in the app's chosen language.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    /**
     * Shows the counter, hides Resend and runs a 30000 ms countdown that ticks every 1000 ms.
     */
    public void showButtonCounter() {
        txtResend.setVisibility(View.GONE);
        txtCounter.setVisibility(View.VISIBLE);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(30000, 1000) {

            public void onTick(long millisUntilFinished) {
                // Shows whole seconds left: 25000 ms gives "00:25", and 9000 ms gives "00:9" since
                // the number is not zero-padded.
                txtCounter.setText("00:" + millisUntilFinished / 1000);
            }

            // When the wait ends the counter is cleared and hidden and Resend is shown.
            public void onFinish() {
                txtCounter.setText("");
                txtCounter.setVisibility(View.GONE);
                txtResend.setVisibility(View.VISIBLE);
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so no tick touches views after destruction; errors from ending
        // location updates are ignored.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        try {
            easyWayLocation.endUpdates();
        } catch (Exception e) {

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Location updates stop while the activity is not in the foreground; any exception is
            // ignored.
            easyWayLocation.endUpdates();
        } catch (Exception e) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables Continue on each return to the screen, for example after
        // SetYourPasswordActivity has been opened.
        lContinue.setEnabled(true);
        try {
            easyWayLocation.startLocation();
        } catch (Exception e) {
        }
    }

    @Override
    public void locationOn() {

    }

    @Override
    public void currentLocation(Location location) {
        // Keeps the latest fix; the login builders read currentLocationE when a request is made.
        latiE = location.getLatitude();
        longiE = location.getLongitude();
        currentLocationE = location;

    }

    @Override
    public void locationCancelled() {

    }
}
