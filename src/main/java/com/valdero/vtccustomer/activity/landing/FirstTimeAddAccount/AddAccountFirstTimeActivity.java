/*
 * Runs a registration step where the user picks a payment method from those the synced session
 * allows for the saved transporter form, fills in the form for that method and sends it to the
 * server. onCreate saves progress on the shared current user, wires the date picker, the
 * card-number watcher and the submit button, then calls loadData to fill the spinners. Picking
 * from the method spinner sets uploadMethodType and methodIdReq, and the submit handler uses them
 * to choose one of five upload methods, each of which builds a new request and sends it through
 * ApiRequest with type 113. getApiResponse handles type 113 by storing the returned user and
 * opening the pricing screen. A sticky EventBus string subscription, live from onStart to onStop,
 * can hide the back button.
 */
package com.valdero.vtccustomer.activity.landing.FirstTimeAddAccount;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.activity.BaseActivity;
import com.valdero.vtccustomer.activity.ExtendView.SpinnerModel;
import com.valdero.vtccustomer.activity.landing.FirstTimePricing.FirstTimePricingActivity;
import com.valdero.vtccustomer.common.UtilKt;
import com.valdero.vtccustomer.model.AddEditPaymentMethod.AddEditPaymentMethodRequest;
import com.valdero.vtccustomer.model.Registration.RegistrationResponse;
import com.valdero.vtccustomer.model.Registration.UserDeliveryMethod;
import com.valdero.vtccustomer.model.Registration.UserWalletDCM;
import com.valdero.vtccustomer.model.SyncAPi.PaymentMethod;
import com.valdero.vtccustomer.model.SyncAPi.SyncAPiResponse;
import com.valdero.vtccustomer.restapi.ApiInitialize;
import com.valdero.vtccustomer.restapi.ApiRequest;
import com.valdero.vtccustomer.restapi.ApiResponseInterface;
import com.valdero.vtccustomer.restapi.ApiResponseManager;
import com.valdero.vtccustomer.service.GPSTracker;
import com.valdero.vtccustomer.utility.AppConstant;
import com.valdero.vtccustomer.utility.CardType;
import com.valdero.vtccustomer.utility.Helper;
import com.valdero.vtccustomer.utility.LocaleHelper;
import com.valdero.vtccustomer.utility.NetworkUtils;
import com.valdero.vtccustomer.utility.Prefs;
import com.valdero.vtccustomer.utility.Snackbar;
import com.jaredrummler.materialspinner.MaterialSpinner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements ApiResponseInterface so that ApiRequest can hand results back to getApiResponse;
 * every request in this class is tagged with response type 113.
 */
public class AddAccountFirstTimeActivity extends BaseActivity implements ApiResponseInterface {

