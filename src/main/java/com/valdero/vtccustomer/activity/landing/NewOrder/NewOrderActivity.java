/*
 * Builds one delivery order on a single screen and posts it to the server. onCreate binds the
 * views and seeds the departure point by reverse-geocoding the GPS position.
 * loadSyncyDataFromSession then fills the delivery-method list and the transport and payment
 * spinners from the sync data kept in the session. Picking a transport rebuilds the keyword chips
 * and the per-transport input fields, and the place and date pickers write their results into the
 * shared orderRequest. The submit button validates the input, packs the dynamic fields as JSON and
 * sends the request tagged 108, whose reply getApiResponse handles by storing the new wallet and
 * leaving the screen.
 */
package com.valdero.vtccustomer.activity.landing.NewOrder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.adroitandroid.chipcloud.ChipCloud;
import com.adroitandroid.chipcloud.ChipListener;
import com.adroitandroid.chipcloud.FlowLayout;
import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;
import com.github.florent37.singledateandtimepicker.dialog.SingleDateAndTimePickerDialog;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.google.gson.Gson;
import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.activity.BaseActivity;
import com.valdero.vtccustomer.activity.ExtendView.CustomSpinnerAdapter;
import com.valdero.vtccustomer.activity.ExtendView.CustomSpinnerTextOnlyAdapter;
import com.valdero.vtccustomer.activity.ExtendView.SpinnerModel;
import com.valdero.vtccustomer.activity.landing.NewOrder.adpter.DynamicControllerListAdapter;
import com.valdero.vtccustomer.activity.landing.NewOrder.adpter.KeyTagListAdapter;
import com.valdero.vtccustomer.activity.landing.NewOrder.adpter.SelectDeliveryMethodListAdapter;
import com.valdero.vtccustomer.activity.landing.pointWallet.PointWalletActivity;
import com.valdero.vtccustomer.common.MyCustomProgressDialog;
import com.valdero.vtccustomer.common.UtilKt;
import com.valdero.vtccustomer.model.CreateNewOrder.CreateNewOrderRequest;
import com.valdero.vtccustomer.model.CreateNewOrder.CreateNewOrderResponseModel;
import com.valdero.vtccustomer.model.SyncAPi.Advertising;
import com.valdero.vtccustomer.model.SyncAPi.Method;
import com.valdero.vtccustomer.model.SyncAPi.Option;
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
import com.valdero.vtccustomer.utility.Snackbar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Screen that collects one order: everything the user enters builds up in orderRequest and is sent
 * only when the submit button passes both the dynamic-field check and isValidSubmit. As an
 * ApiResponseInterface, it receives the reply to the ApiRequest made in createOrderToDepart
 * through getApiResponse.
 */
public class NewOrderActivity extends BaseActivity implements ApiResponseInterface {
    public ImageView imgAddDown;
    public Button btnSubmitDepart;
    public EditText edtAddKey;
    public TextView txtAddKeybtn;
    public RelativeLayout rDepartureInfo;
    public TextView txtFrom;
    public TextView txtTo;
    public TextView txtDeptDateStart;
    public TextView txtDeptDateEnd;
    public TextView txtArrivalDateTitle;
    public TextView txtArrivalDateStart;
    public TextView txtArrivalDateEnd;
    public TextView txtWallet;
    //Spinner
    public Spinner spinTransport;
    public Spinner spinPayment;
    //Edittext
    public EditText edtNumberOfItem;
    public EditText edtAddComment;
    public MyCustomProgressDialog customProgressDialog;
    /**
     * Every keyword label shown as a chip for the current transport. It is replaced when a
     * transport is selected and extended by the add-keyword button. The chip listener turns chip
     * indexes into labels through this list, so its order must match the chip order.
     */
    public ArrayList<String> keyWordMainList;

    /**
     * Self reference used inside the anonymous listeners wherever an Activity or context is
     * needed.
     */
    public NewOrderActivity activity;
    public Context context;

    /**
     * Sync data read from sessionManager in loadSyncyDataFromSession; the session lists below are
     * taken from its data object.
     */
    public SyncAPiResponse sessionResponse;
    public List<Transport> sessionTransportList;
    public List<Method> sessionMethodList = null;
    public List<PaymentMethod> sessionPaymentList = null;
    public List<Advertising> sessionAdvertising = null;
    public TextView txtAddComment;
    public List<String> keyWordAdd;
    public ArrayList<String> keyDeliveryList;
    /**
     * Labels of the chips currently selected. On submit they are joined with commas into
     * orderRequest.keyword, and the list is reset to empty whenever the transport changes.
     */
    public ArrayList<String> selectedKeyWordList;           //Selected Key Word List
    /**
     * Shared by both spinner builders. Each replaces it only when its own session list is
     * non-empty; otherwise its adapter receives the list as it already stood.
     */
    public List<SpinnerModel> models;                       //SPiner Adpter
    public CustomSpinnerAdapter custTransportAdpt;          //Spiner Adpter
    public CustomSpinnerTextOnlyAdapter custTextAdpt;       //Spiner Adpter
    /**
     * Set once, when the sync data loads, and used as the earliest date the departure-start picker
     * allows.
     */
    public Calendar myCurrentCalendar;

