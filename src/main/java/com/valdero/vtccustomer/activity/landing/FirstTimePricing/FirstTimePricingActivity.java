/*
 * Step 7 of first-time transporter registration: the user enters a minimum price, a per-km price
 * and a per-minute price, toggles price management and the taximeter, then saves or skips.
 * onCreate prefills the fields from the delivery method matching the current transporter form id.
 * It also locks the price fields when the configuration makes pricing premium-only and the user is
 * not premium. Save and skip send authenticated requests carrying the GPS position, language and
 * app version, tagged 181 and 191. getApiResponse uses that tag to pick a branch, stores the
 * returned user in the session and AppConstant.CURRENT_USER, updates the registration-step
 * preferences and clears the back stack into the next screen.
 */
package com.valdero.vtccustomer.activity.landing.FirstTimePricing;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.developer.kalert.KAlertDialog;
import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.activity.BaseActivity;
import com.valdero.vtccustomer.activity.WebView.WebViewActivity;
import com.valdero.vtccustomer.activity.landing.LandingActivity;
import com.valdero.vtccustomer.activity.landing.TransporterCategoryFirst.TransporterNewRegistrationStepEightFirstTimeActivity;
import com.valdero.vtccustomer.common.UtilKt;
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
import com.valdero.vtccustomer.utility.Prefs;
import com.valdero.vtccustomer.utility.Snackbar;

import org.greenrobot.eventbus.EventBus;

public class FirstTimePricingActivity extends BaseActivity implements ApiResponseInterface {
    public EditText edtMinimumPrice, edtKmPrice, edtMinutePrice;
    public ImageView imgBack,imgGlow,imgPriceManagement,imgTaxiMeterSwitch;
    public LinearLayout lSave,lSkip,lTaxiMeterL;
    /**
     * Sent as-is ("0" or "1") in the save request.
     */
    public String isTaxiMeterSwitchOn = "0";
    /**
     * Drives the price-management icon. isPricingStatus holds the value actually sent, and the
     * click handler always flips the two together.
     */
    public String isPriceManagementSwitchOn = "1";
    public String isPricingStatus;

