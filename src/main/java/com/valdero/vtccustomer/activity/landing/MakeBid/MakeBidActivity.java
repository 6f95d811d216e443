/*
 * Shows one delivery request passed in as JSON and lets the signed-in user bid on it as a
 * transporter. onCreate parses the "bidDetail" extra into listDCM, prefills the bid amount from
 * the user's default delivery method, fills the screen through displayViewDataFill and wires every
 * listener. A bid travels btnBidSend → placeBid (field validation and account checks) → LatlngCalc
 * (a distance-matrix call from the current GPS position to the pickup point) → the PlaceBid API
 * call, whose result comes back to getApiResponse as type 116. The lowest-bid lookup (type 115)
 * and the profile lookup (type 154) return through the same callback. The listeners and callbacks
 * share listDCM, requestId, placeBidRequest, selectedKeyWordList and isDisableMakeBid, so their
 * values at any moment depend on which steps have already run.
 */
package com.valdero.vtccustomer.activity.landing.MakeBid;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.adroitandroid.chipcloud.ChipCloud;
import com.adroitandroid.chipcloud.ChipListener;
import com.adroitandroid.chipcloud.FlowLayout;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;
import com.github.florent37.singledateandtimepicker.dialog.SingleDateAndTimePickerDialog;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.activity.BaseActivity;
import com.valdero.vtccustomer.activity.ExtendView.SpinnerModel;
import com.valdero.vtccustomer.activity.UserProfilePointActivity;
import com.valdero.vtccustomer.activity.landing.MapPathDraw.PathDrawMapsActivity;
import com.valdero.vtccustomer.activity.landing.Wallet.WalletActivity;
import com.valdero.vtccustomer.activity.landing.fragment.adapter.CustomMethodListAdapter;
import com.valdero.vtccustomer.common.MyCustomProgressDialog;
import com.valdero.vtccustomer.common.UtilKt;
import com.valdero.vtccustomer.model.GetRequestMarkerList.GetMarkerList;
import com.valdero.vtccustomer.model.PlaceBid.PlaceBidRequest;
import com.valdero.vtccustomer.model.PlaceBid.PlaceBidResponse;
import com.valdero.vtccustomer.model.Registration.RegistrationResponse;
import com.valdero.vtccustomer.model.Registration.UserDeliveryMethod;
import com.valdero.vtccustomer.model.ResponseDistanceCal.ResponseDistanceCalDCM;
import com.valdero.vtccustomer.model.SeeLessBid.SeeLessBidResponse;
import com.valdero.vtccustomer.model.SyncAPi.Advertising;
import com.valdero.vtccustomer.model.SyncAPi.Method;
import com.valdero.vtccustomer.model.SyncAPi.PaymentMethod;
import com.valdero.vtccustomer.model.SyncAPi.SyncAPiResponse;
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

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;

/**
 * Implements ApiResponseInterface so that each ApiRequest built here with this activity as
 * listener reports back to getApiResponse. The integer passed when the request is made (115, 116
 * or 154) comes back as the response type and picks the branch there.
 */
public class MakeBidActivity extends BaseActivity implements ApiResponseInterface {

    private RewardedAd rewardedAd;
    RewardedAdLoadCallback adLoadCallback;

    public Button btnMakeBid;
    /**
     * Both activity and context are set to this instance in onCreate; the anonymous listeners use
     * them because inside those classes `this` is the listener itself.
     */
    public MakeBidActivity activity;
    public Context context;
    /**
     * The intent that launched the screen; only its "bidDetail" and "user_type" string extras are
     * read.
     */
    public Intent getDataBid;
    public GetMarkerList listDCM;
    /**
     * JSON text of a GetMarkerList. When it is null or empty, listDCM is never set, the screen
     * stays unfilled and the navigation button does nothing; otherwise it is also forwarded
     * unchanged to PathDrawMapsActivity.
     */
    public String bidDetail;
    /**
     * Parsed from listDCM.id in onCreate. If that id is not a whole number the parse throws, the
     * catch leaves this null, and seeLessBid and placeBid then pass null along as the request id.
     */
    public Integer requestId;
    /**
     * Filled piece by piece before it is sent: the date pickers set departureDateTime and
     * arrivalDateTime, the send button sets keyword and transporterComment, and placeBid sets id
     * and bidPrice. LatlngCalc then reads all of them into the PlaceBid call.
     */
    public PlaceBidRequest placeBidRequest;
    public RelativeLayout rSubItem;
    public RelativeLayout rDepartureInfo;
    public EditText edtAddComment;
    public EditText edtAddKey;
    public EditText edtBidAmount;
    public TextView txtDeptDateStart;
    public TextView txtArrivalDateStart;
    public TextView txtAddComment;
    public TextView txtAddKeybtn;
    public ImageView imgAddDown;
    public ImageView imgTrust;
    public ImageView imgBack;
    public CircleImageView profile_image;
    public ImageView imgMethod;
    public ImageView imgPaymentMethod;
    public RelativeLayout rImags;
    public RelativeLayout rLeftDotLong;
    public RelativeLayout rLeftDot;
    public RelativeLayout rMakeBidL;
    public TextView tvImgCount;
    public TextView txtName;
    public ImageView ivEdit;
    public RatingBar ratPerson;
    public TextView tvRating;
    public TextView txtDeptDateStartTimeMin;
    public TextView txtArrivalDateTimeMin;
    public TextView txtDeptStartPlace;
    public TextView txtArrivalDateTimeEndPlace;
    public TextView txtDeptDateStartDayMin;
    public TextView txtArrivalDateTimeDayMin;
    public TextView txtDeptDateStartDayMax;
    public TextView txtArrivalDateTimeDayMax;
    public TextView txtDeptDateStartTimeMax;
    public TextView txtArrivalDateTimeMax;
    public RelativeLayout rDepartureInfoFromMax;
    public RelativeLayout rAddInfo;
    public LinearLayout lShowBid;
    public TextView txtPriceSymbol;
    public TextView txtPriceSymbolTxt;
    public TextView tvShowLastBid;
    public TextView txtKeyword;
    public TextView txtKeyWordL;
    public TextView txtCommentL;
    public TextView txtComment;
    public RelativeLayout profileView;
    public List<MarkerOptions> setMarkerListDat;
    public RelativeLayout rNavigation;

