/*
 * Shows one bid and its chat thread between the two parties, and lets the user accept, reject,
 * confirm, edit or cancel the bid and send text or image messages. onCreate parses the bid JSON
 * from the launching intent into listDCM, fills the header, and picks which button row to show
 * from typeOfUser and the bid's statuses. It then marks the notification read and loads the chat
 * history. Each server call goes through ApiRequest with a numeric type tag, and getApiResponse
 * routes the result by that tag. Shared state carries intent across that round trip: acceptClick
 * and acceptClickConFirm record the choice, and coverImagePath holds the image to send. Local
 * "chat_message" broadcasts are received only between onResume and onPause.
 */
package com.valdero.vtccustomer.activity.landing.BidChat;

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
import com.valdero.vtccustomer.activity.landing.BidChat.Adapter.BidChatHistoryAdapter;
import com.valdero.vtccustomer.activity.landing.EditBid.EditBidActivity;
import com.valdero.vtccustomer.activity.landing.MapPathDraw.BidChatPathDrawMapsActivity;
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
import com.valdero.vtccustomer.model.SyncAPi.Advertising;
import com.valdero.vtccustomer.model.SyncAPi.PaymentMethod;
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

public class BidChatActivity extends BaseActivity implements ApiResponseInterface {
    /**
     * Request codes for the camera capture and gallery pick started by openCameraIntent and
     * openGalleryIntent. onActivityResult matches them, along with the literal codes 201 (bid
     * edit) and 5001 (ImagePicker).
     */
    public final int REQUEST_CAMERA = 111;
    public final int SELECT_FILE = 110;
    public ImageView imgBack, imgMethod;
    public RecyclerView reyclerview_message_list;
    public EditText edtSendTxt;
    public ImageView imgSend, imgUpload, ivEdit;
    public BidChatHistoryAdapter mMessageAdapter;
    public Intent getDataBid;
    /**
     * The raw JSON of the bid from the "bidDetail" intent extra. It is also passed on unchanged to
     * the map screen.
     */
    public String bidDetail;
    /**
     * onCreate compares this against "SenderSF" and "ReceiverBl". Any other value leaves all four
     * button rows at their layout visibility.
     */
    public String typeOfUser;
    public TextView txtName, tvImgCount;
    public TextView tvRating, txtTransportTypeDetail, txtKeyword, txtComment, txtKeyWordL, txtCommentL;
    public RatingBar ratPerson;
    public TextView txtPriceSymbol, txtTransportType;
    public TextView txtDeptDateStartTimeMin, txtArrivalDateTimeMin;
    public TextView txtDeptStartPlace, txtArrivalDateTimeEndPlace;
    public TextView txtDeptDateStartDayMin, txtArrivalDateTimeDayMin;
    public TextView txtDeptDateStartDayMax, txtArrivalDateTimeDayMax;
    public TextView txtDeptDateStartTimeMax, txtArrivalDateTimeMax;
    public ImageView imgTransportType,imgTrust;
    public RelativeLayout rDepartureInfoFromMax, rLeftDotLong, rLeftDot, profileView, rNavigation, rConfirmReject;


    /**
     * Only one of these rows, or rConfirmReject, is made visible. The choice depends on the
     * viewer's role and the bid status set in onCreate.
     */
    public LinearLayout lAcceptReject, lEditCancel, lWaiting;
    public Button btnReject, btnAccept, btnEdit, btnEReject, btnWCancel, btnConform, btnRejectCon;


    /**
     * The parsed bid, assigned only when bidDetail is non-empty. Every button handler, the
     * broadcast receiver and uploadFileChat read it without a null check.
     */
    public NotificationTypeList listDCM;
    public Context context;
    public BidChatActivity activity;
    public RelativeLayout rImags;
    public ImageView imgPaymentMethod;
    public CircleImageView profile_image;
    public Calendar myCalendarDeptStart;
    public Calendar myCalendarArriveStart;
    public Calendar myCurrentCalendar;
    public PlaceBidRequest placeBidRequest;
    public MyCustomProgressDialog customProgressDialog;
    public List<MarkerOptions> setMarkerListDat;
    /**
     * Parsed from listDCM.id inside the same try as displayViewDataFill. A non-numeric id
     * therefore also skips filling the header.
     */
    public Integer requestId;
    public List<SpinnerModel> modelSpinnerList;

    public ArrayList<String> keyWordMainList;
    public ArrayList<String> selectedKeyWordList;
    /**
     * Set just before acceptRejectBidByUser sends its request. The type 132 response reads it:
     * true takes the delayed advertising check, false closes the screen at once.
     */
    public boolean acceptClick;
    /**
     * Plays the same role for acceptRejectBidByTransporter and its type 138 response.
     */
    public boolean acceptClickConFirm;
    /**
     * Replaced in onCreate by the stored sync details. It supplies sessionAdvertising, which the
     * accept and confirm responses consult.
     */
    public SyncAPiResponse sessionResponse;

