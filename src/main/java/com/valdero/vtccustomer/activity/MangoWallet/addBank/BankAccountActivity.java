/*
 * Collects bank account and address details from a form and submits them to the backend as a new
 * bank account for the current user. onCreate binds the views and wires the back and save buttons.
 * A save tap runs uploadWithBankData, which validates the required fields with isValidForBank,
 * checks connectivity, copies the trimmed inputs into a UserWalletDCM and sends an ApiRequest
 * tagged 189. The reply arrives in getApiResponse, which closes the screen on status 200 or shows
 * the server's error text, then re-enables the save button.
 */
package com.valdero.vtccustomer.activity.MangoWallet.addBank;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.activity.BaseActivity;
import com.valdero.vtccustomer.common.UtilKt;
import com.valdero.vtccustomer.model.BankAccountModel.BankListResponse;
import com.valdero.vtccustomer.model.Registration.UserWalletDCM;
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
import com.valdero.vtccustomer.utility.Snackbar;

public class BankAccountActivity extends BaseActivity implements ApiResponseInterface {


    /**
     * Both this field and activity refer to this same instance once onCreate runs, and the click
     * listeners and API calls read them from there.
     */
    public Context context;
    public BankAccountActivity activity;
    public ImageView imgBack;
    public Button btnSubmitSave;
    public String uploadBankMethodTypeStr;
    public EditText edtAccountNumber, edtAccountName, edtShortCode,
            edtCity, edtAddress, edtAddress2, edtCountry, edtRegion, edtPostalCode, edtEmail;
    public  RelativeLayout rBankView;
    public SyncAPiResponse sessionResponse;

    /**
     * onCreate sets an empty request, and each submit replaces it with a new object instead of
     * reusing values from an earlier attempt.
     */
    public UserWalletDCM request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On Android 8.0 (API 26) and later, the window is forced to a left-to-right layout
        // whatever the locale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            View decorView = this.getWindow().getDecorView();
            Helper.isRTL();
            decorView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        // Both window calls must run before setContentView, because Android rejects
        // requestWindowFeature once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_bank_account);

        activity = this;
        context = this;
        request = new UserWalletDCM();

        edtAccountNumber = (EditText) findViewById(R.id.edtAccountNumber);
        edtAccountName = (EditText) findViewById(R.id.edtAccountName);
        edtShortCode = (EditText) findViewById(R.id.edtShortCode);
        edtAddress2 = (EditText) findViewById(R.id.edtAddress2);
        edtRegion = (EditText) findViewById(R.id.edtRegion);
        edtCountry = (EditText) findViewById(R.id.edtCountry);
        edtCity = (EditText) findViewById(R.id.edtCity);
        edtAddress = (EditText) findViewById(R.id.edtAddress);
        edtPostalCode = (EditText) findViewById(R.id.edtPostalCode);
        edtEmail = (EditText) findViewById(R.id.edtEmail);
        btnSubmitSave = (Button) findViewById(R.id.btnSubmitSave);
        imgBack = (ImageView) findViewById(R.id.imgBack);
        rBankView = (RelativeLayout) findViewById(R.id.rBankView);

