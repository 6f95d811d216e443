/*
 * Collects a payment card's number, expiry month and year, CVV and holder name on one screen, and
 * hands them back as an AddEditPaymentMethodRequest through the shared
 * AppConstant.Card_Details_Model field before closing. A text watcher on the number field
 * classifies the digits as the user types, shows the matching brand icon and records the brand in
 * cardTypeStr. The save button runs isValidCard first, which checks that fields are present, that
 * the month is in range and that the card has not expired. Only then does it run isValidCVV, whose
 * length rules depend on cardTypeStr. Each failed check shows one snackbar and stops the save.
 */
package com.valdero.vtccustomer.activity.landing.DebitCard;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.activity.BaseActivity;
import com.valdero.vtccustomer.model.AddEditPaymentMethod.AddEditPaymentMethodRequest;
import com.valdero.vtccustomer.restapi.ApiResponseInterface;
import com.valdero.vtccustomer.utility.AppConstant;
import com.valdero.vtccustomer.utility.CardType;
import com.valdero.vtccustomer.utility.Helper;
import com.valdero.vtccustomer.utility.LocaleHelper;
import com.valdero.vtccustomer.utility.Snackbar;

public class DebitCardActivity extends BaseActivity {

    /**
     * Both point at this activity once onCreate has run, and the keyboard and snackbar helpers
     * take them as their host.
     */
    public DebitCardActivity activity;
    public Context context;

    public EditText edtCardNo, edtMM, edtYY, edtCvv, edtCardName;
    public Button btnSubmitSave;
    public ImageView imgBack;

    /**
     * Brand name from the watcher's last recognised result, for example "VISA". It is null until
     * the watcher first fires, and is read by isValidCVV and copied into the request.
     */
    public String cardTypeStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Card entry is always laid out left to right, whatever the locale
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Helper.isRTL();
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        // The no-title feature is requested before setContentView because window features must be
        // set before any content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_debit_card);

        activity = this;
        context = this;

