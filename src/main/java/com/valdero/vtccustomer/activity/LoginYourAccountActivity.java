/*
 * Runs the sign-in screen, where the user enters an email or phone number and a password. A text
 * watcher shows a country code picker and sets emailValidation when the input is digits only. On
 * login, isValid checks the fields, the request goes out with code 100, and getApiResponse handles
 * the reply. A successful login saves the session and calls the sync API with code 106. A
 * successful sync then picks the next screen from the user's delivery methods and onboarding step.
 * The push token arrives asynchronously from Firebase, so a login sent before it arrives carries a
 * null token.
 */
package com.valdero.vtccustomer.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.activity.landing.EditProfile.AddVehicle.EditAddVehicleDeliveryMethodActivity;
import com.valdero.vtccustomer.activity.landing.LandingActivity;
import com.valdero.vtccustomer.activity.landing.SecondTimeAddAccount.AddAccountSecondTimeActivity;
import com.valdero.vtccustomer.activity.landing.SecondTimePricing.SecondTimePricingActivity;
import com.valdero.vtccustomer.common.UtilKt;
import com.valdero.vtccustomer.model.Login.LoginRequest;
import com.valdero.vtccustomer.model.Registration.RegistrationResponse;
import com.valdero.vtccustomer.model.SyncAPi.SyncAPiResponse;
import com.valdero.vtccustomer.restapi.ApiInitialize;
import com.valdero.vtccustomer.restapi.ApiRequest;
import com.valdero.vtccustomer.restapi.ApiResponseInterface;
import com.valdero.vtccustomer.restapi.ApiResponseManager;
import com.valdero.vtccustomer.service.GPSTracker;
import com.valdero.vtccustomer.utility.AppConstant;
import com.valdero.vtccustomer.utility.Helper;
import com.valdero.vtccustomer.utility.LocaleHelper;
import com.valdero.vtccustomer.utility.NetworkUtils;
import com.valdero.vtccustomer.utility.Prefs;
import com.valdero.vtccustomer.utility.Snackbar;
import com.hbb20.CountryCodePicker;
import com.jaredrummler.android.device.DeviceName;

import org.greenrobot.eventbus.EventBus;

public class LoginYourAccountActivity extends BaseActivity implements ApiResponseInterface {
    LinearLayout lForgot;
    private ImageView imgBack;

    public LoginYourAccountActivity activity;
    public Context context;
    public EditText edtEmail, edtPassword;
    public LinearLayout lLoginButton;
    public CountryCodePicker country_code;
    /**
     * Stays null until the Firebase instance ID task succeeds, and stays null if that task fails.
     */
    String push_TOKEN;
    /**
     * True means the input is treated as an email. The text watcher sets it false for digit-only
     * input, and isValid reads it to decide whether to run the email format check.
     */
    public boolean emailValidation = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Title removal has to come before setContentView, because Android rejects window feature
        // requests after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_login_your_account_new_material);
        activity = this;
        context = this;

