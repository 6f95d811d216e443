/*
 * Shows the signed-in user's wallet: a vertical list of the user's own payment methods, a
 * horizontal list of merchant methods, and the current currency symbol and name. Both lists are
 * first built from the UserModel held in the session. Adding a method opens AddAccountOLDActivity
 * with request code 103 (user) or 104 (merchant), and onActivityResult rebuilds the matching list
 * from the session. Deleting or defaulting a method, syncing currencies and setting the currency
 * each send an ApiRequest tagged with a number. Every reply comes back to getApiResponse, which
 * branches on that number, rewrites the session on success and refreshes the views.
 */
package com.valdero.vtccustomer.activity.landing.Wallet;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.activity.BaseActivity;
import com.valdero.vtccustomer.activity.ExtendView.CurrencyCustomSpinnerAdapter;
import com.valdero.vtccustomer.activity.landing.AddAccount.AddAccountOLDActivity;
import com.valdero.vtccustomer.activity.landing.Wallet.adapter.RecyclerItemTouchHelper;
import com.valdero.vtccustomer.activity.landing.Wallet.adapter.WalletMerchantMethodListAdapter;
import com.valdero.vtccustomer.activity.landing.Wallet.adapter.WalletPaymentMethodListAdapter;
import com.valdero.vtccustomer.activity.landing.Wallet.adapter.WalletPaymentMethodListViewHolder;
import com.valdero.vtccustomer.common.UtilKt;
import com.valdero.vtccustomer.model.DeletePaymentMethod.DeletePaymentMethodRequest;
import com.valdero.vtccustomer.model.Registration.RegistrationResponse;
import com.valdero.vtccustomer.model.Registration.UserModel;
import com.valdero.vtccustomer.model.Registration.UserWalletDCM;
import com.valdero.vtccustomer.model.SetDefaultPaymentMethod.SetDefaultPaymentMethodRequest;
import com.valdero.vtccustomer.model.SyncAPi.CurrencyData;
import com.valdero.vtccustomer.model.SyncAPi.SyncAPiResponse;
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

import ir.mirrajabi.searchdialog.SimpleSearchDialogCompat;
import ir.mirrajabi.searchdialog.core.BaseSearchDialogCompat;
import ir.mirrajabi.searchdialog.core.SearchResultListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the callback for its own API requests and for left swipes on the user payment list.
 */
public class WalletActivity extends BaseActivity implements ApiResponseInterface, RecyclerItemTouchHelper.RecyclerItemTouchHelperListener {
    public RecyclerView recyMethod, recyMerchantMethod;
    public WalletPaymentMethodListAdapter walletPaymentMethodListAdapter;
    public WalletMerchantMethodListAdapter merchantAdapter;
    public RelativeLayout rAddpayment, rAddMerchantpayment, rSpinCurr;
    public Context context;
    /**
     * Both activity and context point at this instance once onCreate runs; they are passed as the
     * owner to adapters, requests and dialogs.
     */
    public WalletActivity activity;
    List<UserWalletDCM> userList;
    public UserModel userModel;
    public Spinner spinCurrency;
    public TextView txtPriceSymbol, txtCurrencyName;
    public List<CurrencyData> spinnerModels;
    public CurrencyCustomSpinnerAdapter currencyAdpt;
    public LinearLayout lRecyMerchantMethod;
    public ImageView imgBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            View decorView = getWindow().getDecorView();
            Helper.isRTL();
            // Layout is always forced left-to-right
            decorView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        // requestWindowFeature has to run before setContentView, or the window rejects the
        // feature.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_wallet);
        activity = this;
        context = this;

        rSpinCurr = findViewById(R.id.rSpinCurr);
        rAddMerchantpayment = findViewById(R.id.rAddMerchantpayment);
        rAddpayment = findViewById(R.id.rAddpayment);
        recyMethod = findViewById(R.id.recyMethod);
        recyMerchantMethod = findViewById(R.id.recyMerchantMethod);
        spinCurrency = findViewById(R.id.spinCurrency);

        imgBack = findViewById(R.id.imgBack);
        txtPriceSymbol = findViewById(R.id.txtPriceSymbol);
        txtCurrencyName = findViewById(R.id.txtCurrencyName);
        lRecyMerchantMethod = findViewById(R.id.lRecyMerchantMethod);

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The lists shown at start come from the cached session user, not from the server; the
        // server is only asked for the currency list below.
        userModel = sessionManager.getUserDetails(true);
        reloadMerchantData(userModel.paymentMethod.merchant);
        reloadPaymentData(userModel.paymentMethod.user);