        // Views are looked up only after setContentView has inflated the layout; earlier,
        // findViewById would find nothing.
        initializationOfXmlId();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context here makes the activity's resources, including the snackbar
        // strings, come from the context that LocaleHelper.onAttach returns.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    //   Declaration Of ALl UI Variable and object Of All Xml File
    private void initializationOfXmlId() {


        edtCardNo = findViewById(R.id.edtCardNo);
        edtMM = findViewById(R.id.edtMM);
        edtYY = findViewById(R.id.edtYY);
        edtCvv = findViewById(R.id.edtCvv);
        edtCardName = findViewById(R.id.edtCardName);
        btnSubmitSave = findViewById(R.id.btnSubmitSave);


        imgBack = findViewById(R.id.imgBack);
        // The back arrow takes the same path as the system back key and does not set
        // Card_Details_Model.
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });




        edtCardNo.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // The brand's string form picks the icon shown at the right of the field. For
                // example, a number classified as VISA sets cardTypeStr to "VISA" and shows
                // bt_ic_visa. A name not in the chain below leaves both the icon and cardTypeStr
                // as they were.
                String cardtype = CardType.forCardNumber(s.toString()).toString();

                if (cardtype.equals("VISA")) {
                    cardTypeStr = cardtype;

                    edtCardNo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bt_ic_visa, 0);
                } else if (cardtype.equals("MASTERCARD")) {
                    cardTypeStr = cardtype;

                    edtCardNo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bt_ic_mastercard, 0);
                } else if (cardtype.equals("DISCOVER")) {
                    cardTypeStr = cardtype;

                    edtCardNo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bt_ic_discover, 0);
                } else if (cardtype.equals("AMEX")) {
                    cardTypeStr = cardtype;

                    edtCardNo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bt_ic_amex, 0);
                } else if (cardtype.equals("DINERS_CLUB")) {
                    cardTypeStr = cardtype;

                    edtCardNo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bt_ic_diners_club, 0);
                } else if (cardtype.equals("JCB")) {
                    cardTypeStr = cardtype;

                    edtCardNo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bt_ic_jcb, 0);
                } else if (cardtype.equals("MAESTRO")) {
                    cardTypeStr = cardtype;

                    edtCardNo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bt_ic_maestro, 0);
                } else if (cardtype.equals("UNIONPAY")) {
                    cardTypeStr = cardtype;

                    edtCardNo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bt_ic_unionpay, 0);
                } else if (cardtype.equals("HIPER")) {
                    cardTypeStr = cardtype;

                    edtCardNo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bt_ic_hiper, 0);
                } else if (cardtype.equals("HIPERCARD")) {
                    cardTypeStr = cardtype;

                    edtCardNo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bt_ic_hipercard, 0);
                } else if (cardtype.equals("UNKNOWN")) {
                    cardTypeStr = cardtype;

                    edtCardNo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bt_ic_unknown, 0);
                } else if (cardtype.equals("EMPTY")) {
                    cardTypeStr = cardtype;

                    edtCardNo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bt_ic_unknown, 0);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });


        btnSubmitSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Order matters here: isValidCard confirms every field is non-empty before
                // isValidCVV measures lengths, so the length rules never see an empty CVV or
                // number.
                Helper.hideKeyboard(activity);
                if (isValidCard()) {

                    if (isValidCVV()) {


                        // Every value is trimmed. cardType comes from the watcher's last result
                        // rather than being recomputed from the final number.
                        AddEditPaymentMethodRequest addEditPaymentMethodRequest = new AddEditPaymentMethodRequest();
                        addEditPaymentMethodRequest.cardNumber = edtCardNo.getText().toString().trim();
                        addEditPaymentMethodRequest.cardName = edtCardName.getText().toString().trim();
                        addEditPaymentMethodRequest.cardType = cardTypeStr.trim();
                        addEditPaymentMethodRequest.expMonth = edtMM.getText().toString().trim();
                        addEditPaymentMethodRequest.expYear = edtYY.getText().toString().trim();
                        addEditPaymentMethodRequest.cvv = edtCvv.getText().toString().trim();

                        // The card is passed on through a static field rather than a result
                        // Intent, and a later save replaces it.
                        AppConstant.Card_Details_Model = addEditPaymentMethodRequest;

                        finish();
                    }

                }

            }
        });
    }

    /**
     * Returns true only when both the CVV length and the card-number length fit the brand in
     * cardTypeStr. For an AMEX, "1234" with a 15-character number passes, while "123" fails on the
     * CVV test before the number is looked at. Either failure anchors its snackbar on the CVV
     * field.
     */
    public boolean isValidCVV() {
        Helper.hideKeyboard(activity);
        // AMEX uses a 4-digit CVV and a 15-digit number, other cards 3 and 14 to 19
        if (cardTypeStr.equalsIgnoreCase("AMEX")) {
            // The >= and <= pair pins an exact length of 4.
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

            // Uses the same exact-length test with 3 for every brand other than AMEX, including
            // UNKNOWN and EMPTY.
            if (edtCvv.getText().toString().trim().length() >= 3 && edtCvv.getText().toString().trim().length() <= 3) {

                // Length counts every character left after trim, so spaces or dashes typed in the
                // number count toward the length.
                if (edtCardNo.getText().toString().trim().length() >= 14 && edtCardNo.getText().toString().trim().length() <= 19) {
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
     * Checks run in a fixed order, and the first failure shows its message and returns false, so
     * at most one snackbar appears per tap. The month must parse to 1 through 12: "13" and "00"
     * are both rejected, while "7" passes. Only the CVV's presence is checked here; its length is
     * left to isValidCVV.
     */
    public boolean isValidCard() {
        Helper.hideKeyboard(activity);
        if (TextUtils.isEmpty(edtCardNo.getText().toString().trim())) {
            Snackbar.showSnackBar(activity, edtCardNo, true, getString(R.string.wallet_select_bank_card_number_empty_error));
            return false;
        } else if (TextUtils.isEmpty(edtMM.getText().toString().trim())) {
            Snackbar.showSnackBar(activity, edtMM, true, getString(R.string.wallet_select_bank_account_mm_error));
            return false;
        } else if (Integer.parseInt(edtMM.getText().toString().trim()) > 12) {
            Snackbar.showSnackBar(activity, edtMM, true, getString(R.string.wallet_select_bank_account_mm_v_error));
            return false;
        } else if (Integer.parseInt(edtMM.getText().toString().trim()) == 0) {
            Snackbar.showSnackBar(activity, edtMM, true, getString(R.string.wallet_select_bank_account_mm_v_error));
            return false;
        } else if (TextUtils.isEmpty(edtYY.getText().toString().trim())) {
            Snackbar.showSnackBar(activity, edtYY, true, getString(R.string.wallet_select_bank_account_yy_error));
            return false;
        } else if (Integer.parseInt(edtYY.getText().toString().trim()) == 0) {
            Snackbar.showSnackBar(activity, edtYY, true, getString(R.string.wallet_select_bank_account_yy_v_error));
            return false;
        } else if (Helper.isCardExpired(edtMM.getText().toString(), edtYY.getText().toString())) {
            Snackbar.showSnackBar(activity, edtYY, true, getString(R.string.wallet_select_bank_account_yy_v_error));
            return false;
        } else if (TextUtils.isEmpty(edtCvv.getText().toString().trim())) {

            Snackbar.showSnackBar(activity, edtCvv, true, getString(R.string.wallet_select_bank_account_cvv_error));
            return false;
        } else if (TextUtils.isEmpty(edtCardName.getText().toString().trim())) {

            // The holder name is the last check, so it is reported only once every card field has
            // passed.
            Snackbar.showSnackBar(activity, edtCardName, true, getString(R.string.wallet_select_bank_card_name_error));
            return false;
        }

        return true;
    }
}
