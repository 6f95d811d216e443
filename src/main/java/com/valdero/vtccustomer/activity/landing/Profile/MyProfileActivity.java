/*
 * Shows the signed-in user's profile summary (photo, name, rating, verification badge and an
 * unread-notification dot) and sends taps to other screens. onCreate binds the views and attaches
 * one click listener per menu row. onResume repaints the summary from the static CURRENT_USER and
 * totalUnreadNotification every time the screen comes back to the front. myProfile asks the API
 * for fresh profile data under request type 129. getApiResponse matches that type, replaces
 * CURRENT_USER, saves it through sessionManager and repaints the same views. CURRENT_USER is a
 * static in AppConstant, so any code that reads it sees the value written here.
 */
package com.valdero.vtccustomer.activity.landing.Profile;

import static com.valdero.vtccustomer.utility.AppConstant.CURRENT_USER;
import static com.valdero.vtccustomer.utility.AppConstant.totalUnreadNotification;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.activity.BaseActivity;
import com.valdero.vtccustomer.activity.landing.EditProfile.EditProfileActivity;
import com.valdero.vtccustomer.activity.landing.InviteFriend.InviteFriendActivity;
import com.valdero.vtccustomer.activity.landing.Support.SupportMaterialActivity;
import com.valdero.vtccustomer.activity.landing.Trips.TripsListActivity;
import com.valdero.vtccustomer.activity.landing.notification.NotificationMaterialActivity;
import com.valdero.vtccustomer.activity.landing.setting.SettingActivity;
import com.valdero.vtccustomer.common.UtilKt;
import com.valdero.vtccustomer.model.Registration.RegistrationResponse;
import com.valdero.vtccustomer.restapi.ApiInitialize;
import com.valdero.vtccustomer.restapi.ApiRequest;
import com.valdero.vtccustomer.restapi.ApiResponseInterface;
import com.valdero.vtccustomer.restapi.ApiResponseManager;
import com.valdero.vtccustomer.service.GPSTracker;
import com.valdero.vtccustomer.utility.Helper;
import com.valdero.vtccustomer.utility.LocaleHelper;
import com.valdero.vtccustomer.utility.NetworkUtils;
import com.valdero.vtccustomer.utility.Snackbar;
import com.squareup.picasso.Picasso;

public class MyProfileActivity extends BaseActivity implements ApiResponseInterface {

