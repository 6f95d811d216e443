/*
 * Collects an email address, checks it locally and sends it to the password-recovery API, showing
 * the server's success or error message when the reply arrives. The recovery button is disabled
 * only while a request is pending. It is enabled again by the API reply or when the window regains
 * focus. Leaving the screen always opens the login screen and closes the other activities in this
 * task.
 */
package com.valdero.vtccustomer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.common.UtilKt;
import com.valdero.vtccustomer.model.ForgotPassword.ForgotPasswordRequest;
import com.valdero.vtccustomer.model.ForgotPassword.ForgotResponse;
import com.valdero.vtccustomer.restapi.ApiInitialize;
import com.valdero.vtccustomer.restapi.ApiRequest;
import com.valdero.vtccustomer.restapi.ApiResponseInterface;
import com.valdero.vtccustomer.restapi.ApiResponseManager;
import com.valdero.vtccustomer.utility.Helper;
import com.valdero.vtccustomer.utility.LocaleHelper;
import com.valdero.vtccustomer.utility.NetworkUtils;
import com.valdero.vtccustomer.utility.Snackbar;


public class ForgotActivity extends AppCompatActivity implements ApiResponseInterface {

    //todo Global variable...
    public ForgotActivity activity;
    public Context context;
    public EditText edtEmail;

    //todo: click....
    private LinearLayout lImgBack, lRecoveryButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // layout is always left-to-right, whatever the locale direction
            View decorView = getWindow().getDecorView();
            Helper.isRTL();
            decorView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_forgot);
        this.activity = this;
        this.context = this;
        //todo  Edit text...
        edtEmail = (EditText) findViewById(R.id.edtEmail);

        //todo: click.....
        lImgBack = (LinearLayout) findViewById(R.id.lImgBack);
        lRecoveryButton = (LinearLayout) findViewById(R.id.lRecoveryButton);

        //todo onclick listener...
        lRecoveryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping re-enables the button first; the actual disabling happens inside
                // forgotPassword, only once validation and the network check have passed.
                lRecoveryButton.setEnabled(true);
                Helper.hideKeyboard(activity);
                //todo: api calling forgot password...
                forgotPassword();


            }
        });

        lImgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabled before going back, so further taps during the transition do nothing
                // more.
                lImgBack.setEnabled(false);
                Helper.hideKeyboard(activity);
                onBackPressed();
            }
        });
    }

        //todo call api on click of forgot button...
    private void forgotPassword() {
        // Nothing is sent and the button stays enabled when validation fails; isValid has already
        // shown the reason.
        if (isValid()) {
            //check internet...
            if (NetworkUtils.isNetworkAvailable(activity)) {
                ForgotPasswordRequest forgotPasswordRequest = new ForgotPasswordRequest();
                forgotPasswordRequest.vEmail = edtEmail.getText().toString().trim();
                forgotPasswordRequest.vEmail = forgotPasswordRequest.vEmail.replace(" ","").trim();
                // Kept disabled until getApiResponse or onWindowFocusChanged enables it again,
                // which blocks duplicate recovery requests.
                lRecoveryButton.setEnabled(false);
                // Request code 103 is the value getApiResponse checks to recognise this reply.
                new ApiRequest<>(activity, ApiInitialize.initializes().forgotPassword(LocaleHelper.getLanguage(getApplicationContext()),
                        Helper.versionAppName(getApplicationContext()), "Android", "user", forgotPasswordRequest.vEmail), 103, true, activity);
            } else {
                Snackbar.showSnackBar(activity, lRecoveryButton, true, getString(R.string.network_error));
            }
        }
    }

    //todo Edit text validation...
    public boolean isValid() {
        // Trimming first means an input of only spaces counts as empty and gets the empty-field
        // message rather than the invalid-format one.
        if (TextUtils.isEmpty(edtEmail.getText().toString().trim())) {
            Snackbar.showSnackBar(activity, edtEmail, true, getString(R.string.str_forgot_email_error));
            return false;
        } else if (Helper.checkEmailValidation(this, edtEmail.getText().toString().trim())) {
            Snackbar.showSnackBar(activity, edtEmail, true, getString(R.string.str_forgot_email_invalide));
            return false;
        }
        return true;
    }

    //response of forgot API...
    @Override
    public void getApiResponse(ApiResponseManager<?> response) {
        // Only replies tagged 103 are read; any other type skips straight to re-enabling the
        // button.
        if (response.getType() == 103) {
            ForgotResponse forgotResponse = (ForgotResponse) response.getResponse();
            //todo: check :response...
            if (forgotResponse.status == 200) {
                // A 200 status shows the server's success text in a snackbar; any other status
                // shows its error text as a toast instead.
                Snackbar.showSnackBar(activity, lRecoveryButton, false, forgotResponse.message.success);

            } else {
                UtilKt.ShowToast(forgotResponse.message.error, activity);

            }
        }
        // Outside the type check, so every reply re-enables the button whatever its type or
        // status.
        lRecoveryButton.setEnabled(true);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Whatever screen came before, going back always lands on the login screen.
        Intent intent = new Intent(activity, LoginYourAccountActivity.class);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        startActivity(intent);
        // finishAffinity closes this activity and the ones below it in the task, so the login
        // screen becomes the only screen left.
        finishAffinity();
    }
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // A refused or failed request ends in a dialog, not in getApiResponse, so the button is
        // enabled again once this screen is back in front.
        if (hasFocus) {
            lRecoveryButton.setEnabled(true);
        }
    }
}