    /* Synch Api Response */
    public List<Advertising> sessionAdvertising = null;
    private RewardedAd rewardedAd;
    RewardedAdLoadCallback adLoadCallback;
    /**
     * Path of the image to attach to the next chat request. An empty value makes chatRequest send
     * an empty file part. A successful type 137 response resets it to empty, so a later text
     * message carries no image.
     */
    public String coverImagePath = "";


    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context through LocaleHelper so resources resolve in the language the app
        // has stored.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            View decorView = getWindow().getDecorView();
            Helper.isRTL();
            // The screen is always laid out left-to-right
            decorView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        // The layout must be set before any findViewById below, or every lookup returns null.
        setContentView(R.layout.activity_bid_chat);
        activity = BidChatActivity.this;
        context = BidChatActivity.this;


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
        btnWCancel = findViewById(R.id.btnWCancel);
        myCurrentCalendar = Calendar.getInstance();
        myCalendarDeptStart = Calendar.getInstance();
        myCalendarArriveStart = Calendar.getInstance();
        txtKeyword = findViewById(R.id.txtKeyword);
        txtComment = findViewById(R.id.txtComment);
        txtKeyWordL = findViewById(R.id.txtKeyWordL);
        txtCommentL = findViewById(R.id.txtCommentL);
        lWaiting = findViewById(R.id.lWaiting);
        profileView = findViewById(R.id.profileView);
        btnConform = findViewById(R.id.btnConform);
        btnRejectCon = findViewById(R.id.btnRejectCon);
        rConfirmReject = findViewById(R.id.rConfirmReject);
        txtTransportTypeDetail = findViewById(R.id.txtTransportTypeDetail);
        setMarkerListDat = new ArrayList<>();
        keyWordMainList = new ArrayList<>();
        selectedKeyWordList = new ArrayList<>();
        placeBidRequest = new PlaceBidRequest();
        getDataBid = getIntent();
        // Both extras are read with no default. A missing typeOfUser makes the equalsIgnoreCase
        // calls below throw when bidDetail is present.
        bidDetail = getDataBid.getStringExtra("bidDetail");
        typeOfUser = getDataBid.getStringExtra("typeOfUser");
        imgTrust = findViewById(R.id.imgTrust);

        /*
         * Synch Api Response*/
        modelSpinnerList = new ArrayList<>();
        sessionAdvertising = new ArrayList<>();
        sessionResponse = new SyncAPiResponse();
        // The assignment above is replaced at once by the stored sync data. The next line assumes
        // its data field is present.
        sessionResponse = sessionManager.getSyncDetails();
        sessionAdvertising = sessionResponse.data.advertising;


