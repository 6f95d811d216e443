/*
 * Edits a transporter's bid pricing: minimum price, per-km price, per-minute price, a pricing
 * on/off switch and a taxi meter flag. The screen is pre-filled from the "priceJson" intent extra,
 * which is parsed into a UserDeliveryMethod that also supplies the ids sent back on save. Tapping
 * save turns the switch into a "1"/"0" status, validates the three fields and sends a request
 * tagged 181 through ApiRequest. The result arrives in getApiResponse, which stores the returned
 * user in the session and AppConstant.CURRENT_USER and then closes the screen.
 */
package com.valdero.vtccustomer.activity.landing.TransporterSessionList;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.gson.Gson;
import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.activity.BaseActivity;
import com.valdero.vtccustomer.activity.WebView.WebViewActivity;
import com.valdero.vtccustomer.common.UtilKt;
import com.valdero.vtccustomer.model.Registration.UserModel;
import com.valdero.vtccustomer.model.Registration.RegistrationResponse;
import com.valdero.vtccustomer.model.Registration.UserDeliveryMethod;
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
import com.suke.widget.SwitchButton;

public class SessionTimeEditPricingActivity extends BaseActivity implements ApiResponseInterface {
    public Context context;
    public SessionTimeEditPricingActivity activity;
    /**
     * Pricing record parsed from the intent; its transporterFormId, bidPriceId and id are sent
     * unchanged on save, and it stays an empty instance when no JSON extra is given.
     */
    UserDeliveryMethod userDeliveryMethod;
    public LinearLayout lSave,lTaxiMeterL;
    public ImageView imgBack,imgGlow,imgTaxiMeterSwitch;
    /**
     * Taxi meter flag as "1" or "0"; it is set only while pre-filling from priceJson and then
     * toggled by imgTaxiMeterSwitch.
     */
    public String isTaxiMeterSwitchOn;
    /**
     * Replaced in onCreate by the stored sync details and read to find the help page URL.
     */
    SyncAPiResponse syncAPiResponse;
    /**
     * Pricing status "1" or "0", recomputed from the switch on every save just before the request
     * is built.
     */
    public String isPricingStatus;
    public ConstraintLayout conMain;
    public EditText edtMinimumPrice,edtKmPrice,edtMinutePrice;
    public SwitchButton switch_button_price_management;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout direction is always left-to-right
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            View decorView = getWindow().getDecorView();
            Helper.isRTL();
            decorView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }

        setContentView(R.layout.activity_session_time_edit_pricing_first_new_client);
        activity = SessionTimeEditPricingActivity.this;
        context = SessionTimeEditPricingActivity.this;

        imgBack = findViewById(R.id.imgBack);
        conMain = findViewById(R.id.conMain);
        imgGlow = findViewById(R.id.imgGlow);
        lSave = findViewById(R.id.lSave);
        edtMinimumPrice = findViewById(R.id.edtMinimumPrice);
        edtKmPrice = findViewById(R.id.edtKmPrice);
        edtMinutePrice = findViewById(R.id.edtMinutePrice);
        switch_button_price_management = findViewById(R.id.switch_button_price_management);
        imgTaxiMeterSwitch = findViewById(R.id.imgTaxiMeterSwitch);
        lTaxiMeterL = findViewById(R.id.lTaxiMeterL);

        userDeliveryMethod = new UserDeliveryMethod();
        syncAPiResponse = new SyncAPiResponse();

        // Keeps the conMain background in step with the switch whenever the user toggles it.
        switch_button_price_management.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if(isChecked){
                    conMain.setBackgroundResource(R.drawable.ic_price_manage_switch_on_bg);
                }else{
                    conMain.setBackgroundResource(R.drawable.ic_price_manage_switch_off_bg);
                }
            }
        });

        // Overwrites the empty instance created above with the details held by sessionManager.
        syncAPiResponse = sessionManager.getSyncDetails();

        // Pre-filling happens only when the extra is non-empty; otherwise the fields stay blank
        // and isTaxiMeterSwitchOn stays unset.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("priceJson"))){
            Gson gson =  new Gson();
            userDeliveryMethod = gson.fromJson(getIntent().getStringExtra("priceJson"), UserDeliveryMethod.class);
            edtMinimumPrice.setText(userDeliveryMethod.minBidPrice);
            edtKmPrice.setText(userDeliveryMethod.minKmPrice);
            edtMinutePrice.setText(userDeliveryMethod.minMinutesOfPrice);

            // onboardingIsTaximeterOn decides whether the taxi meter row is shown at all, while
            // isTaxiMeterOn below sets only the switch state.
            if (userDeliveryMethod.onboardingIsTaximeterOn.equalsIgnoreCase("1")) {
                lTaxiMeterL.setVisibility(View.VISIBLE);
            } else {
                lTaxiMeterL.setVisibility(View.GONE);
            }

            // The background is set here directly as well, so it matches the stored status from
            // the start.
            if (userDeliveryMethod.bidPricingOn.equalsIgnoreCase("1")) {
                switch_button_price_management.setChecked(true);
                conMain.setBackgroundResource(R.drawable.ic_price_manage_switch_on_bg);
            } else {
                switch_button_price_management.setChecked(false);
                conMain.setBackgroundResource(R.drawable.ic_price_manage_switch_off_bg);
            }

            // Only "0" counts as off; any other value, for example "2", shows the on image and
            // stores "1".
            if (userDeliveryMethod.isTaxiMeterOn.equalsIgnoreCase("0")) {
                imgTaxiMeterSwitch.setImageResource(R.drawable.ic_switch_off_disable);
                isTaxiMeterSwitchOn = "0";
            } else {
                imgTaxiMeterSwitch.setImageResource(R.drawable.ic_switch_on_enable);
                isTaxiMeterSwitchOn = "1";
            }
        }

        imgTaxiMeterSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips between "1" and "0"; any other value leaves both the image and the flag
                // unchanged.
                if(isTaxiMeterSwitchOn.equalsIgnoreCase("1")){
                    imgTaxiMeterSwitch.setImageResource(R.drawable.ic_switch_off_disable);
                    isTaxiMeterSwitchOn = "0";
                }else if(isTaxiMeterSwitchOn.equalsIgnoreCase("0")){
                    imgTaxiMeterSwitch.setImageResource(R.drawable.ic_switch_on_enable);
                    isTaxiMeterSwitchOn = "1";
                }
            }
        });

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        imgGlow.setOnClickListener(v -> {
            // The pricing help page is the fourth content entry
            if(syncAPiResponse.data.contentUrl.size()>3){
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("postUrl", syncAPiResponse.data.contentUrl.get(3).url);
                intent.putExtra("titleName", syncAPiResponse.data.contentUrl.get(3).title);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                startActivity(intent);
            }
        });

        // The switch state is read at tap time, so the request always carries the current position
        // of the switch.
        lSave.setOnClickListener(v -> {
            if(switch_button_price_management.isChecked()){
                isPricingStatus="1";
            }else{
                isPricingStatus="0";
            }
            AddEditBidPricing();
        });

    }

    /**
     * Checks minimum, km and minute prices in that order and stops at the first blank one,
     * anchoring the snackbar to that field. Whitespace-only input counts as blank, and the values
     * are not checked to be numeric.
     */
    public boolean isValidSetPrice() {
        Helper.hideKeyboard(activity);
        if (TextUtils.isEmpty(edtMinimumPrice.getText().toString().trim())) {
            Snackbar.showSnackBar(activity, edtMinimumPrice, true, getString(R.string.price_minimum_error));
            return false;
        }else if (TextUtils.isEmpty(edtKmPrice.getText().toString().trim())) {
            Snackbar.showSnackBar(activity, edtKmPrice, true, getString(R.string.price_km_error));
            return false;
        }else if (TextUtils.isEmpty(edtMinutePrice.getText().toString().trim())) {
            Snackbar.showSnackBar(activity, edtMinutePrice, true, getString(R.string.price_minute_error));
            return false;
        }
        return true;
    }

    /**
     * Sends the request only when validation passes and a network is available. Field text is
     * trimmed, and the ids come from userDeliveryMethod.
     */
    private void AddEditBidPricing() {
        Helper.hideKeyboard(activity);
        if (isValidSetPrice()) {
            if (NetworkUtils.isNetworkAvailable(activity)) {
                final String mMinimumPrice = edtMinimumPrice.getText().toString().trim();
                final String mKmPrice = edtKmPrice.getText().toString().trim();
                final String mMinutePrice = edtMinutePrice.getText().toString().trim();
                final String mTransporterFormId = userDeliveryMethod.transporterFormId;
                final String mbidPriceIdId = userDeliveryMethod.bidPriceId;
                final String mId = userDeliveryMethod.id;
                // Latitude and longitude come from two separate GPSTracker instances and are sent
                // as strings. The request code 181 must match the case in getApiResponse.
                new ApiRequest<>(activity, ApiInitialize.initializes().AddEditBidPricing("Bearer " + AppConstant.CURRENT_USER.vAuthToken, "" + new GPSTracker(context).getLatitude(), "" + new GPSTracker(context).getLongitude(),
                        LocaleHelper.getLanguage(getApplicationContext()), Helper.versionAppName(getApplicationContext()), "Android", "user", mMinimumPrice, mKmPrice, mMinutePrice,isPricingStatus,mTransporterFormId,mbidPriceIdId,mId,isTaxiMeterSwitchOn), 181, true, activity);
            } else {
                Snackbar.showSnackBar(activity, edtMinimumPrice, true, getString(R.string.network_error));
            }
        }
    }

    @Override
    public void getApiResponse(ApiResponseManager<?> response) {
        // Only response type 181 is handled; any other type is ignored.
        switch (response.getType()) {
            case 181:
                RegistrationResponse addEditSessionVehicleResponse = (RegistrationResponse) response.getResponse();
                // Status 200 means success; any other status shows message.error as a toast and
                // keeps the screen open.
                if (addEditSessionVehicleResponse.status == 200) {
                    UserModel mResAddEdit = addEditSessionVehicleResponse.registrationData;
                    // Replaces the returned coordinates with the device's current location before
                    // the user is stored.
                    mResAddEdit.currentLatitude = "" + new GPSTracker(activity).getLatitude();
                    mResAddEdit.currentLongitude = "" + new GPSTracker(activity).getLongitude();
                    sessionManager.storeUserDetails(mResAddEdit);
                    // The assignment inside the call copies vAuthToken into token, and the same
                    // value is stored under the token key.
                    sessionManager.put(getString(R.string.token), mResAddEdit.token = mResAddEdit.vAuthToken);
                    sessionManager.getUserDetails(true);
                    // Updating the global user makes later requests send the new vAuthToken in the
                    // Bearer header.
                    AppConstant.CURRENT_USER = mResAddEdit;
                    finish();
                } else {
                    UtilKt.ShowToast(addEditSessionVehicleResponse.message.error,activity);
                }
                break;
        }
    }
}
