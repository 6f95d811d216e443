/*
 * Lists ride notifications inside LandingActivity, with a header for wallet points, avatar and
 * trust badge, and runs the ride actions the list offers: status change, finish, rating, tracking,
 * bid accept or reject, and hand-off to navigation. Each REST call goes through ApiRequest with an
 * integer type code and this fragment as callback. getApiResponse switches on that code, updates
 * the host's wallet bar and bid and ride badges, and for several actions calls
 * notificationRidesList again so the list is fetched afresh. Navigation reports a location, opens
 * a map app, then queries a distance matrix service whose result feeds RideStatusChange. Nearly
 * every method dereferences activity, so the constructor or onAttach must have set it first.
 */
package com.valdero.vtccustomer.activity.landing.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.developer.kalert.KAlertDialog;
import com.facebook.FacebookSdk;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.gson.Gson;
import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.activity.ExtendView.SpinnerModel;
import com.valdero.vtccustomer.activity.UserProfilePointActivity;
import com.valdero.vtccustomer.activity.landing.Filter.FilterActivity;
import com.valdero.vtccustomer.activity.landing.LandingActivity;
import com.valdero.vtccustomer.activity.landing.MapPathDraw.LiveUserTrackingPathDrawMapsActivity;
import com.valdero.vtccustomer.activity.landing.Profile.ProfileActivity;
import com.valdero.vtccustomer.activity.landing.fragment.adapter.CustomDeleveryTypeInfoMethodListAdapter;
import com.valdero.vtccustomer.activity.landing.fragment.adapter.CustomMethodListAdapter;
import com.valdero.vtccustomer.activity.landing.fragment.adapter.notificationAdapter.RidesListOnMapAdapter;
import com.valdero.vtccustomer.activity.landing.pointWallet.PointWalletActivity;
import com.valdero.vtccustomer.common.MyCustomProgressDialog;
import com.valdero.vtccustomer.common.UtilKt;
import com.valdero.vtccustomer.model.CommanSucessResponse;
import com.valdero.vtccustomer.model.NotificationType.NotificationTypeList;
import com.valdero.vtccustomer.model.NotificationType.NotificationTypeResponse;
import com.valdero.vtccustomer.model.Registration.RegistrationResponse;
import com.valdero.vtccustomer.model.Registration.UserDeliveryMethod;
import com.valdero.vtccustomer.model.ResponseDistanceCal.ResponseDistanceCalDCM;
import com.valdero.vtccustomer.model.SyncAPi.Advertising;
import com.valdero.vtccustomer.model.SyncAPi.SyncAPiResponse;
import com.valdero.vtccustomer.model.TrackingModel.TrackingResponseModel;
import com.valdero.vtccustomer.restapi.ApiInitialize;
import com.valdero.vtccustomer.restapi.ApiRequest;
import com.valdero.vtccustomer.restapi.ApiResponseInterface;
import com.valdero.vtccustomer.restapi.ApiResponseManager;
import com.valdero.vtccustomer.restapi.WebConstant;
import com.valdero.vtccustomer.service.GPSTracker;
import com.valdero.vtccustomer.utility.AppConstant;
import com.valdero.vtccustomer.utility.Helper;
import com.valdero.vtccustomer.utility.LocaleHelper;
import com.valdero.vtccustomer.utility.NetworkUtils;
import com.valdero.vtccustomer.utility.SessionManager;
import com.valdero.vtccustomer.utility.Snackbar;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment receives every ApiRequest result made with this or fActivity as callback in
 * getApiResponse, so the integer passed with each request decides which branch handles it. Fields
 * are public, and the list adapter is given this fragment itself in ridesListType.
 */
public class Ride_list_fragment extends Fragment implements ApiResponseInterface {

    private static final String TAG = "Ride_list_fragment";
    RewardedAdLoadCallback adLoadCallback;
    /**
     * Holds the last list from a successful type-139 response; each such response replaces it
     * rather than appending, so it always mirrors the server's latest answer.
     */
    public List<NotificationTypeList> ridesList;
    public TextView txtWallet;
    private RewardedAd rewardedAd;
    public RecyclerView rey_rides_list;
    public RelativeLayout rRecordNEmpty;
    public SwipeRefreshLayout swipeRefreshLayout;
    public SessionManager sessionManager;
    public RidesListOnMapAdapter notificationRidesListAdapter;
    public LandingActivity activity;
    public ImageView imgFilter;
    public int potionIndex = 0;
    /**
     * Of these flags only placeRatingClick is read in the shown code: the rating dialog sets it to
     * true just before PlaceRatings, and the type-144 branch checks it before posting its delayed
     * advertising check.
     */
    public boolean acceptClick,placeRatingClick,acceptClickConFirm;
    /**
     * Gates reloads in onRefresh and onResume. It is "" until stacCresh finishes and sets "ride",
     * and notificationRidesList sets "Ride"; both checks use equalsIgnoreCase, so either spelling
     * enables reloads while "" keeps them off.
     */
    public String currentScreenName = "";
    /**
     * Starts as a placeholder and is replaced in stacCresh by the stored sync details, which may
     * be null; only its advertising list is read afterwards.
     */
    public SyncAPiResponse sessionResponse;
    public MyCustomProgressDialog customProgressDialog;
    /**
     * Set to this in onCreateView, so it is null before the view exists. showPointProfile passes
     * it as the callback, the adapter receives it as its owner, and selectMapOptionOne reaches the
     * host through fActivity.activity.
     */
    Ride_list_fragment fActivity;
    public RelativeLayout rWallet;
    public ProgressBar progressWallet;
    public CircleImageView imgUser;
    public ImageView imgTrusted;
    /**
     * Null until stacCresh runs, then an empty list or the stored advertising list. The delayed
     * runnables in the 142 and 144 branches call size() on it, so they depend on stacCresh having
     * reached that step.
     */
    public List<Advertising> sessionAdvertising = null;
    /**
     * Public no-argument constructor the framework uses when it re-creates the fragment; in that
     * case activity stays null until onAttach supplies the host.
     */
    public Ride_list_fragment() {
    }

