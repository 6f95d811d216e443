/*
 * Screen with two notification on/off switches drawn as images. onCreate binds the views, wires
 * the back button and both switch taps, then draws the stored state through
 * notificationUpdateData. A tap sends a NotificationOnOff request with type 1 for imgNewH or type
 * 2 for imgButtonBid and the opposite of that switch's current flag. The answer comes back in
 * getApiResponse under request code 110; on status 200 it stores the returned user record, token
 * and login state, replaces AppConstant.CURRENT_USER and redraws both switches from the session.
 */
package com.valdero.vtccustomer.activity.landing.NotificationManagement;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.activity.BaseActivity;
import com.valdero.vtccustomer.common.UtilKt;
import com.valdero.vtccustomer.model.Notification.NotificationRequest;
import com.valdero.vtccustomer.model.Registration.RegistrationResponse;
import com.valdero.vtccustomer.model.Registration.UserModel;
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

public class NotificationManagementActivity extends BaseActivity implements ApiResponseInterface {

    public NotificationManagementActivity activity;
    public Context context;
    ImageView imgBack;
    ImageView imgNewH;
    ImageView imgButtonBid;

    /**
     * These flags mirror what notificationUpdateData last drew. The tap handlers read them to
     * choose on (1) or off (0), and they change only when a successful response triggers a redraw,
     * not on the tap itself.
     */
    boolean imgNewHisChecked = false ;
    boolean imgButtonBidHisChecked = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            View decorView = getWindow().getDecorView();
            Helper.isRTL();
            // The layout is always left-to-right
            decorView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        setContentView(R.layout.activity_notification_management);
        activity = this;
        context = this;
        imgNewH = findViewById(R.id.imgNewH);
        imgBack = findViewById(R.id.imgBack);
        imgButtonBid = findViewById(R.id.imgButtonBid);

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        imgNewH.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the inverse of the current flag. For example, a flag of false sends (1,1)
                // to turn the first switch on, and true sends (1,0).
                if(!imgNewHisChecked){
                notificatioinNewH(1,1);
            } else
                notificatioinNewH(1,0);
            }
        });
        imgButtonBid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!imgButtonBidHisChecked){
                    notificatioinNewH(2,1);
                } else
                    notificatioinNewH(2,0);
            }
        });

        notificationUpdateData();
    }

    /**
     * val is the notification type (1 or 2) and value the wanted state (1 on, 0 off). With no
     * network, it shows a snackbar anchored to imgButtonBid and sends nothing. Otherwise the
     * request is tagged 110 so getApiResponse can match the reply. It carries a Bearer header
     * built from CURRENT_USER's token and the device's current latitude and longitude, each read
     * from its own GPSTracker.
     */
    private void notificatioinNewH(Integer val,Integer value) {
        Helper.hideKeyboard(activity);
        if (NetworkUtils.isNetworkAvailable(activity)) {
            NotificationRequest notificationRequest = new NotificationRequest();
            notificationRequest.type = val;
            notificationRequest.notification = value;
            new ApiRequest(activity, ApiInitialize.initializes().NotificationOnOff(
                    "Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                    "" + new GPSTracker(context).getLatitude(),
                    "" + new GPSTracker(context).getLongitude(),
                    LocaleHelper.getLanguage(getApplicationContext()),
                    Helper.versionAppName(getApplicationContext()),
                    "Android",
                    "user",
                    notificationRequest.type,
                    notificationRequest.notification),
                    110, true, activity);
        } else {
            Snackbar.showSnackBar(activity, imgButtonBid, true, getString(R.string.network_error));
        }
    }

    /**
     * Redraws both switches from the session's user details. A field equal to "1", ignoring case,
     * means on and sets its flag true. Any other text, or an empty or null field
     * (TextUtils.isEmpty covers both), sets the flag false.
     */
    public void notificationUpdateData(){
        UserModel userModel = activity.sessionManager.getUserDetails(true);
        if (!TextUtils.isEmpty(userModel.newHNotification)){
            if (userModel.newHNotification.equalsIgnoreCase("1")){
                imgNewHisChecked = true;
                imgNewH.setImageDrawable(getResources().getDrawable(R.drawable.ic_switch_on_enable));
            } else{
                imgNewHisChecked = false;
                imgNewH.setImageDrawable(getResources().getDrawable(R.drawable.ic_switch_off_disable));

            }
        }else{
            imgNewHisChecked = false;
            imgNewH.setImageDrawable(getResources().getDrawable(R.drawable.ic_switch_off_disable));
        }

        if (!TextUtils.isEmpty(userModel.newBid)){
            if (userModel.newBid.equalsIgnoreCase("1")){
                imgButtonBidHisChecked = true;
                imgButtonBid.setImageDrawable(getResources().getDrawable(R.drawable.ic_switch_on_enable));
            } else{
                imgButtonBidHisChecked = false;
                imgButtonBid.setImageDrawable(getResources().getDrawable(R.drawable.ic_switch_off_disable));
            }
        }else{
            imgButtonBidHisChecked = false;
        }
    }
    @Override
    public void getApiResponse(ApiResponseManager<?> apiResponseManager) {
        // Only request code 110 is handled; responses with any other type fall through the switch
        // and are ignored.
        switch (apiResponseManager.getType()) {
            case 110:
                RegistrationResponse response = (RegistrationResponse) apiResponseManager.getResponse();
                if (response.status == 200) {
                    // The returned record's coordinates are replaced with the device's current GPS
                    // position before it is stored.
                    response.registrationData.currentLatitude = "" + new GPSTracker(activity).getLatitude();
                    response.registrationData.currentLongitude = "" + new GPSTracker(activity).getLongitude();
                    sessionManager.storeUserDetails(response.registrationData);
                    // The auth token is copied into the record's token field and also saved under
                    // the R.string.token key, so later readers of either see the new value.
                    String token = response.registrationData.vAuthToken;
                    response.registrationData.token = token;
                    sessionManager.put(getString(R.string.token), token);
                    sessionManager.isLogin(true);
                    sessionManager.getUserDetails(true);
                    // CURRENT_USER is replaced, so the next toggle's Bearer header uses the
                    // freshly returned token.
                    AppConstant.CURRENT_USER = response.registrationData;
                    // The redraw runs after the session is updated, so each switch and its flag
                    // reflect the values the server returned.
                    notificationUpdateData();
                    Snackbar.showSnackBar(activity, imgNewH, false, response.message.success);
                } else {
                    UtilKt.ShowToast(response.message.error,activity);
                }
                break;
        }

    }
}
