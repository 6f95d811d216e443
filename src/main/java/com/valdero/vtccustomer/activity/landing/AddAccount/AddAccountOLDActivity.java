/*
 * Builds a payment-method form from the methods in the stored sync data and sends it to the wallet
 * endpoint. onCreate keeps the chosen methods in a list parallel to the spinner rows. Each
 * selection sets the picked method and shows the field group for its kind. In edit mode the saved
 * record preselects the method and fills the fields. save() checks the fields required for the
 * current kind and the network, then posts every field in one request. getApiResponse matches the
 * TYPE_SAVE tag, replaces the session user with the returned one and finishes with RESULT_OK.
 */
package com.valdero.vtccustomer.activity.landing.AddAccount;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.google.gson.Gson;
import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.activity.BaseActivity;
import com.valdero.vtccustomer.activity.ExtendView.CustomSpinnerTextOnlyAdapter;
import com.valdero.vtccustomer.activity.ExtendView.SpinnerModel;
import com.valdero.vtccustomer.common.UtilKt;
import com.valdero.vtccustomer.model.Registration.RegistrationResponse;
import com.valdero.vtccustomer.model.Registration.UserWalletDCM;
import com.valdero.vtccustomer.model.SyncAPi.PaymentMethod;
import com.valdero.vtccustomer.model.SyncAPi.SyncAPiResponse;
import com.valdero.vtccustomer.restapi.ApiInitialize;
import com.valdero.vtccustomer.restapi.ApiRequest;
import com.valdero.vtccustomer.restapi.ApiResponseInterface;
import com.valdero.vtccustomer.restapi.ApiResponseManager;
import com.valdero.vtccustomer.utility.AppConstant;
import com.valdero.vtccustomer.utility.CardType;
import com.valdero.vtccustomer.utility.Helper;
import com.valdero.vtccustomer.utility.LocaleHelper;
import com.valdero.vtccustomer.utility.NetworkUtils;
import com.valdero.vtccustomer.utility.Snackbar;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds or edits one of the wallet's payment methods: the user's own ("paymentType" "user") or a
 * merchant one ("merchant"). "requestType" is "0" or absent for a new method, else the id of the
 * method edited, whose record comes as JSON in "jsonData". The form shows the fields of the kind
 * of method picked (bank account, card, PayPal); the saved user comes back in the session, which
 * the wallet reads again in onActivityResult.
 */
public class AddAccountOLDActivity extends BaseActivity implements ApiResponseInterface {

    /**
     * Tag given to the save request; getApiResponse compares it to recognise the save reply.
     */
    private static final int TYPE_SAVE = 113;

