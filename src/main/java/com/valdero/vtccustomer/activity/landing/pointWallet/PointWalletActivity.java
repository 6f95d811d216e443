/*
 * Shows the signed-in user's point wallet: the balance, a history list loaded from the server, a
 * button that opens the recharge screen, and an earn-with-ads button limited by a per-hour count
 * kept in Prefs. Each server call goes through ApiRequest with a numeric code (124 history, 128
 * and 130 point grant, 129 profile), and every reply comes back to getApiResponse, which
 * dispatches on that code. The reply handlers update the shared AppConstant.CURRENT_USER, persist
 * it through sessionManager, refresh the balance label and reload the history. The click gate
 * reads adDisplayPerHour, which only a successful reply sets, so the gate depends on the history
 * or point reply having arrived first.
 */
package com.valdero.vtccustomer.activity.landing.pointWallet;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.activity.BaseActivity;
import com.valdero.vtccustomer.activity.landing.RechargePoint.RechargePointActivity;
import com.valdero.vtccustomer.activity.landing.pointWallet.adapter.PointListAdapter;
import com.valdero.vtccustomer.common.MyCustomProgressDialog;
import com.valdero.vtccustomer.common.UtilKt;
import com.valdero.vtccustomer.model.PointHistoryModel.PointHistoryDataResponse;
import com.valdero.vtccustomer.model.PointHistoryModel.PointHistoryResponse;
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

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Acts as both the screen and the ApiResponseInterface callback for its own requests: each
 * ApiRequest gets this activity as listener, so all results arrive in getApiResponse on this
 * instance.
 */
public class PointWalletActivity extends BaseActivity implements ApiResponseInterface {

