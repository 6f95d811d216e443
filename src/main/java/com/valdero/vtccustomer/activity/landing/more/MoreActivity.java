/*
 * A settings screen that opens content pages in WebViewActivity, an email chooser, the invite
 * screen, a logout action and a language picker. Logout and language change both go through
 * ApiRequest, with this activity as the ApiResponseInterface, and are tagged with request codes
 * 100 and 161. getApiResponse branches on those codes. A successful logout clears the session and
 * starts LoginMethodActivity in a fresh task. A successful language change posts a sticky EventBus
 * event and relaunches LandingActivity. The isFirstTime flag makes the spinner ignore its first
 * selection callback, so restoring the saved language sends no request.
 */
package com.valdero.vtccustomer.activity.landing.more;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.activity.BaseActivity;
import com.valdero.vtccustomer.activity.ExtendView.CustomSpinnerTextOnlyAdapter;
import com.valdero.vtccustomer.activity.ExtendView.SpinnerModel;
import com.valdero.vtccustomer.activity.LoginMethodActivity;
import com.valdero.vtccustomer.activity.WebView.WebViewActivity;
import com.valdero.vtccustomer.activity.landing.InviteFriend.InviteFriendActivity;
import com.valdero.vtccustomer.activity.landing.LandingActivity;
import com.valdero.vtccustomer.common.UtilKt;
import com.valdero.vtccustomer.model.CommanSucessResponse;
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

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * ApiRequest calls getApiResponse on this activity with the result of each request it was given.
 */
public class MoreActivity extends BaseActivity implements ApiResponseInterface {
    TextView tx;
    public Spinner spinLanguage;
    public CustomSpinnerTextOnlyAdapter langAdpt;
    public List<SpinnerModel> models;

