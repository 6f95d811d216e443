/*
 * Collects one payment method (PayPal, card, bank account, wallet or cash) from the user and sends
 * it to the server. onCreate binds the views, saves the current GPS position into the user record,
 * wires the date-of-birth picker, card-number watcher and submit button, and calls loadData to
 * fill the spinners. The payment spinner sets uploadMethodType, methodIdReq and which of the
 * PayPal, bank and card panels is shown. The submit button dispatches on uploadMethodType to one
 * of five upload methods; each builds a fresh AddEditPaymentMethodRequest and sends it through
 * WalletPaymentMethod under request code 113. getApiResponse handles code 113: on status 200 it
 * stores the returned registration data as the session user and opens SecondTimePricingActivity,
 * otherwise it shows the server's error. The activity is registered on EventBus between onStart
 * and onStop, and it hides the back arrow when a sticky "invisible" string arrives.
 */
package com.valdero.vtccustomer.activity.landing.SecondTimeAddAccount;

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
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.activity.BaseActivity;
import com.valdero.vtccustomer.activity.ExtendView.SpinnerModel;
import com.valdero.vtccustomer.activity.landing.SecondTimePricing.SecondTimePricingActivity;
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
 * Lets the user add a payment method (PayPal, card, bank account, wallet or cash).
 */
public class AddAccountSecondTimeActivity extends BaseActivity implements ApiResponseInterface {

    /**
     * Set to this instance in onCreate so that the anonymous listeners and the delayed Runnable
     * can pass the activity to helpers, dialogs and API calls.
     */
    public AddAccountSecondTimeActivity activity;
    public Context context;
    /**
     * All bound once in onCreate. The upload methods read their trimmed text, the validators check
     * them in a fixed order, and setVisibleLayoutMerchant and setVisibleLayoutUser prefill some of
     * them from a saved record.
     */
    public EditText edtAccountNumber, edtShortCode, edtAccountName, edtAccountIsfcCode, edtAccountPan, edtCardNo, edtMM, edtPostalCode, edtYY, edtCardName, edtCvv, edtEmail, edtFirstName, edtLastName, edtHolderName, edtCity, edtAddress, edtAddress2, edtRegion, edtCountry;
    /**
     * Recreated on every tap of the date field, starting 19 years before now. The date picked in
     * the dialog is written back into it.
     */
    public Calendar myCalendarDateOfBirth;
    public TextView txtDateOfBirth;
    public MaterialSpinner spinPayment, spinSelectAccountType, spinSelectBank;
    /**
     * cardTypeStr holds a CardType name set by the card-number watcher, by the prefill methods or
     * lazily by isValidCVV. bankName starts as the single bank spinner entry and follows the
     * user's selection.
     */
    public String cardTypeStr, bankName;
    /**
     * uploadMethodType stays null until a recognised payment name is picked or prefilled, and the
     * submit button refuses to upload while it is empty. uploadBankMethodTypeStr defaults to
     * "Saving account" and is sent as the account type.
     */
    public String uploadMethodType, uploadBankMethodTypeStr;
    /**
     * The upload methods replace this with a new instance on every submit. The spinner listener
     * and the prefill methods write methodId into whichever instance is current at that moment.
     */
    public AddEditPaymentMethodRequest request;
    /**
     * The three payment panels are toggled between VISIBLE and INVISIBLE, so a hidden panel still
     * keeps its layout space.
     */
    public RelativeLayout rPaypalContain, rBankView, rCardView,rSpin;
    public TextView txt_step;
    public CardView card_premium;
    public Button btnSubmitSave;
    public ImageView imgBack;
    /**
     * Holds one entry per session payment method (id string, icon, name), in the same order as the
     * spinner names after the prompt. It is only created when sessionPaymentMethod has entries.
     */
    public List<SpinnerModel> spinnerModels;
    /**
     * The synced payment methods that a delivery method for the saved transporter form allows.
     * loadData builds this list and it feeds the payment spinner.
     */
    public List<PaymentMethod> sessionPaymentMethod;
    public SyncAPiResponse sessionResponse;
    /**
     * Set only by the date picker: the day, the 1-based month and the year as decimal strings.
     * They stay null until a date has been picked.
     */
    public String dateOfDay, dateOfMonth, dateOfYear;
    /**
     * The payment method id copied into every outgoing request. It stays 0 until the spinner or a
     * prefill method sets it.
     */
    public int methodIdReq;
    /**
     * Receives the id string of the spinner model that matched the last payment selection.
     */
    public String primaryPaymentMethodID = "";

