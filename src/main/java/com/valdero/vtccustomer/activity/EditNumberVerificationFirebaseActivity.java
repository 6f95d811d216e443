package com.valdero.vtccustomer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.common.MyCustomProgressDialog;
import com.valdero.vtccustomer.common.UtilKt;
import com.valdero.vtccustomer.model.EditProfile.EditProfileRequest;
import com.valdero.vtccustomer.model.Registration.RegistrationResponse;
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

import java.util.concurrent.TimeUnit;

/**
 * Confirms a new mobile number through a Firebase SMS code, then sends it to the server as request
 * type 109. On success it stores the returned user and goes back.
 */
public class EditNumberVerificationFirebaseActivity extends BaseActivity implements ApiResponseInterface {


    public Context context;
    public EditNumberVerificationFirebaseActivity activity;
    public MyCustomProgressDialog customProgressDialog;
    public String registration;
    public TextView txtMobile, txtResend;
    public String push_TOKEN = "";
    public String mobileNumber;
    public String countryCode;

    //todo views...
    private LinearLayout lContinue, lImgBack, lResend;
    private OtpTextView otp_view;
    Intent intentGet;

    private String mVerificationId;
    private boolean instantVerified;
    private PhoneAuthProvider.ForceResendingToken mResendToken;
    private PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallbacks;
    private FirebaseAuth mAuth;
    // TODO: firebase OTP....
    public TextView txtCounter;
    CountDownTimer countDownTimer;
    //todo: finding gps...
    GPSTracker mGps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The result of Helper.isRTL() is discarded; on API 26 and above the decor view is forced
        // left-to-right either way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // layout is always left-to-right, whatever the locale direction
            View decorView = getWindow().getDecorView();
            Helper.isRTL();
            decorView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        // requestWindowFeature must run before setContentView, or the window feature cannot be
        // applied.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_edit_number_verification_firebase_material);
        this.activity = this;
        this.context = this;
        intentGet = getIntent();

        // TODO: initialize LinearLayout......
        lImgBack = (LinearLayout) findViewById(R.id.lImgBack);
        lContinue = (LinearLayout) findViewById(R.id.lContinue);
        lResend = (LinearLayout) findViewById(R.id.lResend);
        txtResend = (TextView) findViewById(R.id.txtResend);
        txtMobile = (TextView) findViewById(R.id.txtMobile);

        // TODO: otp view...
        otp_view = (OtpTextView) findViewById(R.id.otp_view);

        // TODO: firebase OTP....
        txtCounter = (TextView) findViewById(R.id.txtCounter);
        // TODO: initialize progress dialog...
        customProgressDialog = new MyCustomProgressDialog(activity);

        //todo: finding gps...
        mGps = new GPSTracker(activity);

        txtResend.setVisibility(View.GONE);
        txtCounter.setVisibility(View.VISIBLE);