    /**
     * Points to this instance, set in onCreate. It is used as the Context for helpers and dialogs
     * and as the object registered with EventBus.
     */
    public AddAccountFirstTimeActivity activity;
    public Context context;
    /**
     * rPaypalContain, rBankView and rCardView are the three form panels. Selection code switches
     * them with VISIBLE and INVISIBLE, never GONE, so hidden panels still take up layout space.
     */
    public RelativeLayout rSpin, rPaypalContain, rBankView, rCardView;
    public MaterialSpinner spinPayment, spinSelectAccountType, spinSelectBank;
    /**
     * Replaced in loadData by sessionManager.getSyncDetails(); only its data.paymentMethod list is
     * read here.
     */
    public SyncAPiResponse sessionResponse;
    /**
     * The session methods left after loadData filters them against the current user's delivery
     * methods; this is the list the payment spinner shows.
     */
    public List<PaymentMethod> sessionPaymentMethod;
    public EditText edtAccountNumber, edtAccountName, edtAccountIsfcCode, edtAccountPan, edtMM, edtYY, edtCvv, edtFirstName, edtLastName, edtHolderName, edtShortCode, edtCountry, edtRegion, edtCity, edtAddress, edtPostalCode, edtAddress2;
    /**
     * Holds "Paypal", "Card", "Bank Account", "Wallet" or "Cash" once a method is picked; the
     * submit handler compares it case-insensitively. It stays null until the spinner or
     * setVisibleLayoutMerchant/User sets it, so submitting earlier only shows an error.
     */
    public String uploadMethodType;
    /**
     * Each upload method replaces this with a new instance. A methodId written here by the spinner
     * or the prefill methods is therefore lost, and methodIdReq is what carries the chosen id into
     * the sent request.
     */
    public AddEditPaymentMethodRequest request;
    /**
     * Pairs each listed method's id, icon and name; the spinner listener finds the chosen entry by
     * comparing names.
     */
    public List<SpinnerModel> spinnerModels;
    public Button btnSubmitSave;
    /**
     * uploadBankMethodTypeStr starts as the first account-type option, so the bank and wallet
     * uploads have a value without the user touching that spinner. primaryPaymentMethodID is ""
     * until a method whose name matches a model is picked.
     */
    public String uploadBankMethodTypeStr, primaryPaymentMethodID = "";
    /**
     * Set to the only bank option in spinnerSelectBankType and sent only by uploadWithBankData.
     */
    public String bankName;
    public EditText edtEmail, edtCardName, edtCardNo;
    /**
     * Created again on each tap of the date label. It first holds the latest allowed birth date
     * and then the date the user picked.
     */
    public Calendar myCalendarDateOfBirth;
    public TextView txtDateOfBirth, txt_step;
    /**
     * Filled only by the date picker callback and null until then. uploadWithBankData sends them,
     * and isValidForBank first requires the date label, which that same callback fills, to be
     * non-empty.
     */
    public String dateOfDay, dateOfMonth, dateOfYear;
    public ImageView imgBack;
    public CardView card_premium;
    /**
     * Numeric id of the chosen payment method, 0 until the spinner or a prefill method sets it.
     * Every upload copies it into its new request.
     */
    public int methodIdReq;
    /**
     * Set by the card-number watcher and the prefill methods to the CardType name. It stays null
     * until a card number is typed or prefilled. isValidCVV reads it to choose between the AMEX
     * length rules and the general ones.
     */
    public String cardTypeStr;
    /**
     * Sets up the window and views, saves progress for the shared user, then attaches listeners.
     * loadData runs after the date listener and before the card watcher and submit listener.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From API 26 on, the decor view is forced to left-to-right layout whatever the locale
        // direction is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            View decorView = getWindow().getDecorView();
            Helper.isRTL();
            decorView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        // requestWindowFeature must come before setContentView; Android throws if a window feature
        // is requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_add_account_first);
        activity = this;
        context = this;
        // A request exists from the start so the spinner listener and the prefill methods can
        // write methodId into it before any upload runs.
        request = new AddEditPaymentMethodRequest();
        spinPayment = findViewById(R.id.spinPayment);
        spinSelectAccountType = findViewById(R.id.spinSelectAccountType);
        spinSelectBank = findViewById(R.id.spinSelectBank);
        edtAccountNumber = findViewById(R.id.edtAccountNumber);
        edtAccountName = findViewById(R.id.edtAccountName);
        edtAccountIsfcCode = findViewById(R.id.edtAccountIsfcCode);
        edtAccountPan = findViewById(R.id.edtAccountPan);
        edtCardNo = findViewById(R.id.edtCardNo);
        edtMM = findViewById(R.id.edtMM);
        edtYY = findViewById(R.id.edtYY);
        edtCvv = findViewById(R.id.edtCvv);
        edtCardName = findViewById(R.id.edtCardName);
        edtFirstName = findViewById(R.id.edtFirstName);
        edtLastName = findViewById(R.id.edtLastName);
        edtHolderName = findViewById(R.id.edtHolderName);
        edtShortCode = findViewById(R.id.edtShortCode);
        edtCity = findViewById(R.id.edtCity);
        edtAddress = findViewById(R.id.edtAddress);
        edtPostalCode = findViewById(R.id.edtPostalCode);
        edtAddress2 = findViewById(R.id.edtAddress2);
        edtRegion = findViewById(R.id.edtRegion);
        edtCountry = findViewById(R.id.edtCountry);
        txtDateOfBirth = findViewById(R.id.txtDateOfBirth);
        txt_step = findViewById(R.id.txt_step);
        edtEmail = findViewById(R.id.edtEmail);
        btnSubmitSave = findViewById(R.id.btnSubmitSave);
        imgBack = findViewById(R.id.back_swipe_image);
        rSpin = findViewById(R.id.rSpin);
        rPaypalContain = findViewById(R.id.rPaypalContain);
        rBankView = findViewById(R.id.rBankView);
        rCardView = findViewById(R.id.rCardView);
        card_premium = findViewById(R.id.card_premium);
        // Adds the fixed number 6 after the localized step label.
        txt_step.setText(getString(R.string.str_step) + " 6");
        // Writes progress markers and the current coordinates onto the shared
        // AppConstant.CURRENT_USER and saves it through sessionManager. Each coordinate comes from
        // its own GPSTracker instance.
        AppConstant.CURRENT_USER.installationStatus = "IM_Transporter";
        AppConstant.CURRENT_USER.LastActivityName = "AddAccountFirstTimeActivity";
        AppConstant.CURRENT_USER.currentLatitude = ""+new GPSTracker(activity).getLatitude();
        AppConstant.CURRENT_USER.currentLongitude = ""+new GPSTracker(activity).getLongitude();
        sessionManager.storeUserDetails(AppConstant.CURRENT_USER);
        imgBack.setOnClickListener(view -> onBackPressed());
        // The label is disabled while the 500 ms delayed task is pending, so more taps in that
        // window do not stack extra dialogs; it is enabled again right after the dialog is shown.
        txtDateOfBirth.setOnClickListener(view -> {
            txtDateOfBirth.setEnabled(false);
            txtDateOfBirth.postDelayed(() -> {
                Helper.hideKeyboard(activity);
                // Clears any earlier date before the picker opens. If the dialog is closed without
                // a choice the label stays empty and isValidForBank rejects the bank form.
                txtDateOfBirth.setText("");
                myCalendarDateOfBirth = Calendar.getInstance();
                // Moves the calendar 19 years back from now. That date is both where the picker
                // opens and the latest date it allows, so if today is day D of year Y, nothing
                // after day D of year Y-19 can be picked.
                myCalendarDateOfBirth.add(Calendar.YEAR, -19);
                int mYear = myCalendarDateOfBirth.get(Calendar.YEAR);
                int mMonth = myCalendarDateOfBirth.get(Calendar.MONTH);
                int mDay = myCalendarDateOfBirth.get(Calendar.DAY_OF_MONTH);
                // The callback writes the picked values back into the same calendar, keeps the
                // day, month and year as strings for the bank request, and shows the date
                // formatted by Helper.getServerFormatDateOnly.
                DatePickerDialog DOB = new DatePickerDialog(activity, (view12, year, monthOfYear, dayOfMonth) -> {
                    myCalendarDateOfBirth.set(Calendar.YEAR, year);
                    myCalendarDateOfBirth.set(Calendar.MONTH, monthOfYear);
                    myCalendarDateOfBirth.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    dateOfDay = "" + dayOfMonth;
                    // DatePicker months are zero-based, so January is stored and sent as "1".
                    dateOfMonth = "" + (monthOfYear + 1);
                    dateOfYear = "" + year;
                    // Formats from Date.toString(), the default textual form of the picked
                    // calendar time, so the label depends on what getServerFormatDateOnly can
                    // parse from that form.
                    txtDateOfBirth.setText(Helper.getServerFormatDateOnly(myCalendarDateOfBirth.getTime().toString().trim()));
                }, mYear, mMonth, mDay);
                DOB.setTitle("Select Date");
                // Taken from the calendar before any choice, so the maximum is the date 19 years
                // back.
                DOB.getDatePicker().setMaxDate(myCalendarDateOfBirth.getTimeInMillis());
                DOB.show();
                txtDateOfBirth.setEnabled(true);
            }, 500);
        });
        loadData();
        // Runs on every edit of the card number, including setText calls from
        // setVisibleLayoutMerchant and setVisibleLayoutUser, so cardTypeStr and the icon follow
        // the field's content.
        edtCardNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // CardType.forCardNumber returns an enum constant whose name is compared here.
                // Each listed name is stored in cardTypeStr and gets its icon at the end of the
                // field, with UNKNOWN and EMPTY sharing the generic icon. A name not listed leaves
                // both the earlier type and the earlier icon in place.
                String cardTypeName = CardType.forCardNumber(s.toString()).toString();
                if (cardTypeName.equals("VISA")) {
                    cardTypeStr = cardTypeName;
                    edtCardNo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bt_ic_visa, 0);
                } else if (cardTypeName.equals("MASTERCARD")) {
                    cardTypeStr = cardTypeName;
                    edtCardNo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bt_ic_mastercard, 0);
                } else if (cardTypeName.equals("DISCOVER")) {
                    cardTypeStr = cardTypeName;
                    edtCardNo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bt_ic_discover, 0);
                } else if (cardTypeName.equals("AMEX")) {
                    cardTypeStr = cardTypeName;
                    edtCardNo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bt_ic_amex, 0);
                } else if (cardTypeName.equals("DINERS_CLUB")) {
                    cardTypeStr = cardTypeName;
                    edtCardNo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bt_ic_diners_club, 0);
                } else if (cardTypeName.equals("JCB")) {
                    cardTypeStr = cardTypeName;
                    edtCardNo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bt_ic_jcb, 0);
                } else if (cardTypeName.equals("MAESTRO")) {
                    cardTypeStr = cardTypeName;
                    edtCardNo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bt_ic_maestro, 0);
                } else if (cardTypeName.equals("UNIONPAY")) {
                    cardTypeStr = cardTypeName;
                    edtCardNo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bt_ic_unionpay, 0);
                } else if (cardTypeName.equals("HIPER")) {
                    cardTypeStr = cardTypeName;
                    edtCardNo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bt_ic_hiper, 0);
                } else if (cardTypeName.equals("HIPERCARD")) {
                    cardTypeStr = cardTypeName;
                    edtCardNo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bt_ic_hipercard, 0);
                } else if (cardTypeName.equals("UNKNOWN")) {
                    cardTypeStr = cardTypeName;
                    edtCardNo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bt_ic_unknown, 0);
                } else if (cardTypeName.equals("EMPTY")) {
                    cardTypeStr = cardTypeName;
                    edtCardNo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bt_ic_unknown, 0);
                }
            }
        });
        // Picks the upload method by comparing uploadMethodType without regard to case. A null or
        // empty value shows the select-method error anchored on the email field, and an unmatched
        // value does nothing.
        btnSubmitSave.setOnClickListener(view -> {
            if (!TextUtils.isEmpty(uploadMethodType)) {
                if (uploadMethodType.equalsIgnoreCase("Paypal")) {
                    uploadPaypalData();
                } else if (uploadMethodType.equalsIgnoreCase("Card")) {
                    uploadWithCardData();
                } else if (uploadMethodType.equalsIgnoreCase("Bank Account")) {
                    uploadWithBankData();
                } else if (uploadMethodType.equalsIgnoreCase("Wallet")) {
                    uploadWithWalletData();
                } else if (uploadMethodType.equalsIgnoreCase("Cash")) {
                    uploadCashData();
                }
            } else {
                Snackbar.showSnackBar(activity, edtEmail, true, getString(R.string.wallet_select_bank_select_method_error));
            }
        });
    }

    /**
     * Rebuilds the payment-method list and all three spinners from the stored sync data and the
     * current user's delivery methods.
     */
    public void loadData() {
        sessionResponse = new SyncAPiResponse();
        sessionResponse = sessionManager.getSyncDetails();
        sessionPaymentMethod = new ArrayList<>();
        // With no session methods, the payment spinner is never filled and spinnerModels stays
        // null. The account-type and bank spinners are set up in every case.
        if (sessionResponse.data.paymentMethod.size() > 0) {
            sessionPaymentMethod = new ArrayList<>();
            // Keeps each session method whose id appears in paymentMethodIdsForSession of a
            // delivery method that has the saved transporter form id. The break adds a method only
            // once even when several delivery methods match. Example: session methods 1, 2 and 3,
            // with delivery form "F" listing 1 and 3 and saved id "F", gives [1, 3] in session
            // order.
            for (PaymentMethod item : sessionResponse.data.paymentMethod) {
                for (UserDeliveryMethod itemDelivery : AppConstant.CURRENT_USER.deliveryMethod) {
                    // Read again from Prefs on each inner pass; the key and the value are the same
                    // every time.
                    String transporterFormId = Prefs.getValue(activity, AppConstant.TransporterSaveID, "");
                    if (itemDelivery.paymentMethodIdsForSession.contains(item.id) && itemDelivery.transporterFormId.equalsIgnoreCase(transporterFormId)) {
                        sessionPaymentMethod.add(item);
                        break;
                    }
                }
            }
            spinnerSelectPaymentType();
        }
        spinnerSelectAccountType();
        spinnerSelectBankType();
    }