    /**
     * Order matters here. The window feature and content view come first, views are bound before
     * any listener touches them, and loadData runs last so the spinners it fills already exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout direction is forced only on Android 8.0 (API 26) and later; older versions
        // keep their default direction.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Layout stays left-to-right regardless of the RTL check
            Helper.isRTL();
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }

        // Android requires window features to be requested before setContentView; the full-screen
        // flag hides the status bar for this screen.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_add_account_second_time);
        activity = AddAccountSecondTimeActivity.this;
        context = activity;
        // Created up front so the payment spinner listener can store methodId before any upload
        // method builds its own request.
        request = new AddEditPaymentMethodRequest();

        spinPayment = (MaterialSpinner) findViewById(R.id.spinPayment);
        spinSelectAccountType = (MaterialSpinner) findViewById(R.id.spinSelectAccountType);
        spinSelectBank = (MaterialSpinner) findViewById(R.id.spinSelectBank);
        edtAccountNumber = (EditText) findViewById(R.id.edtAccountNumber);
        edtAccountName = (EditText) findViewById(R.id.edtAccountName);
        edtAccountIsfcCode = (EditText) findViewById(R.id.edtAccountIsfcCode);
        edtAccountPan = (EditText) findViewById(R.id.edtAccountPan);

        edtCardNo = (EditText) findViewById(R.id.edtCardNo);
        edtMM = (EditText) findViewById(R.id.edtMM);
        edtYY = (EditText) findViewById(R.id.edtYY);
        edtCvv = (EditText) findViewById(R.id.edtCvv);
        edtCardName = (EditText) findViewById(R.id.edtCardName);

        edtAddress2 = (EditText) findViewById(R.id.edtAddress2);
        edtRegion = (EditText) findViewById(R.id.edtRegion);
        edtCountry = (EditText) findViewById(R.id.edtCountry);

        edtFirstName = (EditText) findViewById(R.id.edtFirstName);
        edtLastName = (EditText) findViewById(R.id.edtLastName);
        edtHolderName = (EditText) findViewById(R.id.edtHolderName);
        edtShortCode = (EditText) findViewById(R.id.edtShortCode);
        edtCity = (EditText) findViewById(R.id.edtCity);
        edtAddress = (EditText) findViewById(R.id.edtAddress);
        edtPostalCode = (EditText) findViewById(R.id.edtPostalCode);
        txtDateOfBirth = (TextView) findViewById(R.id.txtDateOfBirth);
        txt_step = (TextView) findViewById(R.id.txt_step);

        edtEmail = (EditText) findViewById(R.id.edtEmail);
        btnSubmitSave = (Button) findViewById(R.id.btnSubmitSave);
        imgBack = (ImageView) findViewById(R.id.imgBack);
        rSpin = (RelativeLayout) findViewById(R.id.rSpin);
        rPaypalContain = (RelativeLayout) findViewById(R.id.rPaypalContain);
        rBankView = (RelativeLayout) findViewById(R.id.rBankView);
        rCardView = (RelativeLayout) findViewById(R.id.rCardView);

        card_premium = findViewById(R.id.card_premium);


        // Two separate GPSTracker instances supply latitude and longitude. Each double becomes a
        // string through "" + value, and the updated user record is saved to the session so other
        // screens can read the position.
        AppConstant.CURRENT_USER.currentLatitude = "" + new GPSTracker(activity).getLatitude();
        AppConstant.CURRENT_USER.currentLongitude = "" + new GPSTracker(activity).getLongitude();
        sessionManager.storeUserDetails(AppConstant.CURRENT_USER);

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The field is disabled for the 500 ms delay so repeated taps cannot queue several
        // dialogs. It is enabled again as soon as the dialog has been shown.
        txtDateOfBirth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txtDateOfBirth.setEnabled(false);
                // postDelayed runs the Runnable on the main thread after 500 ms, which is required
                // because it touches views and opens a dialog.
                txtDateOfBirth.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Helper.hideKeyboard(activity);
                        // The old text is cleared before the dialog opens. If the user cancels the
                        // dialog, the field stays empty and isValidForBank rejects the bank
                        // upload.
                        txtDateOfBirth.setText("");
                        myCalendarDateOfBirth = Calendar.getInstance();

                        //Date of Birth Field
                        myCalendarDateOfBirth.add(Calendar.YEAR, -19);
                        // The dialog opens on the date held by myCalendarDateOfBirth, which is 19
                        // years before the moment of the tap.
                        final DatePickerDialog myCalendarDate = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                                  int dayOfMonth) {
                                // Writing the chosen date into the calendar keeps its time of day,
                                // so the text below reflects the chosen day, month and year.
                                myCalendarDateOfBirth.set(Calendar.YEAR, year);
                                myCalendarDateOfBirth.set(Calendar.MONTH, monthOfYear);
                                myCalendarDateOfBirth.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                                dateOfDay = "" + dayOfMonth;
                                // monthOfYear is zero-based, so picking 5 March 2001 stores day
                                // "5", month "3" and year "2001". These strings go out unchanged
                                // as dday, dmonth and dyear in the bank upload.
                                dateOfMonth = "" + (monthOfYear + 1);
                                dateOfYear = "" + year;
                                // Date.toString output is reformatted by
                                // Helper.getServerFormatDateOnly for display only; the upload
                                // sends the separate day, month and year strings instead.
                                String startDate = myCalendarDateOfBirth.getTime().toString();
                                startDate = Helper.getServerFormatDateOnly(startDate.trim());
                                txtDateOfBirth.setText(startDate);
                            }
                        }, myCalendarDateOfBirth.get(Calendar.YEAR), myCalendarDateOfBirth.get(Calendar.MONTH), myCalendarDateOfBirth.get(Calendar.DAY_OF_MONTH));
                        myCalendarDate.setTitle("Select Date");
                        // The latest selectable date is the same instant the dialog opened on, so
                        // any date less than 19 years before the tap cannot be picked.
                        myCalendarDate.getDatePicker().setMaxDate(myCalendarDateOfBirth.getTimeInMillis());

                        myCalendarDate.show();
                        // show() does not block, so the field is re-enabled while the dialog is
                        // still open.
                        txtDateOfBirth.setEnabled(true);
                    }
                }, 500);
            }
        });

        // Fills the payment, account type and bank spinners and sets the default account type and
        // bank name.
        loadData();

        //Detect the card type from the number and show its icon
        edtCardNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit of the card number. Each recognised CardType name sets
                // cardTypeStr and shows a matching icon at the end of the field. UNKNOWN and EMPTY
                // share one icon, and any name outside this list leaves both the type and the icon
                // unchanged.
                CardType type = CardType.forCardNumber(editable.toString());
                String typeName = type.toString();
                if (typeName.equals("VISA")) {
                    cardTypeStr = typeName;
                    edtCardNo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bt_ic_visa, 0);
                } else if (typeName.equals("MASTERCARD")) {
                    cardTypeStr = typeName;
                    edtCardNo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bt_ic_mastercard, 0);
                } else if (typeName.equals("DISCOVER")) {
                    cardTypeStr = typeName;
                    edtCardNo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bt_ic_discover, 0);
                } else if (typeName.equals("AMEX")) {
                    cardTypeStr = typeName;
                    edtCardNo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bt_ic_amex, 0);
                } else if (typeName.equals("DINERS_CLUB")) {
                    cardTypeStr = typeName;
                    edtCardNo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bt_ic_diners_club, 0);
                } else if (typeName.equals("JCB")) {
                    cardTypeStr = typeName;
                    edtCardNo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bt_ic_jcb, 0);
                } else if (typeName.equals("MAESTRO")) {
                    cardTypeStr = typeName;
                    edtCardNo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bt_ic_maestro, 0);
                } else if (typeName.equals("UNIONPAY")) {
                    cardTypeStr = typeName;
                    edtCardNo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bt_ic_unionpay, 0);
                } else if (typeName.equals("HIPER")) {
                    cardTypeStr = typeName;
                    edtCardNo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bt_ic_hiper, 0);
                } else if (typeName.equals("HIPERCARD")) {
                    cardTypeStr = typeName;
                    edtCardNo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bt_ic_hipercard, 0);
                } else if (typeName.equals("UNKNOWN")) {
                    cardTypeStr = typeName;
                    edtCardNo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bt_ic_unknown, 0);
                } else if (typeName.equals("EMPTY")) {
                    cardTypeStr = typeName;
                    edtCardNo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bt_ic_unknown, 0);
                }
            }
        });

        // Dispatches on the method type chosen in the spinner or prefill. uploadMethodType is only
        // ever assigned one of these five strings, so once it is set exactly one branch runs. Each
        // upload method does its own validation and network check.
        btnSubmitSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                //A payment method must be selected
                if (!TextUtils.isEmpty(uploadMethodType)) {

                    //Upload according to the selected payment method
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
                    // Shown when no recognised payment method has been chosen yet; the snackbar is
                    // anchored to the e-mail field.
                    Snackbar.showSnackBar(activity, edtEmail, true, getString(R.string.wallet_select_bank_select_method_error));
                }
            }
        });
    }

    /**
     * Load Data
     */
    public void loadData() {
        // The new instance is immediately replaced by the stored sync details, so the stored
        // response and its data.paymentMethod list must already exist.
        sessionResponse = new SyncAPiResponse();
        sessionResponse = sessionManager.getSyncDetails();
        sessionPaymentMethod = new ArrayList<>();

        // When the synced list is empty, spinnerSelectPaymentType is skipped. The payment spinner
        // then has no items and no listener, and submit keeps reporting that no method is
        // selected.
        if (sessionResponse.data.paymentMethod.size() > 0) {

            sessionPaymentMethod = new ArrayList<>();

            // Keeps each synced method at most once, in synced order, if some delivery method
            // lists its id in paymentMethodIdsForSession and has a transporterFormId equal,
            // ignoring case, to the saved TransporterSaveID. The break stops duplicates. Example:
            // with synced methods 1, 2 and 3 and a matching delivery method listing [1, 3], the
            // list becomes [1, 3].
            for (PaymentMethod paymentMethod : sessionResponse.data.paymentMethod) {
                for (UserDeliveryMethod deliveryMethod : AppConstant.CURRENT_USER.deliveryMethod) {
                    // Read again on every inner pass. When nothing is saved the default is "", so
                    // only delivery methods whose transporterFormId is empty can match.
                    String SaveID = Prefs.getValue(activity, AppConstant.TransporterSaveID, "");
                    if (deliveryMethod.paymentMethodIdsForSession.contains(paymentMethod.id) && deliveryMethod.transporterFormId.equalsIgnoreCase(SaveID)) {
                        sessionPaymentMethod.add(paymentMethod);
                        break;
                    }
                }

            }
            spinnerSelectPaymentType();
        }
        // These two run whether or not any payment methods were synced, so the bank defaults are
        // always set.
        spinnerSelectAccountType();
        spinnerSelectBankType();
    }

