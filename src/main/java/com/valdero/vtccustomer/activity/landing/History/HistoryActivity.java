/*
 * Runs the account's history screen: a wallet points badge with a progress bar, and a vertical
 * list of history entries fetched from the server. Public actions for rating, live tracking,
 * finishing rides, accepting bids, showing profiles and info popups send follow-up server calls.
 * Each call hides the keyboard, checks the network and builds an ApiRequest carrying the bearer
 * token, current GPS position, language, app version, platform and role, tagged with a number that
 * getApiResponse later switches on. Replies update the wallet views, the shared
 * AppConstant.CURRENT_USER and the session store, refill the list, or open the tracking map or a
 * profile screen. While resumed, the activity listens for local push broadcasts and reloads the
 * profile when a ride finishes or a rating is placed.
 */
package com.valdero.vtccustomer.activity.landing.History;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.developer.kalert.KAlertDialog;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.gson.Gson;
import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.activity.BaseActivity;
import com.valdero.vtccustomer.activity.ExtendView.SpinnerModel;
import com.valdero.vtccustomer.activity.Statistic.StatisticActivity;
import com.valdero.vtccustomer.activity.UserProfilePointActivity;
import com.valdero.vtccustomer.activity.landing.History.adapter.HistoryListAdapter;
import com.valdero.vtccustomer.activity.landing.MapPathDraw.LiveUserTrackingPathDrawMapsActivity;
import com.valdero.vtccustomer.activity.landing.fragment.adapter.CustomDeleveryTypeInfoMethodListAdapter;
import com.valdero.vtccustomer.activity.landing.fragment.adapter.CustomMethodListAdapter;
import com.valdero.vtccustomer.activity.landing.pointWallet.PointWalletActivity;
import com.valdero.vtccustomer.common.MyCustomProgressDialog;
import com.valdero.vtccustomer.common.UtilKt;
import com.valdero.vtccustomer.model.NotificationType.NotificationTypeList;
import com.valdero.vtccustomer.model.NotificationType.NotificationTypeResponse;
import com.valdero.vtccustomer.model.Registration.RegistrationResponse;
import com.valdero.vtccustomer.model.Registration.UserDeliveryMethod;
import com.valdero.vtccustomer.model.SyncAPi.Advertising;
import com.valdero.vtccustomer.model.SyncAPi.SyncAPiResponse;
import com.valdero.vtccustomer.model.TrackingModel.TrackingResponseModel;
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

/**
 * Implements ApiResponseInterface itself, so every request built with this or activity as the
 * callback reports back to getApiResponse on this same object.
 */
public class HistoryActivity extends BaseActivity implements ApiResponseInterface {
    private static final String TAG = "HistoryActivity";
    public RecyclerView rey_bids_list;
    public RecyclerView rey_rides_list;
    public RecyclerView rey_history_list;
    public ImageView imgStatistic;
    public ImageView imgBack;
    public TextView txtWallet;
    public LinearLayout lHistory;
    public List<NotificationTypeList> historyList;
    public HistoryListAdapter notificationHistoryListAdapter;
    public int potionIndex = 0;
    public RelativeLayout rWallet;
    public ProgressBar progressWallet;
    public ProgressBar progressWalletRed;
    /**
     * Holds the same object as this, assigned in onCreate; the anonymous listeners use it both as
     * the Context and as the response callback.
     */
    HistoryActivity activity;
    RewardedAdLoadCallback adLoadCallback;
    private RewardedAd rewardedAd;
    public boolean placeRatingClick;
    public String currentScreenName = "";
    /**
     * Replaced in onCreate by the advertising list of the stored sync details, so the empty list
     * assigned there is never what remains.
     */
    public List<Advertising> sessionAdvertising = null;
    public SyncAPiResponse sessionResponse;
    /**
     * Holds the row last passed to TrackingByUserTracking. The tag 147 reply serializes it to JSON
     * for the map screen, so it must be set before that request is sent; if two tracking calls
     * overlap, the map gets whichever row was stored last.
     */
    public NotificationTypeList dcmTracking;
    public boolean acceptClick , acceptClickConFirm;
    public MyCustomProgressDialog customProgressDialog;
    public SwipeRefreshLayout swipeRefreshLayout;
    public RelativeLayout rRecordNEmpty;