    public FirstTimePricingActivity activity;
    public Context context;
    public TextView txt_step;
    public ConstraintLayout conMain;
    SyncAPiResponse syncAPiResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On Android O and later the window layout is forced to left-to-right.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Helper.isRTL();
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }

        setContentView(R.layout.activity_first_time_pricing_first);
        activity = FirstTimePricingActivity.this;
        context = FirstTimePricingActivity.this;

        imgBack = findViewById(R.id.imgBack);
        imgGlow = findViewById(R.id.imgGlow);
        lSave = findViewById(R.id.lSave);
        lSkip = findViewById(R.id.lSkip);
        edtMinimumPrice = findViewById(R.id.edtMinimumPrice);
        edtKmPrice = findViewById(R.id.edtKmPrice);
        edtMinutePrice = findViewById(R.id.edtMinutePrice);
        conMain = findViewById(R.id.conMain);
        txt_step = findViewById(R.id.txt_step);
        imgPriceManagement = findViewById(R.id.imgPriceManagement);
        imgTaxiMeterSwitch = findViewById(R.id.imgTaxiMeterSwitch);
        lTaxiMeterL = findViewById(R.id.lTaxiMeterL);

        syncAPiResponse = new SyncAPiResponse();

        // Starts at "1" to match the price-management switch, which also starts on.
        isPricingStatus = "1";
        // Replaces the placeholder with the stored sync details; the help icon's handler reads its
        // content URLs.
        syncAPiResponse = sessionManager.getSyncDetails();

        // Prefill needs a form id. The loop has no break, so if several delivery methods match,
        // the last one's values are shown.
        if (!TextUtils.isEmpty(AppConstant.CURRENT_USER.transporterFormId)) {
            if (AppConstant.CURRENT_USER.deliveryMethod.size() > 0) {
                for (UserDeliveryMethod datalist : AppConstant.CURRENT_USER.deliveryMethod) {
                    if (datalist.transporterFormId.equalsIgnoreCase(AppConstant.CURRENT_USER.transporterFormId)) {
                        edtMinimumPrice.setText(datalist.configMinPrice);
                        edtKmPrice.setText(datalist.configKmPrice);
                        edtMinutePrice.setText(datalist.configMinutePrice);

                        // The taximeter switch starts at "0" in both branches; the onboarding flag
                        // only decides whether the taximeter row is visible.
                        if (datalist.onboardingIsTaximeterOn.equalsIgnoreCase("1")) {
                            isTaxiMeterSwitchOn = "0";
                            lTaxiMeterL.setVisibility(View.VISIBLE);
                        } else {
                            isTaxiMeterSwitchOn = "0";
                            lTaxiMeterL.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }

        // When the isPremium flag of bidSectionConfiguration entry 1 is "1", only premium users
        // get editable fields; otherwise everyone does. Any exception, such as a list with fewer
        // than two entries or a null flag, is swallowed and the fields keep their layout state.
        try {
            if (AppConstant.CURRENT_USER.bidSectionConfiguration.get(1).isPremium.equalsIgnoreCase("1")) {
                if (AppConstant.CURRENT_USER.isPremium.equalsIgnoreCase("1")) {
                    enableEditBox();
                } else {
                    disableEditBox();
                }
            } else {
                enableEditBox();
            }
        } catch (Exception e) {

        }


        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Flips between "0" and "1" and swaps the icon; any other value leaves it unchanged.
        imgTaxiMeterSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isTaxiMeterSwitchOn.equalsIgnoreCase("1")) {
                    imgTaxiMeterSwitch.setImageResource(R.drawable.ic_switch_off_disable);
                    isTaxiMeterSwitchOn = "0";
                } else if (isTaxiMeterSwitchOn.equalsIgnoreCase("0")) {
                    imgTaxiMeterSwitch.setImageResource(R.drawable.ic_switch_on_enable);
                    isTaxiMeterSwitchOn = "1";
                }
            }
        });

        // Applies the same premium gate as onCreate. A non-premium user under a premium-only
        // configuration gets a warning and the switch stays as it is, and any exception shows a
        // short toast instead of toggling.
        imgPriceManagement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (AppConstant.CURRENT_USER.bidSectionConfiguration.get(1).isPremium.equalsIgnoreCase("1")) {
                        if (AppConstant.CURRENT_USER.isPremium.equalsIgnoreCase("1")) {
                            if (isPriceManagementSwitchOn.equalsIgnoreCase("1")) {
                                imgPriceManagement.setImageResource(R.drawable.ic_switch_off_disable);
                                isPricingStatus = "0";
                                isPriceManagementSwitchOn = "0";
                            } else {
                                imgPriceManagement.setImageResource(R.drawable.ic_switch_on_enable);
                                isPricingStatus = "1";
                                isPriceManagementSwitchOn = "1";
                            }
                        } else {
                            KAlertDialog kalert = new KAlertDialog(activity, KAlertDialog.WARNING_TYPE);
                            kalert.setContentText(activity.getString(R.string.str_premium_user_only));
                            kalert.show();
                        }
                    } else {
                        if (isPriceManagementSwitchOn.equalsIgnoreCase("1")) {
                            imgPriceManagement.setImageResource(R.drawable.ic_switch_off_disable);
                            isPricingStatus = "0";
                            isPriceManagementSwitchOn = "0";
                        } else {
                            imgPriceManagement.setImageResource(R.drawable.ic_switch_on_enable);
                            isPricingStatus = "1";
                            isPriceManagementSwitchOn = "1";
                        }
                    }
                } catch (Exception e) {
                    Toast.makeText(activity, "object miss match", Toast.LENGTH_SHORT).show();
                }

            }
        });
        // Shows the localized step word followed by 7.
        txt_step.setText(getString(R.string.str_step) + " 7");

        imgGlow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the fourth content entry (index 3) only when more than three exist,
                // passing its url and title to WebViewActivity.
                if (syncAPiResponse.data.contentUrl.size() > 3) {
                    Intent intent = new Intent(activity, WebViewActivity.class);
                    intent.putExtra("postUrl", syncAPiResponse.data.contentUrl.get(3).url);
                    intent.putExtra("titleName", syncAPiResponse.data.contentUrl.get(3).title);
                    startActivity(intent);
                }
            }
        });

        lSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddEditBidPricing();
            }
        });

        lSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skipBidPricing();
            }
        });
    }


    /**
     * Checks the three fields in order and stops at the first empty one, trimming first so
     * whitespace-only counts as empty. The snackbar is anchored to the failing field. Values are
     * not checked to be numeric.
     */
    public boolean isValidSetPrice() {
        Helper.hideKeyboard(activity);

        if (TextUtils.isEmpty(edtMinimumPrice.getText().toString().trim())) {
            Snackbar.showSnackBar(activity, edtMinimumPrice, true, getString(R.string.price_minimum_error));
            return false;
        }

        if (TextUtils.isEmpty(edtKmPrice.getText().toString().trim())) {
            Snackbar.showSnackBar(activity, edtKmPrice, true, getString(R.string.price_km_error));
            return false;
        }
        if (TextUtils.isEmpty(edtMinutePrice.getText().toString().trim())) {
            Snackbar.showSnackBar(activity, edtMinutePrice, true, getString(R.string.price_minute_error));
            return false;
        }
        return true;
    }

    /*******Edit BidPricing********/
    private void AddEditBidPricing() {
        // Saving needs all three prices and a network connection; the reply comes back through
        // getApiResponse with type 181.
        Helper.hideKeyboard(activity);
        if (isValidSetPrice()) {
            if (NetworkUtils.isNetworkAvailable(activity)) {

                String minimumPrice = edtMinimumPrice.getText().toString().trim();
                String kmPrice = edtKmPrice.getText().toString().trim();
                String minutePrice = edtMinutePrice.getText().toString().trim();


                // These stay empty when no delivery method matches. As in onCreate, the last match
                // wins.
                String transporterFormId = "";
                String bidPriceId = "";
                String ID = "";
                if (!TextUtils.isEmpty(AppConstant.CURRENT_USER.transporterFormId)) {
                    if (AppConstant.CURRENT_USER.deliveryMethod.size() > 0) {
                        for (UserDeliveryMethod datalist : AppConstant.CURRENT_USER.deliveryMethod) {
                            if (datalist.transporterFormId.equalsIgnoreCase(AppConstant.CURRENT_USER.transporterFormId)) {
                                transporterFormId = datalist.transporterFormId;
                                bidPriceId = datalist.bidPriceId;
                                ID = datalist.id;
                            }
                        }
                    }
                }


                // Arguments must follow the API method's order: token, latitude, longitude,
                // language, app version, platform, role, the three prices, pricing status, the
                // three ids, then the taximeter flag. 181 is the type echoed back to
                // getApiResponse.
                new ApiRequest<>(activity, ApiInitialize.initializes().AddEditBidPricing(

                        "Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                        "" + new GPSTracker(context).getLatitude(),
                        "" + new GPSTracker(context).getLongitude(),
                        LocaleHelper.getLanguage(getApplicationContext()),
                        Helper.versionAppName(getApplicationContext()),
                        "Android", "user", minimumPrice, kmPrice, minutePrice, isPricingStatus, transporterFormId, bidPriceId, ID, isTaxiMeterSwitchOn
                ), 181, true, activity);
            } else {
                // Offline feedback is anchored to the minimum-price field.
                Snackbar.showSnackBar(activity, edtMinimumPrice, true, getString(R.string.network_error));
            }
        }
    }


    /*******Skip BidPricing********/

    private void skipBidPricing() {
        Helper.hideKeyboard(activity);
        if (NetworkUtils.isNetworkAvailable(activity)) {

            // Falls back to an empty string when no transporter id was saved.
            String TransporterSaveID = Prefs.getValue(activity, AppConstant.TransporterSaveID, "");
            // 191 routes the reply to the skip branch of getApiResponse.
            new ApiRequest<>(activity, ApiInitialize.initializes().skipBidPricing(
                    "Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                    "" + new GPSTracker(context).getLatitude(),
                    "" + new GPSTracker(context).getLongitude(),
                    LocaleHelper.getLanguage(getApplicationContext()),
                    Helper.versionAppName(getApplicationContext()),
                    "Android", "user", TransporterSaveID), 191, true, activity);
        } else {
            Snackbar.showSnackBar(activity, edtMinimumPrice, true, getString(R.string.network_error));
        }
    }

    /*******getApiResponse********/
    @Override
    public void getApiResponse(ApiResponseManager<?> response) {

        /*******getAddEditBidPricing********/
        if (response.getType() == 181) {
            // The cast relies on type 181 always carrying a RegistrationResponse.
            RegistrationResponse registrationResponse = (RegistrationResponse) response.getResponse();
            if (registrationResponse.status == 200) {
                // The device's current coordinates replace whatever location came in the response
                // before the user is stored.
                registrationResponse.registrationData.currentLatitude = "" + new GPSTracker(activity).getLatitude();
                registrationResponse.registrationData.currentLongitude = "" + new GPSTracker(activity).getLongitude();
                sessionManager.storeUserDetails(registrationResponse.registrationData);
                // The new auth token is copied into token and saved under the token key, so later
                // requests use it.
                registrationResponse.registrationData.token = registrationResponse.registrationData.vAuthToken;
                sessionManager.put(getString(R.string.token), registrationResponse.registrationData.token);
                sessionManager.getUserDetails(true);
                // Replacing the global user lets later screens see the updated delivery methods
                // and premium state.
                AppConstant.CURRENT_USER = registrationResponse.registrationData;

                //open activity & clear all activity
                Prefs.setValue(activity, AppConstant.IS_Transporter, true);
                // Records the step-eight screen as the resume point for an interrupted
                // registration and stores the pricing id returned by the server.
                Prefs.setValue(activity, AppConstant.TransporterFormStep, "TransporterNewRegistrationStepEightFirstTimeActivity");
                Prefs.setValue(activity, AppConstant.TransporterType, "");
                Prefs.setValue(activity, AppConstant.TransporterTypeName, "");
                Prefs.setValue(activity, AppConstant.PricingId, registrationResponse.pricingId);

                Intent intent = new Intent(activity, TransporterNewRegistrationStepEightFirstTimeActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                // finishAffinity clears the task, so Back cannot return to this step.
                finishAffinity();

            } else {
                // A non-200 status shows the server's error message and leaves the user on this
                // screen.
                UtilKt.ShowToast(registrationResponse.message.error, activity);

            }
        } else if (response.getType() == 191) {
            // Mirrors the save branch, but clears the transporter flag and the resume step and
            // goes to LandingActivity instead.
            RegistrationResponse registrationResponse = (RegistrationResponse) response.getResponse();
            if (registrationResponse.status == 200) {
                registrationResponse.registrationData.currentLatitude = "" + new GPSTracker(activity).getLatitude();
                registrationResponse.registrationData.currentLongitude = "" + new GPSTracker(activity).getLongitude();
                sessionManager.storeUserDetails(registrationResponse.registrationData);
                registrationResponse.registrationData.token = registrationResponse.registrationData.vAuthToken;
                sessionManager.put(getString(R.string.token), registrationResponse.registrationData.token);
                sessionManager.getUserDetails(true);
                AppConstant.CURRENT_USER = registrationResponse.registrationData;

                //open activity & clear all activity
                Prefs.setValue(activity, AppConstant.IS_Transporter, false);
                Prefs.setValue(activity, AppConstant.TransporterFormStep, "");
                Prefs.setValue(activity, AppConstant.TransporterType, "");
                Prefs.setValue(activity, AppConstant.TransporterTypeName, "");

                Intent intent = new Intent(activity, LandingActivity.class);
                // Posted sticky before the landing screen starts, so a subscriber that registers
                // later still receives the event.
                EventBus.getDefault().postSticky("");
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                finishAffinity();

            } else {
                UtilKt.ShowToast(registrationResponse.message.error, activity);

            }
        }
    }

    /**
     * Turns off both enabled and clickable so the fields accept no input.
     */
    public void disableEditBox() {

        edtMinimumPrice.setEnabled(false);
        edtKmPrice.setEnabled(false);
        edtMinutePrice.setEnabled(false);

        edtMinimumPrice.setClickable(false);
        edtKmPrice.setClickable(false);
        edtMinutePrice.setClickable(false);
    }

    /**
     * Restores both properties cleared by disableEditBox.
     */
    public void enableEditBox() {

        edtMinimumPrice.setEnabled(true);
        edtKmPrice.setEnabled(true);
        edtMinutePrice.setEnabled(true);

        edtMinimumPrice.setClickable(true);
        edtKmPrice.setClickable(true);
        edtMinutePrice.setClickable(true);
    }

}