    public Context context;
    Resources resources;
    public TextView name;
    /**
     * Stays false until the spinner's first selection callback; after that, every selection sends
     * the language to the server.
     */
    public boolean isFirstTime;
    public TextView txtAboutHarbin, txtPrivacyHarbin, txtTermHarbin, txtSelectLang, txtSelectLanguage, txtFaqHarbin, txtContactHarbin, txtLogout, txtHelpHarbin, txtPointHelpHarbin, txtPremiumHelpHarbin;
    public ImageView imgBack;
    public RelativeLayout rAboutHarbin, rPrivacyHarbin, rTermHarbin, rFaqHarbin, rContactHarbin, rInvitedFriend, rHelpHarbin, rPointHelpHarbin, rPremiumHelpHarbin, rMethod;
    /**
     * The same object as this; it is set in initUI and used as the Context for intents, requests,
     * snackbars and toasts.
     */
    public MoreActivity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            View decorView = getWindow().getDecorView();
            Helper.isRTL();
            // On API 26 and above, the window layout is forced left-to-right, even when Arabic is
            // the selected language.
            decorView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        // requestWindowFeature must run before any content view is set, and initUI calls
        // setContentView, so this order is required.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Reset before initUI attaches the spinner listener, so the initial selection callback is
        // the one swallowed.
        isFirstTime = false;
        initUI();

    }

    public void LogOut() {
        Helper.hideKeyboard(activity);
        // Offline, the click's disabled state is undone here, because no response will arrive to
        // re-enable the button.
        if (NetworkUtils.isNetworkAvailable(activity)) {
            // Sends the bearer token of AppConstant.CURRENT_USER, the latitude and longitude from
            // new GPSTracker instances turned into strings, the saved language, the app version
            // name, the platform and the role. Code 100 routes the reply to the logout branch of
            // getApiResponse.
            new ApiRequest<CommanSucessResponse>(
                    activity,
                    ApiInitialize.initializes().LogOut("Bearer "+AppConstant.CURRENT_USER.vAuthToken,new GPSTracker(context).getLatitude()+"" ,new GPSTracker(context).getLongitude()+"",LocaleHelper.getLanguage(getApplicationContext()),Helper.versionAppName(getApplicationContext()),"Android","user"),
                    100,
                    true,
                    activity
            );
        } else {
            Snackbar.showSnackBar(activity, txtLogout, true, getString(R.string.network_error));
            txtLogout.setEnabled(true);
        }
    }

    @Override
    public void getApiResponse(ApiResponseManager<?> manager) {
        // The request code passed to ApiRequest picks the branch: 100 for logout, 161 for language
        // change.
        if (manager.getType() == 100) {
            CommanSucessResponse commanSucessResponse = ((CommanSucessResponse) manager.getResponse());
            // Only status 200 counts as success. Any other status re-enables the logout button so
            // the user can try again.
            if (commanSucessResponse.status == 200) {
                sessionManager.logout();
                Intent loginIntent = new Intent(activity, LoginMethodActivity.class);
                // NEW_TASK together with CLEAR_TASK removes every activity in the task, so Back
                // cannot return to signed-in screens.
                loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                startActivity(loginIntent);
                finish();
            } else {
                txtLogout.setEnabled(true);
            }
        } else if (manager.getType() == 161) {
            CommanSucessResponse response = (CommanSucessResponse) manager.getResponse();
            // By this point, LocaleHelper.setLocale has already run in onItemSelected, so a
            // failure here leaves the locally stored language changed while the server keeps the
            // old one.
            if (response.status == 200) {
                Intent openNext = new Intent(activity, LandingActivity.class);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                // A sticky post is kept by EventBus and delivered to subscribers that register
                // later, such as those in the relaunched landing screen.
                EventBus.getDefault().postSticky("");
                startActivity(openNext);
                // finishAffinity closes this activity and the ones below it with the same
                // affinity, so LandingActivity starts fresh with the new locale resources.
                finishAffinity();
            } else {
                UtilKt.ShowToast(response.message.error, activity);
            }

        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Runs before onCreate and wraps the base context so that resources load in the language
        // stored by LocaleHelper.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));

    }


    public void initUI() {

        // The layout must be set before the findViewById calls below, otherwise they return null.
        setContentView(R.layout.activity_more);
        activity = this;
        context = this;
        imgBack = findViewById(R.id.imgBack);
        rAboutHarbin = findViewById(R.id.rAboutHarbin);
        rPrivacyHarbin = findViewById(R.id.rPrivacyHarbin);
        rTermHarbin = findViewById(R.id.rTermHarbin);
        rPointHelpHarbin = findViewById(R.id.rPointHelpHarbin);
        rPremiumHelpHarbin = findViewById(R.id.rPremiumHelpHarbin);
        rHelpHarbin = findViewById(R.id.rHelpHarbin);
        rFaqHarbin = findViewById(R.id.rFaqHarbin);
        rInvitedFriend = findViewById(R.id.rInvitedFriend);
        rContactHarbin = findViewById(R.id.rContactHarbin);
        spinLanguage = findViewById(R.id.spinLanguage);
        txtLogout = findViewById(R.id.txtLogout);
        name = findViewById(R.id.name);
        txtAboutHarbin = findViewById(R.id.txtAboutHarbin);
        txtPrivacyHarbin = findViewById(R.id.txtPrivacyHarbin);
        txtTermHarbin = findViewById(R.id.txtTermHarbin);
        txtPointHelpHarbin = findViewById(R.id.txtPointHelpHarbin);
        txtPremiumHelpHarbin = findViewById(R.id.txtPremiumHelpHarbin);
        txtHelpHarbin = findViewById(R.id.txtHelpHarbin);
        txtFaqHarbin = findViewById(R.id.txtFaqHarbin);
        txtContactHarbin = findViewById(R.id.txtContactHarbin);
        txtSelectLang = findViewById(R.id.txtSelectLang);
        txtSelectLanguage = findViewById(R.id.txtSelectLanguage);
        rMethod = findViewById(R.id.rMethod);


        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Each content row opens WebViewActivity with two extras, "postUrl" for the page to load
        // and "titleName" for the localized title taken from string resources.
        rAboutHarbin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent privacy = new Intent(activity, WebViewActivity.class);
                privacy.putExtra("postUrl", "https://www.service-portal.example/ws/user/content/about");
                privacy.putExtra("titleName", getResources().getString(R.string.str_about_h));
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                startActivity(privacy);
            }
        });
        rPrivacyHarbin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent privacy = new Intent(activity, WebViewActivity.class);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                privacy.putExtra("postUrl", "https://www.service-portal.example/ws/user/content/privacy");
                privacy.putExtra("titleName", getResources().getString(R.string.str_privacy_h));
                startActivity(privacy);
            }
        });
        rTermHarbin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent privacy = new Intent(activity, WebViewActivity.class);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                privacy.putExtra("postUrl", "https://www.service-portal.example/ws/user/content/term");
                privacy.putExtra("titleName", getResources().getString(R.string.str_terms_use_h));
                startActivity(privacy);
            }
        });
        rPointHelpHarbin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent privacy = new Intent(activity, WebViewActivity.class);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                privacy.putExtra("postUrl", "https://www.service-portal.example/ws/user/content/points_help");
                privacy.putExtra("titleName", getResources().getString(R.string.str_terms_points_help_h));
                startActivity(privacy);
            }
        });
        rPremiumHelpHarbin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent privacy = new Intent(activity, WebViewActivity.class);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                privacy.putExtra("postUrl", "https://www.service-portal.example/ws/user/content/premium_help");
                privacy.putExtra("titleName", getResources().getString(R.string.str_terms_premium_help_h));
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                startActivity(privacy);
            }
        });

        rHelpHarbin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent privacy = new Intent(activity, WebViewActivity.class);
                privacy.putExtra("postUrl", "https://www.service-portal.example/ws/user/content/help");
                privacy.putExtra("titleName", getResources().getString(R.string.str_terms_help_h));
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                startActivity(privacy);
            }
        });

        rFaqHarbin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent privacy = new Intent(activity, WebViewActivity.class);
                privacy.putExtra("postUrl", "https://www.service-portal.example/ws/user/content/faq");
                privacy.putExtra("titleName", getResources().getString(R.string.str_terms_faq_h));
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                startActivity(privacy);
            }
        });

        rContactHarbin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the email chooser through sendEmail with no prefilled recipient, subject
                // or body.
                sendEmail("", "", "");
            }
        });
        rInvitedFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent privacy = new Intent(activity, InviteFriendActivity.class);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                startActivity(privacy);
            }
        });
        //Logout
        txtLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled until a reply or the offline branch re-enables it, so repeated taps
                // cannot send duplicate logout requests.
                txtLogout.setEnabled(false);
                LogOut();
            }
        });

        rMethod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // The list order (English, Arabic, French, Spanish) fixes the indexes 0 to 3 used by
        // setSelection below, and the titleName strings must match the switch cases in the
        // listener.
        models = new ArrayList<>();
        SpinnerModel mInfo = new SpinnerModel();
        mInfo.titleName = "English";
        models.add(mInfo);

        SpinnerModel mInfo1 = new SpinnerModel();
        mInfo1.titleName = "Arabic";
        models.add(mInfo1);

        SpinnerModel mInfo2 = new SpinnerModel();
        mInfo2.titleName = "French";
        models.add(mInfo2);

        SpinnerModel mInfo3 = new SpinnerModel();
        mInfo3.titleName = "Spanish";
        models.add(mInfo3);

        langAdpt = new CustomSpinnerTextOnlyAdapter(activity, models);
        spinLanguage.setAdapter(langAdpt);

        // Maps the saved language code to a spinner index; for example, "fr" selects index 2. Any
        // code not listed falls back to index 0, English.
        if (LocaleHelper.getLanguage(getApplicationContext()).equalsIgnoreCase("en")) {
            spinLanguage.setSelection(0);
        } else if (LocaleHelper.getLanguage(getApplicationContext()).equalsIgnoreCase("ar")) {
            spinLanguage.setSelection(1);
        } else if (LocaleHelper.getLanguage(getApplicationContext()).equalsIgnoreCase("fr")) {
            spinLanguage.setSelection(2);
        } else if (LocaleHelper.getLanguage(getApplicationContext()).equalsIgnoreCase("es")) {
            spinLanguage.setSelection(3);
        } else {
            spinLanguage.setSelection(0);
        }
        // Spinner reports the initial setSelection through onItemSelected after layout, and the
        // isFirstTime check below absorbs that first call.
        spinLanguage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                Helper.hideKeyboard(activity);

                // The first callback comes from the initial selection and is ignored
                if (isFirstTime) {
                    // Matches on the displayed title rather than the position. With no default
                    // case, a title outside the four cases does nothing.
                    switch (langAdpt.getDetails(arg2).titleName) {
                        case "English":
                            // LocaleHelper stores the new locale before the request is sent. The
                            // returned context replaces the field, and SetLanguage's GPSTracker
                            // instances are then built from it.
                            context = LocaleHelper.setLocale(getApplicationContext(), "en");
                            resources = getApplicationContext().getResources();
                            SetLanguage("en");
                            break;
                        case "Arabic":
                            context = LocaleHelper.setLocale(getApplicationContext(), "ar");
                            resources = getApplicationContext().getResources();
                            SetLanguage("ar");
                            break;
                        case "French":
                            context = LocaleHelper.setLocale(getApplicationContext(), "fr");
                            resources = getApplicationContext().getResources();
                            SetLanguage("fr");
                            break;
                        case "Spanish":
                            context = LocaleHelper.setLocale(getApplicationContext(), "es");
                            resources = getApplicationContext().getResources();
                            SetLanguage("es");
                            break;

                    }
                }else {
                    // Only flips the flag on the first callback, so restoring the saved selection
                    // neither changes the locale nor calls the server.
                    isFirstTime = true;
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        Log.v("11111111111111111","onPostResume");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.v("111111111111111","onResume");
    }

    /**
     * Sends the same location, version, platform and role fields as LogOut, plus the chosen
     * language code. Code 161 routes the reply to the language branch. Offline, the snackbar is
     * anchored to txtLogout and the locale already stored locally stays changed.
     */
    public void SetLanguage(String language) {
        Helper.hideKeyboard(activity);
        if (NetworkUtils.isNetworkAvailable(activity)) {
            new ApiRequest<CommanSucessResponse>(
                    activity,
                    ApiInitialize.initializes().SetLanguage("Bearer "+AppConstant.CURRENT_USER.vAuthToken,new GPSTracker(context).getLatitude()+"" ,new GPSTracker(context).getLongitude()+"",LocaleHelper.getLanguage(getApplicationContext()),Helper.versionAppName(getApplicationContext()),"Android","user",language),
                    161,
                    true,
                    activity
            );
        } else {
            Snackbar.showSnackBar(activity, txtLogout, true, getString(R.string.network_error));
        }
    }
    public void changeLang() {
    }
    /**
     * ACTION_SENDTO with a "mailto:" URI limits the chooser to email apps. Any exception from
     * startActivity is shown as a short toast with its message instead of crashing the screen.
     */
    public void sendEmail(String email, String subject, String message) {
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, message);
        try {
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            startActivity(Intent.createChooser(emailIntent, "Choose Email Client..."));

        } catch (Exception e) {
            Toast.makeText(activity, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