    /**
     * Binds the views and shows the cached wallet. It then loads the stored sync data, wires the
     * refresh, statistics, back and wallet actions, and requests the history list once.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On Android O and newer, the window's decor view is laid out left to right whatever
        // Helper.isRTL returns.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            View decor = this.getWindow().getDecorView();
            decor.setLayoutDirection(Helper.isRTL() ? View.LAYOUT_DIRECTION_LTR : View.LAYOUT_DIRECTION_LTR);
        }
        setContentView(R.layout.activity_history);
        activity = HistoryActivity.this;
        imgStatistic = findViewById(R.id.imgStatistic);
        txtWallet = findViewById(R.id.txtWallet);
        imgBack = findViewById(R.id.imgBack);
        rWallet = findViewById(R.id.rWallet);
        progressWallet = findViewById(R.id.progressWallet);
        progressWalletRed = findViewById(R.id.progressWalletRed);
        txtWallet = findViewById(R.id.txtWallet);
        lHistory = findViewById(R.id.lHistory);
        rey_bids_list = findViewById(R.id.rey_bids_list);
        rey_rides_list = findViewById(R.id.rey_rides_list);
        rey_history_list = findViewById(R.id.rey_history_list);
        rRecordNEmpty = findViewById(R.id.rRecordNEmpty);
        swipeRefreshLayout = findViewById(R.id.simpleSwipeRefreshLayout);
        // The badge shows the in-memory user's wallet, not a server value. The bar is updated only
        // for a non-empty value, which must parse as a whole number or parseInt throws
        // NumberFormatException; ProgressBar keeps the value within its range, so an amount above
        // the bar's max shows as full.
        txtWallet.setText("" + AppConstant.CURRENT_USER.wallet);
        if (!TextUtils.isEmpty(AppConstant.CURRENT_USER.wallet)){
            progressWallet.setProgress(Integer.parseInt(AppConstant.CURRENT_USER.wallet));

        }
        dcmTracking = new NotificationTypeList();
        sessionAdvertising = new ArrayList<>();
        sessionResponse = new SyncAPiResponse();
        // The stored sync details must carry a non-null data object here, because advertising is
        // read from it straight away.
        sessionResponse = sessionManager.getSyncDetails();
        sessionAdvertising = sessionResponse.data.advertising;

        customProgressDialog = new MyCustomProgressDialog(activity);
        // Made non-cancelable, so back presses and outside taps cannot close it while it is shown.
        customProgressDialog.setCancelable(false);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The pull indicator is stopped at once rather than when the reply arrives. Only
                // the history list is reloaded, with no limit or offset.
                swipeRefreshLayout.setRefreshing(false);
                notificationHistoryList("history","","");
            }
        });


        imgStatistic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The statistics and point wallet screens are both started for a result with
                // request code 102.
                Intent intent = new Intent(activity, StatisticActivity.class);
                startActivityForResult(intent, 102);
            }
        });
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        rWallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, PointWalletActivity.class);
                startActivityForResult(intent, 102);
            }
        });

        currentScreenName = "Bid";
        // The first load asks for type history with empty limit and offset, the same request the
        // pull-to-refresh sends.
        notificationHistoryList("history","","");

    }


    /**
     * Rebuilds the history list from scratch on every call. It shows the empty-state view when the
     * list has no entries and hides it otherwise, then attaches a new adapter and a vertical
     * layout manager instead of updating the old adapter. list must be non-null, since size() is
     * called on it first.
     */
    public void historyListType(List<NotificationTypeList> list) {
        if (list.size() > 0) {
            rRecordNEmpty.setVisibility(View.GONE);
        } else {
            rRecordNEmpty.setVisibility(View.VISIBLE);
        }
        notificationHistoryListAdapter = new HistoryListAdapter(activity, list);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        rey_history_list.setLayoutManager(mLayoutManager);
        rey_history_list.setItemAnimator(new DefaultItemAnimator());
        // Tells RecyclerView that adapter changes do not alter the view's own size, so it can skip
        // a full relayout on item changes.
        rey_history_list.setHasFixedSize(true);
        rey_history_list.setAdapter(notificationHistoryListAdapter);
    }