    /**
     * Fills the payment spinner with a prompt followed by the filtered method names, and on
     * selection records the method id and shows the matching panel.
     */
    public void spinnerSelectPaymentType() {
        // Entry 0 is the localized prompt, so model i lines up with spinner entry i+1. When the
        // filtered list is empty the spinner gets an empty list.
        ArrayList<String> spinArray = new ArrayList<>();
        if (sessionPaymentMethod.size() > 0) {
            spinnerModels = new ArrayList<>();
            spinArray.add(activity.getString(R.string.str_select_method));
            for (PaymentMethod item : sessionPaymentMethod) {
                spinnerModels.add(new SpinnerModel("" + item.id, item.icon, item.name));
                spinArray.add(item.name);
            }
        }
        spinPayment.setItems(spinArray);
        // The listener uses the selected text, not its position, so all lookups below go by name.
        spinPayment.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                Helper.hideKeyboard(activity);
                // The layout update runs once for every entry of the list
                for (String st : spinArray) {
                    // Comparing names case-insensitively means that if two methods share a name,
                    // the first model in list order provides the id.
                    if (st.equalsIgnoreCase(item)) {
                        for (SpinnerModel spinnerModel : spinnerModels) {
                            if (item.equalsIgnoreCase(spinnerModel.titleName)) {
                                // The id string was built from item.id in the loop above, so it
                                // parses as a number. It is stored as an int in the request and
                                // methodIdReq and as a string in primaryPaymentMethodID.
                                request.methodId = Integer.parseInt(spinnerModel.id);
                                methodIdReq = Integer.parseInt(spinnerModel.id);
                                primaryPaymentMethodID = spinnerModel.id;
                                break;
                            }
                        }
                    }
                    // Names are matched to fixed English strings. Wallet sets only the type and
                    // keeps whatever panels were showing. Any other name, the prompt included,
                    // hides all three panels and leaves uploadMethodType as it was.
                    if (item.equalsIgnoreCase("Paypal")) {
                        uploadMethodType = "Paypal";
                        rPaypalContain.setVisibility(View.VISIBLE);
                        rBankView.setVisibility(View.INVISIBLE);
                        rCardView.setVisibility(View.INVISIBLE);
                    } else if (item.equalsIgnoreCase("Card")) {
                        uploadMethodType = "Card";
                        rPaypalContain.setVisibility(View.INVISIBLE);
                        rBankView.setVisibility(View.INVISIBLE);
                        rCardView.setVisibility(View.VISIBLE);
                    } else if (item.equalsIgnoreCase("Bank Account")) {
                        uploadMethodType = "Bank Account";
                        rPaypalContain.setVisibility(View.INVISIBLE);
                        rBankView.setVisibility(View.VISIBLE);
                        rCardView.setVisibility(View.INVISIBLE);
                    } else if (item.equalsIgnoreCase("Wallet")) {
                        uploadMethodType = "Wallet";
                    } else if (item.equalsIgnoreCase("Cash")) {
                        uploadMethodType = "Cash";
                        rPaypalContain.setVisibility(View.INVISIBLE);
                        rBankView.setVisibility(View.INVISIBLE);
                        rCardView.setVisibility(View.INVISIBLE);
                    } else {
                        rPaypalContain.setVisibility(View.INVISIBLE);
                        rBankView.setVisibility(View.INVISIBLE);
                        rCardView.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Offers two account types. The default is set before any selection so the bank and wallet
     * uploads always have a value.
     */
    public void spinnerSelectAccountType() {
        ArrayList<String> spinArray = new ArrayList<String>();
        spinArray.add("Saving account");
        spinArray.add("Current account");
        uploadBankMethodTypeStr = "Saving account";
        spinSelectAccountType.setItems(spinArray);
        // The listener gives the item as Object, hence the cast; the value is read only by
        // uploadWithBankData and uploadWithWalletData.
        spinSelectAccountType.setOnItemSelectedListener((view, position, id, item) -> {
            Helper.hideKeyboard(activity);
            uploadBankMethodTypeStr = (String) item;
        });
    }

    /**
     * Offers a single bank, and bankName is preset to it so the bank upload has a name even
     * without a selection.
     */
    public void spinnerSelectBankType() {
        ArrayList<String> spinArray = new ArrayList<String>();
        spinArray.add("Bank of America");

        bankName = "Bank of America";
        spinSelectBank.setItems(spinArray);
        spinSelectBank.setOnItemSelectedListener((view, position, id, item) -> {
            Helper.hideKeyboard(activity);
            bankName = (String) item;
        });
    }

    /**
     * Sends the cash method with no form check, only a network check; the request holds the method
     * id and the ids taken from the user's matching delivery method.
     */
    public void uploadCashData() {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            // A new request resets every field, so methodIdReq is copied in again on the next
            // lines.
            request = new AddEditPaymentMethodRequest();
            request.userType = "merchent";
            request.paypalEmail = "";
            request.methodId = methodIdReq;
            // Finds the delivery method whose form id equals the current user's. The loop has no
            // break, so when several match, the last one sets id and transporterFormId. When none
            // match, both keep the values the new request was created with.
            if (!TextUtils.isEmpty(AppConstant.CURRENT_USER.transporterFormId) && AppConstant.CURRENT_USER.deliveryMethod.size() > 0) {
                for (UserDeliveryMethod itemData : AppConstant.CURRENT_USER.deliveryMethod) {
                    if (itemData.transporterFormId.equalsIgnoreCase(AppConstant.CURRENT_USER.transporterFormId)) {
                        request.transporterFormId = itemData.transporterFormId;
                        request.id = itemData.userPaymentMethodId;
                    }
                }
            }
            // TextUtils.isEmpty is true for null as well, so a null form id is sent as "".
            if (TextUtils.isEmpty(request.transporterFormId)) {
                request.transporterFormId = "";
            }
            // All five upload methods send the same WalletPaymentMethod call with every request
            // field. Fields a method does not set go out as the new request holds them. The reply
            // comes back through getApiResponse tagged 113.
            new ApiRequest<>(activity, ApiInitialize.initializes().WalletPaymentMethod(
                    "Bearer " + AppConstant.CURRENT_USER.vAuthToken, "" + new GPSTracker(context).getLatitude(),
                            "" + new GPSTracker(context).getLongitude(), LocaleHelper.getLanguage(getApplicationContext()),
                            Helper.versionAppName(getApplicationContext()), "Android",
                            "user", request.id, request.methodId, request.userType,
                            request.bankName, request.accountName,
                            request.accountNumber, request.iFSCCode, request.pANNumber,
                            request.accountType, request.cardType, request.cardName,
                            request.cardNumber, request.cvv, request.expMonth,
                            request.expYear, request.paypalEmail, request.cardToken,
                            request.firstName, request.lastName, request.city,
                            request.addressLine, request.postalCode, request.dyear,
                            request.dmonth, request.dday,
                            request.holderName,
                            request.shortCode, request.transporterFormId,
                            request.addressLine2, request.region, request.country,
                    request.wsLang), 113, true,
                    activity);
        } else {
            // With no network, a snackbar on the submit button reports it and nothing is sent.
            Snackbar.showSnackBar(activity, btnSubmitSave, true,
                    getString(R.string.network_error));
        }
    }

    /**
     * Sends the PayPal method once the email field is not empty. The record id and the transporter
     * form id come from Prefs, not from the user's delivery methods.
     */
    public void uploadPaypalData() {
        if (isValid()) {
            if (NetworkUtils.isNetworkAvailable(activity)) {
                request = new AddEditPaymentMethodRequest();
                request.userType = "merchent";
                // The saved payment-method record id, "" when nothing is stored under that key.
                request.id = Prefs.getValue(activity, AppConstant.PaymentMethodId, "");
                request.paypalEmail = edtEmail.getText().toString().trim();
                request.methodId = methodIdReq;
                // Uses the same Prefs key loadData filters on, so the form id sent matches the one
                // that decided which methods were listed.
                request.transporterFormId = Prefs.getValue(activity, AppConstant.TransporterSaveID, "");
                if (TextUtils.isEmpty(request.transporterFormId)) {
                    request.transporterFormId = "";
                }
                new ApiRequest<>(activity, ApiInitialize.initializes().WalletPaymentMethod(
                        "Bearer " + AppConstant.CURRENT_USER.vAuthToken, "" + new GPSTracker(context).getLatitude(),
                        "" + new GPSTracker(context).getLongitude(), LocaleHelper.getLanguage(getApplicationContext()),
                        Helper.versionAppName(getApplicationContext()), "Android",
                        "user", request.id, request.methodId, request.userType,
                        request.bankName, request.accountName,
                        request.accountNumber, request.iFSCCode, request.pANNumber,
                        request.accountType, request.cardType, request.cardName,
                        request.cardNumber, request.cvv, request.expMonth,
                        request.expYear, request.paypalEmail, request.cardToken,
                        request.firstName, request.lastName, request.city,
                        request.addressLine, request.postalCode, request.dyear,
                        request.dmonth, request.dday,
                        request.holderName,
                        request.shortCode, request.transporterFormId,
                        request.addressLine2, request.region, request.country,
                        request.wsLang), 113, true,
                        activity);
            } else {
                Snackbar.showSnackBar(activity, btnSubmitSave, true,
                        getString(R.string.network_error));
            }
        }
    }

    /**
     * Sends the card method only after isValidCard and then isValidCVV both pass, so the length
     * rules run only on fields already known to be filled in.
     */
    public void uploadWithCardData() {
        if (isValidCard()) {
            if (isValidCVV()) {
                if (NetworkUtils.isNetworkAvailable(activity)) {
                    request = new AddEditPaymentMethodRequest();
                    request.userType = "merchent";
                    request.id = Prefs.getValue(activity, AppConstant.PaymentMethodId, "");
                    request.cardNumber = edtCardNo.getText().toString().trim();
                    request.cardName = edtCardName.getText().toString().trim();
                    // cardTypeStr is null if the watcher never ran, so a missing type is sent as
                    // "".
                    request.cardType = cardTypeStr == null ? "" : cardTypeStr.trim();
                    request.expMonth = edtMM.getText().toString().trim();
                    request.expYear = edtYY.getText().toString().trim();
                    request.cvv = edtCvv.getText().toString().trim();
                    request.methodId = methodIdReq;
                    request.transporterFormId = Prefs.getValue(activity, AppConstant.TransporterSaveID, "");
                    if (TextUtils.isEmpty(request.transporterFormId)) {
                        request.transporterFormId = "";
                    }
                    new ApiRequest<>(activity, ApiInitialize.initializes().WalletPaymentMethod(
                            "Bearer " + AppConstant.CURRENT_USER.vAuthToken, "" + new GPSTracker(context).getLatitude(),
                            "" + new GPSTracker(context).getLongitude(), LocaleHelper.getLanguage(getApplicationContext()),
                            Helper.versionAppName(getApplicationContext()), "Android",
                            "user", request.id, request.methodId, request.userType,
                            request.bankName, request.accountName,
                            request.accountNumber, request.iFSCCode, request.pANNumber,
                            request.accountType, request.cardType, request.cardName,
                            request.cardNumber, request.cvv, request.expMonth,
                            request.expYear, request.paypalEmail, request.cardToken,
                            request.firstName, request.lastName, request.city,
                            request.addressLine, request.postalCode, request.dyear,
                            request.dmonth, request.dday,
                            request.holderName,
                            request.shortCode, request.transporterFormId,
                            request.addressLine2, request.region, request.country,
                            request.wsLang), 113, true,
                            activity);
                } else {
                    Snackbar.showSnackBar(activity, btnSubmitSave, true,
                            getString(R.string.network_error));
                }
            }
        }
    }

    /**
     * Sends the wallet method with no form check. The bank fields are set to "" here, while
     * accountType still carries the account-type spinner's value.
     */
    public void uploadWithWalletData() {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            request = new AddEditPaymentMethodRequest();
            request.userType = "merchent";
            // This Prefs value is only a fallback; a matching delivery method below replaces it
            // with its own userPaymentMethodId.
            request.id = Prefs.getValue(activity, AppConstant.PaymentMethodId, "");
            request.accountName = "";
            request.accountNumber = "";
            request.accountType = uploadBankMethodTypeStr;
            request.iFSCCode = "";
            request.pANNumber = "";
            request.firstName = "";
            request.lastName = "";
            request.holderName = "";
            request.dday = "";
            request.dmonth = "";
            request.dyear = "";
            request.shortCode = "";
            request.city = "";
            request.addressLine = "";
            request.postalCode = "";
            request.addressLine2 = "";
            request.region = "";
            request.country = "";
            request.bankName = "";
            request.methodId = methodIdReq;
            // Same lookup as uploadCashData: the last delivery method whose form id equals the
            // current user's supplies both ids.
            if (!TextUtils.isEmpty(AppConstant.CURRENT_USER.transporterFormId) && AppConstant.CURRENT_USER.deliveryMethod.size() > 0) {
                for (UserDeliveryMethod itemData : AppConstant.CURRENT_USER.deliveryMethod) {
                    if (itemData.transporterFormId.equalsIgnoreCase(AppConstant.CURRENT_USER.transporterFormId)) {
                        request.transporterFormId = itemData.transporterFormId;
                        request.id = itemData.userPaymentMethodId;
                    }
                }
            }
            if (TextUtils.isEmpty(request.transporterFormId)) {
                request.transporterFormId = "";
            }
            new ApiRequest<>(activity, ApiInitialize.initializes().WalletPaymentMethod(
                    "Bearer " + AppConstant.CURRENT_USER.vAuthToken, "" + new GPSTracker(context).getLatitude(),
                            "" + new GPSTracker(context).getLongitude(), LocaleHelper.getLanguage(getApplicationContext()),
                            Helper.versionAppName(getApplicationContext()), "Android",
                            "user", request.id, request.methodId, request.userType,
                            request.bankName, request.accountName,
                            request.accountNumber, request.iFSCCode, request.pANNumber,
                            request.accountType, request.cardType, request.cardName,
                            request.cardNumber, request.cvv, request.expMonth,
                            request.expYear, request.paypalEmail, request.cardToken,
                            request.firstName, request.lastName, request.city,
                            request.addressLine, request.postalCode, request.dyear,
                            request.dmonth, request.dday, request.holderName,
                            request.shortCode, request.transporterFormId,
                            request.addressLine2, request.region, request.country,
                    request.wsLang), 113, true,
                    activity);
        } else {
            Snackbar.showSnackBar(activity, btnSubmitSave, true,
                    getString(R.string.network_error));
        }
    }

    /**
     * Sends the bank method after isValidForBank passes, copying every trimmed bank field, the
     * picked birth date parts, the spinner choices and the Prefs ids.
     */
    public void uploadWithBankData() {
        if (isValidForBank()) {
            if (NetworkUtils.isNetworkAvailable(activity)) {
                request = new AddEditPaymentMethodRequest();
                request.userType = "merchent";
                request.id = Prefs.getValue(activity, AppConstant.PaymentMethodId, "");
                request.accountName = edtAccountName.getText().toString().trim();
                request.accountNumber = edtAccountNumber.getText().toString().trim();
                request.accountType = uploadBankMethodTypeStr;
                request.iFSCCode = edtAccountIsfcCode.getText().toString().trim();
                request.pANNumber = edtAccountPan.getText().toString().trim();
                request.firstName = edtFirstName.getText().toString().trim();
                request.lastName = edtLastName.getText().toString().trim();
                request.holderName = edtHolderName.getText().toString().trim();
                // These strings come from the date picker. isValidForBank has already required the
                // date label, which only that picker fills, so they are set here.
                request.dday = dateOfDay;
                request.dmonth = dateOfMonth;
                request.dyear = dateOfYear;
                request.shortCode = edtShortCode.getText().toString().trim();
                request.city = edtCity.getText().toString().trim();
                request.addressLine = edtAddress.getText().toString().trim();
                request.postalCode = edtPostalCode.getText().toString().trim();
                request.addressLine2 = edtAddress2.getText().toString().trim();
                request.region = edtRegion.getText().toString().trim();
                request.country = edtCountry.getText().toString().trim();
                request.bankName = bankName;
                request.methodId = methodIdReq;
                request.transporterFormId = Prefs.getValue(activity, AppConstant.TransporterSaveID, "");
                if (TextUtils.isEmpty(request.transporterFormId)) {
                    request.transporterFormId = "";
                }
                new ApiRequest<>(activity, ApiInitialize.initializes().WalletPaymentMethod(
                        "Bearer " + AppConstant.CURRENT_USER.vAuthToken, "" + new GPSTracker(context).getLatitude(),
                        "" + new GPSTracker(context).getLongitude(), LocaleHelper.getLanguage(getApplicationContext()),
                        Helper.versionAppName(getApplicationContext()), "Android",
                        "user", request.id, request.methodId, request.userType,
                        request.bankName, request.accountName,
                        request.accountNumber, request.iFSCCode, request.pANNumber,
                        request.accountType, request.cardType, request.cardName,
                        request.cardNumber, request.cvv, request.expMonth,
                        request.expYear, request.paypalEmail, request.cardToken,
                        request.firstName, request.lastName, request.city,
                        request.addressLine, request.postalCode, request.dyear,
                        request.dmonth, request.dday,
                        request.holderName,
                        request.shortCode, request.transporterFormId,
                        request.addressLine2, request.region, request.country,
                        request.wsLang), 113, true,
                        activity);
            } else {
                Snackbar.showSnackBar(activity, btnSubmitSave, true,
                        getString(R.string.network_error));
            }
        }
    }

    /**
     * Checks only that the trimmed email is non-empty. Whitespace alone counts as empty; the
     * format is not checked.
     */
    public boolean isValid() {
        Helper.hideKeyboard(activity);
        if (TextUtils.isEmpty(edtEmail.getText().toString().trim())) {
            Snackbar.showSnackBar(activity, edtEmail, true, getString(R.string.email_error));
            return false;
        }
        return true;
    }

    /**
     * Checks the card fields in a fixed order and stops at the first failure, showing a snackbar
     * on that field. The month must be 1 to 12 as an integer, so "00" and "13" fail while "5"
     * passes; the year only has to be non-zero. The month and year fields must hold digits, since
     * Integer.parseInt throws NumberFormatException on other text.
     */
    public boolean isValidCard() {
        Helper.hideKeyboard(activity);
        if (TextUtils.isEmpty(edtCardNo.getText().toString().trim())) {
            Snackbar.showSnackBar(activity, edtCardNo, true, getString(R.string.wallet_select_bank_card_number_empty_error));
            return false;
        }
        if (TextUtils.isEmpty(edtMM.getText().toString().trim())) {
            Snackbar.showSnackBar(activity, edtMM, true, getString(R.string.wallet_select_bank_account_mm_error));
            return false;
        }
        if (Integer.parseInt(edtMM.getText().toString().trim()) > 12) {
            Snackbar.showSnackBar(activity, edtMM, true, getString(R.string.wallet_select_bank_account_mm_v_error));
            return false;
        }
        if (Integer.parseInt(edtMM.getText().toString().trim()) == 0) {
            Snackbar.showSnackBar(activity, edtMM, true, getString(R.string.wallet_select_bank_account_mm_v_error));
            return false;
        }
        if (TextUtils.isEmpty(edtYY.getText().toString().trim())) {
            Snackbar.showSnackBar(activity, edtYY, true, getString(R.string.wallet_select_bank_account_yy_error));
            return false;
        }
        if (Integer.parseInt(edtYY.getText().toString().trim()) == 0) {
            Snackbar.showSnackBar(activity, edtYY, true, getString(R.string.wallet_select_bank_account_yy_v_error));
            return false;
        }
        if (TextUtils.isEmpty(edtCvv.getText().toString().trim())) {
            Snackbar.showSnackBar(activity, edtCvv, true, getString(R.string.wallet_select_bank_account_cvv_error));
            return false;
        }
        if (TextUtils.isEmpty(edtCardName.getText().toString().trim())) {
            Snackbar.showSnackBar(activity, edtCardName, true, getString(R.string.wallet_select_bank_card_name_error));
            return false;
        }
        return true;
    }

    /**
     * Checks the CVV length first, then the card-number length, using the AMEX rules when
     * cardTypeStr is AMEX in any case and the general rules otherwise. Each paired >= and <= test
     * means an exact length. Example: a 16-character Visa number with CVV "123" passes, while an
     * AMEX with CVV "123" gets the CVV error before its number is checked.
     */
    public boolean isValidCVV() {
        Helper.hideKeyboard(activity);
        if ("AMEX".equalsIgnoreCase(cardTypeStr)) {
            if (edtCvv.getText().toString().trim().length() >= 4 && edtCvv.getText().toString().trim().length() <= 4) {
                // AMEX needs exactly 15 characters of trimmed number; spaces inside the number
                // count toward that length.
                if (edtCardNo.getText().toString().trim().length() >= 15 && edtCardNo.getText().toString().trim().length() <= 15) {

                } else {
                    Snackbar.showSnackBar(activity, edtCvv, true, getString(R.string.wallet_select_bank_card_number_error));
                    return false;
                }
            } else {
                Snackbar.showSnackBar(activity, edtCvv, true, getString(R.string.wallet_select_bank_account_cvv_v_error));
                return false;
            }
        } else {
            if (edtCvv.getText().toString().trim().length() >= 3 && edtCvv.getText().toString().trim().length() <= 3) {
                // All other types, null included, need exactly 16 characters of trimmed number.
                if (edtCardNo.getText().toString().trim().length() >= 16 && edtCardNo.getText().toString().trim().length() <= 16) {

                } else {
                    Snackbar.showSnackBar(activity, edtCvv, true, getString(R.string.wallet_select_bank_card_number_error));
                    return false;
                }
            } else {
                Snackbar.showSnackBar(activity, edtCvv, true, getString(R.string.wallet_select_bank_account_cvv_v_error));
                return false;
            }
        }
        return true;
    }

    /**
     * Requires each bank field in order and stops at the first empty one. The IFSC and PAN fields
     * are not required. The date check reads the label, which stays empty until the picker
     * callback sets it.
     */
    public boolean isValidForBank() {
        Helper.hideKeyboard(activity);
        if (TextUtils.isEmpty(edtAccountNumber.getText().toString().trim())) {
            Snackbar.showSnackBar(activity, edtAccountNumber, true, getString(R.string.wallet_select_bank_account_number_error));
            return false;
        }
        if (TextUtils.isEmpty(edtAccountName.getText().toString().trim())) {
            Snackbar.showSnackBar(activity, edtAccountName, true, getString(R.string.wallet_select_bank_account_name_error));
            return false;
        }
        if (TextUtils.isEmpty(edtFirstName.getText().toString().trim())) {
            Snackbar.showSnackBar(activity, edtFirstName, true, getString(R.string.wallet_select_bank_first_name_error));
            return false;
        }
        if (TextUtils.isEmpty(edtLastName.getText().toString().trim())) {
            Snackbar.showSnackBar(activity, edtLastName, true, getString(R.string.wallet_select_bank_last_name_error));
            return false;
        }
        if (TextUtils.isEmpty(edtHolderName.getText().toString().trim())) {
            Snackbar.showSnackBar(activity, edtHolderName, true, getString(R.string.wallet_select_bank_holder_name_error));
            return false;
        }
        if (TextUtils.isEmpty(txtDateOfBirth.getText().toString().trim())) {
            Snackbar.showSnackBar(activity, txtDateOfBirth, true, getString(R.string.wallet_select_bank_date_of_birth_error));
            return false;
        }
        if (TextUtils.isEmpty(edtShortCode.getText().toString().trim())) {
            Snackbar.showSnackBar(activity, edtShortCode, true, getString(R.string.wallet_select_bank_short_code_error));
            return false;
        }
        if (TextUtils.isEmpty(edtCity.getText().toString().trim())) {
            Snackbar.showSnackBar(activity, edtCity, true, getString(R.string.wallet_select_bank_city_error));
            return false;
        }
        if (TextUtils.isEmpty(edtAddress.getText().toString().trim())) {
            Snackbar.showSnackBar(activity, edtAddress, true, getString(R.string.wallet_select_bank_address_error));
            return false;
        }
        if (TextUtils.isEmpty(edtAddress2.getText().toString().trim())) {
            Snackbar.showSnackBar(activity, edtAddress2, true, getString(R.string.wallet_select_bank_address_2_error));
            return false;
        }
        if (TextUtils.isEmpty(edtPostalCode.getText().toString().trim())) {
            Snackbar.showSnackBar(activity, edtPostalCode, true, getString(R.string.wallet_select_bank_postal_code_error));
            return false;
        }
        if (TextUtils.isEmpty(edtRegion.getText().toString().trim())) {
            Snackbar.showSnackBar(activity, edtRegion, true, getString(R.string.wallet_select_bank_region_error));
            return false;
        }
        if (TextUtils.isEmpty(edtCountry.getText().toString().trim())) {
            Snackbar.showSnackBar(activity, edtCountry, true, getString(R.string.wallet_select_bank_country_error));
            return false;
        }
        return true;
    }

    /**
     * Returns false when the name equals, ignoring case, the US-English country name of any locale
     * available on the device, and true when none match. Example: "France" gives false and an
     * unlisted name gives true.
     */
    public boolean isValidCountryCode(String countryName) {

        Locale[] availableLocales = Locale.getAvailableLocales();

        boolean flag = true;

        for (Locale locale : availableLocales) {
            if (locale.getDisplayCountry(Locale.US).equalsIgnoreCase(countryName)) {
                flag = false;
                break;
            }
        }
        return flag;
    }

    /**
     * Prefills the form from a saved wallet entry. Both methodId holders are set, the panel is
     * chosen by method name, and the stored values are copied into the fields. Wallet here shows
     * the bank panel and fills the account fields.
     */
    public void setVisibleLayoutMerchant(final UserWalletDCM item) {
        // Integer.parseInt needs a numeric paymentMethodId and throws NumberFormatException
        // otherwise.
        request.methodId = Integer.parseInt(item.paymentMethodId);
        methodIdReq = Integer.parseInt(item.paymentMethodId);
        if (item.paymentMethod.equalsIgnoreCase("Paypal")) {
            uploadMethodType = "Paypal";
            rPaypalContain.setVisibility(View.VISIBLE);
            rBankView.setVisibility(View.INVISIBLE);
            rCardView.setVisibility(View.INVISIBLE);
            // Joining with "" turns a null field into the text "null" in the view.
            edtEmail.setText("" + item.paypalEmail);
        } else if (item.paymentMethod.equalsIgnoreCase("Card")) {
            uploadMethodType = "Card";
            rPaypalContain.setVisibility(View.INVISIBLE);
            rBankView.setVisibility(View.INVISIBLE);
            rCardView.setVisibility(View.VISIBLE);
            edtCardName.setText("" + item.cardName);
            // Setting the number also fires the card-number watcher. The block below runs the same
            // detection on the trimmed text, only when that text is non-empty.
            edtCardNo.setText("" + item.cardNumber);
            if (edtCardNo.getText().toString().trim().length() > 0) {
                String cardTypeName = CardType.forCardNumber(edtCardNo.getText().toString().trim()).toString();
                if (cardTypeName.equals("VISA")) {
                    cardTypeStr = cardTypeName;
                    edtCardNo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bt_ic_visa, 0);
                } else if (cardTypeName.equals("MASTERCARD")) {
                    cardTypeStr = cardTypeName;
                    edtCardNo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bt_ic_mastercard, 0);
                } else if (cardTypeName.equals("DISCOVER")) {
                    cardTypeStr = cardTypeName;
                    edtCardNo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bt_ic_discover, 0);
                } else if (cardTypeName.equals("AMEX")) {
                    cardTypeStr = cardTypeName;
                    edtCardNo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bt_ic_amex, 0);
                } else if (cardTypeName.equals("DINERS_CLUB")) {
                    cardTypeStr = cardTypeName;
                    edtCardNo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bt_ic_diners_club, 0);
                } else if (cardTypeName.equals("JCB")) {
                    cardTypeStr = cardTypeName;
                    edtCardNo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bt_ic_jcb, 0);
                } else if (cardTypeName.equals("MAESTRO")) {
                    cardTypeStr = cardTypeName;
                    edtCardNo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bt_ic_maestro, 0);
                } else if (cardTypeName.equals("UNIONPAY")) {
                    cardTypeStr = cardTypeName;
                    edtCardNo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bt_ic_unionpay, 0);
                } else if (cardTypeName.equals("HIPER")) {
                    cardTypeStr = cardTypeName;
                    edtCardNo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bt_ic_hiper, 0);
                } else if (cardTypeName.equals("HIPERCARD")) {
                    cardTypeStr = cardTypeName;
                    edtCardNo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bt_ic_hipercard, 0);
                } else if (cardTypeName.equals("UNKNOWN")) {
                    cardTypeStr = cardTypeName;
                    edtCardNo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bt_ic_unknown, 0);
                } else if (cardTypeName.equals("EMPTY")) {
                    cardTypeStr = cardTypeName;
                    edtCardNo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bt_ic_unknown, 0);
                }
            }
            edtMM.setText("" + item.expMonth);
            edtYY.setText("" + item.expYear);
            edtCvv.setText("" + item.cvv);
        } else if (item.paymentMethod.equalsIgnoreCase("Bank Account")) {
            uploadMethodType = "Bank Account";
            rPaypalContain.setVisibility(View.INVISIBLE);
            rBankView.setVisibility(View.VISIBLE);
            rCardView.setVisibility(View.INVISIBLE);
            edtAccountName.setText("" + item.accountName);
            edtAccountNumber.setText("" + item.accountNumber);
            edtAccountIsfcCode.setText("" + item.iFSCCode);
            edtAccountPan.setText("" + item.pANNumber);
        } else if (item.paymentMethod.equalsIgnoreCase("Wallet")) {
            uploadMethodType = "Wallet";
            rPaypalContain.setVisibility(View.INVISIBLE);
            rBankView.setVisibility(View.VISIBLE);
            rCardView.setVisibility(View.INVISIBLE);
            edtAccountName.setText("" + item.accountName);
            edtAccountNumber.setText("" + item.accountNumber);
            edtAccountIsfcCode.setText("" + item.iFSCCode);
            edtAccountPan.setText("" + item.pANNumber);

        } else {
            rPaypalContain.setVisibility(View.INVISIBLE);
            rBankView.setVisibility(View.INVISIBLE);
            rCardView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Same prefill as setVisibleLayoutMerchant, except that Wallet only sets the upload type and
     * leaves the panels and fields as they are.
     */
    public void setVisibleLayoutUser(final UserWalletDCM item) {
        request.methodId = Integer.parseInt(item.paymentMethodId);
        methodIdReq = Integer.parseInt(item.paymentMethodId);
        if (item.paymentMethod.equalsIgnoreCase("Paypal")) {
            uploadMethodType = "Paypal";
            rPaypalContain.setVisibility(View.VISIBLE);
            rBankView.setVisibility(View.INVISIBLE);
            rCardView.setVisibility(View.INVISIBLE);
            edtEmail.setText("" + item.paypalEmail);
        } else if (item.paymentMethod.equalsIgnoreCase("Card")) {
            uploadMethodType = "Card";
            rPaypalContain.setVisibility(View.INVISIBLE);
            rBankView.setVisibility(View.INVISIBLE);
            rCardView.setVisibility(View.VISIBLE);
            edtCardName.setText("" + item.cardName);
            edtCardNo.setText("" + item.cardNumber);
            if (edtCardNo.getText().toString().trim().length() > 0) {
                String cardTypeName = CardType.forCardNumber(edtCardNo.getText().toString().trim()).toString();
                if (cardTypeName.equals("VISA")) {
                    cardTypeStr = cardTypeName;
                    edtCardNo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bt_ic_visa, 0);
                } else if (cardTypeName.equals("MASTERCARD")) {
                    cardTypeStr = cardTypeName;
                    edtCardNo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bt_ic_mastercard, 0);
                } else if (cardTypeName.equals("DISCOVER")) {
                    cardTypeStr = cardTypeName;
                    edtCardNo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bt_ic_discover, 0);
                } else if (cardTypeName.equals("AMEX")) {
                    cardTypeStr = cardTypeName;
                    edtCardNo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bt_ic_amex, 0);
                } else if (cardTypeName.equals("DINERS_CLUB")) {
                    cardTypeStr = cardTypeName;
                    edtCardNo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bt_ic_diners_club, 0);
                } else if (cardTypeName.equals("JCB")) {
                    cardTypeStr = cardTypeName;
                    edtCardNo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bt_ic_jcb, 0);
                } else if (cardTypeName.equals("MAESTRO")) {
                    cardTypeStr = cardTypeName;
                    edtCardNo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bt_ic_maestro, 0);
                } else if (cardTypeName.equals("UNIONPAY")) {
                    cardTypeStr = cardTypeName;
                    edtCardNo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bt_ic_unionpay, 0);
                } else if (cardTypeName.equals("HIPER")) {
                    cardTypeStr = cardTypeName;
                    edtCardNo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bt_ic_hiper, 0);
                } else if (cardTypeName.equals("HIPERCARD")) {
                    cardTypeStr = cardTypeName;
                    edtCardNo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bt_ic_hipercard, 0);
                } else if (cardTypeName.equals("UNKNOWN")) {
                    cardTypeStr = cardTypeName;
                    edtCardNo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bt_ic_unknown, 0);
                } else if (cardTypeName.equals("EMPTY")) {
                    cardTypeStr = cardTypeName;
                    edtCardNo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bt_ic_unknown, 0);
                }
            }
            edtMM.setText("" + item.expMonth);
            edtYY.setText("" + item.expYear);
            edtCvv.setText("" + item.cvv);
        } else if (item.paymentMethod.equalsIgnoreCase("Bank Account")) {
            uploadMethodType = "Bank Account";
            rPaypalContain.setVisibility(View.INVISIBLE);
            rBankView.setVisibility(View.VISIBLE);
            rCardView.setVisibility(View.INVISIBLE);
            edtAccountName.setText("" + item.accountName);
            edtAccountNumber.setText("" + item.accountNumber);
            edtAccountIsfcCode.setText("" + item.iFSCCode);
            edtAccountPan.setText("" + item.pANNumber);
        } else if (item.paymentMethod.equalsIgnoreCase("Wallet")) {
            uploadMethodType = "Wallet";
        } else {
            rPaypalContain.setVisibility(View.INVISIBLE);
            rBankView.setVisibility(View.INVISIBLE);
            rCardView.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Acts only on response type 113. On status 200 it saves the returned user, marks the
     * transporter flag and the next step in Prefs, and opens the pricing screen; any other status
     * shows the server's error message. The submit button is enabled for every response type and
     * status.
     */
    @Override
    public void getApiResponse(ApiResponseManager<?> responseManager) {
        if (responseManager.getType() == 113) {
            RegistrationResponse responses = (RegistrationResponse) responseManager.getResponse();
            if (responses.status == 200) {
                Prefs.setValue(activity, AppConstant.IS_Transporter, true);
                Prefs.setValue(activity, AppConstant.TransporterFormStep, "FirstTimePricingActivity");
                // Progress markers and the current coordinates go on the returned user before it
                // is stored, so the stored and shared user reflect this step.
                responses.registrationData.installationStatus = "IM_Transporter";
                responses.registrationData.LastActivityName = "LandingActivity";
                responses.registrationData.currentLatitude = ""+new GPSTracker(activity).getLatitude();
                responses.registrationData.currentLongitude = ""+new GPSTracker(activity).getLongitude();
                sessionManager.storeUserDetails(responses.registrationData);
                // Copies vAuthToken into token and stores it under the localized token key. This
                // happens after storeUserDetails has already been called with the same object.
                responses.registrationData.token = responses.registrationData.vAuthToken;
                sessionManager.put(getString(R.string.token), responses.registrationData.token);
                sessionManager.isLogin(true);
                sessionManager.getUserDetails(true);
                // Replaces the shared user so code that reads AppConstant.CURRENT_USER from here
                // on sees the server's version.
                AppConstant.CURRENT_USER = responses.registrationData;
                // Posts an empty sticky string. This class's subscriber receives it but only
                // reacts to "invisible", so the back button is not affected.
                EventBus.getDefault().postSticky("");
                Intent intent = new Intent(activity, FirstTimePricingActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }  else {
                UtilKt.ShowToast(responses.message.error, activity);
            }
        }
        btnSubmitSave.setEnabled(true);
    }

    /**
     * Wraps the base context with LocaleHelper.onAttach before the activity uses it, so resources
     * resolve in the language LocaleHelper selects.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    /**
     * Registers with EventBus on each start, paired with the unregister in onStop, so the
     * subscriber only gets events while the activity is started.
     */
    @Override
    protected void onStart() {
        EventBus.getDefault().register(activity);
        super.onStart();
    }


    /**
     * unregistered EventBus
     */
    @Override
    public void onStop() {
        EventBus.getDefault().unregister(activity);
        super.onStop();
    }

    /**
     * Being sticky, the subscription also receives the last String posted before registration, on
     * the main thread. Only "invisible", in any case, hides the back button, and nothing here
     * shows it again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void handleSomethingElse(String name) {
        if (name.equalsIgnoreCase("invisible")) {
            imgBack.setVisibility(View.INVISIBLE);
        }
    }
}
