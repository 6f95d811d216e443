/*
 * Lets a transporter set the minimum, per-kilometre and per-minute prices for their current
 * delivery method, or skip this step, as step 7 of a second-time registration flow. onCreate
 * prefills the fields from the user's matching delivery method, allows or blocks editing by
 * premium status, and wires up the switches and buttons. Save validates the three fields and sends
 * them with the pricing and taxi-meter flags under request code 181, while Skip sends request code
 * 191. getApiResponse handles both: on status 200 it replaces the stored and in-memory user, then
 * clears the task and opens either the next registration step or the landing screen.
 */
package com.valdero.vtccustomer.activity.landing.SecondTimePricing;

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
import com.valdero.vtccustomer.activity.landing.TransporterCategorySecond.TransporterNewRegistrationStepEightSecondTimeActivity;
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

public class SecondTimePricingActivity extends BaseActivity implements ApiResponseInterface {

    public ImageView imgBack, imgGlow, imgPriceManagement, imgTaxiMeterSwitch;
    public SecondTimePricingActivity activity;
    public LinearLayout lSave, lSkip, lTaxiMeterL;
    public EditText edtMinimumPrice, edtKmPrice, edtMinutePrice;
    public Context context;
    SyncAPiResponse syncAPiResponse;
    public TextView txt_step;
    /**
     * String flags sent to the server as "0" or "1". The price-management switch flips
     * isPricingStatus and isPriceManagementSwitchOn together, and the taxi-meter switch flips
     * isTaxiMeterSwitchOn.
     */
    public String isPricingStatus, isTaxiMeterSwitchOn = "0", isPriceManagementSwitchOn = "1";
    public ConstraintLayout conMain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The decor view is forced to left-to-right only on API 26 and up; older devices keep the
        // system direction.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            View decorView = getWindow().getDecorView();
            Helper.isRTL();
            // This screen is always laid out left-to-right
            decorView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        setContentView(R.layout.activity_first_time_pricing_second);

        this.activity = this;
        this.context = this;

        imgBack = (ImageView) findViewById(R.id.imgBack);
        imgGlow = (ImageView) findViewById(R.id.imgGlow);
        lSave = (LinearLayout) findViewById(R.id.lSave);
        lSkip = (LinearLayout) findViewById(R.id.lSkip);
        edtMinimumPrice = (EditText) findViewById(R.id.edtMinimumPrice);
        edtKmPrice = (EditText) findViewById(R.id.edtKmPrice);
        edtMinutePrice = (EditText) findViewById(R.id.edtMinutePrice);
        txt_step = (TextView) findViewById(R.id.txt_step);
        imgPriceManagement = (ImageView) findViewById(R.id.imgPriceManagement);
        imgTaxiMeterSwitch = (ImageView) findViewById(R.id.imgTaxiMeterSwitch);
        lTaxiMeterL = (LinearLayout) findViewById(R.id.lTaxiMeterL);
        conMain = (ConstraintLayout) findViewById(R.id.conMain);
        syncAPiResponse = new SyncAPiResponse();
        // Pricing starts enabled, matching the initial "1" of isPriceManagementSwitchOn.
        isPricingStatus = "1";
        // The sync details supply the help-content URLs that imgGlow opens.
        syncAPiResponse = sessionManager.getSyncDetails();
        // Prefills only when a current transporter form is set and the user has delivery methods.
        // If several methods match the form id, the last one's values win, because each match
        // overwrites the fields.
        if (!TextUtils.isEmpty(AppConstant.CURRENT_USER.transporterFormId) && AppConstant.CURRENT_USER.deliveryMethod.size() > 0) {
            for (UserDeliveryMethod userDeliveryMethod : AppConstant.CURRENT_USER.deliveryMethod) {
                if (userDeliveryMethod.transporterFormId.equalsIgnoreCase(AppConstant.CURRENT_USER.transporterFormId)) {
                    edtMinimumPrice.setText(userDeliveryMethod.configMinPrice);
                    edtKmPrice.setText(userDeliveryMethod.configKmPrice);
                    edtMinutePrice.setText(userDeliveryMethod.configMinutePrice);
                    // In both branches the taxi-meter flag starts at "0"; onboardingIsTaximeterOn
                    // only decides whether the taxi-meter row is shown.
                    if (userDeliveryMethod.onboardingIsTaximeterOn.equalsIgnoreCase("1")) {
                        isTaxiMeterSwitchOn = "0";
                        lTaxiMeterL.setVisibility(View.VISIBLE);
                    } else {
                        isTaxiMeterSwitchOn = "0";
                        lTaxiMeterL.setVisibility(View.GONE);
                    }
                }
            }
        }

        // When the second bid section (index 1) is premium-only, only premium users may edit the
        // prices; otherwise editing is allowed. If that entry is missing or a field is null, the
        // exception is swallowed and the boxes are left as they are.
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