    /**
     * Sends a rating with its comment, request id and combined rating text under tag 144.
     * getApiResponse has no branch for tag 144, so this activity takes no action when the reply
     * arrives.
     */
    public void PlaceRatings(String Rating_ID, String rating, String comment, String requestId, String concatRating) {
        Helper.hideKeyboard(activity);
        if (NetworkUtils.isNetworkAvailable(activity)) {
            // Each header position comes from two separate GPSTracker instances, one read for
            // latitude and one for longitude, and both are sent as text.
            ApiRequest apiRequest = new ApiRequest(activity,
                    ApiInitialize.initializes().PlaceRating("Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                            "" + new GPSTracker(activity).getLatitude(),
                            "" + new GPSTracker(activity).getLongitude(),
                            LocaleHelper.getLanguage(getApplicationContext()),
                            Helper.versionAppName(getApplicationContext()),
                            "Android",
                            "user",
                            Rating_ID,
                            rating,
                            comment,
                            requestId,
                            concatRating),
                    144, true, this);

        } else {
            Snackbar.showSnackBar(activity, lHistory, true, this.getString(R.string.network_error));
        }
    }

    /**
     * Stores modelList in dcmTracking before sending tag 147, because the reply handler needs that
     * row to start the live tracking map.
     */
    public void TrackingByUserTracking(String requestId , final NotificationTypeList modelList) {
        this.dcmTracking = modelList;
        Helper.hideKeyboard(activity);
        if (NetworkUtils.isNetworkAvailable(activity)) {
            ApiRequest apiRequest = new ApiRequest(activity,
                    ApiInitialize.initializes().TrackTransporter("Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                            "" + new GPSTracker(activity).getLatitude(),
                            "" + new GPSTracker(activity).getLongitude(),
                            LocaleHelper.getLanguage(getApplicationContext()),
                            Helper.versionAppName(getApplicationContext()),
                            "Android",
                            "user",
                            requestId),
                    147, true, this);
        } else {
            Snackbar.showSnackBar(activity, lHistory, true, this.getString(R.string.network_error));
        }
    }

    /**
     * Reports the ride for request_id as finished under tag 142; getApiResponse has no branch for
     * that tag, so the reply changes nothing in this activity.
     */
    public void FinishRides(String request_id) {
        Helper.hideKeyboard(activity);
        if (NetworkUtils.isNetworkAvailable(activity)) {
            ApiRequest apiRequest = new ApiRequest(activity,
                    ApiInitialize.initializes().FinishRide("Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                            "" + new GPSTracker(activity).getLatitude(),
                            "" + new GPSTracker(activity).getLongitude(),
                            LocaleHelper.getLanguage(getApplicationContext()),
                            Helper.versionAppName(getApplicationContext()),
                            "Android",
                            "user",
                            request_id),
                    142, true, this);

        } else {
            Snackbar.showSnackBar(activity, lHistory, true, this.getString(R.string.network_error));
        }
    }