    public ChipCloud chipCloud;
    /**
     * Labels in chip order; chipSelected and chipDeselected look labels up here by index, so each
     * chip added to the cloud is also added here in the same order.
     */
    public ArrayList<String> keyWordMainList;
    /**
     * Trimmed labels of the chips currently selected, in the order they were selected; joined with
     * commas into placeBidRequest.keyword when the bid is sent.
     */
    public ArrayList<String> selectedKeyWordList;
    ChipCloud.Configure configChipCloud;
    public MyCustomProgressDialog customProgressDialog;
    /**
     * Compared case-insensitively in displayViewDataFill: "sender" hides the bid layout, any other
     * value shows it and makes the profile header clickable.
     */
    public String user_type;

    /**
     * Sync data loaded from sessionManager in onCreate; displayViewDataFill reads methods and
     * payment methods from the stored copy directly rather than from this field.
     */
    public SyncAPiResponse sessionResponse;
    public List<Advertising> sessionAdvertising = null;

    public Button btnCancel;
    public Button btnBidSend;
    /**
     * Tracks whether rDepartureInfo is expanded; false at start, so the panel first opens on the
     * first tap of rAddInfo.
     */
    boolean isShowInfo;
    /**
     * Transport methods of the request that match the sync method list, rebuilt on every
     * displayViewDataFill; the method popup opens only when it holds more than one entry.
     */
    public List<SpinnerModel> modelSpinnerList;
    /**
     * Lower bound for the arrival picker; replaced with the chosen time each time a departure is
     * picked.
     */
    public Calendar myCalendarDeptStart;
    public Calendar myCalendarArriveStart;
    /**
     * Captured once in onCreate and used as the departure picker's minimum, so the earliest
     * allowed departure is the moment the screen was created, not the moment of the tap.
     */
    public Calendar myCurrentCalendar;
    /**
     * True when the request already carries a bid (bidPlace "1") or after a successful type 116
     * response; while true, btnBidSend and btnMakeBid ignore taps.
     */
    boolean isDisableMakeBid;