    /**
     * Last picked dates. Each starts as the load time, and the start calendars serve as the
     * minimum for the later pickers and as the reference for Helper.isValidDate.
     */
    public Calendar myCalendarDeptStart;
    public Calendar myCalendarDeptEnd;
    public Calendar myCalendarArriveStart;
    public Calendar myCalendarArriveEnd;

    public ImageView imgCalF;
    public ImageView imgCalA;
    RewardedAdLoadCallback adLoadCallback;
    //New Order
    public CreateNewOrderRequest orderRequest;

    //Chipcloud
    public ChipCloud chipCloud;
    ChipCloud.Configure configChipCloud;
    /**
     * Joined with commas into orderRequest.transportMethod on submit; reset to a new empty list
     * whenever a transport is selected.
     */
    public ArrayList<String> transportTypeList;
    public List<String> keywordtagsList;
    /**
     * Position source read twice: in onCreate for the initial departure address, and in
     * createOrderToDepart for the latitude and longitude arguments of the request.
     */
    private GPSTracker mGPS;

    //Addinfo Layout
    public RelativeLayout rAddInfo, rImgCount, rSubItem, rTypeKey;
    private RewardedAd rewardedAd;
    /**
     * Maps each per-transport field label to its entered value. createOrderToDepart rebuilds it
     * with lower-cased labels, serializes it into transportTypeData and also passes it to the
     * request as its own argument.
     */
    public Map<String, String> dynamicAddControllerName;
    //Recyview
    public RecyclerView recyMethod;
    public RecyclerView recyKeytagCloud;
    public RecyclerView recyTransportMethod;
    public SelectDeliveryMethodListAdapter mAdapter;
    public KeyTagListAdapter mKeyAdapter;
    public DynamicControllerListAdapter mDynamicAdapter;
    /**
     * True while rDepartureInfo is expanded; it starts false, which matches the down arrow set in
     * onCreate.
     */
    boolean isShowInfo;
    private ImageView imgBack;

    /**
     * Request codes for the two place pickers; onActivityResult uses them to tell whether the
     * departure or the destination address came back.
     */
    private int FROM_PLACE_PICKER_REQUEST = 1;
    private int TO_PLACE_PICKER_TO_REQUEST = 2;


    //Adds the items of the second list that the first one does not contain yet
    public static ArrayList<String> smartCombine(ArrayList<String> one, ArrayList<String> two) {
        // Changes and returns one itself, not a copy. Each contains check scans the list, so lists
        // of sizes n and m cost about n*m comparisons. Example: one [a,b] and two [b,c,c] gives
        // [a,b,c], because the second c is found after the first one has been appended.
        for (String str : two) {
            if (!one.contains(str)) {
                one.add(str);
            }
        }
        return one;
    }

    //==========================