        // Country is prefilled
        edtCountry.setText("FR");

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        btnSubmitSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                uploadWithBankData();
            }
        });
    }

    /**
     * Runs on each save tap. Nothing is sent unless every bank field passes isValidForBank, and an
     * offline device only gets a snackbar. The reply comes back later in getApiResponse, matched
     * by the 189 tag.
     */
    public void uploadWithBankData() {
        if (isValidForBank()) {
            if (NetworkUtils.isNetworkAvailable(activity)) {
                request = new UserWalletDCM();
                request.accountName = edtAccountName.getText().toString().trim();
                request.accountNumber = edtAccountNumber.getText().toString().trim();
                request.shortCode = edtShortCode.getText().toString().trim();
                request.city = edtCity.getText().toString().trim();
                request.addressLine = edtAddress.getText().toString().trim();
                request.postalCode = edtPostalCode.getText().toString().trim();
                request.addressLine2 = edtAddress2.getText().toString().trim();
                request.region = edtRegion.getText().toString().trim();
                request.country = edtCountry.getText().toString().trim();

                // Arguments are positional: the bearer token, latitude and longitude as strings
                // from two fresh GPSTracker instances, language, app version, two literals, then
                // the bank fields in the order AddBankAccount takes them. That order differs from
                // the assignments above, so reordering either list changes which value lands in
                // each parameter. The email field is not sent.
                new ApiRequest<BankListResponse>(activity, ApiInitialize.initializes().AddBankAccount("Bearer " + AppConstant.CURRENT_USER.vAuthToken, new GPSTracker(context).getLatitude() + "", new GPSTracker(context).getLongitude() + "", LocaleHelper.getLanguage(getApplicationContext()), Helper.versionAppName(getApplicationContext()), "Android","user",request.accountName, request.addressLine, request.postalCode, request.shortCode, request.accountNumber, request.addressLine2, request.region,request.country,request.city), 189, true, activity);
            } else {
                Snackbar.showSnackBar(activity, btnSubmitSave, true, getString(R.string.network_error));
            }

        }
    }


    /**
     * Checks only the email field, after hiding the keyboard: a value that is blank after trimming
     * shows the email error and returns false.
     */
    public boolean isValid() {
        Helper.hideKeyboard(activity);

        if (TextUtils.isEmpty(edtEmail.getText().toString().trim())) {
            Snackbar.showSnackBar(activity, edtEmail, true, getString(R.string.email_error));
            return false;
        }
        return true;
    }

    public boolean isValidForBank() {
        Helper.hideKeyboard(activity);
        if (TextUtils.isEmpty(edtAccountNumber.getText().toString().trim())) {
            Snackbar.showSnackBar(activity, edtAccountNumber, true, getString(R.string.wallet_select_bank_account_number_error));
            return false;
        } else if (TextUtils.isEmpty(edtAccountName.getText().toString().trim())) {
            Snackbar.showSnackBar(activity, edtAccountName, true, getString(R.string.wallet_select_bank_account_name_error));
            return false;
        } else if (TextUtils.isEmpty(edtShortCode.getText().toString().trim())) {
            Snackbar.showSnackBar(activity, edtShortCode, true, getString(R.string.wallet_select_bank_short_code_error));
            return false;
        } else if (TextUtils.isEmpty(edtCity.getText().toString().trim())) {
            Snackbar.showSnackBar(activity, edtCity, true, getString(R.string.wallet_select_bank_city_error));
            return false;
        } else if (TextUtils.isEmpty(edtAddress.getText().toString().trim())) {
            Snackbar.showSnackBar(activity, edtAddress, true, getString(R.string.wallet_select_bank_address_error));
            return false;
        } else if (TextUtils.isEmpty(edtAddress2.getText().toString().trim())) {
            Snackbar.showSnackBar(activity, edtAddress2, true, getString(R.string.wallet_select_bank_address_2_error));
            return false;
        } else if (TextUtils.isEmpty(edtPostalCode.getText().toString().trim())) {
            Snackbar.showSnackBar(activity, edtPostalCode, true, getString(R.string.wallet_select_bank_postal_code_error));
            return false;
        } else if (TextUtils.isEmpty(edtRegion.getText().toString().trim())) {
            Snackbar.showSnackBar(activity, edtRegion, true, getString(R.string.wallet_select_bank_region_error));
            return false;
        } else if (TextUtils.isEmpty(edtCountry.getText().toString().trim())) {
            Snackbar.showSnackBar(activity, edtCountry, true, getString(R.string.wallet_select_bank_country_error));
            return false;
        }

        return true;
    }

    @Override
    public void getApiResponse(ApiResponseManager<?> response) {
        // Only the reply tagged 189 by uploadWithBankData is handled here. Status 200 closes the
        // screen, and any other status shows the server's error message as a toast and leaves the
        // form open.
        if (response.getType() == 189) {
            BankListResponse bankListResponse = (BankListResponse) response.getResponse();
            if(bankListResponse.status.intValue()==200)
            {
                finish();
            }
            else
            {
                UtilKt.ShowToast(bankListResponse.message.error,activity);
            }
        }

        // Runs for every response, whatever its type or status, so the save button can be used
        // again after a failed submit.
        btnSubmitSave.setEnabled(true);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Passes the base context through LocaleHelper.onAttach, so getString calls such as the
        // network error resolve against the wrapped context.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

}