    /**
     * Cleared to false by a successful 128 reply; printDifferenceDate sets it back to true when no
     * countdown is shown and to false while one is shown.
     */
    public boolean dailyGiftClick = true;
    /**
     * Set to false by a successful profile (129) reply.
     */
    public boolean giftClick = true;
    public Context context;
    /**
     * Same object as context, kept with the activity type so sessionManager and the API listener
     * can be reached through it.
     */
    public PointWalletActivity activity;
    public ImageView imgBack;
    public TextView txtPoint, txtTime, txtPurchase, txtSeeAdd;
    public RecyclerView reyclerview_point_list;
    public PointListAdapter mAdapter;
    public MyCustomProgressDialog customProgressDialog;
    /**
     * The earn-with-ads click logic runs only while this is false; nothing shown here sets it.
     */
    public boolean placeAdiAdvertise;
    /**
     * Per-hour ad limit as sent by the server, parsed with Integer.parseInt in the click gate; it
     * stays empty until a 124, 128, 129 or 130 reply with status 200 stores a value.
     */
    public String adDisplayPerHour = "";
    public String lastClickName;
    /**
     * Holds the reply's currentTime plus 24 hours, formatted as yyyy-MM-dd HH:mm:ss and parsed
     * again before it is passed to printDifferenceDate.
     */
    public String strDateFutureDateTime;
    RewardedAdLoadCallback adLoadCallback;
    private RewardedAd rewardedAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getWindow().getDecorView().setLayoutDirection(
                    Helper.isRTL() ? View.LAYOUT_DIRECTION_LTR : View.LAYOUT_DIRECTION_LTR);
        }

        setContentView(R.layout.activity_point_wallet);
        context = PointWalletActivity.this;
        activity = PointWalletActivity.this;

        imgBack = findViewById(R.id.imgBack);
        txtPoint = findViewById(R.id.txtPoint);
        txtPurchase = findViewById(R.id.txtPurchase);
        txtSeeAdd = findViewById(R.id.txtSeeAdd);
        reyclerview_point_list = findViewById(R.id.reyclerview_point_list);
        customProgressDialog = new MyCustomProgressDialog(activity);
        customProgressDialog.setCancelable(false);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Reading the balance is wrapped so any exception while reading CURRENT_USER leaves the
        // label with its layout text instead of stopping onCreate.
        try {
            txtPoint.setText("" + AppConstant.CURRENT_USER.wallet);
        } catch (Exception ex) {
        }

        txtSeeAdd.setText(getResources().getString(R.string.str_map_daily_earn_point) + " " + getString(R.string.str_map_daily_with_ads));
        txtPurchase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, RechargePointActivity.class);
                // Request code 102 is the value onActivityResult checks to refresh the balance and
                // the list after the recharge screen closes.
                startActivityForResult(intent, 102);
            }
        });
        txtSeeAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Any exception thrown inside this gate, including parsing an empty
                // adDisplayPerHour, is swallowed by the catch below, so the click then ends with
                // no message.
                if (!placeAdiAdvertise) {
                    lastClickName = "earn";
                    boolean AddVigging = false;
                    try {
                        // First-ever click path: with no stored last date, the current time
                        // becomes the start of the counting window, the stored count goes up by
                        // one and the button is disabled for this screen instance.
                        if (TextUtils.isEmpty(Prefs.getValue(activity, AppConstant.SHOW_ADVERTISE_LAST_DATE, ""))) {
                            AddVigging = true;

                            Calendar cal = Calendar.getInstance();
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            String strTotalMonthsA = sdf.format(cal.getTime());
                            Prefs.setValue(activity, AppConstant.SHOW_ADVERTISE_LAST_DATE, strTotalMonthsA);
                            int count = Prefs.getValue(activity, AppConstant.SHOW_ADVERTISE_COUNT, 0);
                            Prefs.setValue(activity, AppConstant.SHOW_ADVERTISE_COUNT, (count + 1));
                            txtSeeAdd.setEnabled(false);
                        } else {
                            Calendar cal = Calendar.getInstance();
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            String strTotalMonthsA = sdf.format(cal.getTime());


                            // Formatting and parsing the current time again drops milliseconds, so
                            // both dates have whole-second precision before they are subtracted.
                            Date enterTime = sdf.parse(strTotalMonthsA);
                            Date ExitTime = sdf.parse(Prefs.getValue(activity, AppConstant.SHOW_ADVERTISE_LAST_DATE, ""));


                            // Elapsed milliseconds since the stored window start. Example: stored
                            // 10:00:00, now 10:45:30 gives 2,730,000 ms, so totalTimeDay 0,
                            // totalTimeHH 0, totalTimeMM 45, totalTimeSS 30.
                            long totalTime = enterTime.getTime() - ExitTime.getTime();
                            Log.v("totalTime", "" + totalTime);

                            Log.v("totalTime", "" + totalTime);
                            int totalTimeYear = (int) ((totalTime / (1000 * 60 * 60 * 24)) / 365);
                            int totalTimeDay = (int) (totalTime / (1000 * 60 * 60 * 24));
                            // Hours are taken modulo 24 and minutes and seconds modulo 60, so for
                            // a non-negative gap totalTimeHH is 0 to 23 and whole days are only
                            // seen through totalTimeDay.
                            int totalTimeHH = (int) ((totalTime / (1000 * 60 * 60)) % 24);
                            int totalTimeMM = (int) ((totalTime / (1000 * 60)) % 60);
                            int totalTimeSS = (int) (totalTime / 1000 % 60);


                            Log.v("totalTimeSS", "" + totalTimeSS);
                            Log.v("totalTimeMM", "" + totalTimeMM);
                            Log.v("totalTimeHH", "" + totalTimeHH);
                            Log.v("totalTimeDay", "" + totalTimeDay);
                            Log.v("totalTimeYear", "" + totalTimeYear);

                            // A gap of one or more hours within the same day ends the window: the
                            // current time is stored as the new start, the count is reset to 0 and
                            // the click is allowed. Example: stored 10:00:00, now 11:20:00 gives
                            // 4,800,000 ms, totalTimeHH 1, so the window restarts here.
                            if (totalTimeHH > 0) {
                                if (totalTimeHH == 1) {
                                    AddVigging = true;
                                    Prefs.setValue(activity, AppConstant.SHOW_ADVERTISE_LAST_DATE, strTotalMonthsA);
                                    Prefs.setValue(activity, AppConstant.SHOW_ADVERTISE_COUNT, 0);

                                } else if (totalTimeHH == 0) {
                                    if (totalTimeMM == 0) {
                                        if (totalTimeSS >= 59) {
                                            AddVigging = false;
                                        } else {
                                            AddVigging = true;
                                        }
                                    } else if (totalTimeMM >= 59) {
                                        AddVigging = false;
                                    } else {
                                        AddVigging = true;
                                    }
                                } else if (totalTimeHH >= 24) {
                                    if (totalTimeDay == 1) {
                                        Prefs.setValue(activity, AppConstant.SHOW_ADVERTISE_LAST_DATE, strTotalMonthsA);
                                        Prefs.setValue(activity, AppConstant.SHOW_ADVERTISE_COUNT, 0);
                                        AddVigging = true;
                                    } else if (totalTimeDay <= 1) {
                                        AddVigging = false;
                                    } else {
                                        Prefs.setValue(activity, AppConstant.SHOW_ADVERTISE_LAST_DATE, strTotalMonthsA);
                                        Prefs.setValue(activity, AppConstant.SHOW_ADVERTISE_COUNT, 0);
                                        AddVigging = true;
                                    }
                                } else {
                                    Prefs.setValue(activity, AppConstant.SHOW_ADVERTISE_LAST_DATE, strTotalMonthsA);
                                    Prefs.setValue(activity, AppConstant.SHOW_ADVERTISE_COUNT, 0);
                                    AddVigging = true;
                                }
                            } else {
                                if (totalTimeDay == 1) {
                                    Prefs.setValue(activity, AppConstant.SHOW_ADVERTISE_LAST_DATE, strTotalMonthsA);
                                    Prefs.setValue(activity, AppConstant.SHOW_ADVERTISE_COUNT, 0);
                                    AddVigging = true;
                                } else if (totalTimeDay > 1) {
                                    Prefs.setValue(activity, AppConstant.SHOW_ADVERTISE_LAST_DATE, strTotalMonthsA);
                                    Prefs.setValue(activity, AppConstant.SHOW_ADVERTISE_COUNT, 0);
                                    AddVigging = true;
                                } else {
                                    if (totalTimeHH == 0) {
                                        if (totalTimeMM >= 60) {
                                            AddVigging = false;
                                        } else {
                                            AddVigging = true;
                                        }
                                    }
                                }
                            }

                            // When allowed, the stored count is compared with the server limit.
                            // Example: count 2 with adDisplayPerHour "3" stores 3, and the next
                            // click in the same hour hits the limit and shows the can't-earn
                            // message. Passing the check only raises the stored count.
                            if (AddVigging) {
                                int counrHour = Prefs.getValue(activity, AppConstant.SHOW_ADVERTISE_COUNT, 0);
                                if (counrHour < Integer.parseInt(adDisplayPerHour)) {
                                    Prefs.setValue(activity, AppConstant.SHOW_ADVERTISE_COUNT, (counrHour + 1));
                                } else {
                                    Snackbar.showSnackBar(activity, imgBack, true, getString(R.string.you_can_not_earn_point));
                                }
                            } else {
                                Snackbar.showSnackBar(activity, imgBack, true, getString(R.string.you_can_not_earn_point));
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }
        });

        // The first history load uses 0 for both paging values; onActivityResult reloads with
        // start 10.
        Integer start = 0;
        Integer end = 0;
        pointListM(start, end);

    }

    /**
     * Sends the point-history request with code 124 and the caller's start and end, plus the auth
     * token, a GPS fix from a new GPSTracker, language and app version; the reply is handled in
     * the 124 branch of getApiResponse. Without a network it only shows a snackbar anchored to the
     * list, and any exception while building the request is swallowed.
     */
    public void pointListM(Integer start, Integer end) {

        try {
            if (NetworkUtils.isNetworkAvailable(activity)) {

                new ApiRequest<PointHistoryResponse>(activity, ApiInitialize.initializes().PointHistory(
                        "Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                        "" + new GPSTracker(context).getLatitude(),
                        "" + new GPSTracker(context).getLongitude(),
                        LocaleHelper.getLanguage(getApplicationContext()),
                        Helper.versionAppName(getApplicationContext()),
                        "Android",
                        "user",
                        start,
                        end
                ), 124, true, activity);
            } else {
                Snackbar.showSnackBar(activity, reyclerview_point_list, true, getString(R.string.network_error));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Builds a new adapter from the given list on each call, so every history reply replaces what
     * is shown instead of appending to it.
     */
    public void pointList(List<PointHistoryDataResponse> response) {

        mAdapter = new PointListAdapter(activity, response);
        reyclerview_point_list.setLayoutManager(new LinearLayoutManager(activity));
        reyclerview_point_list.setAdapter(mAdapter);

    }

    /**
     * Runs for request code 102 whatever the result code is. It shows the wallet value held in
     * CURRENT_USER at that moment and reloads the history with start 10 and end 0.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 102) {
            txtPoint.setText("" + AppConstant.CURRENT_USER.wallet);
            Integer start = 10;
            Integer end = 0;
            pointListM(start, end);
        }
    }

    /**
     * Wraps the base context through LocaleHelper so that resources and strings on this screen use
     * the language it selects.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    /**
     * Asks the server to grant points with the given count through the GetPoint call, tagged 128,
     * so the reply goes to the 128 branch, which also shows the gift countdown. Without a network
     * it shows a snackbar on the balance label.
     */
    public void getPointUpload(String count) {
        Helper.hideKeyboard(activity);
        if (NetworkUtils.isNetworkAvailable(activity)) {

            new ApiRequest<RegistrationResponse>(activity, ApiInitialize.initializes().GetPoint(
                    "Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                    "" + new GPSTracker(context).getLatitude(),
                    "" + new GPSTracker(context).getLongitude(),
                    LocaleHelper.getLanguage(getApplicationContext()),
                    Helper.versionAppName(getApplicationContext()),
                    "Android",
                    "user",
                    count), 128, true, this);
        } else {
            Snackbar.showSnackBar(activity, txtPoint, true, getString(R.string.network_error));
        }
    }

    /**
     * Same GetPoint call as getPointUpload, but tagged 130, so the reply skips the countdown
     * handling and only updates the wallet, the stored user and the list.
     */
    public void getPointUploadAdverties(String count) {
        Helper.hideKeyboard(activity);
        if (NetworkUtils.isNetworkAvailable(activity)) {
            new ApiRequest<RegistrationResponse>(activity, ApiInitialize.initializes().GetPoint(
                    "Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                    "" + new GPSTracker(context).getLatitude(),
                    "" + new GPSTracker(context).getLongitude(),
                    LocaleHelper.getLanguage(getApplicationContext()),
                    Helper.versionAppName(getApplicationContext()),
                    "Android",
                    "user",
                    count), 130, true, this);
        } else {
            Snackbar.showSnackBar(activity, txtPoint, true, getString(R.string.network_error));
        }
    }

    public void showAdsPop() {
    }

    /**
     * Shows a countdown on tvTime when startDate is between one and two days after endDate. It
     * splits the gap into hours modulo 24 and minutes within the hour, then shows 23 minus the
     * hours and 59 minus the minutes. Example: a 24-hour gap gives 0 h 0 m and shows 23:59; a
     * 30-hour gap gives 6 h and shows 17:59. Any other gap hides the label and sets dailyGiftClick
     * to true.
     */
    public void printDifferenceDate(Date startDate, Date endDate, TextView tvTime) {

        long different = startDate.getTime() - endDate.getTime();

        // Whole days, truncated: gaps from 24 to just under 48 hours give 1, and only that value
        // can show the countdown.
        long difference = different / (24 * 60 * 60 * 1000);
        if (difference == 1) {
            if (different > 0) {
                tvTime.setVisibility(View.VISIBLE);
                long secondsInMilli = 1000;
                long minutesInMilli = secondsInMilli * 60;
                long hoursInMilli = minutesInMilli * 60;

                long elapsedHours = different / hoursInMilli;
                long elapsedSeconds = different / secondsInMilli;
                int seconds = (int) elapsedSeconds % 60;
                // Keeps only the remainder inside the current hour, so elapsedMinutes is 0 to 59
                // for a positive gap.
                different = different % hoursInMilli;

                long elapsedMinutes = different / minutesInMilli;

                elapsedHours = elapsedHours % 24;

                DecimalFormat formatter = new DecimalFormat("00");
                String formatedHour = formatter.format((23 - elapsedHours));
                String formatedMinute = formatter.format((59 - elapsedMinutes));

                tvTime.setText(formatedHour + ":" + formatedMinute);
                dailyGiftClick = false;
            } else {
                dailyGiftClick = true;
                // INVISIBLE keeps the label's space in the layout, so hiding it does not shift the
                // views around it.
                tvTime.setVisibility(View.INVISIBLE);
            }
        } else {
            dailyGiftClick = true;
            tvTime.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Requests the user's profile with code 129; the reply refreshes the balance and, when a gift
     * time is present, works out the gift countdown from it.
     */
    public void myProfile() {
        Helper.hideKeyboard(activity);
        if (NetworkUtils.isNetworkAvailable(activity)) {
            new ApiRequest<RegistrationResponse>(activity, ApiInitialize.initializes().MyProfile(
                    "Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                    "" + new GPSTracker(context).getLatitude(),
                    "" + new GPSTracker(context).getLongitude(),
                    LocaleHelper.getLanguage(getApplicationContext()),
                    Helper.versionAppName(getApplicationContext()),
                    "Android",
                    "user"), 129, true, this);
        } else {
            Snackbar.showSnackBar(activity, txtPoint, true, getString(R.string.network_error));
        }
    }

    /**
     * Dispatches on the request code given to ApiRequest. Each branch acts only on status 200 and
     * otherwise shows the server's error text as a toast.
     */
    @Override
    public void getApiResponse(ApiResponseManager<?> response) {
        if (response.getType() == 124) {
            PointHistoryResponse responses = (PointHistoryResponse) response.getResponse();
            if (responses.status == 200) {
                adDisplayPerHour = responses.adDisplayPerHour;
                pointList(responses.data);
            } else {
                UtilKt.ShowToast(responses.message.error, activity);
            }
        } else if (response.getType() == 128) {
            RegistrationResponse responses = (RegistrationResponse) response.getResponse();
            if (responses.status == 200) {
                adDisplayPerHour = responses.adDisplayPerHour;
                dailyGiftClick = false;
                AppConstant.CURRENT_USER.wallet = responses.registrationData.wallet;
                AppConstant.CURRENT_USER.currentLatitude = "" + new GPSTracker(activity).getLatitude();
                AppConstant.CURRENT_USER.currentLongitude = "" + new GPSTracker(activity).getLongitude();
                activity.sessionManager.storeUserDetails(AppConstant.CURRENT_USER);
                activity.sessionManager.isLogin(true);
                activity.sessionManager.getUserDetails(true);
                // Both dates here come from currentTime, so the start is exactly 24 hours after
                // the end and printDifferenceDate shows 23:59 and sets dailyGiftClick to false. A
                // currentTime that fails to parse is only logged and the countdown is left as it
                // was.
                if (responses.registrationData.userGiftTime != null) {

                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date startDate = null;
                    Date endDate = null;
                    try {
                        startDate = simpleDateFormat.parse(responses.registrationData.currentTime);

                        Calendar cal = Calendar.getInstance();
                        cal.setTime(startDate);
                        // Calendar.HOUR used with add moves the time by 24 hours in the same way
                        // HOUR_OF_DAY would.
                        cal.add(Calendar.HOUR, 24);

                        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        strDateFutureDateTime = simpleDateFormat1.format(cal.getTime());


                        endDate = simpleDateFormat.parse(responses.registrationData.currentTime);
                        printDifferenceDate(simpleDateFormat.parse(strDateFutureDateTime), endDate, txtTime);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                txtPoint.setText("" + responses.registrationData.wallet);
                // After the swap, later reads of CURRENT_USER anywhere in the app see the object
                // from this reply, followed by a fresh history load.
                AppConstant.CURRENT_USER = responses.registrationData;
                Integer start = 0;
                Integer end = 0;
                pointListM(start, end);
            } else {
                UtilKt.ShowToast(responses.message.error, activity);
            }
        } else if (response.getType() == 129) {
            RegistrationResponse responses = (RegistrationResponse) response.getResponse();
            if (responses.status == 200) {
                adDisplayPerHour = responses.adDisplayPerHour;
                AppConstant.CURRENT_USER.currentLatitude = "" + new GPSTracker(activity).getLatitude();
                AppConstant.CURRENT_USER.currentLongitude = "" + new GPSTracker(activity).getLongitude();
                activity.sessionManager.storeUserDetails(AppConstant.CURRENT_USER);
                activity.sessionManager.isLogin(true);
                activity.sessionManager.getUserDetails(true);
                giftClick = false;
                txtPoint.setText("" + responses.registrationData.wallet);
                if (responses.registrationData.userGiftTime != null) {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date startDate = null;
                    Date endDate = null;
                    try {
                        startDate = simpleDateFormat.parse(responses.registrationData.currentTime);

                        Calendar cal = Calendar.getInstance();
                        cal.setTime(startDate);
                        cal.add(Calendar.HOUR, 24);

                        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        strDateFutureDateTime = simpleDateFormat1.format(cal.getTime());


                        // The end here is userGiftTime, so the countdown depends on when the gift
                        // was last taken. Example: a gift 5 hours before currentTime gives a
                        // 29-hour gap and shows 18:59; a gift 25 hours earlier gives 49 hours, two
                        // whole days, so the label is hidden.
                        endDate = simpleDateFormat.parse(responses.registrationData.userGiftTime);
                        printDifferenceDate(simpleDateFormat.parse(strDateFutureDateTime), endDate, txtTime);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                AppConstant.CURRENT_USER = responses.registrationData;
            } else {
                UtilKt.ShowToast(responses.message.error, activity);
            }
        } else if (response.getType() == 130) {
            RegistrationResponse responses = (RegistrationResponse) response.getResponse();
            if (responses.status == 200) {
                adDisplayPerHour = responses.adDisplayPerHour;
                AppConstant.CURRENT_USER.wallet = responses.registrationData.wallet;
                AppConstant.CURRENT_USER.currentLatitude = "" + new GPSTracker(activity).getLatitude();
                AppConstant.CURRENT_USER.currentLongitude = "" + new GPSTracker(activity).getLongitude();
                activity.sessionManager.storeUserDetails(AppConstant.CURRENT_USER);
                activity.sessionManager.isLogin(true);
                activity.sessionManager.getUserDetails(true);
                AppConstant.CURRENT_USER = responses.registrationData;


                txtPoint.setText("" + responses.registrationData.wallet);
                Integer start = 0;
                Integer end = 0;
                pointListM(start, end);
            } else {
                UtilKt.ShowToast(responses.message.error, activity);
            }
        }
    }

}