        customProgressDialog = new MyCustomProgressDialog(activity);
        // The progress dialog cannot be dismissed by the user. Only the code that shows it can
        // close it.
        customProgressDialog.setCancelable(false);

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        rNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The map screen receives the same raw JSON. It is opened only when a bid was
                // passed in.
                if (!TextUtils.isEmpty(bidDetail)) {
                    Intent intent = new Intent(activity, BidChatPathDrawMapsActivity.class);
                    intent.putExtra("bidDetail", bidDetail);
                    activity.startActivity(intent);
                }

            }
        });


        if (!TextUtils.isEmpty(bidDetail)) {
            Gson gson = new Gson();
            // From here on the whole screen depends on listDCM. Every later step reads its fields
            // directly.
            NotificationTypeList list = gson.fromJson(bidDetail, NotificationTypeList.class);
            String transporterType = list.transportTypeData;
            listDCM = list;
            // Marks the notification that led here as read, as a type 166 request, before the bid
            // is shown.
            ReadNotification(listDCM.nunreadId);
            // Removes every character in the bracket class and turns each colon into " :- ". The
            // next line then spaces out commas. For example, {"seats":"2","bags":"1"} becomes
            // seats :- 2 ,bags :- 1 on screen. The cleaned text is written back into listDCM, so
            // the edit screen receives it too.
            transporterType=transporterType.toString().replaceAll("[;\\/*?)}{(#_\"<>|&']", "").replace(":", " :- ");
            listDCM.transportTypeData=transporterType;
            txtTransportTypeDetail.setText(listDCM.transportTypeData.replace(",", " ,"));
            // A non-numeric id, or a failure inside displayViewDataFill such as an unparsable
            // rating, is caught here. The button rows and history load below still run.
            try {
                requestId = Integer.parseInt(listDCM.id);
                displayViewDataFill(listDCM);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Sender side: an accepted userStatus shows the confirm/reject row. Otherwise a
            // pending transporterStatus shows edit/cancel, and any other status shows
            // accept/reject.
            if (typeOfUser.equalsIgnoreCase("SenderSF")) {
                if (listDCM.userStatus.equalsIgnoreCase("accept")) {
                    lWaiting.setVisibility(View.GONE);
                    lAcceptReject.setVisibility(View.GONE);
                    lEditCancel.setVisibility(View.GONE);
                    rConfirmReject.setVisibility(View.VISIBLE);
                } else if (listDCM.transporterStatus.equalsIgnoreCase("pending")) {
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
            } else if (typeOfUser.equalsIgnoreCase("ReceiverBl")) {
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
            // Empty limit and offset are passed through to the server as empty strings.
            RequestChatHistory(listDCM.threadId, "", "");


        }

        // Withdraws the user's acceptance by sending status "0". acceptClick is cleared first so
        // the success response closes the screen without the delay.
        btnWCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                acceptClick = false;
                acceptRejectBidByUser(listDCM.id, "0");
            }
        });

        // Rejects through the transporter endpoint with status "0". The flag is cleared so a
        // successful response finishes the screen at once.
        btnEReject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Helper.hideKeyboard(activity);
                acceptClickConFirm = false;
                acceptRejectBidByTransporter(listDCM.id, "0");
            }
        });

        btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Helper.hideKeyboard(activity);

                // The bid is serialized again from listDCM, including the cleaned transport text.
                // Request code 201 lets onActivityResult close this screen when the editor returns
                // "Edit".
                Intent intent = new Intent(activity, EditBidActivity.class);
                intent.putExtra("bidDetail", new Gson().toJson(listDCM));
                activity.startActivityForResult(intent, 201);
            }
        });

        btnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Helper.hideKeyboard(activity);
                // When isTaxiMeterOn is "1", a warning must be confirmed before accepting. Cancel
                // only refreshes the message list, and no request is sent.
                if (listDCM.isTaxiMeterOn.equalsIgnoreCase("1")) {
                    new AlertDialog.Builder(activity)
                            .setTitle("Fareway")
                            .setMessage(getResources().getString(R.string.str_be_careful_price_texi_meter))
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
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
                            }).setCancelable(false)
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();

                } else {
                    acceptClick = true;
                    acceptRejectBidByUser(listDCM.id, "1");
                }
            }
        });

        // Confirms the ride with status "1". The flag makes the success response take the delayed
        // advertising check.
        btnConform.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                acceptClickConFirm = true;
                acceptRejectBidByTransporter(listDCM.id, "1");
            }
        });

        btnRejectCon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                acceptClickConFirm = false;
                acceptRejectBidByTransporter(listDCM.id, "0");
            }
        });

        btnReject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Helper.hideKeyboard(activity);
                acceptClick = false;
                acceptRejectBidByUser(listDCM.id, "0");
            }
        });

        // Opens the popup with the vehicle photos and details taken from listDCM.
        rImags.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowInflateLayoutInfo(listDCM);
            }
        });

        profileView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The profile request is skipped when the bid's userId is the signed-in user. A
                // user therefore never opens their own points profile from here.
                if (!listDCM.userId.equalsIgnoreCase(AppConstant.CURRENT_USER.id)) {
                    showPointProfile(listDCM.userId);
                }
            }
        });

        imgUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.hideKeyboard(activity);

                // The picked image is cropped, compressed and limited to 1080 by 1080. It returns
                // under request code 5001, which the last block of onActivityResult handles.
                ImagePicker.Companion.with(activity)
                        .crop()
                        .compress(500).maxResultSize(1080, 1080)
                        .start(5001);


            }
        });

        imgSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Helper.hideKeyboard(activity);
                // The request object only gathers the values passed to chatRequest. It is never
                // sent as a whole.
                BidChatRequest request = new BidChatRequest();
                request.message = edtSendTxt.getText().toString().trim();
                request.requestId = listDCM.id;

                if (edtSendTxt.getText().toString().trim().length() > 0) {
                    // The recipient is always the other party. If the signed-in user is the bid's
                    // toUserId, the message goes to userId; otherwise it goes to toUserId. All
                    // three branches below make the same chatRequest call.
                    if (listDCM.toUserId.equalsIgnoreCase(AppConstant.CURRENT_USER.id)) {
                        request.toUserId = listDCM.userId;
                    } else {
                        request.toUserId = listDCM.toUserId;
                    }
                    if (listDCM.toUserId.equalsIgnoreCase(AppConstant.CURRENT_USER.id)) {
                        chatRequest(request.toUserId, request.message, request.requestId, "message");
                    } else if (listDCM.userStatus.equalsIgnoreCase("pending") &&
                            listDCM.userId.equalsIgnoreCase(AppConstant.CURRENT_USER.id)) {
                        chatRequest(request.toUserId, request.message, request.requestId, "message");
                    } else {
                        chatRequest(request.toUserId, request.message, request.requestId, "message");
                    }
                } else {
                    // A blank or whitespace-only message is refused here before any request is
                    // built.
                    Snackbar.showSnackBar(activity, reyclerview_message_list, true, getString(R.string.chat_text_error));
                }
            }
        });


    }

    /**
     * Sends a type 166 request to mark the notification as read. Any exception is swallowed, and
     * the response handler ignores the result.
     */
    public void ReadNotification(String nunreadId) {
        try {
            if (NetworkUtils.isNetworkAvailable(activity)) {
                // Like every request in this activity, it sends the bearer token, the current
                // latitude and longitude, the language, the app version, the platform "Android"
                // and the role "user". A new GPSTracker is created for each coordinate.
                new ApiRequest<>(this, ApiInitialize.initializes().ReadNotification("Bearer " + AppConstant.CURRENT_USER.vAuthToken, "" + new GPSTracker(context).getLatitude(), "" + new GPSTracker(context).getLongitude(), LocaleHelper.getLanguage(getApplicationContext()), Helper.versionAppName(getApplicationContext()), "Android", "user", nunreadId), 166, false, this);
            } else {
                Snackbar.showSnackBar(activity, reyclerview_message_list, true, getString(R.string.network_error));
            }
        } catch (Exception e) {
        }

    }

    /**
     * Loads the thread's messages as type 136. Every call here passes an empty limit and offset.
     */
    public void RequestChatHistory(String threadId, String limit, String offset) {

        /*API Request*/
        if (NetworkUtils.isNetworkAvailable(activity)) {
            // A successful type 136 response rebuilds the list through messageList. A failed one
            // shows the server's error message.
            new ApiRequest<>(activity, ApiInitialize.initializes().RequestChatHistory("Bearer " + AppConstant.CURRENT_USER.vAuthToken, "" + new GPSTracker(context).getLatitude(), "" + new GPSTracker(context).getLongitude(), LocaleHelper.getLanguage(getApplicationContext()), Helper.versionAppName(getApplicationContext()), "Android", "user", threadId, limit, offset
            ), 136, true, this);
        } else {
            Snackbar.showSnackBar(activity, reyclerview_message_list, true, getString(R.string.network_error));
        }
    }

    /**
     * Builds a multipart chat request and sends it as type 137. The file part comes from
     * coverImagePath, and the text fields are plain form parts. Text messages are validated first;
     * file messages are not, because they carry an empty message.
     */
    public void chatRequest(String ToUserId, String message, String request_ID, String eType) {

        File file = new File(coverImagePath);
        RequestBody req;
        MultipartBody.Part imageBody;
        // new File("") has an empty path, so an empty coverImagePath sends a zero-length part with
        // an empty file name. Otherwise the whole file is sent under its own name.
        if (TextUtils.isEmpty(file.getPath())) {
            req = RequestBody.create(MediaType.parse("image/jpeg"), "");
            imageBody = MultipartBody.Part.createFormData("file", "", req);
        } else {
            req = RequestBody.create(MediaType.parse("image/jpeg"), file);
            imageBody = MultipartBody.Part.createFormData("file", file.getName(), req);
        }

        RequestBody toUserId = RequestBody.create(MediaType.parse("multipart/form-data"), ToUserId);
        RequestBody msg = RequestBody.create(MediaType.parse("multipart/form-data"), message);
        RequestBody requestId = RequestBody.create(MediaType.parse("multipart/form-data"), request_ID);
        RequestBody type = RequestBody.create(MediaType.parse("multipart/form-data"), eType);

        // Validation reads the text box, not the message argument. For "message" requests the two
        // are the same, because imgSend passes the trimmed box text.
        if (eType.equalsIgnoreCase("message")) {
            if (!isValid())
                return;
        }
       /*API Request*/
        if (NetworkUtils.isNetworkAvailable(activity)) {
            new ApiRequest<>(activity, ApiInitialize.initializes().RequestChat("Bearer "
                    + AppConstant.CURRENT_USER.vAuthToken, "" + new GPSTracker(context).getLatitude(), "" + new GPSTracker(context).getLongitude(), LocaleHelper.getLanguage(getApplicationContext()), Helper.versionAppName(getApplicationContext()), "Android", "user", imageBody, toUserId, msg, requestId, type), 137, true, this);
        } else {
            Snackbar.showSnackBar(activity, reyclerview_message_list, true, getString(R.string.network_error));
        }

    }

    /*
     * Validation Check
     * */

    public boolean isValid() {

        // Trimming first means a message of only spaces counts as empty and shows the same error
        // as an empty one.
        if (TextUtils.isEmpty(edtSendTxt.getText().toString().trim())) {
            Snackbar.showSnackBar(activity, edtSendTxt, true, getString(R.string.chat_text_error));
            return false;
        }
        return true;
    }

    /**
     * Each call replaces the adapter and the layout manager, so the whole list is redrawn from the
     * server's order. With reverse layout, position 0 is drawn at the bottom beside the input box.
     * stackFromEnd keeps short lists pinned there.
     */
    public void messageList(List<BidChatDataModel> mMessageList) {
        mMessageAdapter = new BidChatHistoryAdapter(activity, mMessageList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setReverseLayout(true);
        linearLayoutManager.setStackFromEnd(true);
        reyclerview_message_list.setLayoutManager(linearLayoutManager);
        reyclerview_message_list.setAdapter(mMessageAdapter);
        // An empty list gives a target of -1. The try keeps any exception from the scroll from
        // reaching the response handler.
        try {
            reyclerview_message_list.smoothScrollToPosition(mMessageList.size() - 1);
        } catch (Exception e) {

        }

    }

    /**
     * Sends the user's accept ("1") or reject ("0") as type 132. The first time, when
     * firstBidAccept is "0", the flag is saved as "1" before the warning dialog appears, so the
     * warning shows at most once for the stored user. On that first click the request is sent only
     * from the dialog's confirm button.
     */
    public void acceptRejectBidByUser(String request_id, String status) {
        Helper.hideKeyboard(activity);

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
                                new ApiRequest<>(activity, ApiInitialize.initializes().AcceptRejectBidByUser("Bearer "
                                    + AppConstant.CURRENT_USER.vAuthToken, "" + new GPSTracker(context).getLatitude(), "" + new GPSTracker(context).getLongitude(), LocaleHelper.getLanguage(getApplicationContext()), Helper.versionAppName(getApplicationContext()), "Android", "user", request_id, status), 132, true, activity);
                            } else {
                                Snackbar.showSnackBar(activity, edtSendTxt, true, getString(R.string.network_error));
                            }
                        }
                    })
                    .show();
        } else {
            if (NetworkUtils.isNetworkAvailable(activity)) {
                new ApiRequest<>(activity, ApiInitialize.initializes().AcceptRejectBidByUser("Bearer "
                    + AppConstant.CURRENT_USER.vAuthToken, "" + new GPSTracker(context).getLatitude(), "" + new GPSTracker(context).getLongitude(), LocaleHelper.getLanguage(getApplicationContext()), Helper.versionAppName(getApplicationContext()), "Android", "user", request_id, status), 132, true, activity);
            } else {
                Snackbar.showSnackBar(activity, edtSendTxt, true, getString(R.string.network_error));
            }
        }


    }

    /**
     * Sends the transporter-side confirm ("1") or reject ("0") as type 138. The same show-once
     * rule applies, keyed on firstRideConfirm with its own warning text.
     */
    public void acceptRejectBidByTransporter(String request_id, String status) {
        Helper.hideKeyboard(activity);

        if (AppConstant.CURRENT_USER.firstRideConfirm.equalsIgnoreCase("0")) {

            AppConstant.CURRENT_USER.firstRideConfirm = "1";
            sessionManager.storeUserDetails(AppConstant.CURRENT_USER);
            new KAlertDialog(activity, KAlertDialog.WARNING_TYPE)
                    .setContentText(getString(R.string.str_accept_bid_warning_ride))
                    .setConfirmClickListener(new KAlertDialog.KAlertClickListener() {
                        @Override
                        public void onClick(KAlertDialog sDialog) {
                            sDialog.dismiss();
                            if (NetworkUtils.isNetworkAvailable(activity)) {
                                new ApiRequest<>(activity, ApiInitialize.initializes().AcceptRejectBidByTransporter("Bearer "
                                    + AppConstant.CURRENT_USER.vAuthToken, "" + new GPSTracker(context).getLatitude(), "" + new GPSTracker(context).getLongitude(), LocaleHelper.getLanguage(getApplicationContext()), Helper.versionAppName(getApplicationContext()), "Android", "user", request_id, status), 138, true, activity);
                            } else {
                                Snackbar.showSnackBar(activity, edtSendTxt, true, getString(R.string.network_error));
                            }
                        }
                    })
                    .show();
        } else {
            if (NetworkUtils.isNetworkAvailable(activity)) {
                new ApiRequest<>(activity, ApiInitialize.initializes().AcceptRejectBidByTransporter("Bearer "
                    + AppConstant.CURRENT_USER.vAuthToken, "" + new GPSTracker(context).getLatitude(), "" + new GPSTracker(context).getLongitude(), LocaleHelper.getLanguage(getApplicationContext()), Helper.versionAppName(getApplicationContext()), "Android", "user", request_id, status), 138, true, activity);
            } else {
                Snackbar.showSnackBar(activity, edtSendTxt, true, getString(R.string.network_error));
            }
        }


    }

    /**
     * Fills the header from the bid. It shows the counterpart's name, avatar, trust shield and
     * rating, the price, vehicle and payment icons, and the departure and arrival windows.
     * Float.parseFloat throws on a non-numeric rating, which stops the rest of the fill. The
     * caller in onCreate catches that.
     */
    public void displayViewDataFill(NotificationTypeList listDCM) {

        modelSpinnerList = new ArrayList<>();
        // Clearing the three images first means an icon whose URL or lookup never matches stays
        // blank. It does not keep an older picture.
        profile_image.setImageResource(0);
        imgPaymentMethod.setImageResource(0);
        imgMethod.setImageResource(0);

        // A bid price of "0" shows an alert, and the price text is left unset.
        if (listDCM.bidPrice.equalsIgnoreCase("0")) {
            new AlertDialog.Builder(activity)
                    .setTitle("Fareway")
                    .setMessage(R.string.no_bidding_error)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .setNegativeButton(android.R.string.no, null).setCancelable(false)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();
        } else {
            txtPriceSymbol.setText(listDCM.transporterCurrencySymbol + " " + listDCM.bidPrice);

        }

        // When the signed-in user created the request (userId), the header shows the other party's
        // name and image. It uses the androidUserIsTrusted flag and avgUserRating. The else branch
        // shows the from-user with the transporter's rating and trust flag.
        if (listDCM.userId.equalsIgnoreCase(AppConstant.CURRENT_USER.id)) {
            txtName.setText(listDCM.toUserName.trim());
            if (listDCM.androidUserIsTrusted.equalsIgnoreCase("0")){
                imgTrust.setImageResource(R.drawable.ic_untrusted_shield_svg);
            }else {
                imgTrust.setImageResource(R.drawable.ic_trusted_shield_svg);
            }

            tvRating.setText(listDCM.avgUserRating + "");
            ratPerson.setRating(Float.parseFloat(listDCM.avgUserRating));
            Picasso.get().load(listDCM.toUserImage).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(profile_image);

            // transportMethodNumber is a comma list, and the badge counts the extra entries. For
            // example, "4,7,9" splits into 3 items and shows "+ 2". A single item hides the badge
            // but keeps its space.
            if (!TextUtils.isEmpty(listDCM.transportMethodNumber)) {
                ArrayList<String> myList =
                        new ArrayList<String>(Arrays.asList(listDCM.transportMethodNumber.split(",")));

                if (myList.size() > 1) {
                    tvImgCount.setVisibility(View.VISIBLE);
                    tvImgCount.setText("+ " + (myList.size() - 1));
                } else {
                    tvImgCount.setVisibility(View.INVISIBLE);
                }
                modelSpinnerList = new ArrayList<>();
                if (listDCM.transporterVehicleImage.size() > 0) {
                    // Only the first vehicle image is shown. The full set appears in
                    // ShowInflateLayoutInfo.
                    Picasso.get().load(listDCM.transporterVehicleImage.get(0).image).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(imgMethod);

                }

            }

        } else {
            if (listDCM.androidTransporterIsTrusted.equalsIgnoreCase("0")){
                imgTrust.setImageResource(R.drawable.ic_untrusted_shield_svg);
            }else {
                imgTrust.setImageResource(R.drawable.ic_trusted_shield_svg);
            }
            txtName.setText(listDCM.fromUserName.trim());
            tvRating.setText(listDCM.avgTarnsporterRating + "");
            ratPerson.setRating(Float.parseFloat(listDCM.avgTarnsporterRating));
            Picasso.get().load(listDCM.fromUserImage).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(profile_image);

            if (!TextUtils.isEmpty(listDCM.transportMethodNumber)) {
                ArrayList<String> myList =
                        new ArrayList<String>(Arrays.asList(listDCM.transportMethodNumber.split(",")));

                if (myList.size() > 1) {
                    tvImgCount.setVisibility(View.VISIBLE);
                    tvImgCount.setText("+ " + (myList.size() - 1));
                } else {
                    tvImgCount.setVisibility(View.INVISIBLE);
                }
                modelSpinnerList = new ArrayList<>();
                if (listDCM.transporterVehicleImage.size() > 0) {
                    Picasso.get().load(listDCM.transporterVehicleImage.get(0).image).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(imgMethod);

                }

            }
        }

        // Only the first id in the comma list is used. For "2,5" the loop loads the icon of the
        // sync payment method whose id is "2". If no id matches, the icon stays cleared.
        if (!TextUtils.isEmpty(listDCM.paymentMethod)) {
            ArrayList<String> methodList =
                    new ArrayList<String>(Arrays.asList(listDCM.paymentMethod.split(",")));
            if (sessionManager.getSyncDetails().data.paymentMethod.size() > 0) {
                for (PaymentMethod item : sessionManager.getSyncDetails().data.paymentMethod) {
                    if (item.id.equalsIgnoreCase(methodList.get(0))) {
                        Picasso.get().load(item.icon).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(imgPaymentMethod);
                    }
                }
            }
        }


        // Matches the bid's transport type id against the synced transport list and shows that
        // entry's icon and name.
        if (!TextUtils.isEmpty(listDCM.transportType) && sessionManager.getSyncDetails().data.transport.size() > 0) {

            for (Transport item : sessionManager.getSyncDetails().data.transport) {
                if (item.id.equalsIgnoreCase("" + listDCM.transportType)) {
                    Picasso.get().load(item.icon).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(imgTransportType);

                    txtTransportType.setText("" + item.name);
                }
            }
        }

        // The all-zero datetime string is treated as an unset time. An unset departure shows
        // "Immediate", and an unset arrival below shows "-". Other values are formatted as a UTC
        // time and a day.
        if (listDCM.departDatetimeMin.trim().equalsIgnoreCase("0000-00-00 00:00:00")) {
            txtDeptDateStartTimeMin.setText("Immediate");
            txtDeptDateStartDayMin.setText("");
        } else {
            txtDeptDateStartTimeMin.setText(Helper.changeListDisplayTimeUTC(listDCM.departDatetimeMin.trim()));
            txtDeptDateStartDayMin.setText(Helper.changeListDisplayDayUTC(listDCM.departDatetimeMin.trim()));
        }


        if (listDCM.arrivalDatetimeMax.trim().equalsIgnoreCase("0000-00-00 00:00:00")) {
            txtArrivalDateTimeMax.setText("-");
            txtArrivalDateTimeDayMax.setText("");
        } else {
            txtArrivalDateTimeMax.setText(Helper.changeListDisplayTimeUTC(listDCM.arrivalDatetimeMax.trim()));
            txtArrivalDateTimeDayMax.setText(Helper.changeListDisplayDayUTC(listDCM.arrivalDatetimeMax.trim()));
        }


        if (listDCM.arrivalDatetimeMin.trim().equalsIgnoreCase("0000-00-00 00:00:00")) {
            txtArrivalDateTimeMin.setText("-");
            txtArrivalDateTimeDayMin.setText("");
        } else {
            txtArrivalDateTimeMin.setText(Helper.changeListDisplayTimeUTC(listDCM.arrivalDatetimeMin.trim()));
            txtArrivalDateTimeDayMin.setText(Helper.changeListDisplayDayUTC(listDCM.arrivalDatetimeMin.trim()));
        }

        // An unset latest departure also hides the second departure row. It swaps the long
        // connector dot for the short one, and a set value reverses both.
        if (listDCM.departDatetimeMax.trim().equalsIgnoreCase("0000-00-00 00:00:00")) {
            txtDeptDateStartTimeMax.setText("Immediate");
            txtDeptDateStartDayMax.setText("");
            rDepartureInfoFromMax.setVisibility(View.GONE);
            rLeftDotLong.setVisibility(View.INVISIBLE);
            rLeftDot.setVisibility(View.VISIBLE);
        } else {
            txtDeptDateStartTimeMax.setText(Helper.changeListDisplayTimeUTC(listDCM.departDatetimeMax.trim()));
            txtDeptDateStartDayMax.setText(Helper.changeListDisplayDayUTC(listDCM.departDatetimeMax.trim()));
            rDepartureInfoFromMax.setVisibility(View.VISIBLE);
            rLeftDotLong.setVisibility(View.VISIBLE);
            rLeftDot.setVisibility(View.INVISIBLE);
        }


        txtDeptStartPlace.setText(listDCM.from.trim());
        txtArrivalDateTimeEndPlace.setText(listDCM.to.trim());


        // Both the keyword and its label are hidden together when the keyword is empty or null.
        if (!TextUtils.isEmpty(listDCM.keyword)) {
            txtKeyword.setText(listDCM.keyword.trim());
            txtKeyword.setVisibility(View.VISIBLE);
            txtKeyWordL.setVisibility(View.VISIBLE);
        } else {
            txtKeyword.setVisibility(View.GONE);
            txtKeyWordL.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(listDCM.keyword)) {
            txtKeyword.setText(listDCM.keyword.trim());
            txtKeyword.setVisibility(View.VISIBLE);
            txtKeyWordL.setVisibility(View.VISIBLE);
        } else {
            txtKeyword.setVisibility(View.GONE);
            txtKeyWordL.setVisibility(View.GONE);
        }

        // The note is handled like the keyword. Its text and label are shown or hidden as a pair.
        if (!TextUtils.isEmpty(listDCM.note)) {
            txtComment.setVisibility(View.VISIBLE);
            txtCommentL.setVisibility(View.VISIBLE);
            txtComment.setText(listDCM.note.trim());
        } else {
            txtCommentL.setVisibility(View.GONE);
            txtComment.setVisibility(View.GONE);
        }

    }


    /**
     * Requests the profile as type 154. A successful response opens UserProfilePointActivity with
     * the registration data as JSON.
     */
    public void showPointProfile(String userId) {

        Helper.hideKeyboard(activity);
        if (NetworkUtils.isNetworkAvailable(activity)) {
            new ApiRequest<>(activity, ApiInitialize.initializes().GetProfile("Bearer "
                    + AppConstant.CURRENT_USER.vAuthToken, "" + new GPSTracker(context).getLatitude(), "" + new GPSTracker(context).getLongitude(), LocaleHelper.getLanguage(getApplicationContext()), Helper.versionAppName(getApplicationContext()), "Android", "user", userId), 154, true, activity);
        } else {
            Snackbar.showSnackBar(activity, imgBack, true, getString(R.string.network_error));
        }
    }

    /**
     * Shows a dialog with a horizontal, snapping list of the vehicle images and the vehicle's
     * reference, registration, make, model and year. Concatenating with "" turns a null field into
     * the text "null".
     */
    public void ShowInflateLayoutInfo(NotificationTypeList listDCM) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.custom_show_delevery_type_info_method_popup, null);

        RecyclerView recMethod = view.findViewById(R.id.recMethod);
        ImageView imgClose = view.findViewById(R.id.imgClose);
        TextView txtReference = view.findViewById(R.id.txtReference);
        TextView txtReferenceNumber = view.findViewById(R.id.txtReferenceNumber);
        TextView txtTransporterCarModelName = view.findViewById(R.id.txtTransporterCarModelName);
        TextView txtTransporterCarMakeName = view.findViewById(R.id.txtTransporterCarMakeName);
        TextView txtTransporteryYear = view.findViewById(R.id.txtTransporteryYear);

        builder.setView(view);

        CustomDeleveryTypeInfoMethodListAdapter adapter = new CustomDeleveryTypeInfoMethodListAdapter(activity, listDCM.transporterVehicleImage);
        LinearLayoutManager linearLayoutManagerTag = new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);
        LinearSnapHelper snapHelper = new LinearSnapHelper();
        // The snap helper centers one image after each fling. It is attached before the layout
        // manager and adapter are set.
        snapHelper.attachToRecyclerView(recMethod);
        recMethod.setLayoutManager(linearLayoutManagerTag);
        recMethod.setItemAnimator(new DefaultItemAnimator());
        recMethod.setAdapter(adapter);

        txtReference.setText("" + listDCM.transporterVehicleRefName);
        txtReferenceNumber.setText("" + listDCM.transporterVehicleRegNumber);
        txtTransporterCarMakeName.setText("" + listDCM.transporterCarMakeName);
        txtTransporterCarModelName.setText("" + listDCM.transporterCarModelName);
        txtTransporteryYear.setText("" + listDCM.transporterDyear);

        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // The close listener is attached after show(). The dialog keeps its default outside-tap
        // dismissal as well.
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.hideKeyboard(activity);
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Same dialog pattern as above, but for a list of SpinnerModel items with a different adapter
     * and no text fields.
     */
    public void ShowInflateLayout(List<SpinnerModel> modelList) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.custom_show_method_popup, null);

        RecyclerView recMethod = view.findViewById(R.id.recMethod);
        ImageView imgClose = view.findViewById(R.id.imgClose);


        builder.setView(view);

        CustomMethodListAdapter adapter = new CustomMethodListAdapter(activity, modelList);
        LinearLayoutManager linearLayoutManagerTag = new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);
        LinearSnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(recMethod);
        recMethod.setLayoutManager(linearLayoutManagerTag);
        recMethod.setItemAnimator(new DefaultItemAnimator());
        recMethod.setAdapter(adapter);

        final AlertDialog alertDialog = builder.create();

        alertDialog.show();
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.hideKeyboard(activity);
                alertDialog.dismiss();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The global flag marks this chat screen as in the foreground while it is resumed, and
        // onPause clears it.
        AppConstant.ISCHAT_ACTVITY_OPEN = true;
        // Registration here pairs with the unregister in onPause. Unregistering a receiver that
        // was never registered throws IllegalArgumentException, so the two must stay in matching
        // lifecycle methods.
        LocalBroadcastManager.getInstance(this).registerReceiver(broadCastChat, new IntentFilter("chat_message"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppConstant.ISCHAT_ACTVITY_OPEN = false;
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadCastChat);
    }

    /**
     * Handles local "chat_message" broadcasts by their push_type extra. Type "10" reloads the
     * thread's history; types 3 to 7 and 14 close the screen. Any other value is ignored.
     */
    public BroadcastReceiver broadCastChat = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String push_type = intent.getExtras().getString("push_type");
            if (push_type.equalsIgnoreCase("1") || push_type.equalsIgnoreCase("2")) {
                // These push types need no action on this screen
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
            } else if (push_type.equalsIgnoreCase("10")) {
                RequestChatHistory(listDCM.threadId, "", "");
            } else if (push_type.equalsIgnoreCase("14")) {
                finish();
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The bid editor returns an "isEdit" extra. "Edit" closes this screen, and a null result
        // intent does nothing.
        if (requestCode == 201) {
            if (data != null) {
                String isEdit = data.getExtras().getString("isEdit");
                if (isEdit.equalsIgnoreCase("Edit")) {
                    activity.finish();
                }
            }
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // The cropped image is shown in profile_image, and its path is stored as the next
            // attachment and sent at once.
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
            // The camera wrote to coverImagePath, so that file is sent to the cropper. The crop
            // result comes back under CROP_IMAGE_ACTIVITY_REQUEST_CODE. This branch runs for any
            // result code.
            CropImage.activity(Uri.fromFile(new File(coverImagePath))).start(activity);
        } else if (requestCode == SELECT_FILE) {
            try {
                // A cancelled gallery pick has null data. The exception it causes is caught, and
                // no crop starts.
                CropImage.activity(data.getData()).start(activity);
            } catch (Exception e) {
            }
        }

        // This check sits outside the chain above, so any request code, 5001 included, can still
        // reach the RESULT_ERROR toast. A cancelled pick leaves data null. The catch absorbs the
        // failure and nothing is uploaded.
        if (requestCode == 5001 && resultCode != ImagePicker.RESULT_ERROR) {
            try {
                Uri fileUri = data.getData();
                ImagePicker.Companion.getFilePath(data).toString();
                // The stored path comes from the returned Uri and is uploaded straight away
                // through uploadFileChat.
                coverImagePath = fileUri.getPath();
                uploadFileChat();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (resultCode == ImagePicker.RESULT_ERROR) {
            Toast.makeText(activity, ImagePicker.Companion.getError(data), Toast.LENGTH_SHORT).show();
        }


    }

    @Override
    public void getApiResponse(ApiResponseManager<?> response) {
        // Dispatches on the type tag given to each ApiRequest: 136 history, 166 read mark, 137
        // sent message, 132 user accept/reject, 138 transporter confirm/reject, 154 profile.
        if (response.getType() == 136) {
            BidChatResponse requestResponse = (BidChatResponse) response.getResponse();

            if (requestResponse.status == 200) {
                // The list is rebuilt only while the activity is still alive. A response that
                // arrives after finishing is ignored.
                if (!activity.isFinishing()) {

                    messageList(requestResponse.data);

                }

            } else {
                UtilKt.ShowToast(requestResponse.message.error, activity);
            }
        } else if (response.getType() == 166) {
            CommanSucessResponse   mysucessResponse = (CommanSucessResponse) response.getResponse();
            // Nothing to do once the notification is marked as read
            mysucessResponse.status.intValue();
        } else if (response.getType() == 137) {
            BidChatThreadResponse chatThreadResponse = (BidChatThreadResponse) response.getResponse();
            if (chatThreadResponse.status == 200) {
                // The attachment is cleared on any 200 response, even when the activity is
                // finishing. This keeps an image from being re-sent with the next text.
                coverImagePath = "";
                if (!activity.isFinishing()) {

                    // The server reports the thread id. Storing it lets broadcast reloads and
                    // later history requests use it, and the history is then reloaded from that
                    // id.
                    listDCM.threadId = chatThreadResponse.data.iThreadId;
                    RequestChatHistory(chatThreadResponse.data.iThreadId, "", "");
                    edtSendTxt.setText("");
                    Helper.hideKeyboard(activity);
                }
            } else {
                UtilKt.ShowToast(chatThreadResponse.message.error, activity);
            }
        } else if (response.getType() == 132) {
            Log.e("Type qq", response.getType() + "");
            BidAcceptRejectResponse requestResponse = (BidAcceptRejectResponse) response.getResponse();
            if (requestResponse.status == 200) {
                if (!activity.isFinishing()) {
                    // After an accept, the decision waits 2000 ms. Premium users leave the screen.
                    // For others, the first advertising entry flagged "accept_bid_by_user"
                    // decides: if its status is not "active" the screen closes, otherwise it stays
                    // open. An empty list or no matching entry keeps the screen open. A reject
                    // closes it at once.
                    if (acceptClick) {

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (AppConstant.CURRENT_USER.isPremium.equalsIgnoreCase("0")) {

                                    if (sessionAdvertising.size() > 0) {

                                        for (Advertising item : sessionAdvertising) {

                                            if (item.sysFlag.equalsIgnoreCase("accept_bid_by_user")) {
                                                if (!item.status.equalsIgnoreCase("active")) {
                                                    finish();
                                                    break;
                                                } else {
                                                    break;
                                                }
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

                }
            } else {
                UtilKt.ShowToast(requestResponse.message.error, activity);
            }
        } else if (response.getType() == 138) {
            // The raw HTTP code is checked first. 412 shows a limit message, and 200 parses the
            // body. Any other code produces no feedback here.
            if (response.getCode().equalsIgnoreCase("412")) {
                Snackbar.showSnackBar(activity, imgBack, true, "Transaction amount is higher than maximum permitted amount");
            } else if (response.getCode().equalsIgnoreCase("200")) {
                Log.e("Type qq", response.getType() + "");
                BidAcceptRejectResponse requestResponse = (BidAcceptRejectResponse) response.getResponse();
                if (requestResponse.status == 200) {
                    if (!activity.isFinishing()) {
                        // Uses the same 2000 ms rule as the user accept, keyed on the
                        // "transporter_confirm_req" advertising entry.
                        if (acceptClickConFirm) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (AppConstant.CURRENT_USER.isPremium.equalsIgnoreCase("0")) {

                                        if (sessionAdvertising.size() > 0) {

                                            for (Advertising item : sessionAdvertising) {

                                                if (item.sysFlag.equalsIgnoreCase("transporter_confirm_req")) {
                                                    if (!item.status.equalsIgnoreCase("active")) {
                                                        finish();
                                                        break;
                                                    } else {
                                                        break;
                                                    }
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
                    }
                    // The returned wallet value is stored for the signed-in user on every 200
                    // status, whether or not the screen is closing.
                    AppConstant.CURRENT_USER.wallet = requestResponse.wallet + "";
                    activity.sessionManager.storeUserDetails(AppConstant.CURRENT_USER);
                } else {
                    UtilKt.ShowToast(requestResponse.message.error, activity);
                }
            }
        } else if (response.getType() == 154) {
            // Only a 200 status opens the profile screen. Any other status is dropped silently.
            RegistrationResponse profileResponse = (RegistrationResponse) response.getResponse();
            if (profileResponse.status == 200) {
                if (!activity.isFinishing()) {
                    Intent intent = new Intent(activity, UserProfilePointActivity.class);
                    intent.putExtra("profilePoint", new Gson().toJson(profileResponse.registrationData));
                    activity.startActivity(intent);
                }

            }
        }

    }

    /**
     * Sends the image at coverImagePath to the other party, using the same recipient rule as
     * imgSend. It uses an empty message and type "file", so chatRequest skips text validation.
     * coverImagePath must be set before calling.
     */
    public void uploadFileChat() {

        String requestId = listDCM.id;
        String toUserId;
        if (listDCM.toUserId.equalsIgnoreCase(AppConstant.CURRENT_USER.id)) {
            toUserId = listDCM.userId;
        } else {
            toUserId = listDCM.toUserId;
        }
        if (listDCM.toUserId.equalsIgnoreCase(AppConstant.CURRENT_USER.id)) {
            chatRequest(toUserId, "", requestId, "file");
        } else if (listDCM.userStatus.equalsIgnoreCase("pending") &&
                listDCM.userId.equalsIgnoreCase(AppConstant.CURRENT_USER.id)) {
            chatRequest(toUserId, "", requestId, "file");
        } else {
            chatRequest(toUserId, "", requestId, "file");
        }

    }


    /**
     * Looks up the file path in the MediaStore DATA column for the Uri. The cursor is read without
     * a null or empty check, so a Uri the resolver cannot answer throws here.
     */
    public String getPath(Uri uri) {
        Helper.hideKeyboard(activity);
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = activity.getContentResolver().query(uri, projection, null, null, null);
        cursor.moveToFirst();
        String filePath = cursor.getString(cursor.getColumnIndex(projection[0]));
        cursor.close();

        return filePath;
    }


    /**
     * Shows a three-item chooser. The tapped label is compared with the string resources to start
     * the camera or the gallery flow, and both return through onActivityResult.
     */
    private void selectImage() {
        Helper.hideKeyboard(activity);
        final CharSequence[] items = {getString(R.string.dialog_take_photo), getString(R.string.dialog_choose_gallery), getString(R.string.cancel)};

        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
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
        // The fixed name in the public DCIM folder is stored in coverImagePath before capture, so
        // the REQUEST_CAMERA result can find the photo for cropping. Each capture overwrites the
        // previous file.
        coverImagePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/fareway_my.jpeg";
        File newFile = new File(coverImagePath);
        Log.e("ImagePath", coverImagePath);
        Uri outputUri = Uri.fromFile(newFile);
        Intent camIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        camIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        startActivityForResult(camIntent, REQUEST_CAMERA);
    }


    public void openGalleryIntent() {
        Helper.hideKeyboard(activity);
        // The pick returns under SELECT_FILE. onActivityResult then passes its Uri to the cropper.
        Intent intent1 = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent1, SELECT_FILE);

    }
}
