/*
 * Shows one bid or ride request opened from a notification, with its chat thread, and lets either
 * party accept, reject, edit, chat and send images; the transporter can also step the ride through
 * its statuses. onCreate reads the notificationData extra and fetches the request. The type-150
 * reply feeds loadData, which fills the views through displayViewDataFill, picks the visible
 * button group from both parties' statuses, marks the notification read, loads the chat history
 * and wires the buttons. Every server call is an ApiRequest with a numeric type code, and every
 * reply comes back to getApiResponse, which switches on that code. listDCMGlobal holds the loaded
 * request; later replies, and broadcasts received while the screen is resumed, update it in place.
 */
package com.valdero.vtccustomer.activity.landing.BidChat.NotificationTap;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.developer.kalert.KAlertDialog;
import com.github.dhaval2404.imagepicker.ImagePicker;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.activity.BaseActivity;
import com.valdero.vtccustomer.activity.ExtendView.SpinnerModel;
import com.valdero.vtccustomer.activity.landing.BidChat.notificationAdapter.NotificationBidChatHistoryAdapter;
import com.valdero.vtccustomer.activity.landing.EditBid.EditBidActivity;
import com.valdero.vtccustomer.activity.landing.MapPathDraw.PathDrawMapsActivity;
import com.valdero.vtccustomer.activity.landing.fragment.adapter.CustomDeleveryTypeInfoMethodListAdapter;
import com.valdero.vtccustomer.activity.landing.fragment.adapter.CustomMethodListAdapter;
import com.valdero.vtccustomer.common.MyCustomProgressDialog;
import com.valdero.vtccustomer.common.UtilKt;
import com.valdero.vtccustomer.model.BidChatModel.BidChatDataModel;
import com.valdero.vtccustomer.model.BidChatModel.BidChatRequest;
import com.valdero.vtccustomer.model.BidChatModel.BidChatResponse;
import com.valdero.vtccustomer.model.BidChatModel.NotificationBidChatResponse;
import com.valdero.vtccustomer.model.ChatModel.BidChatThreadResponse;
import com.valdero.vtccustomer.model.CommanSucessResponse;
import com.valdero.vtccustomer.model.NotificationType.BidAcceptRejectResponse;
import com.valdero.vtccustomer.model.NotificationType.NotificationTypeList;
import com.valdero.vtccustomer.model.PlaceBid.PlaceBidRequest;
import com.valdero.vtccustomer.model.Registration.RegistrationResponse;
import com.valdero.vtccustomer.model.ResponseDistanceCal.ResponseDistanceCalDCM;
import com.valdero.vtccustomer.model.SyncAPi.Advertising;
import com.valdero.vtccustomer.model.SyncAPi.PaymentMethod;
import com.valdero.vtccustomer.model.SyncAPi.SyncAPiResponse;
import com.valdero.vtccustomer.model.SyncAPi.Transport;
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
import com.valdero.vtccustomer.utility.Snackbar;
import com.squareup.picasso.Picasso;
import com.theartofdev.edmodo.cropper.CropImage;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Implements ApiResponseInterface, so each ApiRequest built with this activity as listener returns
 * its reply to getApiResponse. Type codes 132, 136, 137, 138, 141, 142 and 150 have branches
 * there; replies for 148 and 166 fall through without any handling.
 */
public class NotificationBidChatActivity extends BaseActivity implements ApiResponseInterface {

