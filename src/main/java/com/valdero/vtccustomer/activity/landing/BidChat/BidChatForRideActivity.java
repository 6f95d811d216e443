/*
 * Runs the chat screen for one ride bid. It parses the bid JSON passed in the "bidDetail" intent
 * extra into listDCM, fills the header views from it, loads the message thread, and lets the two
 * parties exchange text and image messages. The panel shown depends on whether the current user's
 * id equals listDCM.toUserId. That side sees read-only ride-status text and a tracking entry; the
 * other side steps the ride through numbered statuses with one button, and each step sends a
 * measured driving distance. Each server call is an ApiRequest with an integer type code, answered
 * in getApiResponse, which switches on that code. Local "chat_message" broadcasts, received only
 * between onResume and onPause, push status changes, new messages and rating prompts into the same
 * views and the shared listDCM state.
 */
package com.valdero.vtccustomer.activity.landing.BidChat;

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
import com.valdero.vtccustomer.activity.UserProfilePointActivity;
import com.valdero.vtccustomer.activity.landing.BidChat.rideAdapter.BidChatRideHistoryAdapter;
import com.valdero.vtccustomer.activity.landing.CreateTicket.CreateTicketRideChatActivity;
import com.valdero.vtccustomer.activity.landing.MapPathDraw.LiveUserTrackingPathDrawMapsActivity;
import com.valdero.vtccustomer.activity.landing.MapPathDraw.PathDrawMapsActivity;
import com.valdero.vtccustomer.activity.landing.RideSupportChat.SupportChatRideActivity;
import com.valdero.vtccustomer.activity.landing.fragment.adapter.CustomDeleveryTypeInfoMethodListAdapter;
import com.valdero.vtccustomer.activity.landing.fragment.adapter.CustomMethodListAdapter;
import com.valdero.vtccustomer.common.MyCustomProgressDialog;
import com.valdero.vtccustomer.common.UtilKt;
import com.valdero.vtccustomer.model.BidChatModel.BidChatDataModel;
import com.valdero.vtccustomer.model.BidChatModel.BidChatRequest;
import com.valdero.vtccustomer.model.BidChatModel.BidChatResponse;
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
import com.valdero.vtccustomer.model.TicketListModel.TicketListDataResponse;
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
 * Implements ApiResponseInterface so that every ApiRequest created with this activity as listener
 * delivers its reply to getApiResponse. sessionManager, used throughout, is inherited from
 * BaseActivity.
 */
public class BidChatForRideActivity extends BaseActivity implements ApiResponseInterface {
    /**
     * Request code passed to startActivityForResult by openCameraIntent; onActivityResult answers
     * it by sending the photo written at coverImagePath to the cropper.
     */
    public final int REQUEST_CAMERA = 111;
    /**
     * Request code for the gallery pick in openGalleryIntent; onActivityResult hands the returned
     * Uri to the cropper.
     */
    public final int SELECT_FILE = 110;
    /**
     * Both activity and context are set to this in onCreate; the anonymous listeners use them
     * because inside those classes `this` refers to the listener, not the screen.
     */
    public BidChatForRideActivity activity;
    public Context context;
    public Button btnSubmitReview;
    public EditText edtSendTxt;
    public ImageView imgBack, imgSend, imgUpload, imgTransportType, imgMethod, imgSupport, ivEdit, imgInfoTracking, imgTrust;
    public ImageView imgPaymentMethod;
    public RelativeLayout rNavigation;
    public CircleImageView profile_image;
    public RecyclerView reyclerview_message_list;
    public PlaceBidRequest placeBidRequest;
    public RelativeLayout rImags;
    public Calendar myCalendarDeptStart, myCalendarArriveStart, myCurrentCalendar;
    public TextView tvImgCount, tvRating, txtDeptDateStartTimeMin,
            txtKeyword, txtComment, txtKeyWordL, txtCommentL,
            txtArrivalDateTimeMin, txtDeptStartPlace, txtArrivalDateTimeEndPlace,
            txtDeptDateStartDayMin, txtArrivalDateTimeDayMin, txtArrivalDateTimeMax,
            txtArrivalDateTimeDayMax, txtDeptDateStartDayMax, txtDeptDateStartTimeMax, txtName, txtTransportType, txtPriceSymbol, txtRequestStatus;
    public RelativeLayout rLeftDotLong, rLeftDot, rDepartureInfoFromMax, profileView, rShare;
    public LinearLayout lRating, lWaiting, lTxtStatus, lBtnStatus;
    public RatingBar ratPerson, ratPersonS;
    /**
     * coverImagePath is the image attached to the next chat request, with "" meaning none. The
     * camera, cropper and ImagePicker results set it, and a successful send (type 137) resets it,
     * so a later text message does not carry the same image again. bidDetail keeps the raw bid
     * JSON for the map screens. rideRequestStatus comes from the intent and drives only the status
     * text chosen in onCreate.
     */
    public String coverImagePath = "", bidDetail, rideRequestStatus, typeOfUser;
    public Intent getDataBid;
    public List<MarkerOptions> setMarkerListDat;
    public ArrayList<String> keyWordMainList;
    public ArrayList<String> selectedKeyWordList;
    public BidChatRideHistoryAdapter mMessageAdapter;
    /**
     * listDCM is the bid parsed from bidDetail and is assigned only when that extra is non-empty.
     * Click handlers, the broadcast receiver and getApiResponse all read it. On the button side,
     * its rideRequestStatus holds the step the next press will request, not the step already
     * reached.
     */
    public NotificationTypeList listDCM;
    /**
     * placeRatingClick is set by both rating submit paths before PlaceRatings runs and is read by
     * the type 144 reply. When it is false there, the screen closes as soon as the rating is
     * stored.
     */
    public boolean acceptClick, placeRatingClick;
    /**
     * Parsed from listDCM.id in onCreate. A non-numeric id throws before displayViewDataFill runs,
     * so the header stays unfilled while the history still loads.
     */
    public Integer requestId;
    public Button btnTransporter;
    public List<SpinnerModel> modelSpinnerList;
    public List<Advertising> sessionAdvertising = null;
    public MyCustomProgressDialog customProgressDialog;
    public SyncAPiResponse sessionResponse;
    RewardedAdLoadCallback adLoadCallback;
    private RewardedAd rewardedAd;
    /**
     * One GPSTracker is kept for the life of the screen. Its latitude and longitude fields feed
     * the map launchers and Set_locationTracking. The header coordinates of each API call instead
     * come from a new GPSTracker built at call time.
     */
    public GPSTracker mGPS;

