/*
 * Shows the signed-in user's incoming bids in a sortable, swipeable list, with a header for wallet
 * points, trust shield and profile photo read from AppConstant.CURRENT_USER. Each server call goes
 * through ApiRequest with a numeric type code and this fragment as the callback, and
 * getApiResponse branches on that code. Codes 131 and 164 rebuild the list through bidListType;
 * 132, 138 and 163 report an accept or reject and then fetch the list again; 154 and 129 handle
 * profile data. Fields carry the shared state: sortingID holds the chosen sort for every reload,
 * bidList holds the rows the swipe handler indexes, and activity is the host whose counters are
 * updated after every successful response. onCreateView binds the views before stackCresh wires
 * the listeners, onResume registers a local broadcast receiver and reloads sorted by price, and
 * onPause unregisters that receiver.
 */
package com.valdero.vtccustomer.activity.landing.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import androidx.recyclerview.widget.SnapHelper;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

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
import com.valdero.vtccustomer.activity.landing.Profile.ProfileActivity;
import com.valdero.vtccustomer.activity.landing.fragment.adapter.CustomDeleveryTypeInfoMethodListAdapter;
import com.valdero.vtccustomer.activity.landing.fragment.adapter.CustomMethodListAdapter;
import com.valdero.vtccustomer.activity.landing.fragment.adapter.notificationAdapter.BidListOnMapAdapter;
import com.valdero.vtccustomer.activity.landing.fragment.adapter.notificationAdapter.NotificationRidesListAdapter;
import com.valdero.vtccustomer.activity.landing.fragment.adapter.notificationAdapter.NotificationUserRecieverViewHolder;
import com.valdero.vtccustomer.activity.landing.fragment.adapter.notificationAdapter.RecyclerItemTouchHelper.NotificationRecyclerItemTouchHelper;
import com.valdero.vtccustomer.activity.landing.pointWallet.PointWalletActivity;
import com.valdero.vtccustomer.common.MyCustomProgressDialog;
import com.valdero.vtccustomer.common.UtilKt;
import com.valdero.vtccustomer.model.NotificationType.BidAcceptRejectResponse;
import com.valdero.vtccustomer.model.NotificationType.NotificationTypeList;
import com.valdero.vtccustomer.model.NotificationType.NotificationTypeResponse;
import com.valdero.vtccustomer.model.Registration.RegistrationResponse;
import com.valdero.vtccustomer.model.Registration.UserDeliveryMethod;
import com.valdero.vtccustomer.model.SyncAPi.Advertising;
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
import com.valdero.vtccustomer.utility.SessionManager;
import com.valdero.vtccustomer.utility.Snackbar;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementing ApiResponseInterface lets ApiRequest deliver each result to getApiResponse.
 * Implementing the item-touch listener routes swipe gestures from
 * NotificationRecyclerItemTouchHelper into onSwiped.
 */
public class Bid_list_fragment extends Fragment implements ApiResponseInterface, NotificationRecyclerItemTouchHelper.RecyclerItemTouchHelperListener {

    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Holds the adapter position of the most recently swiped bid. onSwiped records it before the
     * accept or reject request goes out.
     */
    public int potionIndex = 0;
    public NotificationRidesListAdapter notificationRidesListAdapter;
    public BidListOnMapAdapter notificationBidListAdapter;
    /**
     * Each successful 131 or 164 response assigns a new list to this field, and the adapter is
     * built from that same list, so onSwiped's indexes line up with the rows on screen. The touch
     * helper built in stackCresh receives whatever this field holds at that moment, not later
     * assignments.
     */
    public List<NotificationTypeList> bidList;
    public TextView txtWallet, txtRating, txtProximate, txtPrice, txtRotation;
    public ImageView imgFilter, imgTrusted;
    public CircleImageView imgUser;
    public RecyclerView rey_bids_list;
    public RelativeLayout rRecordNEmpty, rWallet;
    /**
     * sortingID is "1" for rating, "2" for proximity and "3" for price, and every list request
     * sends it. currentScreenName becomes "Bid" in stackCresh, and both the pull-to-refresh
     * handler and onResume test for that value before reloading.
     */
    public String sortingID, currentScreenName = "";
    public ItemTouchHelper.SimpleCallback itemTouchHelperCallbackTouch;
    public SessionManager sessionManager;
    public LandingActivity activity;
    /**
     * Filled from the stored sync response in stackCresh. The delayed runnables after an accept
     * read it through fActivity.
     */
    public List<Advertising> sessionAdvertising = null;
    public NotificationTypeList dcmTracking;
    public SyncAPiResponse sessionResponse;
    public MyCustomProgressDialog customProgressDialog;
    /**
     * Set to this in onCreateView. It is passed to BidListOnMapAdapter as its owner and used as
     * the response callback in showPointProfile.
     */
    Bid_list_fragment fActivity;
    /**
     * acceptClick is true for an accept swipe and false for a reject, and the 132 branch of
     * getApiResponse reads it once the server answers. acceptClickConFirm is read in the 138 and
     * 163 branches.
     */
    public boolean acceptClick, placeRatingClick, acceptClickConFirm;
    RewardedAdLoadCallback adLoadCallback;
    /**
     * Its progress is set from the wallet balance parsed as a whole number, in stackCresh,
     * onActivityResult and the 138 and 163 responses.
     */
    public ProgressBar progressWallet;
    public LinearLayout lRating, lProximate, lPrice;
    private RewardedAd rewardedAd;
    /**
     * The image half of the badge that animationPoint flips. It is bound in onCreateView and needs
     * that view to exist.
     */
    ImageView imgH;
    private static final String TAG = "Bid_list_fragment";

    /**
     * This constructor sets activity, and onAttach sets it again. Almost every method here
     * dereferences activity, including stackCresh from onCreateView.
     */
    public Bid_list_fragment(LandingActivity activity) {
        this.activity = activity;
    }