        // The reply (type 106) replaces the currency list that the currency row later offers in
        // its search dialog.
        syncCurrencyDataAPI();

        txtPriceSymbol.setText("" + AppConstant.CURRENT_USER.currencySymbol);
        txtCurrencyName.setText("" + AppConstant.CURRENT_USER.currencyName);

        rAddpayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, AddAccountOLDActivity.class);
                intent.putExtra("paymentType", "user");
                // requestType is set only for the user path; the merchant path below sends
                // paymentType alone.
                intent.putExtra("requestType", "0");
                startActivityForResult(intent, 103);
            }
        });

        rAddMerchantpayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, AddAccountOLDActivity.class);
                intent.putExtra("paymentType", "merchant");
                startActivityForResult(intent, 104);
            }
        });

        rSpinCurr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling the row stops a second tap from opening another dialog while one is
                // open; it is re-enabled when the dialog is dismissed and again at the end of
                // getApiResponse.
                rSpinCurr.setEnabled(false);
                spinnerSelectCurrencyType(AppConstant.Sync_API_MODEL.data.currencyData);
            }
        });

        // Swipe only, no drag (0 drag flags), and only to the left; the helper is attached to the
        // user list, never to the merchant list.
        RecyclerItemTouchHelper itemTouchHelper = new RecyclerItemTouchHelper(
                0, ItemTouchHelper.LEFT, this);
        new ItemTouchHelper(itemTouchHelper).attachToRecyclerView(recyMethod);
    }

    public void spinnerSelectCurrencyType(List<CurrencyData> datas) {
        // Copying into a new ArrayList makes the cast below valid whatever List type is passed in.
        // It also gives the dialog its own list rather than the one held in Sync_API_MODEL.
        List<CurrencyData> filteredModelList = new ArrayList<>(datas);
        SimpleSearchDialogCompat currencySearchDialog = new SimpleSearchDialogCompat(activity, getResources().getString(R.string.str_wallet_currency_search),
                getString(R.string.str_wallet_currency_search), null, (ArrayList<CurrencyData>) filteredModelList,
                new SearchResultListener<CurrencyData>() {
                    @Override
                    public void onSelected(BaseSearchDialogCompat dialog, CurrencyData item, int position) {

                        // Picking a currency only sends the request; the labels change later, when
                        // the type 125 reply succeeds.
                        setCurrency(item.currency, item.symbol, item.code);
                        dialog.dismiss();
                    }
                });
        currencySearchDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Runs on every dismissal, whether after a pick or a cancel, so the row never
                // stays disabled.
                rSpinCurr.setEnabled(true);
            }
        });
        currencySearchDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The session is re-read for any result code, cancelled ones included, so the list shows
        // whatever the add screen stored.
        userModel = sessionManager.getUserDetails(true);
        if (requestCode == 103) {
            reloadPaymentData(userModel.paymentMethod.user);
            // After a user method is added, the list is rebuilt and the screen is then left
            // through onBackPressed; the merchant path stays on this screen.
            onBackPressed();
        } else if (requestCode == 104) {
            reloadMerchantData(userModel.paymentMethod.merchant);
        }
        // The currency labels are refreshed for every returning request, since the other screen
        // may have changed the session user.
        txtPriceSymbol.setText("" + AppConstant.CURRENT_USER.currencySymbol);
        txtCurrencyName.setText("" + AppConstant.CURRENT_USER.currencyName);
    }

    /**
     * Each call builds a fresh adapter and layout manager instead of updating the old adapter. Any
     * earlier walletPaymentMethodListAdapter is dropped, and onSwiped works on the newest one.
     */
    public void reloadPaymentData(List<UserWalletDCM> userList) {
        walletPaymentMethodListAdapter = new WalletPaymentMethodListAdapter(activity, userList);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        recyMethod.setLayoutManager(mLayoutManager);
        recyMethod.setItemAnimator(new DefaultItemAnimator());
        recyMethod.setAdapter(walletPaymentMethodListAdapter);
    }

    public void reloadMerchantData(List<UserWalletDCM> merchantList) {
        // An empty list hides the merchant section with INVISIBLE, which keeps its space in the
        // layout rather than collapsing it.
        if (merchantList.size() > 0) {
            lRecyMerchantMethod.setVisibility(View.VISIBLE);
        } else {
            lRecyMerchantMethod.setVisibility(View.INVISIBLE);
        }
        merchantAdapter = new WalletMerchantMethodListAdapter(activity, merchantList);
        // Merchant methods scroll sideways (HORIZONTAL, not reversed), unlike the vertical user
        // list.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        recyMerchantMethod.setLayoutManager(mLayoutManager);
        recyMerchantMethod.setItemAnimator(new DefaultItemAnimator());
        recyMerchantMethod.setAdapter(merchantAdapter);
    }

    /**
     * The type argument is handed to ApiRequest as the code that getApiResponse branches on. The
     * other requests in this class use 106, 125 and 126, which match branches there, so the caller
     * picks which branch handles the delete reply.
     */
    public void deletePaymentMethod(int id, int type) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            DeletePaymentMethodRequest mRequest = new DeletePaymentMethodRequest();
            mRequest.id = id;
            // Every request here sends the same leading fields: bearer token, GPS latitude and
            // longitude from a new GPSTracker each, app language, app version, the platform
            // "Android" and the role "user".
            new ApiRequest<>(activity, ApiInitialize.initializes()
                    .DeletePaymentMethod("Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                            "" + new GPSTracker(context).getLatitude(),
                            "" + new GPSTracker(context).getLongitude(),
                            LocaleHelper.getLanguage(getApplicationContext()),
                            Helper.versionAppName(getApplicationContext()), "Android",
                            "user",
                            mRequest.id
                    ), type, true, activity);
        } else {
            // With no network nothing is sent and a snackbar anchored on the back button reports
            // it; no response callback follows.
            Snackbar.showSnackBar(activity, imgBack, true, getString(R.string.network_error));
        }
    }
    /**
     * The reply comes back as type 126, which stores the returned user and rebuilds the user
     * payment list.
     */
    public void setDefaultPaymentMethod(int id) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            SetDefaultPaymentMethodRequest mRequest = new SetDefaultPaymentMethodRequest();
            mRequest.id = id;
            new ApiRequest<>(activity, ApiInitialize.initializes()
                    .SetDefaultPaymentMethod("Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                            "" + new GPSTracker(context).getLatitude(),
                            "" + new GPSTracker(context).getLongitude(),
                            LocaleHelper.getLanguage(getApplicationContext()),
                            Helper.versionAppName(getApplicationContext()), "Android",
                            "user",
                            ""+mRequest.id), 126, true, activity);
        } else {
            Snackbar.showSnackBar(activity, imgBack, true, getString(R.string.network_error));
        }
    }

    /**
     * The last argument, "payment_method", is the sync type sent with the request; the reply is
     * handled as type 106.
     */
    public void syncCurrencyDataAPI() {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            new ApiRequest<>(activity, ApiInitialize.initializes()
                    .SyncAPiWithType(
                            "Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                            "" + new GPSTracker(context).getLatitude(),
                            "" + new GPSTracker(context).getLongitude(),
                            LocaleHelper.getLanguage(getApplicationContext()),
                            Helper.versionAppName(getApplicationContext()),
                            "Android",
                            "user",
                            "payment_method"
                    ), 106, true, activity);
        } else {
            Snackbar.showSnackBar(activity, imgBack, true, getString(R.string.network_error));
        }
    }

    /**
     * Sends the chosen currency's name, symbol and code together; the reply is handled as type
     * 125.
     */
    public void setCurrency(String name, String symbol, String currencyCode) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            new ApiRequest<>(activity, ApiInitialize.initializes()
                    .SetCurrency(
                            "Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                            "" + new GPSTracker(context).getLatitude(),
                            "" + new GPSTracker(context).getLongitude(),
                            LocaleHelper.getLanguage(getApplicationContext()),
                            Helper.versionAppName(getApplicationContext()),
                            "Android",
                            "user",
                            name,
                            symbol,
                            currencyCode
                    ), 125, true, activity);
        } else {
            Snackbar.showSnackBar(activity, imgBack, true, getString(R.string.network_error));

        }
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position) {
        // Only user payment rows are removed; the check filters out any other holder type. The
        // position is read from the holder's adapter position rather than the position argument.
        if (viewHolder instanceof WalletPaymentMethodListViewHolder) {
            walletPaymentMethodListAdapter.removeItem(viewHolder.getAdapterPosition());
        }
    }

    @Override
    public void getApiResponse(ApiResponseManager<?> response) {
        // Types 114, 134, 125 and 126 all carry a RegistrationResponse and, on status 200, store
        // it in the session in the same order. They differ only in which view they refresh
        // afterward.
        if (response.getType() == 114) {
            RegistrationResponse res = (RegistrationResponse) response.getResponse();
            if (res.status == 200) {
                // The current GPS position is written into the returned user before it is stored,
                // so the session copy carries it.
                res.registrationData.currentLatitude = "" + new GPSTracker(activity).getLatitude();
                res.registrationData.currentLongitude = "" + new GPSTracker(activity).getLongitude();
                sessionManager.storeUserDetails(res.registrationData);
                // The token is taken from vAuthToken and saved separately under the R.string.token
                // key, after the user details have been stored.
                res.registrationData.token = res.registrationData.vAuthToken;
                sessionManager.put(getString(R.string.token), res.registrationData.token);
                sessionManager.isLogin(true);
                sessionManager.getUserDetails(true);
                // A 114 reply rebuilds only the merchant list, from the data in the reply rather
                // than from the session.
                reloadMerchantData(res.registrationData.paymentMethod.merchant);
                Snackbar.showSnackBar(activity, imgBack, false, res.message.success);
            } else {
                UtilKt.ShowToast(res.message.error, activity);
            }
        }  else if (response.getType() == 134) {
            RegistrationResponse res = (RegistrationResponse) response.getResponse();
            if (res.status == 200) {
                res.registrationData.currentLatitude = "" + new GPSTracker(activity).getLatitude();
                res.registrationData.currentLongitude = "" + new GPSTracker(activity).getLongitude();
                sessionManager.storeUserDetails(res.registrationData);
                res.registrationData.token = res.registrationData.vAuthToken;
                sessionManager.put(getString(R.string.token), res.registrationData.token);
                sessionManager.isLogin(true);
                sessionManager.getUserDetails(true);
                // A 134 reply rebuilds only the user payment list.
                reloadPaymentData(res.registrationData.paymentMethod.user);
                Snackbar.showSnackBar(activity, imgBack, false, res.message.success);
            } else {
                UtilKt.ShowToast(res.message.error, activity);
            }
        }  else if (response.getType() == 106) {
            // The reply is read as a SyncAPiResponse, not a RegistrationResponse, so the cast
            // depends on type 106 being used only by syncCurrencyDataAPI.
            com.valdero.vtccustomer.model.SyncAPi.SyncAPiResponse res = (SyncAPiResponse) response.getResponse();
            if (res.status == 200) {
                // Only the currency list is replaced, in the sync kept in the session (which
                // getSyncDetails also makes Sync_API_MODEL). The rest is left as it was.
                sessionManager.getSyncDetails().data.currencyData = res.data.currencyData;
            } else {
                UtilKt.ShowToast(res.message.error, activity);
            }
        }  else if (response.getType() == 125) {
            // A 125 reply has no else branch: on a non-200 status no message is shown and only the
            // currency row is re-enabled below.
            RegistrationResponse res = (RegistrationResponse) response.getResponse();
            if (res.status == 200) {
                res.registrationData.currentLatitude = "" + new GPSTracker(activity).getLatitude();
                res.registrationData.currentLongitude = "" + new GPSTracker(activity).getLongitude();
                sessionManager.storeUserDetails(res.registrationData);
                res.registrationData.token = res.registrationData.vAuthToken;
                sessionManager.put(getString(R.string.token), res.registrationData.token);
                sessionManager.isLogin(true);
                sessionManager.getUserDetails(true);
                // The labels are read back from AppConstant.CURRENT_USER after the session has
                // been rewritten, rather than from the reply object.
                txtPriceSymbol.setText("" + AppConstant.CURRENT_USER.currencySymbol);
                txtCurrencyName.setText("" + AppConstant.CURRENT_USER.currencyName);
            }
        }  else if (response.getType() == 126) {
            RegistrationResponse res = (RegistrationResponse) response.getResponse();
            if (res.status == 200) {
                res.registrationData.currentLatitude = "" + new GPSTracker(activity).getLatitude();
                res.registrationData.currentLongitude = "" + new GPSTracker(activity).getLongitude();
                sessionManager.storeUserDetails(res.registrationData);
                res.registrationData.token = res.registrationData.vAuthToken;
                sessionManager.put(getString(R.string.token), res.registrationData.token);
                sessionManager.isLogin(true);
                sessionManager.getUserDetails(true);
                // A 126 reply rebuilds the user payment list from the reply and shows its success
                // message.
                reloadPaymentData(res.registrationData.paymentMethod.user);
                Snackbar.showSnackBar(activity, imgBack, false, res.message.success);
            } else {
                UtilKt.ShowToast(res.message.error, activity);
            }
        }

        // Runs after every reply, whatever its type or status, so the currency row is enabled
        // again even when the request failed.
        rSpinCurr.setEnabled(true);
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The base context is wrapped by LocaleHelper before the activity uses it, so strings and
        // resources load in the app's chosen language.
        super.attachBaseContext(LocaleHelper.onAttach(base));
    }
}
