/*
 * Collects sign-up details (name, email, mobile with country code, date of birth, gender, optional
 * referral code, profile photo and policy consent) and passes them to a phone verification screen.
 * Pressing Continue runs isValid, then a server check of email and mobile as request type 104.
 * When that check returns status 200, the form is checked again and withSocialLoginFirebase or
 * withPasswordRegisterFirebase serialises the fields with Gson and starts
 * VerificationFirebaseActivity. getApiResponse is the one callback for request types 104, 105
 * (send OTP, which leads to VerificationActivity) and 106 (sync data, whose content links feed
 * imgGlow). A non-empty gmailLogin extra selects the social flow and prefills the form, while
 * fields such as genderS, isCheckedPolicy, coverImagePath and imagePathURL carry form state
 * between the click handlers, the image results and the request builders.
 */
package com.valdero.vtccustomer.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.github.dhaval2404.imagepicker.ImagePicker;
import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;
import com.github.florent37.singledateandtimepicker.dialog.SingleDateAndTimePickerDialog;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.gson.Gson;
import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.activity.WebView.WebViewActivity;
import com.valdero.vtccustomer.common.UtilKt;
import com.valdero.vtccustomer.model.Registration.RegistrationRequest;
import com.valdero.vtccustomer.model.SocialLogin.SocialLoginRequest;
import com.valdero.vtccustomer.model.SyncAPi.SyncAPiResponse;
import com.valdero.vtccustomer.model.VerifyEmailMobile.VerifyEmailMobileRequest;
import com.valdero.vtccustomer.model.VerifyEmailMobile.VerifyEmailMobileResponse;
import com.valdero.vtccustomer.model.sendOtp.SendOtpRequest;
import com.valdero.vtccustomer.model.sendOtp.SendOtpResponse;
import com.valdero.vtccustomer.restapi.ApiInitialize;
import com.valdero.vtccustomer.restapi.ApiRequest;
import com.valdero.vtccustomer.restapi.ApiResponseInterface;
import com.valdero.vtccustomer.restapi.ApiResponseManager;
import com.valdero.vtccustomer.utility.AppConstant;
import com.valdero.vtccustomer.utility.Helper;
import com.valdero.vtccustomer.utility.LocaleHelper;
import com.valdero.vtccustomer.utility.NetworkUtils;
import com.valdero.vtccustomer.utility.Snackbar;
import com.hbb20.CountryCodePicker;
import com.squareup.picasso.Picasso;
import com.theartofdev.edmodo.cropper.CropImage;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Implements ApiResponseInterface so that each ApiRequest started with this activity as its
 * listener reports back through getApiResponse, where responses are told apart by the integer type
 * given when the request was built.
 */
public class CreateNewAccountActivity extends BaseActivity implements ApiResponseInterface {

    /**
     * Self reference used as Context and listener inside anonymous classes, where a bare this
     * would mean the anonymous object instead.
     */
    public CreateNewAccountActivity activity;

