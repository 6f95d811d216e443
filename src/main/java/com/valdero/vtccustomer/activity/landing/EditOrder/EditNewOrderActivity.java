/*
 * Edits an existing transport order and sends the changed order to the server. The order arrives
 * as JSON in the "bidDetail" intent extra and is parsed into listDCM. Its values prefill the
 * screen and the shared orderRequest, which spinners, date pickers, place results and the keyword
 * and option lists then overwrite. Submitting runs a chain of callbacks: validation, a Google
 * Directions request, a Distance Matrix request through Volley, and finally an ApiRequest of type
 * 108 whose result arrives in getApiResponse. The submit button is disabled while that chain runs
 * and is enabled again by each of its exits. Session data must be loaded before loadEditUI and the
 * spinner setup, because both read the session lists and listDCM.
 */
package com.valdero.vtccustomer.activity.landing.EditOrder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.akexorcist.googledirection.DirectionCallback;
import com.akexorcist.googledirection.GoogleDirection;
import com.akexorcist.googledirection.model.Direction;
import com.akexorcist.googledirection.model.Route;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;
import com.github.florent37.singledateandtimepicker.dialog.SingleDateAndTimePickerDialog;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.gson.Gson;
import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.activity.BaseActivity;
import com.valdero.vtccustomer.activity.ExtendView.CustomSpinnerAdapter;
import com.valdero.vtccustomer.activity.ExtendView.CustomSpinnerTextOnlyAdapter;
import com.valdero.vtccustomer.activity.ExtendView.SpinnerModel;
import com.valdero.vtccustomer.activity.landing.EditOrder.adapter.EditDynamicControllerListAdapter;
import com.valdero.vtccustomer.activity.landing.EditOrder.adapter.EditKeyTagListAdapter;
import com.valdero.vtccustomer.activity.landing.EditOrder.adapter.EditSelectDeliveryMethodListAdapter;
import com.valdero.vtccustomer.activity.landing.EditOrder.myAdapter.EditOrderKeyWordListAdapter;
import com.valdero.vtccustomer.activity.landing.EditProfile.AddVehicle.model.TagListModel;
import com.valdero.vtccustomer.activity.landing.pointWallet.PointWalletActivity;
import com.valdero.vtccustomer.common.UtilKt;
import com.valdero.vtccustomer.interfaces.OnBottomReachedListener;
import com.valdero.vtccustomer.model.CreateNewOrder.CreateNewOrderRequest;
import com.valdero.vtccustomer.model.CreateNewOrder.CreateNewOrderResponseModel;
import com.valdero.vtccustomer.model.GetRequestMarkerList.GetMarkerList;
import com.valdero.vtccustomer.model.ResponseDistanceCal.ResponseDistanceCalDCM;
import com.valdero.vtccustomer.model.SyncAPi.Method;
import com.valdero.vtccustomer.model.SyncAPi.Option;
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

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;

/**
 * Acts as the listener for three callback types: server results (getApiResponse), the delivery
 * method adapter's callback (onBottomReached), and route results from the direction library
 * (onDirectionSuccess and onDirectionFailure).
 */