    /**
     * Works out the delivery method id to send with the list request. A non-transporter
     * (isTransporter equal to 0) sends 0, while a transporter sends the id of the first method
     * flagged default. For example, methods [id 3 default 0, id 7 default 1, id 9 default 1] give
     * 7, and an empty list gives an empty id. The reply comes back under tag 140.
     */
    public void notificationHistoryList(String type , String limit, String offset) {
        // Every list request marks the screen as History, which replaces the Bid value that
        // onCreate sets just before its first call.
        this.currentScreenName = "History";
        Helper.hideKeyboard(activity);
        String  method_id = "0";
        // isTransporter and deliveryMethod must be non-null, because equalsIgnoreCase and size()
        // are called on them directly; each method's defaultDmethod must also be non-null.
        if (!AppConstant.CURRENT_USER.isTransporter.equalsIgnoreCase("0")) {
            if (AppConstant.CURRENT_USER.deliveryMethod.size() > 0) {
                // transporters without a default delivery method send an empty id
                method_id = "";
                for (UserDeliveryMethod dm : AppConstant.CURRENT_USER.deliveryMethod) {
                    if (dm.defaultDmethod.equalsIgnoreCase("1")) {
                        method_id = dm.deliveryMethodId;
                        // Stopping at the first match keeps the earliest default when several
                        // methods carry the flag.
                        break;
                    }
                }
            }else {
                method_id = "";
            }
        }

        if (NetworkUtils.isNetworkAvailable(activity)) {
            // The empty string passed between offset and method_id fills a parameter of
            // GetNotificationsList that this screen never sets.
            ApiRequest apiRequest = new ApiRequest(activity,
                    ApiInitialize.initializes().GetNotificationsList("Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                            "" + new GPSTracker(activity).getLatitude(),
                            "" + new GPSTracker(activity).getLongitude(),
                            LocaleHelper.getLanguage(getApplicationContext()),
                            Helper.versionAppName(getApplicationContext()),
                            "Android",
                            "user",
                            type,
                            limit,
                            offset,
                            "",
                            method_id),
                    140, true, this);

        } else {
            Snackbar.showSnackBar(activity, lHistory, true, this.getString(R.string.network_error));
        }
    }

    /**
     * Sends the user's accept or reject decision for bid_id, with cancelACode, under tag 132. On
     * the first use, while firstBidAccept equals 0, the flag is switched to 1 and saved before a
     * warning dialog appears, and the request goes out only from that dialog's confirm click.
     * Every later call sends it at once.
     */
    public void acceptRejectBidByUser(String bid_id, String cancelACode) {
        Helper.hideKeyboard(activity);
        if (AppConstant.CURRENT_USER.firstBidAccept.equalsIgnoreCase("0")) {
            AppConstant.CURRENT_USER.firstBidAccept = "1";
            sessionManager.storeUserDetails(AppConstant.CURRENT_USER);
            KAlertDialog pDialog = new KAlertDialog(activity, KAlertDialog.WARNING_TYPE);
            pDialog.setContentText(getString(R.string.str_accept_bid_warning));
            // The network check runs inside the confirm listener, so connectivity is tested when
            // the user confirms, not when the dialog opened.
            pDialog .setConfirmClickListener(new KAlertDialog.KAlertClickListener() {
                        @Override
                        public void onClick(KAlertDialog sDialog) {
                            sDialog.dismiss();
                            if (NetworkUtils.isNetworkAvailable(activity)) {
                                ApiRequest apiRequest = new ApiRequest(activity,
                                        ApiInitialize.initializes().AcceptRejectBidByUser("Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                                                "" + new GPSTracker(activity).getLatitude(),
                                                "" + new GPSTracker(activity).getLongitude(),
                                                LocaleHelper.getLanguage(getApplicationContext()),
                                                Helper.versionAppName(getApplicationContext()),
                                                "Android",
                                                "user",
                                                bid_id,
                                                cancelACode),
                                        132, true, activity);
                            } else {
                                Snackbar.showSnackBar(activity, lHistory, true, activity.getString(R.string.network_error));
                            }
                        }
                    })
                    .show();
        } else {
            if (NetworkUtils.isNetworkAvailable(activity)) {
                ApiRequest apiRequest = new ApiRequest(activity,
                        ApiInitialize.initializes().AcceptRejectBidByUser("Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                                "" + new GPSTracker(activity).getLatitude(),
                                "" + new GPSTracker(activity).getLongitude(),
                                LocaleHelper.getLanguage(getApplicationContext()),
                                Helper.versionAppName(getApplicationContext()),
                                "Android",
                                "user",
                                bid_id,
                                cancelACode),
                        132, true, HistoryActivity.this);
            } else {
                Snackbar.showSnackBar(activity, lHistory, true, this.getString(R.string.network_error));
            }
        }
    }