    public EditText edtName, edtEmail, edtMobile, edtReferralCode;
    public ImageView imgCheck, imgMale, imgFemale, profile_image, imgBack;
    public ImageView imgGlow;
    public LinearLayout lContinue;
    public LinearLayout lMale, lFemale, linearLayout2;
    public TextView txtAddPhoto, txtDateOfBirth;
    public TextView txtCondition;
    public String mContact;
    Intent intentGet;
    public CountryCodePicker country_code;
    public Context context;
    /**
     * Reset on each opening of the date picker to today minus 19 years; that instant is both the
     * picker's default date and its latest selectable date.
     */
    public Calendar myCalendarDateOfBirth;
    /**
     * gmailLogin holds SocialLoginRequest JSON when sign-up comes from a social account; when it
     * is null or empty, the plain registration path is taken. push_TOKEN is filled asynchronously
     * from Firebase Instance ID and stays null until that task succeeds.
     */
    String gmailLogin, socialType, without, push_TOKEN;
    /**
     * Starts as an empty response object and is replaced in getApiResponse only when the sync call
     * (type 106) returns status 200.
     */
    SyncAPiResponse syncAPiResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            View decorView = getWindow().getDecorView();
            Helper.isRTL();
            // Layout is always left-to-right, whatever the language
            decorView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        Helper.setStatusBarColor(this);
        setContentView(R.layout.activity_create_new_account_material);
        activity = this;
        context = this;
        intentGet = getIntent();
        imgBack = findViewById(R.id.imgBack);
        imgGlow = findViewById(R.id.imgGlow);
        lContinue = findViewById(R.id.lContinue);
        linearLayout2 = findViewById(R.id.linearLayout2);
        lMale = findViewById(R.id.lMale);
        lFemale = findViewById(R.id.lFemale);
        edtName = findViewById(R.id.edtName);
        edtEmail = findViewById(R.id.edtEmail);
        edtMobile = findViewById(R.id.edtMobile);
        txtAddPhoto = findViewById(R.id.txtAddPhoto);
        country_code = findViewById(R.id.country_code);
        imgCheck = findViewById(R.id.imgCheck);
        imgMale = findViewById(R.id.imgMale);
        imgFemale = findViewById(R.id.imgFemale);
        txtCondition = findViewById(R.id.txtCondition);
        profile_image = findViewById(R.id.profile_image);
        txtDateOfBirth = findViewById(R.id.txtDateOfBirth);
        edtReferralCode = findViewById(R.id.edtReferralCode);
        // A missing extra leaves the field null; the later TextUtils.isEmpty checks treat null and
        // empty alike, so both mean "not this flow".
        gmailLogin = intentGet.getStringExtra("gmailLogin");
        socialType = intentGet.getStringExtra("socialType");
        without = intentGet.getStringExtra("without");
        mAuth = FirebaseAuth.getInstance();
        myCalendarDateOfBirth = Calendar.getInstance();
        // The picker gives its default dialling code as a string, which is parsed to an int so the
        // default country can be set by phone code; Integer.parseInt throws if that string is not
        // numeric.
        country_code.setDefaultCountryUsingPhoneCode(Integer.parseInt(country_code.getDefaultCountryCode()));
        syncAPiResponse = new SyncAPiResponse();
        // Starts the type 106 request early; its result only lands in syncAPiResponse later,
        // through getApiResponse.
        syncDataAPI();
        imgGlow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens only the first content entry as a web page, with its own title; when the
                // list is empty the tap does nothing.
                if (syncAPiResponse.data.contentUrl.size() > 0) {
                    Intent intent = new Intent(activity, WebViewActivity.class);
                    intent.putExtra("postUrl", syncAPiResponse.data.contentUrl.get(0).url);
                    intent.putExtra("titleName", syncAPiResponse.data.contentUrl.get(0).title);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    startActivity(intent);
                }
            }
        });
        // Each focus listener first clears every field highlight through resetFormAll and then
        // highlights only the focused field, so at most one field carries the yellow background at
        // a time.
        edtName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    resetFormAll();
                    edtName.setBackground(getResources().getDrawable(R.drawable.edit_yellow));
                }
            }
        });
        edtEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    resetFormAll();
                    edtEmail.setBackground(getResources().getDrawable(R.drawable.edit_yellow));
                }
            }
        });
        // The mobile number is highlighted through linearLayout2 rather than through the EditText
        // itself, and resetFormAll clears that same container.
        edtMobile.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    resetFormAll();
                    linearLayout2.setBackground(getResources().getDrawable(R.drawable.edit_yellow));
                }
            }
        });
        edtReferralCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    resetFormAll();
                    edtReferralCode.setBackground(getResources().getDrawable(R.drawable.edit_yellow));
                }
            }
        });
        // The two gender rows act as a toggle: a tap changes anything only when the other value is
        // currently selected, so tapping the option already chosen leaves state and icons as they
        // are.
        lMale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (genderS.equalsIgnoreCase("Female")) {
                    genderS = "Male";
                    resetGender();
                    lMale.setBackground(getResources().getDrawable(R.drawable.edit_yellow));
                    imgMale.setImageResource(R.drawable.ic_radio_select_yellow);
                }
            }
        });
        lFemale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (genderS.equalsIgnoreCase("Male")) {
                    genderS = "Female";
                    resetGender();
                    lFemale.setBackground(getResources().getDrawable(R.drawable.edit_yellow));
                    imgFemale.setImageResource(R.drawable.ic_radio_select_yellow);
                }
            }
        });
        // Flips the consent flag and its icon together; isValid stops the flow while the flag is
        // false.
        imgCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCheckedPolicy == true) {
                    imgCheck.setImageResource(R.drawable.ic_check_box_empty);
                    isCheckedPolicy = false;
                } else {
                    imgCheck.setImageResource(R.drawable.ic_check_box_fill);
                    isCheckedPolicy = true;
                }
            }
        });
        // Fetches the push token used by withSocialLogin; if the task fails, push_TOKEN stays null
        // and that request carries a null token.
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
            @Override
            public void onComplete(Task<InstanceIdResult> task) {
                if (!task.isSuccessful()) {
                    return;
                }
                push_TOKEN = task.getResult().getToken();
            }
        });
        // Phone-auth callbacks handed to SendOTPFirebase. Completion and failure are only logged;
        // onCodeSent makes the same social-or-plain choice on gmailLogin as the type 104 response
        // handler, and each branch opens VerificationFirebaseActivity.
        mCallbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
            @Override
            public void onVerificationCompleted(PhoneAuthCredential phoneAuthCredential) {
                Log.d("fire", "onVerificationCompleted:" + phoneAuthCredential);
            }

            @Override
            public void onVerificationFailed(FirebaseException e) {
                Log.d("fire", "fail" + e.getMessage());
            }

            @Override
            public void onCodeSent(String verificationId, PhoneAuthProvider.ForceResendingToken token) {
                super.onCodeSent(verificationId, token);
                Log.d("fire", "onCodeSent:" + verificationId);
                if (!TextUtils.isEmpty(gmailLogin)) {
                    withSocialLoginFirebase();
                } else {
                    withPasswordRegisterFirebase();
                }
            }
        };
        // Must run after gmailLogin has been read above, since that value decides whether the
        // name, email and photo are prefilled.
        updateUI();
        txtDateOfBirth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetFormAll();
                txtDateOfBirth.setBackground(getResources().getDrawable(R.drawable.edit_yellow));
                // The text is disabled for the 500 ms delay so repeated taps cannot queue several
                // pickers; it is enabled again right after the dialog is displayed.
                txtDateOfBirth.setEnabled(false);
                txtDateOfBirth.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Helper.hideKeyboard(activity);
                        // Worked example: opened today, the picker defaults to the same calendar
                        // day 19 years ago and cannot go past it, so any date picked makes the
                        // user at least 19.
                        myCalendarDateOfBirth = Calendar.getInstance();
                        myCalendarDateOfBirth.add(Calendar.YEAR, -19);
                        Calendar maxDate = Calendar.getInstance();
                        new SingleDateAndTimePickerDialog.Builder(context)
                                .titleTextColor(Color.BLACK)
                                .bottomSheet()
                                .curved()
                                .displayMinutes(false)
                                .displayHours(false)
                                .displayDays(false)
                                .displayMonth(true)
                                .displayYears(true)
                                .displayDaysOfMonth(true)
                                .defaultDate(myCalendarDateOfBirth.getTime())
                                .maxDateRange(myCalendarDateOfBirth.getTime())
                                .displayListener(new SingleDateAndTimePickerDialog.DisplayListener() {
                                    @Override
                                    public void onDisplayed(SingleDateAndTimePicker picker) {
                                    }
                                })
                                .listener(new SingleDateAndTimePickerDialog.Listener() {
                                    @Override
                                    public void onDateSelected(Date date) {
                                        // The Date's toString text is handed to
                                        // Helper.getServerFormatDateOnly; whatever string comes
                                        // back is what isValid checks for emptiness and what the
                                        // request builders send as date_of_birth.
                                        String dateTo = date.toString().trim();
                                        txtDateOfBirth.setText(Helper.getServerFormatDateOnly(dateTo));
                                    }
                                }).display();
                        txtDateOfBirth.setEnabled(true);

                    }
                }, 500);
            }
        });
        txtAddPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txtAddPhoto.setEnabled(false);
                txtAddPhoto.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Launches the image picker with cropping, compression to about 500 KB and
                        // output no larger than 1080 by 1080; the result returns to
                        // onActivityResult under request code 5001.
                        ImagePicker.Companion.with(activity)
                                .crop()
                                .compress(500)
                                .maxResultSize(1080, 1080)
                                .start(5001);
                        txtAddPhoto.setEnabled(true);
                    }
                }, 500);
            }
        });
        profile_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                profile_image.setEnabled(false);
                profile_image.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Tapping the photo reuses the Add photo handler, so both paths share one
                        // picker setup, delay and request code.
                        txtAddPhoto.callOnClick();
                        profile_image.setEnabled(true);
                    }
                }, 500);
            }
        });
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled so that a second tap cannot run onBackPressed again, which would start
                // LoginMethodActivity a second time.
                imgBack.setEnabled(false);
                Helper.hideKeyboard(activity);
                onBackPressed();
            }
        });
        lContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lContinue.setEnabled(true);
                Helper.hideKeyboard(activity);
                // This is only the first step, the server check; the OTP and verification steps
                // continue from getApiResponse once type 104 answers.
                verifyEmailMobile();
            }
        });
        txtCondition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the fixed terms page in WebViewActivity with a fixed English title.
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("postUrl", "https://www.customer-portal.example/ws/user/content/term");
                intent.putExtra("titleName", "Terms of use");
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                startActivity(intent);
            }
        });
    }

    /**
     * Runs the local checks first and makes the request only when they pass and a network is
     * available; otherwise a snackbar explains the failure and no request is sent.
     */
    private void verifyEmailMobile() {
        if (isValid()) {
            if (NetworkUtils.isNetworkAvailable(activity)) {
                VerifyEmailMobileRequest verifyEmailMobileRequest = new VerifyEmailMobileRequest();
                // The mobile value is "+", the country code, then the typed number with its
                // leading zeros removed. Example: code 44 and input "07700 900123" give "+447700
                // 900123", and the space removal below turns it into "+447700900123".
                verifyEmailMobileRequest.vMobile = "+" + country_code.getSelectedCountryCode().toString() + edtMobile.getText().toString().replaceFirst("^0*", "").trim();
                verifyEmailMobileRequest.vEmail = edtEmail.getText().toString().trim();
                if (edtReferralCode.getText().toString().trim().length() == 0) {
                    verifyEmailMobileRequest.userReferralCode = "";
                } else {
                    verifyEmailMobileRequest.userReferralCode = edtReferralCode.getText().toString().trim();
                }
                // Spaces are stripped from inside the email too, not only at the ends, so the
                // server sees the same form the builders send later.
                verifyEmailMobileRequest.vEmail = verifyEmailMobileRequest.vEmail.replace(" ", "").trim();
                verifyEmailMobileRequest.vMobile = verifyEmailMobileRequest.vMobile.replace(" ", "").trim().replaceFirst("^0*", "").trim();
                // Continue stays disabled while the request runs; getApiResponse enables it again
                // at its end after handling any response type.
                lContinue.setEnabled(false);
                // Request type 104 sends language, app version, platform, role, email, mobile and
                // referral code; the activity is passed as the listener, so the reply arrives in
                // getApiResponse.
                new ApiRequest<VerifyEmailMobileResponse>(activity, ApiInitialize.initializes().VerifyEmailMobile(LocaleHelper.getLanguage(getApplicationContext()),
                        Helper.versionAppName(getApplicationContext()), "Android", "user", verifyEmailMobileRequest.vEmail.trim(), verifyEmailMobileRequest.vMobile.trim(), verifyEmailMobileRequest.userReferralCode), 104, true, activity);
            } else {
                Snackbar.showSnackBar(activity, lContinue, true, getString(R.string.network_error));
            }
        }
    }

    /**
     * Uses the same checks and number format as verifyEmailMobile but asks the server for an OTP
     * as type 105; getApiResponse turns a 200 reply into a VerificationActivity launch with the
     * OTP and user id.
     */
    private void sendOtp() {
        if (isValid()) {
            if (NetworkUtils.isNetworkAvailable(activity)) {
                SendOtpRequest sendOtpRequest = new SendOtpRequest();
                sendOtpRequest.mobile = "+" + country_code.getSelectedCountryCode().toString() + edtMobile.getText().toString().replaceFirst("^0*", "").trim();
                // Here the leading-zero pattern finds nothing to remove, since the value already
                // starts with "+".
                sendOtpRequest.mobile = sendOtpRequest.mobile.replaceFirst("^0*", "").trim();
                new ApiRequest<SendOtpResponse>(activity, ApiInitialize.initializes().sendOtp(LocaleHelper.getLanguage(getApplicationContext()),
                        Helper.versionAppName(getApplicationContext()), "Android", "user", sendOtpRequest.mobile), 105, true, activity);
            } else {
                Snackbar.showSnackBar(activity, lContinue, true, getString(R.string.network_error));
            }
        }
    }

    /**
     * Parses gmailLogin as a SocialLoginRequest and fills each field it supplies; a supplied name
     * or email is also disabled so it cannot be edited.
     */
    public void updateUI() {
        if (!TextUtils.isEmpty(gmailLogin)) {
            SocialLoginRequest socialLoginRequest = new Gson().fromJson(gmailLogin, SocialLoginRequest.class);
            if (socialLoginRequest.name != null) {
                edtName.setClickable(false);
                edtName.setEnabled(false);
                edtName.setText(socialLoginRequest.name);
            }
            if (socialLoginRequest.email != null) {
                edtEmail.setClickable(false);
                edtEmail.setEnabled(false);
                edtEmail.setText(socialLoginRequest.email);
            }
            if (socialLoginRequest.profile_image != null) {
                // The remote picture URL becomes imagePathURL, which every request builder sends
                // as imageUrl unless a cropped photo later clears it.
                imagePathURL = socialLoginRequest.profile_image;
                Log.v("imageUrl", imagePathURL);
                // Picasso shows a placeholder while loading and the same drawable if the URL
                // fails.
                Picasso.get().load(socialLoginRequest.profile_image).placeholder(R.drawable.ic_empty)
                        .error(R.drawable.ic_empty).into(profile_image);
            }
        } else if (!TextUtils.isEmpty(without)) {

        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, showing one snackbar anchored to
     * the offending view: name, email, date of birth, email format, mobile, consent, then spaces
     * in the email. Gender and referral code are not checked here.
     */
    public boolean isValid() {
        if (TextUtils.isEmpty(edtName.getText().toString().trim())) {
            Snackbar.showSnackBar(activity, edtName, true, getString(R.string.str_registration_user_name_error));
            return false;
        } else if (TextUtils.isEmpty(edtEmail.getText().toString().trim())) {
            Snackbar.showSnackBar(activity, edtEmail, true, getString(R.string.str_registration_email_error));
            return false;
        } else if (TextUtils.isEmpty(txtDateOfBirth.getText().toString().trim())) {
            Snackbar.showSnackBar(activity, txtDateOfBirth, true, getString(R.string.user_date_of_birth_error));
            return false;
        } else if (Helper.checkEmailValidation(this, edtEmail.getText().toString().trim())) {
            Snackbar.showSnackBar(activity, edtEmail, true, getString(R.string.validation_login_email));
            return false;
        } else if (TextUtils.isEmpty(edtMobile.getText().toString().trim())) {
            Snackbar.showSnackBar(activity, edtMobile, true, getString(R.string.str_registration_mobile_error));
            return false;
        } else if (!isCheckedPolicy) {
            Snackbar.showSnackBar(activity, imgCheck, true, getString(R.string.check_error));
            return false;
        } else if (edtEmail.getText().toString().contains(" ")) {
            Snackbar.showSnackBar(activity, edtEmail, true, getString(R.string.str_registration_validation_login_email));
            return false;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(activity, LoginMethodActivity.class);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        startActivity(intent);
        finishAffinity();
    }

    @Override
    public void getApiResponse(ApiResponseManager<?> res) {
        if (res.getType() == 105) {

            // On status 200, the OTP and user id are turned into strings by joining them to "", so
            // a null value becomes the text "null".
            SendOtpResponse sendOtpResponse = (SendOtpResponse) res.getResponse();
            if (sendOtpResponse.status == 200) {
                if (!TextUtils.isEmpty(gmailLogin)) {
                    withSocialLogin("" + sendOtpResponse.sendotpData.oTP, "" + sendOtpResponse.sendotpData.userId);
                } else {
                    withPasswordRegister("" + sendOtpResponse.sendotpData.oTP, "" + sendOtpResponse.sendotpData.userId);
                }
            } else {
                UtilKt.ShowToast(sendOtpResponse.message.error, activity);
            }
        } else if (res.getType() == 106) {

            // This local variable shadows the field; the field is replaced only on status 200, so
            // imgGlow keeps its previous data after a failed sync.
            SyncAPiResponse syncAPiResponse = (SyncAPiResponse) res.getResponse();
            if (syncAPiResponse.status == 200) {
                this.syncAPiResponse = syncAPiResponse;
            } else {
                UtilKt.ShowToast(syncAPiResponse.message.error, activity);
            }
        } else if (res.getType() == 104) {
            VerifyEmailMobileResponse verfyEmailMobileResponse = (VerifyEmailMobileResponse) res.getResponse();
            if (verfyEmailMobileResponse.status == 200) {
                // Re-runs isValid because a field changed or cleared while the request was pending
                // must still stop the flow with its snackbar.
                if (isValid()) {
                    if (NetworkUtils.isNetworkAvailable(activity)) {
                        SendOtpRequest sendOtpRequest = new SendOtpRequest();
                        sendOtpRequest.mobile = "+" + country_code.getSelectedCountryCode().toString() + edtMobile.getText().toString().replaceFirst("^0*", "").trim();
                        sendOtpRequest.mobile = sendOtpRequest.mobile.replaceFirst("^0*", "").trim();
                        // Same choice as onCodeSent: a non-empty gmailLogin means the social flow;
                        // otherwise plain registration.
                        if (!TextUtils.isEmpty(gmailLogin)) {
                            withSocialLoginFirebase();
                        } else {
                            withPasswordRegisterFirebase();
                        }
                    } else {
                        Snackbar.showSnackBar(activity, lContinue, true, getString(R.string.network_error));
                    }
                }
            } else {
                // On a non-200 status, the server's error text is shown and the flow stops,
                // leaving the form as it is for correction.
                Snackbar.showSnackBar(activity, lContinue, true, verfyEmailMobileResponse.message.error);
            }
        }
        // Runs for every response type, including the sync response, so Continue is usable again
        // whatever came back.
        lContinue.setEnabled(true);
    }

    /**
     * value is the OTP and value1 the user id from the type 105 response; both are passed to
     * VerificationActivity with the registration model serialised to JSON.
     */
    public void withPasswordRegister(String value, String value1) {
        RegistrationRequest registrationModel = new RegistrationRequest();
        registrationModel.name = edtName.getText().toString();
        registrationModel.email = edtEmail.getText().toString();
        registrationModel.email = registrationModel.email.replace(" ", "").trim();
        // The mobile is stored without its country code, which goes into countryCode separately;
        // the mobileNumber extra joins them, for example "+44" and "7700900123" give
        // "+447700900123".
        registrationModel.mobile = edtMobile.getText().toString().replaceFirst("^0*", "").trim();
        registrationModel.mobile = registrationModel.mobile.replace(" ", "").trim().replaceFirst("^0*", "").trim();
        registrationModel.countryCode = "+" + country_code.getSelectedCountryCode().toString();
        registrationModel.country = country_code.getSelectedCountryName();
        // Password and coordinates are sent as empty strings, not null, so the JSON keeps those
        // keys.
        registrationModel.password = "";
        registrationModel.latitude = "";
        registrationModel.longitude = "";
        registrationModel.eDeviceType = "Android";
        registrationModel.imageUrl = imagePathURL;
        // The plain registration flow takes its push token from AppConstant.fcmToken, not from
        // push_TOKEN, which the social flow uses.
        registrationModel.vPushToken = AppConstant.fcmToken;

        registrationModel.coverImagePath = coverImagePath;
        registrationModel.gender = genderS;
        registrationModel.date_of_birth = txtDateOfBirth.getText().toString().trim();
        if (edtReferralCode.getText().toString().trim().length() == 0) {
            registrationModel.userReferralCode = "";
        } else {
            registrationModel.userReferralCode = edtReferralCode.getText().toString().trim();
        }

        Intent intent = new Intent(activity, VerificationActivity.class);
        intent.putExtra("registration", new Gson().toJson(registrationModel));
        intent.putExtra("typOfLogin", "normalRegistration");
        intent.putExtra("otpNumber", "" + value);
        intent.putExtra("userId", "" + value1);
        intent.putExtra("mobileNumber", "" + registrationModel.countryCode + registrationModel.mobile);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        startActivity(intent);
    }

    /**
     * Starts from the original gmailLogin JSON, so fields the form does not touch keep their
     * social values, while the form values overwrite the rest.
     */
    public void withSocialLogin(String value, String value1) {
        SocialLoginRequest socialLoginRequest = new Gson().fromJson(gmailLogin, SocialLoginRequest.class);
        socialLoginRequest.name = edtName.getText().toString();
        socialLoginRequest.email = edtEmail.getText().toString();
        socialLoginRequest.email = socialLoginRequest.email.replace(" ", "").trim();
        // Unlike the plain registration model, mobile here already includes the "+" and country
        // code, and countryCode is also set separately.
        socialLoginRequest.mobile = "+" + country_code.getSelectedCountryCode().toString() + edtMobile.getText().toString().replaceFirst("^0*", "").trim();
        socialLoginRequest.mobile = socialLoginRequest.mobile.replace(" ", "").trim().replaceFirst("^0*", "").trim();
        socialLoginRequest.countryCode = "+" + country_code.getSelectedCountryCode().toString();
        socialLoginRequest.country = country_code.getSelectedCountryName();

        socialLoginRequest.coverImagePath = coverImagePath;
        socialLoginRequest.gender = genderS;
        socialLoginRequest.date_of_birth = txtDateOfBirth.getText().toString().trim();
        socialLoginRequest.imageUrl = imagePathURL;

        if (edtReferralCode.getText().toString().trim().length() == 0) {
            socialLoginRequest.userReferralCode = "";
        } else {
            socialLoginRequest.userReferralCode = edtReferralCode.getText().toString().trim();
        }

        // push_TOKEN can still be null here if the token task started in onCreate has not
        // succeeded.
        socialLoginRequest.vPushToken = push_TOKEN;

        Intent intent = new Intent(activity, VerificationActivity.class);
        intent.putExtra("registration", new Gson().toJson(socialLoginRequest));
        intent.putExtra("typOfLogin", "socialLogin");
        intent.putExtra("otpNumber", "" + value);
        intent.putExtra("userId", "" + value1);
        intent.putExtra("mobileNumber", "" + socialLoginRequest.mobile);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        startActivity(intent);
    }

    /**
     * Builds the same RegistrationRequest fields as withPasswordRegister but without an OTP or
     * user id, and opens VerificationFirebaseActivity instead of VerificationActivity.
     */
    public void withPasswordRegisterFirebase() {
        RegistrationRequest registrationModel = new RegistrationRequest();
        registrationModel.name = edtName.getText().toString();
        registrationModel.email = edtEmail.getText().toString();
        if (edtReferralCode.getText().toString().trim().length() == 0) {
            registrationModel.userReferralCode = "";
        } else {
            registrationModel.userReferralCode = edtReferralCode.getText().toString().trim();
        }
        registrationModel.email = registrationModel.email.replace(" ", "").trim();
        registrationModel.mobile = edtMobile.getText().toString().replaceFirst("^0*", "").trim();
        registrationModel.mobile = registrationModel.mobile.replace(" ", "").trim().replaceFirst("^0*", "").trim();
        registrationModel.countryCode = "+" + country_code.getSelectedCountryCode().toString();
        registrationModel.country = country_code.getSelectedCountryName();
        registrationModel.password = "";
        registrationModel.latitude = "";
        registrationModel.longitude = "";
        registrationModel.eDeviceType = "Android";
        registrationModel.coverImagePath = coverImagePath;
        registrationModel.gender = genderS;
        registrationModel.date_of_birth = txtDateOfBirth.getText().toString().trim();
        registrationModel.imageUrl = imagePathURL;
        registrationModel.vPushToken = AppConstant.fcmToken;

        Intent intent = new Intent(activity, VerificationFirebaseActivity.class);
        intent.putExtra("registration", new Gson().toJson(registrationModel));
        intent.putExtra("typOfLogin", "normalRegistration");
        // Full number for the verification screen, country code followed by the national number
        // without leading zeros.
        intent.putExtra("mobileNumber", "" + registrationModel.countryCode + registrationModel.mobile);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        startActivity(intent);
    }

    /**
     * Builds the social request from gmailLogin plus the form, then fetches a fresh push token and
     * launches VerificationFirebaseActivity only inside the completion callback, so the screen
     * opens after the token task ends, whether it succeeds or fails.
     */
    public void withSocialLoginFirebase() {
        SocialLoginRequest socialLoginRequest = new Gson().fromJson(gmailLogin, SocialLoginRequest.class);
        socialLoginRequest.name = edtName.getText().toString();
        socialLoginRequest.email = edtEmail.getText().toString();
        if (edtReferralCode.getText().toString().trim().length() == 0) {
            socialLoginRequest.userReferralCode = "";
        } else {
            socialLoginRequest.userReferralCode = edtReferralCode.getText().toString().trim();
        }
        socialLoginRequest.email = socialLoginRequest.email.replace(" ", "").trim();
        socialLoginRequest.mobile = "+" + country_code.getSelectedCountryCode().toString() + edtMobile.getText().toString().replaceFirst("^0*", "").trim();
        socialLoginRequest.mobile = socialLoginRequest.mobile.replace(" ", "").trim().replaceFirst("^0*", "").trim();
        socialLoginRequest.countryCode = "+" + country_code.getSelectedCountryCode().toString();
        socialLoginRequest.country = country_code.getSelectedCountryName();
        socialLoginRequest.eDeviceType = "Android";
        socialLoginRequest.coverImagePath = coverImagePath;
        socialLoginRequest.gender = genderS;
        socialLoginRequest.date_of_birth = txtDateOfBirth.getText().toString().trim();
        socialLoginRequest.imageUrl = imagePathURL;
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
            @Override
            public void onComplete(Task<InstanceIdResult> task) {
                // On failure, vPushToken keeps whatever value the gmailLogin JSON carried.
                if (task.isSuccessful()) {
                    socialLoginRequest.vPushToken = task.getResult().getToken();
                }
                Intent intent = new Intent(activity, VerificationFirebaseActivity.class);
                intent.putExtra("registration", new Gson().toJson(socialLoginRequest));
                intent.putExtra("typOfLogin", "socialLogin");
                intent.putExtra("mobileNumber", "" + socialLoginRequest.mobile);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                startActivity(intent);
            }
        });
    }

    /**
     * Asks Firebase phone auth to send a code to mobile, which must be in international form such
     * as "+447700900123"; the timeout is 60 seconds, and results go to mCallbacks, so that field
     * must already be set, which onCreate does.
     */
    public void SendOTPFirebase(String mobile) {
        PhoneAuthProvider.getInstance().verifyPhoneNumber(mobile, 60, TimeUnit.SECONDS, activity, mCallbacks);
    }

    /**
     * Resolves a content URI to a file path by reading the MediaStore DATA column from the first
     * row of the query result.
     */
    public String getPath(Uri selectedImage) {
        Helper.hideKeyboard(activity);
        String[] projection = {MediaStore.Images.Media.DATA};
        @SuppressWarnings("deprecation")
        Cursor cursor = activity.getContentResolver().query(selectedImage, projection, null, null, null);
        cursor.moveToFirst();
        int columnIndex = cursor.getColumnIndex(projection[0]);
        String picturePath = cursor.getString(columnIndex);
        cursor.close();
        return picturePath;
    }

    /**
     * Offers camera, gallery or cancel in a dialog and finds the choice by comparing the tapped
     * label with the string resources; both picker options return under request code 5001.
     */
    private void selectImage() {
        Helper.hideKeyboard(activity);
        final CharSequence[] items = {getString(R.string.dialog_take_photo), getString(R.string.dialog_choose_gallery), getString(R.string.cancel)};
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.dialog_add_photo);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals(getString(R.string.dialog_take_photo))) {

                    // Same picker settings as the Add photo handler, restricted to the camera.
                    ImagePicker.Companion.with(activity)
                            .crop()
                            .compress(500)
                            .maxResultSize(1080, 1080)
                            .cameraOnly()
                            .start(5001);

                } else if (items[item].equals(getString(R.string.dialog_choose_gallery))) {
                    ImagePicker.Companion.with(activity)
                            .crop()
                            .compress(500)
                            .maxResultSize(1080, 1080)
                            .galleryOnly()
                            .start(5001);

                } else if (items[item].equals(getString(R.string.dialog_cancel))) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    public void openCameraIntent() {
        Helper.hideKeyboard(activity);
        Helper.hideKeyboard(activity);
        // Sets coverImagePath to a fixed JPEG file name in the public DCIM folder and asks the
        // camera app to write the photo there; imagePathURL is cleared so the local photo replaces
        // any social image URL.
        File mediaFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        imagePathURL = "";
        coverImagePath = mediaFile.getAbsolutePath() + "/harbin_my" + ".jpeg";
        File file = new File(coverImagePath);
        Log.e("ImagePath", coverImagePath);
        Uri outputFileUri = Uri.fromFile(file);
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
        // The result returns under REQUEST_CAMERA, and onActivityResult then sends the file at
        // coverImagePath to the cropper.
        startActivityForResult(cameraIntent, REQUEST_CAMERA);
    }

    /**
     * Lets the user pick an image from external storage; the result returns under SELECT_FILE and
     * is passed to the cropper.
     */
    public void openGalleryIntent() {
        Helper.hideKeyboard(activity);
        Intent pickPhoto = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(pickPhoto, SELECT_FILE);
    }

    /**
     * Request codes for the camera and gallery intents, kept apart from 5001 used by the image
     * picker and from the cropper's own request codes.
     */
    public final int REQUEST_CAMERA = 111, SELECT_FILE = 110;
    /**
     * coverImagePath is the local file of the chosen photo and imagePathURL a remote picture URL;
     * both are copied into each request model, and the crop results and openCameraIntent clear
     * imagePathURL.
     */
    public String coverImagePath = "", imagePathURL = "";
    private File profileImageFile = null;
    /**
     * Starts as Male; the gender rows only switch between Male and Female, so it never holds any
     * other value.
     */
    String genderS = "Male";
    /**
     * Consent starts unchecked, so isValid fails until the box is tapped once.
     */
    boolean isCheckedPolicy = false;

    /**
     * Handles two image pipelines. In the first, a camera or gallery result goes to CropImage, and
     * the crop result sets coverImagePath. In the second, the ImagePicker result arrives under
     * code 5001.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The cropped image is shown directly from its URI and its path becomes the photo sent
        // with the registration.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                Uri resultUri = result.getUri();
                profile_image.setImageURI(resultUri);
                imagePathURL = "";
                coverImagePath = resultUri.getPath();
            }
        } else if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                Uri resultUri = result.getUri();
                imagePathURL = "";
                coverImagePath = resultUri.getPath();
            }
        } else if (requestCode == REQUEST_CAMERA) {
            CropImage.activity(Uri.fromFile(new File(coverImagePath))).start(activity);
        } else if (requestCode == SELECT_FILE) {
            try {
                // A cancelled pick can leave data null; the exception that follows is caught and
                // ignored, so nothing changes.
                CropImage.activity(data.getData()).start(activity);
            } catch (Exception e) {
            }
        }
        // This check is separate from the chain above, so it is tested for every request code, not
        // only when none of the earlier branches matched.
        if (requestCode == 5001 && resultCode == RESULT_OK) {
            try {
                Uri uriProfileImage = data.getData();
                ImagePicker.Companion.getFilePath(data).toString();
                // The picker's file path becomes coverImagePath for the registration; imagePathURL
                // is left as it was, so a social picture URL is still sent alongside it.
                coverImagePath = ImagePicker.Companion.getFilePath(data).toString();
                profileImageFile = ImagePicker.Companion.getFile(data);

                // Glide loads the preview from the returned URI into the round profile view.
                Glide.with(activity).load(uriProfileImage).into(profile_image);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } else if (resultCode == ImagePicker.RESULT_ERROR) {
            Toast.makeText(activity, ImagePicker.Companion.getError(data), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context through LocaleHelper before the activity uses it, so the string
        // resources loaded here follow the language that LocaleHelper applies.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // A refused or failed check ends in a dialog, not in getApiResponse, so Continue is
        // enabled again once this screen is back in front.
        if (hasFocus) {
            lContinue.setEnabled(true);
        }
    }

    public FirebaseAuth mAuth;
    /**
     * Set once in onCreate before any call to SendOTPFirebase can happen; its onCodeSent picks the
     * next screen.
     */
    public PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallbacks;


    /**
     * Starts the type 106 request; without a network, a snackbar is anchored to the back button
     * and syncAPiResponse keeps its empty default.
     */
    public void syncDataAPI() {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            new ApiRequest<SyncAPiResponse>(activity, ApiInitialize.initializes().SyncAPiReg(Helper.versionAppName(getApplicationContext()), "Android", "user"), 106, true, activity);
        } else {
            Snackbar.showSnackBar(activity, imgBack, true, getString(R.string.network_error));
        }
    }

    /**
     * Clears both rows' highlight and radio icons; the click handlers then mark only the newly
     * chosen option.
     */
    public void resetGender() {
        lMale.setBackground(getResources().getDrawable(R.drawable.bottom_under_line_without_edt));
        lFemale.setBackground(getResources().getDrawable(R.drawable.bottom_under_line_without_edt));
        imgMale.setImageResource(R.drawable.ic_radio_un_select_black);
        imgFemale.setImageResource(R.drawable.ic_radio_un_select_black);
    }

    /**
     * Returns each text field and the mobile container to the underline background; the gender
     * rows are left to resetGender.
     */
    public void resetFormAll() {
        edtName.setBackground(getResources().getDrawable(R.drawable.bottom_under_line_without_edt));
        edtEmail.setBackground(getResources().getDrawable(R.drawable.bottom_under_line_without_edt));
        txtDateOfBirth.setBackground(getResources().getDrawable(R.drawable.bottom_under_line_without_edt));
        linearLayout2.setBackground(getResources().getDrawable(R.drawable.bottom_under_line_without_edt));
        edtReferralCode.setBackground(getResources().getDrawable(R.drawable.bottom_under_line_without_edt));
    }
}