    /**
     * Both parameters are ignored and the bundle is empty. activity is set only in onAttach.
     */
    public static Ride_list_fragment newInstance(String param1, String param2) {
        Ride_list_fragment fragment = new Ride_list_fragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * This sets activity, which almost every method dereferences. onAttach sets it again.
     */
    public Ride_list_fragment(LandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Views are looked up before stacCresh runs because stacCresh and its listeners
        // dereference them; sessionManager is built from the fragment's context, separate from the
        // host's activity.sessionManager that the response branches use.
        View res = inflater.inflate(R.layout.ride_list_fragment, container, false);
        fActivity = this;
        txtWallet = res.findViewById(R.id.txtWallet);

        rey_rides_list = res.findViewById(R.id.rey_rides_list);
        rRecordNEmpty = res.findViewById(R.id.rRecordNEmpty);
        swipeRefreshLayout = (SwipeRefreshLayout) res.findViewById(R.id.simpleSwipeRefreshLayout);
        imgFilter = res.findViewById(R.id.imgFilter);
        rWallet = res.findViewById(R.id.rWallet);
        progressWallet = res.findViewById(R.id.progressWallet);
        imgUser = res.findViewById(R.id.imgUser);
        imgTrusted = res.findViewById(R.id.imgTrusted);
        sessionManager = new SessionManager(fActivity.getContext());

        try {
            // Any exception in stacCresh is logged, and the view is still returned. Setup stops
            // at the throwing line, so later steps can stay undone: listeners, the avatar,
            // currentScreenName and the hidden filter icon.
            stacCresh();
        } catch (Exception e) {
            Log.e(TAG, "Ride list setup failed", e);
        }

        return res;
    }

    /**
     * Setup that binds host state, stored sync data, listeners and the header to the views found
     * in onCreateView. Steps run in order and any throw stops the rest, so currentScreenName =
     * "ride" at the end is set only when every earlier step succeeded.
     */
    public void stacCresh() {
        // Records on the host that a fragment is showing and under which tag, before any view work
        // that could throw.
        activity.fragmentClick = true;
        activity.fragmentName = TAG;
        activity.customProgressDialog.show();
        activity.customProgressDialog.dismiss();
        txtWallet.setText("" + AppConstant.CURRENT_USER.wallet);
        // Gives dcmTracking a non-null placeholder so the tracking branch can serialize it with
        // Gson even if it runs before TrackingByUserTracking has stored a real item.
        dcmTracking = new NotificationTypeList();
        sessionAdvertising = new ArrayList<>();
        sessionResponse = new SyncAPiResponse();
        // The placeholder SyncAPiResponse is replaced by the stored sync details. Without stored
        // data the advertising list stays empty and setup goes on.
        sessionResponse = activity.sessionManager.getSyncDetails();
        if (sessionResponse != null && sessionResponse.data != null) {
            sessionAdvertising = sessionResponse.data.advertising;
        }
        // A separate non-cancelable progress dialog owned by this fragment, distinct from the
        // host's customProgressDialog shown and dismissed above.
        customProgressDialog = new MyCustomProgressDialog(activity);
        customProgressDialog.setCancelable(false);

        // The spinner is stopped at once, and the list is fetched only when currentScreenName
        // matches "Ride" ignoring case; a pull while it is still "" does nothing, and results
        // arrive through type 139.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshLayout.setRefreshing(false);
                if (currentScreenName.equalsIgnoreCase("Ride")) {
                    notificationRidesList("ride", "", "");
                }
            }
        });
        // The icon is disabled on tap and re-enabled only inside the runnable that runs 1000 ms
        // later, so extra taps during that second are ignored and just one FilterActivity starts.
        // Its request code 770, like 555 for the profile, has no case in onActivityResult.
        imgFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgFilter.setEnabled(false);
                imgFilter.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent i = new Intent(activity, FilterActivity.class);
                        startActivityForResult(i, 770);
                        imgFilter.setEnabled(true);
                    }
                }, 1000);
            }
        });

        // Request code 786 is the only one onActivityResult handles, so returning from the wallet
        // screen redraws the wallet text and progress bar from CURRENT_USER.
        rWallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(activity, PointWalletActivity.class);
                startActivityForResult(i, 786);
            }
        });
        imgUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(activity, ProfileActivity.class);
                startActivityForResult(i, 555);
            }
        });

        // The same empty drawable is used while loading and on failure, so a missing or broken
        // profile image URL shows the placeholder.
        Picasso.get().load(AppConstant.CURRENT_USER.profileImage).
                placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(imgUser);
        // Only the exact value "0", ignoring case, shows the untrusted shield; any other string,
        // including "", shows the trusted one.
        if (AppConstant.CURRENT_USER.isTrusted.equalsIgnoreCase("0")){
            imgTrusted.setImageResource(R.drawable.ic_untrusted_shield_svg);
        }else {
            imgTrusted.setImageResource(R.drawable.ic_trusted_shield_svg);
        }
        txtWallet.setText("" + AppConstant.CURRENT_USER.wallet);
        // The wallet string is parsed as an int for the bar, so "250" gives progress 250, which
        // ProgressBar clamps to its max; an empty string skips the bar, and a non-numeric value
        // throws here, where onCreateView's catch ends setup.
        if (!TextUtils.isEmpty(AppConstant.CURRENT_USER.wallet)) {
            progressWallet.setProgress(Integer.parseInt(AppConstant.CURRENT_USER.wallet));
        }
        // Set last so reloads are enabled only after the whole setup succeeded. The host's own
        // filter icon is hidden because this fragment shows its own imgFilter.
        currentScreenName = "ride";
        activity.imgFilter.setVisibility(View.GONE);
    }

    /**
     * Builds a fresh adapter and layout manager on every call instead of updating the old adapter,
     * so scroll position resets with each reload. An empty list shows the rRecordNEmpty
     * placeholder, any item hides it.
     */
    public void ridesListType(List<NotificationTypeList> list) {
        notificationRidesListAdapter = new RidesListOnMapAdapter(fActivity, list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        rey_rides_list.setLayoutManager(layoutManager);
        rey_rides_list.setItemAnimator(new DefaultItemAnimator());
        rey_rides_list.setHasFixedSize(true);
        rey_rides_list.setAdapter(notificationRidesListAdapter);
        if (list.size() > 0) {
            rRecordNEmpty.setVisibility(View.GONE);
        } else {
            rRecordNEmpty.setVisibility(View.VISIBLE);

        }
    }


    //notification list
    public void notificationRidesList(String notificationType, String limit, String offset) {
        currentScreenName = "Ride";
        Helper.hideKeyboard(activity);
        // Non-transporters (isTransporter "0") send "0". Transporters send the first delivery
        // method flagged "1": for methods with flags "0", "1", "1" and ids "5", "9", "12",
        // vehicleId becomes "9"; with none flagged, or an empty list, it stays "".
        String vehicleId = "0";
        if (!AppConstant.CURRENT_USER.isTransporter.equalsIgnoreCase("0")) {
            // transporters send their default delivery method, or an empty id when there is none
            vehicleId = "";
            if (AppConstant.CURRENT_USER.deliveryMethod.size() > 0) {
                for (UserDeliveryMethod item : AppConstant.CURRENT_USER.deliveryMethod) {
                    if (item.defaultDmethod.equalsIgnoreCase("1")) {
                        vehicleId = item.deliveryMethodId;
                        break;
                    }
                }
            }
        }
        // Without a network nothing is sent and a snackbar anchored to txtWallet reports it; this
        // pattern repeats in each request method below.
        if (NetworkUtils.isNetworkAvailable(activity)) {
            // Arguments follow the order shared by every ApiRequest call here: bearer token, a
            // fresh GPS latitude and longitude from two separate GPSTracker instances, app
            // language, version name, "Android", "user", then the call's own fields, the type code
            // and the callback.
            new ApiRequest<>
                    (activity, ApiInitialize.
                            initializes().GetNotificationsList("Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                            "" + new GPSTracker(activity).getLatitude(),
                            "" + new GPSTracker(activity).getLongitude(),
                            LocaleHelper.getLanguage(FacebookSdk.getApplicationContext()),
                            Helper.versionAppName(FacebookSdk.getApplicationContext()),
                            "Android", "user", notificationType, limit, offset, "", vehicleId), 139, true, this);

        } else {
            Snackbar.showSnackBar(activity, txtWallet, true,
                    getString(R.string.network_error));
        }
    }

    //ride Status Change
    public void RideStatusChange(String request_id, String request_status, String request_distance) {
        Helper.hideKeyboard(activity);
        if (NetworkUtils.isNetworkAvailable(activity)) {
            new ApiRequest<>
                    (activity, ApiInitialize.
                            initializes().RideStatusChange("Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                            "" + new GPSTracker(activity).getLatitude(),
                            "" + new GPSTracker(activity).getLongitude(),
                            LocaleHelper.getLanguage(FacebookSdk.getApplicationContext()),
                            Helper.versionAppName(FacebookSdk.getApplicationContext()),
                            "Android", "user", request_id, request_status, request_distance), 141, true, this);

        } else {
            Snackbar.showSnackBar(activity, txtWallet, true,
                    getString(R.string.network_error));
        }
    }

    //place rating
    public void PlaceRatings(String order_id, String transporter_id, String rating, String notification_id, String review) {
        Helper.hideKeyboard(activity);
        if (NetworkUtils.isNetworkAvailable(activity)) {
            new ApiRequest<>
                    (activity, ApiInitialize.
                            initializes().PlaceRating("Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                            "" + new GPSTracker(activity).getLatitude(),
                            "" + new GPSTracker(activity).getLongitude(),
                            LocaleHelper.getLanguage(FacebookSdk.getApplicationContext()),
                            Helper.versionAppName(FacebookSdk.getApplicationContext()),
                            "Android", "user", order_id, transporter_id, rating,notification_id,review), 144, true, this);

        } else {
            Snackbar.showSnackBar(activity, txtWallet, true,
                    getString(R.string.network_error));
        }
    }

    //onClick Tracking transporter
    public NotificationTypeList dcmTracking;
    /**
     * dcmTracking must be stored before the request, because the type-147 branch serializes it
     * into the live tracking screen when the response arrives. If two tracking calls overlap, the
     * later call's item is the one both responses use.
     */
    public void TrackingByUserTracking(String request_id, NotificationTypeList dcm) {
        this.dcmTracking = dcm;
        Helper.hideKeyboard(activity);
        if (NetworkUtils.isNetworkAvailable(activity)) {
            new ApiRequest<>
                    (activity, ApiInitialize.
                            initializes().TrackTransporter("Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                            "" + new GPSTracker(activity).getLatitude(),
                            "" + new GPSTracker(activity).getLongitude(),
                            LocaleHelper.getLanguage(FacebookSdk.getApplicationContext()),
                            Helper.versionAppName(FacebookSdk.getApplicationContext()),
                            "Android", "user", request_id), 147, true, this);

        } else {
            Snackbar.showSnackBar(activity, txtWallet, true,
                    getString(R.string.network_error));
        }
    }

    //set map tracking
    public void Set_locationTracking(String latitude, String longitude) {
        Helper.hideKeyboard(activity);
        if (NetworkUtils.isNetworkAvailable(activity)) {
            new ApiRequest<>
                    (activity, ApiInitialize.
                            initializes().SetLocationTransporter("Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                            "" + new GPSTracker(activity).getLatitude(),
                            "" + new GPSTracker(activity).getLongitude(),
                            LocaleHelper.getLanguage(FacebookSdk.getApplicationContext()),
                            Helper.versionAppName(FacebookSdk.getApplicationContext()),
                            "Android", "user", latitude, longitude), 148, true, this);

        } else {
            Snackbar.showSnackBar(activity, txtWallet, true,
                    getString(R.string.network_error));
        }
    }

    //finish ride
    public void FinishRides(String request_id) {
        Helper.hideKeyboard(activity);
        if (NetworkUtils.isNetworkAvailable(activity)) {
            new ApiRequest<>
                    (activity, ApiInitialize.
                            initializes().FinishRide("Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                            "" + new GPSTracker(activity).getLatitude(),
                            "" + new GPSTracker(activity).getLongitude(),
                            LocaleHelper.getLanguage(FacebookSdk.getApplicationContext()),
                            Helper.versionAppName(FacebookSdk.getApplicationContext()),
                            "Android", "user", request_id), 142, true, this);

        } else {
            Snackbar.showSnackBar(activity, txtWallet, true,
                    getString(R.string.network_error));
        }
    }


    /**
     * Accepts or rejects a bid as type 138, which getApiResponse does not handle. firstBidAccept
     * is set to "1" and stored before any dialog, so it is saved even if the user never confirms.
     */
    public void acceptRejectBidByTransporter(String id, String bid_accept) {
        Helper.hideKeyboard(activity);
        AppConstant.CURRENT_USER.firstBidAccept = "1";
        sessionManager.storeUserDetails(AppConstant.CURRENT_USER);

        // While firstRideConfirm is "0" the request is sent only after the warning is confirmed;
        // any other value sends it at once. Inside the dialog listener the callback must be
        // Ride_list_fragment.this, because plain this there means the listener.
        if (AppConstant.CURRENT_USER.firstRideConfirm.equalsIgnoreCase("0")) {
            new KAlertDialog(activity, KAlertDialog.WARNING_TYPE)
                    .setContentText(getString(R.string.str_accept_bid_warning_ride))
                    .setConfirmClickListener(new KAlertDialog.KAlertClickListener() {
                        @Override
                        public void onClick(KAlertDialog kAlertDialog) {
                            kAlertDialog.dismiss();
                            if (NetworkUtils.isNetworkAvailable(activity)) {
                                new ApiRequest<>
                                        (activity, ApiInitialize.
                                                initializes().AcceptRejectBidByTransporter("Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                                                "" + new GPSTracker(activity).getLatitude(),
                                                "" + new GPSTracker(activity).getLongitude(),
                                                LocaleHelper.getLanguage(FacebookSdk.getApplicationContext()),
                                                Helper.versionAppName(FacebookSdk.getApplicationContext()),
                                                "Android", "user", id, bid_accept), 138, true, Ride_list_fragment.this);

                            } else {
                                Snackbar.showSnackBar(activity, txtWallet, true,
                                        getString(R.string.network_error));
                            }

                        }
                    })
                    .show();
        } else {
            if (NetworkUtils.isNetworkAvailable(activity)) {
                new ApiRequest<>
                        (activity, ApiInitialize.
                                initializes().AcceptRejectBidByTransporter("Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                                "" + new GPSTracker(activity).getLatitude(),
                                "" + new GPSTracker(activity).getLongitude(),
                                LocaleHelper.getLanguage(FacebookSdk.getApplicationContext()),
                                Helper.versionAppName(FacebookSdk.getApplicationContext()),
                                "Android", "user", id, bid_accept), 138, true, this);

            } else {
                Snackbar.showSnackBar(activity, txtWallet, true,
                        getString(R.string.network_error));
            }
        }

    }

    /**
     * activity is replaced only when the host is a LandingActivity; any other host leaves the
     * earlier value, which may be null.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof LandingActivity) {
            this.activity = (LandingActivity) activity;
        }
        // The fragment instance is kept across configuration changes, so fields such as
        // currentScreenName survive recreation of the host, and activity is set to the new host.
        setRetainInstance(true);
    }

    //notification push receiver
    public BroadcastReceiver broadCastBidList = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String push_type = intent.getExtras().getString("push_type");
            if (push_type.equalsIgnoreCase("start_ride")) {
                notificationRidesList("ride", "", "");
            } else if (push_type.equalsIgnoreCase("finish_ride")) {
                myProfile();
            } else if (push_type.equalsIgnoreCase("placed_rating")) {
                myProfile();
            }
        }
    };

    //show dailog

    public void ShowInflateLayout(List<SpinnerModel> models) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View dialogLayout = inflater.inflate(R.layout.custom_show_method_popup, null);
        RecyclerView recMethod = dialogLayout.findViewById(R.id.recMethod);
        ImageView imgClose = dialogLayout.findViewById(R.id.imgClose);
        alertDialog.setView(dialogLayout);
        //recMethod
        CustomMethodListAdapter customCountryListAdapter = new CustomMethodListAdapter(activity, models);
        LinearLayoutManager MyLayoutManager1 = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        LinearSnapHelper snapHelperSmall = new LinearSnapHelper();
        snapHelperSmall.attachToRecyclerView(recMethod);
        recMethod.setLayoutManager(MyLayoutManager1);
        recMethod.setItemAnimator(new DefaultItemAnimator());
        recMethod.setAdapter(customCountryListAdapter);

        final AlertDialog alert = alertDialog.create();
        alert.show();

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.hideKeyboard(activity);
                alert.dismiss();
            }
        });

    }

    /**
     * Shows transporter details as cleaned text under title plus " details.". The regex removes ;
     * / * ? ) } { ( # _ " < > | & and ', then ":" becomes " :- " and "," becomes " ,".
     */
    public void ShowInflateLayoutTranspoter(String title, String details) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View dialogLayout = inflater.inflate(R.layout.custom_show_transport_type_info_method_popup, null);
        ImageView imgClose = dialogLayout.findViewById(R.id.imgClose);
        TextView txtTitle = dialogLayout.findViewById(R.id.txtTitle);
        TextView txtTitleValue = dialogLayout.findViewById(R.id.txtTitleValue);
        alertDialog.setView(dialogLayout);
        final AlertDialog alert = alertDialog.create();
        alert.show();
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.hideKeyboard(activity);
                alert.dismiss();
            }
        });
        String input = details.toString();
        // Worked example: {"color":"red","reg_no":"4"} loses braces, quotes and the underscore to
        // give color:red,regno:4, then color :- red ,regno :- 4. A backslash is not in the class
        // and is kept.
        input = input.replaceAll("[;\\/*?)}{(#_\"<>|&']", "");
        input = input.replace(":", " :- ");
        input = input.replace(",", " ,");
        txtTitle.setText(title + " details.");
        txtTitleValue.setText(input);
    }

    /**
     * Shows the transporter's vehicle images in a horizontal snapping list with its reference,
     * registration, make, model and year. Each value is joined to "" so a null field prints as
     * "null" instead of throwing.
     */
    public void ShowInflateLayoutInfo(NotificationTypeList items) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View dialogLayout = inflater.inflate(R.layout.custom_show_delevery_type_info_method_popup, null);
        RecyclerView recMethod = dialogLayout.findViewById(R.id.recMethod);
        ImageView imgClose = dialogLayout.findViewById(R.id.imgClose);

        TextView txtReference = dialogLayout.findViewById(R.id.txtReference);
        TextView txtReferenceNumber = dialogLayout.findViewById(R.id.txtReferenceNumber);
        TextView txtTransporterCarModelName = dialogLayout.findViewById(R.id.txtTransporterCarModelName);
        TextView txtTransporterCarMakeName = dialogLayout.findViewById(R.id.txtTransporterCarMakeName);
        TextView txtTransporteryYear = dialogLayout.findViewById(R.id.txtTransporteryYear);

        alertDialog.setView(dialogLayout);
        //recMethod
        CustomDeleveryTypeInfoMethodListAdapter customCountryListAdapter = new CustomDeleveryTypeInfoMethodListAdapter(activity, items.transporterVehicleImage);
        LinearLayoutManager MyLayoutManager1 = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        LinearSnapHelper snapHelperSmall = new LinearSnapHelper();
        snapHelperSmall.attachToRecyclerView(recMethod);
        recMethod.setLayoutManager(MyLayoutManager1);
        recMethod.setItemAnimator(new DefaultItemAnimator());
        recMethod.setAdapter(customCountryListAdapter);

        txtReference.setText("" + items.transporterVehicleRefName);
        txtReferenceNumber.setText("" + items.transporterVehicleRegNumber);
        txtTransporterCarMakeName.setText("" + items.transporterCarMakeName);
        txtTransporterCarModelName.setText("" + items.transporterCarModelName);
        txtTransporteryYear.setText("" + items.transporterDyear);
        final AlertDialog alert = alertDialog.create();
        alert.show();
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.hideKeyboard(activity);
                alert.dismiss();
            }
        });

    }

    /**
     * Opens a rating dialog preset to payLoad stars. Submitting dismisses it and sends
     * PlaceRatings with the bar's float as text, for example 4.0 gives "4.0".
     */
    public void ShowInflateLayoutRating(NotificationTypeList items, float payLoad) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View dialogLayout = inflater.inflate(R.layout.custom_show_rating_give_popup, null);

        ImageView imgClose = dialogLayout.findViewById(R.id.imgClose);
        RatingBar ratingPut = dialogLayout.findViewById(R.id.ratingPut);
        Button btnSubmitReview = dialogLayout.findViewById(R.id.btnSubmitReview);
        EditText edtRating = dialogLayout.findViewById(R.id.edtRating);
        ratingPut.setRating(payLoad);
        alertDialog.setView(dialogLayout);

        final AlertDialog alert = alertDialog.create();
        alert.show();


        btnSubmitReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
                String tip;
                // An empty review gives "" and any other text is sent as typed, so the review
                // argument is never null.
                if (edtRating.getText().toString().length() == 0){
                    tip = "";
                }else {
                    tip = edtRating.getText().toString();
                }
                // Rates the other party of the item: if toUserId is the current user's id, for
                // example both "7" with userId "3", the rating goes to "3"; otherwise it goes to
                // toUserId.
                if (items.toUserId.equalsIgnoreCase(AppConstant.CURRENT_USER.id)) {
                    placeRatingClick = true;
                    PlaceRatings(items.requestId, items.userId, ratingPut.getRating() + "", items.id,tip);
                } else {
                    placeRatingClick = true;
                    PlaceRatings(items.requestId, items.toUserId, ratingPut.getRating() + "",items.id,tip);
                }
            }
        });
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.hideKeyboard(activity);
                alert.dismiss();
            }
        });

    }

    /**
     * Only request code 786 from the wallet screen is handled; it redraws the wallet from
     * CURRENT_USER, which that screen may have changed.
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
     * Sets the global notification flag, registers the push receiver and reloads the list only
     * when setup or an earlier fetch set currentScreenName. The wallet redraw is posted to this
     * thread's looper, so it runs after onResume returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        AppConstant.ISNOTIFICATION_ACTVITY_OPEN = true;
        LocalBroadcastManager.getInstance(activity).
                registerReceiver(broadCastBidList, new IntentFilter("harbin_notification"));
        if (currentScreenName.equalsIgnoreCase("Ride")) {
            notificationRidesList("ride", "", "");
        }
        Handler handlerSingle = new Handler();
        Runnable rSingle = new Runnable() {
            @Override
            public void run() {
                txtWallet.setText("" + AppConstant.CURRENT_USER.wallet);
                if (!TextUtils.isEmpty(AppConstant.CURRENT_USER.wallet)) {
                    progressWallet.setProgress(Integer.parseInt(AppConstant.CURRENT_USER.wallet));

                }
            }
        };
        handlerSingle.post(rSingle);
    }

    /**
     * Clears the flag and unregisters the receiver set in onResume, so pushes that arrive while
     * paused are not handled here.
     */
    @Override
    public void onPause() {
        super.onPause();
        AppConstant.ISNOTIFICATION_ACTVITY_OPEN = false;
        LocalBroadcastManager.getInstance(activity).
                unregisterReceiver(broadCastBidList);
    }

    //on me click
    public void showPointProfile(String user_id) {
        Helper.hideKeyboard(activity);
        if (NetworkUtils.isNetworkAvailable(activity)) {
            new ApiRequest<>
                    (activity, ApiInitialize.
                            initializes().GetProfile("Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                            "" + new GPSTracker(activity).getLatitude(),
                            "" + new GPSTracker(activity).getLongitude(),
                            LocaleHelper.getLanguage(FacebookSdk.getApplicationContext()),
                            Helper.versionAppName(FacebookSdk.getApplicationContext()),
                            "Android", "user", user_id), 154, true, fActivity);

        } else {
            Snackbar.showSnackBar(activity, txtWallet, true,
                    getString(R.string.network_error));
        }

    }

    /**
     * Each branch casts the response to the model its request returns, so a type code must stay
     * paired with its API call. Every success branch applies reservePointsNeeded ("1" shows the
     * red bar, any other non-empty value the normal bar, empty leaves both) and the badges ("0"
     * hides one, any other value shows it).
     */
    @Override
    public void getApiResponse(ApiResponseManager<?> apiResponseManager) {
        // Type 139: refreshes the wallet header, replaces ridesList with result.data and rebuilds
        // the adapter; a non-200 status shows the server's error text in a toast.
        if (apiResponseManager.getType() == 139) {
            Log.e("Type qq", "" + apiResponseManager.getType());
            NotificationTypeResponse result = (NotificationTypeResponse) apiResponseManager.getResponse();
            if (result.status == 200) {
                if (!TextUtils.isEmpty(result.reservePointsNeeded)) {
                    if (result.reservePointsNeeded.equalsIgnoreCase("1")) {
                        activity.progressWallet.setVisibility(View.GONE);
                        activity.progressWalletRed.setVisibility(View.VISIBLE);
                    } else {
                        activity.progressWallet.setVisibility(View.VISIBLE);
                        activity.progressWalletRed.setVisibility(View.GONE);
                    }

                }
                txtWallet.setText("" + AppConstant.CURRENT_USER.wallet);
                if (!TextUtils.isEmpty(AppConstant.CURRENT_USER.wallet)) {
                    progressWallet.setProgress(Integer.parseInt(AppConstant.CURRENT_USER.wallet));

                }

                ridesList = new ArrayList<>();
                ridesList = result.data;
                ridesListType(ridesList);
                if (result.totalNotificationBid.equalsIgnoreCase("0")) {
                    activity.txtBidCount.setVisibility(View.GONE);
                } else {
                    activity.txtBidCount.setVisibility(View.VISIBLE);
                    activity.txtBidCount.setText("" + result.totalNotificationBid);
                }

                if (result.totalNotificationRide.equalsIgnoreCase("0")) {
                    activity.txtRideCount.setVisibility(View.GONE);
                } else {
                    activity.txtRideCount.setVisibility(View.VISIBLE);
                    activity.txtRideCount.setText("" + result.totalNotificationRide);
                }
            } else {
                UtilKt.ShowToast(result.message.error, activity);
            }
        } else if (apiResponseManager.getType() == 141) {
            CommanSucessResponse response = (CommanSucessResponse) apiResponseManager.getResponse();
            if (response.status == 200) {
                if (!TextUtils.isEmpty(response.reservePointsNeeded)) {
                    if (response.reservePointsNeeded.equalsIgnoreCase("1")) {
                        activity.progressWallet.setVisibility(View.GONE);
                        activity.progressWalletRed.setVisibility(View.VISIBLE);
                    } else {
                        activity.progressWallet.setVisibility(View.VISIBLE);
                        activity.progressWalletRed.setVisibility(View.GONE);
                    }

                }
                if (response.totalNotificationBid.equalsIgnoreCase("0")) {
                    activity.txtBidCount.setVisibility(View.GONE);
                } else {
                    activity.txtBidCount.setVisibility(View.VISIBLE);
                    activity.txtBidCount.setText("" + response.totalNotificationBid);
                }

                if (response.totalNotificationRide.equalsIgnoreCase("0")) {
                    activity.txtRideCount.setVisibility(View.GONE);
                } else {
                    activity.txtRideCount.setVisibility(View.VISIBLE);
                    activity.txtRideCount.setText("" + response.totalNotificationRide);
                }
                notificationRidesList("ride", "", "");
            } else {
                UtilKt.ShowToast(response.message.error, activity);
            }
        } else if (apiResponseManager.getType() == 142) {
            RegistrationResponse response = (RegistrationResponse) apiResponseManager.getResponse();
            if (response.status == 200) {
                if (!TextUtils.isEmpty(response.reservePointsNeeded)) {
                    if (response.reservePointsNeeded.equalsIgnoreCase("1")) {
                        activity.progressWallet.setVisibility(View.GONE);
                        activity.progressWalletRed.setVisibility(View.VISIBLE);
                    } else {
                        activity.progressWallet.setVisibility(View.VISIBLE);
                        activity.progressWalletRed.setVisibility(View.GONE);
                    }

                }
                response.registrationData.currentLatitude = "" + new GPSTracker(activity).getLatitude();
                response.registrationData.currentLongitude = "" + new GPSTracker(activity).getLongitude();
                activity.sessionManager.storeUserDetails(response.registrationData);
                activity.sessionManager.isLogin(true);
                activity.sessionManager.getUserDetails(true);
                AppConstant.CURRENT_USER = response.registrationData;
                txtWallet.setText("" + AppConstant.CURRENT_USER.wallet);
                if (!TextUtils.isEmpty(AppConstant.CURRENT_USER.wallet)) {
                    progressWallet.setProgress(Integer.parseInt(AppConstant.CURRENT_USER.wallet));

                }
                notificationRidesList("ride", "", "");
                android.os.Handler handler = new android.os.Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        if (AppConstant.CURRENT_USER.isPremium.equalsIgnoreCase("0")) {
                            if (sessionAdvertising.size() > 0) {
                                for (Advertising model : sessionAdvertising) {
                                    if (model.sysFlag.equalsIgnoreCase("arrived_destination")
                                            && model.status.equalsIgnoreCase("active")) {
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }, 2000);
                if (response.totalNotificationBid.equalsIgnoreCase("0")) {
                    activity.txtBidCount.setVisibility(View.GONE);
                } else {
                    activity.txtBidCount.setVisibility(View.VISIBLE);
                    activity.txtBidCount.setText("" + response.totalNotificationBid);
                }

                if (response.totalNotificationRide.equalsIgnoreCase("0")) {
                    activity.txtRideCount.setVisibility(View.GONE);
                } else {
                    activity.txtRideCount.setVisibility(View.VISIBLE);
                    activity.txtRideCount.setText("" + response.totalNotificationRide);
                }
            } else {
                UtilKt.ShowToast(response.message.error, activity);
            }
        } else if (apiResponseManager.getType() == 144) {
            RegistrationResponse response = (RegistrationResponse) apiResponseManager.getResponse();
            if (response.status == 200) {
                if (!TextUtils.isEmpty(response.reservePointsNeeded)) {
                    if (response.reservePointsNeeded.equalsIgnoreCase("1")) {
                        activity.progressWallet.setVisibility(View.GONE);
                        activity.progressWalletRed.setVisibility(View.VISIBLE);
                    } else {
                        activity.progressWallet.setVisibility(View.VISIBLE);
                        activity.progressWalletRed.setVisibility(View.GONE);
                    }

                }
                response.registrationData.currentLatitude = "" + new GPSTracker(activity).getLatitude();
                response.registrationData.currentLongitude = "" + new GPSTracker(activity).getLongitude();
                activity.sessionManager.storeUserDetails(response.registrationData);
                activity.sessionManager.getUserDetails(true);
                AppConstant.CURRENT_USER = response.registrationData;
                txtWallet.setText("" + AppConstant.CURRENT_USER.wallet);
                if (!TextUtils.isEmpty(AppConstant.CURRENT_USER.wallet)) {
                    progressWallet.setProgress(Integer.parseInt(AppConstant.CURRENT_USER.wallet));

                }
                notificationRidesList("ride", "", "");
                if (placeRatingClick){
                    android.os.Handler handler = new android.os.Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            if (AppConstant.CURRENT_USER.isPremium.equalsIgnoreCase("0")) {
                                if (sessionAdvertising.size() > 0) {
                                    for (Advertising model : sessionAdvertising) {
                                        if (model.sysFlag.equalsIgnoreCase("rate_on_ride")
                                                && model.status.equalsIgnoreCase("active")) {
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }, 2000);
                }

                if (response.totalNotificationBid.equalsIgnoreCase("0")) {
                    activity.txtBidCount.setVisibility(View.GONE);
                } else {
                    activity.txtBidCount.setVisibility(View.VISIBLE);
                    activity.txtBidCount.setText("" + response.totalNotificationBid);
                }

                if (response.totalNotificationRide.equalsIgnoreCase("0")) {
                    activity.txtRideCount.setVisibility(View.GONE);
                } else {
                    activity.txtRideCount.setVisibility(View.VISIBLE);
                    activity.txtRideCount.setText("" + response.totalNotificationRide);
                }


            } else {
                UtilKt.ShowToast(response.message.error, activity);
            }
        } else if (apiResponseManager.getType() == 147) {
            TrackingResponseModel response = (TrackingResponseModel) apiResponseManager.getResponse();
            if (response.status == 200) {
                if (!TextUtils.isEmpty(response.reservePointsNeeded)) {
                    if (response.reservePointsNeeded.equalsIgnoreCase("1")) {
                        activity.progressWallet.setVisibility(View.GONE);
                        activity.progressWalletRed.setVisibility(View.VISIBLE);
                    } else {
                        activity.progressWallet.setVisibility(View.VISIBLE);
                        activity.progressWalletRed.setVisibility(View.GONE);
                    }

                }
                AppConstant.CURRENT_USER.wallet = "" + response.data.wallet;
                AppConstant.CURRENT_USER.currentLatitude = "" + new GPSTracker(activity).getLatitude();
                AppConstant.CURRENT_USER.currentLongitude = "" + new GPSTracker(activity).getLongitude();
                activity.sessionManager.storeUserDetails(AppConstant.CURRENT_USER);
                txtWallet.setText("" + AppConstant.CURRENT_USER.wallet);
                activity.animationPoint(response.data.upoint,"min");
                if (!TextUtils.isEmpty(AppConstant.CURRENT_USER.wallet)) {
                    progressWallet.setProgress(Integer.parseInt(AppConstant.CURRENT_USER.wallet));

                }


                // After 2000 ms the live tracking map opens with the stored dcmTracking as JSON
                // and the transporter's coordinates from this response, so the point animation can
                // play first.
                Handler handlerSingle = new Handler();
                final TrackingResponseModel finalResponse = response;
                Runnable rSingle = new Runnable() {
                    @Override
                    public void run() {
                        Intent liveTracking = new Intent(activity, LiveUserTrackingPathDrawMapsActivity.class);
                        liveTracking.putExtra("bidDetail", new Gson().toJson(dcmTracking));
                        liveTracking.putExtra("latitude", finalResponse.data.latitude);
                        liveTracking.putExtra("longitude", finalResponse.data.longitude);
                        startActivity(liveTracking);
                    }
                };
                handlerSingle.postDelayed(rSingle, 2000);

                if (response.totalNotificationBid.equalsIgnoreCase("0")) {
                    activity.txtBidCount.setVisibility(View.GONE);
                } else {
                    activity.txtBidCount.setVisibility(View.VISIBLE);
                    activity.txtBidCount.setText("" + response.totalNotificationBid);
                }

                if (response.totalNotificationRide.equalsIgnoreCase("0")) {
                    activity.txtRideCount.setVisibility(View.GONE);
                } else {
                    activity.txtRideCount.setVisibility(View.VISIBLE);
                    activity.txtRideCount.setText("" + response.totalNotificationRide);
                }
            } else {
                UtilKt.ShowToast(response.message.error, activity);
            }
        } else if (apiResponseManager.getType() == 154) {
            RegistrationResponse response = (RegistrationResponse) apiResponseManager.getResponse();
            if (response.status == 200) {
                if (!TextUtils.isEmpty(response.reservePointsNeeded)) {
                    if (response.reservePointsNeeded.equalsIgnoreCase("1")) {
                        activity.progressWallet.setVisibility(View.GONE);
                        activity.progressWalletRed.setVisibility(View.VISIBLE);
                    } else {
                        activity.progressWallet.setVisibility(View.VISIBLE);
                        activity.progressWalletRed.setVisibility(View.GONE);
                    }

                }
                if (response.totalNotificationBid.equalsIgnoreCase("0")) {
                    activity.txtBidCount.setVisibility(View.GONE);
                } else {
                    activity.txtBidCount.setVisibility(View.VISIBLE);
                    activity.txtBidCount.setText("" + response.totalNotificationBid);
                }

                if (response.totalNotificationRide.equalsIgnoreCase("0")) {
                    activity.txtRideCount.setVisibility(View.GONE);
                } else {
                    activity.txtRideCount.setVisibility(View.VISIBLE);
                    activity.txtRideCount.setText("" + response.totalNotificationRide);
                }
                Intent i = new Intent(activity, UserProfilePointActivity.class);
                i.putExtra("profilePoint", new Gson().toJson(response.registrationData));
                activity.startActivity(i);
            }
        } else if (apiResponseManager.getType() == 129) {
            RegistrationResponse response = (RegistrationResponse) apiResponseManager.getResponse();
            if (response.status == 200) {
                if (!TextUtils.isEmpty(response.reservePointsNeeded)) {
                    if (response.reservePointsNeeded.equalsIgnoreCase("1")) {
                        activity.progressWallet.setVisibility(View.GONE);
                        activity.progressWalletRed.setVisibility(View.VISIBLE);
                    } else {
                        activity.progressWallet.setVisibility(View.VISIBLE);
                        activity.progressWalletRed.setVisibility(View.GONE);
                    }
                }
                if (response.totalNotificationBid.equalsIgnoreCase("0")) {
                    activity.txtBidCount.setVisibility(View.GONE);
                } else {
                    activity.txtBidCount.setVisibility(View.VISIBLE);
                    activity.txtBidCount.setText("" + response.totalNotificationBid);
                }

                if (response.totalNotificationRide.equalsIgnoreCase("0")) {
                    activity.txtRideCount.setVisibility(View.GONE);
                } else {
                    activity.txtRideCount.setVisibility(View.VISIBLE);
                    activity.txtRideCount.setText("" + response.totalNotificationRide);
                }

                response.registrationData.currentLatitude = "" + new GPSTracker(activity).getLatitude();
                response.registrationData.currentLongitude = "" + new GPSTracker(activity).getLongitude();
                activity.sessionManager.storeUserDetails(response.registrationData);
                activity.sessionManager.isLogin(true);
                activity.sessionManager.getUserDetails(true);
                notificationRidesList( "ride","", "");
            }
        }
    }

    /**
     * Fetches the current user's profile as type 129; the broadcast receiver calls it after
     * "finish_ride" and "placed_rating" pushes.
     */
    public void myProfile() {

        Helper.hideKeyboard(activity);
        if (NetworkUtils.isNetworkAvailable(activity)) {
            new ApiRequest<>
                    (activity, ApiInitialize.
                            initializes().MyProfile("Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                            "" + new GPSTracker(activity).getLatitude(),
                            "" + new GPSTracker(activity).getLongitude(),
                            LocaleHelper.getLanguage(FacebookSdk.getApplicationContext()),
                            Helper.versionAppName(FacebookSdk.getApplicationContext()),
                            "Android", "user"), 129, true, this);

        } else {
            Snackbar.showSnackBar(activity, txtWallet, true,
                    getString(R.string.network_error));
        }
    }

    /**
     * Offers the map apps and passes all eight values on unchanged. It behaves like
     * selectMapOptionTwo, but reads strings and the host through fActivity.activity, so it needs
     * onCreateView to have run.
     */
    public void selectMapOptionOne(String latitude, String longitude, String latitudeOffer, String longitudeOffer, String requestId, String rideRequestStatus, String trackingLat, String trackingLong) {
        final CharSequence[] items = {fActivity.activity.getString(R.string.google_map_name), fActivity.activity.getString(R.string.waze), fActivity.activity.getString(R.string.cancel)};
        AlertDialog.Builder builder = new AlertDialog.Builder(fActivity.activity);
        Helper.hideKeyboard(fActivity.activity);
        builder.setTitle(R.string.dialog_add_photo);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals(fActivity.activity.getString(R.string.google_map_name))) {
                    googleMapOne(latitude, longitude, latitudeOffer, longitudeOffer, requestId, rideRequestStatus, trackingLat, trackingLong);
                } else if (items[item].equals(fActivity.activity.getString(R.string.waze))) {
                    openWazeOne(latitude, longitude, latitudeOffer, longitudeOffer, requestId, rideRequestStatus, trackingLat, trackingLong);
                } else if (items[item].equals(fActivity.activity.getString(R.string.dialog_cancel))) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Reports latitude and longitude through Set_locationTracking, then opens the Waze URL toward
     * the offer point with navigation on and zoom 10. If no app can take the URL, the store page
     * for the app opens instead.
     */
    public void openWazeOne(String latitude, String longitude, String latitudeOffer, String longitudeOffer,String requestId,String rideRequestStatus,String trackingLat,String trackingLong) {
        try {
            Set_locationTracking("" + latitude, "" + longitude);
            String url = "https://waze.com/ul?ll=" + latitudeOffer + "," + longitudeOffer + "&navigate=yes&z=10";
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(i);
        } catch (ActivityNotFoundException ex) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.waze"));
            activity.startActivity(intent);
        }
        // Runs whether or not the map app opened; any exception from the distance request setup is
        // printed, not thrown, so the caller is unaffected.
        try{
            LatlngCalcStartRide(requestId,rideRequestStatus,trackingLat,trackingLong);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Reports the location, then opens directions from latitude,longitude to the offer point in
     * the Maps app through an explicit component; if no activity matches, startActivity throws and
     * the distance step below does not run.
     */
    public void googleMapOne(String latitude, String longitude, String latitudeOffer, String longitudeOffer,String requestId,String rideRequestStatus,String trackingLat,String trackingLong) {
        Set_locationTracking("" + latitude, "" + longitude);
        Intent navigation = new Intent(android.content.Intent.ACTION_VIEW,
                Uri.parse("http://maps.google.com/maps?saddr=" + latitude + "," + longitude + "&daddr=" + latitudeOffer + "," + longitudeOffer));
        navigation.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
        startActivity(navigation);
        try{
            LatlngCalcStartRide(requestId,rideRequestStatus,trackingLat,trackingLong);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same flow as selectMapOptionOne, but uses the fragment's own getString and the activity
     * field directly.
     */
    public void selectMapOptionTwo(String latitude, String longitude, String latitudeOffer, String longitudeOffer,String requestId,String rideRequestStatus,String trackingLat,String trackingLong) {
        final CharSequence[] items = {getString(R.string.google_map_name), getString(R.string.waze), getString(R.string.cancel)};
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        Helper.hideKeyboard(activity);
        builder.setTitle(R.string.dialog_add_photo);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals(getString(R.string.google_map_name))) {
                    googleMapTwo(latitude, longitude, latitudeOffer, longitudeOffer, requestId, rideRequestStatus, trackingLat, trackingLong);
                } else if (items[item].equals(getString(R.string.waze))) {
                    openWazeTwo(latitude, longitude, latitudeOffer, longitudeOffer, requestId, rideRequestStatus, trackingLat, trackingLong);
                } else if (items[item].equals(getString(R.string.dialog_cancel))) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Same steps as openWazeOne: location report, Waze hand-off with store fallback, then the
     * distance request whose errors are only printed.
     */
    public void openWazeTwo(String latitude, String longitude, String latitudeOffer, String longitudeOffer,String requestId,String rideRequestStatus,String trackingLat,String trackingLong) {
        try {
            Set_locationTracking("" + latitude, "" + longitude);
            String url = "https://waze.com/ul?ll=" + latitudeOffer + "," + longitudeOffer + "&navigate=yes&z=10";
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(i);
        } catch (ActivityNotFoundException ex) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.waze"));
            activity.startActivity(intent);
        }
        try{
            LatlngCalcStartRide(requestId,rideRequestStatus,trackingLat,trackingLong);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same steps as googleMapOne, started through the fragment's startActivity, so a missing Maps
     * app also skips the distance step here.
     */
    public void googleMapTwo(String latitude, String longitude, String latitudeOffer, String longitudeOffer,String requestId,String rideRequestStatus,String trackingLat,String trackingLong) {
        Set_locationTracking("" + latitude, "" + longitude);
        Intent navigation = new Intent(android.content.Intent.ACTION_VIEW,
                Uri.parse("http://maps.google.com/maps?saddr=" + latitude + "," + longitude + "&daddr=" + latitudeOffer + "," + longitudeOffer));
        navigation.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
        startActivity(navigation);
        try{
            LatlngCalcStartRide(requestId,rideRequestStatus,trackingLat,trackingLong);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Measures driving distance from the stored CURRENT_USER position, not a fresh GPS fix, to the
     * tracking point, then sends it through RideStatusChange with the given id and status. A new
     * Volley queue is made per call and stopped in either callback once its single request ends.
     */
    public void LatlngCalcStartRide(String id,String status,String latitude,String longitude) {
        RequestQueue queue = Volley.newRequestQueue(activity);
        String url = WebConstant.getDISTANCE_MATRIX_URL() + "?origins="
                + AppConstant.CURRENT_USER.currentLatitude + "," + AppConstant.CURRENT_USER.currentLongitude
                + "&destinations=" + latitude + "," + longitude + "&departure_time=now&mode=driving&sensor=false";
        // logged before the key is appended
        Log.v("distanceeeeeeeeU", url);
        url = url + "&key=YOUR_GOOGLE_MAPS_API_KEY";
        StringRequest postRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String stringResponse) {
                        queue.stop();
                        // Needs top-level status "OK" and element status "Ok" (both
                        // case-insensitive); empty rows or elements end silently with no snackbar,
                        // while any other status or a network error shows distance_error.
                        ResponseDistanceCalDCM response = new Gson().fromJson(stringResponse, ResponseDistanceCalDCM.class);
                        if (response.status.equalsIgnoreCase("OK")) {
                            if (response.rows.size() > 0) {
                                if (response.rows.get(0).elements.size() > 0) {
                                    if (response.rows.get(0).elements.get(0).status.equalsIgnoreCase("Ok")) {
                                        //km
                                        String distanceOne = String.valueOf(response.rows.get(0).elements.get(0).distance.value / 1000.00);
                                        // minute
                                        String timemins = String.valueOf(response.rows.get(0).elements.get(0).duration_in_traffic.value / 60.00);
                                        Log.v("distanceeeeeeee", response.rows.get(0).elements.get(0).distance.text);
                                        Log.v("distanceeeeeeee", distanceOne);
                                        Log.v("distanceeeeeeee", timemins);
                                        RideStatusChange(id, status, distanceOne);
                                    } else {
                                        Snackbar.showSnackBar(activity, txtWallet, true, getString(R.string.distance_error));

                                    }
                                }
                            }
                        } else {
                            Snackbar.showSnackBar(activity, txtWallet, true, getString(R.string.distance_error));

                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        queue.stop();
                        Snackbar.showSnackBar(activity, txtWallet, true, getString(R.string.distance_error));
                    }
                }
        );
        queue.add(postRequest);
    }

}