    /**
     * Follows the same flow as acceptRejectBidByUser for the transporter side, with tag 138, its
     * own first-time flag and a ride-specific warning text.
     */
    public void acceptRejectBidByTransporter(String bid_id, String cancelACode) {
        Helper.hideKeyboard(activity);
        // firstRideConfirm is set to "1" and stored before the warning shows, so the ride warning
        // appears once.
        if (AppConstant.CURRENT_USER.firstRideConfirm.equalsIgnoreCase("0")) {
            AppConstant.CURRENT_USER.firstRideConfirm = "1";
            sessionManager.storeUserDetails(AppConstant.CURRENT_USER);

            KAlertDialog pDialog = new KAlertDialog(activity, KAlertDialog.WARNING_TYPE);
            pDialog.setContentText(getString(R.string.str_accept_bid_warning_ride));
            pDialog .setConfirmClickListener(new KAlertDialog.KAlertClickListener() {
                        @Override
                        public void onClick(KAlertDialog sDialog) {
                            sDialog.dismiss();
                            if (NetworkUtils.isNetworkAvailable(activity)) {
                                ApiRequest apiRequest = new ApiRequest(activity,
                                        ApiInitialize.initializes().AcceptRejectBidByTransporter("Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                                                "" + new GPSTracker(HistoryActivity.this).getLatitude(),
                                                "" + new GPSTracker(HistoryActivity.this).getLongitude(),
                                                LocaleHelper.getLanguage(getApplicationContext()),
                                                Helper.versionAppName(getApplicationContext()),
                                                "Android",
                                                "user",
                                                bid_id,
                                                cancelACode),
                                        138, true, HistoryActivity.this);
                            } else {
                                Snackbar.showSnackBar(HistoryActivity.this, lHistory, true, activity.getString(R.string.network_error));
                            }
                        }
                    })
                    .show();
        } else {
            if (NetworkUtils.isNetworkAvailable(activity)) {
                ApiRequest apiRequest = new ApiRequest(activity,
                        ApiInitialize.initializes().AcceptRejectBidByTransporter("Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                                "" + new GPSTracker(HistoryActivity.this).getLatitude(),
                                "" + new GPSTracker(HistoryActivity.this).getLongitude(),
                                LocaleHelper.getLanguage(getApplicationContext()),
                                Helper.versionAppName(getApplicationContext()),
                                "Android",
                                "user",
                                bid_id,
                                cancelACode),
                        138, true, HistoryActivity.this);
            } else {
                Snackbar.showSnackBar(HistoryActivity.this, lHistory, true, this.getString(R.string.network_error));
            }
        }
    }