        lLoginButton = (LinearLayout) findViewById(R.id.lLoginButton);
        imgBack = (ImageView) findViewById(R.id.imgBack);
        lForgot = (LinearLayout) findViewById(R.id.lForgot);
        edtEmail = (EditText) findViewById(R.id.edtEmail);
        edtPassword = (EditText) findViewById(R.id.edtPassword);
        country_code = (CountryCodePicker) findViewById(R.id.country_code);
        // Starts hidden and is shown only once the text watcher sees digit-only input.
        country_code.setVisibility(View.GONE);

        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(Task<InstanceIdResult> task) {
                        // On failure the listener returns without setting a token, and login still
                        // sends push_TOKEN as null.
                        if (!task.isSuccessful()) {
                            return;
                        }
                        // Get new Instance ID token
                        push_TOKEN = task.getResult().getToken();
                        Log.v("push_token", push_TOKEN);

                    }
                });

        lForgot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling the link stops a second tap from starting another ForgotActivity,
                // because this activity is finished right after the first one starts.
                lForgot.setEnabled(false);
                Helper.hideKeyboard(activity);
                Intent intent = new Intent(activity, ForgotActivity.class);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                startActivity(intent);
                // finishAffinity closes this activity and the ones below it in the task, so Back
                // from the next screen does not come back here.
                finishAffinity();
            }
        });

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.hideKeyboard(activity);
                // Goes through the overridden onBackPressed, which opens LoginMethodActivity
                // instead of just closing.
                onBackPressed();
            }
        });

        edtEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The mode is judged on the new text, so a pasted number shows the picker at once.
                country_code.setVisibility(View.GONE);
                edtEmail.setPadding(0, 0, 0, 0);
                String emailOrPhone = charSequence.toString().trim();
                // Digits only: treat the input as a phone number and show the country code picker
                if (emailOrPhone.matches("[0-9]+") && charSequence.length() > 0) {
                    emailValidation = false;
                    country_code.setVisibility(View.VISIBLE);
                    // The 180 px left padding clears space at the start of the field for the
                    // picker, which is now visible.
                    edtEmail.setPadding(180, 0, 0, 0);
                } else {
                    emailValidation = true;
                    country_code.setVisibility(View.GONE);
                    edtEmail.setPadding(0, 0, 0, 0);
                }

                // Emptying the field always hides the picker and drops the inset.
                if (charSequence.length() == 0) {
                    country_code.setVisibility(View.GONE);
                    edtEmail.setPadding(0, 0, 0, 0);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        lLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lLoginButton.setEnabled(true);
                Helper.hideKeyboard(activity);
                loginDataToServer();
            }
        });

    }

    /**
     * Runs only when isValid passes and a network is available. It builds the login values, adds
     * device name, app version and ANDROID_ID, and sends a request whose reply comes back to
     * getApiResponse.
     */
    public void loginDataToServer() {
        if (isValid()) {
            if (NetworkUtils.isNetworkAvailable(activity)) {


                LoginRequest model = new LoginRequest();
                // The "@" test here decides the format, not emailValidation. Any input without "@"
                // gets the picker's code in front, so "5551234" with +44 selected becomes
                // "+445551234".
                if (edtEmail.getText().toString().trim().contains("@")) {
                    model.emailPhone = edtEmail.getText().toString().trim();
                } else {
                    model.emailPhone = country_code.getSelectedCountryCodeWithPlus() + edtEmail.getText().toString().trim();
                }

                // The password is sent trimmed, so leading or trailing spaces the user typed are
                // dropped.
                model.password = edtPassword.getText().toString().trim();
                // Removes every inner space as well, so "+44 555 1234" is sent as "+445551234".
                model.emailPhone = model.emailPhone.replace(" ", "").trim();
                model.eDeviceType = "Android";
                model.vPushToken = push_TOKEN;

                String language = null;
                if (String.valueOf(Resources.getSystem().getConfiguration().locale.getLanguage()).equalsIgnoreCase("en")) {
                    language = "en";
                } else if (String.valueOf(Resources.getSystem().getConfiguration().locale.getLanguage()).equalsIgnoreCase("ar")) {
                    language = "ar";
                } else if (String.valueOf(Resources.getSystem().getConfiguration().locale.getLanguage()).equalsIgnoreCase("fr")) {
                    language = "fr";
                } else if (String.valueOf(Resources.getSystem().getConfiguration().locale.getLanguage()).equalsIgnoreCase("es")) {
                    language = "es";
                }

                String deviceName = DeviceName.getDeviceName();
                String version = Helper.getVersionNumber(activity);
                String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

                // Request code 100 routes the reply to the login branch of getApiResponse.
                new ApiRequest<>(activity, ApiInitialize
                                .initializes()
                                .login(LocaleHelper.getLanguage(getApplicationContext()), Helper.versionAppName(getApplicationContext()), "Android", "user",model.emailPhone, model.password, model.eDeviceType, model.vPushToken,deviceName,version,androidId,"user",LocaleHelper.getLanguage(getApplicationContext())), 100, true, activity);
            } else {
                Snackbar.showSnackBar(activity, lLoginButton, true, getString(R.string.network_error));
            }
        }
    }

    /**
     * Checks run in order and stop at the first failure, each showing a snackbar anchored to the
     * field at fault. The format check runs only in email mode and reports an error when
     * Helper.checkEmailValidation returns true, so digit-only phone input skips it.
     */
    public boolean isValid() {
        if (edtEmail.getText().toString().length() > 0 && emailValidation
                && Helper.checkEmailValidation(this, edtEmail.getText().toString().trim())) {
            Snackbar.showSnackBar(activity, edtEmail, true, getString(R.string.validation_login_email));
            return false;
        }
        // Because the text is trimmed first, input made only of spaces counts as empty.
        if (TextUtils.isEmpty(edtEmail.getText().toString().trim())) {
            Snackbar.showSnackBar(activity, edtEmail, true, getString(R.string.validation_login_email_or_phone));
            return false;
        }
        if (TextUtils.isEmpty(edtPassword.getText().toString().trim())) {
            Snackbar.showSnackBar(activity, edtPassword, true, getString(R.string.validation_login_password_error));
            return false;
        }
        return true;
    }

    /**
     * Both requests report here, told apart by their request code: 100 for login and 106 for sync.
     * A 200 login starts the sync, and a 200 sync starts navigation. Any other status shows
     * message.error as a toast and leaves the user on this screen.
     */
    @Override
    public void getApiResponse(ApiResponseManager<?> m) {
        if (m.getType() == 100) {
            RegistrationResponse response = (RegistrationResponse) m.getResponse();
            if (response.status == 200) {
                // The delivery method id comes from the top level of the login response and is
                // kept in Prefs, separate from the session's user details.
                Prefs.setValue(activity, AppConstant.DeliveryMethodId, response.deliveryMethodId);
                // Each coordinate comes from a fresh GPSTracker and is turned into a string by
                // concatenating it with "".
                response.registrationData.currentLatitude = "" + new GPSTracker(activity).getLatitude();
                response.registrationData.currentLongitude = "" + new GPSTracker(activity).getLongitude();
                sessionManager.storeUserDetails(response.registrationData); // current user details object
                // The auth token is copied into token only after storeUserDetails has run. The
                // copy then goes into the session under the key held by the R.string.token
                // resource.
                response.registrationData.token = response.registrationData.vAuthToken;
                sessionManager.put(getString(R.string.token), response.registrationData.token);
                sessionManager.isLogin(true);
                sessionManager.getUserDetails(true);
                // syncDataAPI builds its Bearer header from AppConstant.CURRENT_USER, not from
                // this response object, so it runs only after the session calls above.
                syncDataAPI();
            } else {
                UtilKt.ShowToast(response.message.error, activity);
            }
        } else if (m.getType() == 106) {
            SyncAPiResponse response = (SyncAPiResponse) m.getResponse();
            if (response.status == 200) {
                // Sync details are stored before loadSessionManagement runs, so the screen it
                // opens can read them from the session.
                sessionManager.storeSyncDetails(response);
                loadSessionManagement();
            } else {
                UtilKt.ShowToast(response.message.error, activity);
            }
        }
        // Runs after every reply, including error statuses and codes other than 100 and 106.
        lLoginButton.setEnabled(true);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, LoginMethodActivity opens and finishAffinity clears the
        // task below, so Back never lands on an earlier screen.
        Intent intent = new Intent(activity, LoginMethodActivity.class);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        startActivity(intent);
        finishAffinity();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with the saved locale so this screen's resources load in that
        // language.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    public void syncDataAPI() {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            // Coordinates come from two separate GPSTracker instances. Request code 106 routes the
            // reply to the sync branch of getApiResponse.
            new ApiRequest<>(activity, ApiInitialize.initializes().SyncAPi("Bearer " + AppConstant.CURRENT_USER.vAuthToken, "" + new GPSTracker(context).getLatitude(), "" + new GPSTracker(context).getLongitude(),LocaleHelper.getLanguage(getApplicationContext()), Helper.versionAppName(getApplicationContext()), "Android", "user"), 106, true, activity);
        } else {
            Snackbar.showSnackBar(activity, lLoginButton, true, getString(R.string.network_error));
        }
    }

    /**
     * Picks the next screen from the current user. With more than one delivery method, or none,
     * the user goes to LandingActivity. With exactly one method whose userPaymentMethodId is not
     * "0", the user also goes to LandingActivity. With one method whose id is "0",
     * onboarding_steps decides the screen.
     */
    void loadSessionManagement() {
        Intent i;
        if (AppConstant.CURRENT_USER.deliveryMethod.size() > 1) {
            i = new Intent(activity, LandingActivity.class);
            // A sticky EventBus event stays posted, so a subscriber that registers later, such as
            // on the next screen, still receives it. Only the LandingActivity routes and the
            // payment_method route post it.
            EventBus.getDefault().postSticky("");
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            startActivity(i);
            finishAffinity();
        } else {
            if (AppConstant.CURRENT_USER.deliveryMethod.size() > 0) {
                if (AppConstant.CURRENT_USER.deliveryMethod.get(0).userPaymentMethodId.equalsIgnoreCase("0")) {
                    // The onboarding_steps values are compared ignoring case. A value other than
                    // the four handled here starts no activity, and the user stays on this screen.
                    if (AppConstant.CURRENT_USER.onboarding_steps.equalsIgnoreCase("none")) {
                        i = new Intent(activity, LandingActivity.class);
                        EventBus.getDefault().postSticky("");
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        startActivity(i);
                        finishAffinity();
                    } else if (AppConstant.CURRENT_USER.onboarding_steps.equalsIgnoreCase("delivery_method")) {
                        i = new Intent(activity, EditAddVehicleDeliveryMethodActivity.class);
                        // Passes the single method's categoryDeliveryMethodId so the vehicle
                        // screen opens for that method.
                        i.putExtra("deliveryMethodIDForm", AppConstant.CURRENT_USER.deliveryMethod.get(0).categoryDeliveryMethodId);
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        startActivity(i);
                        finishAffinity();
                    } else if (AppConstant.CURRENT_USER.onboarding_steps.equalsIgnoreCase("payment_method")) {
                        i = new Intent(activity, AddAccountSecondTimeActivity.class);
                        EventBus.getDefault().postSticky("");
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        startActivity(i);
                        finishAffinity();
                    } else if (AppConstant.CURRENT_USER.onboarding_steps.equalsIgnoreCase("price_manage")) {
                        i = new Intent(activity, SecondTimePricingActivity.class);
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        startActivity(i);
                        finishAffinity();
                    }
                } else {
                    i = new Intent(activity, LandingActivity.class);
                    EventBus.getDefault().postSticky("");
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    startActivity(i);
                    finishAffinity();
                }
            } else {
                i = new Intent(activity, LandingActivity.class);
                EventBus.getDefault().postSticky("");
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                startActivity(i);
                finishAffinity();
            }
        }
    }
}