    /**
     * Binds the views and reads the three intent extras. It parses the bid, starts the read
     * receipt and history load, picks the status panel for the viewer's side, and wires every
     * click handler. The handlers dereference listDCM, so they rely on bidDetail having been
     * supplied.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On API 26 and above the window's layout direction is forced to left-to-right, so the
        // screen keeps its left-to-right arrangement under right-to-left locales.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            View decorView = getWindow().getDecorView();
            Helper.isRTL();
            decorView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        setContentView(R.layout.activity_bid_ride_chat);
        activity = this;
        context = this;
        mGPS = new GPSTracker(this);
        imgBack = (ImageView) findViewById(R.id.imgBack);
        profile_image = (CircleImageView) findViewById(R.id.profile_image);
        imgMethod = (ImageView) findViewById(R.id.imgMethod);
        imgPaymentMethod = (ImageView) findViewById(R.id.imgPaymentMethod);
        rImags = (RelativeLayout) findViewById(R.id.rImags);
        rNavigation = (RelativeLayout) findViewById(R.id.rNavigation);
        tvImgCount = (TextView) findViewById(R.id.tvImgCount);
        ivEdit = (ImageView) findViewById(R.id.ivEdit);
        txtName = (TextView) findViewById(R.id.txtName);
        tvRating = (TextView) findViewById(R.id.tvRating);
        ratPerson = (RatingBar) findViewById(R.id.ratPerson);
        txtPriceSymbol = (TextView) findViewById(R.id.txtPriceSymbol);
        txtTransportType = (TextView) findViewById(R.id.txtTransportType);
        txtDeptDateStartTimeMin = (TextView) findViewById(R.id.txtDeptDateStartTimeMin);
        txtArrivalDateTimeMin = (TextView) findViewById(R.id.txtArrivalDateTimeMin);
        txtDeptStartPlace = (TextView) findViewById(R.id.txtDeptStartPlace);
        txtArrivalDateTimeEndPlace = (TextView) findViewById(R.id.txtArrivalDateTimeEndPlace);
        txtDeptDateStartDayMin = (TextView) findViewById(R.id.txtDeptDateStartDayMin);
        txtArrivalDateTimeDayMin = (TextView) findViewById(R.id.txtArrivalDateTimeDayMin);
        txtDeptDateStartDayMax = (TextView) findViewById(R.id.txtDeptDateStartDayMax);
        txtArrivalDateTimeDayMax = (TextView) findViewById(R.id.txtArrivalDateTimeDayMax);
        txtDeptDateStartTimeMax = (TextView) findViewById(R.id.txtDeptDateStartTimeMax);
        txtArrivalDateTimeMax = (TextView) findViewById(R.id.txtArrivalDateTimeMax);
        rDepartureInfoFromMax = (RelativeLayout) findViewById(R.id.rDepartureInfoFromMax);
        rLeftDotLong = (RelativeLayout) findViewById(R.id.rLeftDotLong);
        rLeftDot = (RelativeLayout) findViewById(R.id.rLeftDot);
        imgTransportType = (ImageView) findViewById(R.id.imgTransportType);
        reyclerview_message_list = (RecyclerView) findViewById(R.id.reyclerview_message_list);
        edtSendTxt = (EditText) findViewById(R.id.edtSendTxt);
        imgSend = (ImageView) findViewById(R.id.imgSend);
        imgUpload = (ImageView) findViewById(R.id.imgUpload);
        lRating = (LinearLayout) findViewById(R.id.lRating);
        imgSupport = (ImageView) findViewById(R.id.imgSupport);
        rShare = (RelativeLayout) findViewById(R.id.rShare);

        txtRequestStatus = (TextView) findViewById(R.id.txtRequestStatus);

        btnTransporter = findViewById(R.id.btnTransporter);

        lRating = (LinearLayout) findViewById(R.id.lRating);
        lTxtStatus = (LinearLayout) findViewById(R.id.lTxtStatus);
        txtRequestStatus = (TextView) findViewById(R.id.txtRequestStatus);
        imgInfoTracking = (ImageView) findViewById(R.id.imgInfoTracking);
        lBtnStatus = (LinearLayout) findViewById(R.id.lBtnStatus);
        ratPersonS = (RatingBar) findViewById(R.id.ratPersonS);
        btnSubmitReview = (Button) findViewById(R.id.btnSubmitReview);
        profileView = (RelativeLayout) findViewById(R.id.profileView);
        myCurrentCalendar = Calendar.getInstance();
        myCalendarDeptStart = Calendar.getInstance();
        myCalendarArriveStart = Calendar.getInstance();
        txtKeyword = (TextView) findViewById(R.id.txtKeyword);
        txtComment = (TextView) findViewById(R.id.txtComment);

        txtKeyWordL = (TextView) findViewById(R.id.txtKeyWordL);
        txtCommentL = (TextView) findViewById(R.id.txtCommentL);
        lWaiting = (LinearLayout) findViewById(R.id.lWaiting);
        setMarkerListDat = new ArrayList<>();
        keyWordMainList = new ArrayList<>();
        selectedKeyWordList = new ArrayList<>();
        placeBidRequest = new PlaceBidRequest();
        // The status extra read here is a numeric string such as "0" to "4". Only the status-text
        // branch below consults it; the button branch uses listDCM.rideRequestStatus instead.
        getDataBid = getIntent();
        bidDetail = getDataBid.getStringExtra("bidDetail");
        typeOfUser = getDataBid.getStringExtra("typeOfUser");
        rideRequestStatus = getDataBid.getStringExtra("rideRequestStatus");
        imgTrust = (ImageView) findViewById(R.id.imgTrust);

        modelSpinnerList = new ArrayList<>();

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        sessionResponse = new SyncAPiResponse();
        sessionResponse = sessionManager.getSyncDetails();
        // The advertising list comes from the sync response that sessionManager stored earlier;
        // the delayed runnables in getApiResponse read it after accept, finish and rating replies.
        sessionAdvertising = sessionResponse.data.advertising;

        customProgressDialog = new MyCustomProgressDialog(activity);
        customProgressDialog.setCancelable(false);

        // Shares a plain-text order link built from listDCM.iOrderId through ACTION_SEND. No
        // chooser is wrapped around it, so the system decides how the handler is picked.
        rShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://www.rideway.example/ws/user/order_details/" + listDCM.iOrderId);
                sendIntent.setType("text/plain");
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                startActivity(sendIntent);
            }
        });

        // Opens the route map with the bid JSON exactly as received; with an empty extra the tap
        // does nothing.
        rNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!(TextUtils.isEmpty(bidDetail))) {
                    Intent intent = new Intent(activity, PathDrawMapsActivity.class);
                    intent.putExtra("bidDetail", bidDetail);
                    activity.startActivity(intent);
                }
            }
        });


        // Every bid-dependent step runs only with a non-empty extra. The id parse and the header
        // fill share one try block. If listDCM.id is not an integer, or any step in
        // displayViewDataFill throws, the rest of the fill is skipped. The read receipt and
        // history load below still run.
        if (!(TextUtils.isEmpty(bidDetail))) {
            listDCM = new Gson().fromJson(bidDetail, NotificationTypeList.class);
            try {
                requestId = Integer.parseInt(listDCM.id);
                displayViewDataFill(listDCM);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Marks the notification that opened this screen as read, then asks for the whole
            // thread of listDCM.threadId. Empty page and page-size strings are passed as they are.
            ReadNotification(listDCM.nunreadId);
            RequestChatHistory(listDCM.threadId, "", "");


            // A viewer whose id equals toUserId only watches progress. The status text is shown,
            // the action buttons and rating panel are hidden, and the text follows the
            // rideRequestStatus extra.
            if (listDCM.toUserId.equalsIgnoreCase(AppConstant.CURRENT_USER.id)) {

                lTxtStatus.setVisibility(View.VISIBLE);
                lBtnStatus.setVisibility(View.GONE);
                lRating.setVisibility(View.GONE);

                // Mapping: "0" waiting to depart, "1" on the road to pickup, "2" waiting for
                // pickup, "3" on the road to destination. Only the two on-the-road values, 1 and
                // 3, show the icon that opens live tracking.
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
                } else {
                    // Any value other than "0" to "3" counts as arrived. The status row hides and
                    // the rating panel appears only when isRatingExist is "0", meaning no rating
                    // has been given yet.
                    txtRequestStatus.setText(getResources().getString(R.string.str_arrived));
                    lTxtStatus.setVisibility(View.GONE);

                    if (listDCM.isRatingExist.equalsIgnoreCase("0")) {
                        lRating.setVisibility(View.VISIBLE);
                    } else {
                        lRating.setVisibility(View.GONE);
                    }
                }

            } else {
                // Otherwise the viewer advances the ride. The button row is shown, and the label
                // names the action the next press will request.
                lBtnStatus.setVisibility(View.VISIBLE);
                lTxtStatus.setVisibility(View.GONE);
                lRating.setVisibility(View.GONE);

                // the stored status is moved to the step the button will trigger next
                if (listDCM.rideRequestStatus.equalsIgnoreCase("0")) {
                    // Example: a stored "2" labels the button go-to-destination and leaves
                    // rideRequestStatus at "3", so the next press takes the "3" path in the button
                    // handler. A stored "0" becomes "1" with the go-to-pickup label.
                    btnTransporter.setText(getResources().getString(R.string.str_go_pickup_destination));
                    listDCM.rideRequestStatus = String.valueOf(Integer.parseInt(listDCM.rideRequestStatus) + 1);

                } else if (listDCM.rideRequestStatus.equalsIgnoreCase("1")) {
                    btnTransporter.setText(getResources().getString(R.string.str_arrived_to_pickup));
                    listDCM.rideRequestStatus = String.valueOf(Integer.parseInt(listDCM.rideRequestStatus) + 1);
                } else if (listDCM.rideRequestStatus.equalsIgnoreCase("2")) {
                    btnTransporter.setText(getResources().getString(R.string.str_go_destination));
                    listDCM.rideRequestStatus = String.valueOf(Integer.parseInt(listDCM.rideRequestStatus) + 1);
                } else if (listDCM.rideRequestStatus.equalsIgnoreCase("3")) {
                    btnTransporter.setText(getResources().getString(R.string.str_arrived_to_destination));
                    listDCM.rideRequestStatus = String.valueOf(Integer.parseInt(listDCM.rideRequestStatus) + 1);
                } else {

                    // A stored status of 4 or above means the ride has ended. The button row
                    // hides, the status is not advanced, and rating is offered only when
                    // isRatingExist is "0".
                    txtRequestStatus.setText(getResources().getString(R.string.str_arrived));
                    lBtnStatus.setVisibility(View.GONE);
                    if (listDCM.isRatingExist.equalsIgnoreCase("0")) {
                        lRating.setVisibility(View.VISIBLE);
                    } else {
                        lRating.setVisibility(View.GONE);
                    }
                }
            }
        }


        // With no support issue recorded (empty supportIssueType), this opens ticket creation for
        // listDCM.requestId. Once a ticket exists, its fields are copied from listDCM's
        // support-prefixed fields into a TicketListDataResponse, which is passed as JSON to the
        // ticket chat. Both routes use request code 301.
        imgSupport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(listDCM.supportIssueType)) {
                    Intent intent = new Intent(activity, CreateTicketRideChatActivity.class);
                    intent.putExtra("orderId", "" + listDCM.requestId);
                    startActivityForResult(intent, 301);
                } else {
                    TicketListDataResponse ticketListData = new TicketListDataResponse();

                    ticketListData.iThreadId = listDCM.supportIThreadId;
                    ticketListData.ticketID = listDCM.supportTicketID;
                    ticketListData.iFriendId = listDCM.supportIFriendId;
                    ticketListData.issueType = listDCM.supportIssueType;
                    ticketListData.email = listDCM.supportEmail;
                    ticketListData.subject = listDCM.supportSubject;
                    ticketListData.iSupportText = listDCM.supportISupportText;
                    ticketListData.eFriendStatus = listDCM.supportEFriendStatus;
                    ticketListData.iTicketStatus = listDCM.supportITicketStatus;
                    ticketListData.dCreatedDate = listDCM.supportDCreatedDate;
                    Intent intent = new Intent(activity, SupportChatRideActivity.class);
                    intent.putExtra("ticketListData", new Gson().toJson(ticketListData));
                    startActivityForResult(intent, 301);
                }
            }
        });

        // Asks the server for the other party's current position (type 147). The live map opens
        // only from the reply in getApiResponse, not here.
        imgInfoTracking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackingByUserTracking("" + listDCM.requestId);
            }
        });

        btnTransporter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.hideKeyboard(activity);
                // Dispatch on the pending step. A value above 3 finishes the ride (type 142). "1"
                // and "3" first let the user pick a navigation app toward the pickup or the
                // destination, and those paths also send the status. Any other value, for example
                // "2", sends the status at once through the distance lookup. Each successful
                // change (type 141) raises rideRequestStatus by one, so a full ride runs 1, 2, 3
                // and then the finish call.
                if (Integer.parseInt(listDCM.rideRequestStatus) > 3) {
                    FinishRides(listDCM.requestId);
                } else if (listDCM.rideRequestStatus.equalsIgnoreCase("1")) {
                    selectMapOptionOne();
                } else if (listDCM.rideRequestStatus.equalsIgnoreCase("3")) {
                    selectMapOptionTwo();
                } else {
                    try {
                        LatlngCalcStartRide(listDCM.requestId, listDCM.rideRequestStatus, listDCM.fromLatitude, listDCM.fromLongitude);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        ratPersonS.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float i, boolean b) {
                // The fromUser flag is true only for touch changes, so setting the bar from code
                // never opens the dialog. A user change opens the review popup preset to the
                // chosen stars.
                if (b) {
                    ShowInflateLayoutRating(listDCM, i);
                }
            }
        });

        btnSubmitReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Quick submit hides the rating panel and rates the other party with an empty
                // review. The stars go as float text; for example, 4 stars become "4.0".
                lRating.setVisibility(View.GONE);
                placeRatingClick = true;
                if (listDCM.toUserId.equalsIgnoreCase(AppConstant.CURRENT_USER.id)) {
                    PlaceRatings(listDCM.requestId, listDCM.userId, ratPersonS.getRating() + "", listDCM.id, "");
                } else {
                    PlaceRatings(listDCM.requestId, listDCM.toUserId, ratPersonS.getRating() + "", listDCM.id, "");
                }
            }
        });

        rImags.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the vehicle image area opens the vehicle popup built from the same
                // listDCM used for the header.
                ShowInflateLayoutInfo(listDCM);
            }
        });

        imgUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Helper.hideKeyboard(activity);
                // Starts the image picker with cropping, compression to about 500 KB and a 1080 by
                // 1080 size cap. Request code 5001 routes the result to onActivityResult, which
                // uploads the file at once.
                ImagePicker.Companion.with(activity)
                        .crop()
                        .compress(500)
                        .maxResultSize(1080, 1080)
                        .start(5001);
            }
        });

        imgSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Helper.hideKeyboard(activity);
                BidChatRequest bidChatRequest = new BidChatRequest();
                bidChatRequest.message = edtSendTxt.getText().toString().trim();
                bidChatRequest.requestId = listDCM.id;
                // Blank or whitespace-only text shows an error snackbar and nothing is sent.
                // Otherwise the recipient is the other party: userId when the viewer is toUserId,
                // else toUserId. Any image path still held in coverImagePath is attached as well,
                // because chatRequest reads that field.
                if (edtSendTxt.getText().toString().trim().length() > 0) {
                    if (listDCM.toUserId.equalsIgnoreCase(AppConstant.CURRENT_USER.id)) {
                        bidChatRequest.toUserId = listDCM.userId;
                    } else {
                        bidChatRequest.toUserId = listDCM.toUserId;
                    }

                    if (listDCM.toUserId.equalsIgnoreCase(AppConstant.CURRENT_USER.id)) {
                        chatRequest(bidChatRequest.toUserId, bidChatRequest.message, bidChatRequest.requestId, "message");
                    } else {
                        if (listDCM.userStatus.equalsIgnoreCase("pending") && listDCM.userId.equalsIgnoreCase(AppConstant.CURRENT_USER.id)) {
                            chatRequest(bidChatRequest.toUserId, bidChatRequest.message, bidChatRequest.requestId, "message");
                        } else {
                            chatRequest(bidChatRequest.toUserId, bidChatRequest.message, bidChatRequest.requestId, "message");
                        }
                    }
                } else {
                    Snackbar.showSnackBar(activity, reyclerview_message_list, true, getString(R.string.chat_text_error));
                }
            }
        });

        profileView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the other party's profile: when the viewer is userId, the toUserId profile
                // is fetched, otherwise the userId profile.
                if (listDCM.userId.equalsIgnoreCase(AppConstant.CURRENT_USER.id)) {
                    showPointProfile(listDCM.toUserId);
                } else {
                    showPointProfile(listDCM.userId);
                }
            }
        });

    }

    /**
     * Fetches a user's profile (type 154); on success getApiResponse opens
     * UserProfilePointActivity with the returned data. Like every request here, it sends the
     * bearer token, fresh GPS coordinates, the app language, the app version, and the fixed
     * "Android" and "user" strings.
     */
    public void showPointProfile(String userId) {
        Helper.hideKeyboard(activity);
        if (NetworkUtils.isNetworkAvailable(activity)) {
            ApiRequest apiRequest = new ApiRequest<>(activity, ApiInitialize.initializes()
                    .GetProfile("Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                            "" + new GPSTracker(context).getLatitude(),
                            "" + new GPSTracker(context).getLongitude(),
                            LocaleHelper.getLanguage(getApplicationContext()),
                            Helper.versionAppName(getApplicationContext()),
                            "Android", "user",
                            userId
                    ), 154, true, activity);
        } else {
            com.valdero.vtccustomer.utility.Snackbar.showSnackBar(activity, imgBack, true, getString(R.string.network_error));
        }
    }