    /**
     * Shows the given methods in a horizontally scrolling list inside a dialog. LinearSnapHelper
     * makes each fling settle with the nearest item centered, and the close icon hides the
     * keyboard before dismissing.
     */
    public void ShowInflateLayout(List<SpinnerModel> spinnerModelList) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.custom_show_method_popup, null);
        RecyclerView recMethod = view.findViewById(R.id.recMethod);
        ImageView imageClose = view.findViewById(R.id.imageClose);

        alertDialogBuilder.setView(view);

        CustomMethodListAdapter adapter = new CustomMethodListAdapter(activity, spinnerModelList);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        SnapHelper helper = new LinearSnapHelper();
        helper.attachToRecyclerView(recMethod);
        recMethod.setLayoutManager(mLayoutManager);
        recMethod.setItemAnimator(new DefaultItemAnimator());
        recMethod.setAdapter(adapter);
        // The close listener is attached after show() and captures this final alertDialog, so it
        // dismisses the exact dialog that was created here.
        final AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();

        imageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Helper.hideKeyboard(activity);
                alertDialog.dismiss();
            }
        });

    }

    /**
     * Shows method in the title with a details suffix, and shows Keys in a readable form below it.
     * Keys must be non-null, since its text is cleaned with regular expressions right away.
     */
    public void ShowInflateLayoutTranspoter(String method, String  Keys) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.custom_show_transport_type_info_method_popup, null);
        ImageView imageClose = view.findViewById(R.id.imageClose);
        TextView txtTitle = view.findViewById(R.id.txtTitle);
        TextView txtTitleValue = view.findViewById(R.id.txtTitleValue);
        alertDialogBuilder.setView(view);
        final AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();

        imageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Helper.hideKeyboard(activity);
                alertDialog.dismiss();
            }
        });

        // Removes the characters ; / * ? ) } { ( # _ " < > | & ' and turns each colon into a
        // separator. For example, {"bank_name":"A1","acct":"42"} becomes bankname :- A1,acct :-
        // 42, and the display step below then adds a space before each comma. Underscores inside
        // keys are removed along with the punctuation.
        String value =Keys.toString()
                .replaceAll("[;\\/*?)}{(#_\"<>|&']","")
                .replace(":", " :- ");

        txtTitle.setText(method + " details.");
        // Commas get their leading space only in the displayed text; value itself keeps plain
        // commas.
        txtTitleValue.setText(value.replace(",", " ,"));


    }

    /**
     * Fills an info dialog from one history row: its vehicle images in a snapping horizontal list,
     * plus the vehicle reference, registration number, make, model and year. Each field is joined
     * to an empty string, so a null field is shown as the text null.
     */
    public void ShowInflateLayoutInfo(NotificationTypeList modelList) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.custom_show_delevery_type_info_method_popup, null);
        RecyclerView recMethod = view.findViewById(R.id.recMethod);
        ImageView imageClose = view.findViewById(R.id.imageClose);
        TextView txtReference = view.findViewById(R.id.txtReference);
        TextView txtReferenceNumber = view.findViewById(R.id.txtReferenceNumber);
        TextView txtTransporterCarMakeName = view.findViewById(R.id.txtTransporterCarMakeName);
        TextView txtTransporterCarModelName = view.findViewById(R.id.txtTransporterCarModelName);
        TextView txtTransporteryYear = view.findViewById(R.id.txtTransporteryYear);
        alertDialogBuilder.setView(view);

        CustomDeleveryTypeInfoMethodListAdapter adapter = new CustomDeleveryTypeInfoMethodListAdapter(activity, modelList.transporterVehicleImage);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        SnapHelper helper = new LinearSnapHelper();
        helper.attachToRecyclerView(recMethod);
        recMethod.setLayoutManager(mLayoutManager);
        recMethod.setItemAnimator(new DefaultItemAnimator());
        recMethod.setAdapter(adapter);
        txtReference.setText("" + modelList.transporterVehicleRefName);
        txtReferenceNumber.setText("" + modelList.transporterVehicleRegNumber);
        txtTransporterCarMakeName.setText("" + modelList.transporterCarMakeName);
        txtTransporterCarModelName.setText("" + modelList.transporterCarModelName);
        txtTransporteryYear.setText("" + modelList.transporterDyear);
        final AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();

        imageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Helper.hideKeyboard(activity);
                alertDialog.dismiss();
            }
        });

    }

    /**
     * Only request code 786 refreshes the wallet text and bar from the in-memory user, using the
     * same empty check and whole-number parse as onCreate; any other code has no effect here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 786) {
            txtWallet.setText("" + AppConstant.CURRENT_USER.wallet);
            if (!TextUtils.isEmpty(AppConstant.CURRENT_USER.wallet)) {
                progressWallet.setProgress(Integer.parseInt(AppConstant.CURRENT_USER.wallet));
            }
        }
    }

    /**
     * While the activity is in the foreground, the global ISNOTIFICATION_ACTVITY_OPEN flag is true
     * and the receiver listens for harbin_notification broadcasts. onPause reverses both, so each
     * registration here is matched by one unregistration.
     */
    @Override
    public void onResume() {
        super.onResume();
        AppConstant.ISNOTIFICATION_ACTVITY_OPEN = true;
        LocalBroadcastManager.getInstance(activity).registerReceiver(broadCastBidList, new IntentFilter("harbin_notification"));
    }


    @Override
    public void onPause() {
        super.onPause();
        AppConstant.ISNOTIFICATION_ACTVITY_OPEN = false;
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(broadCastBidList);
    }

    /**
     * Reads push_type from the broadcast extras and reloads the profile (tag 129) for finish_ride
     * and placed_rating; other types trigger no request. The extras and push_type must be present,
     * because both are dereferenced without checks.
     */
    public BroadcastReceiver broadCastBidList = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String type = intent.getExtras().getString("push_type");
            if (type.equalsIgnoreCase("start_ride")) {

            } else if (type.equalsIgnoreCase("finish_ride")) {
                myProfile();
            }else if (type.equalsIgnoreCase("placed_rating")) {
                myProfile();
            }
        }
    };

    /**
     * Requests the profile tied to bid_id under tag 154. A 200 reply opens
     * UserProfilePointActivity with the profile as JSON, and any other status is dropped without a
     * message.
     */
    public void showPointProfile(String bid_id) {
        Helper.hideKeyboard(activity);
        if (NetworkUtils.isNetworkAvailable(activity)) {
            ApiRequest apiRequest = new ApiRequest(activity,
                    ApiInitialize.initializes().GetProfile("Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                            "" + new GPSTracker(activity).getLatitude(),
                            "" + new GPSTracker(activity).getLongitude(),
                            LocaleHelper.getLanguage(getApplicationContext()),
                            Helper.versionAppName(getApplicationContext()),
                            "Android",
                            "user",
                            bid_id),
                    154, true, activity);
        } else {
            Snackbar.showSnackBar(activity, lHistory, true, this.getString(R.string.network_error));
        }
    }

    /**
     * Dispatches on the request tag. Only tags 140, 147, 154 and 129 are handled, and any other
     * tag returns with no effect. Tags 140, 147 and 129 share one reserve-points rule:
     * reservePointsNeeded equal to 1 swaps the normal wallet bar for the red one, any other
     * non-empty value restores the normal bar, and an empty or null value leaves both unchanged.
     */
    @Override
    public void getApiResponse(ApiResponseManager<?> apiResponse) {
        if (apiResponse.getType() == 140) {
            Log.e("Type qq", "" + apiResponse.getType());
            // The cast relies on the tag 140 reply having been parsed as NotificationTypeResponse;
            // a reply of another class would throw ClassCastException.
            NotificationTypeResponse response = (NotificationTypeResponse) apiResponse.getResponse();
            if (response.status == 200) {
                if (!TextUtils.isEmpty(response.reservePointsNeeded)) {
                    if (response.reservePointsNeeded.equalsIgnoreCase("1")) {
                        progressWallet.setVisibility(View.GONE);
                        progressWalletRed.setVisibility(View.VISIBLE);
                    } else {
                        progressWallet.setVisibility(View.VISIBLE);
                        progressWalletRed.setVisibility(View.GONE);
                    }
                }
                // The badge is redrawn from the cached user, because this branch does not read a
                // wallet value from the reply.
                txtWallet.setText("" + AppConstant.CURRENT_USER.wallet);
                txtWallet.setText("" + AppConstant.CURRENT_USER.wallet);
                if (!TextUtils.isEmpty(AppConstant.CURRENT_USER.wallet)) {
                    progressWallet.setProgress(Integer.parseInt(AppConstant.CURRENT_USER.wallet));
                }
                historyList = new ArrayList<>();
                // The reply's data list becomes the history list; if data is null, historyListType
                // throws on its size check.
                historyList = response.data;

                historyListType(historyList);
            } else {

                // A non-200 reply shows the server's error text as a toast, so message must be
                // non-null in that case.
                UtilKt.ShowToast(response.message.error, activity);
            }
        } else if (apiResponse.getType() == 147) {
            TrackingResponseModel response = (TrackingResponseModel) apiResponse.getResponse();
            if (response.status == 200) {
                if (!TextUtils.isEmpty(response.reservePointsNeeded)) {
                    if (response.reservePointsNeeded.equalsIgnoreCase("1")) {
                        progressWallet.setVisibility(View.GONE);
                        progressWalletRed.setVisibility(View.VISIBLE);
                    } else {
                        progressWallet.setVisibility(View.VISIBLE);
                        progressWalletRed.setVisibility(View.GONE);
                    }
                }
                // This reply replaces the cached wallet with the server's value and stamps the
                // current position, and the user is persisted before the badge and bar are redrawn
                // from it.
                AppConstant.CURRENT_USER.wallet = response.data.wallet + "";
                AppConstant.CURRENT_USER.currentLatitude = "" + new GPSTracker(activity).getLatitude();
                AppConstant.CURRENT_USER.currentLongitude = "" + new GPSTracker(activity).getLongitude();
                sessionManager.storeUserDetails(AppConstant.CURRENT_USER);
                txtWallet.setText("" + AppConstant.CURRENT_USER.wallet);
                if (!TextUtils.isEmpty(AppConstant.CURRENT_USER.wallet)) {
                    progressWallet.setProgress(Integer.parseInt(AppConstant.CURRENT_USER.wallet));
                }
                // The map screen receives the remembered row as JSON, plus the latitude and
                // longitude from the tracking reply.
                Intent intent = new Intent(activity, LiveUserTrackingPathDrawMapsActivity.class);
                intent.putExtra("bidDetail", new Gson().toJson(dcmTracking));
                intent.putExtra("latitude", response.data.latitude);
                intent.putExtra("longitude", response.data.longitude);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                startActivity(intent);
            } else {
                UtilKt.ShowToast(response.message.error, activity);
            }
        } else if (apiResponse.getType() == 154) {
            RegistrationResponse response = (RegistrationResponse) apiResponse.getResponse();
            if (response.status == 200) {
                Intent intent = new Intent(activity, UserProfilePointActivity.class);
                intent.putExtra("profilePoint", new Gson().toJson(response.registrationData));
                activity.startActivity(intent);
            }
        } else if (apiResponse.getType() == 129) {
            // The myProfile reply replaces the stored user details with fresh registration data
            // stamped with the current GPS position. It then marks the session as logged in and
            // calls getUserDetails(true); unlike tag 147, it does not redraw the wallet badge
            // here.
            RegistrationResponse response = (RegistrationResponse) apiResponse.getResponse();
            if (response.status == 200) {

                if (!TextUtils.isEmpty(response.reservePointsNeeded)) {
                    if (response.reservePointsNeeded.equalsIgnoreCase("1")) {
                        progressWallet.setVisibility(View.GONE);
                        progressWalletRed.setVisibility(View.VISIBLE);
                    } else {
                        progressWallet.setVisibility(View.VISIBLE);
                        progressWalletRed.setVisibility(View.GONE);
                    }
                }
                response.registrationData.currentLatitude = "" + new GPSTracker(activity).getLatitude();
                response.registrationData.currentLongitude = "" + new GPSTracker(activity).getLongitude();
                sessionManager.storeUserDetails(response.registrationData);//store Value
                sessionManager.isLogin(true);
                sessionManager.getUserDetails(true);
            }
        }

    }

    /**
     * Requests the signed-in user's profile under tag 129; the finish_ride and placed_rating
     * broadcasts trigger this call.
     */
    public void myProfile() {
        Helper.hideKeyboard(activity);
        if (NetworkUtils.isNetworkAvailable(activity)) {
            ApiRequest apiRequest = new ApiRequest(activity,
                    ApiInitialize.initializes().MyProfile("Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                            "" + new GPSTracker(activity).getLatitude(),
                            "" + new GPSTracker(activity).getLongitude(),
                            LocaleHelper.getLanguage(getApplicationContext()),
                            Helper.versionAppName(getApplicationContext()),
                            "Android",
                            "user"),
                    129, true, this);

        } else {
            Snackbar.showSnackBar(activity, lHistory, true, this.getString(R.string.network_error));
        }
    }
}
