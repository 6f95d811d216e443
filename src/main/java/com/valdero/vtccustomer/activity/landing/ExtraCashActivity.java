/*
 * Shows a screen with two choices: one opens the store page of a separate driver app, the other
 * marks the account as a regular user. On opening, it stamps the shared current-user record with a
 * transporter status, this screen's name and a fresh GPS position, then saves it. Choosing skip
 * sends a wallet request tagged 192, and the reply arrives through getApiResponse. On success that
 * method flips the stored role to user, saves again and restarts at the landing screen with this
 * task cleared.
 */
package com.valdero.vtccustomer.activity.landing;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.activity.BaseActivity;
import com.valdero.vtccustomer.common.UtilKt;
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
import com.valdero.vtccustomer.utility.Prefs;
import com.valdero.vtccustomer.utility.Snackbar;

import org.greenrobot.eventbus.EventBus;

public class ExtraCashActivity extends BaseActivity implements ApiResponseInterface {

    /**
     * Both fields point to this activity, so the anonymous listeners can use it without writing
     * the qualified outer this.
     */
    public ExtraCashActivity activity;
    public Context context;
    public LinearLayout lLoginWithTransport;
    public TextView txt_skip;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // This runs before setContentView, so the content is laid out left-to-right from the
        // start.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Layout is always left-to-right here, whatever the locale direction
            Helper.isRTL();
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        setContentView(R.layout.activity_extra_cash);

        activity = this;
        context = this;
        lLoginWithTransport = findViewById(R.id.lLoginWithTransport);
        txt_skip = findViewById(R.id.txt_skip);

        // Any exception while stamping or saving the user is dropped, so the screen still opens
        // and its buttons still get wired.
        try {
            AppConstant.CURRENT_USER.installationStatus = "IM_Transporter";
            AppConstant.CURRENT_USER.LastActivityName = "ExtraCashActivity";
            // Each coordinate is read from its own new GPSTracker and joined to an empty string so
            // it is stored as text.
            AppConstant.CURRENT_USER.currentLatitude = "" + new GPSTracker(activity).getLatitude();
            AppConstant.CURRENT_USER.currentLongitude = "" + new GPSTracker(activity).getLongitude();
            sessionManager.storeUserDetails(AppConstant.CURRENT_USER);
        } catch (Exception e) {}

        // Tries the market scheme first; if starting it throws, for example when no installed app
        // handles that scheme, it falls back to the store's web page.
        lLoginWithTransport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://details?id=com.valdero.vtcdrivertransport"));
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    startActivity(goToMarket);


                } catch (Exception e) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.valdero.vtcdrivertransport"));
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    startActivity(intent);
                }
            }
        });

        // Skip does not simply close the screen: it first asks the server to move the account to
        // the user role.
        txt_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setUserWallet();
            }
        });
    }

    /**
     * Sends the request only when a network is available; otherwise it shows the network error
     * snackbar anchored on the skip text. The request carries the bearer token, the current
     * coordinates, the app language, the app version name, the platform and the role "user", and
     * this activity is passed as the listener that receives the reply.
     */
    private void setUserWallet() {
        try {
            Helper.hideKeyboard(activity);
            if (NetworkUtils.isNetworkAvailable(activity)) {

                Prefs.getValue(activity, AppConstant.TransporterSaveID, "");

                // Request type 192 must match the check in getApiResponse, or the reply is ignored
                // there.
                new ApiRequest<>(activity,
                        ApiInitialize.initializes().setUserWallet("Bearer " + AppConstant.CURRENT_USER.vAuthToken, "" + new GPSTracker(context).getLatitude(), "" + new GPSTracker(context).getLongitude(),
                                LocaleHelper.getLanguage(getApplicationContext()), Helper.versionAppName(getApplicationContext()),
                                "Android",
                          "user"), 192, true, activity);

            } else {
                Snackbar.showSnackBar(activity, txt_skip, true, getString(R.string.network_error));
            }
        } catch (Exception e) {}
    }

    @Override
    public void getApiResponse(ApiResponseManager<?> apiResponseManager) {


        // Only replies tagged 192 are handled here; any other type passes through with no effect.
        if (apiResponseManager.getType() == 192) {
            RegistrationResponse response = (RegistrationResponse) apiResponseManager.getResponse();
            // Status 200 clears the transporter flag, sets the status to IM_User, refreshes and
            // saves the location, then opens LandingActivity. Any other status shows the server's
            // error text as a toast and leaves this screen open.
            if (response.status == 200) {

                Prefs.setValue(activity, AppConstant.IS_Transporter, false);
                AppConstant.CURRENT_USER.installationStatus = "IM_User";
                AppConstant.CURRENT_USER.currentLatitude = "" + new GPSTracker(activity).getLatitude();
                AppConstant.CURRENT_USER.currentLongitude = "" + new GPSTracker(activity).getLongitude();
                sessionManager.storeUserDetails(AppConstant.CURRENT_USER);
                // A sticky event is kept by EventBus and delivered to subscribers that register
                // after it is posted.
                EventBus.getDefault().postSticky("");
                Intent i = new Intent(activity, LandingActivity.class);

                EventBus.getDefault().postSticky("");
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                startActivity(i);
                // finishAffinity closes this activity and those beneath it in the task, so
                // pressing back from the landing screen does not return here.
                finishAffinity();

            } else {
                UtilKt.ShowToast(response.message.error, activity);
            }
        }
    }

    /**
     * attachBaseContext runs before onCreate, so the context LocaleHelper.onAttach returns is in
     * place before any resource is read.
     */
    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(LocaleHelper.onAttach(context));
    }
}