    public void displayViewDataFill(NotificationTypeList dcm) {
        // Clears the three images before filling them, so a missing URL or an unmatched sync
        // lookup leaves no picture from an earlier fill. Float.parseFloat on the rating strings
        // throws on non-numeric text; the try block in onCreate catches this and the later fill
        // steps are then skipped.
        modelSpinnerList = new ArrayList<>();
        profile_image.setImageResource(0);
        imgPaymentMethod.setImageResource(0);
        imgMethod.setImageResource(0);

        // A bid price of exactly "0" shows an informational dialog and leaves the price text
        // unchanged. Otherwise the text is symbol, space and amount, for example "$ 25".
        if (dcm.bidPrice.equalsIgnoreCase("0")) {
            new AlertDialog.Builder(activity)
                    .setTitle("Rideway")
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
            txtPriceSymbol.setText(dcm.transporterCurrencySymbol + " " + dcm.bidPrice);
        }


        // When the viewer is userId, the header shows the toUser side with avgUserRating and
        // androidUserIsTrusted. The else branch shows the fromUser side with the transporter
        // rating and trust flag. A trust flag of "0" shows the untrusted shield, and any other
        // value shows the trusted one.
        if (dcm.userId.equalsIgnoreCase(AppConstant.CURRENT_USER.id)) {
            Picasso.get()
                    .load(dcm.toUserImage)
                    .placeholder(R.drawable.ic_empty)
                    .error(R.drawable.ic_empty)
                    .into(profile_image);
            txtName.setText(dcm.toUserName.trim());

            tvRating.setText("" + dcm.avgUserRating);
            ratPerson.setRating(Float.parseFloat(dcm.avgUserRating));
            if (dcm.androidUserIsTrusted.equalsIgnoreCase("0")) {
                imgTrust.setImageResource(R.drawable.ic_untrusted_shield_svg);
            } else {
                imgTrust.setImageResource(R.drawable.ic_trusted_shield_svg);
            }
            // transportMethodNumber is a comma list, and the badge counts the entries after the
            // first. For example, "a,b,c" splits into 3 and shows "+ 2". A single entry hides the
            // badge but keeps its space (INVISIBLE). The first vehicle image, when the list is
            // non-empty, fills imgMethod.
            if (!TextUtils.isEmpty(dcm.transportMethodNumber)) {
                ArrayList<String> keyWordMainListNew = new ArrayList<String>(Arrays.asList(dcm.transportMethodNumber.split(",")));
                if (keyWordMainListNew.size() > 1) {
                    tvImgCount.setVisibility(View.VISIBLE);
                    tvImgCount.setText("+ " + (keyWordMainListNew.size() - 1));
                } else {
                    tvImgCount.setVisibility(View.INVISIBLE);
                }
                modelSpinnerList = new ArrayList<>();
                if (dcm.transporterVehicleImage.size() > 0) {
                    Picasso.get()
                            .load(dcm.transporterVehicleImage.get(0).image)
                            .placeholder(R.drawable.ic_empty)
                            .error(R.drawable.ic_empty)
                            .into(imgMethod);
                }
            }
        } else {
            Picasso.get()
                    .load(dcm.fromUserImage)
                    .placeholder(R.drawable.ic_empty)
                    .error(R.drawable.ic_empty)
                    .into(profile_image);
            txtName.setText(dcm.fromUserName.trim());
            tvRating.setText("" + dcm.avgTarnsporterRating);
            ratPerson.setRating(Float.parseFloat(dcm.avgTarnsporterRating));
            if (dcm.androidTransporterIsTrusted.equalsIgnoreCase("0")) {
                imgTrust.setImageResource(R.drawable.ic_untrusted_shield_svg);
            } else {
                imgTrust.setImageResource(R.drawable.ic_trusted_shield_svg);
            }
            if (!TextUtils.isEmpty(dcm.transportMethodNumber)) {
                ArrayList<String> keyWordMainListNew = new ArrayList<String>(Arrays.asList(dcm.transportMethodNumber.split(",")));
                if (keyWordMainListNew.size() > 1) {
                    tvImgCount.setVisibility(View.VISIBLE);
                    tvImgCount.setText("+ " + (keyWordMainListNew.size() - 1));
                } else {
                    tvImgCount.setVisibility(View.INVISIBLE);
                }
                modelSpinnerList = new ArrayList<>();
                if (dcm.transporterVehicleImage.size() > 0) {
                    Picasso.get()
                            .load(dcm.transporterVehicleImage.get(0).image)
                            .placeholder(R.drawable.ic_empty)
                            .error(R.drawable.ic_empty)
                            .into(imgMethod);
                }
            }
        }
        // Only the first id in the comma-separated paymentMethod is matched against the synced
        // payment methods. Each match loads its icon into the same view, so with duplicate ids in
        // the sync list the last match is the one shown.
        if (!TextUtils.isEmpty(dcm.paymentMethod)) {
            final ArrayList<String> keyWordMainListNew = new ArrayList<String>(Arrays.asList(dcm.paymentMethod.split(",")));
            if (sessionManager.getSyncDetails().data.paymentMethod.size() > 0) {
                for (PaymentMethod categorys : sessionManager.getSyncDetails().data.paymentMethod) {
                    if (categorys.id.equalsIgnoreCase(keyWordMainListNew.get(0))) {
                        Picasso.get()
                                .load(categorys.icon)
                                .placeholder(R.drawable.ic_empty)
                                .error(R.drawable.ic_empty)
                                .into(imgPaymentMethod);
                    }
                }
            }
        }

        // transportType is compared as text with each synced transport id. A match sets both the
        // icon and the name; with no match, both keep their earlier content.
        if (!TextUtils.isEmpty(dcm.transportType)) {

            if (sessionManager.getSyncDetails().data.transport.size() > 0) {
                for (Transport transport : sessionManager.getSyncDetails().data.transport) {
                    if (transport.id.equalsIgnoreCase("" + dcm.transportType)) {
                        Picasso.get()
                                .load(transport.icon)
                                .placeholder(R.drawable.ic_empty)
                                .error(R.drawable.ic_empty)
                                .into(imgTransportType);
                        txtTransportType.setText("" + transport.name);
                    }
                }
            }
        }

        // The all-zero datetime string marks a time that was not set. An unset earliest departure
        // reads "Immediate" and unset arrival bounds read "-", each with the day label cleared.
        // Set values are split by Helper into a time text and a day text.
        if (dcm.departDatetimeMin.trim().equalsIgnoreCase("0000-00-00 00:00:00")) {
            txtDeptDateStartTimeMin.setText("Immediate");
            txtDeptDateStartDayMin.setText("");
        } else {
            txtDeptDateStartTimeMin.setText(Helper.changeListDisplayTimeUTC(dcm.departDatetimeMin.trim()));
            txtDeptDateStartDayMin.setText(Helper.changeListDisplayDayUTC(dcm.departDatetimeMin.trim()));
        }
        if (dcm.arrivalDatetimeMax.trim().equalsIgnoreCase("0000-00-00 00:00:00")) {
            txtArrivalDateTimeMax.setText("-");
            txtArrivalDateTimeDayMax.setText("");
        } else {
            txtArrivalDateTimeMax.setText(Helper.changeListDisplayTimeUTC(dcm.arrivalDatetimeMax.trim()));
            txtArrivalDateTimeDayMax.setText(Helper.changeListDisplayDayUTC(dcm.arrivalDatetimeMax.trim()));
        }
        if (dcm.arrivalDatetimeMin.trim().equalsIgnoreCase("0000-00-00 00:00:00")) {
            txtArrivalDateTimeMin.setText("-");
            txtArrivalDateTimeDayMin.setText("");
        } else {
            txtArrivalDateTimeMin.setText(Helper.changeListDisplayTimeUTC(dcm.arrivalDatetimeMin.trim()));
            txtArrivalDateTimeDayMin.setText(Helper.changeListDisplayDayUTC(dcm.arrivalDatetimeMin.trim()));
        }

        // An unset latest departure hides the second departure row and swaps the long connector
        // for the single dot, so the timeline shows one departure point. A set value shows the row
        // and the long connector.
        if (dcm.departDatetimeMax.trim().equalsIgnoreCase("0000-00-00 00:00:00")) {
            txtDeptDateStartTimeMax.setText("Immediate");
            txtDeptDateStartDayMax.setText("");

            rDepartureInfoFromMax.setVisibility(View.GONE);
            rLeftDotLong.setVisibility(View.INVISIBLE);
            rLeftDot.setVisibility(View.VISIBLE);
        } else {
            txtDeptDateStartTimeMax.setText(Helper.changeListDisplayTimeUTC(dcm.departDatetimeMax.trim()));
            txtDeptDateStartDayMax.setText(Helper.changeListDisplayDayUTC(dcm.departDatetimeMax.trim()));
            rDepartureInfoFromMax.setVisibility(View.VISIBLE);
            rLeftDotLong.setVisibility(View.VISIBLE);
            rLeftDot.setVisibility(View.INVISIBLE);
        }
        txtDeptStartPlace.setText(dcm.from.trim());
        txtArrivalDateTimeEndPlace.setText(dcm.to.trim());
        // Keyword and note rows, with their labels, show only for non-empty text, which is trimmed
        // before display.
        if (!TextUtils.isEmpty(dcm.keyword)) {
            txtKeyword.setText(dcm.keyword.trim());
            txtKeyword.setVisibility(View.VISIBLE);
            txtKeyWordL.setVisibility(View.VISIBLE);
        } else {
            txtKeyword.setVisibility(View.GONE);
            txtKeyWordL.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(dcm.keyword)) {
            txtKeyword.setText(dcm.keyword.trim());
            txtKeyword.setVisibility(View.VISIBLE);
            txtKeyWordL.setVisibility(View.VISIBLE);
        } else {
            txtKeyword.setVisibility(View.GONE);
            txtKeyWordL.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(dcm.note)) {
            txtComment.setVisibility(View.VISIBLE);
            txtCommentL.setVisibility(View.VISIBLE);
            txtComment.setText(dcm.note.trim());
        } else {
            txtCommentL.setVisibility(View.GONE);
            txtComment.setVisibility(View.GONE);
        }
    }

