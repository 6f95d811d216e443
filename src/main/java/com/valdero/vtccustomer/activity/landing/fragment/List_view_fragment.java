/*
 * Shows the landing screen's bids and orders as a vertical swipeable list, backed by the list that
 * LandingActivity holds in liveBidList.data. That list is shared by the adapter and the swipe
 * helper, so a list refresh through activity.syncPinListWithList, started by pull-to-refresh, a
 * local broadcast or a returning screen, reaches this fragment without it reloading anything
 * itself. Row actions (lowering a bid, opening a profile, deleting an order) go out as ApiRequest
 * calls tagged 115, 154 and 146, and getApiResponse routes each reply by that tag. Every reply
 * also updates the bid and ride badge counts on the activity.
 */
package com.valdero.vtccustomer.activity.landing.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.FacebookSdk;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.gson.Gson;
import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.activity.ExtendView.SpinnerModel;
import com.valdero.vtccustomer.activity.UserProfilePointActivity;
import com.valdero.vtccustomer.activity.landing.EditOrder.EditNewOrderActivity;
import com.valdero.vtccustomer.activity.landing.LandingActivity;
import com.valdero.vtccustomer.activity.landing.OrderBidList.adapter.BidListSenderReceiverAdapter;
import com.valdero.vtccustomer.activity.landing.OrderBidList.adapter.ReceiverBidOrderListViewHolder;
import com.valdero.vtccustomer.activity.landing.fragment.adapter.CustomMethodListAdapter;
import com.valdero.vtccustomer.activity.landing.fragment.adapter.listSwap.RecyclerItemTouchHelper.ListViewRecyclerItemTouchHelper;
import com.valdero.vtccustomer.common.MyCustomProgressDialog;
import com.valdero.vtccustomer.common.UtilKt;
import com.valdero.vtccustomer.model.CommanSucessResponse;
import com.valdero.vtccustomer.model.GetRequestMarkerList.GetMarkerList;
import com.valdero.vtccustomer.model.Registration.RegistrationResponse;
import com.valdero.vtccustomer.model.SeeLessBid.SeeLessBidResponse;
import com.valdero.vtccustomer.model.SyncAPi.Advertising;
import com.valdero.vtccustomer.model.SyncAPi.Method;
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
import com.valdero.vtccustomer.utility.Snackbar;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the ApiResponseInterface for its own requests and as the swipe listener whose onSwiped
 * the touch helper calls.
 */
public class List_view_fragment extends Fragment implements ApiResponseInterface, ListViewRecyclerItemTouchHelper.RecyclerItemTouchHelperListener {
    //view
    public RecyclerView recyBidList;
    public LinearLayout lShowBid;
    public TextView tvShowLastBid;
    public RelativeLayout rRecordNEmpty;
    public TextView txtWallet;
    private static final String TAG = "List_view_fragment";
    public SwipeRefreshLayout swipeRefreshLayout;
    public int idIndex = 0;
    private GPSTracker mGPS;
    private List<Method> methodList;
    /**
     * Filled from the stored sync details in onCreateView; any earlier contents are replaced
     * there.
     */
    public List<Advertising> sessionAdvertising = null;
    RewardedAdLoadCallback adLoadCallback;
    private RewardedAd rewardedAd;
    //fragment
    public LandingActivity activity;
    public boolean isFirstTime;
    public MyCustomProgressDialog customProgressDialog;
    /**
     * Set by seeLessBid and read by the type 115 response handler. A second seeLessBid before the
     * first reply overwrites it, so that reply then updates the newer row.
     */
    public GetMarkerList dcmUpdateData;
    /**
     * Adapter index paired with dcmUpdateData; the 115 handler writes the updated row back to this
     * slot.
     */
    public int positionList;
    public SyncAPiResponse sessionResponse;

