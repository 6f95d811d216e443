/*
 * Runs the main signed-in screen: a bottom bar of four tabs (map, list, bids, rides) over one
 * fragment container, plus the wallet, avatar and trust badge. Each server call is an ApiRequest
 * tagged with an integer type, and getApiResponse branches on that tag. A branch stores the result
 * in sessionManager, sets liveBidList, swaps the fragment and recolours the tabs. At start, push
 * extras on the launching intent pick a tab; without them a sync (type 106) rebuilds the shared
 * filter in AppConstant.Filter_Request_MODEL and then asks for pins. fragmentClick and
 * fragmentName gate tab and back handling, while a local broadcast receiver and a sticky EventBus
 * event re-route the screen later.
 */
package com.valdero.vtccustomer.activity.landing;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.activity.BaseActivity;
import com.valdero.vtccustomer.activity.CRNewOrder.CRMapViewQuickActivity;
import com.valdero.vtccustomer.activity.landing.BidChat.NotificationTap.NotificationBidChatActivity;
import com.valdero.vtccustomer.activity.landing.Filter.FilterActivity;
import com.valdero.vtccustomer.activity.landing.Profile.MyProfileActivity;
import com.valdero.vtccustomer.activity.landing.SupportChat.SupportChatActivity;
import com.valdero.vtccustomer.activity.landing.Wallet.WalletActivity;
import com.valdero.vtccustomer.activity.landing.firstTimeTrusted.GetTrustedFirstTimeActivity;
import com.valdero.vtccustomer.activity.landing.fragment.Bid_list_fragment;
import com.valdero.vtccustomer.activity.landing.fragment.List_view_fragment;
import com.valdero.vtccustomer.activity.landing.fragment.Map_view_fragment;
import com.valdero.vtccustomer.activity.landing.fragment.Ride_list_fragment;
import com.valdero.vtccustomer.activity.landing.pointWallet.PointWalletActivity;
import com.valdero.vtccustomer.common.MyCustomProgressDialog;
import com.valdero.vtccustomer.common.UtilKt;
import com.valdero.vtccustomer.model.CommanSucessResponse;
import com.valdero.vtccustomer.model.EventBus.HandalSession;
import com.valdero.vtccustomer.model.FilterModel.FilterRequestDCM;
import com.valdero.vtccustomer.model.GetRegion.GetRegionResponse;
import com.valdero.vtccustomer.model.GetRequestMarkerList.GetResponseMarker;
import com.valdero.vtccustomer.model.Registration.UserDeliveryMethod;
import com.valdero.vtccustomer.model.SyncAPi.FilerCommonDCM;
import com.valdero.vtccustomer.model.SyncAPi.Method;
import com.valdero.vtccustomer.model.SyncAPi.SyncAPiResponse;
import com.valdero.vtccustomer.model.SyncAPi.Transport;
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
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Implements ApiResponseInterface so that every ApiRequest built here with "activity" or "this" as
 * its listener reports back through getApiResponse.
 */
public class LandingActivity extends BaseActivity implements ApiResponseInterface {

    /**
     * Set to an empty marker response in initFirstTimeView; nothing else in this class reads or
     * writes it.
     */
    public GetResponseMarker getResponseListForMarker;
    /**
     * Latest pin and marker response. Each successful pin response (types 107, 133, 153, 162, 165,
     * 196) stores it in sessionManager and assigns it here before creating the next fragment. The
     * field is public, so it is already current when a fragment that was given this activity reads
     * it.
     */
    public GetResponseMarker liveBidList;
    /**
     * txtWallet shows the raw wallet string. txtRotation is the "+N" or "-N" label that
     * animationPoint flips in place of imgH.
     */
    public TextView txtBidCount, txtRotation, txtWallet;
    /**
     * JSON text from the "remoteMessage" extra. initFirstTimeView parses it only to read
     * "request_status".
     */
    public String remoteMessage;
    /**
     * Launch intent, read once in initFirstTimeView for the push extras. The chat and support
     * cases below build their own local intents and leave this field alone.
     */
    public Intent intent;
    /**
     * Badge for the ride count. It is hidden when the server count is "0", otherwise visible and
     * showing the count.
     */
    public TextView txtRideCount;
    /**
     * Bottom tab bar. It also anchors the network-error snackbars of the sync methods, and several
     * push routes force it visible.
     */
    public LinearLayout lBottom;
    /**
     * Built only when the screen starts without a push and GPS is off. It asks for high accuracy
     * with the dialog set to always show.
     */
    public LocationSettingsRequest mLocationSettingsRequest;
    /**
     * Self-reference, set by initFirstTimeView. It must be assigned before loadFragment, the sync
     * methods or reloadBidListNotification run, since they call methods on it directly.
     */
    public LandingActivity activity;
    public SyncAPiResponse piResponse;
    /**
     * Two bars for the same wallet value, shown one at a time. The red one is shown when the
     * server flags reservePointsNeeded as "1", or in onResume when the wallet is exactly "0".
     */
    public ProgressBar progressWallet, progressWalletRed;
    ImageView imgH;
    public ImageView imgMap, imgFilter, imgList, imgNotification, imgProfile;
    public TextView txtMap, txtList, txtNotification, txtProfile;
    public List<Transport> transportList;
    /**
     * fragmentClick gates fragment swaps on tab taps and the back handling in onBackPressed. It is
     * false until a push route, default case or chat return sets it to true.
     */
    public boolean fragmentClick, isSearch;
    /**
     * Avatar loaded with Picasso from the current user's profileImage. Tapping it opens the
     * profile screen with request code 555.
     */
    public CircleImageView imgUser;
    ImageView imgTrusted, imgIsPremium;
    /**
     * "Go" button. Its click checks the payment method and rating state, then runs the region
     * check.
     */
    public LinearLayout lGo;
    public RelativeLayout lMap, lList, lBids, lRides;
    public RelativeLayout rWallet, rProfile;
    public MyCustomProgressDialog customProgressDialog;
    /**
     * fragmentName holds the tab fragment last chosen by a server response or back press. Tab taps
     * compare it case-insensitively so the shown tab is not reloaded, and "" matches no tab, so
     * the next tap always loads. push_type and notificationData are copied from the launch extras.
     */
    public String fragmentName, push_type, notificationData;
    /**
     * Request code matched in onActivityResult. A RESULT_CANCELED reply reopens the location
     * settings screen.
     */
    private static final int REQUEST_CHECK_SETTINGS = 214;
    /**
     * Request code used by openGpsEnableSetting. Its result re-checks the GPS provider and only
     * calls syncDataAPI once GPS is on.
     */
    private static final int REQUEST_ENABLE_GPS = 516;
    public int tabPosition;
    /**
     * Coordinates of the last place chosen in the autocomplete picker. They are sent as the
     * pin-query location in place of the device position.
     */
    public Double searchLat, searchLong;
    public Context context;
    Fragment fragment;
    private static Picasso picasso;
    public FilterRequestDCM requestFilterDCM;
    /**
     * Sync response read back from sessionManager after storing, so the filter defaults come from
     * the stored copy.
     */
    public SyncAPiResponse sessionResponse;
    /**
     * id_method values gathered from the session's delivery methods when the user has no saved
     * delivery-method filter. They are joined with commas into filterDeliveryMethods.
     */
    public List<String> selectedDeliveryMethodList;
    public List<Method> sessionDeliveryMethodList;
    /**
     * Request code for the place-autocomplete result handled in onActivityResult.
     */
    public int TO_PLACE_PICKER_TO_REQUEST = 2;
    /**
     * Starts as "0". The 106 handler sets it to "1" as soon as any filter group is saved or
     * defaulted, and copies it into is_filter_apply on the shared model.
     */
    String isApplyFilter = "0";