    /**
     * Method used to create the first call
     *
     * @param savedInstanceState contains the application saved data
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 26 and above, forces left-to-right layout on the whole window whatever the locale
        // direction.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            View window = this.getWindow().getDecorView();
            Helper.isRTL();
            window.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        setContentView(R.layout.activity_new_order);
        activity = NewOrderActivity.this;
        context = this;


        // Given a map before any transport is chosen, so the submit handler's put calls always
        // have one to write to.
        dynamicAddControllerName = new HashMap<>();
        //initilize GPS Tracker
        mGPS = new GPSTracker(activity);


        spinTransport = findViewById(R.id.spinTransport);
        spinPayment = findViewById(R.id.spinPayment);
        recyMethod = findViewById(R.id.recyMethod);
        edtAddKey = findViewById(R.id.edtAddKey);
        txtAddKeybtn = findViewById(R.id.txtAddKeybtn);
        rAddInfo = findViewById(R.id.rAddInfo);
        txtWallet = findViewById(R.id.txtWallet);
        rImgCount = findViewById(R.id.rImgCount);
        imgBack = findViewById(R.id.imgBack);
        edtNumberOfItem = findViewById(R.id.edtNumberOfItem);
        edtAddComment = findViewById(R.id.edtAddComment);
        txtFrom = findViewById(R.id.txtFrom);
        txtTo = findViewById(R.id.txtTo);
        txtDeptDateStart = findViewById(R.id.txtDeptDateStart);
        txtDeptDateEnd = findViewById(R.id.txtDeptDateEnd);
        txtArrivalDateTitle = findViewById(R.id.txtArrivalDateTitle);
        txtArrivalDateStart = findViewById(R.id.txtArrivalDateStart);
        txtArrivalDateEnd = findViewById(R.id.txtArrivalDateEnd);
        txtAddComment = findViewById(R.id.txtAddComment);
        imgAddDown = findViewById(R.id.imgAddDown);
        imgCalF = findViewById(R.id.imgCalF);
        imgCalA = findViewById(R.id.imgCalA);

        rDepartureInfo = findViewById(R.id.rDepartureInfo);
        rSubItem = findViewById(R.id.rSubItem);
        rTypeKey = findViewById(R.id.rTypeKey);
        btnSubmitDepart = findViewById(R.id.btnSubmitDepart);
        recyKeytagCloud = findViewById(R.id.recyKeytagCloud);
        recyTransportMethod = findViewById(R.id.recyTransportMethod);
        chipCloud = findViewById(R.id.chip_cloud);


        // These lists start empty. keyWordMainList is not set here: it is first assigned when the
        // transport spinner reports a selection.
        models = new ArrayList<SpinnerModel>();

        keywordtagsList = new ArrayList<>();
        keyWordAdd = new ArrayList<>();

        selectedKeyWordList = new ArrayList<>();
        orderRequest = new CreateNewOrderRequest();
        transportTypeList = new ArrayList<String>();
        configChipCloud = new ChipCloud.Configure();


        // Requests high accuracy every 5000 ms, with updates allowed as often as every 1000 ms.
        LocationRequest mLocationRequest = LocationRequest.create();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY).setInterval(5 * 1000)//5 sec
                .setFastestInterval(1 * 1000);

        // Not cancelable, so the back key does not dismiss the progress dialog.
        customProgressDialog = new MyCustomProgressDialog(activity);
        customProgressDialog.setCancelable(false);

        // Reverse-geocodes the GPS fix with a US English locale and uses only the first match. On
        // an empty result or an IOException, the departure fields stay unset and txtFrom stays
        // blank, which isValidSubmit later rejects.
        Geocoder geocoder = new Geocoder(getBaseContext(), new Locale("en", "US"));
        try {
            List<Address> listAddresses = geocoder.getFromLocation(mGPS.latitude, mGPS.longitude, 1);
            if (null != listAddresses && listAddresses.size() > 0) {

                // Coordinates are stored as strings by concatenating with an empty string; for
                // example, the double 48.85 becomes "48.85".
                orderRequest.from_latitude = "" + mGPS.latitude;
                orderRequest.from_longitude = "" + mGPS.longitude;
                orderRequest.from_city = listAddresses.get(0).getLocality();
                orderRequest.from_country = listAddresses.get(0).getCountryName();
                orderRequest.from = String.format("%s", listAddresses.get(0).getAddressLine(0));

                txtFrom.setText(String.format("%s", listAddresses.get(0).getAddressLine(0)));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Shows the cached wallet balance of the current user; getApiResponse replaces that value
        // after a successful order.
        txtWallet.setText("" + AppConstant.CURRENT_USER.wallet);

        //point wallet mile clicke
        rImgCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the point wallet screen on top of this one; this screen stays on the back
                // stack.
                Intent intent = new Intent(activity, PointWalletActivity.class);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                startActivity(intent);
            }
        });

        //===add keyword
        txtAddKeybtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //checki validation
                if (isValidKey()) {
                    // The trimmed text serves both as the duplicate-check key and as the chip
                    // label, so " taxi " and "taxi" count as the same keyword. A new keyword is
                    // appended to keyWordMainList and to the chip cloud in the same order, which
                    // keeps chip indexes aligned.
                    if (!keyWordMainList.contains(edtAddKey.getText().toString().trim())) {
                        keyWordMainList.add(edtAddKey.getText().toString().trim());

                        chipCloud.addChipnew(edtAddKey.getText().toString().trim());
                        configChipCloud.chipCloud(chipCloud);
                    } else {
                        // A duplicate only shows a snackbar; the field is still cleared below.
                        Snackbar.showSnackBar(activity, btnSubmitDepart, true, "Already keyword is added!");
                    }
                    //hide keyboard
                    Helper.hideKeyboard(activity);
                    // Cleared in both branches so the next keyword starts from an empty field.
                    edtAddKey.setText("");

                }
            }
        });


        // Must run after all the views above are bound, because it sets click listeners on the
        // text views and builds adapters for the spinners and the method list.
        loadSyncyDataFromSession();


        //Arrowup Down
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and above, the themed getDrawable overload is used; older versions fall
            // back to the single-argument form.
            imgAddDown.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_drop_down_gray, getApplicationContext().getTheme()));
        } else {
            imgAddDown.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_drop_down_gray));
        }
        rAddInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the departure details panel and swaps the arrow between down (collapsed)
                // and up (expanded).
                if (isShowInfo) {
                    rDepartureInfo.setVisibility(View.GONE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        imgAddDown.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_drop_down_gray, getApplicationContext().getTheme()));
                    } else {
                        imgAddDown.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_drop_down_gray));
                    }
                    isShowInfo = false;
                } else {
                    rDepartureInfo.setVisibility(View.VISIBLE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        imgAddDown.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_drop_up_black_24dp, getApplicationContext().getTheme()));
                    } else {
                        imgAddDown.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_drop_up_black_24dp));
                    }
                    isShowInfo = true;
                }
            }
        });
        //1.Click depart

        btnSubmitDepart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current selections are joined at submit time. With no delivery method
                // picked, transportMethod becomes an empty string, and isValidSubmit rejects it.
                Helper.hideKeyboard(activity);
                btnSubmitDepart.setEnabled(true);
                orderRequest.transportMethod = TextUtils.join(",", transportTypeList);
                orderRequest.keyword = TextUtils.join(",", selectedKeyWordList);

                // A blank comment leaves orderRequest.note as it was rather than setting it to an
                // empty string.
                if (edtAddComment.getText().toString().trim().length() != 0) {
                    orderRequest.note = edtAddComment.getText().toString().trim();
                }
                // isValidDynamic becomes true only when the transport has at least one dynamic
                // field; any null or blank field then clears it again. With zero fields it stays
                // false, and createOrderToDepart is not called.
                boolean isValidDynamic = false;
                int dSize = mDynamicAdapter.getValueText().size();
                if (dSize > 0) {
                    isValidDynamic = true;
                    // The loop does not stop at the first gap, so every missing field triggers its
                    // own snackbar and map entry.
                    for (Option opt : mDynamicAdapter.getValueText()) {
                        if (opt.labelValue == null) {
                            isValidDynamic = false;
                            Snackbar.showSnackBar(activity, recyTransportMethod, true, "Please Enter " + opt.lableName);
                            dynamicAddControllerName.put(opt.lableName, opt.labelValue);
                        } else {
                            if (TextUtils.isEmpty(opt.labelValue.trim())) {
                                isValidDynamic = false;
                                Snackbar.showSnackBar(activity, recyTransportMethod, true, "Please Enter " + opt.lableName);
                                dynamicAddControllerName.put(opt.lableName, opt.labelValue);
                            }
                        }
                    }
                }

                // When no departure start was picked, the current time, converted by
                // Helper.getServerFormatUTC, becomes departDatetimeMin.
                if (txtDeptDateStart.getText().toString().trim().length() == 0) {
                    Calendar cal = Calendar.getInstance();
                    orderRequest.departDatetimeMin = Helper.getServerFormatUTC(cal.getTime().toString().trim());
                }
                if (isValidDynamic == true) {
                    // The id is set to "0" right before each submission.
                    orderRequest.id = "0";
                    createOrderToDepart();
                }
            }
        });
    }

    //==========sync data from pref==========
    private void loadSyncyDataFromSession() {
        // All calendars start at the moment the data loads; only the pickers reassign the date
        // ones afterwards.
        myCurrentCalendar = Calendar.getInstance();

        myCalendarDeptStart = Calendar.getInstance();
        myCalendarDeptEnd = Calendar.getInstance();
        myCalendarArriveStart = Calendar.getInstance();
        myCalendarArriveEnd = Calendar.getInstance();


        // These empty objects are replaced straight away, so the lists end up holding exactly what
        // sessionManager.getSyncDetails returns.
        sessionTransportList = new ArrayList<>();
        sessionMethodList = new ArrayList<>();
        sessionPaymentList = new ArrayList<>();
        sessionAdvertising = new ArrayList<>();
        sessionResponse = new SyncAPiResponse();

        sessionResponse = sessionManager.getSyncDetails();
        sessionTransportList = sessionResponse.data.transport;
        sessionMethodList = sessionResponse.data.method;
        sessionPaymentList = sessionResponse.data.paymentMethod;
        sessionPaymentList = sessionResponse.data.paymentMethod;
        sessionAdvertising = sessionResponse.data.advertising;

        // Order matters here. The delivery list and both spinners are built from the lists just
        // read, and the transport spinner reports its initial selection after layout. That first
        // callback is what creates keyWordMainList and the dynamic fields.
        loadDeliveryMethod(sessionMethodList);

        //Access spinner
        spinnerSelectTransportType();
        selectPaymentMethod();

        txtFrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Helper.hideKeyboard(activity);
                // Places is initialized with a key before the autocomplete intent is built; the
                // intent asks for the chosen place's id, name, address, coordinates, phone and
                // website.
                Places.initialize(getApplicationContext(), "YOUR_PLACES_API_KEY");
                if (!Places.isInitialized()) {
                    Places.initialize(getApplicationContext(), "YOUR_PLACES_API_KEY");
                }

                // Set the fields to specify which types of place data to return.
                List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG, Place.Field.PHONE_NUMBER, Place.Field.WEBSITE_URI);

                // Start the autocomplete intent.
                Intent intent = new Autocomplete.IntentBuilder(
                        AutocompleteActivityMode.FULLSCREEN, fields).build(activity);
                // The chosen place comes back in onActivityResult under this request code, where
                // it fills the departure fields.
                startActivityForResult(intent, FROM_PLACE_PICKER_REQUEST);

            }
        });
        txtTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Helper.hideKeyboard(activity);
                Places.initialize(getApplicationContext(), "YOUR_PLACES_API_KEY");

                if (!Places.isInitialized()) {
                    Places.initialize(getApplicationContext(), "YOUR_PLACES_API_KEY");

                }

                // Set the fields to specify which types of place data to return.
                List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG, Place.Field.PHONE_NUMBER, Place.Field.WEBSITE_URI);

                // Start the autocomplete intent.
                Intent intent = new Autocomplete.IntentBuilder(
                        AutocompleteActivityMode.FULLSCREEN, fields).build(activity);
                // Same picker as for the departure; under this request code, onActivityResult
                // fills the destination fields instead.
                startActivityForResult(intent, TO_PLACE_PICKER_TO_REQUEST);

            }
        });

        txtDeptDateStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new departure start invalidates the later dates, because their pickers use the
                // start as their minimum. Both the text and the values stored in orderRequest are
                // cleared.
                txtDeptDateEnd.setText("");
                // Clearing the stored values, not just the text, keeps stale later dates from
                // being sent if the user never picks them again.
                orderRequest.departDatetimeMax = "";
                orderRequest.arrivalDatetimeMin = "";
                orderRequest.arrivalDatetimeMax = "";
                //dept end arrival start arrival end
                txtArrivalDateStart.setText("");
                txtArrivalDateEnd.setText("");
                Helper.hideKeyboard(activity);
                // The earliest selectable date is myCurrentCalendar, meaning the time the screen
                // loaded, not the time the dialog opens.
                new SingleDateAndTimePickerDialog.Builder(context).titleTextColor(Color.BLACK).bottomSheet().curved().minDateRange(myCurrentCalendar.getTime()).displayListener(new SingleDateAndTimePickerDialog.DisplayListener() {
                    @Override
                    public void onDisplayed(SingleDateAndTimePicker picker) {
                    }
                }).listener(new SingleDateAndTimePickerDialog.Listener() {
                    @Override
                    public void onDateSelected(Date date) {
                        // The text shows Helper.getdate's form of the date, while orderRequest
                        // gets Helper.getServerFormatUTC's form of the same Date.toString() value.
                        txtDeptDateStart.setText(Helper.getdate(date.toString().trim()));
                        // A fresh Calendar is assigned, so the later pickers that read
                        // myCalendarDeptStart see the new start.
                        myCalendarDeptStart = Calendar.getInstance();
                        myCalendarDeptStart.setTime(date);
                        orderRequest.departDatetimeMin = Helper.getServerFormatUTC(date.toString().trim());
                    }
                }).display();
            }
        });
        txtDeptDateEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.hideKeyboard(activity);
                // A departure end needs a departure start first, because the start calendar
                // supplies this picker's minimum.
                if (txtDeptDateStart.getText().toString().length() == 0) {
                    Snackbar.showSnackBar(activity, btnSubmitDepart, true, getString(R.string.departure_start_validation));
                } else {
                    new SingleDateAndTimePickerDialog.Builder(context).titleTextColor(Color.BLACK).bottomSheet().curved().minDateRange(myCalendarDeptStart.getTime()).displayListener(new SingleDateAndTimePickerDialog.DisplayListener() {
                        @Override
                        public void onDisplayed(SingleDateAndTimePicker picker) {
                        }
                    }).listener(new SingleDateAndTimePickerDialog.Listener() {
                        @Override
                        public void onDateSelected(Date date) {
                            // Besides the picker's minimum, the pick is checked by
                            // Helper.isValidDate against the start. A rejected pick shows an error
                            // and leaves the previous end date in place.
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


        txtArrivalDateStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.hideKeyboard(activity);
                // The arrival end is cleared as soon as this is tapped, even if the picker is
                // later dismissed or its date is rejected.
                txtArrivalDateEnd.setText("");
                orderRequest.arrivalDatetimeMax = "";
                if (txtDeptDateStart.getText().toString().length() == 0) {
                    Snackbar.showSnackBar(activity, txtDeptDateStart, true, getString(R.string.departure_start_validation));
                } else {
                    // The arrival start is bounded by the departure start, not by the departure
                    // end.
                    new SingleDateAndTimePickerDialog.Builder(context).titleTextColor(Color.BLACK).bottomSheet().curved().minDateRange(myCalendarDeptStart.getTime()).displayListener(new SingleDateAndTimePickerDialog.DisplayListener() {
                        @Override
                        public void onDisplayed(SingleDateAndTimePicker picker) {
                        }
                    }).listener(new SingleDateAndTimePickerDialog.Listener() {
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
        txtArrivalDateEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.hideKeyboard(activity);
                // An arrival end needs an arrival start; its picker minimum and validity check
                // both use myCalendarArriveStart.
                if (txtArrivalDateStart.getText().toString().length() == 0) {
                    Snackbar.showSnackBar(activity, btnSubmitDepart, true, getString(R.string.arrival_start_validation));
                } else {
                    new SingleDateAndTimePickerDialog.Builder(context).titleTextColor(Color.BLACK).bottomSheet().curved().minDateRange(myCalendarArriveStart.getTime()).displayListener(new SingleDateAndTimePickerDialog.DisplayListener() {
                        @Override
                        public void onDisplayed(SingleDateAndTimePicker picker) {
                        }
                    }).listener(new SingleDateAndTimePickerDialog.Listener() {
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
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.hideKeyboard(activity);
                // Goes back through the normal back handling, which closes this screen.
                onBackPressed();
            }
        });
    }

    //==========================
    //Load Delivery Method
    public void loadDeliveryMethod(List<Method> deliveryMethod) {
        // Each call creates a new adapter, so any selection shown in the previous list is dropped.
        // The transport listener calls this after clearing isSelected on every method.
        mAdapter = new SelectDeliveryMethodListAdapter(activity, deliveryMethod);

        // A horizontal, non-reversed list, so delivery methods scroll sideways.
        LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        recyMethod.setLayoutManager(horizontalLayoutManagaer);
        recyMethod.setItemAnimator(new DefaultItemAnimator());
        recyMethod.setAdapter(mAdapter);

    }

    //fillKeywords
    public void fillKeyword() {
        // Builds the chip cloud from keyWordMainList in multi-select mode. Selecting a chip
        // appends its label to selectedKeyWordList, and deselecting it removes the label again.
        configChipCloud.chipCloud(chipCloud).selectedColor(Color.parseColor("#2877DE"))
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
                        // The label is looked up by index when the event fires, so keyWordMainList
                        // must keep the chip order. If selectedKeyWordList has been reset since,
                        // the label is simply added to the new list.
                        selectedKeyWordList.add(keyWordMainList.get(index).trim());
                    }

                    @Override
                    public void chipDeselected(int index) {
                        // remove(Object) drops the first equal entry and does nothing if the label
                        // is absent.
                        selectedKeyWordList.remove(keyWordMainList.get(index).trim());
                    }
                })
                .build();
    }

    //==========spinner select transport type
    public void spinnerSelectTransportType() {
        // With an empty transport list, models is left as it was, and the adapter is built from
        // that.
        if (sessionTransportList.size() > 0) {
            models = new ArrayList<SpinnerModel>();

            for (Transport transport : sessionTransportList) {
                SpinnerModel list = new SpinnerModel(transport.id, transport.icon, transport.name);
                models.add(list);
            }
        }

        //spiner adapter
        custTransportAdpt = new CustomSpinnerAdapter(activity, models);
        spinTransport.setAdapter(custTransportAdpt);
        spinTransport.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Helper.hideKeyboard(activity);
                SpinnerModel selectModel = custTransportAdpt.getDetails(position);


                // Spinner ids are strings; parseInt throws NumberFormatException on an id that is
                // not a number.
                orderRequest.transportType = Integer.parseInt(selectModel.id);
                List<Method> deliveryMethod = new ArrayList<>();
                // The same Method objects from the session are reused, so clearing isSelected here
                // also clears it in sessionMethodList.
                for (Method mth : sessionMethodList) {
                    mth.isSelected = false;
                    deliveryMethod.add(mth);
                }

                // Changing the transport discards the chosen delivery methods and keywords,
                // matching the fresh adapters built below.
                transportTypeList = new ArrayList<String>();
                selectedKeyWordList = new ArrayList<String>();

                loadDeliveryMethod(deliveryMethod);


                for (Transport transport : sessionTransportList) {
                    // The transport is matched by name, ignoring case, not by id. If several
                    // transports share a name, each match rebuilds the chips and fields, and the
                    // last one wins.
                    if (selectModel.titleName.equalsIgnoreCase(transport.name)) {
                        if (!TextUtils.isEmpty(transport.keywords)) {
                            // Every space is removed before splitting, so "Small box, Fragile"
                            // yields the labels Smallbox and Fragile.
                            String[] keys = transport.keywords.replace(" ", "").trim().split(",");
                            keyWordMainList = new ArrayList<>();
                            Collections.addAll(keyWordMainList, keys);

                            fillKeyword();
                        } else {
                            // A transport without keywords still calls fillKeyword, with an empty
                            // label array.
                            keyWordMainList = new ArrayList<>();
                            fillKeyword();
                        }

                        //Dynamic controller
                        dynamicViewController(transport.options);
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


    }

    //==========spinner select Payment method
    public void selectPaymentMethod() {
        if (sessionPaymentList.size() > 0) {
            models = new ArrayList<SpinnerModel>();

            for (PaymentMethod pay : sessionPaymentList) {
                SpinnerModel list = new SpinnerModel(pay.id, pay.type, pay.name);
                models.add(list);
            }
        }

        //spiner adapter
        custTextAdpt = new CustomSpinnerTextOnlyAdapter(activity, models);
        spinPayment.setAdapter(custTextAdpt);
        // The first row becomes the default, so paymentMethod is set even before the spinner
        // reports a selection; later selections overwrite it.
        if (models.size() > 0) {
            orderRequest.paymentMethod = Integer.parseInt(models.get(0).id);
        }
        spinPayment.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Helper.hideKeyboard(activity);
                SpinnerModel selectModel = custTextAdpt.getDetails(position);
                orderRequest.paymentMethod = Integer.parseInt(selectModel.id);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


    }

    //=========Dynamic Controller Transport type==========
    public void dynamicViewController(List<Option> optionList) {
        // The map is replaced whenever a transport is selected, so values from the
        // previous transport's fields are dropped.
        activity.dynamicAddControllerName = new HashMap<>();

        // The adapter keeps the option list. Both the submit handler and createOrderToDepart read
        // the entered values back through getValueText.
        mDynamicAdapter = new DynamicControllerListAdapter(activity, optionList);
        LinearLayoutManager firstLinearLayoutManagaer = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);

        recyTransportMethod.setLayoutManager(firstLinearLayoutManagaer);
        recyTransportMethod.setItemAnimator(new DefaultItemAnimator());
        recyTransportMethod.setAdapter(mDynamicAdapter);

    }
    //===========================

    //------------------onActivityResult to get lat nd long for from and to----------------

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Check that the result was from the autocomplete widget.
        if (requestCode == FROM_PLACE_PICKER_REQUEST) {
            if (resultCode == RESULT_OK) {
                // Get the user's selected place from the Intent.
                Place place = Autocomplete.getPlaceFromIntent(data);

                // Coordinates and address come from the Place. City and country come from a
                // separate reverse geocode, so if that fails or finds nothing they keep their
                // earlier values, possibly the ones from the GPS lookup in onCreate.
                orderRequest.from_latitude = "" + place.getLatLng().latitude;
                orderRequest.from_longitude = "" + place.getLatLng().longitude;
                orderRequest.from = "" + String.format("%s", place.getAddress());

                Geocoder geocoder = new Geocoder(getBaseContext(), new Locale("en", "US"));
                try {
                    List<Address> listAddresses = geocoder.getFromLocation(place.getLatLng().latitude, place.getLatLng().longitude, 1);
                    if (null != listAddresses && listAddresses.size() > 0) {

                        orderRequest.from_city = listAddresses.get(0).getLocality();
                        orderRequest.from_country = listAddresses.get(0).getCountryName();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // txtFrom shows the place name while orderRequest.from holds the full address; the
                // destination branch shows the address instead.
                txtFrom.setText(String.format("%s", place.getName()));
            } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                // On a picker error the status message is only logged, and the departure fields
                // are not touched.
                Status status = Autocomplete.getStatusFromIntent(data);
                Log.i("Place", String.valueOf(status.getStatusMessage()));

            }
        } else if (requestCode == TO_PLACE_PICKER_TO_REQUEST) {
            // Mirrors the departure branch but writes the to_ fields. Here an error result is not
            // logged.
            if (resultCode == RESULT_OK) {
                // Get the user's selected place from the Intent.
                Place place = Autocomplete.getPlaceFromIntent(data);

                orderRequest.to_latitude = "" + place.getLatLng().latitude;
                orderRequest.to_longitude = "" + place.getLatLng().longitude;
                orderRequest.to = "" + String.format("%s", place.getAddress());

                Geocoder geocoder = new Geocoder(getBaseContext(), new Locale("en", "US"));
                try {
                    List<Address> listAddresses = geocoder.getFromLocation(place.getLatLng().latitude, place.getLatLng().longitude, 1);
                    if (null != listAddresses && listAddresses.size() > 0) {

                        orderRequest.to_city = listAddresses.get(0).getLocality();
                        orderRequest.to_country = listAddresses.get(0).getCountryName();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                txtTo.setText(String.format("%s", place.getAddress()));
            }
        }
    }

    //==========Create New Order==================
    public void createOrderToDepart() {
        // The whole body sits in a try, so any exception, such as a failed parse or a null value,
        // is only logged and no request is sent.
        try {
            if (isValidSubmit()) {
                // Rebuilt from scratch on every submit, so entries from the validation pass or an
                // earlier attempt do not remain. Keys are lower-cased; for example, the label
                // "Weight" with the value "5" becomes {"weight":"5"}.
                dynamicAddControllerName = new HashMap<>();
                //====Dynamic ID field
                if (mDynamicAdapter.getValueText().size() > 0) {
                    for (Option opt : mDynamicAdapter.getValueText()) {
                        if ((!TextUtils.isEmpty(opt.labelValue)) || opt.labelValue != null) {
                            dynamicAddControllerName.put(opt.lableName.toLowerCase(), opt.labelValue);
                        }
                    }
                }
                // Gson writes the map as a flat JSON object of string keys and values.
                orderRequest.transportTypeData = new Gson().toJson(dynamicAddControllerName);
                Log.v("newtransssssss", orderRequest.transportTypeData);
                // 108 is the response type that getApiResponse checks, which enables the button again.
                btnSubmitDepart.setEnabled(false);
                // The arguments are positional and must keep the order that OrderCreatedDepartNew
                // declares. Numbers become strings through "" + value, and the auth token is sent
                // with a "Bearer " prefix.
                new ApiRequest<>(activity, ApiInitialize.initializes().OrderCreatedDepartNew("Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                        "" + mGPS.getLatitude(), "" + mGPS.getLongitude(), LocaleHelper.getLanguage(getApplicationContext()),
                        Helper.versionAppName(getApplicationContext()), "Android", "user", "" + orderRequest.transportType,
                        orderRequest.from, orderRequest.to, orderRequest.transportMethod, orderRequest.departDatetimeMin,
                        orderRequest.departDatetimeMax, orderRequest.arrivalDatetimeMin, orderRequest.arrivalDatetimeMax,
                        orderRequest.keyword, orderRequest.note, "" + orderRequest.paymentMethod, orderRequest.from_latitude,
                        orderRequest.from_longitude, orderRequest.to_latitude, orderRequest.to_longitude, orderRequest.id,
                        orderRequest.from_city, orderRequest.from_country, orderRequest.to_city, orderRequest.to_country,
                        orderRequest.distanceInKm, orderRequest.estimateTimeMinutes, orderRequest.transportTypeData,
                        orderRequest.mapRouteData, orderRequest.isSchedule, dynamicAddControllerName), 108, true, activity);
            }
        } catch (Exception e) {
            Log.e("EXCEP : ", e.toString());
        }
    }

    @Override
    public void getApiResponse(ApiResponseManager<?> apiResponseManager) {
        // Only type 108, the order-creation call, is handled here. The submit button is enabled
        // again at the end whatever the type or status.
        if (apiResponseManager.getType() == 108) {
            CreateNewOrderResponseModel createnewOrderManager = (CreateNewOrderResponseModel) apiResponseManager.getResponse();
            // Status 200 counts as success; any other status shows the response's error message as
            // a toast.
            if (createnewOrderManager.status == 200) {
                Helper.hideKeyboard(activity);
                // The wallet from the response replaces the cached user's value and is stored
                // through sessionManager, so it persists in the session.
                AppConstant.CURRENT_USER.wallet = createnewOrderManager.data.wallet;
                sessionManager.storeUserDetails(AppConstant.CURRENT_USER);


                // Posted to run 2000 ms later on the current thread's looper, after this screen
                // has already begun closing.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (AppConstant.CURRENT_USER.isPremium.equalsIgnoreCase("0")) {
                            if (sessionAdvertising.size() > 0) {
                                for (Advertising advt : sessionAdvertising) {
                                    if (advt.sysFlag.equalsIgnoreCase("new_request") && advt.status.equalsIgnoreCase("active")) {
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }, 2000);
                Snackbar.showSnackBar(activity, btnSubmitDepart, false, createnewOrderManager.message.success);

                // Closes the screen straight after the success snackbar.
                onBackPressed();
            } else {
                UtilKt.ShowToast(createnewOrderManager.message.error, activity);
            }
        }
        btnSubmitDepart.setEnabled(true);
    }

    //========validation==========
    public boolean isValidKey() {
        // Only a blank entry fails; whitespace on its own counts as blank because of the trim.
        if (TextUtils.isEmpty(edtAddKey.getText().toString().trim())) {
            Snackbar.showSnackBar(activity, edtAddKey, true, getString(R.string.add_keyword_validation));
            return false;
        }
        return true;
    }

    public boolean isValidSubmit() {
        // Checks departure, destination and delivery method in that order and returns at the first
        // failure, so only one message appears. The locations are judged by the text views, not by
        // the coordinates in orderRequest.
        if (TextUtils.isEmpty(txtFrom.getText().toString().trim())) {
            Snackbar.showSnackBar(activity, txtFrom, true, getString(R.string.from_error));
            return false;
        }
        if (TextUtils.isEmpty(txtTo.getText().toString().trim())) {
            Snackbar.showSnackBar(activity, txtTo, true, getString(R.string.to_error));
            return false;
        }
        // transportMethod is joined by the submit handler just before this runs, so it is a string
        // here, empty when no method is chosen.
        if (TextUtils.isEmpty(orderRequest.transportMethod.trim())) {
            Snackbar.showSnackBar(activity, spinTransport, true, getString(R.string.delivery_error));
            return false;
        }
        if (TextUtils.isEmpty(orderRequest.transportMethod.trim())) {
            Snackbar.showSnackBar(activity, spinTransport, true, getString(R.string.delivery_error));
            return false;
        }

        return true;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with LocaleHelper before the activity uses it, so resources and
        // strings load in the app's chosen language.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }
}