public class EditNewOrderActivity extends BaseActivity implements ApiResponseInterface, OnBottomReachedListener,
        DirectionCallback {
    /**
     * Both activity and context hold this instance, so anonymous listeners can reach it without
     * writing EditNewOrderActivity.this.
     */
    public EditNewOrderActivity activity;
    /**
     * The same field backs both spinners. Whichever spinner is set up last replaces it, but each
     * adapter keeps the list that was built for it.
     */
    public List<SpinnerModel> models;
    public Context context;
    public CustomSpinnerTextOnlyAdapter custTextAdpt;

    public Spinner spinPayment;
    public Spinner spinTransport;
    public CustomSpinnerAdapter custTransportAdpt;
    public RecyclerView recyMethod;
    public RecyclerView recyTransportMethod;
    public RecyclerView recyKeytagCloud;
    public EditDynamicControllerListAdapter mDynamicAdapter;

    /**
     * These three lists hold the transport types, delivery methods and payment methods from the
     * stored sync response. They are replaced in loadSyncyDataFromSession before any spinner or
     * list is built.
     */
    public List<Method> sessionMethodList = null;
    public List<PaymentMethod> sessionPaymentList = null;
    public List<Transport> sessionTransportList;
    public List<String> keyWordAdd;
    public ArrayList<String> selectedKeyWordList;
    /**
     * Collects every value sent on submit. loadEditUI fills it from the stored order, and the
     * pickers, spinners and place results then overwrite single fields.
     */
    public CreateNewOrderRequest orderRequest;
    public TextView txtFrom;
    public TextView txtTo;
    public TextView txtDeptDateStart;
    public TextView txtDeptDateEnd;
    public TextView txtArrivalDateStart;
    public TextView txtArrivalDateEnd;
    public EditText edtAddKey;
    public TextView txtAddKeybtn;

    public RecyclerView rRecyKeyWords;
    public ArrayList<String> transportTypeList;
    /**
     * Maps each dynamic option label to the value the user entered. It is serialized to JSON as
     * transportTypeData and is also passed to the order call as its own argument.
     */
    public Map<String, String> dynamicAddControllerName;
    public EditSelectDeliveryMethodListAdapter mAdapter;
    /**
     * The lower bound for the departure start picker. It is set to the time at which the screen
     * was created.
     */
    public Calendar myCurrentCalendar;
    /**
     * These calendars hold the dates picked so far. Each one is the minimum for the picker that
     * follows it: departure start bounds departure end and arrival start, and arrival start bounds
     * arrival end.
     */
    public Calendar myCalendarDeptStart;
    public Calendar myCalendarDeptEnd;
    public Calendar myCalendarArriveStart;
    public Calendar myCalendarArriveEnd;

    private GPSTracker mGPS;

    public ArrayList<String> totalKeyWordsMain;
    public List<TagListModel> myKeyWordListMain;
    public SyncAPiResponse sessionResponse;
    public EditOrderKeyWordListAdapter mAdapterKeyword;

    public Button btnSubmitDepart;
    public ImageView imgAddDown;
    public EditText edtNumberOfItem;
    public EditText edtAddComment;
    public TextView txtAddComment;
    public RelativeLayout rImgCount;
    public TextView txtWallet;
    public TextView txtLable;
    public RelativeLayout rSubItem;
    public TextView txtArrivalDateTitle;
    public RelativeLayout rTypeKey;
    public EditKeyTagListAdapter mKeyAdapter;
    /**
     * Holds one tag per keyword of the chosen transport type, each marked as selected or not. It
     * is rebuilt on every transport selection.
     */
    public List<TagListModel> selectTransporterKeyWordTag;
    public List<TagListModel> selectDeliveryTotalKeyWordTag;
    /**
     * The combined tag list shown in the keyword grid. loadKeyWords builds it from the transporter
     * tags and the delivery tags, and the add button appends typed keywords to it.
     */
    public List<TagListModel> selectCombineKeyWordTag;
    public List<String> keywordtagsList;
    public RelativeLayout rAddInfo;
    public RelativeLayout rDepartureInfo;
    public ImageView imgCalF;
    public ImageView imgCalA;
    /**
     * Holds the raw overview polyline points of the first route from the Directions response.
     * LatlngCalc copies it into orderRequest.mapRouteData.
     */
    private String mapRouteDataEncode;
    public Intent getDataBid;
    /**
     * The JSON text of the order being edited. listDCM holds the parsed object and stays null when
     * this text is empty.
     */
    public String bidDetail;
    public GetMarkerList listDCM;
    public ArrayList<String> selectTransporterKeyWord = new ArrayList<>();
    public ArrayList<String> selectDeliveryKeyWord = new ArrayList<>();
    public ArrayList<String> transporterTotalKeyWord = new ArrayList<>();
    public ArrayList<String> deliveryTotalKeyWord = new ArrayList<>();
    /**
     * Holds the delivery method ids taken from the stored order's comma list. On submit they are
     * joined back with commas into orderRequest.transportMethod.
     */
    public ArrayList<String> selectDeliveryMethodServer = new ArrayList<>();
    public ArrayList<String> selectPaymentMethodServer = new ArrayList<>();
    public ArrayList<String> selectTransportMethodServer = new ArrayList<>();
    /**
     * Holds the keywords to send, joined with commas on submit. It is created in loadKeyWords, and
     * the add button appends to it.
     */
    public ArrayList<String> sendKeyWordList;
    public ArrayList<String> storeKeyWordAll = new ArrayList<>();
    public ArrayList<String> editSelectedKeyFromList;
    /**
     * Tracks whether the departure info panel is expanded. It starts false, so the first tap opens
     * the panel.
     */
    boolean isShowInfo;
    private ImageView imgBack;
    /**
     * Request codes that onActivityResult uses to tell a "from" place result from a "to" place
     * result.
     */
    private int FROM_PLACE_PICKER_REQUEST = 1;
    private int TO_PLACE_PICKER_TO_REQUEST = 2;

    /**
     * Appends to a1 each item of a2 that a1 does not already contain, then returns the same a1
     * object, which is changed in place. For example, a1=[x,y] and a2=[y,z,z] give [x,y,z]. The
     * second z is skipped because contains is checked again after each add.
     */
    public static ArrayList<String> smartCombine(ArrayList<String> a1, ArrayList<String> a2) {
        for (String item : a2) {
            if (!a1.contains(item)) {
                a1.add(item);
            }
        }
        return a1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { //Android Oreo
            Helper.isRTL();
            // the layout is always kept left-to-right
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        setContentView(R.layout.activity_edit_order);
        activity = this;
        context = this;
        dynamicAddControllerName = new HashMap<>();
        mGPS = new GPSTracker(activity);

        getDataBid = getIntent();
        // A missing extra gives null here. loadEditUI treats null and empty text the same way and
        // then prefills nothing.
        bidDetail = getDataBid.getStringExtra("bidDetail");

        spinTransport = (Spinner) findViewById(R.id.spinTransport);
        spinPayment = (Spinner) findViewById(R.id.spinPayment);
        recyMethod = (RecyclerView) findViewById(R.id.recyMethod);

        edtAddKey = (EditText) findViewById(R.id.edtAddKey);
        txtAddKeybtn = (TextView) findViewById(R.id.txtAddKeybtn);
        rAddInfo = (RelativeLayout) findViewById(R.id.rAddInfo);
        txtWallet = (TextView) findViewById(R.id.txtWallet);
        rImgCount = findViewById(R.id.rImgCount);
        imgBack = findViewById(R.id.imgBack);
        edtNumberOfItem = findViewById(R.id.edtNumberOfItem);
        edtAddComment = findViewById(R.id.edtAddComment);

        txtFrom = (TextView) findViewById(R.id.txtFrom);
        txtTo = (TextView) findViewById(R.id.txtTo);
        txtDeptDateStart = (TextView) findViewById(R.id.txtDeptDateStart);
        txtDeptDateEnd = (TextView) findViewById(R.id.txtDeptDateEnd);
        txtArrivalDateTitle =  (TextView) findViewById(R.id.txtArrivalDateTitle);
        txtArrivalDateStart = (TextView) findViewById(R.id.txtArrivalDateStart);
        txtArrivalDateEnd = (TextView) findViewById(R.id.txtArrivalDateEnd);
        txtAddComment = findViewById(R.id.txtAddComment);

        imgAddDown = findViewById(R.id.imgAddDown);
        imgCalF = findViewById(R.id.imgCalF);
        imgCalA = findViewById(R.id.imgCalA);

        rDepartureInfo = findViewById(R.id.rDepartureInfo);
        rSubItem = findViewById(R.id.rSubItem);
        rTypeKey = findViewById(R.id.rTypeKey);

        btnSubmitDepart = (Button) findViewById(R.id.btnSubmitDepart);
        recyKeytagCloud = (RecyclerView) findViewById(R.id.recyKeytagCloud);
        rRecyKeyWords = (RecyclerView) findViewById(R.id.rRecyKeyWords);
        recyTransportMethod = (RecyclerView) findViewById(R.id.recyTransportMethod);

        txtLable = findViewById(R.id.txtLable);

        // These calls give every working list a fresh empty instance, including the lists already
        // created at their declarations.
        models = new ArrayList<>();
        keywordtagsList = new ArrayList<>();
        keyWordAdd = new ArrayList<>();
        selectedKeyWordList = new ArrayList<>();
        orderRequest = new CreateNewOrderRequest ();
        transportTypeList = new ArrayList<>();

        totalKeyWordsMain = new ArrayList<>();
        myKeyWordListMain = new ArrayList<>();
        storeKeyWordAll = new ArrayList<>();
        editSelectedKeyFromList = new ArrayList<>();

        //For KeyWords
        selectTransporterKeyWord = new ArrayList<>();
        selectDeliveryKeyWord = new ArrayList<>();
        transporterTotalKeyWord = new ArrayList<>();
        deliveryTotalKeyWord = new ArrayList<>();

        selectTransporterKeyWordTag = new ArrayList<>();
        selectDeliveryTotalKeyWordTag = new ArrayList<>();
        selectCombineKeyWordTag = new ArrayList<>();

        selectPaymentMethodServer = new ArrayList<>();
        selectTransportMethodServer = new ArrayList<>();


        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Shows the wallet balance of the current user. getApiResponse updates that balance after
        // a successful save.
        txtWallet.setText("" + AppConstant.CURRENT_USER.wallet);

        txtLable.setText(R.string.what_are_you_going_to_transport);

        rImgCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent act = new Intent(activity, PointWalletActivity.class);
                startActivity(act);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });

        // Adds a typed keyword. isValidKey rejects blank input, and the trimmed text is compared
        // case-sensitively against sendKeyWordList. A new keyword goes into both the send list and
        // the combined tag list, marked as selected, so the grid adapter shows it after
        // notifyDataSetChanged. The field is cleared whether or not the keyword was a duplicate.
        txtAddKeybtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isValidKey()) {
                    if (!sendKeyWordList.contains(edtAddKey.getText().toString().trim())) {
                        sendKeyWordList.add(edtAddKey.getText().toString().trim());
                        TagListModel md = new TagListModel();
                        md.name = edtAddKey.getText().toString().trim();
                        md.isSelected = true;
                        selectCombineKeyWordTag.add(md);
                        mAdapterKeyword.notifyDataSetChanged();
                    } else {
                        Snackbar.showSnackBar(activity, btnSubmitDepart, true, "Already keyword is added!");
                    }


                    Helper.hideKeyboard(activity);

                    edtAddKey.setText("");

                }
            }
        });

        // On API 21 and above the drawable is loaded with the themed getDrawable overload. Older
        // versions use the overload without a theme.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imgAddDown.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_drop_down_gray, getApplicationContext().getTheme()));
        } else {
            imgAddDown.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_drop_down_gray));
        }

        // Shows or hides the departure info panel and swaps the arrow between down and up.
        // isShowInfo records which state is on screen.
        rAddInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowInfo) {
                    rDepartureInfo.setVisibility(View.GONE);
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        imgAddDown.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_drop_down_gray, getApplicationContext().getTheme()));
                    } else {
                        imgAddDown.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_drop_down_gray));
                    }
                    isShowInfo = false;
                } else {
                    rDepartureInfo.setVisibility(View.VISIBLE);
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        imgAddDown.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_drop_up_black_24dp, getApplicationContext().getTheme()));
                    } else {
                        imgAddDown.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_drop_up_black_24dp));
                    }
                    isShowInfo = true;
                }
            }
        });

        // Submit handler. It copies the chosen delivery method ids and keywords into comma
        // strings; for example, ["2","5"] becomes "2,5". It then checks the dynamic option fields
        // and the departure start, and calls createOrderToDepart only if every option has a value.
        btnSubmitDepart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.hideKeyboard(activity);
                btnSubmitDepart.setEnabled(true);
                orderRequest.transportMethod = TextUtils.join(",", selectDeliveryMethodServer);
                orderRequest.keyword = TextUtils.join(",", sendKeyWordList);

                // An empty comment leaves orderRequest.note as it was. loadEditUI does not set
                // note; the stored note only reaches orderRequest through the prefilled comment
                // field.
                if (edtAddComment.getText().toString().trim().length() != 0) {
                    orderRequest.note = edtAddComment.getText().toString().trim();
                }

                // Every dynamic option needs a non-blank value. Each missing one shows its own
                // snackbar, so the last message shown names the last empty option, and any miss
                // blocks the submit.
                boolean isValid = true;
                if (mDynamicAdapter.getValueText().size() > 0) {
                    for (Option op : mDynamicAdapter.getValueText()) {
                        if (op.labelValue == null) {
                            Snackbar.showSnackBar(activity, recyTransportMethod, true, "Please Enter " + op.lableName);
                            isValid = false;
                            dynamicAddControllerName.put(op.lableName.toLowerCase(), op.labelValue);
                        } else if (TextUtils.isEmpty(op.labelValue.trim())) {
                            Snackbar.showSnackBar(activity, recyTransportMethod, true, "Please Enter " + op.lableName);
                            dynamicAddControllerName.put(op.lableName, op.labelValue);
                            isValid = false;
                        }
                    }
                }

                // If the departure start field is empty, the current time is formatted as the
                // minimum departure. LatlngCalc later sets isSchedule from whether this field is
                // empty.
                if (txtDeptDateStart.getText().toString().trim().length() == 0) {
                    Calendar newDate = Calendar.getInstance();
                    String minDate = newDate.getTime().toString().trim();
                    orderRequest.departDatetimeMin = Helper.getServerFormatUTC(minDate);
                }

                if (isValid) {
                    // The id of the order being edited goes with the request so that the server
                    // updates that order.
                    orderRequest.id = listDCM.id;
                    createOrderToDepart();
                }
            }
        });


        // The order of these calls matters. The session lists must exist before loadEditUI and the
        // spinners read them, and loadEditUI sets listDCM, which the transport spinner listener
        // reads.
        loadSyncyDataFromSession();
        loadEditUI();
        spinnerSelectTransportType();
        selectPaymentMethod();

        // Every delivery method is marked unselected before the horizontal list is first built.
        List<Method> methodList = new ArrayList<>();
        for (Method data : sessionMethodList) {
            data.isSelected = false;
            methodList.add(data);
        }

        loadDeliveryMethod(methodList);

        //FOR PAYMENT
        if (sessionPaymentList.size() > 0) {
            for (int i = 0; i < sessionPaymentList.size(); i++) {
                if (sessionPaymentList.get(i).id.equalsIgnoreCase(listDCM.paymentMethod)) {
                    spinPayment.setSelection(i);
                }
            }
        }

        //FOR TRANSPORT
        if (sessionTransportList.size() > 0) {
            for (int i = 0; i < sessionTransportList.size(); i++) {
                if (sessionTransportList.get(i).id.equalsIgnoreCase(listDCM.transportType)) {
                    spinTransport.setSelection(i);
                }
            }
        }

        //FOR DEPARTURE START DATE
        txtDeptDateStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txtDeptDateEnd.setText("");
                txtArrivalDateStart.setText("");
                txtArrivalDateEnd.setText("");
                Helper.hideKeyboard(activity);
                new SingleDateAndTimePickerDialog.Builder(context)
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
                                myCalendarDeptStart = Calendar.getInstance();
                                myCalendarDeptStart.setTime(date);
                                // The picked date is sent as the Date.toString text converted by
                                // Helper.getServerFormatUTC. The calendar keeps the same moment as
                                // the bound for the later pickers.
                                orderRequest.departDatetimeMin = Helper.getServerFormatUTC(date.toString().trim());
                            }
                        }).display();

            }
        });

        //FOR DEPARTURE END DATE
        txtDeptDateEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.hideKeyboard(activity);
                if (txtDeptDateStart.getText().toString().length() == 0) {
                    Snackbar.showSnackBar(activity, btnSubmitDepart, true, getString(R.string.departure_start_validation));
                } else {
                    new SingleDateAndTimePickerDialog.Builder(context)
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
                                    // If the start was prefilled from the stored order rather than
                                    // picked, myCalendarDeptStart still holds the time set in
                                    // loadSyncyDataFromSession, so that time is the value compared
                                    // here.
                                    if (Helper.isValidDate(myCalendarDeptStart.getTime().toString().trim(), date.toString().trim())) {
                                        myCalendarDeptEnd.setTime(date);
                                        txtDeptDateEnd.setText(Helper.getdate(date.toString().trim()));
                                        orderRequest.departDatetimeMax = Helper.getServerFormatUTC(date.toString().trim());
                                    } else {
                                        Snackbar.showSnackBar(activity, btnSubmitDepart, true, getString(R.string.start_time_end_error));
                                    }
                                }
                            }).display();
                }
            }
        });

        //FOR ARRIVAL START DATE
        txtArrivalDateStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.hideKeyboard(activity);
                txtArrivalDateEnd.setText("");
                if (txtDeptDateStart.getText().toString().length() == 0) {
                    Snackbar.showSnackBar(activity, txtDeptDateStart, true, getString(R.string.departure_start_validation));
                } else {
                    new SingleDateAndTimePickerDialog.Builder(context)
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
                                    if (Helper.isValidDate(myCalendarDeptStart.getTime().toString().trim(), date.toString().trim())) {
                                        txtArrivalDateStart.setText(Helper.getdate(date.toString().trim()));
                                        myCalendarArriveStart.setTime(date);
                                        orderRequest.arrivalDatetimeMin = Helper.getServerFormatUTC(date.toString().trim());
                                    } else {
                                        Snackbar.showSnackBar(activity, btnSubmitDepart, true, getString(R.string.start_time_end_error));
                                    }
                                }
                            }).display();
                }
            }
        });

        // Arrival end requires an arrival start and uses it both as the picker's minimum and in
        // the Helper.isValidDate check.
        txtArrivalDateEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Helper.hideKeyboard(activity);
                if (txtArrivalDateStart.getText().toString().length() == 0) {
                    Snackbar.showSnackBar(activity, btnSubmitDepart, true, getString(R.string.arrival_start_validation));
                } else {
                    new SingleDateAndTimePickerDialog.Builder(context)
                            .titleTextColor(Color.BLACK)
                            .bottomSheet()
                            .curved()
                            .minDateRange(myCalendarArriveStart.getTime())
                            .displayListener(new SingleDateAndTimePickerDialog.DisplayListener() {
                                @Override
                                public void onDisplayed(SingleDateAndTimePicker picker) {
                                }
                            })
                            .listener(new SingleDateAndTimePickerDialog.Listener() {
                                @Override
                                public void onDateSelected(Date date) {
                                    if (Helper.isValidDate(myCalendarArriveStart.getTime().toString().trim(), date.toString().trim())) {
                                        myCalendarArriveEnd.setTime(date);
                                        txtArrivalDateEnd.setText(Helper.getdate(date.toString().trim()));
                                        orderRequest.arrivalDatetimeMax = Helper.getServerFormatUTC(date.toString().trim());
                                    } else {
                                        Snackbar.showSnackBar(activity, btnSubmitDepart, true, getString(R.string.start_time_end_error));
                                    }
                                }
                            }).display();
                }
            }
        });

    }

    /**
     * Creates the date calendars at the current time and takes the three lists from the stored
     * sync response. sessionManager comes from BaseActivity, and response.data must be present,
     * since its fields are read directly.
     */
    private void loadSyncyDataFromSession() {
        myCurrentCalendar = Calendar.getInstance();
        myCalendarDeptStart = Calendar.getInstance();
        myCalendarDeptEnd = Calendar.getInstance();
        myCalendarArriveStart = Calendar.getInstance();
        myCalendarArriveEnd = Calendar.getInstance();
        sessionTransportList = new ArrayList<>();
        sessionMethodList = new ArrayList<>();
        sessionPaymentList = new ArrayList<>();

        sessionResponse = new SyncAPiResponse();
        // This assignment replaces the object created on the line above, so the lists below always
        // come from the session copy.
        sessionResponse = sessionManager.getSyncDetails();

        sessionTransportList = sessionResponse.data.transport;
        sessionMethodList = sessionResponse.data.method;
        sessionPaymentList = sessionResponse.data.paymentMethod;
    }

    /**
     * Builds a horizontal list of delivery methods. The activity is passed to the adapter as its
     * listener, which lets the adapter call onBottomReached here.
     */
    public void loadDeliveryMethod(List<Method> methodList) {
        mAdapter = new EditSelectDeliveryMethodListAdapter(activity, methodList, this);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        recyMethod.setLayoutManager(mLayoutManager);
        recyMethod.setItemAnimator(new DefaultItemAnimator());
        recyMethod.setAdapter(mAdapter);

    }

    /**
     * Spinner position i matches sessionTransportList index i because the models are built in list
     * order. If the list is empty, models keeps its earlier contents.
     */
    public void spinnerSelectTransportType() {
        if (sessionTransportList.size() > 0) {
            models = new ArrayList<>();
            for (Transport data : sessionTransportList) {
                models.add(new SpinnerModel(data.id, data.icon, data.name));
            }
        }

        custTransportAdpt = new CustomSpinnerAdapter(activity, models);
        spinTransport.setAdapter(custTransportAdpt);

        // Runs on every transport selection, including the programmatic ones made in onCreate. It
        // parses the numeric id into orderRequest.transportType, then looks for the transport with
        // the same name, ignoring case, and rebuilds that type's keyword tags, delivery methods
        // and dynamic fields.
        spinTransport.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
                Helper.hideKeyboard(activity);
                SpinnerModel data = custTransportAdpt.getDetails(position);
                deliveryTotalKeyWord = new ArrayList<>();
                orderRequest.transportType = Integer.parseInt(data.id);
                transportTypeList = new ArrayList<>();
                for (Transport m : sessionTransportList) {
                    if (data.titleName.equalsIgnoreCase(m.name)) {

                        // The keyword and tag lists are recreated for each matching transport, so
                        // tags left over from the previous type disappear.
                        transporterTotalKeyWord = new ArrayList<>();
                        selectTransporterKeyWord = new ArrayList<>();
                        selectTransporterKeyWordTag = new ArrayList<>();
                        deliveryTotalKeyWord = new ArrayList<>();
                        selectDeliveryKeyWord = new ArrayList<>();
                        selectDeliveryTotalKeyWordTag = new ArrayList<>();

                        if (!TextUtils.isEmpty(m.keywords)) {
                            // Spaces are removed before the split on commas; for example,
                            // "Fragile, Heavy" becomes ["Fragile","Heavy"]. Each keyword is marked
                            // as selected when the stored order's keyword data contains it.
                            Collections.addAll(transporterTotalKeyWord, m.keywords.replace(" ", "").trim().split(","));

                            if (transporterTotalKeyWord.size() > 0) {
                                for (String data2 : transporterTotalKeyWord) {
                                    if (listDCM.keyword.contains(data2)) {
                                        TagListModel md = new TagListModel();
                                        md.name = data2;
                                        md.isSelected = true;
                                        selectTransporterKeyWord.add(data2);
                                        selectTransporterKeyWordTag.add(md);
                                    } else {
                                        TagListModel md = new TagListModel();
                                        md.name = data2;
                                        md.isSelected = false;
                                        selectTransporterKeyWordTag.add(md);
                                    }
                                }
                            }
                        }

                        // Delivery methods are reset to unselected, and selectDeliveryMethodServer
                        // is reloaded from the stored order. A change of transport type therefore
                        // brings back the order's original delivery method ids.
                        List<Method> methodList = new ArrayList<>();
                        for (Method data1 : sessionMethodList) {
                            data1.isSelected = false;
                            methodList.add(data1);
                        }
                        selectDeliveryMethodServer = new ArrayList<>();
                        Collections.addAll(selectDeliveryMethodServer, listDCM.transportMethod.replace(" ", "").trim().split(","));
                        loadDeliveryMethod(methodList);
                        // The dynamic field list is rebuilt from this transport's options even
                        // when that list is empty, so the previous type's fields are always
                        // replaced.
                        if (m.options.size() > 0) {
                            dynamicViewController(m.options);
                        } else {
                            dynamicViewController(m.options);
                        }

                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    /**
     * Builds the payment spinner in sessionPaymentList order, using each method's type in place of
     * an icon. A selection stores the parsed numeric id in orderRequest.paymentMethod.
     */
    public void selectPaymentMethod() {
        if (sessionPaymentList.size() > 0) {
            models = new ArrayList<>();
            for (PaymentMethod data : sessionPaymentList) {
                models.add(new SpinnerModel(data.id, data.type, data.name));
            }
        }

        custTextAdpt = new CustomSpinnerTextOnlyAdapter(activity, models);
        spinPayment.setAdapter(custTextAdpt);

        spinPayment.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
                Helper.hideKeyboard(activity);
                SpinnerModel data = custTextAdpt.getDetails(position);
                orderRequest.paymentMethod = Integer.parseInt(data.id);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    /**
     * Clears the collected option values and builds a vertical list of input rows from the
     * options. The adapter is read again at submit through getValueText.
     */
    public void dynamicViewController(List<Option> optionList) {
        activity.dynamicAddControllerName = new HashMap<>();
        mDynamicAdapter = new EditDynamicControllerListAdapter(activity, optionList);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        recyTransportMethod.setLayoutManager(mLayoutManager);
        recyTransportMethod.setItemAnimator(new DefaultItemAnimator());
        recyTransportMethod.setAdapter(mDynamicAdapter);
    }

    /**
     * Handles a place result. The coordinates are stored as strings, and a US English Geocoder
     * looks up the city and country from the first address. On an IOException those two fields
     * keep their earlier values. The "from" label shows the place name, while the "to" label shows
     * the full address.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FROM_PLACE_PICKER_REQUEST) {
            if (resultCode == RESULT_OK) {
                Place place = Autocomplete.getPlaceFromIntent(data);
                orderRequest.from_latitude = String.valueOf(place.getLatLng().latitude);
                orderRequest.from_longitude = String.valueOf(place.getLatLng().longitude);
                orderRequest.from = String.format("%s", place.getAddress());
                Geocoder geocoder = new Geocoder(getBaseContext(), new Locale("en", "US"));
                List<Address> addresses = null;
                try {
                    addresses = geocoder.getFromLocation(place.getLatLng().latitude, place.getLatLng().longitude, 1);
                    if (addresses.size() > 0) {
                        orderRequest.from_city = addresses.get(0).getLocality();
                        orderRequest.from_country = addresses.get(0).getCountryName();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

                txtFrom.setText(String.format("%s", place.getName()));
            } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                // An Autocomplete error only logs its status message; orderRequest is left as it
                // was.
                Log.i("Place", Autocomplete.getStatusFromIntent(data).getStatusMessage());
            }
        } else if (requestCode == TO_PLACE_PICKER_TO_REQUEST) {
            if (resultCode == RESULT_OK) {
                Place place = Autocomplete.getPlaceFromIntent(data);
                orderRequest.to_latitude = String.valueOf(place.getLatLng().latitude);
                orderRequest.to_longitude = String.valueOf(place.getLatLng().longitude);
                orderRequest.to = String.format("%s", place.getAddress());
                Geocoder geocoder = new Geocoder(getBaseContext(), new Locale("en", "US"));
                List<Address> addresses = null;
                try {
                    addresses = geocoder.getFromLocation(place.getLatLng().latitude, place.getLatLng().longitude, 1);
                    if (addresses.size() > 0) {
                        orderRequest.to_city = addresses.get(0).getLocality();
                        orderRequest.to_country = addresses.get(0).getCountryName();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }


                txtTo.setText(String.format("%s", place.getAddress()));
            }
        }

    }

    /**
     * Runs only after isValidSubmit passes. It rebuilds the option map with lowercased labels; for
     * example, "Weight" with "10" gives {"weight":"10"}. The button is then disabled, and the
     * Directions request starts. Any exception, such as coordinates that do not parse as numbers,
     * is logged and enables the button again.
     */
    public void createOrderToDepart() {
        try {
            if (isValidSubmit()) {
                dynamicAddControllerName = new HashMap<>();
                if (mDynamicAdapter.getValueText().size() > 0) {

                    for (Option op : mDynamicAdapter.getValueText()) {
                        if (!TextUtils.isEmpty(op.labelValue) || op.labelValue != null) {
                            dynamicAddControllerName.put(op.lableName.toLowerCase(), op.labelValue);
                        }
                    }
                }

                orderRequest.transportTypeData = new Gson().toJson(dynamicAddControllerName);
                Log.v("newtransssssss", orderRequest.transportTypeData);
                btnSubmitDepart.setEnabled(false);
                // The stored coordinate strings must parse as doubles. Their values come from the
                // stored order or from a place result.
                requestDirection(new LatLng(Double.parseDouble(orderRequest.from_latitude), Double.parseDouble(orderRequest.from_longitude)), new LatLng(Double.parseDouble(orderRequest.to_latitude),
                        Double.parseDouble(orderRequest.to_longitude)), WebConstant.MAPKEY);
            }

        } catch (Exception e) {
            Log.e("EXCEP : ", e.toString());
            btnSubmitDepart.setEnabled(true);
        }
    }

    /**
     * Builds a Distance Matrix GET request from the stored coordinates, with departure_time=now
     * and driving mode, on a new Volley queue. The success listener fills in the distance and
     * duration and then sends the order. The error listener only shows a message and enables the
     * button again.
     */
    private void LatlngCalc() throws JSONException {
        RequestQueue queue = Volley.newRequestQueue(activity);
        String url = WebConstant.getDISTANCE_MATRIX_URL() + "?origins="
                + orderRequest.from_latitude + "," + orderRequest.from_longitude + "&departure_time=now&destinations="
                + orderRequest.to_latitude + "," + orderRequest.to_longitude + "&mode=driving&sensor=false&key=YOUR_MAPS_API_KEY";

        // the API key is left out of the log
        Log.v("distanceeeeeeeeU", url.substring(0, url.indexOf("&key=")));
        // Request a string response from the provided URL.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Reads the first element of the first row. Metres are divided by 1000 and
                        // seconds by 60, each formatted with two decimals in the US locale. For
                        // example, 12345 m gives "12.35" and 1830 s gives "30.50". On a non-OK
                        // status a message is shown, but the order is still sent with whatever
                        // distance and duration are stored.
                        ResponseDistanceCalDCM responseDistanceCalDCM = new Gson().fromJson(response, ResponseDistanceCalDCM.class);
                        if (responseDistanceCalDCM.status.equalsIgnoreCase("OK")) {

                            if (responseDistanceCalDCM.rows.size() > 0) {
                                if (responseDistanceCalDCM.rows.get(0).elements.size() > 0) {
                                    if (responseDistanceCalDCM.rows.get(0).elements.get(0).status.equalsIgnoreCase("Ok")) {

                                        String distance = String.format(Locale.US, "%.2f", responseDistanceCalDCM.rows.get(0).elements.get(0).distance.value.doubleValue() / 1000.0);
                                        String duration = String.format(Locale.US, "%.2f", responseDistanceCalDCM.rows.get(0).elements.get(0).duration_in_traffic.value.doubleValue() / 60.0);
                                        Log.v("distanceeeeeeee", responseDistanceCalDCM.rows.get(0).elements.get(0).distance.text);
                                        Log.v("distanceeeeeeee", distance);
                                        Log.v("distanceeeeeeee", duration);
                                        orderRequest.distanceInKm = distance;
                                        orderRequest.estimateTimeMinutes = duration;

                                    } else {
                                        Snackbar.showSnackBar(activity, btnSubmitDepart, true, getString(R.string.distance_error));
                                    }

                                }

                            }
                        } else {
                            Snackbar.showSnackBar(activity, btnSubmitDepart, true, getString(R.string.distance_error));
                        }
                        // The route points saved in onDirectionSuccess are attached here, just
                        // before the order call.
                        orderRequest.mapRouteData = mapRouteDataEncode;

                        // isSchedule is "0" only when no minimum departure time is set; otherwise
                        // it is "1".
                        if (TextUtils.isEmpty(orderRequest.departDatetimeMin)) {
                            orderRequest.isSchedule = "0";
                        } else {
                            orderRequest.isSchedule = "1";
                        }
                        // Sends the order together with the token, device coordinates, language,
                        // app version, platform and role. The result comes back to getApiResponse
                        // with type 108. With no network, a message is shown and the button is
                        // enabled again, since nothing else would enable it.
                        if (NetworkUtils.isNetworkAvailable(activity)) {
                            new ApiRequest<>(activity,
                                    ApiInitialize.initializes().OrderCreatedDepartNew(
                                            "Bearer " + AppConstant.CURRENT_USER.vAuthToken, "" + new GPSTracker(context).getLatitude()
                                            , "" + new GPSTracker(context).getLongitude(),
                                            LocaleHelper.getLanguage(getApplicationContext()),
                                            Helper.versionAppName(getApplicationContext()),
                                            "Android",
                                            "user",
                                            "" + orderRequest.transportType,
                                            orderRequest.from,
                                            orderRequest.to,
                                            orderRequest.transportMethod,
                                            orderRequest.departDatetimeMin,
                                            orderRequest.departDatetimeMax,
                                            orderRequest.arrivalDatetimeMin,
                                            orderRequest.arrivalDatetimeMax,
                                            orderRequest.keyword,
                                            orderRequest.note,
                                            "" + orderRequest.paymentMethod,
                                            orderRequest.from_latitude,
                                            orderRequest.from_longitude,
                                            orderRequest.to_latitude,
                                            orderRequest.to_longitude,
                                            orderRequest.id,
                                            orderRequest.from_city,
                                            orderRequest.from_country,
                                            orderRequest.to_city,
                                            orderRequest.to_country,
                                            orderRequest.distanceInKm,
                                            orderRequest.estimateTimeMinutes,
                                            orderRequest.transportTypeData,
                                            orderRequest.mapRouteData,
                                            orderRequest.isSchedule,
                                            dynamicAddControllerName),
                                    108,
                                    true, activity);
                        } else {
                            Snackbar.showSnackBar(activity, btnSubmitDepart, true, getString(R.string.network_error));
                            btnSubmitDepart.setEnabled(true);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Snackbar.showSnackBar(activity, btnSubmitDepart, true, getString(R.string.distance_error));
                btnSubmitDepart.setEnabled(true);
            }
        });

        // Add the request to the RequestQueue.
        queue.add(stringRequest);
    }

    /**
     * Rebuilds the keyword grid. The combined tags are the transporter tags followed by the
     * delivery tags, and sendKeyWordList takes the names of the selected ones, skipping repeats.
     * Both lists start fresh on each call, so keywords typed in earlier are not carried over. The
     * grid uses three columns.
     */
    public void loadKeyWords() {
        selectCombineKeyWordTag = new ArrayList<>();
        sendKeyWordList = new ArrayList<>();

        selectCombineKeyWordTag.addAll(selectTransporterKeyWordTag);
        selectCombineKeyWordTag.addAll(selectDeliveryTotalKeyWordTag);

        if (selectCombineKeyWordTag.size() > 0) {
            for (TagListModel data : selectCombineKeyWordTag) {
                if (data.isSelected) {
                    if (!sendKeyWordList.contains(data.name)) {
                        sendKeyWordList.add(data.name.trim());
                    }
                }
            }
        }

        mAdapterKeyword = new EditOrderKeyWordListAdapter(activity, selectCombineKeyWordTag);
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(activity, 3);
        rRecyKeyWords.setLayoutManager(mLayoutManager);
        rRecyKeyWords.setItemAnimator(new DefaultItemAnimator());
        rRecyKeyWords.setAdapter(mAdapterKeyword);
    }

    /**
     * Prefills the screen from the stored order. When bidDetail is empty, nothing is filled and
     * listDCM stays null. Coordinates are copied as text, and city and country come from reverse
     * geocoding both ends. IOExceptions are only printed, which leaves those fields unset.
     */
    public void loadEditUI() {

        if (!TextUtils.isEmpty(bidDetail)) {
            listDCM = new Gson().fromJson(bidDetail, GetMarkerList.class);

            edtAddComment.setText(listDCM.note);

            txtFrom.setText(listDCM.from);
            txtTo.setText(listDCM.to);
            orderRequest.from = listDCM.from;
            orderRequest.to = listDCM.to;

            orderRequest.from_latitude = listDCM.fromLatitude;
            orderRequest.from_longitude = listDCM.fromLongitude;

            Geocoder geocoder = new Geocoder(getBaseContext(), new Locale("en", "US"));
            List<Address> addresses = null;
            try {
                addresses = geocoder.getFromLocation(Double.parseDouble(listDCM.fromLatitude), Double.parseDouble(listDCM.fromLongitude), 1);
                if (addresses.size() > 0) {
                    orderRequest.from_city = addresses.get(0).getLocality();
                    orderRequest.from_country = addresses.get(0).getCountryName();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            orderRequest.to_latitude = listDCM.toLatitude;
            orderRequest.to_longitude = listDCM.toLongitude;

            try {
                addresses = geocoder.getFromLocation(Double.parseDouble(listDCM.toLatitude), Double.parseDouble(listDCM.toLongitude), 1);
                if (addresses.size() > 0) {
                    orderRequest.to_city = addresses.get(0).getLocality();
                    orderRequest.to_country = addresses.get(0).getCountryName();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            // A stored value of "0000-00-00 00:00:00" means no date was set: the field is left
            // empty and orderRequest keeps no value. Other values are shown through
            // Helper.getFromServerDisplayMobileEdit and copied into orderRequest unchanged.
            if (listDCM.departDatetimeMin.equalsIgnoreCase("0000-00-00 00:00:00")) {
                txtDeptDateStart.setText("");
            } else {
                txtDeptDateStart.setText(Helper.getFromServerDisplayMobileEdit(listDCM.departDatetimeMin));
                orderRequest.departDatetimeMin = listDCM.departDatetimeMin;
            }

            if (listDCM.departDatetimeMax.equalsIgnoreCase("0000-00-00 00:00:00")) {
                txtDeptDateEnd.setText("");
            } else {
                txtDeptDateEnd.setText(Helper.getFromServerDisplayMobileEdit(listDCM.departDatetimeMax));
                orderRequest.departDatetimeMax = listDCM.departDatetimeMax;
            }

            if (listDCM.arrivalDatetimeMin.equalsIgnoreCase("0000-00-00 00:00:00")) {
                txtArrivalDateStart.setText("");
            } else {
                txtArrivalDateStart.setText(Helper.getFromServerDisplayMobileEdit(listDCM.arrivalDatetimeMin));
                orderRequest.arrivalDatetimeMin = listDCM.arrivalDatetimeMin;
            }

            if (listDCM.arrivalDatetimeMax.equalsIgnoreCase("0000-00-00 00:00:00")) {
                txtArrivalDateEnd.setText("");
            } else {
                txtArrivalDateEnd.setText(Helper.getFromServerDisplayMobileEdit(listDCM.arrivalDatetimeMax));
                orderRequest.arrivalDatetimeMax = listDCM.arrivalDatetimeMax;
            }

            //FOR TRANSPORT
            if (sessionTransportList.size() > 0) {
                for (int i = 0; i < sessionTransportList.size(); i++) {
                    if (sessionTransportList.get(i).id.equalsIgnoreCase(listDCM.transportType)) {
                        spinTransport.setSelection(i);
                    }
                }
            }

            //For PaymentMethod
            selectPaymentMethodServer = new ArrayList<>();
            // The stored payment ids and delivery ids are split on commas with spaces removed. For
            // example, "1, 3" becomes ["1","3"]. transportTypeList gets a copy of the delivery
            // ids.
            Collections.addAll(selectPaymentMethodServer, listDCM.paymentMethod.replace(" ", "").trim().split(","));

            //For DeliveryMethod
            selectDeliveryMethodServer = new ArrayList<>();
            Collections.addAll(selectDeliveryMethodServer, listDCM.transportMethod.replace(" ", "").trim().split(","));
            transportTypeList.addAll(selectDeliveryMethodServer);

        }

    }

    /**
     * Only the first route is used, and its raw overview polyline is kept for the order. A failure
     * while starting the distance request, or a non-OK direction, enables the button again.
     */
    @Override
    public void onDirectionSuccess(Direction direction, String rawBody) {


        if (direction.isOK()) {
            Route route = direction.getRouteList().get(0);
            mapRouteDataEncode = direction.getRouteList().get(0).getOverviewPolyline().getRawPointList();
            try {
                LatlngCalc();
            } catch (Exception e) {
                e.printStackTrace();
                btnSubmitDepart.setEnabled(true);
            }

        } else {
            btnSubmitDepart.setEnabled(true);
        }
    }

    /**
     * A failed direction request ends the submit chain, so the button is enabled again.
     */
    @Override
    public void onDirectionFailure(Throwable t) {
        btnSubmitDepart.setEnabled(true);
    }

    /**
     * For type 108, status 200 stores the returned wallet in memory and in the session, shows the
     * success text and closes the screen. Any other status shows the server's error text. The
     * button is enabled again in every case.
     */
    @Override
    public void getApiResponse(ApiResponseManager<?> object) {

        if (object.getType() == 108) {
            CreateNewOrderResponseModel simpleResponse = (CreateNewOrderResponseModel) object.getResponse();
            if (simpleResponse.status.intValue()==200) {
                AppConstant.CURRENT_USER.wallet = simpleResponse.data.wallet;
                sessionManager.storeUserDetails(AppConstant.CURRENT_USER);
                Snackbar.showSnackBar(activity, btnSubmitDepart, false, simpleResponse.message.success);
                Helper.hideKeyboard(activity);
                onBackPressed();

            } else {
                UtilKt.ShowToast(simpleResponse.message.error, activity);
            }
        }
        btnSubmitDepart.setEnabled(true);
    }

    /**
     * Returns false and shows a message when the trimmed keyword text is empty; otherwise it
     * returns true.
     */
    public boolean isValidKey() {
        boolean flag = true;
        if (TextUtils.isEmpty(edtAddKey.getText().toString().trim())) {
            flag = false;
            Snackbar.showSnackBar(activity, edtAddKey, true, getString(R.string.add_keyword_validation));

            return flag;
        }
        return flag;
    }

    /**
     * Checks in order that from, to and the delivery method string are not blank. The first
     * failure shows its message next to the related view and returns false. transportMethod must
     * already be set, which the submit handler does before this runs.
     */
    public boolean isValidSubmit() {
        boolean flag = true;
        if (TextUtils.isEmpty(txtFrom.getText().toString().trim())) {
            flag = false;
            Snackbar.showSnackBar(activity, txtFrom, true, getString(R.string.from_error));
            return flag;
        } else if (TextUtils.isEmpty(txtTo.getText().toString().trim())) {
            flag = false;
            Snackbar.showSnackBar(activity, txtTo, true, getString(R.string.to_error));
            return flag;
        } else if (TextUtils.isEmpty(orderRequest.transportMethod.trim())) {
            flag = false;

            Snackbar.showSnackBar(activity, spinTransport, true, getString(R.string.delivery_error));
            return flag;

        } else if (TextUtils.isEmpty(orderRequest.transportMethod.trim())) {
            flag = false;
            Snackbar.showSnackBar(activity, spinTransport, true, getString(R.string.delivery_error));
            return flag;

        }
        return flag;
    }

    /**
     * Requests a driving route between the two points with the given key. The result arrives in
     * onDirectionSuccess or onDirectionFailure.
     */
    public void requestDirection(LatLng start, LatLng end, String serverkey) {
        GoogleDirection.withServerKey(serverkey)
                .from(start)
                .to(end)
                .transportMode("driving")
                .execute(this);

    }

    /**
     * The adapter callback rebuilds the combined keyword grid and the send list; the position
     * argument is not used.
     */
    @Override
    public void onBottomReached(int position) {
        loadKeyWords();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with the language stored by LocaleHelper, so resources load in
        // that language.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // A refused or failed request ends in a dialog, not in getApiResponse, so the button is
        // enabled again once this screen is back in front.
        if (hasFocus) {
            btnSubmitDepart.setEnabled(true);
        }
    }
}