    /**
     * Rebuilt by each fillMethod call, so callers must not keep an older reference to it.
     */
    public BidListSenderReceiverAdapter mAdapter;
    public ItemTouchHelper.SimpleCallback itemTouchHelperCallbackTouch;
    ImageView imgTrusted;
    /**
     * Re-runs the activity's list sync with the current filter model and GPS position. It is
     * registered in onResume and unregistered in onPause, so broadcasts arriving while the
     * fragment is paused are not seen.
     */
    public BroadcastReceiver broadCastList = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            activity.syncPinListWithList(
                    AppConstant.Filter_Request_MODEL.transportType,
                    "" + mGPS.getLatitude(),
                    "" + mGPS.getLongitude(),
                    AppConstant.Filter_Request_MODEL.immediatelySingleSelection,
                    (AppConstant.Filter_Request_MODEL.filter1DateTime),
                    AppConstant.Filter_Request_MODEL.filterMaxKM,
                    AppConstant.Filter_Request_MODEL.filterDeliveryMethods,
                    AppConstant.Filter_Request_MODEL.filterDeliveryTypes,
                    (AppConstant.Filter_Request_MODEL.filterDepartDateAndTime),
                    (AppConstant.Filter_Request_MODEL.filterArrivalDateAndTime),
                    AppConstant.Filter_Request_MODEL.filterIsTrusted,
                    AppConstant.Filter_Request_MODEL.filterPaymentMethods,
                    (AppConstant.Filter_Request_MODEL.filterDepartLatitudeLongitude),
                    (AppConstant.Filter_Request_MODEL.filterArrivalLatitudeLongitude),
                    AppConstant.Filter_Request_MODEL.is_filter_apply
            );
        }
    };


    /**
     * Used when the framework recreates the fragment: isFirstTime stays false and activity is
     * supplied by onAttach.
     */
    public List_view_fragment() {
    }

    /**
     * activity is assigned here and again in onAttach. isFirstTime makes onCreateView start a
     * sync without the loading variant.
     */
    public List_view_fragment(LandingActivity activity, boolean isFirstTime) {
        this.isFirstTime = isFirstTime;
        this.activity = activity;
    }

    /**
     * Both parameters are ignored; the fragment gets an empty argument bundle and no activity
     * until onAttach runs.
     */
    public static List_view_fragment newInstance(String param1, String param2) {
        List_view_fragment fragment = new List_view_fragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bid_request_list_view_fragment, container, false);
        // The activity's progress dialog is shown here and dismissed by fillMethod a few steps
        // later, so fillMethod must stay on this path or the dialog remains up.
        activity.customProgressDialog.show();
        recyBidList = view.findViewById(R.id.recyBidList);
        rRecordNEmpty = view.findViewById(R.id.rRecordNEmpty);
        txtWallet = view.findViewById(R.id.txtWallet);
        imgTrusted = view.findViewById(R.id.imgTrusted);
        swipeRefreshLayout = view.findViewById(R.id.simpleSwipeRefreshLayout);
        customProgressDialog = new MyCustomProgressDialog(activity);
        customProgressDialog.setCancelable(false);
        // Set to false while the view is being built; fillMethod sets it back to true once the
        // adapter is attached.
        activity.fragmentClick = false;
        activity.fragmentName = "List_view_fragment";
        methodList = new ArrayList<>();
        // Must be created before the refresh listener or the first sync below reads a position
        // from it.
        mGPS = new GPSTracker(activity);
        // Runs after recyBidList and rRecordNEmpty are looked up, since it sets up both of them.
        fillMethod();
        swipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        Helper.hideKeyboard(activity);
                        // The spinner is stopped at once; the activity's sync shows its own
                        // progress instead of the swipe indicator.
                        swipeRefreshLayout.setRefreshing(false);
                        activity.syncPinListWithList(
                                AppConstant.Filter_Request_MODEL.transportType,
                                "" + mGPS.getLatitude(),
                                "" + mGPS.getLongitude(),
                                AppConstant.Filter_Request_MODEL.immediatelySingleSelection,
                                (AppConstant.Filter_Request_MODEL.filter1DateTime),
                                AppConstant.Filter_Request_MODEL.filterMaxKM,
                                AppConstant.Filter_Request_MODEL.filterDeliveryMethods,
                                AppConstant.Filter_Request_MODEL.filterDeliveryTypes,
                                (AppConstant.Filter_Request_MODEL.filterDepartDateAndTime),
                                (AppConstant.Filter_Request_MODEL.filterArrivalDateAndTime),
                                AppConstant.Filter_Request_MODEL.filterIsTrusted,
                                AppConstant.Filter_Request_MODEL.filterPaymentMethods,
                                (AppConstant.Filter_Request_MODEL.filterDepartLatitudeLongitude),
                                (AppConstant.Filter_Request_MODEL.filterArrivalLatitudeLongitude),
                                AppConstant.Filter_Request_MODEL.is_filter_apply
                        );
                    }
                }
        );
        // The touch helper receives the same list object as the adapter, so a row it reports as
        // swiped indexes the data the adapter shows.
        itemTouchHelperCallbackTouch = new ListViewRecyclerItemTouchHelper(0, androidx.recyclerview.widget.ItemTouchHelper.LEFT, this, activity.liveBidList.data);
        new ItemTouchHelper(itemTouchHelperCallbackTouch).attachToRecyclerView(recyBidList);
        sessionAdvertising = new ArrayList<>();
        sessionResponse = new SyncAPiResponse();
        // The empty response created just above is replaced by the stored one, so
        // sessionResponse.data must be present in storage or the next line fails.
        sessionResponse = activity.sessionManager.getSyncDetails();
        sessionAdvertising = sessionResponse.data.advertising;
        activity.imgFilter.setVisibility(View.VISIBLE);
        // Only fragments built with isFirstTime true start a sync here; others show whatever
        // liveBidList.data already holds.
        if (isFirstTime) {
            activity.syncPinListWithListWithOutLoading(
                    AppConstant.Filter_Request_MODEL.transportType,
                    "" + mGPS.getLatitude(),
                    "" + mGPS.getLongitude(),
                    AppConstant.Filter_Request_MODEL.immediatelySingleSelection,
                    (AppConstant.Filter_Request_MODEL.filter1DateTime),
                    AppConstant.Filter_Request_MODEL.filterMaxKM,
                    AppConstant.Filter_Request_MODEL.filterDeliveryMethods,
                    AppConstant.Filter_Request_MODEL.filterDeliveryTypes,
                    (AppConstant.Filter_Request_MODEL.filterDepartDateAndTime),
                    (AppConstant.Filter_Request_MODEL.filterArrivalDateAndTime),
                    AppConstant.Filter_Request_MODEL.filterIsTrusted,
                    AppConstant.Filter_Request_MODEL.filterPaymentMethods,
                    (AppConstant.Filter_Request_MODEL.filterDepartLatitudeLongitude),
                    (AppConstant.Filter_Request_MODEL.filterArrivalLatitudeLongitude),
                    AppConstant.Filter_Request_MODEL.is_filter_apply);
        }

        return view;
    }

    /**
     * Binds a new adapter to the activity's current liveBidList.data and shows the empty-state
     * layout when that list has no rows. It is also called after a successful delete so the list
     * is rebuilt from the activity's data.
     */
    public void fillMethod() {
        mAdapter = new BidListSenderReceiverAdapter(this, activity.liveBidList.data);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        recyBidList.setLayoutManager(layoutManager);
        recyBidList.setItemAnimator(new DefaultItemAnimator());
        // Stable ids let the item animator match rows across notifyDataSetChanged; the adapter
        // must return a consistent getItemId for this to hold.
        mAdapter.setHasStableIds(true);
        recyBidList.setHasFixedSize(true);
        recyBidList.setAdapter(mAdapter);
        activity.fragmentClick = true;
        // Closes the dialog that onCreateView opened; on later calls it dismisses a dialog that
        // may already be hidden.
        activity.customProgressDialog.dismiss();
        // If liveBidList.data is null, size() throws and the catch leaves the empty-state view as
        // the layout set it.
        try {
            if (activity.liveBidList.data.size() > 0) {
                rRecordNEmpty.setVisibility(View.GONE);
            } else {
                rRecordNEmpty.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Asks the server to lower a bid. The row and its position are saved first so the reply can
     * update that same row in the adapter.
     */
    public void seeLessBid(Integer bidId, GetMarkerList methods, int position) {
        Helper.hideKeyboard(activity);
        dcmUpdateData = new GetMarkerList();
        dcmUpdateData = methods;
        positionList = position;
        if (NetworkUtils.isNetworkAvailable(activity)) {
            // Tag 115 is the value getApiResponse checks to treat the reply as a
            // SeeLessBidResponse; changing it on one side only breaks that routing.
            new ApiRequest<>(activity,
                    ApiInitialize.initializes().SeeLessBid(
                            "Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                            "" + new GPSTracker(activity).getLatitude(),
                            "" + new GPSTracker(activity).getLongitude(),
                            LocaleHelper.getLanguage(FacebookSdk.getApplicationContext()),
                            Helper.versionAppName(FacebookSdk.getApplicationContext()),
                            "Android",
                            "user",
                            bidId, AppConstant.CURRENT_USER.transporterFormId
                    ), 115, true, this);
        } else {
            // txtWallet is just the anchor view for the snackbar; the same pattern repeats in the
            // other request methods.
            Snackbar.showSnackBar(activity, txtWallet, true, getString(R.string.network_error));
        }
    }

    /**
     * Fetches a user's profile; on a 200 reply, tag 154 leads getApiResponse to open
     * UserProfilePointActivity with it.
     */
    public void showPointProfile(String iUserId) {
        Helper.hideKeyboard(activity);
        if (NetworkUtils.isNetworkAvailable(activity)) {
            new ApiRequest<>(activity,
                    ApiInitialize.initializes().GetProfile(
                            //post data..
                            "Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                            "" + new GPSTracker(activity).getLatitude(),
                            "" + new GPSTracker(activity).getLongitude(),
                            LocaleHelper.getLanguage(FacebookSdk.getApplicationContext()),
                            Helper.versionAppName(FacebookSdk.getApplicationContext()),
                            "Android",
                            "user",
                            iUserId), 154, true, this);
        } else {
            Snackbar.showSnackBar(activity, txtWallet, true, getString(R.string.network_error));
        }
    }

    /**
     * Sends the delete for a bid or order with the role computed in onSwiped; the row is removed
     * locally by the caller before the reply arrives.
     */
    public void OrderDelete(String iBidId, String iRole) {
        Helper.hideKeyboard(activity);
        if (NetworkUtils.isNetworkAvailable(activity)) {
            new ApiRequest<>(activity,
                    ApiInitialize.initializes().DeleteOrder(
                            "Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                            "" + new GPSTracker(activity).getLatitude(),
                            "" + new GPSTracker(activity).getLongitude(),
                            LocaleHelper.getLanguage(FacebookSdk.getApplicationContext()),
                            Helper.versionAppName(FacebookSdk.getApplicationContext()),
                            "Android",
                            "user",
                            iBidId, iRole), 146, true, this);
        } else {
            Snackbar.showSnackBar(activity, txtWallet, true, getString(R.string.network_error));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (LandingActivity) activity;
        // Keeps this instance and its fields across configuration changes; activity is taken
        // again from each attach.
        setRetainInstance(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Global flag that stays true only between onResume and onPause of this fragment.
        AppConstant.ISLISTVIEW_ACTVITY_OPEN = true;
        LocalBroadcastManager.getInstance(activity).registerReceiver(broadCastList, new IntentFilter("new_request_arrived_from_user"));
    }

    @Override
    public void onPause() {
        super.onPause();
        AppConstant.ISLISTVIEW_ACTVITY_OPEN = false;
        // Unregisters the same receiver instance registered in onResume, keeping registrations
        // balanced.
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(broadCastList);
    }

    /**
     * Shows the given models in a dialog as a horizontal list with a close button.
     */
    public void ShowInflateLayout(List<SpinnerModel> model) {
        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View alertLayout = inflater.inflate(R.layout.custom_show_method_popup, null);
        RecyclerView recyclerMethod = alertLayout.findViewById(R.id.recMethod);
        ImageView imgClose = alertLayout.findViewById(R.id.imgClose);
        alert.setView(alertLayout);
        CustomMethodListAdapter adapter = new CustomMethodListAdapter(activity, model);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);
        // LinearSnapHelper settles a scroll so one item sits centred instead of stopping between
        // items.
        SnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(recyclerMethod);
        recyclerMethod.setLayoutManager(layoutManager);
        recyclerMethod.setItemAnimator(new DefaultItemAnimator());
        recyclerMethod.setAdapter(adapter);
        final AlertDialog dialog = alert.create();
        dialog.show();
        imgClose.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Helper.hideKeyboard(activity);
                        dialog.dismiss();

                    }
                });
    }

    /**
     * Shows a "details" dialog for a transport type whose value text is cleaned up for reading.
     */
    public void ShowInflateLayoutTranspoter(String type, String value) {
        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View alertLayout = inflater.inflate(R.layout.custom_show_transport_type_info_method_popup, null);
        ImageView imgClose = alertLayout.findViewById(R.id.imgClose);
        TextView txtTitle = alertLayout.findViewById(R.id.txtTitle);
        TextView txtTitleValue = alertLayout.findViewById(R.id.txtTitleValue);
        alert.setView(alertLayout);
        final AlertDialog dialog = alert.create();
        dialog.show();
        imgClose.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Helper.hideKeyboard(activity);
                        dialog.dismiss();
                    }
                });
        String jsonString = value.toString();
        // Strips JSON punctuation and several other symbols, underscores included. For
        // {"name":"Bike","speed":20} this gives name:Bike,speed:20, the next line gives name :-
        // Bike,speed :- 20, and the display step gives name :- Bike ,speed :- 20.
        String replace = jsonString.replaceAll("[;\\/*?)}{(#_\"<>|&']", "");
        replace = replace.replace(":", " :- ");
        // For a type of Bike the title reads "Bike details.".
        txtTitle.setText(type + " details.");
        txtTitleValue.setText(replace.replace(",", " ,"));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 786 and 521 only refresh the wallet text from CURRENT_USER, 770 re-runs the
        // filtered sync, and 201 reloads the list data.
        if (requestCode == 786) {
            txtWallet.setText("" + AppConstant.CURRENT_USER.wallet);
        } else if (requestCode == 770) {
            activity.syncPinListWithList(
                    AppConstant.Filter_Request_MODEL.transportType,
                    "" + mGPS.getLatitude(),
                    "" + mGPS.getLongitude(),
                    AppConstant.Filter_Request_MODEL.immediatelySingleSelection,
                    (AppConstant.Filter_Request_MODEL.filter1DateTime),
                    AppConstant.Filter_Request_MODEL.filterMaxKM,
                    AppConstant.Filter_Request_MODEL.filterDeliveryMethods,
                    AppConstant.Filter_Request_MODEL.filterDeliveryTypes,
                    (AppConstant.Filter_Request_MODEL.filterDepartDateAndTime),
                    (AppConstant.Filter_Request_MODEL.filterArrivalDateAndTime),
                    AppConstant.Filter_Request_MODEL.filterIsTrusted,
                    AppConstant.Filter_Request_MODEL.filterPaymentMethods,
                    (AppConstant.Filter_Request_MODEL.filterDepartLatitudeLongitude),
                    (AppConstant.Filter_Request_MODEL.filterArrivalLatitudeLongitude),
                    AppConstant.Filter_Request_MODEL.is_filter_apply
            );
        } else if (requestCode == 521) {
            txtWallet.setText("" + AppConstant.CURRENT_USER.wallet);
        } else if (requestCode == 201) {
            // 201 is the request code onSwiped passes when it opens the order editor.
            activity.reloadListData();
        }
    }

    @Override
    public void getApiResponse(ApiResponseManager<?> manager) {
        // Replies are routed by the request tag: 115 lowers a bid, 146 deletes an order, 154 opens
        // a profile. Other tags are ignored.
        if (manager.getType() == 115) {
            Log.e("Type qq", "" + manager.getType());
            SeeLessBidResponse response = (SeeLessBidResponse) manager.getResponse();
            // On success the new wallet and the current GPS position are written to CURRENT_USER
            // and saved through sessionManager, so later reads see the new balance.
            if (response.status == 200) {
                txtWallet.setText("" + response.data.wallet);
                AppConstant.CURRENT_USER.wallet = response.data.wallet;
                AppConstant.CURRENT_USER.currentLatitude = "" + new GPSTracker(activity).getLatitude();
                AppConstant.CURRENT_USER.currentLongitude = "" + new GPSTracker(activity).getLongitude();
                activity.sessionManager.storeUserDetails(AppConstant.CURRENT_USER);
                activity.sessionManager.isLogin(true);
                activity.sessionManager.getUserDetails(true);
                // The saved row takes the new last bid and is put back at positionList, which must
                // still point to that row in the adapter.
                dcmUpdateData.lastBid = response.data.lessBidPrice;
                mAdapter.methodList.set(positionList, dcmUpdateData);
                // A lowered price of "0" is treated as no bidding possible and shows a blocking
                // alert whose buttons only close it.
                if (response.data.lessBidPrice.equalsIgnoreCase("0")) {
                    new AlertDialog.Builder(activity)
                            .setTitle("Harbin")
                            .setMessage(R.string.no_bidding_error)
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                }
                            })
                            .setNegativeButton(android.R.string.no, null)
                            .setCancelable(false)
                            .setIcon(android.R.drawable.ic_dialog_alert).show();

                }
                // Points are animated with the "min" mode using upoint from the reply, before the
                // list is redrawn.
                activity.animationPoint(response.data.upoint, "min");
                mAdapter.notifyDataSetChanged();
                // Each badge hides when its count string is "0" and otherwise shows that count;
                // the same rule repeats for the 146 and 154 replies.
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
        } else if (manager.getType() == 146) {
            // The row was already removed in onSwiped, so success only rebuilds the adapter over
            // the activity's list.
            CommanSucessResponse response = (CommanSucessResponse) manager.getResponse();
            if (response.status == 200) {
                fillMethod();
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
                // On a failed delete the activity reloads its data, which brings back the row that
                // was removed before the reply arrived.
                activity.reloadListData();
            }
        } else if (manager.getType() == 154) {
            RegistrationResponse response = (RegistrationResponse) manager.getResponse();
            if (response.status == 200) {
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
                // Opens the profile screen with the registration data as JSON under
                // "profilePoint". A non-200 reply does nothing, not even a message.
                Intent intent = new Intent(activity, UserProfilePointActivity.class);
                intent.putExtra("profilePoint", new Gson().toJson(response.registrationData));
                activity.startActivity(intent);

            }
        }

    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position) {
        // Only receiver-side order rows react to a swipe; other holders keep their place without
        // any request.
        if (viewHolder instanceof ReceiverBidOrderListViewHolder) {
            // get the swiped item
            GetMarkerList getMarkerList = activity.liveBidList.data.get(viewHolder.getAdapterPosition());
            viewHolder.getAdapterPosition();
            //get userId
            String removeUserId = getMarkerList.iUserID;
            String compareUserId = AppConstant.CURRENT_USER.id;
            String iRole = "";
            // Role "1" marks an item owned by the current user and "0" any other owner; it is sent
            // with the delete.
            if (removeUserId.equals(compareUserId)) {
                iRole = "1";
            } else {
                iRole = "0";
            }

            //allow swipe left for delete bid
            if (direction == ItemTouchHelper.LEFT) {
                // The delete request is sent and the row is removed right away; the 146 reply then
                // rebuilds the list or restores it through reloadListData.
                OrderDelete(getMarkerList.id, iRole);
                mAdapter.removeItem(viewHolder.getAdapterPosition());
            }
            //allow swipe right for edit user bid
            else if (direction == ItemTouchHelper.RIGHT) {
                Helper.hideKeyboard(activity);
                Intent intent = new Intent(activity, EditNewOrderActivity.class);
                intent.putExtra("bidDetail", new Gson().toJson(getMarkerList));
                // Opened with request code 201, the code onActivityResult answers with
                // activity.reloadListData; the row is removed here meanwhile.
                activity.startActivityForResult(intent, 201);
                mAdapter.removeItem(viewHolder.getAdapterPosition());
            }
        }
    }


}
