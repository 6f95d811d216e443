/*
 * Lets the user revise an existing bid. The bid arrives as a JSON string in the "bidDetail" intent
 * extra and is parsed into a NotificationTypeList, which fills the read-only route summary and the
 * editable price, date, keyword and comment inputs. Handlers gather input into the shared
 * placeBidRequest and selectedKeyWordList. btnBidSend checks for a merchant payment method and a
 * bid amount, then placeBid sends the edit request tagged 145, while seeLessBid sends a lookup
 * tagged 115. Both answer through getApiResponse, which refreshes the cached user, and any 145
 * response sets result 201 and closes the screen.
 */
package com.valdero.vtccustomer.activity.landing.EditBid;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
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
import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;
import com.github.florent37.singledateandtimepicker.dialog.SingleDateAndTimePickerDialog;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.activity.BaseActivity;
import com.valdero.vtccustomer.activity.ExtendView.SpinnerModel;
import com.valdero.vtccustomer.activity.landing.MapPathDraw.PathDrawMapsActivity;
import com.valdero.vtccustomer.activity.landing.Wallet.WalletActivity;
import com.valdero.vtccustomer.activity.landing.fragment.adapter.CustomDeleveryTypeInfoMethodListAdapter;
import com.valdero.vtccustomer.activity.landing.fragment.adapter.CustomMethodListAdapter;
import com.valdero.vtccustomer.common.UtilKt;
import com.valdero.vtccustomer.model.EditModel.EditResponse;
import com.valdero.vtccustomer.model.NotificationType.NotificationTypeList;
import com.valdero.vtccustomer.model.PlaceBid.PlaceBidRequest;
import com.valdero.vtccustomer.model.SeeLessBid.SeeLessBidResponse;
import com.valdero.vtccustomer.model.SyncAPi.PaymentMethod;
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

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Implements ApiResponseInterface so that every ApiRequest created here with activity as listener
 * reports back to getApiResponse. That method tells the calls apart by the integer tag each
 * request passes (115 or 145).
 */
public class EditBidActivity extends BaseActivity implements ApiResponseInterface {

    public ImageView imgBack, imgMethod, ivEdit, imgPaymentMethod, imgTrust;
    public RelativeLayout rLeftDot, rLeftDotLong, rMakeBidL, rNavigation, rDepartureInfoFromMax, rSubItem;


    public CircleImageView profile_image;
    public TextView txtDeptDateStartTimeMin, txtArrivalDateTimeMin, txtDeptStartPlace, txtArrivalDateTimeEndPlace, txtDeptDateStartDayMin, txtArrivalDateTimeDayMin, txtDeptDateStartDayMax, txtArrivalDateTimeDayMax, txtDeptDateStartTimeMax, txtArrivalDateTimeMax,
            txtKeyWordL, txtCommentL, txtName, tvRating, tvImgCount, tvShowLastBid, txtPriceSymbol;
    public ImageView imgAddDown;
    public RatingBar ratPerson;

    /**
     * myCurrentCalendar is captured once in onCreate and is the earliest time the departure picker
     * accepts. myCalendarDeptStart then becomes the lower bound for the arrival picker, and
     * myCalendarArriveStart holds the last accepted arrival.
     */
    public Calendar myCurrentCalendar, myCalendarArriveStart, myCalendarDeptStart;
    public List<MarkerOptions> setMarkerListDat;

    public RelativeLayout rDepartureInfo, rImags, rAddInfo;
    /**
     * isShowInfo records whether rDepartureInfo is expanded and flips on every rAddInfo tap.
     * isDisableMakeBid becomes true only after a 200 edit response; from then on the send and
     * make-bid handlers ignore taps.
     */
    boolean isShowInfo,isDisableMakeBid;
    public LinearLayout lShowBid;

    public TextView txtDeptDateStart, txtArrivalDateStart;
    public Button btnMakeBid, btnBidSend,btnCancel;
    public TextView txtComment, txtKeyword;
    public ChipCloud chipCloud;
    ChipCloud.Configure configChipCloud;
    public Intent getDataBid;
    /**
     * Raw bid JSON from the launching intent. When it is null or empty, listDCM stays null, no bid
     * fields are filled and the navigation row does nothing.
     */
    public String bidDetail;