    /**
     * Setup runs in a fixed order: views are bound, the extras and stored sync data are read,
     * fillKeyword configures the still-empty chip cloud, and only then is the request JSON parsed
     * and its keywords, prefill and trust icon applied.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            View decorView = getWindow().getDecorView();
            // This screen always uses a left-to-right layout
            Helper.isRTL();
            decorView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        // Window features have to be requested before setContentView adds content, otherwise
        // Android throws, so this line has to stay above the layout call.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_make_bid);
        activity = MakeBidActivity.this;
        context = MakeBidActivity.this;
        customProgressDialog = new MyCustomProgressDialog(activity);
        // With cancel disabled, the progress dialog cannot be dismissed by the back key while a
        // request is running.
        customProgressDialog.setCancelable(false);
        imgBack = findViewById(R.id.imgBack);
        profile_image = findViewById(R.id.profile_image);
        imgMethod = findViewById(R.id.imgMethod);
        imgPaymentMethod = findViewById(R.id.imgPaymentMethod);
        rImags = findViewById(R.id.rImags);
        rNavigation = findViewById(R.id.rNavigation);
        tvImgCount = findViewById(R.id.tvImgCount);
        lShowBid = findViewById(R.id.lShowBid);
        ivEdit = findViewById(R.id.ivEdit);
        txtName = findViewById(R.id.txtName);
        tvRating = findViewById(R.id.tvRating);
        ratPerson = findViewById(R.id.ratPerson);
        txtPriceSymbol = findViewById(R.id.txtPriceSymbol);
        txtPriceSymbolTxt = findViewById(R.id.txtPriceSymbolTxt);
        tvShowLastBid = findViewById(R.id.tvShowLastBid);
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
        rMakeBidL = findViewById(R.id.rMakeBidL);
        // All three calendars start at the current time; the two trip calendars are replaced as
        // the user picks dates.
        myCurrentCalendar = Calendar.getInstance();
        myCalendarDeptStart = Calendar.getInstance();
        myCalendarArriveStart = Calendar.getInstance();
        txtKeyword = findViewById(R.id.txtKeyword);
        txtComment = findViewById(R.id.txtComment);
        txtKeyWordL = findViewById(R.id.txtKeyWordL);
        txtCommentL = findViewById(R.id.txtCommentL);
        btnMakeBid = findViewById(R.id.btnMakeBid);
        btnBidSend = findViewById(R.id.btnBidSend);
        btnCancel = findViewById(R.id.btnCancel);
        profileView = findViewById(R.id.profileView);
        setMarkerListDat = new ArrayList<>();
        keyWordMainList = new ArrayList<>();
        selectedKeyWordList = new ArrayList<>();
        placeBidRequest = new PlaceBidRequest();
        getDataBid = getIntent();
        // Both extras come back as null when the launcher did not set them.
        bidDetail = getDataBid.getStringExtra("bidDetail");
        user_type = getDataBid.getStringExtra("user_type");
        edtBidAmount = findViewById(R.id.edtBidAmount);
        edtAddKey = findViewById(R.id.edtAddKey);
        txtAddKeybtn = findViewById(R.id.txtAddKeybtn);
        rAddInfo = findViewById(R.id.rAddInfo);
        edtAddComment = findViewById(R.id.edtAddComment);
        txtDeptDateStart = findViewById(R.id.txtDeptDateStart);
        txtArrivalDateStart = findViewById(R.id.txtArrivalDateStart);
        txtAddComment = findViewById(R.id.txtAddComment);
        imgAddDown = findViewById(R.id.imgAddDown);
        imgTrust = findViewById(R.id.imgTrust);
        chipCloud = findViewById(R.id.chip_cloud);
        rDepartureInfo = findViewById(R.id.rDepartureInfo);
        rSubItem = findViewById(R.id.rSubItem);
        configChipCloud = new ChipCloud.Configure();
        modelSpinnerList = new ArrayList<>();
        sessionAdvertising = new ArrayList<>();
        sessionResponse = new SyncAPiResponse();
        sessionResponse = sessionManager.getSyncDetails();
        // Assumes sync details with a data section are already stored; the advertising list is
        // read later in the delayed step after a bid is placed.
        sessionAdvertising = sessionResponse.data.advertising;
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Opens the route map only when there is request JSON to hand over; the map screen gets
        // the same "bidDetail" string.
        rNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(bidDetail)) {
                    Intent intent = new Intent(activity, PathDrawMapsActivity.class);
                    intent.putExtra("bidDetail", bidDetail);
                    activity.startActivity(intent);

                }

            }
        });
        // From API 21 the theme-aware getDrawable overload is used; older versions fall back to
        // the single-argument form. The panel starts collapsed, so the down arrow is shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imgAddDown.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_drop_down_gray, activity.getApplicationContext().getTheme()));
        } else {
            imgAddDown.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_drop_down_gray));
        }
        rAddInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.hideKeyboard(activity);
                if (isShowInfo) {
                    rDepartureInfo.setVisibility(View.GONE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        imgAddDown.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_drop_down_gray, activity.getApplicationContext().getTheme()));
                    } else {
                        imgAddDown.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_drop_down_gray));
                    }
                    isShowInfo = false;
                } else {
                    rDepartureInfo.setVisibility(View.VISIBLE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        imgAddDown.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_drop_up_black_24dp, activity.getApplicationContext().getTheme()));
                    } else {
                        imgAddDown.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_drop_up_black_24dp));
                    }
                    isShowInfo = true;
                }
            }
        });
        fillKeyword();
        // Everything that depends on the request, including the prefill, keyword chips, screen
        // fill and trust icon, runs only when the JSON extra is present.
        if (!TextUtils.isEmpty(bidDetail)) {
            listDCM = new Gson().fromJson(bidDetail, GetMarkerList.class);
            try {
                // When the first bid section configuration is flagged premium, only premium users
                // may edit the amount; otherwise the field keeps its default state. Both branches
                // compute the same prefill, and any exception here, such as an empty configuration
                // list or a null field, is swallowed and skips the rest of this block.
                if (AppConstant.CURRENT_USER.bidSectionConfiguration.get(0).isPremium.equalsIgnoreCase("1")) {
                    if (AppConstant.CURRENT_USER.isPremium.equalsIgnoreCase("1")) {
                        edtBidAmount.setClickable(true);
                        edtBidAmount.setEnabled(true);
                    } else {
                        edtBidAmount.setClickable(false);
                        edtBidAmount.setEnabled(false);
                    }
                    // minBidPrice only decides whether to prefill: empty or "0" leaves the field
                    // blank, and any other value triggers the computed price below rather than
                    // being copied in.
                    if (TextUtils.isEmpty(listDCM.minBidPrice)) {
                        edtBidAmount.setText("");
                    } else {
                        if (listDCM.minBidPrice.equalsIgnoreCase("0")) {
                            edtBidAmount.setText("");
                        } else {
                            try {
                                // The prefill comes from the first delivery method flagged as
                                // default: minKmPrice × distanceInKm + minMinutesOfPrice ×
                                // estimateTimeMinutes. For example 1.5 per km over "10" km plus
                                // 0.2 per minute over "30" minutes gives 15 + 6 = 21.0, shown as
                                // "21.0".
                                if (AppConstant.CURRENT_USER.deliveryMethod.size() > 0) {

                                    for (UserDeliveryMethod userDeliveryMethod : AppConstant.CURRENT_USER.deliveryMethod) {
                                        if (userDeliveryMethod.defaultDmethod.equalsIgnoreCase("1")) {

                                            Double strDefaultPrice;
                                            strDefaultPrice = Double.parseDouble(userDeliveryMethod.minKmPrice) * Double.parseDouble(listDCM.distanceInKm) + Double.parseDouble(userDeliveryMethod.minMinutesOfPrice) * Double.parseDouble(listDCM.estimateTimeMinutes);
                                            edtBidAmount.setText(String.valueOf(strDefaultPrice));

                                            // Stops after the first default method, so if several
                                            // are flagged only the first in list order counts.
                                            break;
                                        }
                                    }

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }

                } else {
                    if (TextUtils.isEmpty(listDCM.minBidPrice)) {
                        edtBidAmount.setText("");
                    } else {
                        if (listDCM.minBidPrice.equalsIgnoreCase("0")) {
                            edtBidAmount.setText("");
                        } else {
                            try {
                                if (AppConstant.CURRENT_USER.deliveryMethod.size() > 0) {

                                    // Same prefill as the premium branch, but the field's enabled
                                    // state is left untouched.
                                    for (UserDeliveryMethod userDeliveryMethod : AppConstant.CURRENT_USER.deliveryMethod) {
                                        if (userDeliveryMethod.defaultDmethod.equalsIgnoreCase("1")) {

                                            Double strDefaultPrice;
                                            strDefaultPrice = Double.parseDouble(userDeliveryMethod.minKmPrice) * Double.parseDouble(listDCM.distanceInKm) + Double.parseDouble(userDeliveryMethod.minMinutesOfPrice) * Double.parseDouble(listDCM.estimateTimeMinutes);
                                            edtBidAmount.setText(String.valueOf(strDefaultPrice));

                                            break;
                                        }
                                    }

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }

                }
            } catch (Exception e) {

            }

            try {
                // A non-numeric id throws NumberFormatException, which the catch below absorbs;
                // that skips the keyword chips and displayViewDataFill, leaving the views empty.
                requestId = Integer.parseInt(listDCM.id);
                if (!TextUtils.isEmpty(listDCM.keyword)) {
                    // Every space is removed before splitting, so "fast, fragile" gives "fast" and
                    // "fragile", while a keyword like "two words" becomes "twowords".
                    String[] keyData = listDCM.keyword.replace(" ", "").trim().split(",");
                    // The list is replaced rather than appended to, so chip index i and list index
                    // i refer to the same keyword.
                    keyWordMainList = new ArrayList<>();
                    Collections.addAll(keyWordMainList, keyData);
                    for (String s : keyWordMainList) {
                        // Each request keyword becomes a chip, and the configuration is reapplied
                        // to the cloud after each addition.
                        chipCloud.addChipnew(s.trim());
                        configChipCloud.chipCloud(chipCloud);
                    }

                }
                displayViewDataFill(listDCM);

            } catch (Exception ex) {
                ex.printStackTrace();
            }


            // isTrusted is an Integer; 0 shows the untrusted shield and any other value the
            // trusted one. This sits outside the try, so it runs even if the fill above failed.
            if (listDCM.isTrusted.intValue() == 0) {
                imgTrust.setImageResource(R.drawable.ic_untrusted_shield_svg);
            } else {
                imgTrust.setImageResource(R.drawable.ic_trusted_shield_svg);
            }
        }

        // Cancel only hides the keyboard; it does not clear the amount or other fields.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.hideKeyboard(activity);
            }
        });
        // Taps are ignored once a bid exists. The user needs at least one merchant payment method;
        // without one, a dialog offers to open WalletActivity and no bid is sent.
        btnBidSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.hideKeyboard(activity);
                if (!isDisableMakeBid) {
                    if (AppConstant.CURRENT_USER.paymentMethod.merchant.size()>0) {
                        // Selected keywords are joined in selection order; selecting "fragile" and
                        // then "fast" sends "fragile,fast", and selecting none sends "".
                        placeBidRequest.keyword = TextUtils.join(",", selectedKeyWordList);
                        // A comment that is blank after trimming is sent as an empty string rather
                        // than as whitespace.
                        if (edtAddComment.getText().toString().trim().length() == 0) {
                            placeBidRequest.transporterComment = "";
                        } else {
                            placeBidRequest.transporterComment = edtAddComment.getText().toString().trim();
                        }
                        placeBid();
                    }else {
                        new AlertDialog.Builder(activity)
                                .setTitle("Harbin")
                                .setMessage(R.string.set_merchant_payment_error)
                                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        Intent intent = new Intent(activity, WalletActivity.class);
                                        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                        activity.startActivity(intent);
                                    }
                                })
                                .setNegativeButton(android.R.string.no, null).setCancelable(false).setIcon(android.R.drawable.ic_dialog_alert).show();
                    }

                }
            }
        });
        // While bidding is allowed, this only hides the keyboard and collapses the add-info row.
        btnMakeBid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isDisableMakeBid) {
                    Helper.hideKeyboard(activity);

                    rAddInfo.setVisibility(View.GONE);
                }
            }
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imgAddDown.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_drop_down_gray, activity.getApplicationContext().getTheme()));
        } else {
            imgAddDown.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_drop_down_gray));
        }
        // Each tap flips isShowInfo, shows or hides rDepartureInfo, and swaps the arrow between
        // down (collapsed) and up (expanded).
        rAddInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.hideKeyboard(activity);
                if (isShowInfo) {
                    rDepartureInfo.setVisibility(View.GONE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        imgAddDown.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_drop_down_gray, activity.getApplicationContext().getTheme()));
                    } else {
                        imgAddDown.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_drop_down_gray));
                    }
                    isShowInfo = false;
                } else {
                    rDepartureInfo.setVisibility(View.VISIBLE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        imgAddDown.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_drop_up_black_24dp, activity.getApplicationContext().getTheme()));
                    } else {
                        imgAddDown.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_drop_up_black_24dp));
                    }
                    isShowInfo = true;
                }
            }
        });
        // isValidKey rejects blank text. The duplicate check is an exact, case-sensitive match on
        // the trimmed text, so "Fragile" and "fragile" both get added. The input is cleared
        // whether or not the keyword was added.
        txtAddKeybtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isValidKey()) {
                    if (!keyWordMainList.contains(edtAddKey.getText().toString().trim())) {
                        // Stored in keyWordMainList alongside the new chip so chipSelected can
                        // find it by index; adding a chip does not select it.
                        keyWordMainList.add(edtAddKey.getText().toString().trim());
                        chipCloud.addChipnew(edtAddKey.getText().toString().trim());
                        configChipCloud.chipCloud(chipCloud);

                    } else {
                        Snackbar.showSnackBar(activity, btnMakeBid, true, "Already keyword is added!");

                    }
                    Helper.hideKeyboard(activity);
                    edtAddKey.setText("");
                }
            }
        });
        txtDeptDateStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picking a departure clears the arrival, shown and sent, because the arrival
                // picker's minimum comes from the departure.
                txtArrivalDateStart.setText("");
                placeBidRequest.arrivalDateTime = null;
                Helper.hideKeyboard(activity);
                // The departure picker's minimum is myCurrentCalendar, fixed at onCreate.
                new SingleDateAndTimePickerDialog.Builder(activity)
                        .titleTextColor(Color.BLACK)
                        .bottomSheet()
                        .curved()
                        .minDateRange(myCurrentCalendar.getTime())
                        .displayListener(new SingleDateAndTimePickerDialog.DisplayListener() {
                            @Override
                            public void onDisplayed(SingleDateAndTimePicker picker) {

                            }
                        })
                        .listener(new SingleDateAndTimePickerDialog.Listener() {
                            @Override
                            public void onDateSelected(Date date) {
                                txtDeptDateStart.setText(Helper.getdate(date.toString().trim()));
                                // A fresh calendar holds the picked departure and becomes the
                                // arrival picker's minimum.
                                myCalendarDeptStart = Calendar.getInstance();
                                myCalendarDeptStart.setTime(date);
                                // The shown text and the sent value are both derived from
                                // Date.toString through Helper, one for display and one in the
                                // server's UTC format.
                                placeBidRequest.departureDateTime = Helper.getServerFormatUTC(date.toString().trim());
                            }
                        }).display();
            }
        });
        txtArrivalDateStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.hideKeyboard(activity);
                // The arrival picker opens only after the departure field shows text; otherwise a
                // snackbar asks for a departure first.
                if (txtDeptDateStart.getText().toString().length() == 0) {
                    Snackbar.showSnackBar(activity, txtDeptDateStart, true, getString(R.string.departure_start_validation));
                } else {
                    new SingleDateAndTimePickerDialog.Builder(activity)
                            .titleTextColor(Color.BLACK)
                            .bottomSheet()
                            .curved()
                            .minDateRange(myCalendarDeptStart.getTime())
                            .displayListener(new SingleDateAndTimePickerDialog.DisplayListener() {
                                @Override
                                public void onDisplayed(SingleDateAndTimePicker picker) {

                                }
                            })
                            .listener(new SingleDateAndTimePickerDialog.Listener() {
                                @Override
                                public void onDateSelected(Date date) {
                                    // The arrival is stored only when Helper.isValidDate accepts
                                    // the departure and chosen arrival; if it rejects them, the
                                    // field and placeBidRequest.arrivalDateTime keep their earlier
                                    // values and an error snackbar is shown.
                                    if (Helper.isValidDate(myCalendarDeptStart.getTime().toString().trim(), date.toString().trim())) {
                                        txtArrivalDateStart.setText(Helper.getdate(date.toString().trim()));
                                        myCalendarArriveStart.setTime(date);
                                        placeBidRequest.arrivalDateTime = Helper.getServerFormatUTC(date.toString().trim());
                                    } else {
                                        Snackbar.showSnackBar(activity, btnMakeBid, true, getString(R.string.start_time_end_error));
                                    }

                                }
                            }).display();
                }
            }
        });

        // The first tap asks for the lowest bid, reveals lShowBid and hides this link; later taps
        // on lShowBid repeat the request. The price is shown when the type 115 response arrives.
        tvShowLastBid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.hideKeyboard(activity);
                seeLessBid(requestId);
                lShowBid.setVisibility(View.VISIBLE);
                tvShowLastBid.setVisibility(View.GONE);
            }
        });
        lShowBid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.hideKeyboard(activity);
                seeLessBid(requestId);
            }
        });
        // A single method is already shown as imgMethod, so the popup list opens only when there
        // are at least two.
        rImags.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (modelSpinnerList.size() > 1) {
                    ShowInflateLayout(modelSpinnerList);

                }
            }
        });

    }

    /**
     * Resets the text and images first, so calling it again with another request does not leave
     * old values. It then fills the profile, method and payment icons, the time windows, places,
     * rating, keyword and note from dcm, and finally applies the user_type rule. dcm is changed in
     * place: its transportMethod field is overwritten.
     */
    @SuppressLint("SetTextI18n")
    public void displayViewDataFill(GetMarkerList dcm) {
        edtAddComment.setText("");
        edtAddKey.setText("");
        modelSpinnerList = new ArrayList<>();
        profile_image.setImageResource(0);
        imgPaymentMethod.setImageResource(0);
        imgMethod.setImageResource(0);
        txtPriceSymbol.setText("");
        txtPriceSymbolTxt.setText(AppConstant.CURRENT_USER.currencySymbol);
        // bidPlace "1" marks a bid already placed: sending is blocked, the send button gets the
        // disabled background and the bid layout is hidden. In both branches the add-info row
        // starts hidden.
        if (dcm.bidPlace.equalsIgnoreCase("1")) {
            isDisableMakeBid = true;
            btnBidSend.setBackground(activity.getResources().getDrawable(R.drawable.ic_disable_button));
            rMakeBidL.setVisibility(View.GONE);
            rAddInfo.setVisibility(View.GONE);
        } else {
            btnBidSend.setBackground(activity.getResources().getDrawable(R.drawable.ic_depart_btn));
            isDisableMakeBid = false;
            rMakeBidL.setVisibility(View.VISIBLE);
            rAddInfo.setVisibility(View.GONE);
        }
        // Picasso shows ic_empty while loading and also when the image fails.
        Picasso.get().load(dcm.profileImage).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(profile_image);
        txtName.setText(dcm.name.trim());
        if (!TextUtils.isEmpty(dcm.transportMethod)) {
            // transportMethod is a comma list of method ids; the badge counts the extra ones, so
            // "3,5,7" shows "+ 2", and a single id hides the badge but keeps its space
            // (INVISIBLE).
            ArrayList<String> arrImg = new ArrayList<>(Arrays.asList(dcm.transportMethod.split(",")));
            if (arrImg.size() > 1) {
                tvImgCount.setVisibility(View.VISIBLE);
                tvImgCount.setText("+ " + (arrImg.size() - 1));
            } else {
                tvImgCount.setVisibility(View.INVISIBLE);
            }

            // Walks the sync method list and adds each one whose id appears in the request, so the
            // popup order follows the sync list, not the request. The first request id decides the
            // icon in imgMethod; afterwards dcm.transportMethod holds only that first id.
            if (sessionManager.getSyncDetails().data.method.size() > 0) {
                for (Method method : sessionManager.getSyncDetails().data.method) {
                    for (String s : arrImg) {
                        if (method.id_method.equalsIgnoreCase(s)) {
                            modelSpinnerList.add(new SpinnerModel(method.id_method, method.selectIcon, method.name));
                        }
                    }
                    dcm.transportMethod = arrImg.get(0);
                    if (method.id_method.equalsIgnoreCase(dcm.transportMethod)) {
                        Picasso.get().load(method.selectIcon).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(imgMethod);
                    }
                }

            }
        }
        if (!TextUtils.isEmpty(dcm.paymentMethod)) {
            // The payment icon comes from the sync payment method whose id equals the first id in
            // the request's comma list.
            ArrayList<String> arrPayment = new ArrayList<>(Arrays.asList(dcm.paymentMethod.split(",")));
            if (sessionManager.getSyncDetails().data.paymentMethod.size() > 0) {
                for (PaymentMethod element : sessionManager.getSyncDetails().data.paymentMethod) {
                    dcm.transportMethod = arrPayment.get(0);
                    if (element.id.equalsIgnoreCase(dcm.transportMethod)) {
                        Picasso.get().load(element.icon).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(imgPaymentMethod);
                    }
                }

            }
        }
        // The all-zero timestamp is treated as "no date". For the departure minimum, that shows
        // "Immediate"; otherwise Helper turns the UTC value into separate time and day texts.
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
        // With no departure maximum, the upper departure row is hidden and the single dot replaces
        // the long connector.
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

        // Runs after the departure-maximum block and sets the same three views, so their final
        // visibility follows arrivalDatetimeMax. Its text also replaces the "-" set for an unset
        // arrival maximum above with "Immediate".
        if (dcm.arrivalDatetimeMax.trim().equalsIgnoreCase("0000-00-00 00:00:00")) {
            txtArrivalDateTimeMax.setText("Immediate");
            txtArrivalDateTimeDayMax.setText("");

            rDepartureInfoFromMax.setVisibility(View.GONE);
            rLeftDotLong.setVisibility(View.INVISIBLE);
            rLeftDot.setVisibility(View.VISIBLE);

        } else {
            txtArrivalDateTimeMax.setText(Helper.changeListDisplayTimeUTC(dcm.arrivalDatetimeMax.trim()));
            txtArrivalDateTimeDayMax.setText(Helper.changeListDisplayDayUTC(dcm.arrivalDatetimeMax.trim()));

            rDepartureInfoFromMax.setVisibility(View.VISIBLE);
            rLeftDotLong.setVisibility(View.VISIBLE);
            rLeftDot.setVisibility(View.INVISIBLE);
        }

        txtDeptStartPlace.setText(dcm.from.trim());
        txtArrivalDateTimeEndPlace.setText(dcm.to.trim());
        // The rating appears as text and as stars; concatenating with "" turns the number into a
        // string.
        tvRating.setText("" + dcm.rating);
        ratPerson.setRating(dcm.rating);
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
        // The request note and its label appear only when the note is non-empty.
        if (!TextUtils.isEmpty(dcm.note)) {
            txtComment.setVisibility(View.VISIBLE);
            txtCommentL.setVisibility(View.VISIBLE);
            txtComment.setText(dcm.note.trim());
        } else {
            txtCommentL.setVisibility(View.GONE);
            txtComment.setVisibility(View.GONE);
        }
        // Runs last, so for a sender it hides the bid layout even when the bidPlace check above
        // showed it. Other users can tap the header to load the poster's point profile.
        if (user_type.equalsIgnoreCase("sender")) {
            rMakeBidL.setVisibility(View.GONE);
        } else {
            rMakeBidL.setVisibility(View.VISIBLE);
            profileView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showPointProfile(dcm.iUserID);
                }
            });
        }

    }

    /**
     * Blank keyword input shows a snackbar and returns false; any non-blank text is accepted as
     * is.
     */
    public boolean isValidKey() {
        if (TextUtils.isEmpty(edtAddKey.getText().toString().trim())) {
            Snackbar.showSnackBar(activity, edtAddKey, true, getString(R.string.add_keyword_validation));
            btnBidSend.setEnabled(true);
            return false;

        } else {
            return true;
        }

    }

    /**
     * An empty amount or one at or below zero is rejected, for example "0" fails and "0.5" passes.
     * Text that Double.parseDouble rejects, such as "." or "12,5", counts as zero.
     */
    public boolean isValid() {
        double amount = Helper.parseBidAmount(edtBidAmount.getText().toString().trim());
        // The emptiness test comes before the amount test, so a blank field gets the "enter a
        // price" message rather than the minimum-price one.
        if (TextUtils.isEmpty(edtBidAmount.getText().toString().trim())) {
            Snackbar.showSnackBar(activity, edtBidAmount, true, getString(R.string.bid_price_validation));
            btnBidSend.setEnabled(true);
            return false;
        } else if (amount <= 0) {
            Snackbar.showSnackBar(activity, edtBidAmount, true, activity.getString(R.string.bid_minimum_price_validation));

            return false;
        } else {
            return true;
        }

    }


    /**
     * Wraps the base context through LocaleHelper so resources load in the language the app has
     * chosen, not only the device default.
     */
    @Override
    protected void attachBaseContext(Context mContext) {
        super.attachBaseContext(LocaleHelper.onAttach(mContext));
    }

    /**
     * Routes each finished API call by the type given at request time: 115 is the lowest-bid
     * lookup, 116 is placing the bid, 154 is the profile lookup. Any other type is only logged.
     * btnBidSend is enabled again at the end whatever the type or outcome.
     */
    @Override
    public void getApiResponse(ApiResponseManager<?> baseRequest) {
        Log.e("Type qq", "" + baseRequest.getType());
        if (baseRequest.getType() == 115) {
            Log.e("Type qq", "" + baseRequest.getType());
            SeeLessBidResponse dcm = (SeeLessBidResponse) baseRequest.getResponse();
            if (dcm.status == 200) {
                // A lessBidPrice of "0" is taken to mean nobody has bid yet and shows a dialog;
                // any other value is shown after the currency symbol, for example "€ 12".
                if (dcm.data.lessBidPrice.equalsIgnoreCase("0")) {
                    new AlertDialog.Builder(activity)
                            .setTitle("Harbin")
                            .setMessage(R.string.no_bidding_error)
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int whichButton) {


                                }
                            })
                            .setNegativeButton(android.R.string.no, null).setCancelable(false).setIcon(android.R.drawable.ic_dialog_alert).show();

                } else {
                    txtPriceSymbol.setText(AppConstant.CURRENT_USER.currencySymbol + " " + dcm.data.lessBidPrice);
                }
                // The wallet from the response and the current GPS position, stored as strings,
                // are written into CURRENT_USER and saved through sessionManager.
                AppConstant.CURRENT_USER.wallet = dcm.data.wallet;
                AppConstant.CURRENT_USER.currentLatitude = "" + new GPSTracker(activity).getLatitude();
                AppConstant.CURRENT_USER.currentLongitude = "" + new GPSTracker(activity).getLongitude();
                sessionManager.storeUserDetails(AppConstant.CURRENT_USER);
                sessionManager.isLogin(true);
                sessionManager.getUserDetails(true);
                sessionManager.storeUserDetails(AppConstant.CURRENT_USER);

            } else {
                UtilKt.ShowToast(dcm.message.error, activity);

            }
        } else if (baseRequest.getType() == 116) {
            PlaceBidResponse dcm = (PlaceBidResponse) baseRequest.getResponse();
            if (dcm.status == 200) {
                // Marks the in-memory request as bid on and blocks further sends on this screen,
                // matching what displayViewDataFill does for bidPlace "1".
                listDCM.bidPlace = "1";
                isDisableMakeBid = true;
                btnMakeBid.setBackground(activity.getResources().getDrawable(R.drawable.ic_disable_button));
                AppConstant.CURRENT_USER.wallet = dcm.data.wallet;
                AppConstant.CURRENT_USER.currentLatitude = "" + new GPSTracker(activity).getLatitude();
                AppConstant.CURRENT_USER.currentLongitude = "" + new GPSTracker(activity).getLongitude();
                sessionManager.storeUserDetails(AppConstant.CURRENT_USER);
                sessionManager.isLogin(true);
                sessionManager.getUserDetails(true);
                sessionManager.storeUserDetails(AppConstant.CURRENT_USER);
            } else {
                UtilKt.ShowToast(dcm.message.error, activity);
            }
            // After 2000 ms, whether the bid succeeded or not, users whose isPremium is not "0"
            // have the screen closed; users with "0" stay on it.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (AppConstant.CURRENT_USER.isPremium.equalsIgnoreCase("0")) {
                        if (sessionAdvertising.size() > 0) {
                            for (Advertising element : sessionAdvertising) {
                                if (element.sysFlag.equalsIgnoreCase("bid") && element.status.equalsIgnoreCase("active")) {
                                    break;
                                }
                            }
                        }

                    } else {
                        activity.finish();
                    }
                }
            }, 2000);

        } else if (baseRequest.getType() == 154) {
            // On status 200, the returned registration data is passed as JSON to
            // UserProfilePointActivity; other statuses show nothing.
            RegistrationResponse registerResponse = (RegistrationResponse) baseRequest.getResponse();
            if (registerResponse.status == 200) {
                Intent intent = new Intent(activity, UserProfilePointActivity.class);
                intent.putExtra("profilePoint", new Gson().toJson(registerResponse.registrationData));
                activity.startActivity(intent);
            }

        }
        btnBidSend.setEnabled(true);
    }

    /**
     * Sends the lowest-bid lookup with the bearer token, current GPS position, language, app
     * version, platform, role, request id and the user's transporterFormId. The answer arrives as
     * type 115; when offline, only a snackbar is shown.
     */
    public void seeLessBid(Integer reqId) {
        Helper.hideKeyboard(activity);
        if (NetworkUtils.isNetworkAvailable(activity)) {
            new ApiRequest<>(activity, ApiInitialize.initializes().SeeLessBid("Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                    "" + new GPSTracker(context).getLatitude(),
                    "" + new GPSTracker(context).getLongitude(),
                    LocaleHelper.getLanguage(getApplicationContext()),
                    Helper.versionAppName(getApplicationContext()),
                    "Android", "user", reqId, AppConstant.CURRENT_USER.transporterFormId), 115, true, activity);

        } else {
            Snackbar.showSnackBar(activity, btnMakeBid, true, getString(R.string.network_error));

        }
    }

    /**
     * Runs only after isValid passes. It copies the request id and the amount text (as typed,
     * untrimmed) into placeBidRequest, then checks the account before measuring the distance. With
     * an empty wallet value nothing further happens and no message is shown.
     */
    public void placeBid() {
        Helper.hideKeyboard(activity);
        if (isValid()) {
            placeBidRequest.id = requestId;
            placeBidRequest.bidPrice = edtBidAmount.getText().toString();
            if (!TextUtils.isEmpty(AppConstant.CURRENT_USER.wallet)) {
                // A pending transporter rating comes first: the dialog's positive button closes
                // the screen without bidding.
                if (AppConstant.CURRENT_USER.isTransporterRatingPending.equalsIgnoreCase("1")) {
                    new AlertDialog.Builder(activity)
                            .setTitle("Harbin")
                            .setMessage(R.string.set_msg_rating)
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    MakeBidActivity.this.finish();
                                }
                            })
                            .setNegativeButton(android.R.string.no, null).setCancelable(false).setIcon(android.R.drawable.ic_dialog_alert).show();
                } else if (AppConstant.CURRENT_USER.isTransporter.equalsIgnoreCase("0")) {
                    new AlertDialog.Builder(activity)
                            .setTitle("Harbin")
                            .setMessage(R.string.str_your_are_not_transporter)
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dialog.dismiss();


                                }
                            })
                            .setCancelable(false).setIcon(android.R.drawable.ic_dialog_alert).show();
                } else {
                    // The distance is measured from the current GPS position to the request's
                    // pickup coordinates; if building or queuing the request throws, the distance
                    // error snackbar is shown instead.
                    try {
                        LatlngCalc("" + new GPSTracker(activity).getLatitude(),
                                "" + new GPSTracker(activity).getLongitude(),
                                listDCM.fromLatitude,
                                listDCM.fromLongitude, btnBidSend);
                    } catch (Exception ex) {
                        Snackbar.showSnackBar(activity, btnBidSend, true, getString(R.string.distance_error));

                        ex.printStackTrace();
                    }

                }
            }

        }
    }

    /**
     * Asks the distance-matrix service for the driving distance and traffic duration from (nowLat,
     * nowLng) to (sendLat, sendLng). On success it reverse-geocodes the current position and sends
     * the PlaceBid request with those figures. The PlaceBid call is made only inside the Volley
     * success listener, so a failed lookup means no bid is sent.
     */
    private void LatlngCalc(String nowLat, String nowLng, String sendLat, String sendLng, Button btnBidSend) throws JSONException {
        // A new Volley queue is created on every call rather than shared.
        RequestQueue requestQueue = Volley.newRequestQueue(activity);
        // The service returns duration_in_traffic, read below, for driving routes only when
        // departure_time is given, which is why departure_time=now and mode=driving are both sent.
        String distanceCalUrl = WebConstant.getDISTANCE_MATRIX_URL() + "?" +
                "origins=" + nowLat + "," + nowLng +
                "&destinations=" + sendLat + "," + sendLng +
                "&departure_time=now&mode=driving&sensor=false&key=YOUR_API_KEY";
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                distanceCalUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {


                ResponseDistanceCalDCM dcm = new Gson().fromJson(response, ResponseDistanceCalDCM.class);
                // The top-level status and the first element's status both have to be "OK",
                // compared case-insensitively. When rows or elements are empty, nothing is sent
                // and no message is shown.
                if (dcm.status.equalsIgnoreCase("OK")) {
                    if (dcm.rows.size() > 0) {
                        if (dcm.rows.get(0).elements.size() > 0) {
                            if (dcm.rows.get(0).elements.get(0).status.equalsIgnoreCase("Ok")) {
                                // Meters become kilometers and seconds become minutes, sent as
                                // strings: 12500 m gives "12.5" and 900 s gives "15.0".
                                String distance = String.valueOf(dcm.rows.get(0).elements.get(0).distance.value.doubleValue() / 1000.0);
                                String duration = String.valueOf(dcm.rows.get(0).elements.get(0).duration_in_traffic.value.doubleValue() / 60.0);


                                Log.v("distanceeeeeeee", dcm.rows.get(0).elements.get(0).distance.text);
                                Log.v("distanceeeeeeee", distance);
                                Log.v("distanceeeeeeee", duration);
                                // The transporterFormId of the first default delivery method is
                                // sent as the method id; with no default method, an empty string
                                // is sent.
                                String methodId = "";
                                if (AppConstant.CURRENT_USER.deliveryMethod.size() > 0) {
                                    for (UserDeliveryMethod userDeliveryMethod : AppConstant.CURRENT_USER.deliveryMethod) {
                                        if (userDeliveryMethod.defaultDmethod.equalsIgnoreCase("1")) {
                                            methodId = userDeliveryMethod.transporterFormId;
                                            break;
                                        }
                                    }

                                }

                                String fullAddress = "";
                                // The current position is reverse-geocoded in US English and the
                                // first address line is sent; an IOException or an empty result
                                // sends "".
                                Geocoder gcd = new Geocoder(getApplicationContext(), new Locale("en", "US"));
                                try {
                                    List<Address> addresses = gcd.getFromLocation(Double.parseDouble(nowLat),
                                            Double.parseDouble(nowLng), 1);
                                    if (addresses.size() > 0) {
                                        fullAddress = String.format("%s", addresses.get(0).getAddressLine(0));
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                // The network is checked again because this runs asynchronously
                                // after the distance lookup; the result returns to getApiResponse
                                // as type 116.
                                if (NetworkUtils.isNetworkAvailable(activity)) {
                                    new ApiRequest<>(activity, ApiInitialize.initializes().PlaceBid("Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                                            "" + new GPSTracker(context).getLatitude(),
                                            "" + new GPSTracker(context).getLongitude(),
                                            LocaleHelper.getLanguage(getApplicationContext()),
                                            Helper.versionAppName(getApplicationContext()),
                                            "Android", "user", placeBidRequest.id,
                                            placeBidRequest.bidPrice,
                                            placeBidRequest.departureDateTime,
                                            placeBidRequest.arrivalDateTime,
                                            placeBidRequest.keyword,
                                            placeBidRequest.transporterComment, methodId, distance, duration, fullAddress), 116, true, MakeBidActivity.this);

                                } else {
                                    Snackbar.showSnackBar(activity, btnBidSend, true, activity.getString(R.string.network_error));

                                }
                            } else {
                                Snackbar.showSnackBar(activity, btnBidSend, true, getString(R.string.distance_error));

                            }
                        }
                    }
                } else {
                    Snackbar.showSnackBar(activity, btnBidSend, true, getString(R.string.distance_error));

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any Volley error, network or HTTP, shows the same distance error as a bad
                // status.
                Snackbar.showSnackBar(activity, btnBidSend, true, getString(R.string.distance_error));
            }
        });

        requestQueue.add(stringRequest);


    }


    /**
     * Loads the profile of the given user id; a status 200 answer, type 154, opens
     * UserProfilePointActivity.
     */
    public void showPointProfile(String iUserID) {
        Helper.hideKeyboard(activity);
        if (NetworkUtils.isNetworkAvailable(activity)) {
            new ApiRequest<>(activity, ApiInitialize.initializes().GetProfile("Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                    "" + new GPSTracker(context).getLatitude(),
                    "" + new GPSTracker(context).getLongitude(),
                    LocaleHelper.getLanguage(getApplicationContext()),
                    Helper.versionAppName(getApplicationContext()),
                    "Android", "user", iUserID), 154, true, activity);

        } else {
            Snackbar.showSnackBar(activity, btnMakeBid, true, getString(R.string.network_error));

        }
    }

    /**
     * Shows the request's transport methods in a dialog as a horizontal list. The snap helper
     * stops scrolling with one item aligned, and the close icon dismisses the dialog. The
     * parameter has the same name as the field; this method uses the list that is passed in.
     */
    public void ShowInflateLayout(List<SpinnerModel> modelSpinnerList) {
        AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(activity);
        LayoutInflater li = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view1 = li.inflate(R.layout.custom_show_method_popup, null);
        RecyclerView rcSpList = view1.findViewById(R.id.recMethod);
        ImageView ivClose = view1.findViewById(R.id.ivClose);
        alertDialogBuilderUserInput.setView(view1);
        CustomMethodListAdapter spinnerAdapter = new CustomMethodListAdapter(activity, modelSpinnerList);
        LinearLayoutManager mLayoutManager2 = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        LinearSnapHelper snapHelper2 = new LinearSnapHelper();
        snapHelper2.attachToRecyclerView(rcSpList);
        rcSpList.setLayoutManager(mLayoutManager2);
        rcSpList.setItemAnimator(new DefaultItemAnimator());
        rcSpList.setAdapter(spinnerAdapter);
        final AlertDialog alertDialogAndroid2 = alertDialogBuilderUserInput.create();
        alertDialogAndroid2.show();
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Helper.hideKeyboard(activity);
                alertDialogAndroid2.dismiss();

            }
        });
    }

    /**
     * Sets up the chip cloud once, with colors, transition times, left gravity and spacing. MULTI
     * mode allows several chips to be selected together. The labels come from keyWordMainList as
     * it is at call time, which is empty when onCreate calls this, so later chips come from
     * addChipnew.
     */
    public void fillKeyword() {
        configChipCloud.chipCloud(chipCloud)
                .selectedColor(Color.parseColor("#2877DE"))
                .selectedFontColor(Color.parseColor("#ffffff"))
                .deselectedColor(Color.parseColor("#e1e1e1"))
                .deselectedFontColor(Color.parseColor("#2877DE"))
                .selectTransitionMS(500)
                .deselectTransitionMS(250)
                .labels(keyWordMainList.toArray(new String[keyWordMainList.size()]))
                .mode(ChipCloud.Mode.MULTI)
                .allCaps(false)
                .gravity(FlowLayout.Gravity.LEFT)
                .textSize(getResources().getDimensionPixelSize(R.dimen.default_textsize))
                .verticalSpacing(getResources().getDimensionPixelSize(R.dimen.vertical_spacing))
                .minHorizontalSpacing(getResources().getDimensionPixelSize(R.dimen.min_horizontal_spacing))

                .chipListener(new ChipListener() {
                    @Override
                    public void chipSelected(int index) {
                        // The selected label is looked up by chip index and stored trimmed, so the
                        // chip order and keyWordMainList have to stay aligned.
                        selectedKeyWordList.add(keyWordMainList.get(index).trim());
                    }

                    @Override
                    public void chipDeselected(int index) {
                        // remove(Object) drops the first equal label, so deselecting takes away
                        // exactly one entry even if the same text was selected twice.
                        selectedKeyWordList.remove(keyWordMainList.get(index).trim());
                    }
                })
                .build();
    }
}