        // The step number is fixed at 7 and appended to the localized label.
        txt_step.setText(getString(R.string.str_step) + " 7");

        imgGlow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the fourth content entry (index 3) in the web view, and does nothing when
                // the sync data holds three entries or fewer.
                if (syncAPiResponse.data.contentUrl.size() > 3) {
                    Intent i = new Intent(activity, WebViewActivity.class);
                    i.putExtra("postUrl", syncAPiResponse.data.contentUrl.get(3).url);
                    i.putExtra("titleName", syncAPiResponse.data.contentUrl.get(3).title);
                    startActivity(i);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
            }
        });

        imgTaxiMeterSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips between "1" and "0" and updates the icon to match; any other value leaves
                // the switch unchanged.
                if (isTaxiMeterSwitchOn.equalsIgnoreCase("1")) {
                    imgTaxiMeterSwitch.setImageResource(R.drawable.ic_switch_off_disable);
                    isTaxiMeterSwitchOn = "0";
                } else if (isTaxiMeterSwitchOn.equalsIgnoreCase("0")) {
                    imgTaxiMeterSwitch.setImageResource(R.drawable.ic_switch_on_enable);
                    isTaxiMeterSwitchOn = "1";
                }
            }
        });

        imgPriceManagement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Same premium gate as in onCreate: a non-premium user on a premium-only
                    // section gets a warning dialog, and both flags stay as they were.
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
                            KAlertDialog pDialog = new KAlertDialog(activity, KAlertDialog.WARNING_TYPE);
                            pDialog.setContentText(activity.getString(R.string.str_premium_user_only));
                            pDialog.show();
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
                    // Reached when the bid section list or one of its fields is missing.
                    Toast.makeText(activity, "object miss match", Toast.LENGTH_SHORT).show();
                }
            }
        });

        lSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AddEditBidPricing();
            }
        });

        lSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                skipBidPricing();
            }
        });
    }

    /**
     * Checks the three fields in screen order and stops at the first one that is blank after
     * trimming, showing its error in a snackbar anchored to that field. Only emptiness is checked;
     * the trimmed text is later sent unparsed.
     */
    public boolean isValidSetPrice() {
        Helper.hideKeyboard(activity);

        if (TextUtils.isEmpty(edtMinimumPrice.getText().toString().trim())) {
            Snackbar.showSnackBar(activity, edtMinimumPrice, true, getString(R.string.price_minimum_error));
            return false;
        } else if (TextUtils.isEmpty(edtKmPrice.getText().toString().trim())) {
            Snackbar.showSnackBar(activity, edtKmPrice, true, getString(R.string.price_km_error));
            return false;
        } else if (TextUtils.isEmpty(edtMinutePrice.getText().toString().trim())) {
            Snackbar.showSnackBar(activity, edtMinutePrice, true, getString(R.string.price_minute_error));
            return false;
        }

        return true;
    }

    /**
     * Sends the trimmed prices with isPricingStatus and isTaxiMeterSwitchOn for the user's current
     * delivery method; nothing is sent when validation fails or there is no network.
     */
    private void AddEditBidPricing() {
        Helper.hideKeyboard(activity);
        if (isValidSetPrice()) {
            if (NetworkUtils.isNetworkAvailable(activity)) {
                String strMinimumPrice = edtMinimumPrice.getText().toString().trim();
                String strKmPrice = edtKmPrice.getText().toString().trim();
                String strRidePrice = edtMinutePrice.getText().toString().trim();

                // The ids stay empty strings when no delivery method matches the current
                // transporter form; as in onCreate, the last match wins.
                String str_transporterFormId = "";
                String str_bidPriceId = "";
                String str_deliveryMethodId = "";
                if (!TextUtils.isEmpty(AppConstant.CURRENT_USER.transporterFormId) && AppConstant.CURRENT_USER.deliveryMethod.size() > 0) {
                    for (UserDeliveryMethod userDeliveryMethod : AppConstant.CURRENT_USER.deliveryMethod) {
                        if (userDeliveryMethod.transporterFormId.equalsIgnoreCase(AppConstant.CURRENT_USER.transporterFormId)) {
                            str_transporterFormId = userDeliveryMethod.transporterFormId;
                            str_bidPriceId = userDeliveryMethod.bidPriceId;
                            str_deliveryMethodId = userDeliveryMethod.id;
                        }
                    }
                }

                // Request code 181 routes the reply to the save branch of getApiResponse; latitude
                // and longitude from the GPS tracker are sent as strings.
                new ApiRequest(activity, ApiInitialize.initializes().AddEditBidPricing("Bearer " + AppConstant.CURRENT_USER.vAuthToken, "" + new GPSTracker(context).getLatitude(), "" + new GPSTracker(context).getLongitude(), LocaleHelper.getLanguage(getApplicationContext()), Helper.versionAppName(getApplicationContext()), "Android", "user", strMinimumPrice, strKmPrice, strRidePrice, isPricingStatus, str_transporterFormId, str_bidPriceId, str_deliveryMethodId, isTaxiMeterSwitchOn), 181, true, activity);
            } else {
                Snackbar.showSnackBar(activity, edtMinimumPrice, true, getString(R.string.network_error));
            }
        }
    }

    /**
     * Skips pricing for the transporter id saved in preferences, which is an empty string when
     * none is saved, and sends request code 191.
     */
    private void skipBidPricing() {
        Helper.hideKeyboard(activity);
        if (NetworkUtils.isNetworkAvailable(activity)) {
            String str_TransporterID = Prefs.getValue(activity, AppConstant.TransporterSaveID, "");
            new ApiRequest(activity, ApiInitialize.initializes().skipBidPricing("Bearer " + AppConstant.CURRENT_USER.vAuthToken, "" + new GPSTracker(context).getLatitude(), "" + new GPSTracker(context).getLongitude(), LocaleHelper.getLanguage(getApplicationContext()), Helper.versionAppName(getApplicationContext()), "Android", "user", str_TransporterID), 191, true, activity);
        } else {
            Snackbar.showSnackBar(activity, edtMinimumPrice, true, getString(R.string.network_error));
        }
    }

    @Override
    public void getApiResponse(ApiResponseManager<?> apiResponseManager) {
        // Dispatches on the request code passed to ApiRequest: 181 for save, 191 for skip.
        if (apiResponseManager.getType() == 181) {
            RegistrationResponse registrationResponse = (RegistrationResponse) apiResponseManager.getResponse();
            if (registrationResponse.status == 200) {
                // The returned user record gets the device location before it is stored. Its token
                // is then copied from vAuthToken and saved separately under the token key, and
                // CURRENT_USER is replaced last, so later screens see the new record.
                registrationResponse.registrationData.currentLatitude = "" + new GPSTracker(activity).getLatitude();
                registrationResponse.registrationData.currentLongitude = "" + new GPSTracker(activity).getLongitude();
                sessionManager.storeUserDetails(registrationResponse.registrationData);
                registrationResponse.registrationData.token = registrationResponse.registrationData.vAuthToken;
                sessionManager.put(getString(R.string.token), registrationResponse.registrationData.token);
                sessionManager.getUserDetails(true);
                AppConstant.CURRENT_USER = registrationResponse.registrationData;
                // The returned pricing id is kept in preferences under PricingId.
                Prefs.setValue(activity, AppConstant.PricingId, registrationResponse.pricingId);
                Intent intent = new Intent(activity, TransporterNewRegistrationStepEightSecondTimeActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                // finishAffinity closes this activity and those below it in the task, so Back on
                // the next screen does not return here.
                finishAffinity();
            } else {
                // On any status other than 200, only the server's error message is shown and the
                // screen stays open.
                UtilKt.ShowToast(registrationResponse.message.error, activity);
            }
        } else if (apiResponseManager.getType() == 191) {
            RegistrationResponse registrationResponse = (RegistrationResponse) apiResponseManager.getResponse();
            if (registrationResponse.status == 200) {
                registrationResponse.registrationData.currentLatitude = "" + new GPSTracker(activity).getLatitude();
                registrationResponse.registrationData.currentLongitude = "" + new GPSTracker(activity).getLongitude();
                sessionManager.storeUserDetails(registrationResponse.registrationData);
                registrationResponse.registrationData.token = registrationResponse.registrationData.vAuthToken;
                sessionManager.put(getString(R.string.token), registrationResponse.registrationData.token);
                sessionManager.getUserDetails(true);
                AppConstant.CURRENT_USER = registrationResponse.registrationData;
                // Skipping clears the saved transporter flag, form step, type and type name.
                Prefs.setValue(activity, AppConstant.IS_Transporter, false);
                Prefs.setValue(activity, AppConstant.TransporterFormStep, "");
                Prefs.setValue(activity, AppConstant.TransporterType, "");
                Prefs.setValue(activity, AppConstant.TransporterTypeName, "");
                Intent intent = new Intent(activity, LandingActivity.class);
                // The event is posted as sticky, so EventBus also delivers it to subscribers that
                // register after this call.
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
     * Turns off both enabled and clickable, so the price boxes neither take focus nor react to
     * taps; enableEditBox turns the same six settings back on.
     */
    public void disableEditBox() {
        edtMinimumPrice.setEnabled(false);
        edtKmPrice.setEnabled(false);
        edtMinutePrice.setEnabled(false);
        edtMinimumPrice.setClickable(false);
        edtKmPrice.setClickable(false);
        edtMinutePrice.setClickable(false);
    }

    public void enableEditBox() {
        edtMinimumPrice.setEnabled(true);
        edtKmPrice.setEnabled(true);
        edtMinutePrice.setEnabled(true);
        edtMinimumPrice.setClickable(true);
        edtKmPrice.setClickable(true);
        edtMinutePrice.setClickable(true);
    }
}