    /**
     * Renders custom_marker_layout into a bitmap with the person's image in its user_dp view. The
     * context must be an Activity, because it is cast to reach the window manager for the display
     * size. Picasso fills the ImageView asynchronously unless the image is already in its memory
     * cache, so the drawn bitmap holds whatever image the view has at draw time.
     */
    public static Bitmap createCustomMarker(Context context, String personImage) {

        Log.e("img", personImage);

        // Inflated with no parent, so the view exists only to be measured and drawn into the
        // bitmap below.
        View marker = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.custom_marker_layout, null);
        ImageView imgUser = (ImageView) marker.findViewById(R.id.user_dp);
        // The default pin is used both while loading and when loading fails, so the view always
        // has a drawable to draw.
        Picasso.get().load(personImage)
                .placeholder(R.drawable.default_pin)
                .error(R.drawable.default_pin)
                .into(imgUser);

        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Raw pixel counts passed as measure specs have zero mode bits, so they act as
        // UNSPECIFIED. The layout therefore measures to its own content size rather than to the
        // screen or the 25×25 params.
        marker.setLayoutParams(new ViewGroup.LayoutParams(25, 25));
        marker.measure(metrics.widthPixels, metrics.heightPixels);
        marker.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
        marker.buildDrawingCache();
        // The bitmap takes the measured content size. For a layout that measures 120×150, the
        // result is a 120×150 ARGB_8888 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(marker.getMeasuredWidth(), marker.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        marker.draw(canvas);
        return bitmap;

    }

    /**
     * Order matters here: the window feature request must come before setContentView, which
     * initFirstTimeView calls. The filter object must also exist before initFirstTimeView can
     * start a sync whose response fills it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 26 and above the decor view is forced left-to-right, whatever the locale's
        // direction.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            View decorView = getWindow().getDecorView();
            Helper.isRTL();
            // the layout is always kept left-to-right
            decorView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        // Installs a VM policy built with no detections, replacing any VM policy set earlier in
        // the process.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        // Must run before setContentView; once content is set, requestWindowFeature throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        requestFilterDCM = new FilterRequestDCM();
        initFirstTimeView();


        // Concatenating with "" turns the wallet value into text, including when it is null.
        txtWallet.setText("" + AppConstant.CURRENT_USER.wallet);


    }


    /**
     * Swaps the tab fragment into fragment_replace and does nothing once the activity is
     * finishing. Any exception from the transaction is caught and dropped, so a failed swap leaves
     * the old fragment in place.
     */
    private void loadFragment(Fragment fragment) {
        try {
            if (!activity.isFinishing()) {
                // load fragment
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.fragment_replace, fragment);
                getSupportFragmentManager();
                // popBackStack only queues a pop, so the entry count stays the same during this
                // loop and count−1 pops are queued. For example, 3 entries lead to 2 queued pops,
                // which leaves the bottom entry.
                for (int i = 1; i < getSupportFragmentManager().getBackStackEntryCount(); ++i) {
                    getSupportFragmentManager().popBackStack();
                }
                // commitAllowingStateLoss does not throw when it runs after onSaveInstanceState,
                // as it can when an API response arrives late. The cost is that this swap may be
                // missing from saved state.
                transaction.commitAllowingStateLoss();
            }
        } catch (Exception e) {

        }

    }

    /**
     * When fragmentClick is false the back press does nothing. When it is true, a back press on
     * any tab returns to the map tab, and a back press on the map tab closes the whole task.
     */
    @Override
    public void onBackPressed() {
        // fragmentName must be non-null whenever fragmentClick is true. Each place that sets
        // fragmentClick also sets fragmentName, at least to "".
        if (fragmentClick) {
            if (!fragmentName.equalsIgnoreCase("Map_view_fragment")) {

                imgFilter.setVisibility(View.VISIBLE);
                fragmentName = "Map_view_fragment";
                loadFragment(new Map_view_fragment(activity));
                txtMap.setTextColor(Color.parseColor("#2877DE"));
                txtList.setTextColor(Color.parseColor("#7D7D7D"));
                txtNotification.setTextColor(Color.parseColor("#7D7D7D"));
                txtProfile.setTextColor(Color.parseColor("#7D7D7D"));


                imgMap.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary)));
                imgList.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getApplicationContext(), R.color.textColor)));
                imgNotification.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getApplicationContext(), R.color.textColor)));
                imgProfile.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getApplicationContext(), R.color.textColor)));
            } else {
                // finishAffinity finishes this activity and every activity below it in the same
                // task.
                finishAffinity();
                super.onBackPressed();
            }
        }
    }

    /**
     * Requests the full sync with the bearer token, a fresh GPSTracker reading for each
     * coordinate, the language, the app version, the platform and the role. The reply comes back
     * to getApiResponse as type 106, which builds the filter and then asks for map pins. Offline,
     * only a snackbar is shown.
     */
    public void syncDataAPI() {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            ApiRequest<SyncAPiResponse> apiRequest = new ApiRequest<>(activity
                    , ApiInitialize.initializes().
                    SyncAPi("Bearer " + AppConstant.CURRENT_USER.vAuthToken
                            , "" + new GPSTracker(context).getLatitude()
                            , "" + new GPSTracker(context).getLongitude()
                            , LocaleHelper.getLanguage(getApplicationContext()),
                            Helper.versionAppName(getApplicationContext()),
                            "Android",
                            "user")
                    , 106, true, activity);
            ///send API request
        } else {
            Snackbar.showSnackBar(activity, lBottom, true, getString(R.string.network_error));
        }

    }


    /**
     * Pin query whose reply, type 107, shows the map tab. The delivery method id is "0" when the
     * user is not a transporter. For a transporter it is the id of the first entry with
     * defaultDmethod "1", or "" when no entry has it. For example, entries (5,"0") and (8,"1")
     * send "8".
     */
    public void syncPinList(String filterTransportUID
            , String filterLatitude
            , String filterLongitude
            , String filterImmediatelySingleSelection, String filterDateAndTime, String filterMaxKM,
                            String filterDeliveryMethods, String filterDeliveryTypes, String filterDepartDateAndTime,
                            String filterArrivalDateAndTime, String filterIsTrusted, String filterPaymentMethods,
                            String filterDepartLatitudeLongitude, String filterArrivalLatitudeLongitude, String isFilterApply) {
        String deliveryMethodId = "0";
        // isTransporter must be non-null here, or equalsIgnoreCase throws before any request is
        // made.
        if (!AppConstant.CURRENT_USER.isTransporter.equalsIgnoreCase("0")) {
            deliveryMethodId = "";
            if (AppConstant.CURRENT_USER.deliveryMethod.size() > 0) {
                for (UserDeliveryMethod method : AppConstant.CURRENT_USER.deliveryMethod) {
                    if (method.defaultDmethod.equalsIgnoreCase("1")) {
                        deliveryMethodId = method.deliveryMethodId;
                        break;
                    }
                }
            }
        }

        if (NetworkUtils.isNetworkAvailable(activity)) {
            ApiRequest<GetResponseMarker> apiRequest = new ApiRequest<>(activity
                    , ApiInitialize.initializes().
                    SyncPinMarker("Bearer " + AppConstant.CURRENT_USER.vAuthToken
                            , "" + new GPSTracker(context).getLatitude()
                            , "" + new GPSTracker(context).getLongitude()
                            , LocaleHelper.getLanguage(getApplicationContext()),
                            Helper.versionAppName(getApplicationContext()),
                            "Android",
                            "user",
                            filterTransportUID,
                            filterLatitude,
                            filterLongitude,
                            filterImmediatelySingleSelection,
                            filterDateAndTime,
                            filterMaxKM,
                            filterDeliveryMethods,
                            filterDeliveryTypes,
                            filterDepartDateAndTime,
                            filterArrivalDateAndTime,
                            filterIsTrusted,
                            filterPaymentMethods,
                            filterDepartLatitudeLongitude,
                            filterArrivalLatitudeLongitude,
                            isFilterApply,
                            deliveryMethodId,

                            "user")
                    , 107, true, activity);
            ///send API request
        } else {
            Snackbar.showSnackBar(activity, lBottom, true, getString(R.string.network_error));
        }
    }

    /**
     * Same sync call as syncDataAPI, but tagged 152. Its handler stores the session without
     * rebuilding the filter, then moves on to syncPinListNotification.
     */
    public void syncDataNotification() {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            ApiRequest<SyncAPiResponse> apiRequest = new ApiRequest<>(activity
                    , ApiInitialize.initializes().
                    SyncAPi("Bearer " + AppConstant.CURRENT_USER.vAuthToken
                            , "" + new GPSTracker(context).getLatitude()
                            , "" + new GPSTracker(context).getLongitude()
                            , LocaleHelper.getLanguage(getApplicationContext()),
                            Helper.versionAppName(getApplicationContext()),
                            "Android",
                            "user")
                    , 152, true, activity);
            ///send API request
        } else {
            Snackbar.showSnackBar(activity, lBottom, true, getString(R.string.network_error));
        }
    }

    /**
     * Pin query for the push flow, tagged 153. Its handler stores the markers, clears fragmentName
     * and then picks the list or bid tab from push_type.
     */
    public void syncPinListNotification(String filterTransportUID
            , String filterLatitude
            , String filterLongitude
            , String filterImmediatelySingleSelection, String filterDateAndTime, String filterMaxKM,
                                        String filterDeliveryMethods, String filterDeliveryTypes, String filterDepartDateAndTime,
                                        String filterArrivalDateAndTime, String filterIsTrusted, String filterPaymentMethods,
                                        String filterDepartLatitudeLongitude, String filterArrivalLatitudeLongitude, String isFilterApply) {
        String deliveryMethodId = "0";
        if (!AppConstant.CURRENT_USER.isTransporter.equalsIgnoreCase("0")) {
            deliveryMethodId = "";
            if (AppConstant.CURRENT_USER.deliveryMethod.size() > 0) {
                for (UserDeliveryMethod method : AppConstant.CURRENT_USER.deliveryMethod) {
                    if (method.defaultDmethod.equalsIgnoreCase("1")) {
                        deliveryMethodId = method.deliveryMethodId;
                        break;
                    }
                }
            }
        }

        if (NetworkUtils.isNetworkAvailable(activity)) {
            ApiRequest<GetResponseMarker> apiRequest = new ApiRequest<>(activity
                    , ApiInitialize.initializes().
                    SyncPinMarker("Bearer " + AppConstant.CURRENT_USER.vAuthToken
                            , "" + new GPSTracker(context).getLatitude()
                            , "" + new GPSTracker(context).getLongitude()
                            , LocaleHelper.getLanguage(getApplicationContext()),
                            Helper.versionAppName(getApplicationContext()),
                            "Android",
                            "user",
                            filterTransportUID,
                            filterLatitude,
                            filterLongitude,
                            filterImmediatelySingleSelection,
                            filterDateAndTime,
                            filterMaxKM,
                            filterDeliveryMethods,
                            filterDeliveryTypes,
                            filterDepartDateAndTime,
                            filterArrivalDateAndTime,
                            filterIsTrusted,
                            filterPaymentMethods,
                            filterDepartLatitudeLongitude,
                            filterArrivalLatitudeLongitude,
                            isFilterApply,
                            deliveryMethodId,
                            "user"
                    )
                    , 153, true, activity);
            ///send API request
        } else {
            Snackbar.showSnackBar(activity, lBottom, true, getString(R.string.network_error));
        }
    }

    /**
     * Pin query tagged 133. Its handler opens List_view_fragment (second argument false),
     * highlights the list tab and shows the bottom bar and the Go button.
     */
    public void syncPinListWithList(String filterTransportUID
            , String filterLatitude
            , String filterLongitude
            , String filterImmediatelySingleSelection, String filterDateAndTime, String filterMaxKM,
                                    String filterDeliveryMethods, String filterDeliveryTypes, String filterDepartDateAndTime,
                                    String filterArrivalDateAndTime, String filterIsTrusted, String filterPaymentMethods,
                                    String filterDepartLatitudeLongitude, String filterArrivalLatitudeLongitude, String isFilterApply) {
        String deliveryMethodId = "0";
        if (!AppConstant.CURRENT_USER.isTransporter.equalsIgnoreCase("0")) {
            deliveryMethodId = "";
            if (AppConstant.CURRENT_USER.deliveryMethod.size() > 0) {
                for (UserDeliveryMethod method : AppConstant.CURRENT_USER.deliveryMethod) {
                    if (method.defaultDmethod.equalsIgnoreCase("1")) {
                        deliveryMethodId = method.deliveryMethodId;
                        break;
                    }
                }
            }
        }

        if (NetworkUtils.isNetworkAvailable(activity)) {
            ApiRequest<GetResponseMarker> apiRequest = new ApiRequest<>(activity
                    , ApiInitialize.initializes().
                    SyncPinMarker("Bearer " + AppConstant.CURRENT_USER.vAuthToken
                            , "" + new GPSTracker(context).getLatitude()
                            , "" + new GPSTracker(context).getLongitude()
                            , LocaleHelper.getLanguage(getApplicationContext()),
                            Helper.versionAppName(getApplicationContext()),
                            "Android",
                            "user",
                            filterTransportUID,
                            filterLatitude,
                            filterLongitude,
                            filterImmediatelySingleSelection,
                            filterDateAndTime,
                            filterMaxKM,
                            filterDeliveryMethods,
                            filterDeliveryTypes,
                            filterDepartDateAndTime,
                            filterArrivalDateAndTime,
                            filterIsTrusted,
                            filterPaymentMethods,
                            filterDepartLatitudeLongitude,
                            filterArrivalLatitudeLongitude,
                            isFilterApply,
                            deliveryMethodId,

                            "user"
                    )
                    , 133, true, activity);
            ///send API request
        } else {
            Snackbar.showSnackBar(activity, lBottom, true, getString(R.string.network_error));
        }
    }

    /**
     * Same list query as syncPinListWithList, but tagged 196 and with the fourth ApiRequest
     * argument false; every other request in this class passes true. The 196 handler does the same
     * as 133.
     */
    public void syncPinListWithListWithOutLoading(String filterTransportUID
            , String filterLatitude
            , String filterLongitude
            , String filterImmediatelySingleSelection, String filterDateAndTime, String filterMaxKM,
                                                  String filterDeliveryMethods, String filterDeliveryTypes, String filterDepartDateAndTime,
                                                  String filterArrivalDateAndTime, String filterIsTrusted, String filterPaymentMethods,
                                                  String filterDepartLatitudeLongitude, String filterArrivalLatitudeLongitude, String isFilterApply) {
        String deliveryMethodId = "0";
        if (!AppConstant.CURRENT_USER.isTransporter.equalsIgnoreCase("0")) {
            deliveryMethodId = "";
            if (AppConstant.CURRENT_USER.deliveryMethod.size() > 0) {
                for (UserDeliveryMethod method : AppConstant.CURRENT_USER.deliveryMethod) {
                    if (method.defaultDmethod.equalsIgnoreCase("1")) {
                        deliveryMethodId = method.deliveryMethodId;
                        break;
                    }
                }
            }
        }

        if (NetworkUtils.isNetworkAvailable(activity)) {
            ApiRequest<GetResponseMarker> apiRequest = new ApiRequest<>(activity
                    , ApiInitialize.initializes().
                    SyncPinMarker("Bearer " + AppConstant.CURRENT_USER.vAuthToken
                            , "" + new GPSTracker(context).getLatitude()
                            , "" + new GPSTracker(context).getLongitude()
                            , LocaleHelper.getLanguage(getApplicationContext()),
                            Helper.versionAppName(getApplicationContext()),
                            "Android",
                            "user",
                            filterTransportUID,
                            filterLatitude,
                            filterLongitude,
                            filterImmediatelySingleSelection,
                            filterDateAndTime,
                            filterMaxKM,
                            filterDeliveryMethods,
                            filterDeliveryTypes,
                            filterDepartDateAndTime,
                            filterArrivalDateAndTime,
                            filterIsTrusted,
                            filterPaymentMethods,
                            filterDepartLatitudeLongitude,
                            filterArrivalLatitudeLongitude,
                            isFilterApply,
                            deliveryMethodId,

                            "user"
                    )
                    , 196, false, activity);
            ///send API request
        } else {
            Snackbar.showSnackBar(activity, lBottom, true, getString(R.string.network_error));
        }
    }

    /**
     * Pin query tagged 162. Its handler opens Ride_list_fragment and highlights the rides tab.
     * Unlike the other pin queries, any exception while building the request is caught and
     * dropped.
     */
    public void syncPinListWithRide(String filterTransportUID
            , String filterLatitude
            , String filterLongitude,
                                    String filterImmediatelySingleSelection, String filterDateAndTime, String filterMaxKM,
                                    String filterDeliveryMethods, String filterDeliveryTypes, String filterDepartDateAndTime,
                                    String filterArrivalDateAndTime, String filterIsTrusted, String filterPaymentMethods,
                                    String filterDepartLatitudeLongitude, String filterArrivalLatitudeLongitude, String isFilterApply) {

        try {
            String deliveryMethodId = "0";
            if (!AppConstant.CURRENT_USER.isTransporter.equalsIgnoreCase("0")) {
                deliveryMethodId = "";
                if (AppConstant.CURRENT_USER.deliveryMethod.size() > 0) {
                    for (UserDeliveryMethod method : AppConstant.CURRENT_USER.deliveryMethod) {
                        if (method.defaultDmethod.equalsIgnoreCase("1")) {
                            deliveryMethodId = method.deliveryMethodId;
                            break;
                        }
                    }
                }
            }
            if (NetworkUtils.isNetworkAvailable(activity)) {
                ApiRequest<GetResponseMarker> apiRequest = new ApiRequest<>(activity
                        , ApiInitialize.initializes().
                        SyncPinMarker("Bearer " + AppConstant.CURRENT_USER.vAuthToken
                                , "" + new GPSTracker(context).getLatitude()
                                , "" + new GPSTracker(context).getLongitude()
                                , LocaleHelper.getLanguage(getApplicationContext()),
                                Helper.versionAppName(getApplicationContext()),
                                "Android",
                                "user",
                                filterTransportUID,
                                filterLatitude,
                                filterLongitude,
                                filterImmediatelySingleSelection,
                                filterDateAndTime,
                                filterMaxKM,
                                filterDeliveryMethods,
                                filterDeliveryTypes,
                                filterDepartDateAndTime,
                                filterArrivalDateAndTime,
                                filterIsTrusted,
                                filterPaymentMethods,
                                filterDepartLatitudeLongitude,
                                filterArrivalLatitudeLongitude,
                                isFilterApply,
                                deliveryMethodId,

                                "user"
                        )
                        , 162, true, activity);
                ///send API request
            } else {
                Snackbar.showSnackBar(activity, lBottom, true, getString(R.string.network_error));
            }
        } catch (Exception e) {

        }
    }


    /**
     * Routes each returning screen by request code. Codes not listed here (for example 301 from
     * the support chat) do nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_CANCELED reopens location settings; other result codes fall through with no
        // action.
        if (requestCode == REQUEST_CHECK_SETTINGS) {
            switch (resultCode) {
                case Activity.RESULT_CANCELED:
                    Log.e("GPS", "User denied to access location");
                    openGpsEnableSetting();
                    break;
            }
        } else if (requestCode == REQUEST_ENABLE_GPS) {
            // Settings screens return no useful result, so the GPS provider is checked again.
            // While GPS is still off the settings screen reopens, and once it is on the first sync
            // starts.
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if (!isGPSEnabled) {
                openGpsEnableSetting();
            } else {
                syncDataAPI();
            }
        } else if (requestCode == TO_PLACE_PICKER_TO_REQUEST) {
            // A null data means the picker was left without a choice, and nothing happens.
            if (data != null) {
                try {
                    // getLatLng can be null for a place fetched without coordinates. The exception
                    // that follows is caught and printed, and no pin request is sent.
                    Place place = Autocomplete.getPlaceFromIntent(data);
                    searchLat = place.getLatLng().latitude;
                    searchLong = place.getLatLng().longitude;
                    // Uses the shared filter as it stands, but with the picked place's coordinates
                    // as the location. The reply, type 107, redraws the map tab.
                    syncPinList(AppConstant.Filter_Request_MODEL.transportType,
                            "" + place.getLatLng().latitude,
                            "" + place.getLatLng().longitude,
                            AppConstant.Filter_Request_MODEL.immediatelySingleSelection,
                            AppConstant.Filter_Request_MODEL.filter1DateTime,
                            AppConstant.Filter_Request_MODEL.filterMaxKM,
                            AppConstant.Filter_Request_MODEL.filterDeliveryMethods,
                            AppConstant.Filter_Request_MODEL.filterDeliveryTypes,
                            AppConstant.Filter_Request_MODEL.filterDepartDateAndTime,
                            AppConstant.Filter_Request_MODEL.filterArrivalDateAndTime,
                            AppConstant.Filter_Request_MODEL.filterIsTrusted,
                            AppConstant.Filter_Request_MODEL.filterPaymentMethods,
                            AppConstant.Filter_Request_MODEL.filterDepartLatitudeLongitude,
                            AppConstant.Filter_Request_MODEL.filterArrivalLatitudeLongitude,
                            AppConstant.Filter_Request_MODEL.is_filter_apply);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == 201) {
            // Refreshes the list tab only when a location can be read; otherwise the request is
            // skipped without any message.
            GPSTracker gpsTracker = new GPSTracker(activity);
            if (gpsTracker.canGetLocation) {
                syncPinListWithList(AppConstant.Filter_Request_MODEL.transportType,
                        "" + new GPSTracker(activity).getLatitude(),
                        "" + new GPSTracker(activity).getLongitude(),
                        AppConstant.Filter_Request_MODEL.immediatelySingleSelection,
                        AppConstant.Filter_Request_MODEL.filter1DateTime,
                        AppConstant.Filter_Request_MODEL.filterMaxKM,
                        AppConstant.Filter_Request_MODEL.filterDeliveryMethods,
                        AppConstant.Filter_Request_MODEL.filterDeliveryTypes,
                        AppConstant.Filter_Request_MODEL.filterDepartDateAndTime,
                        AppConstant.Filter_Request_MODEL.filterArrivalDateAndTime,
                        AppConstant.Filter_Request_MODEL.filterIsTrusted,
                        AppConstant.Filter_Request_MODEL.filterPaymentMethods,
                        AppConstant.Filter_Request_MODEL.filterDepartLatitudeLongitude,
                        AppConstant.Filter_Request_MODEL.filterArrivalLatitudeLongitude,
                        AppConstant.Filter_Request_MODEL.is_filter_apply);

            }

        } else if (requestCode == 502) {

            // Coming back from the bid chat that push type "10" opened: a notification sync runs,
            // and fragmentClick becomes true so the tabs can swap fragments.
            syncDataNotification();
            fragmentClick = true;
        } else if (requestCode == 150) {
            // Runs onResume's body again: notification clear-out, preference resets, receiver
            // re-registration and the wallet and trust badge refresh.
            onResume();
        } else if (requestCode == 601) {
            // The wallet must be an integer string for parseInt. A value such as "12.5" throws
            // NumberFormatException, and nothing catches it here.
            txtWallet.setText("" + AppConstant.CURRENT_USER.wallet);
            if (!TextUtils.isEmpty(AppConstant.CURRENT_USER.wallet)) {
                progressWallet.setProgress(Integer.parseInt(AppConstant.CURRENT_USER.wallet));
            }
        } else if (requestCode == 102) {
            txtWallet.setText("" + AppConstant.CURRENT_USER.wallet);
            if (!TextUtils.isEmpty(AppConstant.CURRENT_USER.wallet)) {
                progressWallet.setProgress(Integer.parseInt(AppConstant.CURRENT_USER.wallet));
            }
        } else if (requestCode == 770) {
            // Back from FilterActivity: the map pins are requested again with whatever
            // FilterActivity left in the shared model, from the device location.
            syncPinList(AppConstant.Filter_Request_MODEL.transportType, "" + new GPSTracker(activity).getLatitude(), "" + new GPSTracker(activity).getLongitude(),
                    AppConstant.Filter_Request_MODEL.immediatelySingleSelection,
                    AppConstant.Filter_Request_MODEL.filter1DateTime,
                    AppConstant.Filter_Request_MODEL.filterMaxKM,
                    AppConstant.Filter_Request_MODEL.filterDeliveryMethods,
                    AppConstant.Filter_Request_MODEL.filterDeliveryTypes,
                    AppConstant.Filter_Request_MODEL.filterDepartDateAndTime,
                    AppConstant.Filter_Request_MODEL.filterArrivalDateAndTime,
                    AppConstant.Filter_Request_MODEL.filterIsTrusted,
                    AppConstant.Filter_Request_MODEL.filterPaymentMethods,
                    AppConstant.Filter_Request_MODEL.filterDepartLatitudeLongitude,
                    AppConstant.Filter_Request_MODEL.filterArrivalLatitudeLongitude,
                    AppConstant.Filter_Request_MODEL.is_filter_apply);
        } else if (requestCode == 555) {

            // Back from the profile screen: the avatar, the wallet text and the bar are reloaded
            // from CURRENT_USER.
            Picasso.get().load(AppConstant.CURRENT_USER.profileImage)
                    .placeholder(R.drawable.ic_empty)
                    .error(R.drawable.ic_empty)
                    .into(activity.imgUser);
            activity.txtWallet.setText("" + AppConstant.CURRENT_USER.wallet);
            if (!TextUtils.isEmpty(AppConstant.CURRENT_USER.wallet)) {
                activity.progressWallet.setProgress(Integer.parseInt(AppConstant.CURRENT_USER.wallet));
            }
        }


    }


    /**
     * Opens the system location settings. The result comes back under REQUEST_ENABLE_GPS, where
     * GPS is checked again.
     */
    public void openGpsEnableSetting() {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivityForResult(intent, REQUEST_ENABLE_GPS);
    }

    /**
     * Single callback for every ApiRequest made here. It branches on the type tag, and in most
     * branches a status other than 200 only shows the server's error message as a toast. In each
     * branch, an empty reservePointsNeeded leaves the two wallet bars as they were.
     */
    @Override
    public void getApiResponse(ApiResponseManager<?> apiResposneManeger) {

        if (apiResposneManeger.getType() == 106) {
            SyncAPiResponse dcm = (SyncAPiResponse) apiResposneManeger.getResponse();
            // Status 200 is the only success. Anything else shows dcm.message.error as a toast and
            // sends no pin request.
            if (dcm.status == 200) {

                if (!TextUtils.isEmpty(dcm.reservePointsNeeded)) {
                    if (dcm.reservePointsNeeded.equalsIgnoreCase("1")) {
                        progressWallet.setVisibility(View.GONE);
                        progressWalletRed.setVisibility(View.VISIBLE);

                    } else {
                        progressWallet.setVisibility(View.VISIBLE);
                        progressWalletRed.setVisibility(View.GONE);
                    }
                }

                // The sync is stored first and then read back, so sessionResponse and the
                // delivery-method list come from the stored copy, not from dcm.
                sessionManager.storeSyncDetails(dcm);
                sessionResponse = new SyncAPiResponse();
                sessionDeliveryMethodList = new ArrayList<>();

                selectedDeliveryMethodList = new ArrayList<>();
                sessionResponse = sessionManager.getSyncDetails();
                sessionDeliveryMethodList = sessionResponse.data.method;

                // The default lists are rebuilt on every sync, so entries from an earlier sync do
                // not pile up.
                AppConstant.defaultFilterDeliveryMethod.clear();
                // With no saved delivery-method filter, every method in the session is selected.
                // Their ids are joined, for example "3","7" into "3,7", and stored as one
                // FilerCommonDCM in both the user filter and the defaults. With no session methods
                // nothing is added, but isApplyFilter is still "1".
                if (AppConstant.CURRENT_USER.filter.delivery_method.size() == 0) {
                    isApplyFilter = "1";
                    if (sessionDeliveryMethodList.size() > 0) {
                        for (Method dcmTemp : sessionDeliveryMethodList) {
                            selectedDeliveryMethodList.add(dcmTemp.id_method);
                        }
                        FilerCommonDCM dcmTemp = new FilerCommonDCM();
                        requestFilterDCM.filterDeliveryMethods = TextUtils.join(",", selectedDeliveryMethodList);
                        dcmTemp.value = requestFilterDCM.filterDeliveryMethods;

                        AppConstant.CURRENT_USER.filter.delivery_method.add(dcmTemp);
                        AppConstant.defaultFilterDeliveryMethod.add(dcmTemp);

                        Log.v("Filter123-ssssssss", "" + AppConstant.CURRENT_USER.filter.delivery_method.size());
                    }
                } else {
                    if (AppConstant.CURRENT_USER.filter.delivery_method.size() > 0) {
                        isApplyFilter = "1";
                        // Each saved entry overwrites filterDeliveryMethods, so only the last
                        // entry's value is used.
                        for (FilerCommonDCM dcmTemp : AppConstant.CURRENT_USER.filter.delivery_method) {
                            requestFilterDCM.filterDeliveryMethods = dcmTemp.value;
                        }
                    }
                }

                //Hours
                AppConstant.defaultFilter24h.clear();
                // With no saved hour filter, every session hour entry whose uniqueId is "24h"
                // becomes the selection and is added to both the user filter and defaultFilter24h.
                // If the session has no such entry, immediatelySingleSelection stays unset.
                if (AppConstant.CURRENT_USER.filter.hour.size() == 0) {
                    isApplyFilter = "1";
                    for (FilerCommonDCM dcmTemp : sessionResponse.data.filter.hour) {
                        if (dcmTemp.uniqueId.equalsIgnoreCase("24h")) {
                            requestFilterDCM.immediatelySingleSelection = dcmTemp.uniqueId;
                            AppConstant.CURRENT_USER.filter.hour.add(dcmTemp);
                            AppConstant.defaultFilter24h.add(dcmTemp);
                        }

                    }
                } else {
                    if (AppConstant.CURRENT_USER.filter.hour.size() > 0) {
                        isApplyFilter = "1";
                        // Each saved hour entry overwrites immediatelySingleSelection, so the last
                        // one wins. For "date_time" the request object takes the date from the
                        // entry. Any other id clears the date.
                        for (FilerCommonDCM dcmTemp : AppConstant.CURRENT_USER.filter.hour) {
                            requestFilterDCM.immediatelySingleSelection = dcmTemp.uniqueId;
                            if (dcmTemp.uniqueId.equalsIgnoreCase("date_time")) {
                                requestFilterDCM.filter1DateTime = dcmTemp.value;
                            } else {
                                requestFilterDCM.filter1DateTime = "";
                            }
                        }
                    }
                }

                //MAX_distance
                if (AppConstant.CURRENT_USER.filter.distance.size() > 0) {
                    // Each saved distance entry overwrites filterMaxKM, so the last one wins. With
                    // no saved entry, the first distance entry of the stored sync is used, and
                    // with none of those either the field is left unchanged.
                    isApplyFilter = "1";
                    for (FilerCommonDCM dcmTemp : AppConstant.CURRENT_USER.filter.distance) {
                        requestFilterDCM.filterMaxKM = "" + dcmTemp.value;

                    }
                } else {
                    if (AppConstant.CURRENT_USER.filter.distance.size() == 0) {
                        // Reads the sync details from sessionManager again rather than using
                        // sessionResponse; both come from the same stored sync.
                        if (activity.sessionManager.getSyncDetails().data.filter.distance.size() > 0) {
                            FilerCommonDCM filerCommonDCM = new FilerCommonDCM();
                            filerCommonDCM = activity.sessionManager.getSyncDetails().data.filter.distance.get(0);

                            requestFilterDCM.filterMaxKM = filerCommonDCM.value;

                        }
                    }
                }

                //delivery_type
                if (AppConstant.CURRENT_USER.filter.delivery_type.size() > 0) {
                    // The last saved delivery-type entry wins; with none saved,
                    // filterDeliveryTypes keeps its earlier value.
                    isApplyFilter = "1";
                    for (FilerCommonDCM dcmTemp : AppConstant.CURRENT_USER.filter.delivery_type) {
                        requestFilterDCM.filterDeliveryTypes = dcmTemp.value;
                    }
                }

                //Departure, Arrival, trusted
                if (AppConstant.CURRENT_USER.filter.depArrTrusted.size() > 0) {
                    isApplyFilter = "1";
                    // Entries are matched by uniqueId. For "trusted", an empty value or "0" sends
                    // "" (no trust filter) and any other value sends "1". The two location ids
                    // copy their coordinate text as it is, and any other id is ignored.
                    for (FilerCommonDCM dcmTemp : AppConstant.CURRENT_USER.filter.depArrTrusted) {
                        if (dcmTemp.uniqueId.equalsIgnoreCase("trusted")) {

                            if (TextUtils.isEmpty(dcmTemp.value)) {
                                requestFilterDCM.filterIsTrusted = "";
                            } else if (dcmTemp.value.equalsIgnoreCase("0")) {
                                requestFilterDCM.filterIsTrusted = "";
                            } else {
                                requestFilterDCM.filterIsTrusted = "1";
                            }
                        } else if (dcmTemp.uniqueId.equalsIgnoreCase("departure_location")) {
                            requestFilterDCM.filterDepartLatitudeLongitude = dcmTemp.value;
                        } else if (dcmTemp.uniqueId.equalsIgnoreCase("arrival_location")) {
                            requestFilterDCM.filterArrivalLatitudeLongitude = dcmTemp.value;
                        }
                    }
                }

                //payment_method

                if (AppConstant.CURRENT_USER.filter.payment_method.size() > 0) {
                    // The last saved payment-method entry wins, as for the other single-value
                    // groups.
                    isApplyFilter = "1";
                    for (FilerCommonDCM dcmTemp : AppConstant.CURRENT_USER.filter.payment_method) {
                        requestFilterDCM.filterPaymentMethods = dcmTemp.value;
                    }
                }

                // Makes requestFilterDCM the shared model for every later pin query and stores it
                // as the last filter. From here on both names refer to the same object.
                AppConstant.Filter_Request_MODEL = requestFilterDCM;
                AppConstant.Filter_Request_MODEL.is_filter_apply = isApplyFilter;
                sessionManager.storeLastFilter(AppConstant.Filter_Request_MODEL);

                // A fresh GPSTracker is asked whether a location can be read. If not, no pins are
                // requested, and the screen keeps its current fragment.
                GPSTracker gpsTracker = new GPSTracker(activity);
                if (gpsTracker.canGetLocation) {
                    syncPinList(AppConstant.Filter_Request_MODEL.transportType,
                            "" + new GPSTracker(activity).getLatitude(),
                            "" + new GPSTracker(activity).getLongitude(),
                            AppConstant.Filter_Request_MODEL.immediatelySingleSelection,
                            AppConstant.Filter_Request_MODEL.filter1DateTime,
                            AppConstant.Filter_Request_MODEL.filterMaxKM,
                            AppConstant.Filter_Request_MODEL.filterDeliveryMethods,
                            AppConstant.Filter_Request_MODEL.filterDeliveryTypes,
                            AppConstant.Filter_Request_MODEL.filterDepartDateAndTime,
                            AppConstant.Filter_Request_MODEL.filterArrivalDateAndTime,
                            AppConstant.Filter_Request_MODEL.filterIsTrusted,
                            AppConstant.Filter_Request_MODEL.filterPaymentMethods,
                            AppConstant.Filter_Request_MODEL.filterDepartLatitudeLongitude,
                            AppConstant.Filter_Request_MODEL.filterArrivalLatitudeLongitude,
                            AppConstant.Filter_Request_MODEL.is_filter_apply);

                }


            } else {
                UtilKt.ShowToast(dcm.message.error, activity);
            }
        } else if (apiResposneManeger.getType() == 107) {
            // Type 107 (and 165 below): the markers are stored and the map fragment replaces the
            // current tab. Both badges are then set from the server counts, hidden for "0" and
            // shown with the number otherwise.
            GetResponseMarker dcm = (GetResponseMarker) apiResposneManeger.getResponse();
            if (dcm.status == 200) {
                if (!TextUtils.isEmpty(dcm.reservePointsNeeded)) {
                    if (dcm.reservePointsNeeded.equalsIgnoreCase("1")) {
                        progressWallet.setVisibility(View.GONE);
                        progressWalletRed.setVisibility(View.VISIBLE);

                    } else {
                        progressWallet.setVisibility(View.VISIBLE);
                        progressWalletRed.setVisibility(View.GONE);
                    }
                }

                liveBidList = new GetResponseMarker();
                sessionManager.storeMarkerDetails(dcm);
                // Assigned before the fragment is created, so a fragment that reads liveBidList
                // from this activity sees the new response.
                liveBidList = dcm;
                fragmentName = "Map_view_fragment";
                loadFragment(new Map_view_fragment(activity));
                txtMap.setTextColor(Color.parseColor("#2877DE"));
                txtList.setTextColor(Color.parseColor("#7D7D7D"));
                txtNotification.setTextColor(Color.parseColor("#7D7D7D"));
                txtProfile.setTextColor(Color.parseColor("#7D7D7D"));


                imgMap.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary)));
                imgList.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getApplicationContext(), R.color.textColor)));
                imgNotification.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getApplicationContext(), R.color.textColor)));
                imgProfile.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getApplicationContext(), R.color.textColor)));


                // The counts must be non-null strings, or equalsIgnoreCase throws before the
                // badges update.
                if (dcm.totalNotificationBid.equalsIgnoreCase("0")) {
                    txtBidCount.setVisibility(View.GONE);
                } else {
                    txtBidCount.setVisibility(View.VISIBLE);
                    txtBidCount.setText("" + dcm.totalNotificationBid);
                }
                if (dcm.totalNotificationRide.equalsIgnoreCase("0")) {
                    txtRideCount.setVisibility(View.GONE);
                } else {
                    txtRideCount.setVisibility(View.VISIBLE);
                    txtRideCount.setText("" + dcm.totalNotificationRide);
                }

            } else {
                UtilKt.ShowToast(dcm.message.error, activity);
            }
        } else if (apiResposneManeger.getType() == 196) {
            // Type 196 shows the same list view as 133. The bottom bar and the Go button are also
            // made visible, which the map branch does not do.
            GetResponseMarker dcm = (GetResponseMarker) apiResposneManeger.getResponse();
            if (dcm.status == 200) {
                if (!TextUtils.isEmpty(dcm.reservePointsNeeded)) {
                    if (dcm.reservePointsNeeded.equalsIgnoreCase("1")) {
                        progressWallet.setVisibility(View.GONE);
                        progressWalletRed.setVisibility(View.VISIBLE);

                    } else {
                        progressWallet.setVisibility(View.VISIBLE);
                        progressWalletRed.setVisibility(View.GONE);
                    }
                }

                liveBidList = new GetResponseMarker();
                sessionManager.storeMarkerDetails(dcm);
                liveBidList = dcm;
                fragmentName = "List_view_fragment";
                loadFragment(new List_view_fragment(activity, false));
                txtList.setTextColor(Color.parseColor("#2877DE"));
                txtMap.setTextColor(Color.parseColor("#7D7D7D"));
                txtNotification.setTextColor(Color.parseColor("#7D7D7D"));
                txtProfile.setTextColor(Color.parseColor("#7D7D7D"));


                imgList.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary)));
                imgMap.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getApplicationContext(), R.color.textColor)));
                imgNotification.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getApplicationContext(), R.color.textColor)));
                imgProfile.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getApplicationContext(), R.color.textColor)));


                lBottom.setVisibility(View.VISIBLE);
                lGo.setVisibility(View.VISIBLE);
                if (dcm.totalNotificationBid.equalsIgnoreCase("0")) {
                    txtBidCount.setVisibility(View.GONE);
                } else {
                    txtBidCount.setVisibility(View.VISIBLE);
                    txtBidCount.setText("" + dcm.totalNotificationBid);
                }
                if (dcm.totalNotificationRide.equalsIgnoreCase("0")) {
                    txtRideCount.setVisibility(View.GONE);
                } else {
                    txtRideCount.setVisibility(View.VISIBLE);
                    txtRideCount.setText("" + dcm.totalNotificationRide);
                }

            } else {
                UtilKt.ShowToast(dcm.message.error, activity);
            }
        } else if (apiResposneManeger.getType() == 162) {
            // Type 162 opens the rides fragment and highlights the fourth tab, the one whose views
            // are named profile.
            GetResponseMarker dcm = (GetResponseMarker) apiResposneManeger.getResponse();
            if (dcm.status == 200) {
                if (!TextUtils.isEmpty(dcm.reservePointsNeeded)) {
                    if (dcm.reservePointsNeeded.equalsIgnoreCase("1")) {
                        progressWallet.setVisibility(View.GONE);
                        progressWalletRed.setVisibility(View.VISIBLE);

                    } else {
                        progressWallet.setVisibility(View.VISIBLE);
                        progressWalletRed.setVisibility(View.GONE);
                    }
                }

                liveBidList = new GetResponseMarker();
                sessionManager.storeMarkerDetails(dcm);
                liveBidList = dcm;
                fragmentName = "Ride_list_fragment";
                loadFragment(new Ride_list_fragment(activity));
                txtMap.setTextColor(Color.parseColor("#7D7D7D"));
                txtList.setTextColor(Color.parseColor("#7D7D7D"));
                txtNotification.setTextColor(Color.parseColor("#7D7D7D"));
                txtProfile.setTextColor(Color.parseColor("#2877DE"));


                imgMap.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getApplicationContext(), R.color.textColor)));
                imgList.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getApplicationContext(), R.color.textColor)));
                imgNotification.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getApplicationContext(), R.color.textColor)));
                imgProfile.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary)));


                lBottom.setVisibility(View.VISIBLE);
                lGo.setVisibility(View.VISIBLE);
                if (dcm.totalNotificationBid.equalsIgnoreCase("0")) {
                    txtBidCount.setVisibility(View.GONE);
                } else {
                    txtBidCount.setVisibility(View.VISIBLE);
                    txtBidCount.setText("" + dcm.totalNotificationBid);
                }
                if (dcm.totalNotificationRide.equalsIgnoreCase("0")) {
                    txtRideCount.setVisibility(View.GONE);
                } else {
                    txtRideCount.setVisibility(View.VISIBLE);
                    txtRideCount.setText("" + dcm.totalNotificationRide);
                }

            } else {
                UtilKt.ShowToast(dcm.message.error, activity);
            }
        } else if (apiResposneManeger.getType() == 133) {
            // Type 133 reply: list fragment with second argument false, list tab highlighted, and
            // the bottom bar and Go button shown.
            GetResponseMarker dcm = (GetResponseMarker) apiResposneManeger.getResponse();
            if (dcm.status == 200) {
                if (!TextUtils.isEmpty(dcm.reservePointsNeeded)) {
                    if (dcm.reservePointsNeeded.equalsIgnoreCase("1")) {
                        progressWallet.setVisibility(View.GONE);
                        progressWalletRed.setVisibility(View.VISIBLE);

                    } else {
                        progressWallet.setVisibility(View.VISIBLE);
                        progressWalletRed.setVisibility(View.GONE);
                    }
                }

                liveBidList = new GetResponseMarker();
                sessionManager.storeMarkerDetails(dcm);
                liveBidList = dcm;
                fragmentName = "List_view_fragment";
                loadFragment(new List_view_fragment(activity, false));
                txtList.setTextColor(Color.parseColor("#2877DE"));
                txtMap.setTextColor(Color.parseColor("#7D7D7D"));
                txtNotification.setTextColor(Color.parseColor("#7D7D7D"));
                txtProfile.setTextColor(Color.parseColor("#7D7D7D"));


                imgList.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary)));
                imgMap.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getApplicationContext(), R.color.textColor)));
                imgNotification.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getApplicationContext(), R.color.textColor)));
                imgProfile.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getApplicationContext(), R.color.textColor)));


                lBottom.setVisibility(View.VISIBLE);
                lGo.setVisibility(View.VISIBLE);
                if (dcm.totalNotificationBid.equalsIgnoreCase("0")) {
                    txtBidCount.setVisibility(View.GONE);
                } else {
                    txtBidCount.setVisibility(View.VISIBLE);
                    txtBidCount.setText("" + dcm.totalNotificationBid);
                }
                if (dcm.totalNotificationRide.equalsIgnoreCase("0")) {
                    txtRideCount.setVisibility(View.GONE);
                } else {
                    txtRideCount.setVisibility(View.VISIBLE);
                    txtRideCount.setText("" + dcm.totalNotificationRide);
                }

            } else {
                UtilKt.ShowToast(dcm.message.error, activity);
            }
        } else if (apiResposneManeger.getType() == 153) {
            // Type 153 reply, reached only through the notification sync chain. It loads no
            // fragment itself and defers to the method chosen by push_type.
            GetResponseMarker dcm = (GetResponseMarker) apiResposneManeger.getResponse();
            if (dcm.status == 200) {
                if (!TextUtils.isEmpty(dcm.reservePointsNeeded)) {
                    if (dcm.reservePointsNeeded.equalsIgnoreCase("1")) {
                        progressWallet.setVisibility(View.GONE);
                        progressWalletRed.setVisibility(View.VISIBLE);

                    } else {
                        progressWallet.setVisibility(View.VISIBLE);
                        progressWalletRed.setVisibility(View.GONE);
                    }
                }
                liveBidList = new GetResponseMarker();
                sessionManager.storeMarkerDetails(dcm);
                liveBidList = dcm;
                // Cleared so that no tab name matches and the next tab tap always loads a
                // fragment.
                fragmentName = "";
                if (dcm.totalNotificationBid.equalsIgnoreCase("0")) {
                    txtBidCount.setVisibility(View.GONE);
                } else {
                    txtBidCount.setVisibility(View.VISIBLE);
                    txtBidCount.setText("" + dcm.totalNotificationBid);
                }
                if (dcm.totalNotificationRide.equalsIgnoreCase("0")) {
                    txtRideCount.setVisibility(View.GONE);
                } else {
                    txtRideCount.setVisibility(View.VISIBLE);
                    txtRideCount.setText("" + dcm.totalNotificationRide);
                }
                // push_type "2" goes to the list tab, which starts a 133 request. Any other push
                // type loads the bid list at once, without another request.
                if (push_type.equalsIgnoreCase("2")) {
                    reloadListData();
                } else {
                    reloadBidListNotification();
                }


            } else {
                UtilKt.ShowToast(dcm.message.error, activity);
            }
        } else if (apiResposneManeger.getType() == 152) {
            // Type 152 stores the sync but leaves the filter untouched. The pin request that
            // follows uses the shared model as it stands, tagged 153.
            SyncAPiResponse dcm = (SyncAPiResponse) apiResposneManeger.getResponse();
            if (dcm.status == 200) {
                if (!TextUtils.isEmpty(dcm.reservePointsNeeded)) {
                    if (dcm.reservePointsNeeded.equalsIgnoreCase("1")) {
                        progressWallet.setVisibility(View.GONE);
                        progressWalletRed.setVisibility(View.VISIBLE);

                    } else {
                        progressWallet.setVisibility(View.VISIBLE);
                        progressWalletRed.setVisibility(View.GONE);
                    }
                }

                sessionManager.storeSyncDetails(dcm);
                GPSTracker gpsTracker = new GPSTracker(activity);
                if (gpsTracker.canGetLocation) {
                    syncPinListNotification(AppConstant.Filter_Request_MODEL.transportType,
                            "" + new GPSTracker(activity).getLatitude(),
                            "" + new GPSTracker(activity).getLongitude(),
                            AppConstant.Filter_Request_MODEL.immediatelySingleSelection,
                            AppConstant.Filter_Request_MODEL.filter1DateTime,
                            AppConstant.Filter_Request_MODEL.filterMaxKM,
                            AppConstant.Filter_Request_MODEL.filterDeliveryMethods,
                            AppConstant.Filter_Request_MODEL.filterDeliveryTypes,
                            AppConstant.Filter_Request_MODEL.filterDepartDateAndTime,
                            AppConstant.Filter_Request_MODEL.filterArrivalDateAndTime,
                            AppConstant.Filter_Request_MODEL.filterIsTrusted,
                            AppConstant.Filter_Request_MODEL.filterPaymentMethods,
                            AppConstant.Filter_Request_MODEL.filterDepartLatitudeLongitude,
                            AppConstant.Filter_Request_MODEL.filterArrivalLatitudeLongitude,
                            AppConstant.Filter_Request_MODEL.is_filter_apply);

                }

            } else {
                UtilKt.ShowToast(dcm.message.error, activity);
            }
        } else if (apiResposneManeger.getType() == 165) {
            // Type 165 is handled like 107: markers stored, map fragment loaded, badges updated.
            GetResponseMarker dcm = (GetResponseMarker) apiResposneManeger.getResponse();
            if (dcm.status == 200) {
                if (!TextUtils.isEmpty(dcm.reservePointsNeeded)) {
                    if (dcm.reservePointsNeeded.equalsIgnoreCase("1")) {
                        progressWallet.setVisibility(View.GONE);
                        progressWalletRed.setVisibility(View.VISIBLE);

                    } else {
                        progressWallet.setVisibility(View.VISIBLE);
                        progressWalletRed.setVisibility(View.GONE);
                    }
                }
                liveBidList = new GetResponseMarker();
                sessionManager.storeMarkerDetails(dcm);
                liveBidList = dcm;
                fragmentName = "Map_view_fragment";
                loadFragment(new Map_view_fragment(activity));
                txtMap.setTextColor(Color.parseColor("#2877DE"));
                txtList.setTextColor(Color.parseColor("#7D7D7D"));
                txtNotification.setTextColor(Color.parseColor("#7D7D7D"));
                txtProfile.setTextColor(Color.parseColor("#7D7D7D"));


                imgMap.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary)));
                imgList.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getApplicationContext(), R.color.textColor)));
                imgNotification.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getApplicationContext(), R.color.textColor)));
                imgProfile.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getApplicationContext(), R.color.textColor)));


                if (dcm.totalNotificationBid.equalsIgnoreCase("0")) {
                    txtBidCount.setVisibility(View.GONE);
                } else {
                    txtBidCount.setVisibility(View.VISIBLE);
                    txtBidCount.setText("" + dcm.totalNotificationBid);
                }
                if (dcm.totalNotificationRide.equalsIgnoreCase("0")) {
                    txtRideCount.setVisibility(View.GONE);
                } else {
                    txtRideCount.setVisibility(View.VISIBLE);
                    txtRideCount.setText("" + dcm.totalNotificationRide);
                }

            } else {
                UtilKt.ShowToast(dcm.message.error, activity);
            }
        } else if (apiResposneManeger.getType() == 176) {

            // Type 176 is the region-availability reply. On status 200 the quick-order map screen
            // opens with code 601, so the wallet is refreshed when it returns. Any exception shows
            // a fixed time-out toast instead.
            try {
                CommanSucessResponse dcm = (CommanSucessResponse) apiResposneManeger.getResponse();
                if (dcm.status == 200) {
                    Intent intent = new Intent(activity, CRMapViewQuickActivity.class);
                    startActivityForResult(intent, 601);
                }
            } catch (Exception e) {
                e.printStackTrace();
                UtilKt.ShowToast("Connection time out error.", activity);
            }


        } else if (apiResposneManeger.getType() == 183) {

            // Type 183 carries the region found from the public IP lookup. Only status "success"
            // goes on to the region-availability check (type 176).
            GetRegionResponse dcm = (GetRegionResponse) apiResposneManeger.getResponse();
            if (dcm.status.equalsIgnoreCase("success")) {
                IsregionAvailable(dcm.country, dcm.regionName);
            }
        }

    }

    /**
     * Highlights the list tab right away, then asks for list pins (type 133). fragmentName changes
     * only when that reply arrives.
     */
    public void reloadListData() {
        imgFilter.setVisibility(View.VISIBLE);

        txtMap.setTextColor(Color.parseColor("#7D7D7D"));
        txtList.setTextColor(Color.parseColor("#2877DE"));
        txtNotification.setTextColor(Color.parseColor("#7D7D7D"));
        txtProfile.setTextColor(Color.parseColor("#7D7D7D"));


        imgMap.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getApplicationContext(), R.color.textColor)));
        imgList.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary)));
        imgNotification.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getApplicationContext(), R.color.textColor)));
        imgProfile.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getApplicationContext(), R.color.textColor)));


        // Each coordinate comes from its own new GPSTracker, read at call time.
        syncPinListWithList(AppConstant.Filter_Request_MODEL.transportType, "" + new GPSTracker(activity).getLatitude(), "" + new GPSTracker(activity).getLongitude(),
                AppConstant.Filter_Request_MODEL.immediatelySingleSelection,
                AppConstant.Filter_Request_MODEL.filter1DateTime,
                AppConstant.Filter_Request_MODEL.filterMaxKM,
                AppConstant.Filter_Request_MODEL.filterDeliveryMethods,
                AppConstant.Filter_Request_MODEL.filterDeliveryTypes,
                AppConstant.Filter_Request_MODEL.filterDepartDateAndTime,
                AppConstant.Filter_Request_MODEL.filterArrivalDateAndTime,
                AppConstant.Filter_Request_MODEL.filterIsTrusted,
                AppConstant.Filter_Request_MODEL.filterPaymentMethods,
                AppConstant.Filter_Request_MODEL.filterDepartLatitudeLongitude,
                AppConstant.Filter_Request_MODEL.filterArrivalLatitudeLongitude,
                AppConstant.Filter_Request_MODEL.is_filter_apply);
    }

    /**
     * Highlights the rides tab and hides the filter icon, then requests pins tagged 162. That
     * reply loads Ride_list_fragment.
     */
    public void reloadRidesData() {
        imgFilter.setVisibility(View.GONE);
        txtMap.setTextColor(Color.parseColor("#7D7D7D"));
        txtList.setTextColor(Color.parseColor("#7D7D7D"));
        txtNotification.setTextColor(Color.parseColor("#7D7D7D"));
        txtProfile.setTextColor(Color.parseColor("#2877DE"));


        imgMap.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getApplicationContext(), R.color.textColor)));
        imgList.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getApplicationContext(), R.color.textColor)));
        imgNotification.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getApplicationContext(), R.color.textColor)));
        imgProfile.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary)));


        syncPinListWithRide(AppConstant.Filter_Request_MODEL.transportType, "" + new GPSTracker(activity).getLatitude(), "" + new GPSTracker(activity).getLongitude(),
                AppConstant.Filter_Request_MODEL.immediatelySingleSelection,
                AppConstant.Filter_Request_MODEL.filter1DateTime,
                AppConstant.Filter_Request_MODEL.filterMaxKM,
                AppConstant.Filter_Request_MODEL.filterDeliveryMethods,
                AppConstant.Filter_Request_MODEL.filterDeliveryTypes,
                AppConstant.Filter_Request_MODEL.filterDepartDateAndTime,
                AppConstant.Filter_Request_MODEL.filterArrivalDateAndTime,
                AppConstant.Filter_Request_MODEL.filterIsTrusted,
                AppConstant.Filter_Request_MODEL.filterPaymentMethods,
                AppConstant.Filter_Request_MODEL.filterDepartLatitudeLongitude,
                AppConstant.Filter_Request_MODEL.filterArrivalLatitudeLongitude,
                AppConstant.Filter_Request_MODEL.is_filter_apply);
    }

    /**
     * Shows the bid list at once with no network request. The UI is touched only while the
     * activity is not finishing, and "activity" must already be set because it is checked first.
     */
    public void reloadBidListNotification() {
        if (!activity.isFinishing()) {
            activity = this;
            imgFilter.setVisibility(View.GONE);
            txtMap.setTextColor(Color.parseColor("#7D7D7D"));
            txtList.setTextColor(Color.parseColor("#7D7D7D"));
            txtNotification.setTextColor(Color.parseColor("#2877DE"));
            txtProfile.setTextColor(Color.parseColor("#7D7D7D"));


            imgMap.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getApplicationContext(), R.color.textColor)));
            imgList.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getApplicationContext(), R.color.textColor)));
            imgNotification.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary)));
            imgProfile.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getApplicationContext(), R.color.textColor)));

            lBottom.setVisibility(View.VISIBLE);
            lGo.setVisibility(View.VISIBLE);

            // Kept in the fragment field, which each tab tap also overwrites. fragmentName is not
            // changed, so a later tap on the bids tab loads it again unless something else sets
            // the name.
            fragment = new Bid_list_fragment(this);
            loadFragment(fragment);


            if (fragmentClick) {
                if (fragmentName.equalsIgnoreCase("Bid_list_fragment")) {

                }
            }
        }

    }

    /**
     * Builds the whole screen. onCreate calls it, and so does onMessage after a session change.
     * setContentView replaces the view tree, so every view is found again and every listener
     * attached again. After that it routes on the launch extras: the status in remoteMessage
     * first, then push_type, and with no push_type it starts the GPS check and the sync.
     */
    public void initFirstTimeView() {
        setContentView(R.layout.activity_new_landing);
        activity = this;
        context = this;
        // Made non-cancelable so the user cannot close it by tapping outside or pressing back.
        customProgressDialog = new MyCustomProgressDialog(this);
        customProgressDialog.setCancelable(false);
        txtWallet = (TextView) findViewById(R.id.txtWallet);
        txtRotation = (TextView) findViewById(R.id.txtRotation);
        imgH = (ImageView) findViewById(R.id.imgH);
        rWallet = (RelativeLayout) findViewById(R.id.rWallet);
        rProfile = (RelativeLayout) findViewById(R.id.rProfile);
        imgUser = (CircleImageView) findViewById(R.id.imgUser);
        progressWallet = (ProgressBar) findViewById(R.id.progressWallet);
        progressWalletRed = (ProgressBar) findViewById(R.id.progressWalletRed);
        imgTrusted = (ImageView) findViewById(R.id.imgTrusted);
        imgIsPremium = (ImageView) findViewById(R.id.imgIsPremium);
        imgFilter = (ImageView) findViewById(R.id.imgFilter);
        lBottom = (LinearLayout) findViewById(R.id.lBottom);
        lMap = (RelativeLayout) findViewById(R.id.lMap);
        lGo = (LinearLayout) findViewById(R.id.lGo);
        lList = (RelativeLayout) findViewById(R.id.lList);
        lBids = (RelativeLayout) findViewById(R.id.lBids);
        lRides = (RelativeLayout) findViewById(R.id.lRides);
        imgMap = (ImageView) findViewById(R.id.imgMap);
        imgList = (ImageView) findViewById(R.id.imgList);
        imgNotification = (ImageView) findViewById(R.id.imgNotification);
        imgProfile = (ImageView) findViewById(R.id.imgProfile);
        txtMap = (TextView) findViewById(R.id.txtMap);
        txtList = (TextView) findViewById(R.id.txtList);
        txtNotification = (TextView) findViewById(R.id.txtNotification);
        txtProfile = (TextView) findViewById(R.id.txtProfile);
        txtBidCount = (TextView) findViewById(R.id.txtBidCount);
        txtRideCount = (TextView) findViewById(R.id.txtRideCount);
        piResponse = new SyncAPiResponse();
        getResponseListForMarker = new GetResponseMarker();
        transportList = new ArrayList<>();
        liveBidList = new GetResponseMarker();
        // Runs before the push routing below, which reads CURRENT_USER fields (wallet, trust
        // state, payment methods).
        sessionManager.getUserDetails(true);
        intent = getIntent();
        push_type = intent.getStringExtra("push_type");
        notificationData = intent.getStringExtra("notificationData");
        remoteMessage = intent.getStringExtra("remoteMessage");
        // Request statuses "0", "2", "3", "4" and "5" all open the rides tab with the bar and Go
        // button visible; other statuses do nothing. Invalid JSON, or a missing status (a switch
        // on null throws NullPointerException), is caught and printed.
        if (!TextUtils.isEmpty(remoteMessage)) {
            String request_statusTemp = "";
            try {
                JSONObject data = new JSONObject(remoteMessage);
                Map<String, String> map = Helper.getDataHashMap(data);
                request_statusTemp = map.get("request_status");
                switch (request_statusTemp) {
                    case "0":
                        lBottom.setVisibility(View.VISIBLE);
                        lGo.setVisibility(View.VISIBLE);
                        reloadRidesData();
                        break;
                    case "2":
                        lBottom.setVisibility(View.VISIBLE);
                        lGo.setVisibility(View.VISIBLE);
                        reloadRidesData();
                        break;
                    case "3":
                        lBottom.setVisibility(View.VISIBLE);
                        lGo.setVisibility(View.VISIBLE);
                        reloadRidesData();
                        break;
                    case "4":
                        lBottom.setVisibility(View.VISIBLE);
                        lGo.setVisibility(View.VISIBLE);
                        reloadRidesData();
                        break;
                    case "5":
                        lBottom.setVisibility(View.VISIBLE);
                        lGo.setVisibility(View.VISIBLE);
                        reloadRidesData();
                        break;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Launch routing by push type. "1" runs the notification sync chain, and "2" and "13" open
        // the list. "3" to "7" load the bid list, and "8", "9" and "11" open rides. "10" opens the
        // bid chat, "17" the first-time trusted flow, and "25" the support chat. Any other value
        // loads the bid list.
        if (!TextUtils.isEmpty(push_type)) {

            switch (push_type) {
                case "1":
                    // Together with fragmentName "", this lets tab taps swap fragments and makes
                    // the next tap load even if it matches the current tab.
                    fragmentClick = true;
                    fragmentName = "";
                    syncDataNotification();
                    break;
                case "2":
                    fragmentClick = true;
                    fragmentName = "";
                    reloadListData();
                    break;
                case "3":
                    reloadBidListNotification();
                    break;
                case "4":
                    reloadBidListNotification();
                    break;
                case "5":
                    reloadBidListNotification();
                    break;
                case "6":
                    reloadBidListNotification();
                    break;
                case "7":
                    reloadBidListNotification();
                    break;
                case "8":
                    lBottom.setVisibility(View.VISIBLE);
                    lGo.setVisibility(View.VISIBLE);
                    reloadRidesData();
                    break;
                case "9":
                    lBottom.setVisibility(View.VISIBLE);
                    lGo.setVisibility(View.VISIBLE);
                    reloadRidesData();
                    break;
                case "10":
                //Chat Notification
                if (!AppConstant.ISCHAT_ACTVITY_OPEN) {
                    // Skipped while the chat screen is already open, so a second chat is not
                    // stacked. The result comes back under 502, which syncs and re-enables tab
                    // swaps.
                    fragmentClick = true;
                    fragmentName = "";
                    Intent intent = new Intent(activity, NotificationBidChatActivity.class);
                    intent.putExtra("push_type", push_type);
                    intent.putExtra("notificationData", "" + notificationData);
                    startActivityForResult(intent, 502);
                }


                break;
                case "11":
                    lBottom.setVisibility(View.VISIBLE);
                    lGo.setVisibility(View.VISIBLE);
                    reloadRidesData();
                    break;
                case "13":
                    reloadListData();
                    break;
                case "17":
                    // This local Intent is declared at switch-block level, so it stays in scope
                    // for the cases after it.
                    Intent intent = new Intent(activity, GetTrustedFirstTimeActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    break;
                case "25": {
                    // This assigns the local declared under case "17", not the field, so
                    // this.intent still holds the launch intent.
                    intent = new Intent(activity, SupportChatActivity.class);
                    intent.putExtra("push_type", push_type);
                    intent.putExtra("notificationData", "" + notificationData);
                    intent.putExtra("remoteMessage", remoteMessage);
                    startActivityForResult(intent, 301);
                }
                break;
                default:
                    fragmentClick = true;
                    fragmentName = "";
                    reloadBidListNotification();
                    break;
            }
        } else {
            // No push: with GPS already on, the sync starts straight away. Otherwise a location
            // settings request is built and the system settings open; the REQUEST_ENABLE_GPS
            // branch reopens them until GPS is on, then syncs.
            GPSTracker gpsTracker = new GPSTracker(activity);
            if (gpsTracker.isGPSEnabled) {
                syncDataAPI();
            } else {
                LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
                builder.addLocationRequest(new LocationRequest().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY));
                builder.setAlwaysShow(true);
                mLocationSettingsRequest = builder.build();
                openGpsEnableSetting();
            }
        }


        lGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The check runs 100 ms after the tap, on the main thread, through the button's
                // handler.
                lGo.postDelayed(new Runnable() {
                    public void run() {
                        // A user with no payment methods gets a dialog that offers the wallet
                        // screen. A pending rating gets a dialog whose "yes" taps the rides tab.
                        // Only otherwise does the region check start.
                        if (AppConstant.CURRENT_USER.paymentMethod.user.size() > 0) {
                            if (AppConstant.CURRENT_USER.isUserRatingPending.equalsIgnoreCase("1")) {
                                new AlertDialog.Builder(activity)
                                        .setTitle("Harbin")
                                        .setMessage(R.string.set_msg_rating)
                                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int whichButton) {
                                                activity.lRides.callOnClick();
                                            }
                                        })
                                        .setNegativeButton(android.R.string.no, null)
                                        .setCancelable(false)
                                        .setIcon(android.R.drawable.ic_dialog_alert)
                                        .show();
                            } else {
                                try {
                                    // Reverse-geocodes the user's stored current coordinates in an
                                    // en-US locale and asks for at most one address. Coordinates
                                    // that are not numbers, or geocoder failures, are caught and
                                    // printed.
                                    List<Address> addresses = new Geocoder(activity, new Locale("en", "US"))
                                            .getFromLocation(Double.parseDouble(AppConstant.CURRENT_USER.currentLatitude), Double.parseDouble(AppConstant.CURRENT_USER.currentLongitude), 1);
                                    // The region name is the first non-empty of admin area,
                                    // locality and country. For example, an empty admin area with
                                    // locality "Lyon" gives "Lyon". When all three are empty it
                                    // stays "", and the country, possibly empty, is still sent.
                                    String regionName = "";
                                    if (addresses.size() > 0) {
                                        if (!TextUtils.isEmpty(addresses.get(0).getAdminArea())) {
                                            regionName = addresses.get(0).getAdminArea();
                                        } else if (!TextUtils.isEmpty(addresses.get(0).getLocality())) {
                                            regionName = addresses.get(0).getLocality();
                                        } else if (!TextUtils.isEmpty(addresses.get(0).getCountryName())) {
                                            regionName = addresses.get(0).getCountryName();
                                        }
                                        IsregionAvailable(addresses.get(0).getCountryName(), regionName);

                                    } else {
                                        Snackbar.showSnackBar(activity, lBottom, true, getString(R.string.str_location_invalide));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        } else {
                            new AlertDialog.Builder(activity)
                                    .setTitle("Harbin")
                                    .setMessage(R.string.str_add_method_payment_error)
                                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            Intent intent = new Intent(activity, WalletActivity.class);
                                            startActivity(intent);
                                            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                        }
                                    })
                                    .setNegativeButton(android.R.string.no, null)
                                    .setCancelable(false)
                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .show();
                        }


                    }
                }, 100);


            }
        });
        // Map tab: the filter icon shows and the colours switch at once. The map fragment loads
        // only if swaps are allowed and the map is not already shown.
        lMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgFilter.setVisibility(View.VISIBLE);

                txtMap.setTextColor(Color.parseColor("#2877DE"));
                txtList.setTextColor(Color.parseColor("#7D7D7D"));
                txtNotification.setTextColor(Color.parseColor("#7D7D7D"));
                txtProfile.setTextColor(Color.parseColor("#7D7D7D"));


                imgMap.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary)));
                imgList.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getApplicationContext(), R.color.textColor)));
                imgNotification.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getApplicationContext(), R.color.textColor)));
                imgProfile.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getApplicationContext(), R.color.textColor)));

                if (fragmentClick) {
                    if (!fragmentName.equalsIgnoreCase("Map_view_fragment")) {
                        fragment = new Map_view_fragment(activity);
                        loadFragment(fragment);
                    }
                }


            }
        });
        // List tab: the same pattern, but it loads List_view_fragment with second argument true,
        // while the API replies use false.
        lList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                imgFilter.setVisibility(View.VISIBLE);

                txtMap.setTextColor(Color.parseColor("#7D7D7D"));
                txtList.setTextColor(Color.parseColor("#2877DE"));
                txtNotification.setTextColor(Color.parseColor("#7D7D7D"));
                txtProfile.setTextColor(Color.parseColor("#7D7D7D"));


                imgMap.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getApplicationContext(), R.color.textColor)));
                imgList.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary)));
                imgNotification.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getApplicationContext(), R.color.textColor)));
                imgProfile.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getApplicationContext(), R.color.textColor)));


                if (fragmentClick) {
                    if (!fragmentName.equalsIgnoreCase("List_view_fragment")) {
                        fragment = new List_view_fragment(activity, true);
                        loadFragment(fragment);
                    }
                }


            }
        });
        // Bids tab: hides the filter icon and loads Bid_list_fragment, under the same
        // fragmentClick and fragmentName conditions.
        lBids.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgFilter.setVisibility(View.GONE);
                txtMap.setTextColor(Color.parseColor("#7D7D7D"));
                txtList.setTextColor(Color.parseColor("#7D7D7D"));
                txtNotification.setTextColor(Color.parseColor("#2877DE"));
                txtProfile.setTextColor(Color.parseColor("#7D7D7D"));


                imgMap.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getApplicationContext(), R.color.textColor)));
                imgList.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getApplicationContext(), R.color.textColor)));
                imgNotification.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary)));
                imgProfile.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getApplicationContext(), R.color.textColor)));

                if (fragmentClick) {
                    if (!fragmentName.equalsIgnoreCase("Bid_list_fragment")) {
                        fragment = new Bid_list_fragment(activity);
                        loadFragment(fragment);
                    }
                }


            }
        });

        // Rides tab: hides the filter icon and loads Ride_list_fragment under the same conditions.
        // The "yes" button of the rating dialog triggers this same listener.
        lRides.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgFilter.setVisibility(View.GONE);
                txtMap.setTextColor(Color.parseColor("#7D7D7D"));
                txtList.setTextColor(Color.parseColor("#7D7D7D"));
                txtNotification.setTextColor(Color.parseColor("#7D7D7D"));
                txtProfile.setTextColor(Color.parseColor("#2877DE"));


                imgMap.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getApplicationContext(), R.color.textColor)));
                imgList.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getApplicationContext(), R.color.textColor)));
                imgNotification.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getApplicationContext(), R.color.textColor)));
                imgProfile.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary)));

                if (fragmentClick) {
                    if (!fragmentName.equalsIgnoreCase("Ride_list_fragment")) {
                        fragment = new Ride_list_fragment(activity);
                        loadFragment(fragment);
                    }
                }


            }
        });

        Picasso.get().load(AppConstant.CURRENT_USER.profileImage)
                .placeholder(R.drawable.ic_empty)
                .error(R.drawable.ic_empty)
                .into(imgUser);
        // Any isTrusted value other than "0" shows the trusted shield.
        if (AppConstant.CURRENT_USER.isTrusted.equalsIgnoreCase("0")) {
            imgTrusted.setImageResource(R.drawable.ic_untrusted_shield_svg);
        } else {
            imgTrusted.setImageResource(R.drawable.ic_trusted_shield_svg);
        }
        // The wallet string must parse as an int, as in onActivityResult, or opening the screen
        // throws.
        if (!TextUtils.isEmpty(AppConstant.CURRENT_USER.wallet)) {
            progressWallet.setProgress(Integer.parseInt(AppConstant.CURRENT_USER.wallet));
        }
        imgUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, MyProfileActivity.class);
                startActivityForResult(intent, 555);
            }
        });
        imgFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Disabled for one second before FilterActivity opens, so repeated taps launch it
                // only once. The result under 770 reloads the map pins.
                imgFilter.setEnabled(false);
                imgFilter.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent2 = new Intent(activity, FilterActivity.class);
                        startActivityForResult(intent2, 770);
                        imgFilter.setEnabled(true);

                    }
                }, 1000);


            }
        });


        // Opens the point wallet with code 102. On return the wallet text and bar are refreshed.
        rWallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, PointWalletActivity.class);
                startActivityForResult(intent, 102);
            }
        });


    }

    /**
     * Sticky delivery means a change posted while this screen was stopped still arrives when it
     * registers in onStart. Posting a sticky event with isChange false replaces the old one, so
     * later registrations do not rebuild the screen again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessage(HandalSession session) {
        if (session.isChange) {
            EventBus.getDefault().postSticky(new HandalSession(false));
            initFirstTimeView();

        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Wraps the base context so resources resolve in the app's chosen language before any view
        // is inflated.
        super.attachBaseContext(LocaleHelper.onAttach(base));
    }


    @Override
    public void onResume() {
        super.onResume();
        // Cancels every notification this app has posted, as soon as the screen is in front.
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();


        // Resets seven stored preference values, along with the in-memory taximeter flag, to empty
        // strings every time this screen resumes.
        Prefs.setValue(activity, AppConstant.TransporterSaveID, "");
        Prefs.setValue(activity, AppConstant.DeliveryMethodId, "");
        Prefs.setValue(activity, AppConstant.PricingId, "");
        Prefs.setValue(activity, AppConstant.PaymentMethodId, "");
        Prefs.setValue(activity, AppConstant.DeliveryMethodList, "");
        Prefs.setValue(activity, AppConstant.TransporterTypeName, "");
        Prefs.setValue(activity, AppConstant.TransporterType, "");
        AppConstant.iSTaximeterIsOn = "";

        // Read elsewhere to tell whether this screen is in the foreground. onPause sets it back to
        // false.
        AppConstant.ISLandingScreenOpen = true;
        // LocalBroadcastManager ignores unregistering a receiver it does not hold. Removing it
        // first keeps a repeated onResume, as the 150 result triggers, from registering it twice
        // and getting each broadcast twice.
        LocalBroadcastManager.getInstance(activity).
                unregisterReceiver(broadCastBidList);
        LocalBroadcastManager.getInstance(activity).
                registerReceiver(broadCastBidList, new IntentFilter("harbin_notification"));


        txtWallet.setText("" + AppConstant.CURRENT_USER.wallet);
        if (AppConstant.CURRENT_USER.isTrusted.equalsIgnoreCase("0")) {
            imgTrusted.setImageResource(R.drawable.ic_untrusted_shield_svg);
        } else {
            imgTrusted.setImageResource(R.drawable.ic_trusted_shield_svg);
        }
        // A wallet of exactly "0" shows the red bar in place of the normal one. Any other
        // non-empty value shows the normal bar.
        if (!TextUtils.isEmpty(AppConstant.CURRENT_USER.wallet)) {
            progressWallet.setProgress(Integer.parseInt(AppConstant.CURRENT_USER.wallet));
            if (AppConstant.CURRENT_USER.wallet.equalsIgnoreCase("0")) {
                progressWalletRed.setVisibility(View.VISIBLE);
                progressWallet.setVisibility(View.GONE);
            } else {
                progressWalletRed.setVisibility(View.GONE);
                progressWallet.setVisibility(View.VISIBLE);
            }
        }


    }

    /**
     * Re-routes the screen when a local push broadcast arrives while the screen is resumed. The
     * intent must carry extras, since getExtras can return null and getString is then called on
     * it. Here "5" opens rides, while at launch it opens the bid list; "1" loads the bid list
     * instead of syncing. Values "2", "10", "13" and any others are ignored.
     */
    public BroadcastReceiver broadCastBidList = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            Bundle bundle = intent.getExtras();
            String notyficationData = bundle.getString("push_type");
            if (!TextUtils.isEmpty(notyficationData)) {
                switch (notyficationData) {
                    case "1":
                        reloadBidListNotification();
                        break;
                    case "3":
                        reloadBidListNotification();
                        break;
                    case "4":
                        reloadBidListNotification();
                        break;
                    case "5":
                        reloadRidesData();
                        break;
                    case "6":
                        reloadBidListNotification();
                        break;
                    case "7":
                        reloadBidListNotification();
                        break;
                    case "8":
                        lBottom.setVisibility(View.VISIBLE);
                        lGo.setVisibility(View.VISIBLE);
                        reloadRidesData();
                        break;
                    case "9":
                        lBottom.setVisibility(View.VISIBLE);
                        lGo.setVisibility(View.VISIBLE);
                        reloadRidesData();
                        break;
                    case "11":
                        lBottom.setVisibility(View.VISIBLE);
                        lGo.setVisibility(View.VISIBLE);
                        reloadRidesData();
                        break;
                    default:
                        break;
                }

            }


        }
    };

    @Override
    public void onPause() {
        // Cleared and unregistered here, so pushes that arrive while the screen is paused are not
        // delivered to this receiver.
        super.onPause();
        AppConstant.ISLandingScreenOpen = false;
        LocalBroadcastManager.getInstance(activity).
                unregisterReceiver(broadCastBidList);
    }


    /**
     * Refreshes the wallet, then flips imgH out and the points label in and back: H shrinks, the
     * label grows, the label shrinks, H grows. Each step is 500 ms, about 2 s in all, and each
     * listener starts the next step. Type "plus" shows "+point" in green and "min" shows "-point"
     * in red. Any other type keeps the label's earlier text and colour.
     */
    public void animationPoint(String point, String type) {
        txtWallet.setText("" + AppConstant.CURRENT_USER.wallet);
        if (!TextUtils.isEmpty(AppConstant.CURRENT_USER.wallet)) {
            progressWallet.setProgress(Integer.parseInt(AppConstant.CURRENT_USER.wallet));
        }


        ObjectAnimator scaleImageHOut = ObjectAnimator.ofFloat(imgH, "scaleX", 1f, 0f).setDuration(500);
        ObjectAnimator scaleImageHIn = ObjectAnimator.ofFloat(imgH, "scaleX", 0f, 1f).setDuration(500);
        ObjectAnimator anim = ObjectAnimator.ofFloat(txtRotation, "scaleX", 1f, 0f).setDuration(500);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(txtRotation, "scaleX", 0f, 1f).setDuration(500);
        anim.setInterpolator(new DecelerateInterpolator());
        anim2.setInterpolator(new AccelerateDecelerateInterpolator());
        if (type.equalsIgnoreCase("plus")) {
            txtRotation.setTextColor(getResources().getColor(R.color.green_light));
            txtRotation.setText("+" + point);
        } else if (type.equalsIgnoreCase("min")) {
            txtRotation.setText("-" + point);
            txtRotation.setTextColor(getResources().getColor(R.color.red));
        }
        scaleImageHOut.start();
        // The listener is added after start(), which still works because onAnimationEnd fires
        // later on the main thread.
        scaleImageHOut.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                anim2.start();

            }
        });
        anim2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                anim.start();

            }
        });
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                scaleImageHIn.start();

            }
        });


    }

    /**
     * Asks the server whether the country and region are served, sending the usual auth and
     * location fields. The reply, type 176, opens the quick-order map on success. Offline, the
     * snackbar is anchored to the wallet text because this can run before the bottom bar matters.
     */
    public void IsregionAvailable(String countryName, String regionName) {
        Helper.hideKeyboard(activity);
        if (NetworkUtils.isNetworkAvailable(activity)) {
            ApiRequest<CommanSucessResponse> apiRequest = new ApiRequest<>(activity
                    , ApiInitialize.initializes().
                    IsregionAvailable("Bearer " + AppConstant.CURRENT_USER.vAuthToken
                            , "" + new GPSTracker(context).getLatitude()
                            , "" + new GPSTracker(context).getLongitude()
                            , LocaleHelper.getLanguage(getApplicationContext()),
                            Helper.versionAppName(getApplicationContext()),
                            "Android",
                            "user",
                            countryName,
                            regionName
                    )
                    , 176, true, this);
        } else {
            Snackbar.showSnackBar(activity, txtWallet, true, getString(R.string.network_error));
        }
    }

    /**
     * Looks up the region from the device's public IP through a separate base URL, with no token.
     * The reply, type 183, passes country and region on to IsregionAvailable.
     */
    public void GetRegionUsingAPI() {
        Helper.hideKeyboard(activity);
        if (NetworkUtils.isNetworkAvailable(activity)) {
            ApiRequest<GetRegionResponse> apiRequest = new ApiRequest<>(activity
                    , ApiInitialize.initialize("http://ip-api.com").
                    GetRegionAPI()
                    , 183, true, this);
        } else {
            Snackbar.showSnackBar(activity, txtWallet, true, getString(R.string.network_error));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop keeps the two calls paired. EventBus
        // throws if the same subscriber registers twice, and once registered the pending sticky
        // HandalSession is delivered.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