    public EditText edtBidAmount, edtAddKey, edtAddComment;
    public TextView txtAddKeybtn, txtAddComment;
    TextView txtPriceSymbolTxt;
    /**
     * Parsed bid shared by the display code, the initial price text and the vehicle-info popup
     * opened from imgMethod.
     */
    public NotificationTypeList listDCM;
    /**
     * Edit payload built up across handlers: the date pickers set the two date strings, btnBidSend
     * sets keyword and comment, and placeBid sets id and price just before sending.
     */
    public PlaceBidRequest placeBidRequest;
    /**
     * Parsed from listDCM.id. It stays null when no bid was passed or parsing failed, and both API
     * calls send it as it is.
     */
    public Integer requestId;

    /**
     * keyWordMainList holds every chip label in the order the chips were added, so a ChipListener
     * index maps directly to a list position. selectedKeyWordList holds the currently selected
     * labels in the order they were selected.
     */
    public ArrayList<String> keyWordMainList, selectedKeyWordList;
    public EditBidActivity activity;
    public Context context;
    /**
     * displayViewDataFill replaces this with a new list. The rImags popup opens only when it holds
     * more than one entry.
     */
    public List<SpinnerModel> modelSpinnerList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 26 and later the decor view is forced left-to-right, so the route layout does not
        // mirror in right-to-left locales.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            View decorView = getWindow().getDecorView();
            Helper.isRTL();
            // Layout is always kept left-to-right.
            decorView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }

        // Has to come before setContentView: Android throws an AndroidRuntimeException if a window
        // feature is requested after content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_edit_bid);

        activity = this;
        context = this;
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

        setMarkerListDat = new ArrayList<>();
        keyWordMainList = new ArrayList<>();
        selectedKeyWordList = new ArrayList<>();
        placeBidRequest = new PlaceBidRequest();
        // The intent that launched this screen. Only its "bidDetail" string is read.
        getDataBid = getIntent();
        bidDetail = getDataBid.getStringExtra("bidDetail");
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
        txtPriceSymbolTxt = findViewById(R.id.txtPriceSymbolTxt);
        configChipCloud = new ChipCloud.Configure();

        modelSpinnerList = new ArrayList<>();

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Opens the route map only when bid JSON exists, and forwards the same string under the
        // same extra key so the map screen can parse it itself.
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

        // Shows the cached user's currency symbol next to the bid field. String concatenation
        // renders a null symbol as the text "null".
        txtPriceSymbolTxt.setText("" + AppConstant.CURRENT_USER.currencySymbol);


        // The themed getDrawable overload exists only from API 21; older devices use the
        // single-argument form. The collapsed arrow matches isShowInfo, which starts out false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imgAddDown.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_drop_down_gray, activity.getApplicationContext().getTheme()));
        } else {
            imgAddDown.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_drop_down_gray));
        }

        // Expands or collapses rDepartureInfo and swaps the arrow icon to match, keeping
        // isShowInfo in step with what is visible.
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

        // Configures the chip cloud before the keywords are parsed, so its initial labels come
        // from the empty list created above. Chips are then appended one by one through
        // addChipnew.
        fillKeyword();

        if (!TextUtils.isEmpty(bidDetail)) {
            // Gson maps the JSON onto NotificationTypeList. The parse sits outside the try, so
            // malformed JSON is not caught here.
            listDCM = new Gson().fromJson(bidDetail, NotificationTypeList.class);
            try {

                // A missing or non-numeric id throws here and jumps to the catch, so the keyword
                // chips and displayViewDataFill are both skipped.
                requestId = Integer.parseInt(listDCM.id);
                if (!TextUtils.isEmpty(listDCM.transporterKeyword)) {
                    keyWordMainList = new ArrayList<>();
                    // All spaces are removed before splitting on commas. For example, "fast,
                    // fragile" becomes "fast,fragile" and then ["fast", "fragile"], so a keyword
                    // with an inner space loses it.
                    Collections.addAll(keyWordMainList, listDCM.transporterKeyword.replace(" ", "").trim().split(","));

                    for (String s : keyWordMainList) {
                        // Each chip is appended in list order, so chip index i stays tied to
                        // keyWordMainList.get(i) for the selection listener.
                        chipCloud.addChipnew(s.trim());
                        configChipCloud.chipCloud(chipCloud);
                    }
                }
                // Any exception thrown while filling views, such as a non-numeric rating or a
                // missing text field, lands in the catch below. The views that come after it keep
                // their layout defaults.
                displayViewDataFill(listDCM);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Passes the listDCM field, which holds the parsed bid only when bidDetail was non-empty.
        imgMethod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowInflateLayoutInfo(listDCM);
            }
        });

        // The cancel button only hides the keyboard; it leaves the inputs and the screen as they
        // are.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.hideKeyboard(activity);
            }
        });
        if (listDCM != null) {
            // Runs after displayViewDataFill, so the bid amount field ends up showing the bid's
            // current price.
            edtBidAmount.setText(listDCM.bidPrice);
        }
        btnBidSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.hideKeyboard(activity);
                // Once a successful edit has set isDisableMakeBid, further taps do nothing.
                if(!isDisableMakeBid) {
                    // Sending requires at least one merchant entry in the cached user's payment
                    // methods. Otherwise the user is offered a trip to the wallet screen.
                    if (AppConstant.CURRENT_USER.paymentMethod.merchant.size() > 0) {
                        // Selected chips are sent as one comma-joined string. For example,
                        // selecting "fast" and then "fragile" gives "fast,fragile", and with
                        // nothing selected it gives "".
                        placeBidRequest.keyword = TextUtils.join(",", selectedKeyWordList);

                        // A comment that is blank or only whitespace is sent as an empty string;
                        // any other comment is sent trimmed.
                        if (edtAddComment.getText().toString().trim().length() == 0) {
                            placeBidRequest.transporterComment = "";
                        } else {
                            placeBidRequest.transporterComment = edtAddComment.getText().toString().trim();
                        }


                        // placeBid runs its own amount check, so the request can still stop there
                        // if the price field is empty.
                        placeBid();
                    } else {
                        // The dialog cannot be dismissed by tapping outside. "Yes" opens
                        // WalletActivity with a slide transition and leaves this screen on the
                        // back stack; "No" just closes the dialog.
                        new AlertDialog.Builder(activity)
                                .setTitle("Harbin")
                                .setMessage(R.string.set_merchant_payment_error)
                                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent iPlace = new Intent(EditBidActivity.this.activity, WalletActivity.class);
                                        startActivity(iPlace);
                                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                    }
                                })
                                .setNegativeButton(android.R.string.no, null).setCancelable(false)
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();
                    }
                }
            }
        });

        // Unless a successful edit has disabled it, this hides the keyboard and removes the
        // rAddInfo toggle row from the layout.
        btnMakeBid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!isDisableMakeBid) {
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
        // Sets the same expand/collapse toggle on rAddInfo again. A View holds a single click
        // listener, so this registration replaces the earlier one and handles the taps.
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

        // Adds a typed keyword as a new, unselected chip. A blank entry is rejected by isValidKey
        // and the field is left as typed. A duplicate, found by case-sensitive contains on the
        // trimmed text, shows a message. In both the added and duplicate cases the input is
        // cleared.
        txtAddKeybtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isValidKey()) {
                    if (!keyWordMainList.contains(edtAddKey.getText().toString().trim())) {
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



        // Choosing a departure clears the shown arrival, because an arrival picked earlier may
        // fall before the new departure.
        txtDeptDateStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txtArrivalDateStart.setText("");
                Helper.hideKeyboard(activity);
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
                                // Date.toString output is formatted by Helper twice: once into the
                                // display text and once into the UTC string stored for the server.
                                txtDeptDateStart.setText(Helper.getdate(date.toString().trim()));
                                // A fresh Calendar is created here, while the arrival handler
                                // updates its calendar in place. Either way, the arrival picker
                                // reads this field when it opens.
                                myCalendarDeptStart = Calendar.getInstance();
                                myCalendarDeptStart.setTime(date);
                                placeBidRequest.departureDateTime = Helper.getServerFormatUTC(date.toString().trim());
                            }
                        }).display();
            }
        });

        txtArrivalDateStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.hideKeyboard(activity);
                // An arrival cannot be picked until a departure has been chosen. The empty
                // departure text is what blocks it.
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
                                    // Helper.isValidDate compares the departure and the chosen
                                    // arrival. When it rejects the pair, a message is shown and
                                    // the arrival text, calendar and request field all stay as
                                    // they were.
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

        // The first tap fetches the lessBidPrice, reveals lShowBid where the result is shown, and
        // hides this link. After that, lShowBid handles refreshes.
        tvShowLastBid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.hideKeyboard(activity);
                seeLessBid(requestId);
                lShowBid.setVisibility(View.VISIBLE);
                tvShowLastBid.setVisibility(View.GONE);
            }
        });

        // Each tap sends another lookup, and the response overwrites txtPriceSymbol with the new
        // value.
        lShowBid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.hideKeyboard(activity);
                seeLessBid(requestId);
            }
        });
        // Opens the method gallery only when there is more than one entry to swipe through.
        rImags.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (modelSpinnerList.size() > 1) {
                    ShowInflateLayout(modelSpinnerList);
                }
            }
        });

    }

    /**
     * Resets the bid-specific views and fills them from one bid: the counterpart's profile,
     * vehicle and payment icons, the departure and arrival time ranges, the places, and the
     * keyword and comment rows. The caller catches what it throws.
     */
    public void displayViewDataFill(NotificationTypeList listDCM) {

        edtAddComment.setText("");
        edtAddKey.setText("");
        // Puts the transporter comment into the bid field. When called from onCreate, this text is
        // replaced by the bid price right after the method returns.
        edtBidAmount.setText("" + listDCM.transporterComment);
        modelSpinnerList = new ArrayList<>();
        // Resource id 0 clears any earlier image, so a bid without images does not keep the
        // previous icons.
        profile_image.setImageResource(0);
        imgPaymentMethod.setImageResource(0);
        imgMethod.setImageResource(0);
        txtPriceSymbol.setText("");

        // Shows the other party to the request. When the bid's userId matches the logged-in user,
        // the "from" user's image, name and user rating are shown; otherwise the "to" user's
        // image, name and transporter rating are shown.
        if (listDCM.userId.equalsIgnoreCase(AppConstant.CURRENT_USER.id)) {
            Picasso.get()
                    .load(listDCM.fromUserImage)
                    .placeholder(R.drawable.ic_empty)
                    .error(R.drawable.ic_empty)
                    .into(profile_image);
            txtName.setText(listDCM.fromUserName.trim());
            tvRating.setText("" + listDCM.avgUserRating);
            // Float.parseFloat throws on a null or non-numeric rating, which ends the method here.
            ratPerson.setRating(Float.parseFloat(listDCM.avgUserRating));
        } else {
            Picasso.get()
                    .load(listDCM.toUserImage)
                    .placeholder(R.drawable.ic_empty)
                    .error(R.drawable.ic_empty)
                    .into(profile_image);
            txtName.setText(listDCM.toUserName.trim());
            tvRating.setText("" + listDCM.avgTarnsporterRating);
            ratPerson.setRating(Float.parseFloat(listDCM.avgTarnsporterRating));
        }

        // transportMethodNumber is a comma list. For example, "A,B,C" gives three entries and a
        // badge reading "+ 2".
        if (!TextUtils.isEmpty(listDCM.transportMethodNumber)) {
            List<String> listMethodNumber = new ArrayList<String>(Arrays.asList(listDCM.transportMethodNumber.split(",")));
            if (listMethodNumber.size() > 1) {
                tvImgCount.setVisibility(View.VISIBLE);
                tvImgCount.setText("+ " + (listMethodNumber.size() - 1));
            } else {
                // INVISIBLE rather than GONE, so the badge still takes up space and the image
                // layout does not shift.
                tvImgCount.setVisibility(View.INVISIBLE);
            }

            // Only the first vehicle image is shown inline; the full list appears in the popup
            // opened from imgMethod.
            if (listDCM.transporterVehicleImage.size() > 0) {
                Picasso.get()
                        .load(listDCM.transporterVehicleImage.get(0).image)
                        .placeholder(R.drawable.ic_empty)
                        .error(R.drawable.ic_empty)
                        .into(imgMethod);
            }
        }
        // Only the first id in the comma-separated paymentMethod list is looked up, among the
        // payment methods cached in the sync details.
        if (!TextUtils.isEmpty(listDCM.paymentMethod)) {
            List<String> listPaymentMethod = new ArrayList<String>(Arrays.asList(listDCM.paymentMethod.split(",")));
            if (sessionManager.getSyncDetails().data.paymentMethod.size() > 0) {

                for (PaymentMethod pm : sessionManager.getSyncDetails().data.paymentMethod) {
                    // Ids are compared case-insensitively. Each match starts a Picasso load into
                    // the same view, so with duplicate ids the last request wins.
                    if (pm.id.equalsIgnoreCase(listPaymentMethod.get(0))) {
                        Picasso.get()
                                .load(pm.icon)
                                .placeholder(R.drawable.ic_empty)
                                .error(R.drawable.ic_empty)
                                .into(imgPaymentMethod);
                    }
                }
            }
        }

        // An all-zero timestamp marks an unset time. An unset earliest departure reads
        // "Immediate", and unset arrival times read "-".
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

        // The departure-max value decides the layout. When it is unset, the "from max" row is
        // hidden and the short dot connector is shown; when it is set, the row and the long
        // connector are shown.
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


        // This runs after the departure-max check and sets the arrival-max text again; the
        // departure-max value alone decides the visibility of rDepartureInfoFromMax and the dot
        // connectors. An unset arrival max shows "-".
        if (listDCM.arrivalDatetimeMax.trim().equalsIgnoreCase("0000-00-00 00:00:00")) {
            txtArrivalDateTimeMax.setText("-");
            txtArrivalDateTimeDayMax.setText("");
        } else {
            txtArrivalDateTimeMax.setText(Helper.changeListDisplayTimeUTC(listDCM.arrivalDatetimeMax.trim()));
            txtArrivalDateTimeDayMax.setText(Helper.changeListDisplayDayUTC(listDCM.arrivalDatetimeMax.trim()));
        }

        // The places are trimmed without null checks, so a bid missing from or to throws here.
        txtDeptStartPlace.setText(listDCM.from.trim());
        txtArrivalDateTimeEndPlace.setText(listDCM.to.trim());


        // The keyword row and its label are shown only when the bid carries keywords.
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

        // The comment row and its label are shown together, and only when the bid has a
        // transporter comment.
        if (!TextUtils.isEmpty(listDCM.transporterComment)) {
            txtComment.setVisibility(View.VISIBLE);
            txtCommentL.setVisibility(View.VISIBLE);
            txtComment.setText(listDCM.transporterComment.trim());
        } else {
            txtCommentL.setVisibility(View.GONE);
            txtComment.setVisibility(View.GONE);
        }
    }

    /**
     * Rejects a keyword that is empty after trimming and points a message at the keyword field. It
     * also enables btnBidSend.
     */
    public boolean isValidKey() {
        if (TextUtils.isEmpty(edtAddKey.getText().toString().trim())) {
            Snackbar.showSnackBar(activity, edtAddKey, true, getString(R.string.add_keyword_validation));
            btnBidSend.setEnabled(true);
            return false;
        }
        return true;
    }

    /**
     * Checks only that the trimmed price is non-empty. The value placeBid sends is the untrimmed
     * text.
     */
    public boolean isValid() {

        if (TextUtils.isEmpty(edtBidAmount.getText().toString().trim())) {
            Snackbar.showSnackBar(activity, edtBidAmount, true, getString(R.string.bid_price_validation));
            btnBidSend.setEnabled(true);
            return false;
        }
        return true;
    }


    /**
     * Asks the server for the lessBidPrice of this request, tagged 115. Without a network
     * connection, a snackbar is shown instead and nothing is sent.
     */
    public void seeLessBid(Integer requestId) {
        Helper.hideKeyboard(activity);
        if (NetworkUtils.isNetworkAvailable(activity)) {
            // The request sends the bearer token, the current GPS latitude and longitude from two
            // separate GPSTracker instances, the language, the app version, the platform and role
            // strings, the request id and the user's transporterFormId.
            new ApiRequest<>(activity, ApiInitialize.initializes().SeeLessBid("Bearer " + AppConstant.CURRENT_USER.vAuthToken, "" + new GPSTracker(context).getLatitude(), "" + new GPSTracker(context).getLongitude(), LocaleHelper.getLanguage(getApplicationContext()), Helper.versionAppName(getApplicationContext()), "Android", "user", requestId, AppConstant.CURRENT_USER.transporterFormId), 115, true, activity);
        } else {
            Snackbar.showSnackBar(activity, btnMakeBid, true, getString(R.string.network_error));
        }
    }

    /**
     * Finishes the payload and sends the edit request, tagged 145. Nothing is sent when the price
     * is empty, when the cached wallet string is empty, or when there is no network connection.
     */
    public void placeBid() {
        Helper.hideKeyboard(activity);

        if (isValid()) {

            placeBidRequest.id = requestId;
            // The raw field text is sent, including any surrounding spaces.
            placeBidRequest.bidPrice = edtBidAmount.getText().toString();


            // If the user never picked a date, the null field becomes "" so that an empty value is
            // sent rather than null.
            if (TextUtils.isEmpty(placeBidRequest.arrivalDateTime)) {
                placeBidRequest.arrivalDateTime = "";
            }
            if (TextUtils.isEmpty(placeBidRequest.departureDateTime)) {
                placeBidRequest.departureDateTime = "";
            }


            // The request goes out only when the cached wallet value is non-empty. Otherwise the
            // method returns without a message.
            if (!TextUtils.isEmpty(AppConstant.CURRENT_USER.wallet)) {
                if (NetworkUtils.isNetworkAvailable(activity)) {
                    // The parameters are the same header-style values as the lookup call, followed
                    // by the edit fields in the order the EditBid call takes them.
                    new ApiRequest<>(activity, ApiInitialize.initializes().EditBid(
                            "Bearer " + AppConstant.CURRENT_USER.vAuthToken
                            , "" + new GPSTracker(context).getLatitude()
                            , "" + new GPSTracker(context).getLongitude()
                            , LocaleHelper.getLanguage(getApplicationContext())
                            , Helper.versionAppName(getApplicationContext())
                            , "Android"
                            , "user"
                            , placeBidRequest.id
                            , placeBidRequest.bidPrice
                            , placeBidRequest.departureDateTime
                            , placeBidRequest.arrivalDateTime
                            , placeBidRequest.keyword
                            , placeBidRequest.transporterComment
                    ), 145, true, activity);
                } else {
                    Snackbar.showSnackBar(activity, btnMakeBid, true, getString(R.string.network_error));
                }
            }

        }
    }

    @Override
    public void getApiResponse(ApiResponseManager<?> apiResponseManager) {
        Log.e("Type qq",""+apiResponseManager.getType());
        // Tag 115 is the lessBidPrice lookup sent by seeLessBid.
        if (apiResponseManager.getType() == 115) {
            Log.e("Type qq",""+apiResponseManager.getType());
            SeeLessBidResponse res = (SeeLessBidResponse) apiResponseManager.getResponse();
            // Only status 200 updates the screen and the cached user. Any other status shows the
            // server's error text as a toast.
            if (res.status.intValue() == 200) {
                // The comparison is on the string "0" exactly. For example, "0" opens the
                // no-bidding dialog, while "0.00" is shown as a price.
                if (res.data.lessBidPrice.equalsIgnoreCase("0")) {
                    new AlertDialog.Builder(EditBidActivity.this.activity)
                            .setTitle("Harbin")
                            .setMessage(R.string.no_bidding_error)
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    txtPriceSymbol.setText("");
                                }
                            })
                            .setNegativeButton(android.R.string.no, null).setCancelable(false)
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                } else {
                    txtPriceSymbol.setText("" + res.data.lessBidPrice);
                }

                // The wallet returned with the lookup and the current GPS position are written to
                // the cached user, and the user is stored in the session again.
                AppConstant.CURRENT_USER.wallet = res.data.wallet;
                AppConstant.CURRENT_USER.currentLatitude = "" + new GPSTracker(activity).getLatitude();
                AppConstant.CURRENT_USER.currentLongitude = "" + new GPSTracker(activity).getLongitude();
                sessionManager.storeUserDetails(AppConstant.CURRENT_USER);
                sessionManager.isLogin(true);
                sessionManager.getUserDetails(true);
                sessionManager.storeUserDetails(AppConstant.CURRENT_USER);
            } else {
                UtilKt.ShowToast(res.message.error, activity);
            }
        } else if (apiResponseManager.getType() == 145) {
            EditResponse responseBid = (EditResponse) apiResponseManager.getResponse();
            if (responseBid.status.intValue() == 200) {
                // A successful edit disables further sends and make-bid taps and greys out
                // btnMakeBid.
                isDisableMakeBid = true;
                btnMakeBid.setBackground(activity.getResources().getDrawable(R.drawable.ic_disable_button));
                AppConstant.CURRENT_USER.wallet = responseBid.data.wallet;
                AppConstant.CURRENT_USER.currentLatitude = "" + new GPSTracker(activity).getLatitude();
                AppConstant.CURRENT_USER.currentLongitude = "" + new GPSTracker(activity).getLongitude();
                sessionManager.storeUserDetails(AppConstant.CURRENT_USER);
                sessionManager.isLogin(true);
                sessionManager.getUserDetails(true);
                sessionManager.storeUserDetails(AppConstant.CURRENT_USER);
            } else {
                UtilKt.ShowToast(responseBid.message.error, activity);
            }
            // Runs whatever the status, so the caller always receives result code 201 with
            // "isEdit" set to "Edit", and this screen closes after any edit response.
            activity.setResult(201, new Intent().putExtra("isEdit", "Edit"));
            activity.finish();
        }
        // Runs after every response, whatever its tag.
        btnBidSend.setEnabled(true);
    }

    /**
     * Shows lisModels in a dialog as a horizontal, snapping list. The close icon dismisses the
     * dialog.
     */
    public void ShowInflateLayout(List<SpinnerModel> lisModels) {
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.custom_show_method_popup, null);

        RecyclerView recMethod = popupView.findViewById(R.id.recMethod);
        ImageView imgClose = popupView.findViewById(R.id.imgClose);


        alertDialogBuilder.setView(popupView);

        CustomMethodListAdapter customBodyTypeListAdapter = new CustomMethodListAdapter(activity, lisModels);
        LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        // LinearSnapHelper settles the horizontal list so that one item ends up centred after each
        // fling.
        LinearSnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(recMethod);
        recMethod.setLayoutManager(horizontalLayoutManagaer);
        recMethod.setItemAnimator(new DefaultItemAnimator());
        recMethod.setAdapter(customBodyTypeListAdapter);

        // The dialog is created and shown before the close listener is attached, because the
        // listener needs the final dialog reference to dismiss it.
        final AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.hideKeyboard(activity);
                alertDialog.dismiss();
            }
        });


    }

    /**
     * Sets the chip cloud's colours, spacing, text size and layout, and links chip selection to
     * selectedKeyWordList. It must run before any addChipnew call, because it supplies the
     * configuration those chips use.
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
                        // Selection appends the trimmed label at that index. For example,
                        // selecting chip 1 of ["fast", "fragile"] adds "fragile".
                        selectedKeyWordList.add(keyWordMainList.get(index).trim());
                    }

                    @Override
                    public void chipDeselected(int index) {
                        // Deselection removes the first entry equal to that label, so the joined
                        // keyword string keeps the remaining selections in their order.
                        selectedKeyWordList.remove(keyWordMainList.get(index).trim());
                    }
                })
                .build();
    }

    /**
     * Shows the transporter's vehicle images in a horizontal, snapping list, together with the
     * vehicle's reference, registration number, make, model and year. The close icon dismisses the
     * dialog.
     */
    public void ShowInflateLayoutInfo(NotificationTypeList listDCM) {
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.custom_show_delevery_type_info_method_popup, null);

        RecyclerView recMethod = popupView.findViewById(R.id.recMethod);
        ImageView imgClose = popupView.findViewById(R.id.imgClose);

        TextView txtReference = popupView.findViewById(R.id.txtReference);
        TextView txtReferenceNumber = popupView.findViewById(R.id.txtReferenceNumber);
        TextView txtCarModelName = popupView.findViewById(R.id.txtTransporterCarModelName);
        TextView txtCarMakeName = popupView.findViewById(R.id.txtTransporterCarMakeName);
        TextView txtYear = popupView.findViewById(R.id.txtTransporteryYear);

        alertDialogBuilder.setView(popupView);

        CustomDeleveryTypeInfoMethodListAdapter customBodyTypeListAdapter = new CustomDeleveryTypeInfoMethodListAdapter(activity, listDCM.transporterVehicleImage);
        LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        LinearSnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(recMethod);
        recMethod.setLayoutManager(horizontalLayoutManagaer);
        recMethod.setItemAnimator(new DefaultItemAnimator());
        recMethod.setAdapter(customBodyTypeListAdapter);
        // Concatenating with "" turns a null field into the text "null" instead of throwing.
        txtReference.setText("" + listDCM.transporterVehicleRefName);
        txtReferenceNumber.setText("" + listDCM.transporterVehicleRegNumber);
        txtCarMakeName.setText("" + listDCM.transporterCarMakeName);
        txtCarModelName.setText("" + listDCM.transporterCarModelName);
        txtYear.setText("" + listDCM.transporterDyear);

        final AlertDialog alertDialog = alertDialogBuilder.create();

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
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }
}