    private static final String TAG = "MyProfileActivity";
    /**
     * onCreate sets both context and activity to this. Listeners and callbacks read them only
     * after that point.
     */
    public Context context;
    public MyProfileActivity activity;
    public ImageView imgNotificationsRed;
    public ImageView profile_image;
    public TextView txtUserName, txtRating, txtVerifyTag;
    public ImageView imgBack, imgRating, imgVeri;
    public LinearLayout lImagesPro, lEditProfile, lNotifications, lTripsHistory, lEditSetting, lSupport, lInviteFriends, lBecomeDriver;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getWindow().getDecorView().setLayoutDirection(Helper.isRTL() ? View.LAYOUT_DIRECTION_LTR : View.LAYOUT_DIRECTION_LTR);
        }
        setContentView(R.layout.activity_profile_new_transporter_material);
        activity = this;
        context = this;
        imgBack = findViewById(R.id.imgBack);

        imgBack = findViewById(R.id.imgBack);
        imgNotificationsRed = findViewById(R.id.imgNotificationsRed);
        imgRating = findViewById(R.id.imgRating);
        txtUserName = findViewById(R.id.txtUserName);
        txtRating = findViewById(R.id.txtRating);
        txtVerifyTag = findViewById(R.id.txtVerifyTag);
        profile_image = findViewById(R.id.profile_image);
        imgVeri = findViewById(R.id.imgVeri);

        lImagesPro = findViewById(R.id.lImagesPro);
        lEditProfile = findViewById(R.id.lEditProfile);
        lEditSetting = findViewById(R.id.lEditSetting);
        lTripsHistory = findViewById(R.id.lTripsHistory);
        lNotifications = findViewById(R.id.lNotifications);
        lSupport = findViewById(R.id.lSupport);
        lInviteFriends = findViewById(R.id.lInviteFriends);
        lBecomeDriver = findViewById(R.id.lBecomeDriver);

        // Trips, notifications, edit profile and support all use request code 102.
        // onActivityResult only forwards to super, so results from these screens are not told
        // apart.
        lTripsHistory.setOnClickListener(v -> {
            Intent startTripsActivity = new Intent(activity, TripsListActivity.class);
            startActivityForResult(startTripsActivity, 102);
        });

        lNotifications.setOnClickListener(v -> {
            Intent startTripsActivity = new Intent(activity, NotificationMaterialActivity.class);
            startActivityForResult(startTripsActivity, 102);
        });

        // The market scheme opens the store app's listing for the package in the URI. If no app
        // handles that scheme, startActivity throws, and the catch opens the https address of the
        // same listing instead, usually in a browser.
        lBecomeDriver.setOnClickListener(v -> {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=com.valdero.vtcdrivertransport"));
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                startActivity(intent);
            } catch (Exception e) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.valdero.vtcdrivertransport"));
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                startActivity(intent);
            }
        });

        lEditSetting.setOnClickListener(v -> {
            Intent startTripsActivity = new Intent(activity, SettingActivity.class);
            // Settings uses request code 150 instead of the 102 used by the other screens.
            activity.startActivityForResult(startTripsActivity, 150);
        });

        lImagesPro.setOnClickListener(v -> {
            Intent startEditProfileActivity = new Intent(activity, EditProfileActivity.class);
            startActivityForResult(startEditProfileActivity, 102);
        });

        lSupport.setOnClickListener(v -> {
            Intent startSupportMaterialActivity = new Intent(activity, SupportMaterialActivity.class);
            // The support screen gets an empty order_id extra rather than no extra, so a lookup on
            // that key returns "" and not null.
            startSupportMaterialActivity.putExtra("order_id", "");
            startActivityForResult(startSupportMaterialActivity, 102);
        });

        imgBack.setOnClickListener(v -> {
            onBackPressed();
        });

        lInviteFriends.setOnClickListener(v -> {
            Intent startInviteFriendActivity = new Intent(activity, InviteFriendActivity.class);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            // Invite friends is started with startActivity, so no result comes back to this
            // screen.
            startActivity(startInviteFriendActivity);
        });

        lEditProfile.setOnClickListener(v -> {
            Intent startEditProfileActivity = new Intent(activity, EditProfileActivity.class);
            startActivityForResult(startEditProfileActivity, 102);
        });
    }

    /**
     * Hides the keyboard, then sends the request only when a network is available. Otherwise it
     * shows a snackbar anchored to imgBack and sends nothing. The reply arrives later through
     * getApiResponse with type 129.
     */
    public void myProfile() {
        Helper.hideKeyboard(activity);
        if (NetworkUtils.isNetworkAvailable(activity)) {
            // The stored token is sent as a Bearer credential. Latitude and longitude come from
            // two separate GPSTracker instances and are turned into strings with "" + value.
            new ApiRequest<>(activity, ApiInitialize.initializes().MyProfile("Bearer " + CURRENT_USER.vAuthToken,
                    "" + new GPSTracker(context).getLatitude(),
                    "" + new GPSTracker(context).getLongitude(),
                    LocaleHelper.getLanguage(getApplicationContext()), Helper.versionAppName(getApplicationContext()), "Android", "user"),
                    129, true, this);
        } else {
            Snackbar.showSnackBar(activity, imgBack, true, getString(R.string.network_error));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Nothing is refreshed here. onResume runs after a launched screen returns and repaints
        // the summary from CURRENT_USER.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void getApiResponse(ApiResponseManager<?> apiResponseManager) {
        Log.e("Type qq", "" + apiResponseManager.getType());
        // Only type 129, the profile request, is handled. Any other type is logged above and then
        // ignored.
        if (apiResponseManager.getType() == 129) {
            RegistrationResponse response = ((RegistrationResponse) apiResponseManager.getResponse());
            // Status 200 means the profile was returned. Any other status shows the error text
            // from the response as a toast.
            if (response.status == 200) {
                CURRENT_USER = response.registrationData;
                CURRENT_USER.wallet = response.registrationData.wallet;
                // CURRENT_USER was just set to this same object, so these coordinates are written
                // into CURRENT_USER too, and they are included when storeUserDetails saves it on
                // the next line.
                response.registrationData.currentLatitude = "" + new GPSTracker(activity).getLatitude();
                response.registrationData.currentLongitude = "" + new GPSTracker(activity).getLongitude();
                // Saves the updated user first and then marks the session as logged in.
                activity.sessionManager.storeUserDetails(CURRENT_USER);
                activity.sessionManager.isLogin(true);
                // Picasso shows ic_empty while the image loads and again if the load fails.
                Picasso.get().load(CURRENT_USER.profileImage).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(profile_image);
                txtUserName.setText("" + CURRENT_USER.name);
                txtRating.setText(CURRENT_USER.userRattings);
                // The check ignores case and compares with "1". Any other value, for example "0"
                // or "", shows the not-verified text and icon. If isTrusted is null, the call
                // throws a NullPointerException.
                if (CURRENT_USER.isTrusted.equalsIgnoreCase("1")) {
                    txtVerifyTag.setText(getString(R.string.verify));
                    imgVeri.setImageResource(R.drawable.ic_verify_tag);
                } else {
                    txtVerifyTag.setText(getString(R.string.not_verified));
                    imgVeri.setImageResource(R.drawable.ic_not_verify_tag);
                }
            } else {
                UtilKt.ShowToast(response.message.error, activity);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            Picasso.get().load(CURRENT_USER.profileImage).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(profile_image);
            // The red dot shows only when the count string is neither empty nor "0". For example,
            // "3" shows it and "0" hides it. If the value is null, the call throws, and the catch
            // below handles it.
            if (!totalUnreadNotification.equals("") && !totalUnreadNotification.equals("0")) {
                imgNotificationsRed.setVisibility(View.VISIBLE);
            } else {
                imgNotificationsRed.setVisibility(View.GONE);
            }
            txtUserName.setText("" + CURRENT_USER.name);
            txtRating.setText(CURRENT_USER.userRattings);
            if (CURRENT_USER.isTrusted.equalsIgnoreCase("1")) {
                txtVerifyTag.setText(getString(R.string.verify));
                imgVeri.setImageResource(R.drawable.ic_verify_tag);
            } else {
                txtVerifyTag.setText(getString(R.string.not_verified));
                imgVeri.setImageResource(R.drawable.ic_not_verify_tag);
            }
        } catch (Exception e) {

        }
    }
}