    /**
     * Reports the notification with this id as read (type 166). It is the only request in this
     * class created with false as the fourth ApiRequest argument.
     */
    public void ReadNotification(String id) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            ApiRequest apiRequest = new ApiRequest<>(activity, ApiInitialize.initializes()
                    .ReadNotification("Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                            "" + new GPSTracker(context).getLatitude(),
                            "" + new GPSTracker(context).getLongitude(),
                            LocaleHelper.getLanguage(getApplicationContext()),
                            Helper.versionAppName(getApplicationContext()),
                            "Android", "user",
                            id
                    ), 166, false, activity);
        } else {
            com.valdero.vtccustomer.utility.Snackbar.showSnackBar(activity, reyclerview_message_list, true, getString(R.string.network_error));
        }
    }

    /**
     * Loads the messages of thread id (type 136); getApiResponse hands a 200 reply to messageList.
     * It runs at start, after each sent message with the thread id the server returns, and on a
     * type "10" push.
     */
    public void RequestChatHistory(String id, String page, String page_size) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            ApiRequest apiRequest = new ApiRequest<>(activity, ApiInitialize.initializes()
                    .RequestChatHistory("Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                            "" + new GPSTracker(context).getLatitude(),
                            "" + new GPSTracker(context).getLongitude(),
                            LocaleHelper.getLanguage(getApplicationContext()),
                            Helper.versionAppName(getApplicationContext()),
                            "Android", "user",
                            id,
                            page,
                            page_size
                    ), 136, true, activity);
        } else {
            com.valdero.vtccustomer.utility.Snackbar.showSnackBar(activity, reyclerview_message_list, true, getString(R.string.network_error));
        }
    }

    /**
     * Builds the multipart chat post (type 137). The file part is always present. With an empty
     * coverImagePath it has an empty name and body; otherwise it carries the file as image/jpeg
     * under its own name. The recipient, message, request id and type go as text parts.
     */
    public void chatRequest(String toId, String message, String requestId, String eType) {
        File file = new File(coverImagePath);
        MultipartBody.Part reqImage;
        // new File("") keeps an empty path, so an unset coverImagePath lands in this branch and no
        // file is read from disk.
        if (TextUtils.isEmpty(file.getPath())) {
            reqImage = MultipartBody.Part.createFormData("file", "", RequestBody.create(MediaType.parse("image/jpeg"), ""));
        } else {
            RequestBody requestImage = RequestBody.create(MediaType.parse("image/jpeg"), file);
            reqImage = MultipartBody.Part.createFormData("file", file.getName(), requestImage);
        }
        RequestBody reqToUserId = RequestBody.create(MediaType.parse("multipart/form-data"), toId);
        RequestBody reqMessage = RequestBody.create(MediaType.parse("multipart/form-data"), message);
        RequestBody reqRequestId = RequestBody.create(MediaType.parse("multipart/form-data"), requestId);
        RequestBody reqType = RequestBody.create(MediaType.parse("multipart/form-data"), eType);
        // For "message" sends, the check reads the edit text rather than the message argument. A
        // "file" send with message "" is therefore never blocked by it.
        if (eType.equalsIgnoreCase("message") && TextUtils.isEmpty(edtSendTxt.getText().toString().trim())) {
            Snackbar.showSnackBar(activity, edtSendTxt, true, getString(R.string.chat_text_error));
        } else {
            if (NetworkUtils.isNetworkAvailable(activity)) {
                ApiRequest apiRequest = new ApiRequest<>(activity, ApiInitialize.initializes()
                        .RequestChat
                                ("Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                                        "" + new GPSTracker(context).getLatitude(),
                                        "" + new GPSTracker(context).getLongitude(),
                                        LocaleHelper.getLanguage(getApplicationContext()),
                                        Helper.versionAppName(getApplicationContext()),
                                        "Android", "user",
                                        reqImage,
                                        reqToUserId,
                                        reqMessage,
                                        reqRequestId,
                                        reqType
                                ), 137, true, activity);
            } else {
                com.valdero.vtccustomer.utility.Snackbar.showSnackBar(activity, reyclerview_message_list, true, getString(R.string.network_error));
            }
        }
    }

    public boolean isValid() {
        if (TextUtils.isEmpty(edtSendTxt.getText().toString().trim())) {
            Snackbar.showSnackBar(activity, edtSendTxt, true, getString(R.string.chat_text_error));
            return false;
        } else {
            return true;
        }
    }

    /**
     * Builds a new adapter for each load instead of updating the old one, so the whole list is
     * redrawn after every send or push.
     */
    public void messageList(List<BidChatDataModel> list) {
        mMessageAdapter = new BidChatRideHistoryAdapter(activity,
                list);
        LinearLayoutManager mediaLayoutManager = new LinearLayoutManager(activity);
        // Reverse layout with stack-from-end places adapter position 0 at the bottom edge, and the
        // list fills upward from there.
        mediaLayoutManager.setReverseLayout(true);
        mediaLayoutManager.setStackFromEnd(true);
        reyclerview_message_list.setLayoutManager(mediaLayoutManager);
        reyclerview_message_list.setAdapter(mMessageAdapter);
        try {
            // The target is list.size() - 1, which is -1 for an empty list; any exception from the
            // scroll is ignored.
            reyclerview_message_list.smoothScrollToPosition(list.size() - 1);
        } catch (Exception e) {

        }
    }

    /**
     * Sends the accept or reject decision for a bid (type 132); the reply lands in the 132 branch
     * of getApiResponse.
     */
    public void acceptRejectBidByUser(String requestId, String bid) {
        Helper.hideKeyboard(activity);
        // The first call ever, while firstBidAccept is "0", flips the flag to "1" and stores the
        // user before showing a warning. The request goes out only from the confirm button.
        // Because the flag is stored first, the warning never appears again, whether or not the
        // user confirmed. Later calls send directly.
        if (AppConstant.CURRENT_USER.firstBidAccept.equalsIgnoreCase("0")) {
            AppConstant.CURRENT_USER.firstBidAccept = "1";
            sessionManager.storeUserDetails(AppConstant.CURRENT_USER);
            new KAlertDialog(activity, KAlertDialog.WARNING_TYPE)
                    .setContentText(getString(R.string.str_accept_bid_warning))
                    .setConfirmClickListener(new KAlertDialog.KAlertClickListener() {
                        @Override
                        public void onClick(KAlertDialog sDialog) {
                            sDialog.dismiss();
                            if (NetworkUtils.isNetworkAvailable(activity)) {
                                ApiRequest apiRequest = new ApiRequest<>(activity, ApiInitialize.initializes()
                                        .AcceptRejectBidByUser("Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                                                "" + new GPSTracker(context).getLatitude(),
                                                "" + new GPSTracker(context).getLongitude(),
                                                LocaleHelper.getLanguage(getApplicationContext()),
                                                Helper.versionAppName(getApplicationContext()),
                                                "Android", "user",
                                                requestId, bid
                                        ), 132, true, activity);
                            } else {
                                com.valdero.vtccustomer.utility.Snackbar.showSnackBar(activity, edtSendTxt, true, getString(R.string.network_error));
                            }
                        }
                    })
                    .show();
        } else {
            if (NetworkUtils.isNetworkAvailable(activity)) {
                ApiRequest apiRequest = new ApiRequest<>(activity, ApiInitialize.initializes()
                        .AcceptRejectBidByUser("Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                                "" + new GPSTracker(context).getLatitude(),
                                "" + new GPSTracker(context).getLongitude(),
                                LocaleHelper.getLanguage(getApplicationContext()),
                                Helper.versionAppName(getApplicationContext()),
                                "Android", "user",
                                requestId, bid
                        ), 132, true, activity);
            } else {
                com.valdero.vtccustomer.utility.Snackbar.showSnackBar(activity, edtSendTxt, true, getString(R.string.network_error));
            }
        }
    }


    /**
     * Shows the vehicle details popup. A horizontal, snapping list of transporterVehicleImage sits
     * above the reference name, registration number, make, model and year.
     */
    public void ShowInflateLayoutInfo(NotificationTypeList dcm) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater li = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View promptsView = li.inflate(R.layout.custom_show_delevery_type_info_method_popup, null);

        RecyclerView recMethod = (RecyclerView) promptsView.findViewById(R.id.recMethod);
        ImageView imgClose = (ImageView) promptsView.findViewById(R.id.imgClose);
        TextView txtReference = (TextView) promptsView.findViewById(R.id.txtReference);
        TextView txtReferenceNumber = (TextView) promptsView.findViewById(R.id.txtReferenceNumber);
        TextView txtCarModelName = (TextView) promptsView.findViewById(R.id.txtTransporterCarModelName);
        TextView txtCarMakeName = (TextView) promptsView.findViewById(R.id.txtTransporterCarMakeName);
        TextView txtYear = (TextView) promptsView.findViewById(R.id.txtTransporteryYear);

        builder.setView(promptsView);

        CustomDeleveryTypeInfoMethodListAdapter customMethodListAdapter = new CustomDeleveryTypeInfoMethodListAdapter(activity, dcm.transporterVehicleImage);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        // LinearSnapHelper makes a fling settle with one image centred in the horizontal list.
        LinearSnapHelper linearSnapHelper = new LinearSnapHelper();
        linearSnapHelper.attachToRecyclerView(recMethod);
        recMethod.setLayoutManager(layoutManager);
        recMethod.setItemAnimator(new DefaultItemAnimator());
        recMethod.setAdapter(customMethodListAdapter);

        txtReference.setText("" + dcm.transporterVehicleRefName);
        txtReferenceNumber.setText("" + dcm.transporterVehicleRegNumber);

        txtCarMakeName.setText("" + dcm.transporterCarMakeName);
        txtCarModelName.setText("" + dcm.transporterCarModelName);
        txtYear.setText("" + dcm.transporterDyear);

        // create alert dialog
        final AlertDialog alertDialog = builder.create();
        // show it
        alertDialog.show();

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Helper.hideKeyboard(activity);
                alertDialog.dismiss();
            }
        });
    }

    public void ShowInflateLayout(List<SpinnerModel> listDCM) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater li = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View promptsView = li.inflate(R.layout.custom_show_method_popup, null);

        RecyclerView recMethod = (RecyclerView) promptsView.findViewById(R.id.recMethod);
        ImageView imgClose = (ImageView) promptsView.findViewById(R.id.imgClose);
        builder.setView(promptsView);

        CustomMethodListAdapter customMethodListAdapter = new CustomMethodListAdapter(activity, listDCM);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        LinearSnapHelper linearSnapHelper = new LinearSnapHelper();
        linearSnapHelper.attachToRecyclerView(recMethod);
        recMethod.setLayoutManager(layoutManager);
        recMethod.setItemAnimator(new DefaultItemAnimator());
        recMethod.setAdapter(customMethodListAdapter);

        // create alert dialog
        final AlertDialog alertDialog = builder.create();
        // show it
        alertDialog.show();

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Helper.hideKeyboard(activity);
                alertDialog.dismiss();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // ISCHAT_ACTVITY_OPEN is true only while this screen is in the foreground. The receiver is
        // registered for "chat_message" local broadcasts over the same span and removed in
        // onPause, so each resume adds exactly one registration.
        AppConstant.ISCHAT_ACTVITY_OPEN = true;
        LocalBroadcastManager.getInstance(activity).registerReceiver(broadCastChat,
                new IntentFilter("chat_message"));

    }

    @Override
    protected void onPause() {
        super.onPause();
        AppConstant.ISCHAT_ACTVITY_OPEN = false;
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(broadCastChat);

    }

    /**
     * Handles push notifications forwarded as local broadcasts. The extras must contain push_type;
     * request_status defaults to "" when absent. Type "8" carries a ride status, "9" switches to
     * rating, "10" reloads the thread, "11" reloads the user's own profile, and any other type
     * closes the screen.
     */
    public BroadcastReceiver broadCastChat = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String notificationType = intent.getExtras().getString("push_type");
            String notificationData;
            if (intent.getExtras().getString("request_status") != null) {
                notificationData = intent.getExtras().getString("request_status");
            } else {
                notificationData = "";
            }
            // For type "8", the watching side updates its text and tracking icon, using the same
            // values as onCreate, with "4" shown as arrive-to-destination.
            if (notificationType.equalsIgnoreCase("8")) {
                if (listDCM.toUserId.equalsIgnoreCase(AppConstant.CURRENT_USER.id)) {
                    if (notificationData.equalsIgnoreCase("0")) {
                        txtRequestStatus.setText(getResources().getString(R.string.str_waiting_for_depart));
                        imgInfoTracking.setVisibility(View.GONE);
                    } else if (notificationData.equalsIgnoreCase("1")) {
                        txtRequestStatus.setText(getResources().getString(R.string.str_onroad_to_pickup));
                        imgInfoTracking.setVisibility(View.VISIBLE);
                    } else if (notificationData.equalsIgnoreCase("2")) {
                        txtRequestStatus.setText(getResources().getString(R.string.str_waiting_for_pickup));
                        imgInfoTracking.setVisibility(View.GONE);
                    } else if (notificationData.equalsIgnoreCase("3")) {
                        txtRequestStatus.setText(getResources().getString(R.string.str_onroad_to_destination));
                        imgInfoTracking.setVisibility(View.VISIBLE);
                    } else if (notificationData.equalsIgnoreCase("4")) {
                        txtRequestStatus.setText(getResources().getString(R.string.str_arrive_to_destination));
                        imgInfoTracking.setVisibility(View.GONE);
                    }
                } else {
                    // The acting side relabels the button and stores the pushed status plus one,
                    // keeping listDCM one step ahead as in onCreate. For example, a pushed "1"
                    // stores "2", so the next press takes the step-2 path.
                    if (notificationData.equalsIgnoreCase("0")) {
                        btnTransporter.setText(getResources().getString(R.string.str_go_pickup_destination));
                        listDCM.rideRequestStatus = String.valueOf(Integer.parseInt(notificationData) + 1);
                    } else if (notificationData.equalsIgnoreCase("1")) {
                        btnTransporter.setText(getResources().getString(R.string.str_arrived_to_pickup));
                        listDCM.rideRequestStatus = String.valueOf(Integer.parseInt(notificationData) + 1);
                    } else if (notificationData.equalsIgnoreCase("2")) {
                        btnTransporter.setText(getResources().getString(R.string.str_arrived_to_pickup));
                        listDCM.rideRequestStatus = String.valueOf(Integer.parseInt(notificationData) + 1);
                    } else if (notificationData.equalsIgnoreCase("3")) {
                        btnTransporter.setText(getResources().getString(R.string.str_go_destination));
                        listDCM.rideRequestStatus = String.valueOf(Integer.parseInt(notificationData) + 1);
                    } else if (notificationData.equalsIgnoreCase("10")) {

                    }

                }
            } else if (notificationType.equalsIgnoreCase("9")) {
                // The ride has ended: both status panels hide and the rating panel opens, with no
                // isRatingExist check here.
                lBtnStatus.setVisibility(View.GONE);
                lTxtStatus.setVisibility(View.GONE);
                lRating.setVisibility(View.VISIBLE);
            } else if (notificationType.equalsIgnoreCase("10")) {
                RequestChatHistory(listDCM.threadId, "", "");
            } else if (notificationType.equalsIgnoreCase("11")) {
                myProfile();
            } else {
                // Any push type not listed above ends this screen.
                finish();
            }
        }
    };

    /**
     * Request 201 with extra isEdit equal to "Edit" closes the screen. Cropper results store the
     * cropped file path in coverImagePath and upload it at once. Camera and gallery results are
     * sent on to the cropper, and ImagePicker results (5001) upload directly.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 201) {
            if (data != null) {
                // For request 201 the returned extras must carry isEdit; only the exact word
                // "Edit", ignoring case, closes the screen.
                if (data.getExtras().getString("isEdit").equalsIgnoreCase("Edit")) {
                    activity.finish();
                }
            }
        }

        // A successful crop also previews the image in profile_image before the upload starts.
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
            // coverImagePath still holds the fixed DCIM path set by openCameraIntent, where the
            // camera wrote the photo.
            CropImage.activity(Uri.fromFile(new File(coverImagePath))).start(activity);
        } else if (requestCode == SELECT_FILE) {
            // A null data or a failure to start the cropper throws inside the try and is ignored,
            // so nothing is uploaded.
            Uri imageUri = null;
            try {
                imageUri = data.getData();
                CropImage.activity(imageUri).start(activity);
            } catch (Exception ex) {
            }
        }

        // 5001 is the code imgUpload passes to ImagePicker. A cancelled pick arrives with null
        // data; the catch absorbs the failure and nothing is uploaded. An error result goes to
        // the toast below.
        if (requestCode == 5001 && resultCode != ImagePicker.RESULT_ERROR) {
            try {
                Uri uri = data.getData();
                ImagePicker.Companion.getFilePath(data).toString();
                coverImagePath = uri.getPath();
                uploadFileChat();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (resultCode == ImagePicker.RESULT_ERROR) {
            // This branch is not tied to 5001: any result whose code equals
            // ImagePicker.RESULT_ERROR shows the picker's error text.
            Toast.makeText(activity, ImagePicker.Companion.getError(data), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Posts the ride status with the driving distance in km (type 141). On success getApiResponse
     * advances listDCM.rideRequestStatus and the button label. Its only caller is
     * LatlngCalcStartRide, after a distance lookup succeeds.
     */
    public void RideStatusChange(String id, String status, String distance) {
        Helper.hideKeyboard(activity);
        if (NetworkUtils.isNetworkAvailable(activity)) {
            ApiRequest apiRequest = new ApiRequest<>(activity, ApiInitialize.initializes()
                    .RideStatusChange("Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                            "" + new GPSTracker(context).getLatitude(),
                            "" + new GPSTracker(context).getLongitude(),
                            LocaleHelper.getLanguage(getApplicationContext()),
                            Helper.versionAppName(getApplicationContext()),
                            "Android", "user", id, status, distance
                    ), 141, true, activity);
        } else {
            Snackbar.showSnackBar(activity, lBtnStatus, true, getString(R.string.network_error));
        }
    }

    /**
     * toUserId receives the other party's id from both callers, and notificationId receives
     * listDCM.id.
     */
    public void PlaceRatings(String id, String toUserId, String star, String notificationId, String review) {
        // Sends the rating (type 144) with the stars as float text such as "4.0" and a review that
        // may be "". On success the returned user record replaces the stored one.
        Helper.hideKeyboard(activity);
        if (NetworkUtils.isNetworkAvailable(activity)) {
            ApiRequest apiRequest = new ApiRequest<>(activity, ApiInitialize.initializes()
                    .PlaceRating("Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                            "" + new GPSTracker(context).getLatitude(),
                            "" + new GPSTracker(context).getLongitude(),
                            LocaleHelper.getLanguage(getApplicationContext()),
                            Helper.versionAppName(getApplicationContext()),
                            "Android", "user", id, toUserId, star, notificationId, review
                    ), 144, true, activity);
        } else {
            Snackbar.showSnackBar(activity, lBtnStatus, true, getString(R.string.network_error));
        }
    }

    /**
     * Reports a position (type 148); the map launchers call it with mGPS coordinates just before
     * handing off to a navigation app.
     */
    public void Set_locationTracking(String lat, String lng) {
        Helper.hideKeyboard(activity);
        if (NetworkUtils.isNetworkAvailable(activity)) {
            ApiRequest apiRequest = new ApiRequest<>(activity, ApiInitialize.initializes()
                    .SetLocationTransporter("Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                            "" + new GPSTracker(context).getLatitude(),
                            "" + new GPSTracker(context).getLongitude(),
                            LocaleHelper.getLanguage(getApplicationContext()),
                            Helper.versionAppName(getApplicationContext()),
                            "Android", "user", lat, lng
                    ), 148, true, activity);
        } else {
            Snackbar.showSnackBar(activity, lBtnStatus, true, getString(R.string.network_error));
        }
    }

    /**
     * Requests the tracked party's position for orderId (type 147); the reply opens the live
     * tracking map.
     */
    public void TrackingByUserTracking(String orderId) {
        Helper.hideKeyboard(activity);
        if (NetworkUtils.isNetworkAvailable(activity)) {
            ApiRequest apiRequest = new ApiRequest<>(activity, ApiInitialize.initializes()
                    .TrackTransporter("Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                            "" + new GPSTracker(context).getLatitude(),
                            "" + new GPSTracker(context).getLongitude(),
                            LocaleHelper.getLanguage(getApplicationContext()),
                            Helper.versionAppName(getApplicationContext()),
                            "Android", "user", orderId
                    ), 147, true, activity);
        } else {
            Snackbar.showSnackBar(activity, lBtnStatus, true, getString(R.string.network_error));
        }
    }

    /**
     * Closes the ride (type 142). The server answers with the refreshed user record, which
     * getApiResponse stores before switching to the finished state.
     */
    public void FinishRides(String orderId) {
        Helper.hideKeyboard(activity);
        if (NetworkUtils.isNetworkAvailable(activity)) {
            ApiRequest apiRequest = new ApiRequest<>(activity, ApiInitialize.initializes()
                    .FinishRide("Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                            "" + new GPSTracker(context).getLatitude(),
                            "" + new GPSTracker(context).getLongitude(),
                            LocaleHelper.getLanguage(getApplicationContext()),
                            Helper.versionAppName(getApplicationContext()),
                            "Android", "user", orderId
                    ), 142, true, activity);
        } else {
            Snackbar.showSnackBar(activity, lBtnStatus, true, getString(R.string.network_error));
        }
    }

    /**
     * Single callback for every request started here, dispatched on the type code given at
     * creation: 136 history, 137 send, 132 accept or reject, 141 status, 142 finish, 144 rating,
     * 147 tracking, 154 profile view, 129 own profile. A status other than 200 shows the server's
     * error text, except for 154 and 129, where nothing happens. Each cast must match the model
     * returned by the matching API call.
     */
    @Override
    public void getApiResponse(ApiResponseManager<?> apiResponseManager) {
        if (apiResponseManager.getType() == 136) {
            BidChatResponse bidChatResponse = (BidChatResponse) apiResponseManager.getResponse();
            if (bidChatResponse.status == 200) {
                messageList(bidChatResponse.data);
            } else {
                UtilKt.ShowToast(bidChatResponse.message.error, activity);
            }

        } else if (apiResponseManager.getType() == 137) {
            BidChatThreadResponse bidChatThreadResponse = (BidChatThreadResponse) apiResponseManager.getResponse();
            if (bidChatThreadResponse.status == 200) {
                // Clearing the path keeps the image just sent from being attached to the next
                // message.
                coverImagePath = "";
                // The thread id in the reply replaces listDCM.threadId. After the first message of
                // a new conversation, later reloads and "10" pushes therefore use the created
                // thread.
                listDCM.threadId = bidChatThreadResponse.data.iThreadId;
                RequestChatHistory(bidChatThreadResponse.data.iThreadId, "", "");
                edtSendTxt.setText("");
                Helper.hideKeyboard(activity);
            } else {
                UtilKt.ShowToast(bidChatThreadResponse.message.error, activity);
            }

        } else if (apiResponseManager.getType() == 132) {
            Log.e("Type qq", "" + apiResponseManager.getType());
            BidAcceptRejectResponse bidAcceptRejectResponse = (BidAcceptRejectResponse) apiResponseManager.getResponse();
            if (bidAcceptRejectResponse.status == 200) {
                if (acceptClick) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (AppConstant.CURRENT_USER.isPremium.equalsIgnoreCase("0")) {
                                if (sessionAdvertising.size() > 0) {
                                    for (Advertising advertising : sessionAdvertising) {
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
                UtilKt.ShowToast(bidAcceptRejectResponse.message.error, activity);
            }
        } else if (apiResponseManager.getType() == 141) {
            CommanSucessResponse commanSucessResponse = (CommanSucessResponse) apiResponseManager.getResponse();
            if (commanSucessResponse.status == 200) {

                // Uses the same label table as onCreate, keyed on the status just sent. For
                // example, after a successful "1" the label reads arrived-to-pickup and the stored
                // status becomes "2".
                if (listDCM.rideRequestStatus.equalsIgnoreCase("0")) {
                    btnTransporter.setText(getResources().getString(R.string.str_go_pickup_destination));
                    listDCM.rideRequestStatus = String.valueOf(Integer.parseInt(listDCM.rideRequestStatus) + 1);

                } else if (listDCM.rideRequestStatus.equalsIgnoreCase("1")) {
                    btnTransporter.setText(getResources().getString(R.string.str_arrived_to_pickup));
                    listDCM.rideRequestStatus = String.valueOf(Integer.parseInt(listDCM.rideRequestStatus) + 1);
                } else if (listDCM.rideRequestStatus.equalsIgnoreCase("2")) {
                    btnTransporter.setText(getResources().getString(R.string.str_go_destination));
                    listDCM.rideRequestStatus = String.valueOf(Integer.parseInt(listDCM.rideRequestStatus) + 1);
                } else if (listDCM.rideRequestStatus.equalsIgnoreCase("3")) {
                    btnTransporter.setText(getResources().getString(R.string.str_arrived_to_destination));
                    listDCM.rideRequestStatus = String.valueOf(Integer.parseInt(listDCM.rideRequestStatus) + 1);
                } else {
                    // A stored status of 4 or more ends the button flow and offers rating only
                    // when isRatingExist is "0".
                    txtRequestStatus.setText(getResources().getString(R.string.str_arrived));
                    lBtnStatus.setVisibility(View.GONE);
                    if (listDCM.isRatingExist.equalsIgnoreCase("0")) {
                        lRating.setVisibility(View.VISIBLE);
                    } else {
                        lRating.setVisibility(View.GONE);
                    }
                }
            } else {
                UtilKt.ShowToast(commanSucessResponse.message.error, activity);
            }
        } else if (apiResponseManager.getType() == 142) {
            RegistrationResponse loginResponse = (RegistrationResponse) apiResponseManager.getResponse();
            if (loginResponse.status == 200) {
                // The finish reply returns the user record. It is saved with the current GPS
                // position, marked as logged in, and copied into AppConstant.CURRENT_USER before
                // the finished state is shown.
                loginResponse.registrationData.currentLatitude = "" + new GPSTracker(activity).getLatitude();
                loginResponse.registrationData.currentLongitude = "" + new GPSTracker(activity).getLongitude();
                sessionManager.storeUserDetails(loginResponse.registrationData);
                sessionManager.isLogin(true);
                sessionManager.getUserDetails(true);
                AppConstant.CURRENT_USER = loginResponse.registrationData;

                btnTransporter.setText(getResources().getString(R.string.str_arrived));
                lBtnStatus.setVisibility(View.GONE);
                if (listDCM.isRatingExist.equalsIgnoreCase("0")) {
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
        } else if (apiResponseManager.getType() == 144) {
            RegistrationResponse loginResponse = (RegistrationResponse) apiResponseManager.getResponse();
            if (loginResponse.status == 200) {
                // The rating reply also returns the user record, stored like the finish reply but
                // without setting the login flag.
                loginResponse.registrationData.currentLatitude = "" + new GPSTracker(activity).getLatitude();
                loginResponse.registrationData.currentLongitude = "" + new GPSTracker(activity).getLongitude();
                sessionManager.storeUserDetails(loginResponse.registrationData);
                sessionManager.getUserDetails(true);
                AppConstant.CURRENT_USER = loginResponse.registrationData;

                // With placeRatingClick set, the close comes from the runnable after 2 seconds and
                // runs there only when isPremium is not "0". Without the flag, the screen closes
                // at once.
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
                            } else {
                                finish();
                            }
                        }
                    }, 2000);
                } else {
                    finish();
                }
            } else {
                UtilKt.ShowToast(loginResponse.message.error, activity);
            }
        } else if (apiResponseManager.getType() == 147) {
            TrackingResponseModel trackingResponseModel = (TrackingResponseModel) apiResponseManager.getResponse();
            if (trackingResponseModel.status == 200) {
                // Before live tracking opens, the wallet from the reply and the current position
                // are saved on the session user. The map receives the bid JSON and the tracked
                // party's coordinates as extras.
                AppConstant.CURRENT_USER.wallet = "" + trackingResponseModel.data.wallet;
                AppConstant.CURRENT_USER.currentLatitude = "" + new GPSTracker(activity).getLatitude();
                AppConstant.CURRENT_USER.currentLongitude = "" + new GPSTracker(activity).getLongitude();
                activity.sessionManager.storeUserDetails(AppConstant.CURRENT_USER);
                Intent intent = new Intent(activity, LiveUserTrackingPathDrawMapsActivity.class);
                intent.putExtra("bidDetail", new Gson().toJson(listDCM));
                intent.putExtra("latitude", trackingResponseModel.data.latitude);
                intent.putExtra("longitude", trackingResponseModel.data.longitude);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                activity.startActivity(intent);
            } else {
                UtilKt.ShowToast(trackingResponseModel.message.error, activity);
            }
        } else if (apiResponseManager.getType() == 154) {
            RegistrationResponse registrationResponse = (RegistrationResponse) apiResponseManager.getResponse();
            if (registrationResponse.status == 200) {
                // A 200 reply opens the profile screen with the returned user as JSON; other
                // statuses are ignored without a message.
                Intent intent = new Intent(activity, UserProfilePointActivity.class);
                intent.putExtra("profilePoint", new Gson().toJson(registrationResponse.registrationData));
                activity.startActivity(intent);
            }
        } else if (apiResponseManager.getType() == 129) {
            RegistrationResponse registrationResponse = (RegistrationResponse) apiResponseManager.getResponse();
            if (registrationResponse.status == 200) {
                // Reply to myProfile, which a type "11" push starts. The refreshed user is saved
                // with the current position and marked logged in, and then the screen closes.
                registrationResponse.registrationData.currentLatitude = "" + new GPSTracker(activity).getLatitude();
                registrationResponse.registrationData.currentLongitude = "" + new GPSTracker(activity).getLongitude();
                activity.sessionManager.storeUserDetails(registrationResponse.registrationData);
                activity.sessionManager.isLogin(true);
                activity.sessionManager.getUserDetails(true);
                finish();
            }
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with LocaleHelper.onAttach before the activity uses it, so
        // resource lookups follow the locale LocaleHelper applies.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    /**
     * Fetches the current user's own profile (type 129); the reply is stored and closes this
     * screen.
     */
    public void myProfile() {
        Helper.hideKeyboard(activity);
        if (NetworkUtils.isNetworkAvailable(activity)) {
            ApiRequest apiRequest = new ApiRequest<>(activity, ApiInitialize.initializes()
                    .MyProfile("Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                            "" + new GPSTracker(activity).getLatitude(),
                            "" + new GPSTracker(activity).getLongitude(),
                            LocaleHelper.getLanguage(getApplicationContext()),
                            Helper.versionAppName(getApplicationContext()),
                            "Android", "user"
                    ), 129, true, activity);
        } else {
            Snackbar.showSnackBar(activity, imgBack, true, getString(R.string.network_error));
        }
    }

    /**
     * Lets the user pick a navigation app toward the pickup point (fromLatitude, fromLongitude).
     * Either app choice also sends the pending status through LatlngCalcStartRide.
     */
    private void selectMapOptionOne() {
        Helper.hideKeyboard(activity);
        // Items are matched back by their display strings, so the order of this array does not
        // matter to the click handler.
        final CharSequence[] items = {getString(R.string.google_map_name), getString(R.string.waze), getString(R.string.cancel)};
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.dialog_add_photo);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals(getString(R.string.google_map_name))) {
                    googleMapOne();
                } else if (items[item].equals(getString(R.string.waze))) {
                    openWazeOne();
                } else if (items[item].equals(getString(R.string.dialog_cancel))) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Reports the location, then opens Waze navigation to the pickup point. The status request
     * after the first try runs whether or not Waze opened.
     */
    public void openWazeOne() {
        try {

            Set_locationTracking(mGPS.latitude + "", mGPS.longitude + "");
            // navigate=yes asks Waze to start turn-by-turn navigation to the ll point; z is the
            // zoom level.
            String url = "https://waze.com/ul?ll=" + listDCM.fromLatitude + "," + listDCM.fromLongitude + "&navigate=yes&z=10";

            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            // With no app able to open the Waze link, the store listing for Waze is opened instead
            // through a market: URI.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.waze"));
            activity.startActivity(intent);
        }

        try {
            LatlngCalcStartRide(listDCM.requestId, listDCM.rideRequestStatus, listDCM.fromLatitude, listDCM.fromLongitude);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens Google Maps directions from the mGPS position to the pickup point, then sends the
     * pending status.
     */
    public void googleMapOne() {
        Set_locationTracking(mGPS.latitude + "", mGPS.longitude + "");
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                Uri.parse("http://maps.google.com/maps?saddr=" + mGPS.latitude + "," +
                        mGPS.longitude + "&daddr=" + listDCM.fromLatitude + "," + listDCM.fromLongitude)
        );
        // setClassName targets the Maps app's activity directly instead of letting the system pick
        // a handler for the URL.
        intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        startActivity(intent);

        try {
            LatlngCalcStartRide(listDCM.requestId, listDCM.rideRequestStatus, listDCM.fromLatitude, listDCM.fromLongitude);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same picker as selectMapOptionOne, but its launchers navigate to the destination
     * (toLatitude, toLongitude).
     */
    private void selectMapOptionTwo() {
        Helper.hideKeyboard(activity);
        final CharSequence[] items = {getString(R.string.google_map_name), getString(R.string.waze), getString(R.string.cancel)};
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.dialog_add_photo);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals(getString(R.string.google_map_name))) {
                    googleMapTwo();
                } else if (items[item].equals(getString(R.string.waze))) {
                    openWazeTwo();
                } else if (items[item].equals(getString(R.string.dialog_cancel))) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Reports the location and opens Waze navigation to the destination, with the same store
     * fallback as openWazeOne, then sends the pending status.
     */
    public void openWazeTwo() {
        try {

            Set_locationTracking(mGPS.latitude + "", mGPS.longitude + "");
            String url = "https://waze.com/ul?ll=" + listDCM.toLatitude + "," + listDCM.toLongitude + "&navigate=yes&z=10";
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.waze"));
            activity.startActivity(intent);
        }

        try {
            LatlngCalcStartRide(listDCM.requestId, listDCM.rideRequestStatus, listDCM.fromLatitude, listDCM.fromLongitude);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens Google Maps directions from the mGPS position to the destination, then sends the
     * pending status.
     */
    public void googleMapTwo() {
        Set_locationTracking(mGPS.latitude + "", mGPS.longitude + "");
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                Uri.parse("http://maps.google.com/maps?saddr=" + mGPS.latitude + "," +
                        mGPS.longitude + "&daddr=" + listDCM.toLatitude + "," + listDCM.toLongitude)
        );
        intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        startActivity(intent);

        try {
            LatlngCalcStartRide(listDCM.requestId, listDCM.rideRequestStatus, listDCM.fromLatitude, listDCM.fromLongitude);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Measures driving distance with a Distance Matrix request. The origin is the stored
     * CURRENT_USER position, not a fresh GPS reading, and the destination is the given point. On
     * success it sends the status through RideStatusChange; on failure no status change is sent.
     */
    private void LatlngCalcStartRide(String id, String status, String latitude, String longitude) {
        // A new request queue is created on every call and stopped once it has answered.
        RequestQueue queue = Volley.newRequestQueue(activity);
        String url = WebConstant.getDISTANCE_MATRIX_URL() + "?origins=" +
                AppConstant.CURRENT_USER.currentLatitude + "," + AppConstant.CURRENT_USER.currentLongitude +
                "&destinations=" + latitude + "," + longitude + "&mode=driving&sensor=false";
        Log.v("distanceeeeeeeeU", url);
        // The key is appended after the log call, so the logged URL never contains it.
        url = url + "&key=" + "YOUR_GOOGLE_MAPS_API_KEY";
        // the driving distance (km) is sent along with the status change
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The queue is stopped in both listeners, so each call's queue ends after
                        // its one reply.
                        queue.stop();
                        ResponseDistanceCalDCM responseDistanceCalDCM = new Gson().fromJson(response, ResponseDistanceCalDCM.class);
                        // The top-level status must be "OK" and the first element's status "Ok",
                        // ignoring case, before a distance is used. An empty rows or elements list
                        // ends with no message and no status change.
                        if (responseDistanceCalDCM.status.equalsIgnoreCase("OK")) {
                            if (responseDistanceCalDCM.rows.size() > 0) {
                                if (responseDistanceCalDCM.rows.get(0).elements.size() > 0) {
                                    if (responseDistanceCalDCM.rows.get(0).elements.get(0).status.equalsIgnoreCase("Ok")) {
                                        // distance.value is in metres, so 12345 becomes "12.345"
                                        // km. duration_in_traffic, in seconds, becomes minutes
                                        // (900 gives "15.0") or "" when absent; it is only logged.
                                        String number = String.valueOf(responseDistanceCalDCM.rows.get(0).elements.get(0).distance.value.doubleValue() / 1000.0);
                                        String number1 = responseDistanceCalDCM.rows.get(0).elements.get(0).duration_in_traffic == null ? "" : String.valueOf(responseDistanceCalDCM.rows.get(0).elements.get(0).duration_in_traffic.value.doubleValue() / 60.0);
                                        Log.v("distanceeeeeeee", responseDistanceCalDCM.rows.get(0).elements.get(0).distance.text);
                                        Log.v("distanceeeeeeee", number);
                                        Log.v("distanceeeeeeee", number1);
                                        // Only after a valid distance does the status go to the
                                        // server; the 141 reply then advances the local step.
                                        RideStatusChange(id, status, number);
                                    } else {
                                        Snackbar.showSnackBar(activity, imgBack, true, getString(R.string.distance_error));
                                    }
                                }
                            }
                        } else {
                            Snackbar.showSnackBar(activity, imgBack, true, getString(R.string.distance_error));
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or HTTP failure stops the queue and shows the distance error; the
                // status is not sent.
                queue.stop();
                Snackbar.showSnackBar(activity, imgBack, true, getString(R.string.distance_error));
            }
        });
        queue.add(stringRequest);
    }


    /**
     * Review popup seeded with the stars the user picked. The listDCM parameter shadows the field;
     * its only caller passes the field itself.
     */
    public void ShowInflateLayoutRating(NotificationTypeList listDCM, float rating) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater li = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View promptsView = li.inflate(R.layout.custom_show_rating_give_popup, null);
        ImageView imgClose = (ImageView) promptsView.findViewById(R.id.imgClose);
        RatingBar ratingPut = (RatingBar) promptsView.findViewById(R.id.ratingPut);
        Button btnSubmitReview = (Button) promptsView.findViewById(R.id.btnSubmitReview);
        EditText edtRating = (EditText) promptsView.findViewById(R.id.edtRating);
        ratingPut.setRating(rating);
        builder.setView(promptsView);
        // create alert dialog
        final AlertDialog alertDialog = builder.create();
        // show it
        alertDialog.show();

        btnSubmitReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                String message;
                // Empty text gives an empty review; other text is trimmed, so whitespace-only
                // input also becomes "".
                if (edtRating.getText().toString().length() == 0) {
                    message = "";
                } else {
                    message = edtRating.getText().toString().trim();
                }
                // The rated user is the other party, chosen the same way as in the quick submit
                // path, and placeRatingClick is set before the request.
                if (listDCM.toUserId.equalsIgnoreCase(AppConstant.CURRENT_USER.id)) {
                    placeRatingClick = true;
                    PlaceRatings(listDCM.requestId, listDCM.userId, ratingPut.getRating() + "", listDCM.id, message);
                } else {
                    placeRatingClick = true;
                    PlaceRatings(listDCM.requestId, listDCM.toUserId, ratingPut.getRating() + "", listDCM.id, message);
                }
            }
        });

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Helper.hideKeyboard(activity);
                alertDialog.dismiss();
            }
        });
    }

    public void uploadFileChat() {
        String requestId = listDCM.id;
        String toUserId;
        // Sends the image at coverImagePath as a "file" chat item with an empty message to the
        // other party. chatRequest attaches the file and skips the text check for this type.
        if (listDCM.toUserId.equalsIgnoreCase(AppConstant.CURRENT_USER.id)) {
            toUserId = listDCM.userId;
        } else {
            toUserId = listDCM.toUserId;
        }

        if (listDCM.toUserId.equalsIgnoreCase(AppConstant.CURRENT_USER.id)) {
            chatRequest(toUserId, "", requestId, "file");
        } else {
            if (listDCM.userStatus.equalsIgnoreCase("pending") && listDCM.userId.equalsIgnoreCase(AppConstant.CURRENT_USER.id)) {
                chatRequest(toUserId, "", requestId, "file");
            } else {
                chatRequest(toUserId, "", requestId, "file");
            }
        }
    }

    public String getPath(Uri uri) {
        Helper.hideKeyboard(activity);
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = activity.getContentResolver().query(uri, projection, null, null, null);
        cursor.moveToFirst();
        String filePath = cursor.getString(cursor.getColumnIndex(projection[0]));
        cursor.close();
        return filePath;
    }

    private void selectImage() {
        Helper.hideKeyboard(activity);
        final CharSequence[] items = {getString(R.string.dialog_take_photo), getString(R.string.dialog_choose_gallery), getString(R.string.cancel)};
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.dialog_add_photo);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals(getString(R.string.dialog_take_photo))) {
                    openCameraIntent();
                } else if (items[item].equals(getString(R.string.dialog_choose_gallery))) {
                    openGalleryIntent();
                } else if (items[item].equals(getString(R.string.dialog_cancel))) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    public void openCameraIntent() {
        Helper.hideKeyboard(activity);
        Helper.hideKeyboard(activity);
        // The photo always goes to the same file in the public DCIM folder, so each capture
        // overwrites the previous one. onActivityResult reads this path back for cropping.
        coverImagePath = Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                .getAbsolutePath() + "/rideway_my.jpeg";
        File file = new File(coverImagePath);
        Log.e("ImagePath", coverImagePath);
        Uri outputFileUri = Uri.fromFile(file);
        Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
        startActivityForResult(cameraIntent, REQUEST_CAMERA);

    }

    public void openGalleryIntent() {
        Helper.hideKeyboard(activity);
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, SELECT_FILE);

    }


}