    /**
     * Spinner Select Payment type Method types also call from here and set its selected data into uploadMethodType key
     * and visible its layout UI each as Card, Wallet, Bank Account, Paypal, Cash Method Types.
     */
    public void spinnerSelectPaymentType() {
        // The prompt goes at position 0 and the method names follow, so spinnerModels index i
        // pairs with spinArray index i + 1. If sessionPaymentMethod is empty, both the prompt and
        // the names are left out.
        List<String> spinArray = new ArrayList<String>();
        if (sessionPaymentMethod.size() > 0) {
            spinnerModels = new ArrayList<>();
            spinArray.add(activity.getString(R.string.str_select_method));
            for (PaymentMethod item : sessionPaymentMethod) {
                spinnerModels.add(new SpinnerModel("" + item.id, item.icon, item.name));
                spinArray.add(item.name);
            }
        }

        spinPayment.setItems(spinArray);
        spinPayment.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                Helper.hideKeyboard(activity);

                // For each spinner entry equal to the picked name, the model with that title
                // supplies the id for request.methodId, methodIdReq and primaryPaymentMethodID.
                // The prompt has no model, so picking it leaves the id unchanged. Example: entries
                // [prompt, "Card", "Paypal"] with Paypal's id "4" give methodIdReq 4,
                // uploadMethodType "Paypal" and only the PayPal panel visible.
                for (String s : spinArray) {
                    if (s.equalsIgnoreCase(item)) {
                        for (SpinnerModel model : spinnerModels) {
                            if (item.equalsIgnoreCase(model.titleName)) {
                                // model.id was built as "" + item.id, so it parses back to the
                                // same number. The first model whose title matches wins because of
                                // the break.
                                request.methodId = Integer.parseInt(model.id);
                                methodIdReq = Integer.parseInt(model.id);

                                primaryPaymentMethodID = model.id;
                                break;
                            }
                        }
                    }
                    // Panels and uploadMethodType react only to names equal, ignoring case, to
                    // Paypal, Card, Bank Account, Wallet or Cash. Any other name hides all panels
                    // and keeps the previous uploadMethodType. Wallet sets the type and hides all
                    // panels.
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
                        rPaypalContain.setVisibility(View.INVISIBLE);
                        rBankView.setVisibility(View.INVISIBLE);
                        rCardView.setVisibility(View.INVISIBLE);
                    } else if (item.equalsIgnoreCase("Cash")) {
                        uploadMethodType = "Cash";
                        rPaypalContain.setVisibility(View.INVISIBLE);
                        rBankView.setVisibility(View.INVISIBLE);
                        rCardView.setVisibility(View.INVISIBLE);
                    }
                    else if (item.equalsIgnoreCase("Wallet")) {
                        uploadMethodType = "Wallet";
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
     * Spinner Select Account type and set its selected data into uploadBankMethodTypeStr key.
     */
    public void spinnerSelectAccountType() {
        // Two fixed account types. The default is assigned directly because setItems does not fire
        // the selection listener, so an untouched spinner still yields "Saving account".
        final List<String> items = new ArrayList<String>();
        items.add("Saving account");
        items.add("Current account");

        uploadBankMethodTypeStr = "Saving account";
        spinSelectAccountType.setItems(items);
        spinSelectAccountType.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                Helper.hideKeyboard(activity);

                uploadBankMethodTypeStr = item;
            }
        });
    }

    /**
     * Spinner Select Bank type and set its selected data into bankName key.
     */
    public void spinnerSelectBankType() {
        // A single fixed bank entry, whose name is also set as the default so bankName is never
        // null when the bank upload reads it.
        final List<String> items = new ArrayList<String>();
        items.add("Bank of America");

        bankName = "Bank of America";
        spinSelectBank.setItems(items);
        spinSelectBank.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                Helper.hideKeyboard(activity);

                bankName = item;
            }
        });
    }

    /**
     * Sends the cash method without any form validation. Only the ids, user type, method id and an
     * empty PayPal e-mail are set; every other request field keeps the new instance's default.
     */
    public void uploadCashData() {
        //Check Internet Connection
        if (NetworkUtils.isNetworkAvailable(activity)) {
            // A new request per submit, so values from an earlier attempt with another method are
            // not carried over.
            request = new AddEditPaymentMethodRequest();
            request.userType = "merchent";
            // The saved PaymentMethodId is the fallback id. It is replaced when the current user's
            // transporter form matches a delivery method below.
            request.id = Prefs.getValue(activity, AppConstant.PaymentMethodId, "");
            request.paypalEmail = "";
            request.methodId = methodIdReq;

            // Runs only when the user has a transporterFormId and at least one delivery method.
            // Every match overwrites both fields, so the last match wins. Example: matches with
            // userPaymentMethodId "7" and then "9" leave request.id as "9".
            if (!TextUtils.isEmpty(AppConstant.CURRENT_USER.transporterFormId) && AppConstant.CURRENT_USER.deliveryMethod.size() > 0) {
                for (UserDeliveryMethod userDeliveryMethod : AppConstant.CURRENT_USER.deliveryMethod) {
                    if (userDeliveryMethod.transporterFormId.equalsIgnoreCase(AppConstant.CURRENT_USER.transporterFormId)) {
                        request.transporterFormId = userDeliveryMethod.transporterFormId;
                        request.id = userDeliveryMethod.userPaymentMethodId;
                    }
                }
            }
            // A null or empty form id is normalised to "", so the API receives an empty value
            // rather than null.
            if (TextUtils.isEmpty(request.transporterFormId)) {
                request.transporterFormId = "";
            }
            // The header values (bearer token, fresh GPS coordinates, language, app version,
            // platform and "user") come first, followed by every request field in the positional
            // order WalletPaymentMethod declares, so adding or reordering a field must match that
            // signature. Code 113 routes the reply to the case 113 branch of getApiResponse.
            new ApiRequest(
                    activity,
                    ApiInitialize.initializes()
                            .WalletPaymentMethod(
                                    "Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                                    "" + new GPSTracker(context).getLatitude(),
                                    "" + new GPSTracker(context).getLongitude(),
                                    LocaleHelper.getLanguage(getApplicationContext()),
                                    Helper.versionAppName(getApplicationContext()),
                                    "Android",
                                    "user",
                                    request.id,
                                    request.methodId,
                                    request.userType,
                                    request.bankName,
                                    request.accountName,
                                    request.accountNumber,
                                    request.iFSCCode,
                                    request.pANNumber,
                                    request.accountType,
                                    request.cardType,
                                    request.cardName,
                                    request.cardNumber,
                                    request.cvv,
                                    request.expMonth,
                                    request.expYear,
                                    request.paypalEmail,
                                    request.cardToken,
                                    request.firstName,
                                    request.lastName,
                                    request.city,
                                    request.addressLine,
                                    request.postalCode,
                                    request.dyear,
                                    request.dmonth,
                                    request.dday,
                                    request.holderName,
                                    request.shortCode,
                                    request.transporterFormId,
                                    request.addressLine2,
                                    request.region,
                                    request.country, request.wsLang),
                    113,
                    true, activity
            );
        } else {
            // Offline: nothing is sent and the button stays as it was.
            Snackbar.showSnackBar(activity, btnSubmitSave, true, getString(R.string.network_error));
        }
    }

    /**
     * Upload data if payment method is Paypal
     */
    public void uploadPaypalData() {

        //Validation
        if (isValid()) {
            //Check Internet Connection
            if (NetworkUtils.isNetworkAvailable(activity)) {
                // A fresh request holds only the PayPal e-mail plus the ids and user type; the
                // card and bank fields keep their defaults.
                request = new AddEditPaymentMethodRequest();
                request.userType = "merchent";
                request.id = Prefs.getValue(activity, AppConstant.PaymentMethodId, "");
                request.paypalEmail = edtEmail.getText().toString().trim();
                request.methodId = methodIdReq;

                if (!TextUtils.isEmpty(AppConstant.CURRENT_USER.transporterFormId) && AppConstant.CURRENT_USER.deliveryMethod.size() > 0) {
                    for (UserDeliveryMethod userDeliveryMethod : AppConstant.CURRENT_USER.deliveryMethod) {
                        if (userDeliveryMethod.transporterFormId.equalsIgnoreCase(AppConstant.CURRENT_USER.transporterFormId)) {
                            request.transporterFormId = userDeliveryMethod.transporterFormId;
                            request.id = userDeliveryMethod.userPaymentMethodId;
                        }
                    }
                }
                if (TextUtils.isEmpty(request.transporterFormId)) {
                    request.transporterFormId = "";
                }
                new ApiRequest(
                        activity,
                        ApiInitialize.initializes()
                                .WalletPaymentMethod(
                                        "Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                                        "" + new GPSTracker(context).getLatitude(),
                                        "" + new GPSTracker(context).getLongitude(),
                                        LocaleHelper.getLanguage(getApplicationContext()),
                                        Helper.versionAppName(getApplicationContext()),
                                        "Android",
                                        "user",
                                        request.id,
                                        request.methodId,
                                        request.userType,
                                        request.bankName,
                                        request.accountName,
                                        request.accountNumber,
                                        request.iFSCCode,
                                        request.pANNumber,
                                        request.accountType,
                                        request.cardType,
                                        request.cardName,
                                        request.cardNumber,
                                        request.cvv,
                                        request.expMonth,
                                        request.expYear,
                                        request.paypalEmail,
                                        request.cardToken,
                                        request.firstName,
                                        request.lastName,
                                        request.city,
                                        request.addressLine,
                                        request.postalCode,
                                        request.dyear,
                                        request.dmonth,
                                        request.dday,
                                        request.holderName,
                                        request.shortCode,
                                        request.transporterFormId,
                                        request.addressLine2,
                                        request.region,
                                        request.country, request.wsLang),
                        113,
                        true, activity
                );
            } else {
                Snackbar.showSnackBar(activity, btnSubmitSave, true, getString(R.string.network_error));
            }
        }
    }

    /**
     * Upload data if payment method is Card
     */
    public void uploadWithCardData() {

        //Validation
        if (isValidCard()) {
            // isValidCard runs first and checks for empty fields and the month range. isValidCVV
            // then checks the lengths and makes sure cardTypeStr is non-null before it is trimmed
            // below.
            if (isValidCVV()) {
                //Check Internet Connection
                if (NetworkUtils.isNetworkAvailable(activity)) {
                    request = new AddEditPaymentMethodRequest();
                    request.userType = "merchent";
                    request.id = Prefs.getValue(activity, AppConstant.PaymentMethodId, "");
                    request.cardNumber = edtCardNo.getText().toString().trim();
                    request.cardName = edtCardName.getText().toString().trim();
                    // isValidCVV has already filled cardTypeStr when the watcher had not, so this
                    // trim cannot meet a null.
                    request.cardType = cardTypeStr.trim();
                    request.expMonth = edtMM.getText().toString().trim();
                    request.expYear = edtYY.getText().toString().trim();
                    request.cvv = edtCvv.getText().toString().trim();
                    request.methodId = methodIdReq;
                    // Unlike the other methods, the card path takes the form id straight from the
                    // saved TransporterSaveID. It skips the delivery-method lookup, so request.id
                    // stays the saved PaymentMethodId.
                    request.transporterFormId = Prefs.getValue(activity, AppConstant.TransporterSaveID, "");
                    if (TextUtils.isEmpty(request.transporterFormId)) {
                        request.transporterFormId = "";
                    }
                    new ApiRequest(
                            activity,
                            ApiInitialize.initializes()
                                    .WalletPaymentMethod(
                                            "Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                                            "" + new GPSTracker(context).getLatitude(),
                                            "" + new GPSTracker(context).getLongitude(),
                                            LocaleHelper.getLanguage(getApplicationContext()),
                                            Helper.versionAppName(getApplicationContext()),
                                            "Android",
                                            "user",
                                            request.id,
                                            request.methodId,
                                            request.userType,
                                            request.bankName,
                                            request.accountName,
                                            request.accountNumber,
                                            request.iFSCCode,
                                            request.pANNumber,
                                            request.accountType,
                                            request.cardType,
                                            request.cardName,
                                            request.cardNumber,
                                            request.cvv,
                                            request.expMonth,
                                            request.expYear,
                                            request.paypalEmail,
                                            request.cardToken,
                                            request.firstName,
                                            request.lastName,
                                            request.city,
                                            request.addressLine,
                                            request.postalCode,
                                            request.dyear,
                                            request.dmonth,
                                            request.dday,
                                            request.holderName,
                                            request.shortCode,
                                            request.transporterFormId,
                                            request.addressLine2,
                                            request.region,
                                            request.country, request.wsLang),
                            113,
                            true, activity
                    );
                } else {
                    Snackbar.showSnackBar(activity, btnSubmitSave, true, getString(R.string.network_error));
                }
            }
        }
    }

    /**
     * Upload data if payment method is Bank Account
     */
    public void uploadWithBankData() {

        //Validation
        if (isValidForBank()) {
            //Check Internet Connection
            if (NetworkUtils.isNetworkAvailable(activity)) {
                // A fresh request is filled from the bank form, the date-picker strings and both
                // spinners. The card and PayPal fields keep their defaults.
                request = new AddEditPaymentMethodRequest();
                request.userType = "merchent";
                request.id = Prefs.getValue(activity, AppConstant.PaymentMethodId, "");
                request.accountName = edtAccountName.getText().toString().trim();
                request.accountNumber = edtAccountNumber.getText().toString().trim();
                // This is the account type spinner's value, which is "Saving account" unless the
                // user picked otherwise.
                request.accountType = uploadBankMethodTypeStr;
                request.iFSCCode = edtAccountIsfcCode.getText().toString().trim();
                request.pANNumber = edtAccountPan.getText().toString().trim();
                request.firstName = edtFirstName.getText().toString().trim();
                request.lastName = edtLastName.getText().toString().trim();
                request.holderName = edtHolderName.getText().toString().trim();
                // isValidForBank requires the date text, and that text is set only in onDateSet
                // together with these strings. Every tap clears the text first, so when validation
                // passes these hold the last picked date.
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

                if (!TextUtils.isEmpty(AppConstant.CURRENT_USER.transporterFormId) && AppConstant.CURRENT_USER.deliveryMethod.size() > 0) {
                    for (UserDeliveryMethod userDeliveryMethod : AppConstant.CURRENT_USER.deliveryMethod) {
                        if (userDeliveryMethod.transporterFormId.equalsIgnoreCase(AppConstant.CURRENT_USER.transporterFormId)) {
                            request.transporterFormId = userDeliveryMethod.transporterFormId;
                            request.id = userDeliveryMethod.userPaymentMethodId;
                        }
                    }
                }
                if (TextUtils.isEmpty(request.transporterFormId)) {
                    request.transporterFormId = "";
                }
                new ApiRequest(
                        activity,
                        ApiInitialize.initializes()
                                .WalletPaymentMethod(
                                        "Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                                        "" + new GPSTracker(context).getLatitude(),
                                        "" + new GPSTracker(context).getLongitude(),
                                        LocaleHelper.getLanguage(getApplicationContext()),
                                        Helper.versionAppName(getApplicationContext()),
                                        "Android",
                                        "user",
                                        request.id,
                                        request.methodId,
                                        request.userType,
                                        request.bankName,
                                        request.accountName,
                                        request.accountNumber,
                                        request.iFSCCode,
                                        request.pANNumber,
                                        request.accountType,
                                        request.cardType,
                                        request.cardName,
                                        request.cardNumber,
                                        request.cvv,
                                        request.expMonth,
                                        request.expYear,
                                        request.paypalEmail,
                                        request.cardToken,
                                        request.firstName,
                                        request.lastName,
                                        request.city,
                                        request.addressLine,
                                        request.postalCode,
                                        request.dyear,
                                        request.dmonth,
                                        request.dday,
                                        request.holderName,
                                        request.shortCode,
                                        request.transporterFormId,
                                        request.addressLine2,
                                        request.region,
                                        request.country, request.wsLang),
                        113,
                        true, activity
                );
            } else {
                Snackbar.showSnackBar(activity, btnSubmitSave, true, getString(R.string.network_error));
            }
        }
    }

    /**
     * Upload payment_method_id if payment method is Wallet
     */
    public void uploadWithWalletData() {
        //Check Internet Connection
        if (NetworkUtils.isNetworkAvailable(activity)) {
            // Sends the wallet method without validation. The bank fields are sent as empty
            // strings, while accountType still carries the account spinner's value and the card
            // and PayPal fields keep their defaults.
            request = new AddEditPaymentMethodRequest();
            request.userType = "merchent";
            request.id = Prefs.getValue(activity, AppConstant.PaymentMethodId, "");
            request.accountName = "";
            request.accountNumber = "";
            request.accountType = uploadBankMethodTypeStr;
            request.iFSCCode ="";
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

            if (!TextUtils.isEmpty(AppConstant.CURRENT_USER.transporterFormId) && AppConstant.CURRENT_USER.deliveryMethod.size() > 0) {
                for (UserDeliveryMethod userDeliveryMethod : AppConstant.CURRENT_USER.deliveryMethod) {
                    if (userDeliveryMethod.transporterFormId.equalsIgnoreCase(AppConstant.CURRENT_USER.transporterFormId)) {
                        request.transporterFormId = userDeliveryMethod.transporterFormId;
                        request.id = userDeliveryMethod.userPaymentMethodId;
                    }
                }
            }
            if (TextUtils.isEmpty(request.transporterFormId)) {
                request.transporterFormId = "";
            }
            new ApiRequest(
                    activity,
                    ApiInitialize.initializes()
                            .WalletPaymentMethod(
                                    "Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                                    "" + new GPSTracker(context).getLatitude(),
                                    "" + new GPSTracker(context).getLongitude(),
                                    LocaleHelper.getLanguage(getApplicationContext()),
                                    Helper.versionAppName(getApplicationContext()),
                                    "Android",
                                    "user",
                                    request.id,
                                    request.methodId,
                                    request.userType,
                                    request.bankName,
                                    request.accountName,
                                    request.accountNumber,
                                    request.iFSCCode,
                                    request.pANNumber,
                                    request.accountType,
                                    request.cardType,
                                    request.cardName,
                                    request.cardNumber,
                                    request.cvv,
                                    request.expMonth,
                                    request.expYear,
                                    request.paypalEmail,
                                    request.cardToken,
                                    request.firstName,
                                    request.lastName,
                                    request.city,
                                    request.addressLine,
                                    request.postalCode,
                                    request.dyear,
                                    request.dmonth,
                                    request.dday,
                                    request.holderName,
                                    request.shortCode,
                                    request.transporterFormId,
                                    request.addressLine2,
                                    request.region,
                                    request.country, request.wsLang),
                    113,
                    true, activity
            );
        } else {
            Snackbar.showSnackBar(activity, btnSubmitSave, true, getString(R.string.network_error));
        }
    }

    /**
     * Validates the PayPal e-mail field.
     */
    public boolean isValid() {

        // Each validator hides the keyboard first, then reports only the first failed check in a
        // snackbar anchored to the field that failed.
        Helper.hideKeyboard(activity);
        if (TextUtils.isEmpty(edtEmail.getText().toString().trim())) {
            Snackbar.showSnackBar(activity, edtEmail, true, getString(R.string.email_error));
            return false;
        }
        return true;
    }

    /**
     * The checks run in this order: card number, month, year, CVV, card name. The month and year
     * must hold digits only, because Integer.parseInt is applied to them. Example: "07" parses to
     * 7 and passes; "13" and "00" fail the month check; a year of "0" fails the year check.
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
     * The paired >= and <= checks test for an exact length. AMEX needs a 4-character CVV and a
     * 15-character number; every other type needs 3 and 16. The CVV length is checked before the
     * number length, and both errors are anchored to the CVV field. Example: a VISA number of 16
     * characters with CVV "123" passes, while an AMEX number with CVV "123" gets the CVV error.
     */
    public boolean isValidCVV() {
        Helper.hideKeyboard(activity);
        // The card type is worked out here if the watcher has not run for the card number
        if (cardTypeStr == null) {
            cardTypeStr = CardType.forCardNumber(edtCardNo.getText().toString().trim()).toString();
        }
        if (cardTypeStr.equalsIgnoreCase("AMEX")) {
            if (edtCvv.getText().toString().trim().length() >= 4 && edtCvv.getText().toString().trim().length() <= 4) {
                if (edtCardNo.getText().toString().trim().length() >= 15 && edtCardNo.getText().toString().trim().length() <= 15) {
                    return true;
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
                if (edtCardNo.getText().toString().trim().length() >= 16 && edtCardNo.getText().toString().trim().length() <= 16) {
                    return true;
                } else {
                    Snackbar.showSnackBar(activity, edtCvv, true, getString(R.string.wallet_select_bank_card_number_error));
                    return false;
                }
            } else {
                Snackbar.showSnackBar(activity, edtCvv, true, getString(R.string.wallet_select_bank_account_cvv_v_error));
                return false;
            }
        }
    }

    /**
     * Checks the bank form fields in display order, with the date of birth judged by its shown
     * text. The IFSC and PAN fields are not checked here and may be sent empty.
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
     * Compares str, ignoring case, with the US-English display country name of every installed
     * locale. It returns false as soon as one matches and true when none does.
     */
    public boolean isValidCountryCode(String str) {
        Locale[] locales = Locale.getAvailableLocales();
        boolean validCountryCode = true;
        for (Locale locale : locales) {
            String code = locale.getDisplayCountry(Locale.US);
            if (code.equalsIgnoreCase(str)) {
                validCountryCode = false;
                break;
            }
        }
        return validCountryCode;
    }

    /**
     * Set visible layout according to payment method
     */
    public void setVisibleLayoutMerchant(UserWalletDCM walletModelResponse) {
        request.methodId = Integer.parseInt(walletModelResponse.paymentMethodId);
        methodIdReq = Integer.parseInt(walletModelResponse.paymentMethodId);

        // PayPal, card and bank records show their panel and set uploadMethodType. A wallet record
        // sets only the type and leaves the panels as they were. Any other name hides all panels
        // and keeps the previous type.
        if (walletModelResponse.paymentMethod.equalsIgnoreCase("Paypal")) {
            uploadMethodType = "Paypal";
            rPaypalContain.setVisibility(View.VISIBLE);
            rBankView.setVisibility(View.INVISIBLE);
            rCardView.setVisibility(View.INVISIBLE);

            edtEmail.setText("" + walletModelResponse.paypalEmail);
        } else if (walletModelResponse.paymentMethod.equalsIgnoreCase("Card")) {
            uploadMethodType = "Card";
            rPaypalContain.setVisibility(View.INVISIBLE);
            rBankView.setVisibility(View.INVISIBLE);
            rCardView.setVisibility(View.VISIBLE);


            edtCardName.setText("" + walletModelResponse.cardName);
            // setText also fires the card-number watcher, so the type and icon are already set
            // once before the same mapping is repeated below.
            edtCardNo.setText("" + walletModelResponse.cardNumber);

            if (edtCardNo.getText().toString().trim().length() > 0) {
                CardType type = CardType.forCardNumber(edtCardNo.getText().toString().trim());
                String typeName = type.toString();
                if (typeName.equals("VISA")) {
                    cardTypeStr = typeName;
                    edtCardNo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bt_ic_visa, 0);
                } else if (typeName.equals("MASTERCARD")) {
                    cardTypeStr = typeName;
                    edtCardNo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bt_ic_mastercard, 0);
                } else if (typeName.equals("DISCOVER")) {
                    cardTypeStr = typeName;
                    edtCardNo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bt_ic_discover, 0);
                } else if (typeName.equals("AMEX")) {
                    cardTypeStr = typeName;
                    edtCardNo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bt_ic_amex, 0);
                } else if (typeName.equals("DINERS_CLUB")) {
                    cardTypeStr = typeName;
                    edtCardNo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bt_ic_diners_club, 0);
                } else if (typeName.equals("JCB")) {
                    cardTypeStr = typeName;
                    edtCardNo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bt_ic_jcb, 0);
                } else if (typeName.equals("MAESTRO")) {
                    cardTypeStr = typeName;
                    edtCardNo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bt_ic_maestro, 0);
                } else if (typeName.equals("UNIONPAY")) {
                    cardTypeStr = typeName;
                    edtCardNo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bt_ic_unionpay, 0);
                } else if (typeName.equals("HIPER")) {
                    cardTypeStr = typeName;
                    edtCardNo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bt_ic_hiper, 0);
                } else if (typeName.equals("HIPERCARD")) {
                    cardTypeStr = typeName;
                    edtCardNo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bt_ic_hipercard, 0);
                } else if (typeName.equals("UNKNOWN")) {
                    cardTypeStr = typeName;
                    edtCardNo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bt_ic_unknown, 0);
                } else if (typeName.equals("EMPTY")) {
                    cardTypeStr = typeName;
                    edtCardNo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bt_ic_unknown, 0);
                }
            }

            // The CVV from the record is placed in the field as well, so isValidCVV checks the
            // saved value unless the user edits it.
            edtMM.setText("" + walletModelResponse.expMonth);
            edtYY.setText("" + walletModelResponse.expYear);
            edtCvv.setText("" + walletModelResponse.cvv);
        } else if (walletModelResponse.paymentMethod.equalsIgnoreCase("Bank Account")) {
            uploadMethodType = "Bank Account";
            rPaypalContain.setVisibility(View.INVISIBLE);
            rBankView.setVisibility(View.VISIBLE);
            rCardView.setVisibility(View.INVISIBLE);

            // Only the account name, number, IFSC and PAN are prefilled. The names, address and
            // date of birth must still be entered before isValidForBank passes.
            edtAccountName.setText("" + walletModelResponse.accountName);
            edtAccountNumber.setText("" + walletModelResponse.accountNumber);
            edtAccountIsfcCode.setText("" + walletModelResponse.iFSCCode);
            edtAccountPan.setText("" + walletModelResponse.pANNumber);
        } else if (walletModelResponse.paymentMethod.equalsIgnoreCase("Wallet")) {
            uploadMethodType = "Wallet";
        } else {
            rPaypalContain.setVisibility(View.INVISIBLE);
            rBankView.setVisibility(View.INVISIBLE);
            rCardView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Follows exactly the same steps as setVisibleLayoutMerchant: parse the method id, pick the
     * panel and uploadMethodType by name, and prefill the matching fields.
     */
    public void setVisibleLayoutUser(UserWalletDCM walletModelResponse) {
        request.methodId = Integer.parseInt(walletModelResponse.paymentMethodId);
        methodIdReq = Integer.parseInt(walletModelResponse.paymentMethodId);

        if (walletModelResponse.paymentMethod.equalsIgnoreCase("Paypal")) {
            uploadMethodType = "Paypal";
            rPaypalContain.setVisibility(View.VISIBLE);
            rBankView.setVisibility(View.INVISIBLE);
            rCardView.setVisibility(View.INVISIBLE);

            edtEmail.setText("" + walletModelResponse.paypalEmail);
        } else if (walletModelResponse.paymentMethod.equalsIgnoreCase("Card")) {
            uploadMethodType = "Card";
            rPaypalContain.setVisibility(View.INVISIBLE);
            rBankView.setVisibility(View.INVISIBLE);
            rCardView.setVisibility(View.VISIBLE);


            edtCardName.setText("" + walletModelResponse.cardName);
            // Setting the number fires the watcher as well, which already sets cardTypeStr and the
            // icon before the mapping below repeats it.
            edtCardNo.setText("" + walletModelResponse.cardNumber);

            if (edtCardNo.getText().toString().trim().length() > 0) {
                CardType type = CardType.forCardNumber(edtCardNo.getText().toString().trim());
                String typeName = type.toString();
                if (typeName.equals("VISA")) {
                    cardTypeStr = typeName;
                    edtCardNo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bt_ic_visa, 0);
                } else if (typeName.equals("MASTERCARD")) {
                    cardTypeStr = typeName;
                    edtCardNo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bt_ic_mastercard, 0);
                } else if (typeName.equals("DISCOVER")) {
                    cardTypeStr = typeName;
                    edtCardNo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bt_ic_discover, 0);
                } else if (typeName.equals("AMEX")) {
                    cardTypeStr = typeName;
                    edtCardNo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bt_ic_amex, 0);
                } else if (typeName.equals("DINERS_CLUB")) {
                    cardTypeStr = typeName;
                    edtCardNo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bt_ic_diners_club, 0);
                } else if (typeName.equals("JCB")) {
                    cardTypeStr = typeName;
                    edtCardNo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bt_ic_jcb, 0);
                } else if (typeName.equals("MAESTRO")) {
                    cardTypeStr = typeName;
                    edtCardNo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bt_ic_maestro, 0);
                } else if (typeName.equals("UNIONPAY")) {
                    cardTypeStr = typeName;
                    edtCardNo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bt_ic_unionpay, 0);
                } else if (typeName.equals("HIPER")) {
                    cardTypeStr = typeName;
                    edtCardNo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bt_ic_hiper, 0);
                } else if (typeName.equals("HIPERCARD")) {
                    cardTypeStr = typeName;
                    edtCardNo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bt_ic_hipercard, 0);
                } else if (typeName.equals("UNKNOWN")) {
                    cardTypeStr = typeName;
                    edtCardNo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bt_ic_unknown, 0);
                } else if (typeName.equals("EMPTY")) {
                    cardTypeStr = typeName;
                    edtCardNo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bt_ic_unknown, 0);
                }
            }

            edtMM.setText("" + walletModelResponse.expMonth);
            edtYY.setText("" + walletModelResponse.expYear);
            edtCvv.setText("" + walletModelResponse.cvv);
        } else if (walletModelResponse.paymentMethod.equalsIgnoreCase("Bank Account")) {
            uploadMethodType = "Bank Account";
            rPaypalContain.setVisibility(View.INVISIBLE);
            rBankView.setVisibility(View.VISIBLE);
            rCardView.setVisibility(View.INVISIBLE);

            edtAccountName.setText("" + walletModelResponse.accountName);
            edtAccountNumber.setText("" + walletModelResponse.accountNumber);
            edtAccountIsfcCode.setText("" + walletModelResponse.iFSCCode);
            edtAccountPan.setText("" + walletModelResponse.pANNumber);
        } else if (walletModelResponse.paymentMethod.equalsIgnoreCase("Wallet")) {
            uploadMethodType = "Wallet";
        } else {
            rPaypalContain.setVisibility(View.INVISIBLE);
            rBankView.setVisibility(View.INVISIBLE);
            rCardView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Only request code 113, which all five uploads use, is handled. Any other code just reaches
     * the button re-enable at the end.
     */
    @Override
    public void getApiResponse(ApiResponseManager<?> arg) {
        switch (arg.getType()) {
            case 113:
                RegistrationResponse ucLoginResponse = (RegistrationResponse) arg.getResponse();
                // Any status other than 200 leaves the session untouched and shows the server's
                // error text as a toast.
                if (ucLoginResponse.status == 200) {

                    // These fields are set before storeUserDetails so the stored copy already
                    // carries the installation state, the last screen and a fresh position.
                    ucLoginResponse.registrationData.installationStatus = "IM_Transporter";
                    ucLoginResponse.registrationData.LastActivityName = "LandingActivity";
                    ucLoginResponse.registrationData.currentLatitude = "" + new GPSTracker(activity).getLatitude();
                    ucLoginResponse.registrationData.currentLongitude = "" + new GPSTracker(activity).getLongitude();

                    sessionManager.storeUserDetails(ucLoginResponse.registrationData);
                    // The token is copied after the record was stored and is saved separately
                    // under the token key, so later calls can read it from the session.
                    ucLoginResponse.registrationData.token = ucLoginResponse.registrationData.vAuthToken;
                    sessionManager.put(activity.getString(R.string.token), ucLoginResponse.registrationData.token);
                    sessionManager.isLogin(true);
                    sessionManager.getUserDetails(true);

                    // Replacing the in-memory user means any later upload on this screen uses the
                    // new token and delivery methods.
                    AppConstant.CURRENT_USER = ucLoginResponse.registrationData;

                    // The subscriber below acts only on "invisible", so this empty string leaves
                    // the back arrow alone. Because EventBus keeps one sticky event per type, it
                    // also replaces any earlier sticky String for subscribers that register later.
                    EventBus.getDefault().postSticky("");
                    //Continue to the pricing screen
                    Intent intent = new Intent(activity, SecondTimePricingActivity.class);
                    startActivity(intent);
                    // Slides the pricing screen in from the right. This activity is not finished,
                    // so back navigation returns here.
                    activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                } else {
                    UtilKt.ShowToast(ucLoginResponse.message.error, activity);
                }
                break;
        }
        // Runs after every response, whether it succeeded, failed or had another code.
        btnSubmitSave.setEnabled(true);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context through LocaleHelper so this activity's resources and strings use
        // the app's chosen language.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onStart() {
        // Registering here delivers any sticky String already posted, on the main thread, before
        // the screen becomes visible.
        EventBus.getDefault().register(activity);
        super.onStart();
    }

    @Override
    public void onStop() {
        // Pairs with the registration in onStart. Events posted while stopped are not delivered to
        // this instance, but a sticky one still arrives at the next start.
        EventBus.getDefault().unregister(activity);
        super.onStop();
    }

    /**
     * Receives every String posted on the default bus while registered. Only "invisible", in any
     * case, has an effect, and nothing in this class shows the arrow again afterwards.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void handleSomethingElse(String message) {
        if (message.equalsIgnoreCase("invisible")) {
            imgBack.setVisibility(View.INVISIBLE);
        }
    }
}
