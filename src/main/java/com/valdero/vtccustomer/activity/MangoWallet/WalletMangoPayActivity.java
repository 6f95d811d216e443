/*
 * Shows the user's wallet: pending and available balances in euros, a transaction list, and a
 * withdrawal flow to a saved bank account. Each server call goes through ApiRequest with a numeric
 * type and this activity as the callback, and getApiResponse branches on that type: 187 loads
 * history, 190 loads bank accounts and 188 performs a withdrawal. Withdrawing runs in order: the
 * button fetches the bank list, a row in the resulting popup calls withdrawWalletAmt, and success
 * closes that popup and reloads history. Adding a bank account opens BankAccountActivity with
 * request code 109, and returning from it also reloads history.
 */
package com.valdero.vtccustomer.activity.MangoWallet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.activity.BaseActivity;
import com.valdero.vtccustomer.activity.MangoWallet.adapter.BankAccountListAdapter;
import com.valdero.vtccustomer.activity.MangoWallet.adapter.WalletMangoPaymentListAdapter;
import com.valdero.vtccustomer.activity.MangoWallet.addBank.BankAccountActivity;
import com.valdero.vtccustomer.model.AddEditDeliveryMethod.Image;
import com.valdero.vtccustomer.model.BankAccountModel.BankListResponse;
import com.valdero.vtccustomer.model.PaymentHistory.PaymentDCM;
import com.valdero.vtccustomer.model.PaymentHistory.PaymentData;
import com.valdero.vtccustomer.model.Registration.RegistrationResponse;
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

import java.util.List;

public class WalletMangoPayActivity extends BaseActivity implements ApiResponseInterface {
    /**
     * activity and context both point at this instance once onCreate assigns them; the request
     * methods and adapters read them, so none of those may run before that assignment.
     */
    WalletMangoPayActivity activity;
    Context context;
    public RecyclerView rTransaction;
    public TextView txtPendingBalance,txtWithdrawMoney,txtAvailableBalance;
    public ImageView imgBack,imgInfo;
    /**
     * Holds the bank-account popup created by the 190 response; the withdrawal response and the
     * popup's own click handlers read this field to close it.
     */
    public PopupWindow popupWindow;

    /**
     * Adapter for the transaction list, replaced by a new one on every history reload.
     */
    WalletMangoPaymentListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            View decorView = getWindow().getDecorView();
            // this screen is always laid out left-to-right
            Helper.isRTL();
            decorView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        // requestWindowFeature has to come before setContentView, because the framework throws if
        // a feature is requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_wallet_mango_pay);
         activity=this;
         context=activity;

        rTransaction=findViewById(R.id.rTransaction);
        imgBack=findViewById(R.id.imgBack);
        imgInfo=findViewById(R.id.imgInfo);
        txtPendingBalance=findViewById(R.id.txtPendingBalance);
        txtWithdrawMoney=findViewById(R.id.txtWithdrawMoney);
        txtAvailableBalance=findViewById(R.id.txtAvailableBalance);

        // The first history request is sent only after the views are bound, because its response
        // writes into the balance texts and the list.
        getWalletHistory();

        txtWithdrawMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No withdrawal is sent here; the click only requests the bank list, and the 190
                // response decides between a picker popup and the add-account screen.
                userBankList();

            }
        });

        imgInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(LAYOUT_INFLATER_SERVICE);
                View customView = layoutInflater.inflate(R.layout.custom_info_text_popup,null);

                // The popup covers the screen below the info icon.
                final PopupWindow infoPopup = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
                // Focusable and outside-touchable with a background drawable set lets a tap
                // outside or the back key close the popup; taps inside are handled by lPopUp
                // below.
                infoPopup.setFocusable(true);
                infoPopup.setOutsideTouchable(true);
                infoPopup.setTouchable(true);
                infoPopup.setBackgroundDrawable(new ColorDrawable());
                infoPopup.showAsDropDown(imgInfo, 0, 0);

                // Tapping the popup content also closes it, and the isShowing check avoids
                // dismissing a popup that is already gone.
                LinearLayout lPopUp=customView.findViewById(R.id.lPopUp);
                lPopUp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (infoPopup.isShowing()) {
                            infoPopup.dismiss();
                        }

                    }
                });

            }
        });

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


    }
    /**
     * Builds a new adapter and a fresh vertical layout manager on each call, so the list shows
     * exactly the latest history instead of adding to earlier rows.
     */
    public void reloadMerchantData(List<PaymentData> data) {

        mAdapter = new WalletMangoPaymentListAdapter(activity,data);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        rTransaction.setLayoutManager(mLayoutManager);
        rTransaction.setItemAnimator(new DefaultItemAnimator());
        rTransaction.setAdapter(mAdapter);


    }

    /**
     * Sends the withdrawal for the chosen bank id under type 188. It is called from a row of
     * BankAccountListAdapter, which exists only inside the bank popup, so popupWindow is already
     * set when the 188 response arrives.
     */
    public void withdrawWalletAmt(String mangopayBankId) {
        Helper.hideKeyboard(activity);
        // Without a network the request is skipped and only a snackbar anchored to the back icon
        // is shown; nothing retries it later.
        if (NetworkUtils.isNetworkAvailable(activity)) {
            // Each request carries the bearer token of AppConstant.CURRENT_USER, the GPS latitude
            // and longitude turned into strings, the app language and version, and the fixed
            // values "Android" and "user"; the number after the call is the type handed back to
            // getApiResponse.
            new ApiRequest<RegistrationResponse>(activity,
                    ApiInitialize.initializes().
                            withdrawWalletAmt("Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                                    "" + new GPSTracker(context).getLatitude(),
                                    "" + new GPSTracker(context).getLongitude(),
                                    LocaleHelper.getLanguage(getApplicationContext()),
                                    Helper.versionAppName(getApplicationContext()),
                                    "Android", "user",
                                    mangopayBankId), 188, true,activity);
        } else {
            Snackbar.showSnackBar(activity,imgBack, true, getString(R.string.network_error));
        }
    }

    /**
     * Fetches balances and transaction history under type 187; it runs on start, after a
     * successful withdrawal and after returning from BankAccountActivity.
     */
    private void getWalletHistory() {
        Helper.hideKeyboard(activity);
        if (NetworkUtils.isNetworkAvailable(activity)) {
            new ApiRequest<PaymentDCM>(activity,
                    ApiInitialize.initializes().
                            getWalletHistory("Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                                    "" + new GPSTracker(context).getLatitude(),
                                    "" + new GPSTracker(context).getLongitude(),
                                    LocaleHelper.getLanguage(getApplicationContext()),
                                    Helper.versionAppName(getApplicationContext()),
                                    "Android", "user"
                                    ), 187, true,activity);
        } else {
            Snackbar.showSnackBar(activity,imgBack, true, getString(R.string.network_error));
        }
    }

    /**
     * Fetches the saved bank accounts under type 190 for the withdrawal picker.
     */
    private void userBankList() {
        Helper.hideKeyboard(activity);
        if (NetworkUtils.isNetworkAvailable(activity)) {
            new ApiRequest<BankListResponse>(activity,
                    ApiInitialize.initializes().
                            userBankList("Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                                    "" + new GPSTracker(context).getLatitude(),
                                    "" + new GPSTracker(context).getLongitude(),
                                    LocaleHelper.getLanguage(getApplicationContext()),
                                    Helper.versionAppName(getApplicationContext()),
                                    "Android", "user"
                            ), 190, true,activity);
        } else {
            Snackbar.showSnackBar(activity,imgBack, true, getString(R.string.network_error));
        }
    }

    @Override
    public void getApiResponse(ApiResponseManager<?> type) {
        // Each branch casts the response to the model that matches the type it was sent with, so a
        // type number and its cast have to be changed together.
        if (type.getType() == 187) {
            PaymentDCM walletResponse = (PaymentDCM) type.getResponse();
            if (walletResponse.status == 200) {
                // Both amounts arrive as strings and have to be numeric, because parseDouble
                // throws on null or non-numeric text.
                double pendingAmount=Double.parseDouble(walletResponse.pendingWalletAmt);
                double uallilableAmount=Double.parseDouble(walletResponse.availableWalletAmt);

                // String.format follows the default locale, so 12.5 shows as "12.50 €" in an
                // English locale and as "12,50 €" in a French one.
                txtPendingBalance.setText(String.format("%.2f",pendingAmount)+" \u20AC");
                txtAvailableBalance.setText(String.format("%.2f",uallilableAmount)+" \u20AC");

                // This compares the parsed value, so "0" and "0.00" both disable withdrawing.
                if (uallilableAmount == 0){
                    txtWithdrawMoney.setAlpha(0.5f);
                    txtWithdrawMoney.setEnabled(false);
                    txtWithdrawMoney.setClickable(false);
                }else {
                    txtWithdrawMoney.setAlpha(1f);
                    txtWithdrawMoney.setEnabled(true);
                    txtWithdrawMoney.setClickable(true);
                }

                // Only a 200 status updates the screen; any other status leaves the previous
                // balances, button state and list as they were.
                reloadMerchantData(walletResponse.data);
            }
        }
        if (type.getType() == 190) {
            BankListResponse response = (BankListResponse) type.getResponse();
            if (response.status == 200) {
                // With at least one saved account the picker popup opens under the withdraw
                // button; with none the user goes straight to BankAccountActivity.
                if (response.responseData.size()>0){
                    LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(LAYOUT_INFLATER_SERVICE);
                    View customView = layoutInflater.inflate(R.layout.bank_account_list_pop_up,null);

                    popupWindow = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
                    // The popup is not focusable, so it closes only through the handlers below or
                    // a successful withdrawal.
                    popupWindow.setFocusable(false);
                    popupWindow.setBackgroundDrawable(new ColorDrawable());


                    popupWindow.showAsDropDown(txtWithdrawMoney, 0, 0);
                    RecyclerView recyBankListPop=customView.findViewById(R.id.recyBankListPop);
                    TextView txtNewAddBank=customView.findViewById(R.id.txtNewAddBank);
                    // This local mAdapter is the bank list adapter and does not replace the field
                    // of the same name that backs the transaction list.
                    BankAccountListAdapter mAdapter = new BankAccountListAdapter(activity,response.responseData);
                    recyBankListPop.setLayoutManager(new LinearLayoutManager(activity));
                    recyBankListPop.setItemAnimator(new DefaultItemAnimator());
                    recyBankListPop.setAdapter(mAdapter);

                    txtNewAddBank.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (popupWindow.isShowing()) {
                                popupWindow.dismiss();
                            }
                            // Request code 109 is matched in onActivityResult, which reloads
                            // history when this screen returns.
                            Intent profile = new Intent(activity, BankAccountActivity.class);
                            startActivityForResult(profile, 109);
                        }
                    });


                    // Taps that reach the popup's root view, away from the rows and the add
                    // button, close the popup.
                    customView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (popupWindow.isShowing()) {
                                popupWindow.dismiss();
                            }

                        }
                    });
                }else {
                    Intent bankAccountActivity = new Intent(activity, BankAccountActivity.class);
                    startActivityForResult(bankAccountActivity, 109);
                }


            }
        }
        if (type.getType() == 188) {
            RegistrationResponse response = (RegistrationResponse) type.getResponse();
            if (response.status == 200) {
                // Closes the bank picker before reloading history, and the reload then refreshes
                // both balances and the withdraw button state.
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }

                getWalletHistory();

            }
        }

    }

    /**
     * Builds an AlertDialog from custom_info_text_popup with a horizontal, snapping list bound to
     * the current mAdapter field and a close icon; the dialog is created before the close listener
     * is set, because that listener needs the dialog instance.
     */
    public void ShowInflateLayoutInfo(List<Image> responseData) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.custom_info_text_popup, null);
        RecyclerView recMethod=layout.findViewById(R.id.recMethod);
        ImageView imgClose = (ImageView) layout.findViewById(R.id.imgClose);
        dialogBuilder.setView(layout);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        // LinearSnapHelper moves the item nearest the centre into place when a scroll or fling
        // ends.
        final SnapHelper startSnapHelper = new LinearSnapHelper();
        startSnapHelper.attachToRecyclerView(recMethod);
        recMethod.setLayoutManager(mLayoutManager);
        recMethod.setItemAnimator(new DefaultItemAnimator());
        recMethod.setAdapter(mAdapter);

        final AlertDialog alertDialog = dialogBuilder.create();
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 109 triggers a reload, and resultCode is not checked, so leaving the
        // add-bank screen without saving still refreshes the balances.
        if (requestCode ==109){
            getWalletHistory();
        }
    }
}
