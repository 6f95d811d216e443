/*
 * Shows the signed-in user's notifications in three tabs (bids, rides and history) and lets the
 * user act on them: accept or reject bids by swiping, rate a ride, track a transporter, or start
 * navigation to a pickup point. Each server call goes through ApiRequest with an integer type tag
 * and this fragment as the callback. getApiResponse switches on that tag, rebuilds the lists and
 * adapters, and often starts a follow-up call, for example reloading the bids after a bid is
 * accepted. The global AppConstant.CURRENT_USER object is read for the token, flags and delivery
 * methods, and it is rewritten and persisted through SessionManager when profile data comes back.
 * Fields such as acceptClick, placeRatingClick and dcmTracking are set before a request and read
 * when its response arrives. A local broadcast receiver, registered only while the fragment is
 * resumed, reloads the tab that matches the incoming push type.
 */
package com.valdero.vtccustomer.activity.landing.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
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
import com.valdero.vtccustomer.activity.CRNewOrder.CRMapViewQuickActivity;
import com.valdero.vtccustomer.activity.ExtendView.SpinnerModel;
import com.valdero.vtccustomer.activity.UserProfilePointActivity;
import com.valdero.vtccustomer.activity.landing.LandingActivity;
import com.valdero.vtccustomer.activity.landing.MapPathDraw.LiveUserTrackingPathDrawMapsActivity;
import com.valdero.vtccustomer.activity.landing.Wallet.WalletActivity;
import com.valdero.vtccustomer.activity.landing.fragment.adapter.CustomDeleveryTypeInfoMethodListAdapter;
import com.valdero.vtccustomer.activity.landing.fragment.adapter.CustomMethodListAdapter;
import com.valdero.vtccustomer.activity.landing.fragment.adapter.notificationAdapter.NotificationBidListAdapter;
import com.valdero.vtccustomer.activity.landing.fragment.adapter.notificationAdapter.NotificationHistoryListAdapter;
import com.valdero.vtccustomer.activity.landing.fragment.adapter.notificationAdapter.NotificationRidesListAdapter;
import com.valdero.vtccustomer.activity.landing.fragment.adapter.notificationAdapter.NotificationUserRecieverViewHolder;
import com.valdero.vtccustomer.activity.landing.fragment.adapter.notificationAdapter.RecyclerItemTouchHelper.NotificationRecyclerItemTouchHelper;
import com.valdero.vtccustomer.activity.landing.pointWallet.PointWalletActivity;
import com.valdero.vtccustomer.common.MyCustomProgressDialog;
import com.valdero.vtccustomer.common.UtilKt;
import com.valdero.vtccustomer.model.CommanSucessResponse;
import com.valdero.vtccustomer.model.NotificationType.BidAcceptRejectResponse;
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

import java.util.ArrayList;
import java.util.List;

public class Notification_fragment extends Fragment implements ApiResponseInterface, NotificationRecyclerItemTouchHelper.RecyclerItemTouchHelperListener {

    /**
     * Tab captions, badge counters and the wallet balance label. onCreateView binds them, and
     * every tab loader recolours them.
     */
    public TextView txtWallet, txtBid, txtRides, txtBidNotification, txtHistory, txtRidesNotification;
    /**
     * Clickable tab containers. The loaders swap their backgrounds to highlight one tab, and
     * getApiResponse and onActivityResult trigger lRides and lBids programmatically through
     * callOnClick.
     */
    public LinearLayout lBids, lRides, lHistory;

    /**
     * One RecyclerView per tab. Each *ListType method replaces its adapter and layout manager on
     * every load instead of updating the old adapter.
     */
    public RecyclerView rey_history_list, rey_bids_list, rey_rides_list;


    /**
     * The three backing lists. Each list response sets all three fields to empty lists and then
     * points the one for the requested tab at the server data, so only one tab holds items at a
     * time.
     */
    public List<NotificationTypeList> bidList;
    public List<NotificationTypeList> ridesList;
    public List<NotificationTypeList> historyList;
    /**
     * Advertising entries from the stored sync details. The delayed runnables in getApiResponse
     * scan this list for an active entry with a given sysFlag, and only for users whose isPremium
     * is "0".
     */
    public List<Advertising> sessionAdvertising = null;

    //Refresh layout
    public SwipeRefreshLayout swipeRefreshLayout;

    private static final String TAG = "Notification_fragment";

    /**
     * These adapters are recreated on each list load. A reference held elsewhere to an older
     * adapter stops reflecting what is on screen.
     */
    public NotificationBidListAdapter notificationBidListAdapter;
    public NotificationRidesListAdapter notificationRidesListAdapter;
    public NotificationHistoryListAdapter notificationHistoryListAdapter;


    /**
     * rRecordNEmpty is one empty-state view shared by all three list setters. Each setter
     * overwrites its visibility, so when several are called in a row, the last call decides what
     * shows.
     */
    public RelativeLayout rImgCount, rRecordNEmpty;
    public ImageView imgNewBid;
    /**
     * Position of the bid row most recently swiped. onSwiped stores it before sending the accept
     * or reject request.
     */
    public int potionIndex = 0;
    /**
     * acceptClick is true when the pending tag-132 request was an accept, and only then does its
     * response schedule the delayed advertising check. The rating dialog sets placeRatingClick
     * before PlaceRatings, and the tag-144 response reads it.
     */
    public boolean acceptClick, placeRatingClick;

    /**
     * Holds "Bid", "Ride" or "History" as set by the matching loader. The pull-to-refresh listener
     * uses it to reload the tab the user is looking at.
     */
    public String currentScreenName = "";
    /**
     * Read when a tag-138 response arrives. The delayed check resets it to false once it finds an
     * active entry with the matching flag.
     */
    public boolean acceptClickConFirm;

    /**
     * The fragment itself, set in onCreateView. It is passed to the adapters so rows can call back
     * into these methods, and it is used as the response callback in showPointProfile.
     */
    Notification_fragment fActivity;
    /**
     * The swipe callback is shared by the ItemTouchHelper attached in onCreateView and by every
     * bid adapter that bidListType builds.
     */
    public ItemTouchHelper.SimpleCallback itemTouchHelperCallbackTouch;
    public ItemTouchHelper touchHelper;