        // The token arrives asynchronously; if the task fails, push_TOKEN keeps its initial empty
        // value.
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(Task<InstanceIdResult> task) {
                        if (!task.isSuccessful()) {
                            return;
                        }
                        // Get new Instance ID token
                        push_TOKEN = task.getResult().getToken();
                        Log.v("push_token", push_TOKEN);
                    }
                });

        // TODO: back  image....
        lImgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Helper.hideKeyboard(activity);
                onBackPressed();
            }
        });
        //todo get from previous activity data...
        mobileNumber = intentGet.getStringExtra("mobileNumber");
        countryCode = intentGet.getStringExtra("countryCode");
        // mCallbacks must exist before SendOTPFirebase below, because verifyPhoneNumber receives
        // the callbacks object at call time.
        callback_verificvation();
        // mAuth must be set before any code can be checked in signInWithPhoneAuthCredential.
        mAuth = FirebaseAuth.getInstance();
        txtMobile.setText(mobileNumber);

        //todo calling for firebase OTP send ...
        SendOTPFirebase(mobileNumber);

        // TODO: continue....
        lContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Helper.hideKeyboard(activity);
                String otp = otp_view.getOTP().toString();
                if (TextUtils.isEmpty(otp)) {
                    Snackbar.showSnackBar(activity, otp_view, true, getString(R.string.str_can_not_empty));
                } else {
                    // mVerificationId is set only in onCodeSent. Until then, whatever
                    // getCredential throws is caught in verifyPhoneNumberWithCode and shown as the
                    // mismatch message.
                    verifyPhoneNumberWithCode(mVerificationId, otp);
                }
            }
        });

        // TODO: resend button to firebase otp...
        txtResend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Helper.hideKeyboard(activity);
                otp_view.setOTP("");
                // Each resend creates a new dialog; the callbacks dismiss whichever dialog this
                // field holds when they fire.
                customProgressDialog = new MyCustomProgressDialog(activity);
                customProgressDialog.setCancelable(false);
                customProgressDialog.show();
                // txtResend only becomes visible when the timer started in onCodeSent finishes, so
                // mResendToken has been set by then.
                resendVerificationCode(mobileNumber, mResendToken);
            }
        });
    }

    /**
     * A blank or whitespace-only OTP is rejected.
     */
    public boolean isValid() {
        if (TextUtils.isEmpty(otp_view.getOTP().toString().trim())) {
            Snackbar.showSnackBar(activity, otp_view, true, getString(R.string.otp_error));
            return false;
        }
        return true;
    }

    // TODO: update mobile number on server after firebase OTP....
    public void updateDataToServerMobile() {

        // The OTP field is checked again here, unless the number was verified without a code.
        if (instantVerified || isValid()) {
            if (NetworkUtils.isNetworkAvailable(activity)) {
                EditProfileRequest editProfileRequest = new EditProfileRequest();
                editProfileRequest.countryCode = countryCode;
                editProfileRequest.mobile = mobileNumber;
                // 109 must match the type checked in getApiResponse. Coordinates are sent as
                // strings from two separate GPSTracker instances.
                new ApiRequest<RegistrationResponse>(activity, ApiInitialize.initializes().editProfileMobileNumber(
                        "Bearer " + AppConstant.CURRENT_USER.vAuthToken, "" + new GPSTracker(context).getLatitude(), "" + new GPSTracker(context).getLongitude(),
                        LocaleHelper.getLanguage(getApplicationContext()), Helper.versionAppName(getApplicationContext()),
                        "Android", "user", editProfileRequest.countryCode, editProfileRequest.mobile), 109, true, activity);
            } else {
                Snackbar.showSnackBar(activity, otp_view, true, getString(R.string.network_error));
            }
        }
    }


    //todo: sending otp using firebase....
    public void SendOTPFirebase(String phonenumber) {
        // 60 s is the auto-retrieval timeout passed to Firebase. The 30 s counter lets resend
        // appear before that window closes. The number is sent as received in the intent;
        // countryCode is not added here.
        PhoneAuthProvider.getInstance().verifyPhoneNumber(phonenumber, 60, java.util.concurrent.TimeUnit.SECONDS, activity, mCallbacks);
    }

    private void verifyPhoneNumberWithCode(String verificationId, String code) {
        PhoneAuthCredential credential;
        try {
            credential = PhoneAuthProvider.getCredential(verificationId, code);
            signInWithPhoneAuthCredential(credential);
        } catch (Exception e) {
            e.printStackTrace();
            Snackbar.showSnackBar(activity, lContinue, true, getString(R.string.otp_mitch));
        }
    }

    private void resendVerificationCode(String phoneNumber, PhoneAuthProvider.ForceResendingToken resendToken) {
        // Passing resendToken makes Firebase send a fresh SMS for the same number; the results
        // arrive on the same mCallbacks.
        PhoneAuthProvider.getInstance().verifyPhoneNumber(phoneNumber, 60, java.util.concurrent.TimeUnit.SECONDS, this, mCallbacks, resendToken);
    }

    private void signInWithPhoneAuthCredential(PhoneAuthCredential credential) {
        // The listener is bound to this activity, so it is dropped if the activity stops before
        // sign-in completes.
        mAuth.signInWithCredential(credential).addOnCompleteListener(this,
                new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(Task<AuthResult> task) {
                        if (task.isSuccessful()) {

                            // Stop the counter so the resend button does not appear after a
                            // successful sign-in.
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                            }

                            // todo sign in success...
                            Log.d("fireBase", "signInWithCredential:success");

                            task.getResult().getUser();

                            //calling api to update mobile number...
                            updateDataToServerMobile();

                        } else {
                            // todo sign in failed, display a message
                            Log.w("fireBase", "signInWithCredential:failure", task.getException());

                            // Invalid-code failures show a toast; other failures show a snackbar.
                            if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {
                                // The verification code entered was invalid
                                Toast.makeText(activity, task.getException().getMessage(), Toast.LENGTH_SHORT).show();
                            } else if (task.getException() != null) {
                                Snackbar.showSnackBar(activity, lContinue, true, task.getException().getMessage());
                            }
                        }
                    }
                });
    }

    private void callback_verificvation() {
        mCallbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

            // Auto-retrieval only fills the OTP view; sign-in still waits for the user to tap
            // continue. When no SMS code is available, sign-in starts with the credential directly.
            @Override
            public void onVerificationCompleted(PhoneAuthCredential credential) {
                // This callback will be invoked in two situations:
                // 1 Instant verification. In some cases the phone number can be instantly
                //     verified without needing to send or enter a verification code.
                // 2 Auto-retrieval. On some devices Google Play services can automatically
                //     detect the incoming verification SMS and perform verificaiton without
                //     user action.
                String otp = credential.getSmsCode();
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                if (otp != null)
                    otp_view.setOTP(otp);
                else {
                    instantVerified = true;
                    signInWithPhoneAuthCredential(credential);
                }
            }

            @Override
            public void onVerificationFailed(FirebaseException e) {
                // todo This callback is invoked in an invalid request for verification is made,
                // todo for instance if the the phone number format is not valid.

                // TODO: dismiss progress dialog...
                if (customProgressDialog != null) {
                    // The error is shown only while a dialog reference exists, and it is anchored
                    // to the continue button.
                    Snackbar.showSnackBar(activity, lContinue, true, e.getMessage());
                    customProgressDialog.dismiss();
                }
            }

            @Override
            public void onCodeSent(String verificationId,
                                   PhoneAuthProvider.ForceResendingToken token) {
                // todo the SMS verification code has been sent to the provided phone number, we
                // todo now need to ask the user to enter the code and then construct a credential
                // todo by combining the code with a verification ID.

                // todo save verification ID and resending token so we can use them later
                mVerificationId = verificationId;
                // Kept for resendVerificationCode; a later onCodeSent replaces both values.
                mResendToken = token;

                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                // The counter restarts on every code sent, including resends.
                showButtonCounter();
            }
        };
    }

    @Override
    public void getApiResponse(ApiResponseManager<?> response) {
        // Only the mobile-update response (type 109) is handled.
        if (response.getType() == 109) {
            //todo check response...
            RegistrationResponse registrationResponse = (RegistrationResponse) response.getResponse();
            if (registrationResponse.status == 200) {

                // The stored user gets this device's current position, not any location the server
                // returned.
                registrationResponse.registrationData.currentLatitude = "" + new GPSTracker(activity).getLatitude();
                registrationResponse.registrationData.currentLongitude = "" + new GPSTracker(activity).getLongitude();
                sessionManager.storeUserDetails(registrationResponse.registrationData);
                // The auth token is also saved separately under the R.string.token key, after
                // storeUserDetails has run.
                registrationResponse.registrationData.token = registrationResponse.registrationData.vAuthToken;
                sessionManager.put(getString(R.string.token), registrationResponse.registrationData.token);
                sessionManager.isLogin(true);
                sessionManager.getUserDetails(true);

                // Later requests read vAuthToken from CURRENT_USER, so it is replaced before
                // leaving.
                AppConstant.CURRENT_USER = registrationResponse.registrationData;
                onBackPressed();

            } else {
                UtilKt.ShowToast(registrationResponse.message.error, activity);
            }
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the context so the saved app language applies to this screen's resources.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    // TODO: otp timer...
    public void showButtonCounter() {
        txtResend.setVisibility(View.GONE);
        txtCounter.setVisibility(View.VISIBLE);

        // Cancel any running timer so two timers never write to the same views.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        // 30 s in 1 s ticks; seconds are not zero-padded. For example, 29400 ms shows "00:29" and
        // 5000 ms shows "00:5".
        countDownTimer = new CountDownTimer(30000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                txtCounter.setText("00:" + millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                // TODO: hide countdown timer and show resend button...

                txtCounter.setText("");
                txtCounter.setVisibility(View.GONE);
                txtResend.setVisibility(View.VISIBLE);
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Prevents onTick or onFinish from touching views after the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