    /**
     * Builds the fragment through the no-argument constructor with an empty argument bundle, so
     * activity stays unset until onAttach assigns the host.
     */
    public static Bid_list_fragment newInstance(String param1, String param2) {
        Bid_list_fragment fragment = new Bid_list_fragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * With this constructor activity stays null until onAttach assigns it.
     */
    public Bid_list_fragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Binds every view field before calling stackCresh, because stackCresh attaches listeners to
     * those fields. The SessionManager is built from the fragment's own context at this point.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bid_list_fragment, container, false);
        fActivity = this;
        txtWallet = view.findViewById(R.id.txtWallet);
        txtRating = view.findViewById(R.id.txtRating);
        txtProximate = view.findViewById(R.id.txtProximate);
        txtPrice = view.findViewById(R.id.txtPrice);
        lRating = view.findViewById(R.id.lRating);
        lProximate = view.findViewById(R.id.lProximate);
        lPrice = view.findViewById(R.id.lPrice);
        rey_bids_list = view.findViewById(R.id.rey_bids_list);
        rRecordNEmpty = view.findViewById(R.id.rRecordNEmpty);
        swipeRefreshLayout = view.findViewById(R.id.simpleSwipeRefreshLayout);
        imgFilter = view.findViewById(R.id.imgFilter);
        rWallet = view.findViewById(R.id.rWallet);
        progressWallet = view.findViewById(R.id.progressWallet);
        imgUser = view.findViewById(R.id.imgUser);
        imgTrusted = view.findViewById(R.id.imgTrusted);
        txtRotation = view.findViewById(R.id.txtRotation);
        imgH = view.findViewById(R.id.imgH);
        rWallet = view.findViewById(R.id.rWallet);
        sessionManager = new SessionManager(fActivity.getContext());
        // A failure anywhere in stackCresh is only printed. The view is still returned, and any
        // listeners after the failing step are left unattached.
        try {
            stackCresh();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Wires the refresh gesture, the swipe helper, the header buttons and the three sort tabs,
     * then fills the header from AppConstant.CURRENT_USER. It relies on the view fields from
     * onCreateView and on activity being non-null, so call it only after both are in place.
     */
    public void stackCresh() {
        // Marks this fragment as the host's current screen through the host's own fields.
        activity.fragmentClick = true;
        activity.fragmentName = "Bid_list_fragment";
        // The host's progress dialog is shown and dismissed at once, so it is not left on screen
        // when this view appears.
        activity.customProgressDialog.show();
        activity.customProgressDialog.dismiss();
        dcmTracking = new NotificationTypeList();
        sessionAdvertising = new ArrayList<>();
        sessionResponse = new SyncAPiResponse();
        // The stored sync details replace the empty SyncAPiResponse built on the line above, and
        // the advertising list is read from their data field.
        sessionResponse = activity.sessionManager.getSyncDetails();
        sessionAdvertising = sessionResponse.data.advertising;
        // This dialog cannot be dismissed by the back key or an outside tap.
        customProgressDialog = new MyCustomProgressDialog(activity);
        customProgressDialog.setCancelable(false);
        // The spinner is stopped at once rather than when the response arrives, and the list is
        // reloaded with the current sortingID. currentScreenName is set to "Bid" just below, so
        // the test passes for any later refresh.
        swipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        swipeRefreshLayout.setRefreshing(false);
                        if (currentScreenName.equalsIgnoreCase("Bid")) {
                            notificationBidList("bid", "", "", sortingID);
                        }
                    }
                }
        );
        currentScreenName = "Bid";
        // Drag flags are 0 and swipe flags allow both directions, so rows can only be swiped,
        // never reordered. onSwiped treats left as reject and right as accept.
        itemTouchHelperCallbackTouch = new NotificationRecyclerItemTouchHelper(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, this, bidList);
        new ItemTouchHelper(itemTouchHelperCallbackTouch).attachToRecyclerView(rey_bids_list);

        imgFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button stays disabled for the one-second delay, so taps during that time
                // cannot open FilterActivity twice. It is re-enabled only after the activity has
                // been started under request code 770.
                imgFilter.setEnabled(false);
                imgFilter.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(activity, FilterActivity.class);
                        startActivityForResult(intent, 770);
                        imgFilter.setEnabled(true);
                    }
                }, 1000L);

            }
        });
        // Request code 786 is the one onActivityResult handles, so the wallet text and bar are
        // refreshed when this screen returns.
        rWallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, PointWalletActivity.class);
                startActivityForResult(intent, 786);
            }
        });
        // Request code 555 has no branch in onActivityResult, so returning from the profile screen
        // changes nothing here.
        imgUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ProfileActivity.class);
                startActivityForResult(intent, 555);
            }
        });
        // ic_empty serves as both the placeholder while loading and the image when loading fails.
        Picasso.get().load(AppConstant.CURRENT_USER.profileImage).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(imgUser);
        // Only the exact value "0", in any letter case, gives the untrusted shield. Any other
        // value, including an empty string, shows the trusted shield.
        if (AppConstant.CURRENT_USER.isTrusted.equalsIgnoreCase("0")) {
            imgTrusted.setImageResource(R.drawable.ic_untrusted_shield_svg);
        } else {
            imgTrusted.setImageResource(R.drawable.ic_trusted_shield_svg);
        }
        // Integer.parseInt throws NumberFormatException for a balance that is not a whole number,
        // such as "12.5". For example, a wallet of "40" sets the bar's progress to 40, and an
        // empty wallet skips the bar.
        txtWallet.setText("" + AppConstant.CURRENT_USER.wallet);
        if (!TextUtils.isEmpty(AppConstant.CURRENT_USER.wallet)) {
            progressWallet.setProgress(Integer.parseInt(AppConstant.CURRENT_USER.wallet));
        }
        // The host hides its own filter icon while this fragment has its filter button.
        activity.imgFilter.setVisibility(View.GONE);
        // Each tab sets sortingID, requests the list, clears all three tab styles and then
        // highlights itself. For example, tapping Rating sends sort "1" and leaves Rating white on
        // the capsule background with the other two black on transparent.
        txtRating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortingID = "1";
                notificationBidList("bid", "", "", sortingID);
                resetTabColor();
                txtRating.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                lRating.setBackgroundResource(R.drawable.capsule_rounded_tab);
            }
        });
        txtProximate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortingID = "2";
                notificationBidList("bid", "", "", sortingID);
                resetTabColor();
                txtProximate.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                lProximate.setBackgroundResource(R.drawable.capsule_rounded_tab);
            }
        });
        txtPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortingID = "3";
                notificationBidList("bid", "", "", sortingID);
                resetTabColor();
                txtPrice.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                lPrice.setBackgroundResource(R.drawable.capsule_rounded_tab);
            }
        });
    }


    /**
     * A new adapter is built on every call instead of updating the old one, so list changes appear
     * without a diff. The adapter receives fActivity and the swipe callback. notificationList must
     * not be null, because its size decides whether the empty-state layout is shown.
     */
    public void bidListType(List<NotificationTypeList> notificationList) {
        notificationBidListAdapter = new BidListOnMapAdapter(fActivity, notificationList, itemTouchHelperCallbackTouch);
        RecyclerView.LayoutManager layoutManager_My_Pet_Category = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        rey_bids_list.setLayoutManager(layoutManager_My_Pet_Category);
        rey_bids_list.setItemAnimator(new DefaultItemAnimator());
        rey_bids_list.setHasFixedSize(true);
        rey_bids_list.setAdapter(notificationBidListAdapter);

        // For example, a response with zero bids hides the list content and shows rRecordNEmpty,
        // and a response with three bids hides that layout.
        if (notificationList.size() > 0) {
            rRecordNEmpty.setVisibility(View.GONE);
        } else {
            rRecordNEmpty.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Requests the bid list under type code 131. selectedDelMethod is derived as follows: no
     * delivery methods gives ""; methods with isTransporter "0" gives "0"; methods with any other
     * isTransporter gives the id of the first method whose defaultDmethod is "1", or "" if none
     * is. Latitude and longitude each come from a separate GPSTracker instance.
     */
    public void notificationBidList(String type, String limit, String offset, String sortingID) {
        currentScreenName = "Bid";
        Helper.hideKeyboard(activity);
        String selectedDelMethod = "0";
        if (AppConstant.CURRENT_USER.deliveryMethod.size() > 0) {
            if (!AppConstant.CURRENT_USER.isTransporter.equalsIgnoreCase("0")) {
                // Empty when no default delivery method is set
                selectedDelMethod = "";
                for (UserDeliveryMethod method : AppConstant.CURRENT_USER.deliveryMethod) {
                    if (method.defaultDmethod.equalsIgnoreCase("1")) {
                        selectedDelMethod = method.deliveryMethodId;
                        break;
                    }
                }
            }
        } else {
            selectedDelMethod = "";
        }
        // With no network a snackbar is shown against the list and no request is sent, so the
        // current rows stay as they are.
        if (NetworkUtils.isNetworkAvailable(activity)) {
            new ApiRequest<>(activity,
                    ApiInitialize.initializes().GetNotificationsList("Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                            "" + new GPSTracker(activity).getLatitude(), "" + new GPSTracker(activity).getLongitude(),
                            LocaleHelper.getLanguage(FacebookSdk.getApplicationContext()), Helper.versionAppName(FacebookSdk.getApplicationContext()),
                            "Android", "user", type, limit, offset, sortingID, selectedDelMethod), 131, true, this);
        } else {
            Snackbar.showSnackBar(activity, rey_bids_list, true, getString(R.string.network_error));
        }
    }

    /**
     * Same request as notificationBidList but under type code 164, whose response also reloads the
     * host's rides. The checks run in the other order: with isTransporter "0" the method is "0"
     * even when the user has no delivery methods, whereas notificationBidList sends "" in that
     * case.
     */
    public void notificationBidListConfirm(String type, String limit, String offset, String sortingID) {
        currentScreenName = "Bid";
        Helper.hideKeyboard(activity);
        String selectedDelMethod = "0";
        if (!AppConstant.CURRENT_USER.isTransporter.equalsIgnoreCase("0")) {
            if (AppConstant.CURRENT_USER.deliveryMethod.size() > 0) {
                // Empty when no default delivery method is set
                selectedDelMethod = "";
                for (UserDeliveryMethod method : AppConstant.CURRENT_USER.deliveryMethod) {
                    if (method.defaultDmethod.equalsIgnoreCase("1")) {
                        selectedDelMethod = method.deliveryMethodId;
                        break;
                    }
                }
            } else {
                selectedDelMethod = "";
            }
        }
        if (NetworkUtils.isNetworkAvailable(activity)) {
            new ApiRequest<>(activity,
                    ApiInitialize.initializes().GetNotificationsList("Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                            "" + new GPSTracker(activity).getLatitude(), "" + new GPSTracker(activity).getLongitude(),
                            LocaleHelper.getLanguage(FacebookSdk.getApplicationContext()), Helper.versionAppName(FacebookSdk.getApplicationContext()),
                            "Android", "user", type, limit, offset, sortingID, selectedDelMethod), 164, true, this);
        } else {
            Snackbar.showSnackBar(activity, rey_bids_list, true, getString(R.string.network_error));
        }
    }

    /**
     * Sends the user's accept ("1") or reject ("0") under type code 132. The first time, when
     * firstBidAccept is "0", the flag is set to "1" and stored before the warning appears, so the
     * warning shows at most once per stored user. In that case the request is sent only from the
     * confirm listener.
     */
    public void acceptRejectBidByUser(String request_id, String is_confirm) {
        Helper.hideKeyboard(activity);
        if (AppConstant.CURRENT_USER.firstBidAccept.equalsIgnoreCase("0")) {
            AppConstant.CURRENT_USER.firstBidAccept = "1";
            sessionManager.storeUserDetails(AppConstant.CURRENT_USER);
            new KAlertDialog(activity, KAlertDialog.WARNING_TYPE).
                            setContentText(getString(R.string.str_accept_bid_warning)).
                            setConfirmClickListener(new KAlertDialog.KAlertClickListener() {
                                @Override
                                public void onClick(KAlertDialog sDialog) {
                                    sDialog.dismiss();
                                    if (NetworkUtils.isNetworkAvailable(activity)) {
                                        new ApiRequest<>(activity,
                                                ApiInitialize.initializes().AcceptRejectBidByUser("Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                                                        "" + new GPSTracker(activity).getLatitude(), "" + new GPSTracker(activity).getLongitude(),
                                                        LocaleHelper.getLanguage(FacebookSdk.getApplicationContext()), Helper.versionAppName(FacebookSdk.getApplicationContext()),
                                                        "Android", "user", request_id, is_confirm), 132, true, Bid_list_fragment.this);
                                    } else {
                                        Snackbar.showSnackBar(activity, txtWallet, true, getString(R.string.network_error));
                                    }
                                }
                            }).
                            show();

        } else {
            if (NetworkUtils.isNetworkAvailable(activity)) {
                new ApiRequest<>(activity,
                        ApiInitialize.initializes().AcceptRejectBidByUser("Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                                "" + new GPSTracker(activity).getLatitude(), "" + new GPSTracker(activity).getLongitude(),
                                LocaleHelper.getLanguage(FacebookSdk.getApplicationContext()), Helper.versionAppName(FacebookSdk.getApplicationContext()),
                                "Android", "user", request_id, is_confirm), 132, true, this);
            } else {
                Snackbar.showSnackBar(activity, txtWallet, true, getString(R.string.network_error));
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The fragment instance is retained across configuration changes, so fields such as
        // sortingID and bidList survive recreation of the host. activity is set on every attach.
        if (activity instanceof LandingActivity) {
            this.activity = (LandingActivity) activity;
        }
        setRetainInstance(true);
    }


    /**
     * Acts only on NotificationUserRecieverViewHolder rows whose userStatus is "pending"; other
     * rows fall through with no request. A left swipe rejects at once. A right swipe accepts,
     * first showing a confirmation dialog when isTaxiMeterOn is "1".
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position) {

        if (viewHolder instanceof NotificationUserRecieverViewHolder) {
            // The status is read at the holder's current adapter position, while the requests
            // below use the position argument the callback received.
            NotificationTypeList notification = bidList.get(viewHolder.getAdapterPosition());

            viewHolder.getAdapterPosition();
            if (notification.userStatus.equalsIgnoreCase("pending")) {
                if (direction == ItemTouchHelper.LEFT) {
                    potionIndex = position;
                    acceptClick = false;
                    acceptRejectBidByUser(bidList.get(position).id, "0");// 0 for reject from customer app //1 for accept from customer app
                } else if (direction == ItemTouchHelper.RIGHT) {
                    potionIndex = position;

                    if (notification.isTaxiMeterOn.equalsIgnoreCase("1")) {
                        // Cancel is disabled outside the buttons, so the user must pick OK to
                        // accept or Cancel to restore the row.
                        new AlertDialog.Builder(activity)
                                .setTitle("Harbin")
                                .setMessage(getResources().getString(R.string.str_be_careful_price_texi_meter))
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        acceptClick = true;
                                        acceptRejectBidByUser(bidList.get(position).id, "1");// 0 for reject from customer app //1 for accept from customer app
                                    }
                                })
                                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // ItemTouchHelper leaves a swiped row moved off screen.
                                        // Redrawing the adapter puts it back when the accept is
                                        // cancelled, and bidList is unchanged.
                                        notificationBidListAdapter.notifyDataSetChanged();
                                    }
                                })
                                .setCancelable(false)
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();
                    } else {
                        acceptClick = true;
                        acceptRejectBidByUser(bidList.get(position).id, "1");// 0 for reject from customer app //1 for accept from customer app
                    }


                }
            }
        }
    }


    /**
     * Opens a dialog holding a horizontal list of the given spinner models. LinearSnapHelper
     * centres the nearest item after each fling, and the cancel icon hides the keyboard before
     * dismissing.
     */
    public void ShowInflateLayout(List<SpinnerModel> spinnerModeList) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.custom_show_method_popup, null);

        RecyclerView rstoryHistory = (RecyclerView) dialogView.findViewById(R.id.recMethod);
        ImageView ivCancel = dialogView.findViewById(R.id.ivCancel);
        dialogBuilder.setView(dialogView);

        CustomMethodListAdapter customMethodListAdapter = new CustomMethodListAdapter(activity, spinnerModeList);
        RecyclerView.LayoutManager layoutManager_custom = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        SnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(rstoryHistory);
        rstoryHistory.setLayoutManager(layoutManager_custom);
        rstoryHistory.setItemAnimator(new DefaultItemAnimator());
        rstoryHistory.setAdapter(customMethodListAdapter);

        final AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.hideKeyboard(activity);
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Only request code 786, the wallet screen, is handled. The balance is read from the shared
     * user object, so any change stored there while that screen was open appears in the text and
     * bar.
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
     * ISBIDScreenOpen marks this screen as visible for as long as it is resumed. The receiver
     * registered here must be matched by the unregister in onPause. sortingID is reset to price on
     * every resume, so an earlier tab choice is not kept.
     */
    @Override
    public void onResume() {
        super.onResume();
        AppConstant.ISBIDScreenOpen = true;
        LocalBroadcastManager.getInstance(activity).registerReceiver((broadCastBidList), new IntentFilter("harbin_notification"));
        sortingID = "3";
        // currentScreenName is "Bid" only if stackCresh reached the point that sets it, so a view
        // whose setup failed early does not reload here.
        if (currentScreenName.equalsIgnoreCase("Bid")) {
            notificationBidList("bid", "", "", sortingID);
            resetTabColor();
            txtPrice.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
            lPrice.setBackgroundResource(R.drawable.capsule_rounded_tab);
        }
    }

    /**
     * Unregisters the same receiver instance that onResume registered, so pushes are not handled
     * while the fragment is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        AppConstant.ISBIDScreenOpen = false;
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(broadCastBidList);
    }

    /**
     * Requests another user's profile under type code 154. The 154 response opens
     * UserProfilePointActivity with that data.
     */
    public void showPointProfile(String profileID) {
        Helper.hideKeyboard(activity);
        if (NetworkUtils.isNetworkAvailable(activity)) {
            new ApiRequest<>(activity,
                    ApiInitialize.initializes().GetProfile("Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                            "" + new GPSTracker(activity).getLatitude(), "" + new GPSTracker(activity).getLongitude(),
                            LocaleHelper.getLanguage(FacebookSdk.getApplicationContext()), Helper.versionAppName(FacebookSdk.getApplicationContext()),
                            "Android", "user", profileID), 154, true, fActivity);
        } else {
            Snackbar.showSnackBar(activity, txtWallet, true, getString(R.string.network_error));
        }
    }

    /**
     * Branches on the type code given to ApiRequest and casts the response to the model that
     * request returns. Every 200 branch updates the host's bid and ride badges: a total of "0"
     * hides the badge, and any other value shows it with that text. reservePointsNeeded "1" shows
     * the host's red wallet bar, another non-empty value shows the normal bar, and an empty value
     * leaves both unchanged.
     */
    @Override
    public void getApiResponse(ApiResponseManager<?> response) {
        if (response.getType() == 131) {
            Log.e("Type qq", "" + response.getType());
            NotificationTypeResponse notificationRespons = (NotificationTypeResponse) response.getResponse();
            if (notificationRespons.status == 200) {

                if (!TextUtils.isEmpty(notificationRespons.reservePointsNeeded)) {
                    if (notificationRespons.reservePointsNeeded.equalsIgnoreCase("1")) {
                        activity.progressWallet.setVisibility(View.GONE);
                        activity.progressWalletRed.setVisibility(View.VISIBLE);
                    } else {
                        activity.progressWallet.setVisibility(View.VISIBLE);
                        activity.progressWalletRed.setVisibility(View.GONE);
                    }
                }
                // The wallet text comes from the stored user, not from this response.
                txtWallet.setText("" + AppConstant.CURRENT_USER.wallet);
                // The new ArrayList is replaced at once by the response's own list, so bidList and
                // the adapter share that list object.
                bidList = new ArrayList<>();
                bidList = notificationRespons.data;

                bidListType(bidList);
                if (notificationRespons.totalNotificationBid.equalsIgnoreCase("0")) {
                    activity.txtBidCount.setVisibility(View.GONE);
                } else {
                    activity.txtBidCount.setVisibility(View.VISIBLE);
                    activity.txtBidCount.setText("" + notificationRespons.totalNotificationBid);
                }
                if (notificationRespons.totalNotificationRide.equalsIgnoreCase("0")) {
                    activity.txtRideCount.setVisibility(View.GONE);
                } else {
                    activity.txtRideCount.setVisibility(View.VISIBLE);
                    activity.txtRideCount.setText("" + notificationRespons.totalNotificationRide);
                }
            } else {
                // Any status other than 200 shows the server's error message as a toast and leaves
                // the list unchanged.
                UtilKt.ShowToast(notificationRespons.message.error, activity);
            }
        } else if (response.getType() == 164) {
            Log.e("Type qq", "" + response.getType());
            NotificationTypeResponse notificationRespons = (NotificationTypeResponse) response.getResponse();
            if (notificationRespons.status == 200) {

                if (!TextUtils.isEmpty(notificationRespons.reservePointsNeeded)) {
                    if (notificationRespons.reservePointsNeeded.equalsIgnoreCase("1")) {
                        activity.progressWallet.setVisibility(View.GONE);
                        activity.progressWalletRed.setVisibility(View.VISIBLE);
                    } else {
                        activity.progressWallet.setVisibility(View.VISIBLE);
                        activity.progressWalletRed.setVisibility(View.GONE);
                    }
                }
                bidList = new ArrayList<>();
                bidList = notificationRespons.data;
                bidListType(bidList);
                if (notificationRespons.totalNotificationBid.equalsIgnoreCase("0")) {
                    activity.txtBidCount.setVisibility(View.GONE);
                } else {
                    activity.txtBidCount.setVisibility(View.VISIBLE);
                    activity.txtBidCount.setText("" + notificationRespons.totalNotificationBid);
                }
                if (notificationRespons.totalNotificationRide.equalsIgnoreCase("0")) {
                    activity.txtRideCount.setVisibility(View.GONE);
                } else {
                    activity.txtRideCount.setVisibility(View.VISIBLE);
                    activity.txtRideCount.setText("" + notificationRespons.totalNotificationRide);
                }
                activity.reloadRidesData();
            } else {
                UtilKt.ShowToast(notificationRespons.message.error, activity);
            }
        } else if (response.getType() == 132) {
            Log.e("Type qq", "" + response.getType());
            BidAcceptRejectResponse bidAcceptRejectResponse = (BidAcceptRejectResponse) response.getResponse();
            if (bidAcceptRejectResponse.status == 200) {

                if (!TextUtils.isEmpty(bidAcceptRejectResponse.reservePointsNeeded)) {
                    if (bidAcceptRejectResponse.reservePointsNeeded.equalsIgnoreCase("1")) {
                        // The red and green states are both applied as a tint list, so each call
                        // replaces the other.
                        progressWallet.setProgressTintList(ColorStateList.valueOf(Color.RED));
                    } else {
                        progressWallet.setProgressTintList(ColorStateList.valueOf(Color.parseColor("#269a11")));
                    }
                }
                txtWallet.setText("" + AppConstant.CURRENT_USER.wallet);
                // The accepted or rejected bid drops out of, or changes in, the reloaded list,
                // which replaces bidList and the adapter.
                notificationBidList("bid", "", "", sortingID);
                if (acceptClick) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (AppConstant.CURRENT_USER.isPremium.equalsIgnoreCase("0")) {
                                if (fActivity.sessionAdvertising.size() > 0) {
                                    for (Advertising data : fActivity.sessionAdvertising) {
                                        if (data.sysFlag.equalsIgnoreCase("accept_bid_by_user")) {
                                            if (data.status.equalsIgnoreCase("active")) {
                                                break;
                                            }

                                        }
                                    }
                                }
                            }
                        }
                    }, 2000);
                }

                if (bidAcceptRejectResponse.totalNotificationBid.equalsIgnoreCase("0")) {
                    activity.txtBidCount.setVisibility(View.GONE);
                } else {
                    activity.txtBidCount.setVisibility(View.VISIBLE);
                    activity.txtBidCount.setText("" + bidAcceptRejectResponse.totalNotificationBid);
                }
                if (bidAcceptRejectResponse.totalNotificationRide.equalsIgnoreCase("0")) {
                    activity.txtRideCount.setVisibility(View.GONE);
                } else {
                    activity.txtRideCount.setVisibility(View.VISIBLE);
                    activity.txtRideCount.setText("" + bidAcceptRejectResponse.totalNotificationRide);
                }

            } else {
                UtilKt.ShowToast(bidAcceptRejectResponse.message.error, activity);
            }
        } else if (response.getType() == 138) {
            Log.e("Type qq", "" + response.getType());
            BidAcceptRejectResponse bidAcceptReject = (BidAcceptRejectResponse) response.getResponse();
            if (bidAcceptReject.status == 200) {

                if (!TextUtils.isEmpty(bidAcceptReject.reservePointsNeeded)) {
                    if (bidAcceptReject.reservePointsNeeded.equalsIgnoreCase("1")) {
                        activity.progressWallet.setVisibility(View.GONE);
                        activity.progressWalletRed.setVisibility(View.VISIBLE);
                    } else {
                        activity.progressWallet.setVisibility(View.VISIBLE);
                        activity.progressWalletRed.setVisibility(View.GONE);
                    }
                }
                // The text is taken from the response before the stored value is updated, so both
                // show the same number.
                txtWallet.setText("" + bidAcceptReject.wallet);
                AppConstant.CURRENT_USER.wallet = "" + bidAcceptReject.wallet;
                // The bar reads the stored balance after it has been replaced by the response
                // wallet, so it matches the text.
                if (!TextUtils.isEmpty(AppConstant.CURRENT_USER.wallet)) {
                    progressWallet.setProgress(Integer.parseInt(AppConstant.CURRENT_USER.wallet));
                }
                activity.sessionManager.storeUserDetails(AppConstant.CURRENT_USER);
                notificationBidList("bid", "", "", sortingID);
                if (acceptClickConFirm) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (AppConstant.CURRENT_USER.isPremium.equalsIgnoreCase("0")) {
                                if (fActivity.sessionAdvertising.size() > 0) {
                                    for (Advertising data : fActivity.sessionAdvertising) {
                                        if (data.sysFlag.equalsIgnoreCase("transporter_confirm_req")) {
                                            if (data.status.equalsIgnoreCase("active")) {
                                                break;
                                            }

                                        }
                                    }
                                }
                            }
                        }
                    }, 2000);
                }

                if (bidAcceptReject.totalNotificationBid.equalsIgnoreCase("0")) {
                    activity.txtBidCount.setVisibility(View.GONE);
                } else {
                    activity.txtBidCount.setVisibility(View.VISIBLE);
                    activity.txtBidCount.setText("" + bidAcceptReject.totalNotificationBid);
                }
                if (bidAcceptReject.totalNotificationRide.equalsIgnoreCase("0")) {
                    activity.txtRideCount.setVisibility(View.GONE);
                } else {
                    activity.txtRideCount.setVisibility(View.VISIBLE);
                    activity.txtRideCount.setText("" + bidAcceptReject.totalNotificationRide);
                }

                activity.animationPoint(bidAcceptReject.upoint, "min");

            } else {
                UtilKt.ShowToast(bidAcceptReject.message.error, activity);
            }
        } else if (response.getType() == 163) {
            Log.e("Type qq", "" + response.getType());
            BidAcceptRejectResponse bidAcceptReject = (BidAcceptRejectResponse) response.getResponse();
            if (bidAcceptReject.status == 200) {

                if (!TextUtils.isEmpty(bidAcceptReject.reservePointsNeeded)) {
                    if (bidAcceptReject.reservePointsNeeded.equalsIgnoreCase("1")) {
                        activity.progressWallet.setVisibility(View.GONE);
                        activity.progressWalletRed.setVisibility(View.VISIBLE);
                    } else {
                        activity.progressWallet.setVisibility(View.VISIBLE);
                        activity.progressWalletRed.setVisibility(View.GONE);
                    }
                }
                // The stored balance is replaced by the response wallet first, and both the text
                // and the bar then use it.
                AppConstant.CURRENT_USER.wallet = "" + bidAcceptReject.wallet;
                txtWallet.setText("" + AppConstant.CURRENT_USER.wallet);
                if (!TextUtils.isEmpty(AppConstant.CURRENT_USER.wallet)) {
                    progressWallet.setProgress(Integer.parseInt(AppConstant.CURRENT_USER.wallet));
                }
                activity.sessionManager.storeUserDetails(AppConstant.CURRENT_USER);
                // Reloading with the current sortingID keeps the tab the user chose.
                notificationBidListConfirm("bid", "", "", sortingID);
                if (acceptClickConFirm) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (AppConstant.CURRENT_USER.isPremium.equalsIgnoreCase("0")) {
                                if (fActivity.sessionAdvertising.size() > 0) {
                                    for (Advertising data : fActivity.sessionAdvertising) {
                                        if (data.sysFlag.equalsIgnoreCase("transporter_confirm_req")) {
                                            if (data.status.equalsIgnoreCase("active")) {
                                                break;
                                            }

                                        }
                                    }
                                }
                            }
                        }
                    }, 2000);

                }
                if (bidAcceptReject.totalNotificationBid.equalsIgnoreCase("0")) {
                    activity.txtBidCount.setVisibility(View.GONE);
                } else {
                    activity.txtBidCount.setVisibility(View.VISIBLE);
                    activity.txtBidCount.setText("" + bidAcceptReject.totalNotificationBid);
                }
                if (bidAcceptReject.totalNotificationRide.equalsIgnoreCase("0")) {
                    activity.txtRideCount.setVisibility(View.GONE);
                } else {
                    activity.txtRideCount.setVisibility(View.VISIBLE);
                    activity.txtRideCount.setText("" + bidAcceptReject.totalNotificationRide);
                }

                activity.animationPoint(bidAcceptReject.upoint, "min");

            } else {
                UtilKt.ShowToast(bidAcceptReject.message.error, activity);
            }
        } else if (response.getType() == 154) {
            RegistrationResponse registrationResponse = (RegistrationResponse) response.getResponse();
            if (registrationResponse.status == 200) {

                if (!TextUtils.isEmpty(registrationResponse.reservePointsNeeded)) {
                    if (registrationResponse.reservePointsNeeded.equalsIgnoreCase("1")) {
                        activity.progressWallet.setVisibility(View.GONE);
                        activity.progressWalletRed.setVisibility(View.VISIBLE);
                    } else {
                        activity.progressWallet.setVisibility(View.VISIBLE);
                        activity.progressWalletRed.setVisibility(View.GONE);
                    }
                }
                if (registrationResponse.totalNotificationBid.equalsIgnoreCase("0")) {
                    activity.txtBidCount.setVisibility(View.GONE);
                } else {
                    activity.txtBidCount.setVisibility(View.VISIBLE);
                    activity.txtBidCount.setText("" + registrationResponse.totalNotificationBid);
                }
                if (registrationResponse.totalNotificationRide.equalsIgnoreCase("0")) {
                    activity.txtRideCount.setVisibility(View.GONE);
                } else {
                    activity.txtRideCount.setVisibility(View.VISIBLE);
                    activity.txtRideCount.setText("" + registrationResponse.totalNotificationRide);
                }
                Intent intent = new Intent(activity, UserProfilePointActivity.class);
                intent.putExtra("profilePoint", new Gson().toJson(registrationResponse.registrationData));
                activity.startActivity(intent);

            }
        } else if (response.getType() == 129) {
            RegistrationResponse registrationResponse = (RegistrationResponse) response.getResponse();
            if (registrationResponse.status == 200) {

                if (!TextUtils.isEmpty(registrationResponse.reservePointsNeeded)) {
                    if (registrationResponse.reservePointsNeeded.equalsIgnoreCase("1")) {
                        activity.progressWallet.setVisibility(View.GONE);
                        activity.progressWalletRed.setVisibility(View.VISIBLE);
                    } else {
                        activity.progressWallet.setVisibility(View.VISIBLE);
                        activity.progressWalletRed.setVisibility(View.GONE);
                    }
                }
                // Coordinates are saved as strings built from two separate GPSTracker reads.
                registrationResponse.registrationData.currentLatitude = "" + new GPSTracker(activity).getLatitude();
                registrationResponse.registrationData.currentLongitude = "" + new GPSTracker(activity).getLongitude();
                activity.sessionManager.storeUserDetails(registrationResponse.registrationData);
                activity.sessionManager.isLogin(true);
                activity.sessionManager.getUserDetails(true);
                if (registrationResponse.totalNotificationBid.equalsIgnoreCase("0")) {
                    activity.txtBidCount.setVisibility(View.GONE);
                } else {
                    activity.txtBidCount.setVisibility(View.VISIBLE);
                    activity.txtBidCount.setText("" + registrationResponse.totalNotificationBid);
                }
                if (registrationResponse.totalNotificationRide.equalsIgnoreCase("0")) {
                    activity.txtRideCount.setVisibility(View.GONE);
                } else {
                    activity.txtRideCount.setVisibility(View.VISIBLE);
                    activity.txtRideCount.setText("" + registrationResponse.totalNotificationRide);
                }
            }
        }
    }

    /**
     * Reloads the list with the current sort when push_type is "1", "3", "4", "5", "6" or "7".
     * "2", any other value, and an empty or missing type do nothing. It is active only between
     * onResume and onPause.
     */
    public BroadcastReceiver broadCastBidList = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String push_type = intent.getExtras().getString("push_type");
            if (!TextUtils.isEmpty(push_type)) {
                switch (push_type) {
                    case "1":
                        notificationBidList("bid", "", "", sortingID);
                        break;

                    case "3":
                        notificationBidList("bid", "", "", sortingID);
                        break;

                    case "4":
                        notificationBidList("bid", "", "", sortingID);
                        break;

                    case "5":
                        notificationBidList("bid", "", "", sortingID);
                        break;

                    case "6":
                        notificationBidList("bid", "", "", sortingID);
                        break;
                    case "7":
                        notificationBidList("bid", "", "", sortingID);
                        break;
                }
            }
        }
    };

    /**
     * Requests the signed-in user's own profile under type code 129. The 129 branch of
     * getApiResponse stores the result.
     */
    public void myProfile() {
        Helper.hideKeyboard(activity);
        if (NetworkUtils.isNetworkAvailable(activity)) {
            new ApiRequest<>(activity,
                    ApiInitialize.initializes().MyProfile("Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                            "" + new GPSTracker(activity).getLatitude(), "" + new GPSTracker(activity).getLongitude(),
                            LocaleHelper.getLanguage(FacebookSdk.getApplicationContext()), Helper.versionAppName(FacebookSdk.getApplicationContext()),
                            "Android", "user"), 129, true, this);
        } else {
            Snackbar.showSnackBar(activity, txtWallet, true, getString(R.string.network_error));
        }
    }

    /**
     * Sends the transporter accept or reject under type code 138. On success, the 138 branch
     * refreshes the wallet from the response and animates the points spent.
     */
    public void acceptRejectBidByTransporter(String request_id, String is_confirm) {
        Helper.hideKeyboard(activity);
        // firstRideConfirm is set to "1" and stored before the warning is answered, so the
        // warning appears at most once per stored user and the request is sent only on confirm.
        if (AppConstant.CURRENT_USER.firstRideConfirm.equalsIgnoreCase("0")) {
            AppConstant.CURRENT_USER.firstRideConfirm = "1";
            sessionManager.storeUserDetails(AppConstant.CURRENT_USER);
            new KAlertDialog(activity, KAlertDialog.WARNING_TYPE).
                            setContentText(getString(R.string.str_accept_bid_warning_ride)).
                            setConfirmClickListener(new KAlertDialog.KAlertClickListener() {
                                @Override
                                public void onClick(KAlertDialog sDialog) {
                                    sDialog.dismiss();
                                    if (NetworkUtils.isNetworkAvailable(activity)) {
                                        new ApiRequest<>(activity,
                                                ApiInitialize.initializes().AcceptRejectBidByTransporter("Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                                                        "" + new GPSTracker(activity).getLatitude(), "" + new GPSTracker(activity).getLongitude(),
                                                        LocaleHelper.getLanguage(FacebookSdk.getApplicationContext()), Helper.versionAppName(FacebookSdk.getApplicationContext()),
                                                        "Android", "user", request_id, is_confirm), 138, true, Bid_list_fragment.this);
                                    } else {
                                        Snackbar.showSnackBar(activity, txtWallet, true, getString(R.string.network_error));
                                    }
                                }
                            }).
                            show();

        } else {
            if (NetworkUtils.isNetworkAvailable(activity)) {
                new ApiRequest<>(activity,
                        ApiInitialize.initializes().AcceptRejectBidByTransporter("Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                                "" + new GPSTracker(activity).getLatitude(), "" + new GPSTracker(activity).getLongitude(),
                                LocaleHelper.getLanguage(FacebookSdk.getApplicationContext()), Helper.versionAppName(FacebookSdk.getApplicationContext()),
                                "Android", "user", request_id, is_confirm), 138, true, this);
            } else {
                Snackbar.showSnackBar(activity, txtWallet, true, getString(R.string.network_error));
            }
        }

    }

    /**
     * Identical to acceptRejectBidByTransporter except for type code 163, which reloads through
     * notificationBidListConfirm. Both methods share the firstRideConfirm flag, so a warning shown
     * by either one suppresses it for both.
     */
    public void acceptRejectBidByTransporterConforim(String request_id, String is_confirm) {
        Helper.hideKeyboard(activity);
        if (AppConstant.CURRENT_USER.firstRideConfirm.equalsIgnoreCase("0")) {
            AppConstant.CURRENT_USER.firstRideConfirm = "1";
            sessionManager.storeUserDetails(AppConstant.CURRENT_USER);
            new KAlertDialog(activity, KAlertDialog.WARNING_TYPE).
                            setContentText(getString(R.string.str_accept_bid_warning_ride)).
                            setConfirmClickListener(new KAlertDialog.KAlertClickListener() {
                                @Override
                                public void onClick(KAlertDialog sDialog) {
                                    sDialog.dismiss();
                                    if (NetworkUtils.isNetworkAvailable(activity)) {
                                        new ApiRequest<>(activity,
                                                ApiInitialize.initializes().AcceptRejectBidByTransporter("Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                                                        "" + new GPSTracker(activity).getLatitude(), "" + new GPSTracker(activity).getLongitude(),
                                                        LocaleHelper.getLanguage(FacebookSdk.getApplicationContext()), Helper.versionAppName(FacebookSdk.getApplicationContext()),
                                                        "Android", "user", request_id, is_confirm), 163, true, Bid_list_fragment.this);
                                    } else {
                                        Snackbar.showSnackBar(activity, txtWallet, true, getString(R.string.network_error));
                                    }
                                }
                            }).
                            show();

        } else {
            if (NetworkUtils.isNetworkAvailable(activity)) {
                new ApiRequest<>(activity,
                        ApiInitialize.initializes().AcceptRejectBidByTransporter("Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                                "" + new GPSTracker(activity).getLatitude(), "" + new GPSTracker(activity).getLongitude(),
                                LocaleHelper.getLanguage(FacebookSdk.getApplicationContext()), Helper.versionAppName(FacebookSdk.getApplicationContext()),
                                "Android", "user", request_id, is_confirm), 163, true, this);
            } else {
                Snackbar.showSnackBar(activity, txtWallet, true, getString(R.string.network_error));
            }
        }

    }

    /**
     * Shows the transporter's vehicle images in a snapping horizontal list above the vehicle
     * reference, registration, make, model and year. Each text is built with string concatenation,
     * so a null field shows as the word null.
     */
    public void ShowInflateLayoutInfo(NotificationTypeList typeList) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.custom_show_delevery_type_info_method_popup, null);

        RecyclerView rStoryImg = dialogView.findViewById(R.id.recMethod);
        ImageView ivCancel = dialogView.findViewById(R.id.ivCancel);
        TextView txtReference = dialogView.findViewById(R.id.txtReference);
        TextView txtReferenceNumber = dialogView.findViewById(R.id.txtReferenceNumber);
        TextView txtTransporterCarModelName = dialogView.findViewById(R.id.txtTransporterCarModelName);
        TextView txtTransporterCarMakeName = dialogView.findViewById(R.id.txtTransporterCarMakeName);
        TextView txtTransporteryYear = dialogView.findViewById(R.id.txtTransporteryYear);
        dialogBuilder.setView(dialogView);

        CustomDeleveryTypeInfoMethodListAdapter customMethodListAdapter = new CustomDeleveryTypeInfoMethodListAdapter(activity, typeList.transporterVehicleImage);
        RecyclerView.LayoutManager layoutManager_custom = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        SnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(rStoryImg);
        rStoryImg.setLayoutManager(layoutManager_custom);
        rStoryImg.setItemAnimator(new DefaultItemAnimator());
        rStoryImg.setAdapter(customMethodListAdapter);


        txtReference.setText("" + typeList.transporterVehicleRefName);
        txtReferenceNumber.setText("" + typeList.transporterVehicleRegNumber);
        txtTransporterCarMakeName.setText("" + typeList.transporterCarMakeName);
        txtTransporterCarModelName.setText("" + typeList.transporterCarModelName);
        txtTransporteryYear.setText("" + typeList.transporterDyear);


        final AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.hideKeyboard(activity);
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Shows the vehicle subcategory and delivery method as a title, and the subcategory
     * description rendered as HTML.
     */
    public void ShowInflateLayoutInfoDisplayDescription(NotificationTypeList typeList) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.custom_show_description_popup, null);

        ImageView ivCancel = dialogView.findViewById(R.id.ivCancel);
        TextView txtSubCatName = dialogView.findViewById(R.id.txtSubCatName);
        TextView txtSubCatDes = dialogView.findViewById(R.id.txtSubCatDes);
        dialogBuilder.setView(dialogView);


        txtSubCatName.setText("" + typeList.transporterVehicleSubcategoryName + " " + typeList.transporterDeliveryMethod);
        String skills = typeList.transporterVehicleSubcategoryDescription;
        // FROM_HTML_MODE_COMPACT needs API level 24 (N). Older devices use the one-argument form,
        // which the platform has since deprecated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            txtSubCatDes.setText(Html.fromHtml(skills, Html.FROM_HTML_MODE_COMPACT));
        } else {
            txtSubCatDes.setText(Html.fromHtml(skills));
        }
        final AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.hideKeyboard(activity);
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Shows a dialog titled "name details." with otherMessage cleaned for display. The dialog is
     * shown before its texts are set, and the views update in place after that.
     */
    public void ShowInflateLayoutTranspoter(String name, String otherMessage) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.custom_show_transport_type_info_method_popup, null);

        ImageView ivCancel = dialogView.findViewById(R.id.ivCancel);
        TextView txtTitle = dialogView.findViewById(R.id.txtTitle);
        TextView txtTitleValue = dialogView.findViewById(R.id.txtTitleValue);
        dialogBuilder.setView(dialogView);

        final AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.hideKeyboard(activity);
                alertDialog.dismiss();
            }
        });
        // Removes each of these characters: semicolon, slash, star, question mark, brackets,
        // braces, hash, underscore, double quote, angle brackets, pipe, ampersand and single
        // quote. Colons are then widened, so {"seats":4} becomes seats:4 and then seats :- 4.
        String lowerString = otherMessage.toString().replaceAll("[;\\/*?)}{(#_\"<>|&\']", "");
        String finalSttqr = lowerString.replace(":", " :- ");
        txtTitle.setText(name + " details.");
        txtTitleValue.setText(finalSttqr);
    }

    // Flips the points badge and shows the gained or spent points
    public void animationPoint(String uPrice, String sign) {
        // Four half-second flips chained by end listeners: image shrinks (oa1), text grows (oa4),
        // text shrinks (oa3), image grows (oa2), about two seconds in all. The listeners are added
        // right after oa1.start(), before any animation can end on the UI thread.
        final ObjectAnimator oa1 = ObjectAnimator.ofFloat(imgH, "scaleX", 1f, 0f).setDuration(500);
        final ObjectAnimator oa2 = ObjectAnimator.ofFloat(imgH, "scaleX", 0f, 1f).setDuration(500);
        final ObjectAnimator oa3 = ObjectAnimator.ofFloat(txtRotation, "scaleX", 1f, 0f).setDuration(500);
        final ObjectAnimator oa4 = ObjectAnimator.ofFloat(txtRotation, "scaleX", 0f, 1f).setDuration(500);
        oa3.setInterpolator(new DecelerateInterpolator());
        oa4.setInterpolator(new AccelerateDecelerateInterpolator());
        // "plus" shows green text with a "+" prefix and "min" shows red with "-", so
        // animationPoint("5", "min") shows -5 in red. Any other sign leaves the previous text and
        // colour.
        if (sign.equalsIgnoreCase("plus")) {
            txtRotation.setTextColor(getResources().getColor(R.color.green_light));
            txtRotation.setText("+" + uPrice);
        } else if (sign.equalsIgnoreCase("min")) {
            txtRotation.setText("-" + uPrice);
            txtRotation.setTextColor(getResources().getColor(R.color.red));
        }
        oa1.start();
        oa1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                oa4.start();
            }
        });
        oa4.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                oa3.start();
            }
        });
        oa3.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                oa2.start();
            }
        });
    }

    /**
     * Sets all three sort tabs to black text on a transparent background. Callers then highlight
     * the selected tab, so the order of these calls decides which tab stays highlighted. It uses
     * getActivity() and so needs the fragment to be attached.
     */
    public void resetTabColor() {
        txtRating.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
        txtProximate.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
        txtPrice.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
        lRating.setBackgroundResource(R.color.transparent);
        lProximate.setBackgroundResource(R.color.transparent);
        lPrice.setBackgroundResource(R.color.transparent);
    }
}