    public MyCustomProgressDialog customProgressDialog;
    /**
     * Request code for the camera capture started by openCameraIntent; onActivityResult answers it
     * by sending the file at coverImagePath to the cropper.
     */
    public final int REQUEST_CAMERA = 111;
    /**
     * Request code for the gallery pick started by openGalleryIntent; the URI it returns is passed
     * to the cropper.
     */
    public final int SELECT_FILE = 110;
    /**
     * Sync data cached by the session manager; onCreate loads it and keeps its advertising list in
     * sessionAdvertising, which the accept and confirm replies scan for ad flags.
     */
    public SyncAPiResponse sessionResponse;
    public List<Advertising> sessionAdvertising = null;
    /**
     * Path of the image waiting to be sent. The camera, crop and ImagePicker results set it;
     * chatRequest reads it once and resets it to empty, so each picked image is uploaded at most
     * once.
     */
    public String coverImagePath = "";
    public List<SpinnerModel> modelSpinnerList;
    /**
     * Request as returned by the type-150 reply; uploadFileChat takes the request id and the
     * recipient from it. Until that reply arrives it is an empty NotificationTypeList.
     */
    NotificationTypeList listDCMUpload;
    public Calendar myCurrentCalendar, myCalendarDeptStart, myCalendarArriveStart;
    public GPSTracker mGPS;
    /**
     * The request currently on screen, set by loadData. Navigation, ride-status steps and
     * broadcasts read it and update its fields, mainly rideRequestStatus and threadId.
     */
    public NotificationTypeList listDCMGlobal;
    private RewardedAd rewardedAd;
    /**
     * Numeric form of the loaded request id, parsed in loadData.
     */
    public Integer requestId;
    /**
     * Status copied from the request in loadData; in the transporter branch it is then moved on to
     * the step the ride button leads to.
     */
    public String rideRequestStatus;
    /**
     * Set by the accept, reject and confirm buttons right before their call. The 132 or 138 reply
     * reads it to choose between a delayed, ad-dependent close and an immediate finish.
     */
    public boolean acceptClick, acceptClickConFirm;
    RewardedAdLoadCallback adLoadCallback;
    public PlaceBidRequest placeBidRequest;
    public String typeOfUser;
    public NotificationBidChatActivity activity;
    public Context context;
    public List<MarkerOptions> setMarkerListDat;
    public ArrayList<String> keyWordMainList;
    public ArrayList<String> selectedKeyWordList;
    public RecyclerView reyclerview_message_list;
    public EditText edtSendTxt;
    public NotificationBidChatHistoryAdapter mMessageAdapter;
    public ImageView imgSend, imgPaymentMethod, imgMethod, imgBack, imgTrust, imgInfoTracking;
    /**
     * Launch intent; onCreate reads its push_type, typeOfUser and notificationData extras.
     */
    public Intent getDataBid;
    public Button btnReject, btnAccept, btnEdit, btnEReject, btnTransporter, btnConform, btnWCancel, btnRejectCon;
    /**
     * Request identifier from the launch intent, sent to GetNotificationByReqId.
     */
    public String notificationData;
    public ImageView imgUpload;
    public TextView txtDeptDateStartTimeMin, txtArrivalDateTimeMin, txtDeptStartPlace;
    public TextView txtArrivalDateTimeEndPlace;
    public TextView txtDeptDateStartDayMin, txtArrivalDateTimeDayMin, txtTransportType, txtTransportTypeDetail;
    public TextView txtDeptDateStartDayMax, txtArrivalDateTimeDayMax, txtDeptDateStartTimeMax, txtArrivalDateTimeMax;
    public TextView txtKeyword, txtComment, txtKeyWordL, txtCommentL, txtRequestStatus;
    public RelativeLayout rDepartureInfoFromMax, rLeftDotLong, rLeftDot, rImags, rNavigation, rConfirmReject;
    public ImageView imgTransportType, ivEdit;
    public CircleImageView profile_image;
    public RatingBar ratPerson;
    public TextView txtName, tvImgCount, tvRating;
    public LinearLayout lBtnStatus, lRide, lWaiting, lRating, lTxtStatus;
    public LinearLayout lBid, lAcceptReject, lEditCancel;
    public TextView txtPriceSymbol;
    public String push_type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26 and later the decor view's layout direction is set to left-to-right.
            getWindow().getDecorView().setLayoutDirection(Helper.isRTL() ? View.LAYOUT_DIRECTION_LTR : View.LAYOUT_DIRECTION_LTR);
        }
        // Inflates the combined bid and ride chat layout; every findViewById below depends on its
        // ids.
        setContentView(R.layout.activity_bid_ride_combine_chat);

        activity = this;
        context = this;

        // Supplies the device position for navigation links and location reports; the API calls
        // each build their own GPSTracker for the position headers.
        mGPS = new GPSTracker(this);

        imgBack = findViewById(R.id.imgBack);

        profile_image = findViewById(R.id.profile_image);
        imgMethod = findViewById(R.id.imgMethod);
        imgPaymentMethod = findViewById(R.id.imgPaymentMethod);
        rImags = findViewById(R.id.rImags);
        rNavigation = findViewById(R.id.rNavigation);
        tvImgCount = findViewById(R.id.tvImgCount);
        ivEdit = findViewById(R.id.ivEdit);
        txtName = findViewById(R.id.txtName);
        tvRating = findViewById(R.id.tvRating);
        ratPerson = findViewById(R.id.ratPerson);
        txtPriceSymbol = findViewById(R.id.txtPriceSymbol);

        txtTransportType = findViewById(R.id.txtTransportType);

        txtDeptDateStartTimeMin = findViewById(R.id.txtDeptDateStartTimeMin);
        txtArrivalDateTimeMin = findViewById(R.id.txtArrivalDateTimeMin);
        txtDeptStartPlace = findViewById(R.id.txtDeptStartPlace);
        txtArrivalDateTimeEndPlace = findViewById(R.id.txtArrivalDateTimeEndPlace);
        txtDeptDateStartDayMin = findViewById(R.id.txtDeptDateStartDayMin);
        txtArrivalDateTimeDayMin = findViewById(R.id.txtArrivalDateTimeDayMin);
        txtDeptDateStartDayMax = findViewById(R.id.txtDeptDateStartDayMax);
        txtArrivalDateTimeDayMax = findViewById(R.id.txtArrivalDateTimeDayMax);
        txtDeptDateStartTimeMax = findViewById(R.id.txtDeptDateStartTimeMax);
        txtArrivalDateTimeMax = findViewById(R.id.txtArrivalDateTimeMax);
        rDepartureInfoFromMax = findViewById(R.id.rDepartureInfoFromMax);
        rLeftDotLong = findViewById(R.id.rLeftDotLong);
        rLeftDot = findViewById(R.id.rLeftDot);
        imgTransportType = findViewById(R.id.imgTransportType);
        reyclerview_message_list = findViewById(R.id.reyclerview_message_list);

        edtSendTxt = findViewById(R.id.edtSendTxt);
        imgSend = findViewById(R.id.imgSend);
        imgUpload = findViewById(R.id.imgUpload);

        lAcceptReject = findViewById(R.id.lAcceptReject);
        lEditCancel = findViewById(R.id.lEditCancel);
        btnReject = findViewById(R.id.btnReject);
        btnAccept = findViewById(R.id.btnAccept);
        btnEdit = findViewById(R.id.btnEdit);
        btnEReject = findViewById(R.id.btnEReject);

        myCurrentCalendar = Calendar.getInstance();
        myCalendarDeptStart = Calendar.getInstance();
        myCalendarArriveStart = Calendar.getInstance();

        txtKeyword = findViewById(R.id.txtKeyword);
        txtComment = findViewById(R.id.txtComment);
        txtKeyWordL = findViewById(R.id.txtKeyWordL);
        txtCommentL = findViewById(R.id.txtCommentL);

        lWaiting = findViewById(R.id.lWaiting);
        lBid = findViewById(R.id.lBid);
        lRide = findViewById(R.id.lRide);

        btnTransporter = findViewById(R.id.btnTransporter);
        lBtnStatus = findViewById(R.id.lBtnStatus);
        btnConform = findViewById(R.id.btnConform);
        btnWCancel = findViewById(R.id.btnWCancel);
        btnRejectCon = findViewById(R.id.btnRejectCon);
        rConfirmReject = findViewById(R.id.rConfirmReject);
        lRating = findViewById(R.id.lRating);
        lTxtStatus = findViewById(R.id.lTxtStatus);
        txtRequestStatus = findViewById(R.id.txtRequestStatus);
        imgInfoTracking = findViewById(R.id.imgInfoTracking);
        txtTransportTypeDetail = findViewById(R.id.txtTransportTypeDetail);
        setMarkerListDat = new ArrayList<>();
        keyWordMainList = new ArrayList<>();
        selectedKeyWordList = new ArrayList<>();
        placeBidRequest = new PlaceBidRequest();
        // Empty until the type-150 reply replaces it; uploadFileChat reads toUserId, userId and
        // userStatus from it.
        listDCMUpload = new NotificationTypeList();

        getDataBid = getIntent();
        sessionAdvertising = new ArrayList<>();
        sessionResponse = new SyncAPiResponse();
        // Replaces the blank SyncAPiResponse built above with the cached sync details; the next
        // line needs the cache to hold data with an advertising list.
        sessionResponse = activity.sessionManager.getSyncDetails();
        sessionAdvertising = sessionResponse.data.advertising;

        customProgressDialog = new MyCustomProgressDialog(activity);
        customProgressDialog.setCancelable(false);

        push_type = getDataBid.getStringExtra("push_type");
        typeOfUser = getDataBid.getStringExtra("typeOfUser");

        imgTrust = findViewById(R.id.imgTrust);

        modelSpinnerList = new ArrayList<>();

        listDCMGlobal = new NotificationTypeList();

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        rNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent iCall = new Intent(NotificationBidChatActivity.this.activity, PathDrawMapsActivity.class);
                // The map screen receives the whole loaded request as JSON; before loadData runs
                // this is the empty NotificationTypeList created above.
                iCall.putExtra("bidDetail", new Gson().toJson(listDCMGlobal));
                NotificationBidChatActivity.this.activity.startActivity(iCall);
            }
        });

        // Without a notificationData extra no request is fetched, so loadData never runs and the
        // bid and chat buttons get no listeners.
        if (getDataBid.getStringExtra("notificationData") != null) {
            notificationData = getDataBid.getStringExtra("notificationData");
            getNotificationByReqId(notificationData);
        }

        btnTransporter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.hideKeyboard(activity);
                // Chooses the step from the stored ride status, which must parse as an integer.
                // Above 3, for example "4", finishes the ride; "1" offers navigation to the pickup
                // point; "3" offers navigation to the destination; any other value, such as "0" or
                // "2", reports the distance to the pickup point at once.
                if (Integer.parseInt(listDCMGlobal.rideRequestStatus) > 3) {
                    FinishRides(listDCMGlobal.requestId);
                } else if (listDCMGlobal.rideRequestStatus.equalsIgnoreCase("1")) {
                    selectMapOptionOne();
                } else if (listDCMGlobal.rideRequestStatus.equalsIgnoreCase("3")) {
                    selectMapOptionTwo();
                } else {
                    try {
                        // Any exception raised while building or queueing the distance request is
                        // logged here instead of escaping the click handler.
                        LatlngCalcStartRide(listDCMGlobal.requestId, listDCMGlobal.rideRequestStatus, listDCMGlobal.fromLatitude, listDCMGlobal.fromLongitude);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Reports a transporter location to the server with type code 148. Like every API call in this
     * class, it sends a bearer token, the device position from a new GPSTracker, the app language
     * and version, and the fixed strings Android and user ahead of its own arguments.
     */
    public void Set_locationTracking(String lat, String lang) {
        Helper.hideKeyboard(activity);
        if (NetworkUtils.isNetworkAvailable(activity)) {
            ApiRequest<CommanSucessResponse> apiRequest = new ApiRequest(
                    activity,
                    ApiInitialize.initializes().SetLocationTransporter("Bearer " + AppConstant.CURRENT_USER.vAuthToken, "" + new GPSTracker(context).getLatitude(), "" + new GPSTracker(context).getLongitude(), LocaleHelper.getLanguage(getApplicationContext()), Helper.versionAppName(
                            getApplicationContext()), "Android", "user", lat, lang),
                    148,
                    true,
                    activity

            );
        } else {
            // When offline nothing is sent, and a network error snackbar is anchored on the ride
            // button bar.
            Snackbar.showSnackBar(activity, lBtnStatus, true, getString(R.string.network_error));
        }
    }

    /**
     * Lets the transporter choose an app for navigating to the pickup point, the request's from
     * coordinates. Each choice also reports the distance and moves the ride status on.
     */
    private void selectMapOptionOne() {
        Helper.hideKeyboard(activity);

        final CharSequence[] items = {getString(R.string.google_map_name), getString(R.string.waze), getString(R.string.cancel)};
        final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
        builder.setTitle(R.string.dialog_add_photo);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Items are matched by their localized text, not by index.
                if (items[which].equals(getString(R.string.google_map_name))) {
                    googleMapOne();
                } else if (items[which].equals(getString(R.string.waze))) {
                    openWazeOne();
                } else if (items[which].equals(getString(R.string.dialog_cancel))) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    public void openWazeOne() {
        try {
            String url = "https://waze.com/ul?ll=";
            // Sends the device's last known position as the transporter location before handing
            // over to the navigation app.
            Set_locationTracking("" + mGPS.latitude, "" + mGPS.longitude);
            // Builds a Waze link to the pickup coordinates; for a pickup at 48.85, 2.35 the query
            // reads ll=48.85,2.35&navigate=yes&z=10.
            url = url + listDCMGlobal.fromLatitude + "," + listDCMGlobal.fromLongitude + "&navigate=yes&z=10";
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            // When no installed app can open the Waze link, the store page for Waze is opened
            // instead; if that also fails, the exception is not caught.
            Intent intent =
                    new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.waze"));
            activity.startActivity(intent);
        }
        // Runs whether or not the navigation app opened, so the status step is reported either
        // way.
        try {
            LatlngCalcStartRide(listDCMGlobal.requestId, listDCMGlobal.rideRequestStatus, listDCMGlobal.fromLatitude, listDCMGlobal.fromLongitude);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens Google Maps directions from the device position to the pickup point, then reports the
     * distance and the status step.
     */
    public void googleMapOne() {
        Set_locationTracking("" + mGPS.latitude, "" + mGPS.longitude);
        //latitude and longitude
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?" + "saddr=" + mGPS.latitude + "," + mGPS.longitude + "&daddr=" + listDCMGlobal.fromLatitude + "," + listDCMGlobal.fromLongitude));
        // Pins the intent to the Google Maps app component; if that app is missing, startActivity
        // throws ActivityNotFoundException, which this method does not catch.
        mapIntent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
        // Sets the slide transition before the maps activity starts.
        this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        startActivity(mapIntent);
        try {
            LatlngCalcStartRide(listDCMGlobal.requestId, listDCMGlobal.rideRequestStatus, listDCMGlobal.fromLatitude, listDCMGlobal.fromLongitude);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same chooser as selectMapOptionOne, but navigation targets the request's destination, the to
     * coordinates.
     */
    private void selectMapOptionTwo() {
        Helper.hideKeyboard(activity);

        final CharSequence[] items = {getString(R.string.google_map_name), getString(R.string.waze), getString(R.string.cancel)};
        final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
        builder.setTitle(R.string.dialog_add_photo);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (items[which].equals(getString(R.string.google_map_name))) {
                    googleMapTwo();
                } else if (items[which].equals(getString(R.string.waze))) {
                    openWazeTwo();
                } else if (items[which].equals(getString(R.string.dialog_cancel))) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    public void openWazeTwo() {
        try {
            String url = "https://waze.com/ul?ll=";
            Set_locationTracking("" + mGPS.latitude, "" + mGPS.longitude);
            // The Waze link here points at the destination coordinates.
            url = url + listDCMGlobal.toLatitude + "," + listDCMGlobal.toLongitude + "&navigate=yes&z=10";
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            Intent intent =
                    new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.waze"));
            activity.startActivity(intent);
        }
        try {
            LatlngCalcStartRide(listDCMGlobal.requestId, listDCMGlobal.rideRequestStatus, listDCMGlobal.fromLatitude, listDCMGlobal.fromLongitude);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Google Maps directions from the device position to the destination coordinates, followed by
     * the distance and status report.
     */
    public void googleMapTwo() {
        Set_locationTracking("" + mGPS.latitude, "" + mGPS.longitude);
        //latitude and longitude
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?" + "saddr=" + mGPS.latitude + "," + mGPS.longitude + "&daddr=" + listDCMGlobal.toLatitude + "," + listDCMGlobal.toLongitude));
        mapIntent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
        NotificationBidChatActivity.this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        startActivity(mapIntent);
        try {
            LatlngCalcStartRide(listDCMGlobal.requestId, listDCMGlobal.rideRequestStatus, listDCMGlobal.fromLatitude, listDCMGlobal.fromLongitude);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the Distance Matrix endpoint for the driving distance from the user's stored position
     * to the given point, then sends that distance with the status through RideStatusChange. Each
     * call builds a new Volley queue and stops it once a response or an error arrives.
     */
    private void LatlngCalcStartRide(String order_id, String request_status, String lat, String lang) {
        String url = "";

        RequestQueue queue = Volley.newRequestQueue(activity);
        // The origin comes from AppConstant.CURRENT_USER, not from mGPS, so it is only as recent
        // as the stored user position.
        url =
                WebConstant.getDISTANCE_MATRIX_URL() + "?origins=" + AppConstant.CURRENT_USER.currentLatitude + "," + AppConstant.CURRENT_USER.currentLongitude + "&destinations=" + lat + "," + lang + "&mode=driving&sensor=false&key=YOUR_GOOGLE_MAPS_API_KEY";
        Log.v("distanceeeeeeeeU", url);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        queue.stop();
                        ResponseDistanceCalDCM responseDistanceCalDCM = null;
                        responseDistanceCalDCM = new Gson().fromJson(response, ResponseDistanceCalDCM.class);
                        // Only a top-level OK with at least one row and one element goes on. An OK
                        // reply with no rows or elements ends silently, with no snackbar and no
                        // status change.
                        if (responseDistanceCalDCM.status.equalsIgnoreCase("OK")) {
                            if (responseDistanceCalDCM.rows.size() > 0 && responseDistanceCalDCM.rows.get(0).elements.size() > 0) {
                                if (responseDistanceCalDCM.rows.get(0).elements.get(0).status.equalsIgnoreCase("Ok")) {
                                    // distance.value is in metres, so dividing by 1000 gives
                                    // kilometres: 12345 becomes "12.345", and that string is what
                                    // the server receives.
                                    String km = String.valueOf((Double.valueOf(responseDistanceCalDCM.rows.get(0).elements.get(0).distance.value)) / 1000);
                                    // Travel time in minutes from the duration_in_traffic seconds,
                                    // so 900 gives "15.0"; it is an empty string when that field
                                    // is absent and is only logged.
                                    String min = responseDistanceCalDCM.rows.get(0).elements.get(0).duration_in_traffic == null ? "" : String.valueOf((Double.valueOf(responseDistanceCalDCM.rows.get(0).elements.get(0).duration_in_traffic.value)) / 60);
                                    Log.v("distanceeeeeeee", responseDistanceCalDCM.rows.get(0).elements.get(0).distance.text);
                                    Log.v("distanceeeeeeee", km);
                                    Log.v("distanceeeeeeee", min);
                                    // Sends the status read when the click happened; the type-141
                                    // reply then advances listDCMGlobal.rideRequestStatus.
                                    RideStatusChange(order_id, request_status, km);
                                } else {
                                    Snackbar.showSnackBar(NotificationBidChatActivity.this.activity, imgBack, true, getString(R.string.distance_error));
                                }
                            }
                        } else {
                            Snackbar.showSnackBar(NotificationBidChatActivity.this.activity, imgBack, true, getString(R.string.distance_error));
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Stops the per-call queue on failure as well and reports a distance error; no
                // status change is sent.
                queue.stop();
                Snackbar.showSnackBar(NotificationBidChatActivity.this.activity, imgBack, true, getString(R.string.distance_error));
            }
        });
        queue.add(stringRequest);
    }

    /**
     * Fills the header, counterpart, price, vehicle, payment, transport and schedule views from a
     * request. Which party's name, picture, trust shield and rating appear depends on whether the
     * current user created the request (userId) or not.
     */
    public void displayViewDataFill(NotificationTypeList bidType) {
        modelSpinnerList = new ArrayList<>();

        // Clears the three images first, so a request with no matching icon does not keep the
        // previous picture.
        profile_image.setImageResource(0);
        imgPaymentMethod.setImageResource(0);
        imgMethod.setImageResource(0);
        // A bid price of "0" means there is no price to show: an alert is raised and
        // txtPriceSymbol keeps its earlier text.
        if (bidType.bidPrice.equalsIgnoreCase("0")) {
            new androidx.appcompat.app.AlertDialog.Builder(activity)
                    .setTitle("Harbin")
                    .setMessage(R.string.no_bidding_error)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .setNegativeButton(android.R.string.no, null)
                    .setCancelable(false)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();
        } else {
            txtPriceSymbol.setText(bidType.transporterCurrencySymbol + " " + bidType.bidPrice);
        }
        Picasso.get().load(bidType.toUserImage).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(profile_image);
        txtName.setText(bidType.toUserName.trim());

        tvRating.setText("" + bidType.avgTarnsporterRating);
        // avgTarnsporterRating must parse as a float or Float.parseFloat throws; the branches
        // below may overwrite this rating.
        ratPerson.setRating(Float.parseFloat(bidType.avgTarnsporterRating));

        // The current user is the requester, so the counterpart shown is the other party (toUser),
        // with the Android-user trust flag and avgUserRating.
        if (bidType.userId.equalsIgnoreCase(AppConstant.CURRENT_USER.id)) {

            txtName.setText(bidType.toUserName.trim());

            // Any trust value other than "0" shows the trusted shield.
            if (bidType.androidUserIsTrusted.equalsIgnoreCase("0")) {

                imgTrust.setImageResource(R.drawable.ic_untrusted_shield_svg);
            } else {
                imgTrust.setImageResource(R.drawable.ic_trusted_shield_svg);
            }
            tvRating.setText("" + bidType.avgUserRating);
            ratPerson.setRating(Float.parseFloat(bidType.avgUserRating));

            Picasso.get().load(bidType.toUserImage).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(profile_image);
            if (!TextUtils.isEmpty(bidType.transportMethodNumber)) {
                // The comma-separated method numbers only drive the counter: "A,B,C" gives three
                // entries and shows "+ 2", while a single entry hides the counter.
                ArrayList<String> transportMethodNumberList = new ArrayList<String>(Arrays.asList(bidType.transportMethodNumber.split(",")));

                if (transportMethodNumberList.size() > 1) {
                    tvImgCount.setVisibility(View.VISIBLE);
                    tvImgCount.setText("+ " + (transportMethodNumberList.size() - 1));
                } else {
                    tvImgCount.setVisibility(View.INVISIBLE);

                }

                modelSpinnerList = new ArrayList<>();

                // Only the first vehicle image is shown in imgMethod; an empty list leaves it
                // cleared.
                if (bidType.transporterVehicleImage.size() > 0) {

                    Picasso.get().load(bidType.transporterVehicleImage.get(0).image).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(imgMethod);
                }

            }
        } else {
            // The current user is the other party, so the requester's name and picture are shown
            // with the transporter trust flag and rating.
            if (bidType.androidTransporterIsTrusted.equalsIgnoreCase("0")) {
                imgTrust.setImageResource(R.drawable.ic_untrusted_shield_svg);
            } else {
                imgTrust.setImageResource(R.drawable.ic_trusted_shield_svg);
            }
            txtName.setText(bidType.fromUserName.trim());
            tvRating.setText("" + bidType.avgTarnsporterRating);
            ratPerson.setRating(Float.parseFloat(bidType.avgTarnsporterRating));

            Picasso.get().load(bidType.fromUserImage).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(profile_image);
            if (!TextUtils.isEmpty(bidType.transportMethodNumber)) {
                ArrayList<String> transportMethodNumberList = new ArrayList<String>(Arrays.asList(bidType.transportMethodNumber.split(",")));

                if (transportMethodNumberList.size() > 1) {
                    tvImgCount.setVisibility(View.VISIBLE);
                    tvImgCount.setText("+ " + (transportMethodNumberList.size() - 1));
                } else {
                    tvImgCount.setVisibility(View.INVISIBLE);

                }

                modelSpinnerList = new ArrayList<>();

                if (bidType.transporterVehicleImage.size() > 0) {

                    Picasso.get().load(bidType.transporterVehicleImage.get(0).image).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(imgMethod);
                }

            }
        }

        // Only the first id in the comma list picks the icon: "2,5" looks up id 2 among the synced
        // payment methods, and with no match the image stays cleared.
        if (!TextUtils.isEmpty(bidType.paymentMethod)) {

            ArrayList<String> paymentMEthod = new ArrayList<String>(Arrays.asList(bidType.paymentMethod.split(",")));

            if (sessionManager.getSyncDetails().data.paymentMethod.size() > 0) {
                for (PaymentMethod synMethod : sessionManager.getSyncDetails().data.paymentMethod) {
                    if (synMethod.id.equalsIgnoreCase(paymentMEthod.get(0))) {
                        Picasso.get().load(synMethod.icon).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(imgPaymentMethod);
                    }
                }
            }
        }
        if (!TextUtils.isEmpty(bidType.transportType)) {
            // Looks up the transport type id among the synced transports to set its icon and name;
            // if several match, the last one wins.
            if (sessionManager.getSyncDetails().data.transport.size() > 0) {
                for (Transport synTransport : sessionManager.getSyncDetails().data.transport) {
                    if (synTransport.id.equalsIgnoreCase("" + bidType.transportType)) {

                        Picasso.get().load(synTransport.icon).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(imgTransportType);
                        txtTransportType.setText("" + synTransport.name);

                    }
                }
            }
        }

        // The all-zero datetime marks an unset time. A departure then reads "Immediate", an
        // arrival reads "-", and the day label is emptied.
        if (bidType.departDatetimeMin.trim().equalsIgnoreCase("0000-00-00 00:00:00")) {
            txtDeptDateStartTimeMin.setText("Immediate");
            txtDeptDateStartDayMin.setText("");
        } else {
            txtDeptDateStartTimeMin.setText(Helper.changeListDisplayTimeUTC(bidType.departDatetimeMin.trim()));
            txtDeptDateStartDayMin.setText(Helper.changeListDisplayDayUTC(bidType.departDatetimeMin.trim()));
        }
        if (bidType.arrivalDatetimeMax.trim().equalsIgnoreCase("0000-00-00 00:00:00")) {
            txtArrivalDateTimeMax.setText("-");
            txtArrivalDateTimeDayMax.setText("");
        } else {
            txtArrivalDateTimeMax.setText(Helper.changeListDisplayTimeUTC(bidType.arrivalDatetimeMax.trim()));
            txtArrivalDateTimeDayMax.setText(Helper.changeListDisplayDayUTC(bidType.arrivalDatetimeMax.trim()));
        }
        if (bidType.arrivalDatetimeMin.trim().equalsIgnoreCase("0000-00-00 00:00:00")) {
            txtArrivalDateTimeMin.setText("-");
            txtArrivalDateTimeDayMin.setText("");
        } else {
            txtArrivalDateTimeMin.setText(Helper.changeListDisplayTimeUTC(bidType.arrivalDatetimeMin.trim()));
            txtArrivalDateTimeDayMin.setText(Helper.changeListDisplayDayUTC(bidType.arrivalDatetimeMin.trim()));
        }
        // An unset latest departure also hides the max-departure row and swaps the long dotted
        // connector for the short dot; a set one does the reverse.
        if (bidType.departDatetimeMax.trim().equalsIgnoreCase("0000-00-00 00:00:00")) {
            txtDeptDateStartTimeMax.setText("Immediate");
            txtDeptDateStartDayMax.setText("");

            rDepartureInfoFromMax.setVisibility(View.GONE);
            rLeftDotLong.setVisibility(View.INVISIBLE);
            rLeftDot.setVisibility(View.VISIBLE);
        } else {
            txtDeptDateStartTimeMax.setText(Helper.changeListDisplayTimeUTC(bidType.departDatetimeMax.trim()));
            txtDeptDateStartDayMax.setText(Helper.changeListDisplayDayUTC(bidType.departDatetimeMax.trim()));

            rDepartureInfoFromMax.setVisibility(View.VISIBLE);
            rLeftDotLong.setVisibility(View.VISIBLE);
            rLeftDot.setVisibility(View.INVISIBLE);
        }
        txtDeptStartPlace.setText(bidType.from.trim());
        txtArrivalDateTimeEndPlace.setText(bidType.to.trim());
        // The keyword and note rows show only when their text is non-empty; otherwise they are
        // hidden along with their labels.
        if (!TextUtils.isEmpty(bidType.keyword)) {
            txtKeyword.setText(bidType.keyword.trim());
            txtKeyword.setVisibility(View.VISIBLE);
            txtKeyWordL.setVisibility(View.VISIBLE);
        } else {
            txtKeyword.setVisibility(View.GONE);
            txtKeyWordL.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(bidType.keyword)) {
            txtKeyword.setText(bidType.keyword.trim());
            txtKeyword.setVisibility(View.VISIBLE);
            txtKeyWordL.setVisibility(View.VISIBLE);
        } else {
            txtKeyword.setVisibility(View.GONE);
            txtKeyWordL.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(bidType.note)) {
            txtComment.setVisibility(View.VISIBLE);
            txtCommentL.setVisibility(View.VISIBLE);
            txtComment.setText(bidType.note.trim());
        } else {
            txtCommentL.setVisibility(View.GONE);
            txtComment.setVisibility(View.GONE);
        }
    }

    /**
     * Marks the notification with the given unread id as read (type 166); getApiResponse has no
     * branch for 166, so nothing acts on the reply.
     */
    public void ReadNotification(String nunreadId) {

        if (NetworkUtils.isNetworkAvailable(activity)) {
            ApiRequest<CommanSucessResponse> apiRequest = new ApiRequest(
                    activity,
                    ApiInitialize.initializes().ReadNotification("Bearer " + AppConstant.CURRENT_USER.vAuthToken, "" + new GPSTracker(context).getLatitude(), "" + new GPSTracker(context).getLongitude(), LocaleHelper.getLanguage(getApplicationContext()), Helper.versionAppName(
                            getApplicationContext()), "Android", "user", nunreadId),
                    166,
                    false,
                    activity

            );
        } else {
            Snackbar.showSnackBar(activity, reyclerview_message_list, true, getString(R.string.network_error));
        }
    }

    /**
     * Empty limit and offset are passed on every call.
     */
    public void RequestChatHistory(String threadId, String limit, String offset) {
        // The history comes back as type 136 and is handed to messageList.
        if (NetworkUtils.isNetworkAvailable(activity)) {
            ApiRequest<BidChatResponse> apiRequest = new ApiRequest(
                    activity,
                    ApiInitialize.initializes().RequestChatHistory("Bearer " + AppConstant.CURRENT_USER.vAuthToken, "" + new GPSTracker(context).getLatitude(), "" + new GPSTracker(context).getLongitude(), LocaleHelper.getLanguage(getApplicationContext()), Helper.versionAppName(
                            getApplicationContext()), "Android", "user", threadId, limit, offset),
                    136,
                    true,
                    activity

            );
        } else {
            Snackbar.showSnackBar(activity, reyclerview_message_list, true, getString(R.string.network_error));
        }
    }

    /**
     * Sends one chat item as a multipart request with type code 137. The file part is always
     * present: it is empty with an empty file name when no image is pending, and otherwise holds
     * the file at coverImagePath.
     */
    public void chatRequest(String toUserId, String message, String requestId, String type) {
        RequestBody toUserIdB;

        // The pending path is consumed here, before any check, so coverImagePath is empty
        // afterwards even when the method returns early.
        File file = new File(coverImagePath);
        coverImagePath = "";
        MultipartBody.Part body;

        // new File("").getPath() is empty, which is how the no-image case is detected.
        if (TextUtils.isEmpty(file.getPath())) {
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpeg"), "");
            body = MultipartBody.Part.createFormData("file", "", requestFile);

        } else {
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpeg"), file);
            body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        }
        toUserIdB = RequestBody.create(MediaType.parse("multipart/form-data"), toUserId);
        RequestBody messageB = RequestBody.create(MediaType.parse("multipart/form-data"), message);
        RequestBody requestIdB = RequestBody.create(MediaType.parse("multipart/form-data"), requestId);
        RequestBody typeB = RequestBody.create(MediaType.parse("multipart/form-data"), type);

        // Only text messages need input; file sends pass an empty message and skip this check. The
        // check reads the input field, not the message argument.
        if (type.equalsIgnoreCase("message")) {
            if (TextUtils.isEmpty(edtSendTxt.getText().toString().trim())) {
                Snackbar.showSnackBar(activity, edtSendTxt, true, getString(R.string.chat_text_error));
                return;
            }
        }
        // On success the 137 branch stores the thread id, reloads the history and clears the
        // input.
        if (NetworkUtils.isNetworkAvailable(activity)) {
            ApiRequest<BidChatThreadResponse> apiRequest = new ApiRequest(
                    activity,
                    ApiInitialize.initializes().RequestChat("Bearer " + AppConstant.CURRENT_USER.vAuthToken, "" + new GPSTracker(context).getLatitude(), "" + new GPSTracker(context).getLongitude(), LocaleHelper.getLanguage(getApplicationContext()), Helper.versionAppName(
                            getApplicationContext()), "Android", "user", body, toUserIdB, messageB, requestIdB, typeB),
                    137,
                    true,
                    activity

            );
        } else {
            Snackbar.showSnackBar(activity, reyclerview_message_list, true, getString(R.string.network_error));
        }
    }

    /**
     * Fetches the request linked to the notification (type 150); the reply sets listDCMUpload and
     * calls loadData.
     */
    public void getNotificationByReqId(String notificationData) {

        if (NetworkUtils.isNetworkAvailable(activity)) {
            ApiRequest<NotificationBidChatResponse> apiRequest = new ApiRequest(
                    activity,
                    ApiInitialize.initializes().GetNotificationByReqId("Bearer " + AppConstant.CURRENT_USER.vAuthToken, "" + new GPSTracker(context).getLatitude(), "" + new GPSTracker(context).getLongitude(), LocaleHelper.getLanguage(getApplicationContext()), Helper.versionAppName(
                            getApplicationContext()), "Android", "user", notificationData),
                    150,
                    true,
                    activity

            );
        } else {
            Snackbar.showSnackBar(activity, reyclerview_message_list, true, getString(R.string.network_error));
        }
    }

    /**
     * Returns false, and shows a snackbar, when the input is blank after trimming.
     */
    public boolean isValid() {
        if (TextUtils.isEmpty(edtSendTxt.getText().toString().trim())) {
            Snackbar.showSnackBar(activity, edtSendTxt, true, getString(R.string.chat_text_error));
            return false;
        }
        return true;
    }

    /**
     * Builds a new adapter on every history load instead of updating the existing list.
     */
    public void messageList(List<BidChatDataModel> list) {

        mMessageAdapter = new NotificationBidChatHistoryAdapter(activity, list);


        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        // With reverse layout and stack-from-end, item 0 is drawn at the bottom of the list.
        mLayoutManager.setReverseLayout(true);
        mLayoutManager.setStackFromEnd(true);

        reyclerview_message_list.setLayoutManager(mLayoutManager);
        reyclerview_message_list.setAdapter(mMessageAdapter);

        try {
            // Scrolls to the last index; any exception from this call is ignored.
            reyclerview_message_list.smoothScrollToPosition(list.size() - 1);
        } catch (Exception e) {
        }


    }

    /**
     * Sends the requester's accept ("1") or reject ("0") for a bid with type code 132. The first
     * time, while firstBidAccept is "0", a warning must be confirmed before the request goes out.
     */
    public void acceptRejectBidByUser(String request_id, String status) {
        Helper.hideKeyboard(activity);

        // The flag is set and stored before the dialog is answered, so the warning appears only
        // once, even if it is dismissed without confirming.
        if (AppConstant.CURRENT_USER.firstBidAccept.equalsIgnoreCase("0")) {
            AppConstant.CURRENT_USER.firstBidAccept = "1";
            sessionManager.storeUserDetails(AppConstant.CURRENT_USER);
            new KAlertDialog(activity, KAlertDialog.WARNING_TYPE).setContentText(getString(R.string.str_accept_bid_warning))
                    .setConfirmClickListener(new KAlertDialog.KAlertClickListener() {
                        @Override
                        public void onClick(KAlertDialog sDialog) {
                            sDialog.dismiss();
                            if (NetworkUtils.isNetworkAvailable(activity)) {
                                ApiRequest<BidAcceptRejectResponse> apiRequest = new ApiRequest(
                                        activity,
                                        ApiInitialize.initializes().AcceptRejectBidByUser("Bearer " + AppConstant.CURRENT_USER.vAuthToken, "" + new GPSTracker(context).getLatitude(), "" + new GPSTracker(context).getLongitude(), LocaleHelper.getLanguage(getApplicationContext()), Helper.versionAppName(
                                                getApplicationContext()), "Android", "user", request_id, status),
                                        132,
                                        true,
                                        activity

                                );
                            } else {
                                Snackbar.showSnackBar(activity, edtSendTxt, true, getString(R.string.network_error));
                            }
                        }
                    })
                    .show();

        } else {
            if (NetworkUtils.isNetworkAvailable(activity)) {
                ApiRequest<BidAcceptRejectResponse> apiRequest = new ApiRequest(
                        activity,
                        ApiInitialize.initializes().AcceptRejectBidByUser("Bearer " + AppConstant.CURRENT_USER.vAuthToken, "" + new GPSTracker(context).getLatitude(), "" + new GPSTracker(context).getLongitude(), LocaleHelper.getLanguage(getApplicationContext()), Helper.versionAppName(
                                getApplicationContext()), "Android", "user", request_id, status),
                        132,
                        true,
                        activity

                );
            } else {
                Snackbar.showSnackBar(activity, edtSendTxt, true, getString(R.string.network_error));
            }
        }


    }

    /**
     * Sends the transporter's confirm ("1") or reject ("0") with type code 138, after a warning
     * while firstRideConfirm is "0".
     */
    public void acceptRejectBidByTransporter(String request_id, String status) {
        Helper.hideKeyboard(activity);

        // firstBidAccept is set and stored on every call. firstRideConfirm is only read, so the
        // warning appears each time while it stays "0".
        AppConstant.CURRENT_USER.firstBidAccept = "1";
        sessionManager.storeUserDetails(AppConstant.CURRENT_USER);
        if (AppConstant.CURRENT_USER.firstRideConfirm.equalsIgnoreCase("0")) {
            new KAlertDialog(activity, KAlertDialog.WARNING_TYPE).setContentText(getString(R.string.str_accept_bid_warning_ride))
                    .setConfirmClickListener(new KAlertDialog.KAlertClickListener() {
                        @Override
                        public void onClick(KAlertDialog sDialog) {
                            sDialog.dismiss();
                            if (NetworkUtils.isNetworkAvailable(activity)) {
                                ApiRequest<BidAcceptRejectResponse> apiRequest = new ApiRequest(
                                        activity,
                                        ApiInitialize.initializes().AcceptRejectBidByTransporter("Bearer " + AppConstant.CURRENT_USER.vAuthToken, "" + new GPSTracker(context).getLatitude(), "" + new GPSTracker(context).getLongitude(), LocaleHelper.getLanguage(getApplicationContext()), Helper.versionAppName(
                                                getApplicationContext()), "Android", "user", request_id, status),
                                        138,
                                        true,
                                        activity

                                );
                            } else {
                                Snackbar.showSnackBar(activity, edtSendTxt, true, getString(R.string.network_error));
                            }
                        }
                    })
                    .show();

        } else {
            if (NetworkUtils.isNetworkAvailable(activity)) {
                ApiRequest<BidAcceptRejectResponse> apiRequest = new ApiRequest(
                        activity,
                        ApiInitialize.initializes().AcceptRejectBidByTransporter("Bearer " + AppConstant.CURRENT_USER.vAuthToken, "" + new GPSTracker(context).getLatitude(), "" + new GPSTracker(context).getLongitude(), LocaleHelper.getLanguage(getApplicationContext()), Helper.versionAppName(
                                getApplicationContext()), "Android", "user", request_id, status),
                        138,
                        true,
                        activity

                );
            } else {
                Snackbar.showSnackBar(activity, edtSendTxt, true, getString(R.string.network_error));
            }
        }

    }

    /**
     * Shows a dialog with the vehicle images in a horizontal, snapping list, plus the vehicle's
     * reference, registration, make, model and year; loadData opens it from the images area.
     */
    public void ShowInflateLayoutInfo(NotificationTypeList addTransportList) {
        final androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(activity);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(activity.LAYOUT_INFLATER_SERVICE);
        final View dialogView = inflater.inflate(R.layout.custom_show_delevery_type_info_method_popup, null);

        final RecyclerView recMethod = dialogView.findViewById(R.id.recMethod);
        final ImageView ivClose = dialogView.findViewById(R.id.ivClose);
        final TextView txtReference = dialogView.findViewById(R.id.txtReference);
        final TextView txtReferenceNumber = dialogView.findViewById(R.id.txtReferenceNumber);
        final TextView txtTransporterCarModelName = dialogView.findViewById(R.id.txtTransporterCarModelName);
        final TextView txtTransporterCarMakeName = dialogView.findViewById(R.id.txtTransporterCarMakeName);
        final TextView txtTransporteryYear = dialogView.findViewById(R.id.txtTransporteryYear);

        dialogBuilder.setView(dialogView);

        CustomDeleveryTypeInfoMethodListAdapter customMethodListAdapter = new CustomDeleveryTypeInfoMethodListAdapter(activity, addTransportList.transporterVehicleImage);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        LinearSnapHelper linearSnapHelper = new LinearSnapHelper();
        linearSnapHelper.attachToRecyclerView(recMethod);
        recMethod.setLayoutManager(mLayoutManager);
        recMethod.setItemAnimator(new DefaultItemAnimator());
        recMethod.setAdapter(customMethodListAdapter);
        // String concatenation turns a null field into the text "null".
        txtReference.setText("" + addTransportList.transporterVehicleRefName);
        txtReferenceNumber.setText("" + addTransportList.transporterVehicleRegNumber);

        txtTransporterCarMakeName.setText("" + addTransportList.transporterCarMakeName);
        txtTransporterCarModelName.setText("" + addTransportList.transporterCarModelName);

        txtTransporteryYear.setText("" + addTransportList.transporterDyear);

        androidx.appcompat.app.AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.hideKeyboard(activity);
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Shows the given methods in a similar horizontal, snapping dialog, closed by its own close
     * icon.
     */
    public void ShowInflateLayout(List<SpinnerModel> allMEthodList) {
        final androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(activity);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(activity.LAYOUT_INFLATER_SERVICE);
        final View dialogView = inflater.inflate(R.layout.custom_show_method_popup, null);

        final RecyclerView recMethod = dialogView.findViewById(R.id.recMethod);
        final ImageView ivClose = dialogView.findViewById(R.id.ivClose);
        dialogBuilder.setView(dialogView);

        CustomMethodListAdapter customMethodListAdapter = new CustomMethodListAdapter(activity, allMEthodList);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        LinearSnapHelper linearSnapHelper = new LinearSnapHelper();
        linearSnapHelper.attachToRecyclerView(recMethod);
        recMethod.setLayoutManager(mLayoutManager);
        recMethod.setItemAnimator(new DefaultItemAnimator());
        recMethod.setAdapter(customMethodListAdapter);

        androidx.appcompat.app.AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.hideKeyboard(activity);
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Drives the screen from a freshly fetched request. It stores the request, cleans the
     * transport detail text, fills the views and picks the visible controls. It then marks the
     * notification read, loads the chat and binds every button listener, replacing any set by an
     * earlier call.
     */
    public void loadData(NotificationTypeList listDCM) {
        listDCMGlobal = listDCM;
        // listDCM.id must be numeric, or parseInt throws before anything is displayed.
        requestId = Integer.parseInt(listDCM.id);
        rideRequestStatus = listDCM.rideRequestStatus;
        // Strips JSON-like punctuation and turns each colon into " :- ", so {"seats":"2"} becomes
        // seats :- 2; commas get a space before them when displayed. transportTypeData must not be
        // null here.
        listDCMGlobal.transportTypeData = listDCMGlobal.transportTypeData.replaceAll("[;\\/*?)}{(#_\"<>|&']", "").replace(":", " :- ");
        txtTransportTypeDetail.setText(listDCMGlobal.transportTypeData.replace(",", " ,"));
        displayViewDataFill(listDCM);
        // When both sides have accepted, the request is a ride and the ride panel replaces the bid
        // panel. Otherwise the bid panel shows, with buttons chosen by the two statuses.
        if (listDCM.userStatus.equalsIgnoreCase("accept") && listDCM.transporterStatus.equalsIgnoreCase("accept")) {
            lBid.setVisibility(View.GONE);
            lRide.setVisibility(View.VISIBLE);
            // The current user is toUserId, the side receiving the ride, and sees only a status
            // text. Statuses "1" and "3" are the legs on the road and show the tracking icon.
            if (listDCM.toUserId.equalsIgnoreCase(AppConstant.CURRENT_USER.id)) {
                //to user
                lTxtStatus.setVisibility(View.VISIBLE);
                lBtnStatus.setVisibility(View.GONE);
                lRating.setVisibility(View.GONE);

                if (rideRequestStatus.equalsIgnoreCase("0")) {
                    txtRequestStatus.setText(getResources().getString(R.string.str_waiting_for_depart));
                    imgInfoTracking.setVisibility(View.GONE);
                } else if (rideRequestStatus.equalsIgnoreCase("1")) {
                    txtRequestStatus.setText(getResources().getString(R.string.str_onroad_to_pickup));
                    imgInfoTracking.setVisibility(View.VISIBLE);
                } else if (rideRequestStatus.equalsIgnoreCase("2")) {
                    txtRequestStatus.setText(getResources().getString(R.string.str_waiting_for_pickup));
                    imgInfoTracking.setVisibility(View.GONE);
                } else if (rideRequestStatus.equalsIgnoreCase("3")) {
                    txtRequestStatus.setText(getResources().getString(R.string.str_onroad_to_destination));
                    imgInfoTracking.setVisibility(View.VISIBLE);
                } else if (rideRequestStatus.equalsIgnoreCase("4")) {
                    txtRequestStatus.setText(getResources().getString(R.string.str_arrive_to_destination));
                    imgInfoTracking.setVisibility(View.GONE);
                } else {
                    // Any status past "4" counts as arrived; the rating row appears only when
                    // isRatingExist is "0".
                    txtRequestStatus.setText(getResources().getString(R.string.str_arrived));
                    lTxtStatus.setVisibility(View.GONE);
                    if (listDCM.isRatingExist.equalsIgnoreCase("0")) {
                        lRating.setVisibility(View.VISIBLE);
                    } else {
                        lRating.setVisibility(View.GONE);
                    }
                }
            } else {
                //transporter
                lBtnStatus.setVisibility(View.VISIBLE);
                lTxtStatus.setVisibility(View.GONE);
                lRating.setVisibility(View.GONE);
                // The transporter's button names the next step and rideRequestStatus moves to it:
                // "0" becomes "1", "1" becomes "2", "2" becomes "3" and "3" becomes "4". At "4"
                // the field is not moved.
                if (rideRequestStatus.equalsIgnoreCase("0")) {
                    btnTransporter.setText(getResources().getString(R.string.str_go_pickup_destination));
                    rideRequestStatus = "1";
                } else if (rideRequestStatus.equalsIgnoreCase("1")) {
                    btnTransporter.setText(getResources().getString(R.string.str_arrived_to_pickup));
                    rideRequestStatus = "2";
                } else if (rideRequestStatus.equalsIgnoreCase("2")) {
                    btnTransporter.setText(getResources().getString(R.string.str_arrived_to_pickup));
                    rideRequestStatus = "3";
                } else if (rideRequestStatus.equalsIgnoreCase("3")) {
                    btnTransporter.setText(getResources().getString(R.string.str_go_destination));
                    rideRequestStatus = "4";
                } else if (rideRequestStatus.equalsIgnoreCase("4")) {
                    btnTransporter.setText(getResources().getString(R.string.str_arrived_to_destination));

                } else {
                    txtRequestStatus.setText(getResources().getString(R.string.str_arrived));
                    lBtnStatus.setVisibility(View.GONE);
                    if (listDCM.isRatingExist.equalsIgnoreCase("0")) {
                        lRating.setVisibility(View.VISIBLE);
                    } else {
                        lRating.setVisibility(View.GONE);
                    }
                }

            }

        } else {

            //bid
            if (listDCM.userId.equalsIgnoreCase(AppConstant.CURRENT_USER.id)) {
                //user
                lBid.setVisibility(View.VISIBLE);
                lRide.setVisibility(View.GONE);
                // The requester sees their own trust state from AppConstant.CURRENT_USER, which
                // replaces the shield set by displayViewDataFill.
                if (AppConstant.CURRENT_USER.isTrusted.equalsIgnoreCase("0")) {
                    imgTrust.setImageResource(R.drawable.ic_untrusted_shield_svg);
                } else {
                    imgTrust.setImageResource(R.drawable.ic_trusted_shield_svg);
                }
                // If the requester has already accepted, only the confirm/reject area shows.
                // Otherwise a transporter status of pending gives edit/cancel, and any other
                // transporter status gives accept/reject.
                if (listDCM.userStatus.equalsIgnoreCase("accept")) {
                    lWaiting.setVisibility(View.GONE);
                    lAcceptReject.setVisibility(View.GONE);
                    lEditCancel.setVisibility(View.GONE);
                    rConfirmReject.setVisibility(View.VISIBLE);
                } else {
                    if (listDCM.transporterStatus.equalsIgnoreCase("pending")) {
                        lEditCancel.setVisibility(View.VISIBLE);
                        lWaiting.setVisibility(View.GONE);
                        lAcceptReject.setVisibility(View.GONE);
                        rConfirmReject.setVisibility(View.GONE);
                    } else {
                        lAcceptReject.setVisibility(View.VISIBLE);
                        lWaiting.setVisibility(View.GONE);
                        lEditCancel.setVisibility(View.GONE);
                        rConfirmReject.setVisibility(View.GONE);
                    }
                }
            } else {
                //transporter
                lBid.setVisibility(View.VISIBLE);
                lRide.setVisibility(View.GONE);
                // For the transporter, an acceptance by the requester means waiting; before that,
                // accept/reject is offered.
                if (listDCM.userStatus.equalsIgnoreCase("accept")) {
                    lWaiting.setVisibility(View.VISIBLE);
                    lAcceptReject.setVisibility(View.GONE);
                    lEditCancel.setVisibility(View.GONE);
                    rConfirmReject.setVisibility(View.GONE);
                } else {
                    lAcceptReject.setVisibility(View.VISIBLE);
                    lWaiting.setVisibility(View.GONE);
                    lEditCancel.setVisibility(View.GONE);
                    rConfirmReject.setVisibility(View.GONE);
                }
            }

        }
        // Runs on every loadData call, after the views are filled; the chat history load follows.
        ReadNotification(listDCM.nunreadId);
        RequestChatHistory(listDCM.threadId, "", "");

        btnEReject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.hideKeyboard(activity);
                acceptClickConFirm = false;
                // Rejects through the transporter endpoint with status "0"; the false flag makes
                // the 138 reply finish the screen at once.
                acceptRejectBidByTransporter(listDCM.id, "0");
            }
        });

        btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.hideKeyboard(activity);
                Intent iCall = new Intent(NotificationBidChatActivity.this.activity, EditBidActivity.class);
                iCall.putExtra("bidDetail", new Gson().toJson(listDCM));
                // Request code 201: onActivityResult finishes this screen when the editor returns
                // isEdit set to Edit.
                NotificationBidChatActivity.this.activity.startActivityForResult(iCall, 201);
            }
        });
        btnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.hideKeyboard(activity);
                // With the taxi meter on, the requester must acknowledge a price warning first;
                // cancelling only refreshes the chat adapter.
                if (listDCM.isTaxiMeterOn.equalsIgnoreCase("1")) {
                    new androidx.appcompat.app.AlertDialog.Builder(activity)
                            .setTitle("Harbin")
                            .setMessage(getResources().getString(R.string.str_be_careful_price_texi_meter))
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // acceptClick must be set before the call, because the 132
                                    // reply reads it to choose the delayed close.
                                    acceptClick = true;
                                    acceptRejectBidByUser(listDCM.id, "1");
                                }
                            })
                            .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    if (mMessageAdapter != null) {
                                        mMessageAdapter.notifyDataSetChanged();
                                    }
                                }
                            })
                            .setCancelable(false)
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                } else {
                    acceptClick = true;
                    acceptRejectBidByUser(listDCM.id, "1");
                }
            }
        });
        btnWCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rejects as the requester; the false flag makes the 132 reply finish the screen
                // directly.
                acceptClick = false;
                acceptRejectBidByUser(listDCM.id, "0");
            }
        });
        btnConform.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Transporter confirm; the true flag selects the delayed, ad-dependent close in
                // the 138 reply.
                acceptClickConFirm = true;
                acceptRejectBidByTransporter(listDCM.id, "1");
            }
        });
        btnRejectCon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                acceptClickConFirm = false;
                acceptRejectBidByTransporter(listDCM.id, "0");
            }
        });
        btnReject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.hideKeyboard(activity);
                acceptClick = false;
                acceptRejectBidByUser(listDCM.id, "0");
            }
        });

        rImags.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the vehicle info dialog for the request bound by this loadData call.
                ShowInflateLayoutInfo(listDCM);
            }
        });
        imgUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.hideKeyboard(activity);

                // Request code 5001 routes the picked file back to onActivityResult, which uploads
                // it through uploadFileChat.
                ImagePicker.Companion.with(activity)
                        .crop()                    //Crop image
                        .compress(500)            //Final image size will be less than 500 KB
                        .maxResultSize(1080, 1080)    //Final image resolution will be less than 1080 x 1080
                        .start(5001);

            }
        });
        imgSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Helper.hideKeyboard(activity);
                // Builds the outgoing message from the trimmed input and the loaded request.
                BidChatRequest bidRequest = new BidChatRequest();
                bidRequest.message = edtSendTxt.getText().toString().trim();
                bidRequest.requestId = listDCM.id;

                if (edtSendTxt.getText().toString().trim().length() > 0) {
                    // The recipient is always the other party: if the current user is toUserId the
                    // message goes to userId, otherwise it goes to toUserId.
                    if (listDCM.toUserId.equalsIgnoreCase(AppConstant.CURRENT_USER.id)) {
                        bidRequest.toUserId = listDCM.userId;
                    } else {
                        bidRequest.toUserId = listDCM.toUserId;
                    }
                    if (listDCM.toUserId.equalsIgnoreCase(AppConstant.CURRENT_USER.id)) {
                        chatRequest(bidRequest.toUserId, bidRequest.message, bidRequest.requestId, "message");
                    } else {
                        if (listDCM.userStatus.equalsIgnoreCase("pending") && listDCM.userId.equalsIgnoreCase(AppConstant.CURRENT_USER.id)) {
                            chatRequest(bidRequest.toUserId, bidRequest.message, bidRequest.requestId, "message");
                        } else {
                            chatRequest(bidRequest.toUserId, bidRequest.message, bidRequest.requestId, "message");
                        }

                    }
                } else {
                    // Blank input only shows a snackbar, and chatRequest is not reached.
                    Snackbar.showSnackBar(activity, reyclerview_message_list, true, getString(R.string.chat_text_error));
                }
            }
        });

    }

    /**
     * Handles chat_message broadcasts while the screen is resumed. push_type picks the effect: 3
     * to 7, 11 and 14 close the screen, 8 updates the ride status display, 9 shows the rating row
     * and 10 reloads the chat. 1, 2 and any other value do nothing.
     */
    public BroadcastReceiver broadCastChat = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The broadcast must carry extras with a push_type string; request_status is optional
            // and defaults to empty.
            String push_type = intent.getExtras().getString("push_type");
            String request_status = "";

            if (intent.getExtras().getString("request_status") != null) {
                request_status = intent.getExtras().getString("request_status");
            }
            if (push_type.equalsIgnoreCase("1")) {
                //nothing
            } else if (push_type.equalsIgnoreCase("2")) {
                //nothing
            } else if (push_type.equalsIgnoreCase("3")) {
                finish();
            } else if (push_type.equalsIgnoreCase("4")) {
                finish();
            } else if (push_type.equalsIgnoreCase("5")) {
                finish();
            } else if (push_type.equalsIgnoreCase("6")) {
                finish();
            } else if (push_type.equalsIgnoreCase("7")) {
                finish();
            } else if (push_type.equalsIgnoreCase("8")) {
                // Status pushes reuse the texts from loadData: the receiving side gets a status
                // text and the transporter a button label.
                if (listDCMGlobal.toUserId.equalsIgnoreCase(AppConstant.CURRENT_USER.id)) {
                    //to user
                    if (request_status.equalsIgnoreCase("0")) {
                        txtRequestStatus.setText(getResources().getString(R.string.str_waiting_for_depart));
                        imgInfoTracking.setVisibility(View.GONE);
                    } else if (request_status.equalsIgnoreCase("1")) {
                        txtRequestStatus.setText(getResources().getString(R.string.str_onroad_to_pickup));
                        imgInfoTracking.setVisibility(View.VISIBLE);
                    } else if (request_status.equalsIgnoreCase("2")) {
                        txtRequestStatus.setText(getResources().getString(R.string.str_waiting_for_pickup));
                        imgInfoTracking.setVisibility(View.GONE);
                    } else if (request_status.equalsIgnoreCase("3")) {
                        txtRequestStatus.setText(getResources().getString(R.string.str_onroad_to_destination));
                        imgInfoTracking.setVisibility(View.VISIBLE);
                    } else if (request_status.equalsIgnoreCase("4")) {
                        txtRequestStatus.setText(getResources().getString(R.string.str_arrive_to_destination));
                        imgInfoTracking.setVisibility(View.GONE);
                    }

                } else {
                    if (request_status.equalsIgnoreCase("0")) {
                        btnTransporter.setText(getResources().getString(R.string.str_go_pickup_destination));
                        // The transporter's stored status becomes the next step, so a push with
                        // "2" sets "3" and the next button press acts on that step.
                        listDCMGlobal.rideRequestStatus = String.valueOf(Integer.parseInt(request_status) + 1);

                    } else if (request_status.equalsIgnoreCase("1")) {
                        btnTransporter.setText(getResources().getString(R.string.str_arrived_to_pickup));
                        listDCMGlobal.rideRequestStatus = String.valueOf(Integer.parseInt(request_status) + 1);
                    } else if (request_status.equalsIgnoreCase("2")) {
                        btnTransporter.setText(getResources().getString(R.string.str_arrived_to_pickup));
                        listDCMGlobal.rideRequestStatus = String.valueOf(Integer.parseInt(request_status) + 1);
                    } else if (request_status.equalsIgnoreCase("3")) {
                        btnTransporter.setText(getResources().getString(R.string.str_go_destination));
                        listDCMGlobal.rideRequestStatus = String.valueOf(Integer.parseInt(request_status) + 1);
                    } else if (request_status.equalsIgnoreCase("10")) {

                    }

                }


            } else if (push_type.equalsIgnoreCase("9")) {
                lBtnStatus.setVisibility(View.GONE);
                lTxtStatus.setVisibility(View.GONE);
                lRating.setVisibility(View.VISIBLE);
            } else if (push_type.equalsIgnoreCase("10")) {
                // A new message triggers a full reload of the thread that listDCMGlobal points to.
                RequestChatHistory(listDCMGlobal.threadId, "", "");
            } else if (push_type.equalsIgnoreCase("11")) {
                finish();
            } else if (push_type.equalsIgnoreCase("14")) {
                finish();
            }
        }
    };


    @Override
    protected void onResume() {
        super.onResume();
        // Sets the global chat-open flag only while the screen is resumed; onPause clears it.
        AppConstant.ISCHAT_ACTVITY_OPEN = true;
        // Local broadcasts are received only between onResume and onPause, so pushes that arrive
        // while the screen is hidden are not applied here.
        LocalBroadcastManager.getInstance(NotificationBidChatActivity.this).registerReceiver(broadCastChat, new IntentFilter("chat_message"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppConstant.ISCHAT_ACTVITY_OPEN = false;
        LocalBroadcastManager.getInstance(NotificationBidChatActivity.this).unregisterReceiver(broadCastChat);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result from EditBidActivity: a non-null result whose isEdit extra is Edit closes this
        // screen, and the extras must then contain isEdit.
        if (requestCode == 201) {
            if (data != null) {
                if (data.getExtras().getString("isEdit").equalsIgnoreCase("Edit")) {
                    activity.finish();
                }
            }
        }
        // A successful crop shows the picture in profile_image and sends it as a chat file.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                Uri resultUri = result.getUri();
                profile_image.setImageURI(resultUri);
                coverImagePath = resultUri.getPath();
                uploadFileChat();
            }
        } else if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                Uri resultUri = result.getUri();
                coverImagePath = resultUri.getPath();
                uploadFileChat();
            }
        } else if (requestCode == REQUEST_CAMERA) {
            // Camera result: the photo that openCameraIntent asked to be written to coverImagePath
            // goes to the cropper for any resultCode, and the crop then returns under the crop
            // request code.
            CropImage.activity(Uri.fromFile(new File(coverImagePath)))
                    .start(activity);

        } else if (requestCode == SELECT_FILE) {
            // The gallery result goes to the cropper; with a null intent data.getData() throws,
            // and that exception is ignored.
            try {
                CropImage.activity(data.getData())
                        .start(activity);
            } catch (Exception e) {
            }
        }
        // Code 5001 is the ImagePicker result. A cancelled pick returns null data, and that
        // exception is caught. The RESULT_ERROR toast below fires for any request code, 5001
        // included, that returns that result.
        if (requestCode == 5001 && resultCode != ImagePicker.RESULT_ERROR) {

            try {
                Uri uri = data.getData();
                ImagePicker.Companion.getFilePath(data).toString();
                // The URI path becomes the pending path that chatRequest consumes.
                coverImagePath = uri.getPath();
                uploadFileChat();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (resultCode == ImagePicker.RESULT_ERROR) {
            Toast.makeText(activity, ImagePicker.Companion.getError(data), Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Sends the pending image as a file message for the request from the type-150 reply; that
     * reply must already have arrived, because the recipient comes from listDCMUpload.
     */
    public void uploadFileChat() {
        String requestId = "";
        String toUserId = "";
        requestId = listDCMUpload.id;
        if (listDCMUpload.toUserId.equalsIgnoreCase(AppConstant.CURRENT_USER.id)) {
            // Same recipient rule as the send button: the party other than the current user.
            toUserId = listDCMUpload.userId;
        } else {
            toUserId = listDCMUpload.toUserId;
        }
        if (listDCMUpload.toUserId.equalsIgnoreCase(AppConstant.CURRENT_USER.id)) {
            chatRequest(toUserId, "", requestId, "file");
        } else {
            if (listDCMUpload.userStatus.equalsIgnoreCase("pending") && listDCMUpload.userId.equalsIgnoreCase(AppConstant.CURRENT_USER.id)) {
                chatRequest(toUserId, "", requestId, "file");
            } else {
                chatRequest(toUserId, "", requestId, "file");
            }
        }
    }

    /**
     * Reply handler keyed by the type code each ApiRequest was built with. Most branches check for
     * status 200 and otherwise show the server's error message as a toast.
     */
    @Override
    public void getApiResponse(ApiResponseManager<?> response) {
        if (response.getType() == 136) {

            BidChatResponse bidChatResponse = (BidChatResponse) response.getResponse();
            if (bidChatResponse.status == 200) {

                // Drops the result when the activity is already finishing, so no views are touched
                // after close.
                if (activity.isFinishing()) {
                    return;
                }

                messageList(bidChatResponse.data);

            } else {
                UtilKt.ShowToast(bidChatResponse.message.error, activity);
            }

        } else if (response.getType() == 141) {
            CommanSucessResponse commanResponse = (CommanSucessResponse) response.getResponse();
            if (commanResponse.status == 200) {
                // After a successful status change, the stored status moves forward one value,
                // from "0" up to "4", and the button names the next action. At "4" or beyond the
                // button bar is hidden, and the rating row shows only when isRatingExist is "0".
                if (listDCMGlobal.rideRequestStatus.equalsIgnoreCase("0")) {
                    btnTransporter.setText(getResources().getString(R.string.str_go_pickup_destination));
                    listDCMGlobal.rideRequestStatus = "1";
                } else if (listDCMGlobal.rideRequestStatus.equalsIgnoreCase("1")) {
                    btnTransporter.setText(getResources().getString(R.string.str_arrived_to_pickup));
                    listDCMGlobal.rideRequestStatus = "2";
                } else if (listDCMGlobal.rideRequestStatus.equalsIgnoreCase("2")) {
                    btnTransporter.setText(getResources().getString(R.string.str_go_destination));
                    listDCMGlobal.rideRequestStatus = "3";
                } else if (listDCMGlobal.rideRequestStatus.equalsIgnoreCase("3")) {
                    btnTransporter.setText(getResources().getString(R.string.str_arrived_to_destination));
                    listDCMGlobal.rideRequestStatus = "4";
                } else if (listDCMGlobal.rideRequestStatus.equalsIgnoreCase("4")) {
                    btnTransporter.setText(getResources().getString(R.string.str_arrived));
                    lBtnStatus.setVisibility(View.GONE);

                    if (listDCMGlobal.isRatingExist.equalsIgnoreCase("0")) {
                        lRating.setVisibility(View.VISIBLE);
                    } else {
                        lRating.setVisibility(View.GONE);
                    }

                } else {
                    txtRequestStatus.setText(getResources().getString(R.string.str_arrived));
                    lBtnStatus.setVisibility(View.GONE);
                    if (listDCMGlobal.isRatingExist.equalsIgnoreCase("0")) {
                        lRating.setVisibility(View.VISIBLE);
                    } else {
                        lRating.setVisibility(View.GONE);
                    }
                }
            } else {
                UtilKt.ShowToast(commanResponse.message.error, activity);
            }
        } else if (response.getType() == 137) {
            BidChatThreadResponse response1 = (BidChatThreadResponse) response.getResponse();
            if (response1.status == 200) {

                if (activity.isFinishing()) {
                    return;
                }
                // Keeps the returned thread id, so once a first message starts a thread, later
                // pushes and reloads use that thread.
                listDCMGlobal.threadId = response1.data.iThreadId;
                RequestChatHistory(response1.data.iThreadId, "", "");
                edtSendTxt.setText("");
                Helper.hideKeyboard(activity);
            } else {
                UtilKt.ShowToast(response1.message.error, activity);
            }
        } else if (response.getType() == 132) {
            Log.e("Type qq", "" + response.getType());
            BidAcceptRejectResponse bidAcceptRejectResponse = (BidAcceptRejectResponse) response.getResponse();
            if (bidAcceptRejectResponse.status == 200) {

                if (activity.isFinishing()) {
                    return;
                }
                // Accept: after 2000 ms, if isPremium is "0", an inactive entry flagged
                // accept_bid_by_user finishes the screen, while no such entry or an empty list
                // keeps it open. Any other isPremium value finishes. Reject finishes at once.
                if (acceptClick) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (AppConstant.CURRENT_USER.isPremium.equalsIgnoreCase("0")) {
                                if (sessionAdvertising.size() > 0) {
                                    // only the first matching advertising entry decides; an active one keeps the screen open
                                    for (Advertising advertising : sessionAdvertising) {
                                        if (advertising.sysFlag.equalsIgnoreCase("accept_bid_by_user")) {
                                            if (!advertising.status.equalsIgnoreCase("active")) {
                                                NotificationBidChatActivity.this.finish();
                                            }
                                            return;
                                        }
                                    }
                                }

                            } else {
                                NotificationBidChatActivity.this.finish();
                            }
                        }
                    }, 2000);
                } else {
                    finish();
                }
            } else {
                UtilKt.ShowToast(bidAcceptRejectResponse.message.error, activity);
            }
        } else if (response.getType() == 138) {
            // This branch checks the reply code first: 412 shows a fixed amount error, only 200 is
            // parsed further, and any other code does nothing.
            if (response.getCode().equalsIgnoreCase("412")) {
                Snackbar.showSnackBar(activity, imgBack, true, "Transaction amount is higher than maximum permitted amount");
            } else {
                if (response.getCode().equalsIgnoreCase("200")) {
                    Log.e("Type qq", "" + response.getType());
                    BidAcceptRejectResponse bidAcceptRejectResponse = (BidAcceptRejectResponse) response.getResponse();
                    if (bidAcceptRejectResponse.status == 200) {

                        // The close logic mirrors the 132 branch, keyed on acceptClickConFirm and
                        // the transporter_confirm_req ad flag.
                        if (!activity.isFinishing()) {
                            if (acceptClickConFirm) {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (AppConstant.CURRENT_USER.isPremium.equalsIgnoreCase("0")) {
                                            if (sessionAdvertising.size() > 0) {
                                                // only the first matching advertising entry decides; an active one keeps the screen open
                                                for (Advertising advertising : sessionAdvertising) {
                                                    if (advertising.sysFlag.equalsIgnoreCase("transporter_confirm_req")) {
                                                        if (!advertising.status.equalsIgnoreCase("active")) {
                                                            NotificationBidChatActivity.this.finish();
                                                        }
                                                        return;
                                                    }
                                                }
                                            }

                                        } else {
                                            NotificationBidChatActivity.this.finish();
                                        }
                                    }
                                }, 2000);
                            } else {
                                finish();
                            }
                        }
                        // The wallet balance from the reply is stored even when the screen is
                        // finishing or a delayed close is still pending.
                        AppConstant.CURRENT_USER.wallet = "" + bidAcceptRejectResponse.wallet;
                        sessionManager.storeUserDetails(AppConstant.CURRENT_USER);
                    } else {
                        UtilKt.ShowToast(bidAcceptRejectResponse.message.error, activity);
                    }
                }
            }
        } else if (response.getType() == 150) {
            NotificationBidChatResponse response1 = (NotificationBidChatResponse) response.getResponse();
            if (response1.status == 200) {

                if (activity.isFinishing()) {
                    return;
                }

                // listDCMUpload must be set before loadData, so that image uploads have their
                // request.
                listDCMUpload = response1.data;
                loadData(response1.data);

            } else {
                UtilKt.ShowToast(response1.message.error, activity);
            }
        } else if (response.getType() == 142) {
            // Finishing a ride returns fresh user data, which gets the current GPS position, is
            // stored as the logged-in user and replaces AppConstant.CURRENT_USER.
            RegistrationResponse response1 = (RegistrationResponse) response.getResponse();
            if (response1.status == 200) {
                response1.registrationData.currentLatitude = "" + new GPSTracker(activity).getLatitude();
                response1.registrationData.currentLongitude = "" + new GPSTracker(activity).getLongitude();
                sessionManager.storeUserDetails(response1.registrationData);
                sessionManager.isLogin(true);
                sessionManager.getUserDetails(true);
                AppConstant.CURRENT_USER = response1.registrationData;
                btnTransporter.setText(getResources().getString(R.string.str_arrived));
                lBtnStatus.setVisibility(View.GONE);
                if (listDCMGlobal.isRatingExist.equalsIgnoreCase("0")) {
                    lRating.setVisibility(View.VISIBLE);
                } else {
                    lRating.setVisibility(View.GONE);
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (AppConstant.CURRENT_USER.isPremium.equalsIgnoreCase("0")) {
                            if (sessionAdvertising.size() > 0) {
                                for (Advertising advertising : sessionAdvertising) {
                                    if (advertising.sysFlag.equalsIgnoreCase("arrived_destination")) {
                                        if (advertising.status.equalsIgnoreCase("active")) {
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }, 2000);
            } else {
                UtilKt.ShowToast(response1.message.error, activity);
            }
        }

    }

    /**
     * Tells the server the ride is finished (type 142); the ride button calls it when the stored
     * status is above 3.
     */
    public void FinishRides(String id) {
        Helper.hideKeyboard(activity);
        if (NetworkUtils.isNetworkAvailable(activity)) {
            ApiRequest<RegistrationResponse> apiRequest = new ApiRequest(
                    activity,
                    ApiInitialize.initializes().FinishRide("Bearer " + AppConstant.CURRENT_USER.vAuthToken, "" + new GPSTracker(context).getLatitude(), "" + new GPSTracker(context).getLongitude(), LocaleHelper.getLanguage(getApplicationContext()), Helper.versionAppName(
                            getApplicationContext()), "Android", "user", id),
                    142,
                    true,
                    activity

            );
        } else {
            Snackbar.showSnackBar(activity, lBtnStatus, true, getString(R.string.network_error));
        }
    }

    /**
     * Sends a ride status with the measured distance in kilometres (type 141); LatlngCalcStartRide
     * is its caller.
     */
    public void RideStatusChange(String id, String status, String km) {
        Helper.hideKeyboard(activity);
        if (NetworkUtils.isNetworkAvailable(activity)) {
            ApiRequest<CommanSucessResponse> apiRequest = new ApiRequest(
                    activity,
                    ApiInitialize.initializes().RideStatusChange("Bearer " + AppConstant.CURRENT_USER.vAuthToken, "" + new GPSTracker(context).getLatitude(), "" + new GPSTracker(context).getLongitude(), LocaleHelper.getLanguage(getApplicationContext()), Helper.versionAppName(
                            getApplicationContext()), "Android", "user", id, status, km),
                    141,
                    true,
                    activity

            );
        } else {
            Snackbar.showSnackBar(activity, lBtnStatus, true, getString(R.string.network_error));
        }
    }

    /**
     * Resolves a content URI to a file path through the MediaStore DATA column; the query must
     * return a non-null cursor with at least one row, or the calls below throw.
     */
    public String getPath(Uri contentUri) {
        Helper.hideKeyboard(activity);
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = activity.getContentResolver().query(contentUri, proj, null, null, null);
        cursor.moveToFirst();
        String filePath = cursor.getString(cursor.getColumnIndex(proj[0]));
        cursor.close();
        return filePath;
    }

    /**
     * Offers camera or gallery; each choice starts an activity whose result onActivityResult sends
     * to the cropper.
     */
    private void selectImage() {
        Helper.hideKeyboard(activity);
        final CharSequence[] items = {getString(R.string.dialog_take_photo), getString(R.string.dialog_choose_gallery),
                getString(R.string.cancel)};
        final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
        builder.setTitle(R.string.dialog_add_photo);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (items[which].equals(getString(R.string.dialog_take_photo))) {
                    openCameraIntent();
                } else if (items[which].equals(getString(R.string.dialog_choose_gallery))) {
                    openGalleryIntent();
                } else if (items[which].equals(getString(R.string.dialog_cancel))) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    public void openCameraIntent() {
        Helper.hideKeyboard(activity);
        Helper.hideKeyboard(activity);

        // The capture always targets the same file in the public DCIM folder, so a new photo
        // replaces the previous one; the path stays in coverImagePath for the REQUEST_CAMERA
        // result.
        coverImagePath = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM).getAbsolutePath() + "/harbin_my.jpeg";
        File file = new File(coverImagePath);

        Log.e("ImagePath", coverImagePath);
        Uri outputFileUri = Uri.fromFile(file);

        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);

        startActivityForResult(cameraIntent, REQUEST_CAMERA);
    }

    public void openGalleryIntent() {
        Helper.hideKeyboard(activity);
        // Picks from the external image store; the chosen URI returns under SELECT_FILE.
        Intent pickPhoto = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(pickPhoto, SELECT_FILE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Wraps the base context with LocaleHelper before attaching, so resources resolve in the
        // language that LocaleHelper supplies.
        super.attachBaseContext(LocaleHelper.onAttach(base));
    }
}