    /**
     * The receiver reads the push_type extra, so the broadcast must carry one; without extras,
     * getExtras returns null and the call throws. "start_ride" reloads rides. "finish_ride" and
     * "placed_rating" fetch the profile (tag 129), whose response then reloads rides. Any other
     * value reloads bids.
     */
    public BroadcastReceiver broadCastBidList = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String pushType = intent.getExtras().getString("push_type");
            if (pushType.equalsIgnoreCase("start_ride")) {
                notificationRidesList("ride", "","");
            } else if (pushType.equalsIgnoreCase("finish_ride")) {
                myProfile();
            } else if (pushType.equalsIgnoreCase("placed_rating")) {
                myProfile();
            } else {
                notificationBidList("bid","","");
            }

        }
    };
    /**
     * The host activity. Nearly every method here reads its dialogs, session manager or context
     * through this field, so it must be set before onCreateView runs, either by the one-argument
     * constructor or by onAttach.
     */
    public LandingActivity activity;
    /**
     * A non-cancelable progress dialog owned by this fragment, separate from the activity's own
     * dialog used in onCreateView.
     */
    public MyCustomProgressDialog customProgressDialog;

    public SessionManager sessionManager;
    /**
     * Replaced in onCreateView by the sync details stored in the activity's SessionManager; only
     * its advertising list is kept.
     */
    public SyncAPiResponse sessionResponse;

    /**
     * onCreateView and every request method dereference activity. It is set here and again in
     * onAttach.
     */
    public Notification_fragment(LandingActivity landingActivity) {
        activity = landingActivity;
    }

    /**
     * The framework recreates fragments through the no-argument constructor. On that path,
     * activity is filled in only by onAttach.
     */
    public Notification_fragment() {

    }

    /**
     * The notification row passed to TrackingByUserTracking. The tag-147 response serialises it
     * with Gson and passes it to the live tracking screen.
     */
    public NotificationTypeList dcmTracking;

    /**
     * Neither parameter is read. The fragment gets an empty arguments bundle and depends on
     * onAttach to set activity.
     */
    public static Notification_fragment newInstance(String param1, String param2) {
        Notification_fragment fragment = new Notification_fragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Binds the views, loads the stored advertising list, wires the click and refresh listeners,
     * opens the Bid tab and attaches swipe handling to the bids list. Views must be bound before
     * notificationBidList runs, because that method recolours the tab views right away.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.notification_fragment, container, false);


        fActivity = this;
        // Tells the host that a fragment is in front and which one, using the same text this
        // fragment logs as TAG.
        activity.fragmentClick = true;
        activity.fragmentName = "Notification_fragment";
        // The activity's progress dialog is shown and dismissed at once, so it ends up hidden when
        // this screen opens.
        activity.customProgressDialog.show();
        activity.customProgressDialog.dismiss();

        rImgCount = view.findViewById(R.id.rImgCount);
        txtWallet = view.findViewById(R.id.txtWallet);
        txtBid = view.findViewById(R.id.txtBid);
        txtRides = view.findViewById(R.id.txtRides);
        txtBidNotification = view.findViewById(R.id.txtBidNotification);
        txtRidesNotification = view.findViewById(R.id.txtRidesNotification);
        txtHistory = view.findViewById(R.id.txtHistory);

        lBids = view.findViewById(R.id.lBids);
        lRides = view.findViewById(R.id.lRides);
        lHistory = view.findViewById(R.id.lHistory);

        rey_bids_list = view.findViewById(R.id.rey_bids_list);
        rey_rides_list = view.findViewById(R.id.rey_rides_list);
        rey_history_list = view.findViewById(R.id.rey_history_list);

        rRecordNEmpty = view.findViewById(R.id.rRecordNEmpty);
        swipeRefreshLayout = view.findViewById(R.id.simpleSwipeRefreshLayout);

        imgNewBid = view.findViewById(R.id.imgNewBid);

        // The "" + prefix turns the wallet value into text. A null wallet would be shown as the
        // word null.
        txtWallet.setText("" + AppConstant.CURRENT_USER.wallet);

        // These placeholder objects are overwritten a few lines down. They only keep the fields
        // non-null in between.
        dcmTracking = new NotificationTypeList();
        sessionAdvertising = new ArrayList<>();
        sessionResponse = new SyncAPiResponse();
        sessionManager = new SessionManager(fActivity.getContext());

        // getSyncDetails must return an object whose data field is non-null. Otherwise reading
        // data.advertising throws before any listener is wired.
        sessionResponse = activity.sessionManager.getSyncDetails();
        sessionAdvertising = sessionResponse.data.advertising;

        customProgressDialog = new MyCustomProgressDialog(activity);
        customProgressDialog.setCancelable(false);

        // A new order needs at least one user payment method and at least one merchant payment
        // method. With both present, a pending rating ("1") shows a notice; otherwise the
        // quick-order map screen opens. If either list is empty, the dialog's positive button
        // leads to WalletActivity.
        imgNewBid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, one user method and zero merchant methods fail this test and go to
                // the payment error dialog.
                if (AppConstant.CURRENT_USER.paymentMethod.user.size() > 0 && AppConstant.CURRENT_USER.paymentMethod.merchant.size() > 0) {
                    if (AppConstant.CURRENT_USER.isUserRatingPending.equalsIgnoreCase("1")) {
                        new AlertDialog.Builder(activity)
                                .setTitle("Harbin")
                                .setMessage(R.string.set_msg_rating)
                                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                    // The positive button has no action of its own. Pressing it
                                    // only closes the dialog, so the order screen stays closed
                                    // while a rating is pending.
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })
                                .setNegativeButton(android.R.string.no, null).setCancelable(false)
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();
                    } else {
                        Intent intent = new Intent(activity, CRMapViewQuickActivity.class);
                        startActivity(intent);
                    }
                } else {
                    new AlertDialog.Builder(activity)
                            .setTitle("Harbin")
                            .setMessage(R.string.set_user_merchant_payment_error)
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(activity, WalletActivity.class);
                                    startActivity(intent);
                                }
                            })
                            .setNegativeButton(android.R.string.no, null).setCancelable(false)
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                }

            }
        });

        // The refresh spinner is stopped right away, and the reload is picked by
        // currentScreenName. A value other than the three tab names reloads nothing.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshLayout.setRefreshing(false);
                if (currentScreenName.equalsIgnoreCase("Bid")) {
                    notificationBidList("bid", "","");
                } else if (currentScreenName.equalsIgnoreCase("Ride")) {
                    notificationRidesList("ride", "","");
                } else if (currentScreenName.equalsIgnoreCase("History")) {
                    notificationHistoryList("history", "","");
                }
            }
        });

        // Opens the point wallet for a result. onActivityResult handles request code 786 by
        // redrawing the wallet balance from CURRENT_USER.
        rImgCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent pointIntent = new Intent(activity, PointWalletActivity.class);
                startActivityForResult(pointIntent, 786);
            }
        });

        // Opens on the Bid tab. notificationBidList sets currentScreenName too, so this assignment
        // only matters if that call is removed.
        currentScreenName = "Bid";
        notificationBidList("bid","","");


        // A tap on the Bids tab reloads bids from the server; it does not just show cached data.
        lBids.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notificationBidList("bid", "","");
            }
        });

        // Before rides load, the bid list is emptied and its adapter rebound so old bid rows
        // disappear at once. historyList is reset but not rebound here. getApiResponse and
        // onActivityResult also run this listener through callOnClick.
        lRides.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bidList = new ArrayList<>();
                historyList = new ArrayList<>();
                bidListType(bidList);
                notificationRidesList("ride", "","");
            }
        });

        lHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notificationHistoryList("history", "","");
            }
        });


        //Bid swipe setup
        itemTouchHelperCallbackTouch = new NotificationRecyclerItemTouchHelper(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, this, bidList);
        // Left and right swipes on the bids list are passed to onSwiped through the callback built
        // just above. The helper is attached once per created view.
        new ItemTouchHelper(itemTouchHelperCallbackTouch).attachToRecyclerView(rey_bids_list);

        return view;
    }

    private RewardedAd rewardedAd;
    RewardedAdLoadCallback adLoadCallback;

    /**
     * Shows or hides the empty-state view based on the list size, then installs a new adapter and
     * vertical layout manager. A null list throws at size(). The shared swipe callback is handed
     * to the adapter along with the rows.
     */
    public void bidListType(List<NotificationTypeList> bidList) {

        if (bidList.size() > 0) {
            rRecordNEmpty.setVisibility(View.GONE);

        } else {
            rRecordNEmpty.setVisibility(View.VISIBLE);
        }
        notificationBidListAdapter = new NotificationBidListAdapter(fActivity, bidList, itemTouchHelperCallbackTouch);
        RecyclerView.LayoutManager layoutDriverListManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        rey_bids_list.setLayoutManager(layoutDriverListManager);
        rey_bids_list.setItemAnimator(new DefaultItemAnimator());
        // The RecyclerView may skip re-measuring itself when adapter items change; it still relays
        // out when the adapter is replaced.
        rey_bids_list.setHasFixedSize(true);
        rey_bids_list.setAdapter(notificationBidListAdapter);
    }

    /**
     * Same steps as bidListType for the rides list, without a swipe callback.
     */
    public void ridesListType(List<NotificationTypeList> ridesList) {

        if (ridesList.size() > 0) {
            rRecordNEmpty.setVisibility(View.GONE);
        } else {
            rRecordNEmpty.setVisibility(View.VISIBLE);
        }

        notificationRidesListAdapter = new NotificationRidesListAdapter(fActivity, ridesList);
        RecyclerView.LayoutManager layoutDriverListManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        rey_rides_list.setLayoutManager(layoutDriverListManager);
        rey_rides_list.setItemAnimator(new DefaultItemAnimator());
        rey_rides_list.setHasFixedSize(true);
        rey_rides_list.setAdapter(notificationRidesListAdapter);
    }

    /**
     * Same steps as bidListType for the history list, without a swipe callback.
     */
    public void historyListType(List<NotificationTypeList> historyList) {
        if (historyList.size() > 0) {
            rRecordNEmpty.setVisibility(View.GONE);

        } else {
            rRecordNEmpty.setVisibility(View.VISIBLE);
        }

        notificationHistoryListAdapter = new NotificationHistoryListAdapter(fActivity, historyList);
        RecyclerView.LayoutManager layoutDriverListManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        rey_history_list.setLayoutManager(layoutDriverListManager);
        rey_history_list.setItemAnimator(new DefaultItemAnimator());
        rey_history_list.setHasFixedSize(true);
        rey_history_list.setAdapter(notificationHistoryListAdapter);
    }

    /**
     * Highlights the Bid tab, greys the other two, works out the delivery method id and requests
     * the list with tag 131. The result arrives in getApiResponse. Every caller here passes "" for
     * limit and offset, and they are sent to the server as given.
     */
    public void notificationBidList(String notificationType, String limit,String offset) {
        currentScreenName = "Bid";
        lBids.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.capsule_border_blue_solide));
        txtBid.setTextColor(ContextCompat.getColor(activity, R.color.white));

        lRides.setBackgroundDrawable(null);
        txtRides.setTextColor(ContextCompat.getColor(activity, R.color.normal_grey));

        lHistory.setBackgroundDrawable(null);
        txtHistory.setTextColor(ContextCompat.getColor(activity, R.color.normal_grey));
        Helper.hideKeyboard(activity);

        // Transporters send their default delivery method, or "" when none is set
        String deliveryMethodIdStr = "0";
        // Example: a non-transporter ("0") sends "0". A transporter whose methods are {id "5",
        // default "0"} and {id "7", default "1"} sends "7". A transporter with no default method
        // sends "".
        if (!AppConstant.CURRENT_USER.isTransporter.equalsIgnoreCase("0")) {
            deliveryMethodIdStr = "";
            for (UserDeliveryMethod userDeliveryMethod : AppConstant.CURRENT_USER.deliveryMethod) {
                if (userDeliveryMethod.defaultDmethod.equalsIgnoreCase("1")) {
                    deliveryMethodIdStr = userDeliveryMethod.deliveryMethodId;
                    break;
                }
            }
        }
        // With no network, no request is made and a snackbar anchored on the History tab shows the
        // error. The tab highlight above has already changed.
        if (NetworkUtils.isNetworkAvailable(activity)) {
            // Each GPSTracker call builds a new tracker to read the current latitude or longitude.
            // Language and app version are taken from the application context that the SDK
            // provides.
            new ApiRequest<>(activity,
                    ApiInitialize.initializes()
                            .GetNotificationsList(
                                    "Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                                    "" + new GPSTracker(activity).getLatitude(),
                                    "" + new GPSTracker(activity).getLongitude(),
                                    LocaleHelper.getLanguage(FacebookSdk.getApplicationContext()),
                                    Helper.versionAppName(FacebookSdk.getApplicationContext()), "Android",
                                    "user",
                                    notificationType,
                                    limit,
                                    offset,
                                    "",
                                    deliveryMethodIdStr),
                    131, true, this);
        } else {
            Snackbar.showSnackBar(activity, lHistory, true, getString(R.string.network_error));
        }
    }

    /**
     * Same flow as notificationBidList for the Ride tab, but with tag 139, so getApiResponse puts
     * the data into ridesList.
     */
    public void notificationRidesList(String notificationType, String limit,String offset) {
        currentScreenName = "Ride";
        lRides.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.capsule_border_blue_solide));
        txtRides.setTextColor(ContextCompat.getColor(activity, R.color.white));

        lBids.setBackgroundDrawable(null);
        txtBid.setTextColor(ContextCompat.getColor(activity, R.color.normal_grey));

        lHistory.setBackgroundDrawable(null);
        txtHistory.setTextColor(ContextCompat.getColor(activity, R.color.normal_grey));
        Helper.hideKeyboard(activity);

        // Same delivery method rule as notificationBidList: "0" for non-transporters, otherwise
        // the id of the first method flagged "1", or "".
        String deliveryMethodIdStr = "0";
        if (!AppConstant.CURRENT_USER.isTransporter.equalsIgnoreCase("0")) {
            deliveryMethodIdStr = "";
            for (UserDeliveryMethod userDeliveryMethod : AppConstant.CURRENT_USER.deliveryMethod) {
                if (userDeliveryMethod.defaultDmethod.equalsIgnoreCase("1")) {
                    deliveryMethodIdStr = userDeliveryMethod.deliveryMethodId;
                    break;
                }
            }
        }

        if (NetworkUtils.isNetworkAvailable(activity)) {
            new ApiRequest<>(activity,
                    ApiInitialize.initializes()
                            .GetNotificationsList(
                                    "Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                                    "" + new GPSTracker(activity).getLatitude(),
                                    "" + new GPSTracker(activity).getLongitude(),
                                    LocaleHelper.getLanguage(FacebookSdk.getApplicationContext()),
                                    Helper.versionAppName(FacebookSdk.getApplicationContext()), "Android",
                                    "user",
                                    notificationType,
                                    limit,
                                    offset,
                                    "",
                                    deliveryMethodIdStr),
                    139, true, this);
        } else {
            Snackbar.showSnackBar(activity, lHistory, true, getString(R.string.network_error));
        }
    }

    /**
     * Sends a new status and a distance for a request, with tag 141. A 200 response reloads the
     * rides tab through lRides.callOnClick. LatlngCalcStartRide calls this with the distance in
     * kilometres as text.
     */
    public void RideStatusChange(String request_id, String request_status, String distance) {
        Helper.hideKeyboard(activity);
        if (NetworkUtils.isNetworkAvailable(activity)) {
            new ApiRequest<>(activity,
                    ApiInitialize.initializes().RideStatusChange("Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                            "" + new GPSTracker(activity).getLatitude(), "" + new GPSTracker(activity).getLongitude(),
                            LocaleHelper.getLanguage(FacebookSdk.getApplicationContext()),
                            Helper.versionAppName(FacebookSdk.getApplicationContext()), "Android", "user",
                            request_id, request_status, distance),
                    141, true, this);
        } else {
            Snackbar.showSnackBar(activity, lHistory, true, getString(R.string.network_error));
        }
    }

    /**
     * Submits a rating, with tag 144. A 200 response replaces CURRENT_USER with the returned
     * profile and reloads rides.
     */
    public void PlaceRatings(String request_id, String to_user_id, String rating_value, String dcm_id, String message) {
        Helper.hideKeyboard(activity);
        if (NetworkUtils.isNetworkAvailable(activity)) {
            new ApiRequest<>(activity,
                    ApiInitialize.initializes().PlaceRating("Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                            "" + new GPSTracker(activity).getLatitude(), "" + new GPSTracker(activity).getLongitude(),
                            LocaleHelper.getLanguage(FacebookSdk.getApplicationContext()),
                            Helper.versionAppName(FacebookSdk.getApplicationContext()), "Android", "user",
                            request_id, to_user_id, rating_value, dcm_id, message),
                    144, true, this);
        } else {
            Snackbar.showSnackBar(activity, lHistory, true, getString(R.string.network_error));
        }
    }

    /**
     * dcmTracking is stored before the request because the tag-147 response reads it to start the
     * tracking screen. A second call before the first response overwrites it, so both responses
     * would open the map for the later row.
     */
    public void TrackingByUserTracking(String request_id, NotificationTypeList dcm) {
        dcmTracking = dcm;
        Helper.hideKeyboard(activity);
        if (NetworkUtils.isNetworkAvailable(activity)) {
            new ApiRequest<>(activity,
                    ApiInitialize.initializes().TrackTransporter("Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                            "" + new GPSTracker(activity).getLatitude(), "" + new GPSTracker(activity).getLongitude(),
                            LocaleHelper.getLanguage(FacebookSdk.getApplicationContext()),
                            Helper.versionAppName(FacebookSdk.getApplicationContext()), "Android", "user", request_id),
                    147, true, this);
        } else {
            Snackbar.showSnackBar(activity, lHistory, true, getString(R.string.network_error));
        }
    }

    /**
     * Reports the given coordinates to the server with tag 148. getApiResponse has no branch for
     * 148, so its response causes nothing on this screen.
     */
    public void Set_locationTracking(String latitute, String longitude) {
        Helper.hideKeyboard(activity);
        if (NetworkUtils.isNetworkAvailable(activity)) {
            new ApiRequest<>(activity,
                    ApiInitialize.initializes().SetLocationTransporter("Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                            "" + new GPSTracker(activity).getLatitude(), "" + new GPSTracker(activity).getLongitude(),
                            LocaleHelper.getLanguage(FacebookSdk.getApplicationContext()),
                            Helper.versionAppName(FacebookSdk.getApplicationContext()), "Android", "user", latitute, longitude),
                    148, true, this);
        } else {
            Snackbar.showSnackBar(activity, lHistory, true, getString(R.string.network_error));
        }
    }

    /**
     * Finishes a ride with tag 142. The response replaces and persists the whole user profile,
     * then reloads the rides tab.
     */
    public void FinishRides(String request_id) {
        Helper.hideKeyboard(activity);
        if (NetworkUtils.isNetworkAvailable(activity)) {
            new ApiRequest<>(activity,
                    ApiInitialize.initializes().FinishRide("Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                            "" + new GPSTracker(activity).getLatitude(), "" + new GPSTracker(activity).getLongitude(),
                            LocaleHelper.getLanguage(FacebookSdk.getApplicationContext()),
                            Helper.versionAppName(FacebookSdk.getApplicationContext()), "Android", "user", request_id),
                    142, true, this);
        } else {
            Snackbar.showSnackBar(activity, lHistory, true, getString(R.string.network_error));
        }
    }

    /**
     * Same flow as notificationBidList for the History tab, with tag 140.
     */
    public void notificationHistoryList(String notificationType, String limit,String offset) {
        currentScreenName = "History";
        lHistory.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.capsule_border_blue_solide));
        txtHistory.setTextColor(ContextCompat.getColor(activity, R.color.white));

        lRides.setBackgroundDrawable(null);
        txtRides.setTextColor(ContextCompat.getColor(activity, R.color.normal_grey));

        lBids.setBackgroundDrawable(null);
        txtBid.setTextColor(ContextCompat.getColor(activity, R.color.normal_grey));
        Helper.hideKeyboard(activity);

        String deliveryMethodIdStr = "0";
        if (!AppConstant.CURRENT_USER.isTransporter.equalsIgnoreCase("0")) {
            deliveryMethodIdStr = "";
            for (UserDeliveryMethod userDeliveryMethod : AppConstant.CURRENT_USER.deliveryMethod) {
                if (userDeliveryMethod.defaultDmethod.equalsIgnoreCase("1")) {
                    deliveryMethodIdStr = userDeliveryMethod.deliveryMethodId;
                    break;
                }
            }
        }

        if (NetworkUtils.isNetworkAvailable(activity)) {
            new ApiRequest<>(activity,
                    ApiInitialize.initializes()
                            .GetNotificationsList(
                                    "Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                                    "" + new GPSTracker(activity).getLatitude(),
                                    "" + new GPSTracker(activity).getLongitude(),
                                    LocaleHelper.getLanguage(FacebookSdk.getApplicationContext()),
                                    Helper.versionAppName(FacebookSdk.getApplicationContext()), "Android",
                                    "user",
                                    notificationType,
                                    limit,
                                    offset,
                                    "",
                                    deliveryMethodIdStr),
                    140, true, this);
        } else {
            Snackbar.showSnackBar(activity, lHistory, true, getString(R.string.network_error));
        }
    }

    /**
     * The first time (firstBidAccept "0"), the flag is set to "1" and saved before the warning
     * appears. On that first call, the request goes out only if the confirm button is pressed.
     * Closing the warning any other way sends nothing, and later calls skip the warning.
     * acceptOrNot is "1" for accept and "0" for reject, as sent by onSwiped.
     */
    public void acceptRejectBidByUser(String requestId, String acceptOrNot) {
        Helper.hideKeyboard(activity);

        if (AppConstant.CURRENT_USER.firstBidAccept.equalsIgnoreCase("0")) {
            AppConstant.CURRENT_USER.firstBidAccept = "1";
            sessionManager.storeUserDetails(AppConstant.CURRENT_USER);
            new KAlertDialog(activity, KAlertDialog.ERROR_TYPE)
                    .setContentText(getString(R.string.str_accept_bid_warning))
                    .setConfirmClickListener(new KAlertDialog.KAlertClickListener() {
                        @Override
                        public void onClick(KAlertDialog sDialog) {
                            sDialog.dismiss();
                            if (NetworkUtils.isNetworkAvailable(activity)) {
                                // Inside the listener, this refers to the anonymous
                                // KAlertClickListener, so the fragment is passed explicitly as the
                                // response callback.
                                new ApiRequest<>(activity,
                                        ApiInitialize.initializes().AcceptRejectBidByUser(
                                                "Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                                                "" + new GPSTracker(activity).getLatitude(), "" + new GPSTracker(activity).getLongitude(),
                                                LocaleHelper.getLanguage(FacebookSdk.getApplicationContext()),
                                                Helper.versionAppName(FacebookSdk.getApplicationContext()), "Android", "user",
                                                requestId, acceptOrNot),
                                        132, true, Notification_fragment.this);
                            } else {
                                Snackbar.showSnackBar(activity, lHistory, true, getString(R.string.network_error));
                            }
                        }
                    })
                    .show();

        } else {
            // After the first time, the request goes straight out with the same tag 132, so
            // getApiResponse handles both paths the same way.
            if (NetworkUtils.isNetworkAvailable(activity)) {
                new ApiRequest<>(activity,
                        ApiInitialize.initializes().AcceptRejectBidByUser(
                                "Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                                "" + new GPSTracker(activity).getLatitude(), "" + new GPSTracker(activity).getLongitude(),
                                LocaleHelper.getLanguage(FacebookSdk.getApplicationContext()),
                                Helper.versionAppName(FacebookSdk.getApplicationContext()), "Android", "user",
                                requestId, acceptOrNot),
                        132, true, this);
            } else {
                Snackbar.showSnackBar(activity, lHistory, true, getString(R.string.network_error));
            }
        }
    }

    /**
     * The first time, firstRideConfirm is set to "1" and stored before the warning shows, so the
     * warning appears once and on that call the request is sent only from the confirm button.
     */
    public void acceptRejectBidByTransporter(String requestId, String acceptOrNot) {
        Helper.hideKeyboard(activity);
        if (AppConstant.CURRENT_USER.firstRideConfirm.equalsIgnoreCase("0")) {
            AppConstant.CURRENT_USER.firstRideConfirm = "1";
            sessionManager.storeUserDetails(AppConstant.CURRENT_USER);
            // A warning-style dialog, unlike the error-style one in acceptRejectBidByUser.
            // Responses come back with tag 138.
            new KAlertDialog(activity, KAlertDialog.WARNING_TYPE)
                    .setContentText(getString(R.string.str_accept_bid_warning_ride))
                    .setConfirmClickListener(new KAlertDialog.KAlertClickListener() {
                        @Override
                        public void onClick(KAlertDialog sDialog) {
                            sDialog.dismiss();
                            if (NetworkUtils.isNetworkAvailable(activity)) {
                                new ApiRequest<>(activity,
                                        ApiInitialize.initializes().AcceptRejectBidByTransporter(
                                                "Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                                                "" + new GPSTracker(activity).getLatitude(), "" + new GPSTracker(activity).getLongitude(),
                                                LocaleHelper.getLanguage(FacebookSdk.getApplicationContext()),
                                                Helper.versionAppName(FacebookSdk.getApplicationContext()), "Android", "user",
                                                requestId, acceptOrNot),
                                        138, true, Notification_fragment.this);
                            } else {
                                Snackbar.showSnackBar(activity, lHistory, true, getString(R.string.network_error));
                            }
                        }
                    })
                    .show();

        } else {
            if (NetworkUtils.isNetworkAvailable(activity)) {
                new ApiRequest<>(activity,
                        ApiInitialize.initializes().AcceptRejectBidByTransporter(
                                "Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                                "" + new GPSTracker(activity).getLatitude(), "" + new GPSTracker(activity).getLongitude(),
                                LocaleHelper.getLanguage(FacebookSdk.getApplicationContext()),
                                Helper.versionAppName(FacebookSdk.getApplicationContext()), "Android", "user",
                                requestId, acceptOrNot),
                        138, true, this);
            } else {
                Snackbar.showSnackBar(activity, lHistory, true, getString(R.string.network_error));
            }
        }

    }

    /**
     * A retained instance keeps its fields across configuration changes. The LandingActivity
     * reference is refreshed on every attach.
     */
    @Override
    public void onAttach(Activity activity1) {

        super.onAttach(activity1);
        // Only a LandingActivity host replaces the field. Another host type would leave activity
        // as it was, possibly null.
        if (activity1 instanceof LandingActivity) {
            activity = (LandingActivity) activity1;
        }
        // With the instance retained, fields such as lists, flags and dcmTracking survive a
        // configuration change. onCreateView still rebinds the views.
        setRetainInstance(true);
    }

    @Override
    public void onDestroy() {
        // The Volley queue is stopped and cleared so that the next LatlngCalcStartRide, on a new
        // instance or after re-creation, builds a fresh queue.
        super.onDestroy();
        if (distanceQueue != null) {
            distanceQueue.stop();
            distanceQueue = null;
        }
    }

    /**
     * Acts only on bid rows whose userStatus is "pending"; swipes on any other row send nothing. A
     * left swipe rejects the bid. A right swipe accepts it, after a confirmation dialog when the
     * bid's taxi meter flag is "1". acceptClick records which of the two happened, so the tag-132
     * response knows whether to run its delayed step.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position) {
        if (viewHolder instanceof NotificationUserRecieverViewHolder) {
            // The item is read from bidList, which must be the same list the adapter shows, or the
            // position points to a different row.
            NotificationTypeList assignItem = bidList.get(viewHolder.getAdapterPosition());
            int viewHolderPosition = viewHolder.getAdapterPosition();

            if (assignItem.userStatus.equalsIgnoreCase("pending")) {

                if (direction == ItemTouchHelper.LEFT) { // Left swipe rejects the bid
                    potionIndex = position;
                    acceptClick = false;
                    acceptRejectBidByUser(bidList.get(position).id, "0");
                } else if (direction == ItemTouchHelper.RIGHT) {      // Right swipe accepts the bid
                    potionIndex = position;
                    // Cancelling this dialog calls notifyDataSetChanged so the row that was swiped
                    // away is drawn back in place. Nothing is sent in that case.
                    if (bidList.get(position).isTaxiMeterOn.equalsIgnoreCase("1")) {
                        new AlertDialog.Builder(activity)
                                .setTitle("Harbin")
                                .setMessage(getResources().getString(R.string.str_be_careful_price_texi_meter))
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {

                                        acceptClick = true;
                                        acceptRejectBidByUser(bidList.get(position).id, "1");
                                    }
                                })
                                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        notificationBidListAdapter.notifyDataSetChanged();
                                    }
                                }).setCancelable(false)
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();

                    } else {
                        acceptClick = true;
                        acceptRejectBidByUser(bidList.get(position).id, "1");
                    }
                }
            }

        }
    }

    /**
     * Shows a dialog with a horizontal list of SpinnerModel entries. The close icon hides the
     * keyboard and dismisses the dialog.
     */
    public void ShowInflateLayout(List<SpinnerModel> arraySptn) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View dialogView = inflater.inflate(R.layout.custom_show_method_popup, null);

        RecyclerView recMethod = dialogView.findViewById(R.id.recMethod);
        ImageView closeImage = dialogView.findViewById(R.id.closeImage);


        dialogBuilder.setView(dialogView);

        CustomMethodListAdapter customMethodListAdapter = new CustomMethodListAdapter(activity, arraySptn);
        RecyclerView.LayoutManager maintenanceListManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        // The snap helper scrolls the list so the nearest item settles in the centre after a
        // fling.
        LinearSnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(recMethod);
        recMethod.setLayoutManager(maintenanceListManager);
        recMethod.setItemAnimator(new DefaultItemAnimator());
        recMethod.setAdapter(customMethodListAdapter);

        // The dialog is created from the builder after the view and adapter are set, so the list
        // is ready when it first draws. The close listener can be set after show because it runs
        // only on a later tap.
        final AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();

        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.hideKeyboard(activity);
                alertDialog.dismiss();
            }
        });

    }

    /**
     * The title joins the subcategory name and delivery method with a space, for example "Van
     * Express". The description is parsed as HTML so its markup becomes styled text.
     */
    public void ShowInflateLayoutInfoDisplayDescription(NotificationTypeList transporterDetailModel) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View dialogView = inflater.inflate(R.layout.custom_show_description_popup, null);

        ImageView closeImage = dialogView.findViewById(R.id.closeImage);
        TextView txtSubCatName = dialogView.findViewById(R.id.txtSubCatName);
        TextView txtSubCatDes = dialogView.findViewById(R.id.txtSubCatDes);
        dialogBuilder.setView(dialogView);

        txtSubCatName.setText((transporterDetailModel.transporterVehicleSubcategoryName + " " + transporterDetailModel.transporterDeliveryMethod));

        String responseDe = transporterDetailModel.transporterVehicleSubcategoryDescription;
        // Android 7.0 (API 24) and later take the flags overload. Older versions only offer the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            txtSubCatDes.setText(Html.fromHtml(responseDe, Html.FROM_HTML_MODE_COMPACT));
        } else {
            txtSubCatDes.setText(Html.fromHtml(responseDe));
        }

        final AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.hideKeyboard(activity);
                alertDialog.dismiss();
            }
        });

    }

    /**
     * Shows a title and a tidied description. The character class removes ; / * ? ) } { ( # _ " <
     * > | & and '. Then each colon becomes " :- " and each comma " ,". Example:
     * {"color":"red","seats":"4"} becomes color :- red ,seats :- 4. Underscores are removed too,
     * so "seat_no" shows as "seatno".
     */
    public void ShowInflateLayoutTranspoter(String titleStr, String description) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View dialogView = inflater.inflate(R.layout.custom_show_transport_type_info_method_popup, null);

        ImageView closeImage = dialogView.findViewById(R.id.closeImage);
        TextView txtTitle = dialogView.findViewById(R.id.txtTitle);
        TextView txtTitleValue = dialogView.findViewById(R.id.txtTitleValue);


        dialogBuilder.setView(dialogView);
        final AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();

        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.hideKeyboard(activity);
                alertDialog.dismiss();
            }
        });
        // description must be non-null, since toString() is called on it before any replacement.
        String retString = description.toString().replaceAll("[;\\/*?)}{(#_\"<>|&']", "");
        String titleReplace = retString.replace(":", " :- ");

        // The title text is the given titleStr followed by " details.".
        txtTitle.setText(titleStr + " details.");
        txtTitleValue.setText(titleReplace.replace(",", " ,"));

    }

    /**
     * Fills a vehicle info dialog: a horizontal, snapping list built from the transporter's
     * vehicle images, plus reference, registration number, make, model and year. The "" + prefix
     * means a null field shows as the text null.
     */
    public void ShowInflateLayoutInfo(NotificationTypeList transporterListModel) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View dialogView = inflater.inflate(R.layout.custom_show_delevery_type_info_method_popup, null);

        RecyclerView recMethod = dialogView.findViewById(R.id.recMethod);
        ImageView closeImage = dialogView.findViewById(R.id.closeImage);
        TextView txtReference = dialogView.findViewById(R.id.txtReference);
        TextView txtReferenceNumber = dialogView.findViewById(R.id.txtReferenceNumber);
        TextView txtTransporterCarModelName = dialogView.findViewById(R.id.txtTransporterCarModelName);
        TextView txtTransporterCarMakeName = dialogView.findViewById(R.id.txtTransporterCarMakeName);
        TextView txtTransporteryYear = dialogView.findViewById(R.id.txtTransporteryYear);

        dialogBuilder.setView(dialogView);

        CustomDeleveryTypeInfoMethodListAdapter customMethodListAdapter = new CustomDeleveryTypeInfoMethodListAdapter(activity, transporterListModel.transporterVehicleImage);
        RecyclerView.LayoutManager maintenanceListManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        LinearSnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(recMethod);
        recMethod.setLayoutManager(maintenanceListManager);
        recMethod.setItemAnimator(new DefaultItemAnimator());
        recMethod.setAdapter(customMethodListAdapter);

        final AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();
        txtReference.setText("" + transporterListModel.transporterVehicleRefName);
        txtReferenceNumber.setText("" + transporterListModel.transporterVehicleRegNumber);
        txtTransporterCarMakeName.setText("" + transporterListModel.transporterCarMakeName);
        txtTransporterCarModelName.setText("" + transporterListModel.transporterCarModelName);
        txtTransporteryYear.setText("" + transporterListModel.transporterDyear);

        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.hideKeyboard(activity);
                alertDialog.dismiss();
            }
        });

    }

    /**
     * Opens a rating dialog pre-set to ratingFloatValue. Submitting closes it and sends the rating
     * through PlaceRatings, with placeRatingClick set so the tag-144 response runs its delayed
     * step. The close icon dismisses without sending.
     */
    public void ShowInflateLayoutRating(NotificationTypeList dcm, float ratingFloatValue) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View dialogView = inflater.inflate(R.layout.custom_show_rating_give_popup, null);

        ImageView closeImage = dialogView.findViewById(R.id.closeImage);
        RatingBar ratingBarhappy = dialogView.findViewById(R.id.ratingPut);
        Button btnSubmitReview = dialogView.findViewById(R.id.btnSubmitReview);

        EditText editTextMessage = dialogView.findViewById(R.id.edtRating);

        ratingBarhappy.setRating(ratingFloatValue);

        dialogBuilder.setView(dialogView);

        final AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();

        btnSubmitReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // An empty message is sent as "", and any other message is trimmed, so a message
                // of only spaces also becomes "".
                String data = (editTextMessage.getText().toString().length() == 0) ? "" : editTextMessage.getText().toString().trim();

                // The rating goes to the other party of the row. Example: if the current user id
                // is "12", dcm.userId is "30" and dcm.toUserId is "12", then to_user_id is "30".
                // If toUserId were "45", the rating would go to "45". The rating is sent as text,
                // for example "4.5".
                if (dcm.toUserId.equalsIgnoreCase(AppConstant.CURRENT_USER.id)) {
                    placeRatingClick = true;
                    PlaceRatings(dcm.requestId, dcm.userId, "" + ratingBarhappy.getRating(), dcm.id, data);
                } else {
                    placeRatingClick = true;
                    PlaceRatings(dcm.requestId, dcm.toUserId, "" + ratingBarhappy.getRating(), dcm.id, data);
                }

            }
        });

        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.hideKeyboard(activity);
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Request code 786 (the point wallet) redraws the wallet label from CURRENT_USER. 420 reloads
     * the rides tab and 421 the bids tab by running their click listeners.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 786) {
            txtWallet.setText("" + AppConstant.CURRENT_USER.wallet);
        }
        if (requestCode == 420) {
            lRides.callOnClick();
        }
        if (requestCode == 421) {
            lBids.callOnClick();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The global flag is true only between onResume and onPause, so other code can tell
        // whether this screen is in front.
        AppConstant.ISNOTIFICATION_ACTVITY_OPEN = true;
        // Registering here and unregistering in onPause means push broadcasts reload the lists
        // only while the fragment is resumed. A broadcast sent while it is paused is not received.
        LocalBroadcastManager.getInstance(activity).registerReceiver(broadCastBidList, new IntentFilter("harbin_notification"));
    }


    @Override
    public void onPause() {
        super.onPause();
        AppConstant.ISNOTIFICATION_ACTVITY_OPEN = false;
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(broadCastBidList);
    }

    /**
     * Fetches a transporter's profile with tag 154. A 200 response opens UserProfilePointActivity
     * with the profile as JSON; any other status does nothing visible.
     */
    public void showPointProfile(String transporter_id) {
        Helper.hideKeyboard(activity);
        if (NetworkUtils.isNetworkAvailable(activity)) {
            new ApiRequest<>(activity,
                    ApiInitialize.initializes().GetProfile("Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                            "" + new GPSTracker(activity).getLatitude(), "" + new GPSTracker(activity).getLongitude(),
                            LocaleHelper.getLanguage(FacebookSdk.getApplicationContext()),
                            Helper.versionAppName(FacebookSdk.getApplicationContext()), "Android", "user", transporter_id),
                    154, true, fActivity);
        } else {
            Snackbar.showSnackBar(activity, imgNewBid, true, getString(R.string.network_error));
        }
    }


    /**
     * Dispatches every response by the tag given to ApiRequest. Each branch casts to the response
     * class of the matching request, so reusing a tag for a different call would throw
     * ClassCastException. A tag with no branch here, such as 148, is ignored.
     */
    @Override
    public void getApiResponse(ApiResponseManager<?> apiResponse) {

        if (apiResponse.getType() == 131) {
            Log.e("Type qq", "" + apiResponse.getType());
            // The list branches 131, 139 and 140 share one pattern. All three lists are reset, the
            // returned data goes into the tab's list, all three adapters are rebuilt, and both
            // badges are refreshed from the counts in the response.
            NotificationTypeResponse loginResponse = (NotificationTypeResponse) apiResponse.getResponse();
            if (loginResponse.status == 200) {
                txtWallet.setText("" + AppConstant.CURRENT_USER.wallet);
                bidList = new ArrayList<>();
                ridesList = new ArrayList<>();
                historyList = new ArrayList<>();
                // bidList now refers to the server's list. The new ArrayList from three lines up
                // is discarded, and the rides and history lists stay empty.
                bidList = loginResponse.data;
                bidListType(bidList);
                ridesListType(ridesList);
                historyListType(historyList);

                // Badge example: a count of "0" clears the text, and "3" shows "( 3 )".
                if (loginResponse.totalNotificationBid.equalsIgnoreCase("0")) {
                    txtBidNotification.setText("");
                } else {
                    txtBidNotification.setText("( " + loginResponse.totalNotificationBid + " )");
                }

                if (loginResponse.totalNotificationRide.equalsIgnoreCase("0")) {
                    txtRidesNotification.setText("");
                } else {
                    txtRidesNotification.setText("( " + loginResponse.totalNotificationRide + " )");
                }

            } else {
                // On a non-200 status, the lists keep their previous adapters and only the
                // server's error message is shown.
                UtilKt.ShowToast(loginResponse.message.error, activity);
            }


        } else if (apiResponse.getType() == 139) {
            Log.e("Type qq", "" + apiResponse.getType());
            // Same handling as tag 131, except the returned data fills ridesList and the bids and
            // history tabs are emptied.
            NotificationTypeResponse loginResponse = (NotificationTypeResponse) apiResponse.getResponse();
            if (loginResponse.status == 200) {
                txtWallet.setText("" + AppConstant.CURRENT_USER.wallet);
                bidList = new ArrayList<>();
                ridesList = new ArrayList<>();
                historyList = new ArrayList<>();
                ridesList = loginResponse.data;
                bidListType(bidList);
                ridesListType(ridesList);
                historyListType(historyList);
                if (loginResponse.totalNotificationBid.equalsIgnoreCase("0")) {
                    txtBidNotification.setText("");
                } else {
                    txtBidNotification.setText("( " + loginResponse.totalNotificationBid + " )");
                }

                if (loginResponse.totalNotificationRide.equalsIgnoreCase("0")) {
                    txtRidesNotification.setText("");
                } else {
                    txtRidesNotification.setText("( " + loginResponse.totalNotificationRide + " )");
                }

            } else {
                UtilKt.ShowToast(loginResponse.message.error, activity);
            }


        } else if (apiResponse.getType() == 140) {
            Log.e("Type qq", "" + apiResponse.getType());
            // Same handling as tag 131, except the returned data fills historyList.
            NotificationTypeResponse loginResponse = (NotificationTypeResponse) apiResponse.getResponse();
            if (loginResponse.status == 200) {
                txtWallet.setText("" + AppConstant.CURRENT_USER.wallet);
                bidList = new ArrayList<>();
                ridesList = new ArrayList<>();
                historyList = new ArrayList<>();
                historyList = loginResponse.data;
                bidListType(bidList);
                ridesListType(ridesList);
                historyListType(historyList);
                if (loginResponse.totalNotificationBid.equalsIgnoreCase("0")) {
                    txtBidNotification.setText("");
                } else {
                    txtBidNotification.setText("( " + loginResponse.totalNotificationBid + " )");
                }

                if (loginResponse.totalNotificationRide.equalsIgnoreCase("0")) {
                    txtRidesNotification.setText("");
                } else {
                    txtRidesNotification.setText("( " + loginResponse.totalNotificationRide + " )");
                }


            } else {
                UtilKt.ShowToast(loginResponse.message.error, activity);
            }


        } else if (apiResponse.getType() == 132) {
            Log.e("Type qq", "" + apiResponse.getType());
            // Accept or reject by the user succeeded. Bids are reloaded so the bid's new status
            // shows. Only after an accept does a runnable run 2000 ms later to look for the first
            // active "accept_bid_by_user" advertising entry, and only for users whose isPremium is
            // "0".
            BidAcceptRejectResponse loginResponse = (BidAcceptRejectResponse) apiResponse.getResponse();
            if (loginResponse.status == 200) {
                txtWallet.setText("" + AppConstant.CURRENT_USER.wallet);
                notificationBidList("bid", "","");

                if (acceptClick) {

                    // new Handler() binds to the Looper of the thread running this callback, and
                    // the runnable runs on that same thread after the delay.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (AppConstant.CURRENT_USER.isPremium.equalsIgnoreCase("0")) {
                                if (fActivity.sessionAdvertising.size() > 0) {
                                    for (Advertising advertising : fActivity.sessionAdvertising) {
                                        if (advertising.sysFlag.equalsIgnoreCase("accept_bid_by_user") && advertising.status.equalsIgnoreCase("active")) {


                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }, 2000);
                }
            } else {
                UtilKt.ShowToast(loginResponse.message.error, activity);
            }


        } else if (apiResponse.getType() == 138) {
            Log.e("Type qq", "" + apiResponse.getType());
            // Transporter confirmation succeeded. Bids are reloaded, an optional delayed check for
            // "transporter_confirm_req" runs when acceptClickConFirm is set, and then the wallet
            // and points from the response are saved and animated.
            BidAcceptRejectResponse loginResponse = (BidAcceptRejectResponse) apiResponse.getResponse();
            if (loginResponse.status == 200) {
                txtWallet.setText("" + AppConstant.CURRENT_USER.wallet);
                notificationBidList("bid", "","");
                if (acceptClickConFirm) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (AppConstant.CURRENT_USER.isPremium.equalsIgnoreCase("0")) {
                                if (fActivity.sessionAdvertising.size() > 0) {

                                    for (Advertising advertising : fActivity.sessionAdvertising) {
                                        if (advertising.sysFlag.equalsIgnoreCase("transporter_confirm_req") && advertising.status.equalsIgnoreCase("active")) {


                                            acceptClickConFirm = false;
                                            break;
                                        }
                                    }

                                }
                            }
                        }
                    }, 2000);
                }

                // The new wallet is written into CURRENT_USER and persisted before the point
                // animation, so the saved copy and the balance in memory match.
                AppConstant.CURRENT_USER.wallet = "" + loginResponse.wallet;
                activity.sessionManager.storeUserDetails(AppConstant.CURRENT_USER);
                activity.animationPoint(loginResponse.upoint, "min");
            } else {
                UtilKt.ShowToast(loginResponse.message.error, activity);
            }
        } else if (apiResponse.getType() == 141) {
            // A status change succeeded, so the rides tab is reloaded to show the ride's new
            // state.
            CommanSucessResponse loginResponse = (CommanSucessResponse) apiResponse.getResponse();
            if (loginResponse.status == 200) {
                lRides.callOnClick();
            } else {
                UtilKt.ShowToast(loginResponse.message.error, activity);
            }
        } else if (apiResponse.getType() == 142) {
            // The finished-ride response carries a full profile. The current GPS position is added
            // before it is stored, so the saved copy includes coordinates. It then becomes
            // CURRENT_USER, the rides tab reloads, and after 2000 ms an "arrived_destination"
            // advertising check runs for non-premium users.
            RegistrationResponse loginResponse = (RegistrationResponse) apiResponse.getResponse();
            if (loginResponse.status == 200) {
                loginResponse.registrationData.currentLatitude = "" + new GPSTracker(activity).getLatitude();
                loginResponse.registrationData.currentLongitude = "" + new GPSTracker(activity).getLongitude();
                activity.sessionManager.storeUserDetails(loginResponse.registrationData);
                activity.sessionManager.isLogin(true);
                activity.sessionManager.getUserDetails(true);
                // CURRENT_USER now refers to a new object. Code that kept a reference to the old
                // user object keeps its old values.
                AppConstant.CURRENT_USER = loginResponse.registrationData;

                lRides.callOnClick();

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (AppConstant.CURRENT_USER.isPremium.equalsIgnoreCase("0")) {
                            if (sessionAdvertising.size() > 0) {

                                for (Advertising advertising : sessionAdvertising) {
                                    if (advertising.sysFlag.equalsIgnoreCase("arrived_destination") && advertising.status.equalsIgnoreCase("active")) {


                                        break;
                                    }
                                }

                            }
                        }
                    }
                }, 2000);


            } else {
                UtilKt.ShowToast(loginResponse.message.error, activity);
            }
        } else if (apiResponse.getType() == 144) {
            // After a rating, the returned profile is stored and becomes CURRENT_USER, the same
            // way as tag 142 but without isLogin. Rides are reloaded, and the delayed
            // "rate_on_ride" check runs only if placeRatingClick was set by the rating dialog.
            RegistrationResponse loginResponse = (RegistrationResponse) apiResponse.getResponse();
            if (loginResponse.status == 200) {
                loginResponse.registrationData.currentLatitude = "" + new GPSTracker(activity).getLatitude();
                loginResponse.registrationData.currentLongitude = "" + new GPSTracker(activity).getLongitude();
                activity.sessionManager.storeUserDetails(loginResponse.registrationData);
                activity.sessionManager.getUserDetails(true);
                AppConstant.CURRENT_USER = loginResponse.registrationData;
                lRides.callOnClick();

                if (placeRatingClick) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (AppConstant.CURRENT_USER.isPremium.equalsIgnoreCase("0")) {
                                if (sessionAdvertising.size() > 0) {

                                    for (Advertising advertising : sessionAdvertising) {
                                        if (advertising.sysFlag.equalsIgnoreCase("rate_on_ride") && advertising.status.equalsIgnoreCase("active")) {


                                            break;
                                        }
                                    }

                                }
                            }
                        }
                    }, 2000);
                }


            } else {
                UtilKt.ShowToast(loginResponse.message.error, activity);
            }
        } else if (apiResponse.getType() == 147) {
            // The tracking response gives the transporter's position and the user's new wallet and
            // points. The wallet and current coordinates are saved to CURRENT_USER before the live
            // map opens with the stored dcmTracking row and the returned latitude and longitude.
            TrackingResponseModel loginResponse = (TrackingResponseModel) apiResponse.getResponse();
            if (loginResponse.status == 200) {


                AppConstant.CURRENT_USER.wallet = "" + loginResponse.data.wallet;
                AppConstant.CURRENT_USER.currentLatitude = "" + new GPSTracker(activity).getLatitude();
                AppConstant.CURRENT_USER.currentLongitude = "" + new GPSTracker(activity).getLongitude();
                activity.sessionManager.storeUserDetails(AppConstant.CURRENT_USER);
                txtWallet.setText("" + AppConstant.CURRENT_USER.wallet);

                activity.animationPoint(loginResponse.data.upoint, "min");


                Intent intent = new Intent(activity, LiveUserTrackingPathDrawMapsActivity.class);
                intent.putExtra("bidDetail", new Gson().toJson(dcmTracking));
                intent.putExtra("latitude", loginResponse.data.latitude);
                intent.putExtra("longitude", loginResponse.data.longitude);
                startActivity(intent);

            } else {

                UtilKt.ShowToast(loginResponse.message.error, activity);
            }
        } else if (apiResponse.getType() == 154) {
            // Profile lookup for showPointProfile. The profile is passed as JSON, and the target
            // activity must parse it back with the same model.
            RegistrationResponse loginResponse = (RegistrationResponse) apiResponse.getResponse();
            if (loginResponse.status == 200) {

                Intent intent = new Intent(activity, UserProfilePointActivity.class);
                intent.putExtra("profilePoint", new Gson().toJson(loginResponse.registrationData));
                activity.startActivity(intent);


            }
        } else if (apiResponse.getType() == 129) {
            // Profile refresh requested by myProfile after a finish_ride or placed_rating push.
            // The profile is stored with current GPS coordinates, and then the rides tab is
            // reloaded.
            RegistrationResponse loginResponse = (RegistrationResponse) apiResponse.getResponse();
            if (loginResponse.status == 200) {
                loginResponse.registrationData.currentLatitude = "" + new GPSTracker(activity).getLatitude();
                loginResponse.registrationData.currentLongitude = "" + new GPSTracker(activity).getLongitude();
                activity.sessionManager.storeUserDetails(loginResponse.registrationData);
                activity.sessionManager.isLogin(true);
                activity.sessionManager.getUserDetails(true);
                notificationRidesList("ride", "","");
            }
        }
    }

    /**
     * Fetches the current user's profile with tag 129. The response stores it and then reloads
     * rides.
     */
    public void myProfile() {
        Helper.hideKeyboard(activity);
        if (NetworkUtils.isNetworkAvailable(activity)) {
            new ApiRequest<>(activity,
                    ApiInitialize.initializes().MyProfile("Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                            "" + new GPSTracker(activity).getLatitude(), "" + new GPSTracker(activity).getLongitude(),
                            LocaleHelper.getLanguage(FacebookSdk.getApplicationContext()),
                            Helper.versionAppName(FacebookSdk.getApplicationContext()), "Android", "user"),
                    129, true, this);
        } else {
            Snackbar.showSnackBar(activity, imgNewBid, true, getString(R.string.network_error));
        }
    }

    /**
     * Switches to history. notificationHistoryList applies the same tab colours again and records
     * "History" as the current screen before sending the request.
     */
    public void historyList() {
        lHistory.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.capsule_border_blue_solide));
        txtHistory.setTextColor(ContextCompat.getColor(activity, R.color.white));

        lRides.setBackgroundDrawable(null);
        txtRides.setTextColor(ContextCompat.getColor(activity, R.color.normal_grey));

        lBids.setBackgroundDrawable(null);
        txtBid.setTextColor(ContextCompat.getColor(activity, R.color.normal_grey));
        notificationHistoryList("history", "","");
    }

    /**
     * Asks which navigation app to open. The tracking coordinates are reported to the server as
     * the start point. The list coordinates are the navigation destination. fromLatitude and
     * fromLongitude become the destination of the distance calculation that follows the choice.
     */
    public void selectMapOptionOne(String trackingLatitudeOne, String trackingLongitudeOne, String listLatitudeOne, String listLongitudeOne, String request_id, String request_status, String fromLatitude, String fromLongitude) {

        // fActivity.activity is the same field as activity, reached through the fragment reference
        // stored in onCreateView.
        Helper.hideKeyboard(fActivity.activity);
        final CharSequence[] items = {fActivity.activity.getString(R.string.google_map_name), fActivity.activity.getString(R.string.waze), fActivity.activity.getString(R.string.cancel)};
        AlertDialog.Builder builder = new AlertDialog.Builder(fActivity.activity);
        builder.setTitle(R.string.dialog_add_photo);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // Items are compared by their displayed text, so the labels must stay distinct for
                // the right branch to run.
                if (items[item].equals(fActivity.activity.getString(R.string.google_map_name))) {
                    googleMapOne(trackingLatitudeOne, trackingLongitudeOne, listLatitudeOne, listLongitudeOne, request_id, request_status, fromLatitude, fromLongitude);
                } else if (items[item].equals(fActivity.activity.getString(R.string.waze))) {
                    openWazeOne(trackingLatitudeOne, trackingLongitudeOne, listLatitudeOne, listLongitudeOne, request_id, request_status, fromLatitude, fromLongitude);
                } else if (items[item].equals(fActivity.activity.getString(R.string.dialog_cancel))) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Reports the start position, then opens a Waze navigation link. If no app can handle the
     * link, the store listing for Waze opens instead. The distance step is in its own try block,
     * so it runs whichever intent succeeded.
     */
    public void openWazeOne(String trackingLatitudeOne, String trackingLongitudeOne, String listLatitudeOne, String listLongitudeOne, String request_id, String request_status, String fromLatitude, String fromLongitude) {


        try {
            Set_locationTracking("" + trackingLatitudeOne, "" + trackingLongitudeOne);
            String url = "https://waze.com/ul?ll=" + listLatitudeOne + "," + listLongitudeOne + "&navigate=yes&z=10";
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            Intent stoteIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.waze"));
            activity.startActivity(stoteIntent);
        }

        try {
            // This try covers only building and queuing the Volley request. Errors in parsing the
            // response occur later in the listener and are not caught here.
            LatlngCalcStartRide(request_id, request_status, fromLatitude, fromLongitude);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reports the start position, opens directions in the Maps app from the tracking point to the
     * list point, then queues the distance calculation.
     */
    public void googleMapOne(String trackingLatitudeOne, String trackingLongitudeOne, String listLatitudeOne, String listLongitudeOne, String request_id, String request_status, String fromLatitude, String fromLongitude) {

        Set_locationTracking("" + trackingLatitudeOne, "" + trackingLongitudeOne);

        // Example: start "1.5","2.5" and destination "3.5","4.5" give saddr=1.5,2.5&daddr=3.5,4.5.
        Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?saddr=" + trackingLatitudeOne + "," + trackingLongitudeOne + "&daddr=" + listLatitudeOne + "," + listLongitudeOne));
        // Setting the class name sends the intent to the Maps app's MapsActivity rather than
        // letting the user choose a handler.
        intent1.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
        startActivity(intent1);


        try {
            LatlngCalcStartRide(request_id, request_status, fromLatitude, fromLongitude);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Same steps as selectMapOptionOne, but strings and the dialog context come from this fragment
     * and its activity field. getString needs the fragment to be attached.
     */
    public void selectMapOptionTwo(String trackingLatitudeOne, String trackingLongitudeOne, String listLatitudeOne, String listLongitudeOne, String request_id, String request_status, String fromLatitude, String fromLongitude) {

        Helper.hideKeyboard(activity);
        final CharSequence[] items = {getString(R.string.google_map_name), getString(R.string.waze), getString(R.string.cancel)};
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.dialog_add_photo);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals(getString(R.string.google_map_name))) {
                    googleMapTwo(trackingLatitudeOne, trackingLongitudeOne, listLatitudeOne, listLongitudeOne, request_id, request_status, fromLatitude, fromLongitude);
                } else if (items[item].equals(getString(R.string.waze))) {
                    openWazeTwo(trackingLatitudeOne, trackingLongitudeOne, listLatitudeOne, listLongitudeOne, request_id, request_status, fromLatitude, fromLongitude);
                } else if (items[item].equals(getString(R.string.dialog_cancel))) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Same flow as openWazeOne: report the start point, open Waze or its store listing, then start
     * the distance calculation.
     */
    public void openWazeTwo(String trackingLatitudeOne, String trackingLongitudeOne, String listLatitudeOne, String listLongitudeOne, String request_id, String request_status, String fromLatitude, String fromLongitude) {

        try {
            Set_locationTracking("" + trackingLatitudeOne, "" + trackingLongitudeOne);
            String url = "https://waze.com/ul?ll=" + listLatitudeOne + "," + listLongitudeOne + "&navigate=yes&z=10";
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            Intent stoteIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.waze"));
            activity.startActivity(stoteIntent);
        }

        try {
            LatlngCalcStartRide(request_id, request_status, fromLatitude, fromLongitude);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same flow as googleMapOne, with the intent pinned to the Maps app.
     */
    public void googleMapTwo(String trackingLatitudeOne, String trackingLongitudeOne, String listLatitudeOne, String listLongitudeOne, String request_id, String request_status, String fromLatitude, String fromLongitude) {
        Set_locationTracking("" + trackingLatitudeOne, "" + trackingLongitudeOne);

        Intent intent1 = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?saddr=" + trackingLatitudeOne + "," + trackingLongitudeOne + "&daddr=" + listLatitudeOne + "," + listLongitudeOne));
        intent1.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
        startActivity(intent1);


        try {
            LatlngCalcStartRide(request_id, request_status, fromLatitude, fromLongitude);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Created lazily by LatlngCalcStartRide, and stopped and cleared in onDestroy.
     */
    private RequestQueue distanceQueue;

    /**
     * Asks the distance-matrix service for the driving distance from the user's stored current
     * coordinates to the given point, departing now. If the response and its first element are
     * "OK", the distance in kilometres is passed to RideStatusChange with the same request id and
     * status. The call returns at once, and the response is handled later on Volley's delivery
     * thread.
     */
    public void LatlngCalcStartRide(String request_id, String request_status, String to_latitute, String to_longitude) {
        // One request queue is created on first use and reused until the fragment is destroyed.
        if (distanceQueue == null) {
            distanceQueue = Volley.newRequestQueue(activity.getApplicationContext());
        }
        // The origin is CURRENT_USER's saved currentLatitude and currentLongitude, not a fresh GPS
        // reading. Those values are refreshed only when getApiResponse stores them in the tag 142,
        // 144 and 147 branches.
        String url = WebConstant.getDISTANCE_MATRIX_URL() + "?origins=" + AppConstant.CURRENT_USER.currentLatitude + "," + AppConstant.CURRENT_USER.currentLongitude + "&destinations=" + to_latitute + "," + to_longitude + "&departure_time=now&mode=driving&sensor=false";
        Log.v("distanceeeeeeeeU", url);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url + "&key=YOUR_GOOGLE_MAPS_API_KEY",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // A body that is not valid JSON makes Gson throw inside this listener, and
                        // nothing in this method catches it.
                        ResponseDistanceCalDCM responseDistanceCalDCM = new Gson().fromJson(response, ResponseDistanceCalDCM.class);
                        if (responseDistanceCalDCM.status.equalsIgnoreCase("OK")) {
                            // Both sizes are checked before get(0). With an "OK" status but no
                            // rows or elements, nothing is sent and no message is shown.
                            if (responseDistanceCalDCM.rows.size() > 0 && responseDistanceCalDCM.rows.get(0).elements.size() > 0) {
                                if (responseDistanceCalDCM.rows.get(0).elements.get(0).status.equalsIgnoreCase("Ok")) {
                                    // Distance in km, duration in minutes
                                    double distanceInDouble = responseDistanceCalDCM.rows.get(0).elements.get(0).distance.value.doubleValue() / 1000.0;
                                    String distance = String.valueOf(distanceInDouble);
                                    // Example: a distance value of 12345 m becomes 12.345 km and
                                    // is sent as "12.345". A duration_in_traffic of 900 s becomes
                                    // 15.0 minutes, which is only logged.
                                    double durationInDouble = responseDistanceCalDCM.rows.get(0).elements.get(0).duration_in_traffic.value.doubleValue() / 60.0;
                                    String durationStr = String.valueOf(durationInDouble);

                                    Log.v("distanceeeeeeee", responseDistanceCalDCM.rows.get(0).elements.get(0).distance.text);
                                    Log.v("distanceeeeeeee", distance);
                                    Log.v("distanceeeeeeee", durationStr);

                                    // The status change is sent only after a distance is known. A
                                    // failed lookup leaves the ride status unchanged.
                                    RideStatusChange(request_id, request_status, distance);
                                } else {
                                    Snackbar.showSnackBar(activity, lHistory, true, getString(R.string.distance_error));
                                }
                            }
                        } else {
                            Snackbar.showSnackBar(activity, lHistory, true, getString(R.string.distance_error));
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures and HTTP error codes end here, and the ride status is not
                // changed.
                Snackbar.showSnackBar(activity, lHistory, true, getString(R.string.distance_error));

            }
        }
        );
        // Adding the request to the queue starts it asynchronously; its listeners run after this
        // method has returned.
        distanceQueue.add(stringRequest);
    }
}