    private String paymentType;
    /**
     * Null means a new method; otherwise the id of the method being edited, sent as is in the save
     * request.
     */
    private Integer editId;
    /**
     * The method picked in the spinner. It stays null until the listener reports a selection, and
     * kind() and save() both depend on it.
     */
    private PaymentMethod method;
    /**
     * Index i here is spinner row i, because both lists are appended in the same loop below.
     */
    private List<PaymentMethod> methods = new ArrayList<>();
    private LinearLayout lBank, lCard, lPaypal;
    private EditText edtBankName, edtAccountName, edtAccountNumber, edtIfsc, edtPan, edtAccountType;
    private EditText edtCardName, edtCardNo, edtCvv, edtMM, edtYY, edtEmail;
    private Button btnSubmitSave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_account_old);
        paymentType = getIntent().getStringExtra("paymentType");
        String requestType = getIntent().getStringExtra("requestType");
        // For example, absent, "" or "0" gives null (create) and "42" gives 42; text that is not a
        // number throws NumberFormatException here.
        editId = TextUtils.isEmpty(requestType) || "0".equals(requestType) ? null : Integer.valueOf(requestType);
        // Gson returns null for a null JSON string, so with no "jsonData" edited is null and the
        // form starts empty.
        UserWalletDCM edited = new Gson().fromJson(getIntent().getStringExtra("jsonData"), UserWalletDCM.class);

        Spinner spinPayment = findViewById(R.id.spinPayment);
        lBank = findViewById(R.id.lBank);
        lCard = findViewById(R.id.lCard);
        lPaypal = findViewById(R.id.lPaypal);
        edtBankName = findViewById(R.id.edtBankName);
        edtAccountName = findViewById(R.id.edtAccountName);
        edtAccountNumber = findViewById(R.id.edtAccountNumber);
        edtIfsc = findViewById(R.id.edtIfsc);
        edtPan = findViewById(R.id.edtPan);
        edtAccountType = findViewById(R.id.edtAccountType);
        edtCardName = findViewById(R.id.edtCardName);
        edtCardNo = findViewById(R.id.edtCardNo);
        edtCvv = findViewById(R.id.edtCvv);
        edtMM = findViewById(R.id.edtMM);
        edtYY = findViewById(R.id.edtYY);
        edtEmail = findViewById(R.id.edtEmail);
        btnSubmitSave = findViewById(R.id.btnSubmitSave);
        findViewById(R.id.imgBack).setOnClickListener(v -> onBackPressed());

        SyncAPiResponse sync = sessionManager.getSyncDetails();
        List<SpinnerModel> models = new ArrayList<>();
        // If any level of the sync data is missing, the spinner stays empty, method stays null and
        // save() only shows the selection error.
        if (sync != null && sync.data != null && sync.data.paymentMethod != null) {
            for (PaymentMethod m : sync.data.paymentMethod) {
                // Cash and the app's wallet have nothing to enter.
                if (!"Cash".equalsIgnoreCase(m.name) && !"Wallet".equalsIgnoreCase(m.name)) {
                    methods.add(m);
                    models.add(new SpinnerModel(m.id, m.icon, m.name));
                }
            }
        }
        CustomSpinnerTextOnlyAdapter adapter = new CustomSpinnerTextOnlyAdapter(this, models);
        spinPayment.setAdapter(adapter);
        spinPayment.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Valid because methods and the spinner models share their indexes.
                method = methods.get(position);
                // Names are compared ignoring case. A method whose name matches none of the three
                // hides every group, and save() then requires no field for it.
                lBank.setVisibility(kind("Bank Account") ? View.VISIBLE : View.GONE);
                lCard.setVisibility(kind("Card") ? View.VISIBLE : View.GONE);
                lPaypal.setVisibility(kind("Paypal") ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // The loop does not stop at a match, so the last method whose name matches wins. The
        // listener sets method only when the spinner reports the selection, not at this call.
        if (edited != null) {
            for (int i = 0; i < methods.size(); i++) {
                if (methods.get(i).name.equalsIgnoreCase(edited.paymentMethod)) {
                    spinPayment.setSelection(i);
                }
            }
            // Every field is filled whatever the kind, and save() sends all of them. The CVV is
            // never filled, so editing a card is refused until it is typed again.
            edtBankName.setText(edited.bankName);
            edtAccountName.setText(edited.accountName);
            edtAccountNumber.setText(edited.accountNumber);
            edtIfsc.setText(edited.iFSCCode);
            edtPan.setText(edited.pANNumber);
            edtAccountType.setText(edited.accountType);
            edtCardName.setText(edited.cardName);
            edtCardNo.setText(edited.cardNumber);
            edtMM.setText(edited.expMonth);
            edtYY.setText(edited.expYear);
            edtEmail.setText(edited.paypalEmail);
        }
        btnSubmitSave.setOnClickListener(v -> save());
    }

    /**
     * True only when a method is picked and its name equals the given one, ignoring case; for
     * example "paypal" matches "Paypal".
     */
    private boolean kind(String name) {
        return method != null && name.equalsIgnoreCase(method.name);
    }

    /**
     * Trimmed, so a field holding only spaces counts as empty in the required check.
     */
    private static String text(EditText editText) {
        return editText.getText().toString().trim();
    }

    private void save() {
        Helper.hideKeyboard(this);
        // Reached when the spinner has no rows or has not reported a selection yet.
        if (method == null) {
            Snackbar.showSnackBar(this, btnSubmitSave, true, getString(R.string.wallet_select_recharge_plan_error));
            return;
        }
        // Fields are checked in the order added. The first empty one gets the error and the focus,
        // and saving stops there.
        List<EditText> required = new ArrayList<>();
        if (kind("Bank Account")) {
            required.add(edtBankName);
            required.add(edtAccountName);
            required.add(edtAccountNumber);
        } else if (kind("Card")) {
            required.add(edtCardName);
            required.add(edtCardNo);
            required.add(edtCvv);
            required.add(edtMM);
            required.add(edtYY);
        } else if (kind("Paypal")) {
            required.add(edtEmail);
        }
        for (EditText field : required) {
            if (text(field).isEmpty()) {
                field.setError(getString(R.string.required_field));
                field.requestFocus();
                return;
            }
        }
        // The email format is checked only once the field is known to be non-empty, and the error
        // reuses the required-field message.
        if (kind("Paypal") && !Helper.validateEmailAddress(text(edtEmail))) {
            edtEmail.setError(getString(R.string.required_field));
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Snackbar.showSnackBar(this, btnSubmitSave, true, getString(R.string.network_error));
            return;
        }
        // The card type's enum name is derived from the entered number; for any other kind an
        // empty string is sent.
        String cardType = kind("Card") ? CardType.forCardNumber(text(edtCardNo)).name() : "";
        // All form fields are sent whatever the kind, so hidden groups send whatever they hold.
        // editId is null for a new method, and method.id must parse as an integer or
        // Integer.valueOf throws.
        new ApiRequest<>(this, ApiInitialize.initializes().WalletBankMethod(
                "Bearer " + AppConstant.CURRENT_USER.vAuthToken, LocaleHelper.getLanguage(this),
                Helper.versionAppName(this), "Android", "user", editId, Integer.valueOf(method.id), paymentType,
                text(edtBankName), text(edtAccountName), text(edtAccountNumber), text(edtIfsc), text(edtPan),
                text(edtAccountType), cardType, text(edtCardName), text(edtCardNo), text(edtCvv), text(edtMM),
                text(edtYY), text(edtEmail)), TYPE_SAVE, true, this);
    }

    @Override
    public void getApiResponse(ApiResponseManager<?> apiResponseManager) {
        if (apiResponseManager.getType() == TYPE_SAVE) {
            RegistrationResponse response = (RegistrationResponse) apiResponseManager.getResponse();
            if (response.status == 200) {
                // The current token is written into the returned user before it replaces the
                // session user, so later requests keep sending the same bearer token.
                response.registrationData.vAuthToken = AppConstant.CURRENT_USER.vAuthToken;
                sessionManager.storeUserDetails(response.registrationData);
                AppConstant.CURRENT_USER = response.registrationData;
                // Tells the calling screen that the user changed; the current user object was
                // already replaced above.
                setResult(RESULT_OK);
                finish();
            } else {
                // On any non-200 status the screen stays open with its fields untouched.
                UtilKt.ShowToast(response.message.error, this);
            }
        }
    }
}
