/*
 * Shows the user's purchasable plans and completes a purchase through Google Play Billing, then
 * reports it to the server. onCreate wires the payment-method rows and buttons and calls
 * getPlanLoad(0). The type 117 response gives the plans, whose Android product ids become the SKU
 * list for setupBillingClient, then loadProduct, then reloadGetPlanData, which builds the list
 * adapter around the shared billingClient. A completed purchase comes back through
 * onPurchasesUpdated and handlePurchase, is acknowledged, and is sent with
 * getPremiumRechargeGooglePay. The type 167 reply stores the refreshed user in the session and
 * closes the screen.
 */
package com.valdero.vtccustomer.activity.landing.ExpressCertification;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.android.gms.wallet.PaymentsClient;
import com.google.android.gms.wallet.Wallet;
import com.google.android.gms.wallet.WalletConstants;
import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.activity.BaseActivity;
import com.valdero.vtccustomer.activity.WebView.WebViewActivity;
import com.valdero.vtccustomer.activity.landing.DebitCard.DebitCardActivity;
import com.valdero.vtccustomer.activity.landing.ExpressCertification.adapter.TrustGetPlanListAdapter;
import com.valdero.vtccustomer.common.MyCustomProgressDialog;
import com.valdero.vtccustomer.common.UtilKt;
import com.valdero.vtccustomer.model.AddEditPaymentMethod.AddEditPaymentMethodRequest;
import com.valdero.vtccustomer.model.GetPlan.GetPlanDataResponse;
import com.valdero.vtccustomer.model.GetPlan.GetPlanRequest;
import com.valdero.vtccustomer.model.GetPlan.GetPlanResponse;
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

import java.util.ArrayList;
import java.util.List;

/**
 * ApiResponseInterface means every ApiRequest started here reports back through getApiResponse
 * with the integer type code it was given. PurchasesUpdatedListener lets the billing client built
 * in setupBillingClient deliver purchase results to onPurchasesUpdated.
 */
public class ExPressCertificationActivity extends BaseActivity implements ApiResponseInterface, PurchasesUpdatedListener {
    /**
     * Both this and context hold this same instance; they are passed as the Context for dialogs,
     * GPSTracker, ApiRequest and the adapter.
     */
    public ExPressCertificationActivity activity;
    public Context context;

    public MyCustomProgressDialog customProgressDialog;
    public ImageView imgBack;
    public TrustGetPlanListAdapter getPlanListAdapter;
    /**
     * Read only by the Next handler. While it is null or empty, that handler shows the select-plan
     * error instead of starting a payment.
     */
    public String selectPlanAmount;
    /**
     * Its id is the plan id sent to the server after a purchase is acknowledged, so it must
     * describe the chosen plan by then.
     */
    public GetPlanDataResponse selectPlanDcm;

    public ImageView imgIconCard;
    public ImageView imgIconMobile;
    public ImageView imgIconGooglePay;
    public ImageView imgIconPaypal;

    public TextView txtImgNameCard;
    public TextView txtImgNameMobile;
    public TextView txtImgNameGooglePay;
    public TextView txtImgNamePaypal;

    public ImageView imgIconSelectCard;
    public ImageView imgIconSelectMobile;
    public ImageView imgIconSelectGooglePay;
    public ImageView imgIconSelectPaypal;

    public RelativeLayout rCard;
    public RelativeLayout rMobile;
    public RelativeLayout rGooglePay;
    public RelativeLayout rPaypal;

    /**
     * Holds one of "card", "mobile", "googlePay" or "paypal". The Next handler compares it
     * case-insensitively, so any new value must also be added there.
     */
    public String paymentMethodSelection;

    public Button btnNext;

    public RecyclerView recyPurchase;
    public TextView txtTermService;

    /**
     * Stays null until setupBillingClient runs after the plan list arrives. loadProduct,
     * handlePurchase and the adapter all use this one instance.
     */
    BillingClient billingClient;

    private static final int REQUEST_CODE_BRAINTREE = 109;
    private static final int GOOGLE_PAYMENT_REQUEST_CODE = 110;
    /**
     * Request code passed with startActivityForResult when the card screen is opened.
     */
    private static final int REQUEST_CARD = 107;
    /**
     * Built in onCreate against the Wallet test environment.
     */
    public PaymentsClient mPaymentsClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From API 26 (O) up, the whole window is forced to left-to-right, so the layout keeps the
        // same order even under a right-to-left locale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            View rootView = getWindow().getDecorView();
            Helper.isRTL();
            rootView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        // This must run before setContentView; Android throws if window features are requested
        // after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        /** Set Layout */
        setContentView(R.layout.activity_ex_press_certification);

        activity = this;
        context = ExPressCertificationActivity.this;
        customProgressDialog = new MyCustomProgressDialog(activity);
        // The dialog cannot be dismissed by the user, so it stays up until code dismisses it.
        customProgressDialog.setCancelable(false);

        imgBack = findViewById(R.id.imgBackRecPlan);
        rCard = findViewById(R.id.rCard);
        rMobile = findViewById(R.id.rMobile);
        rGooglePay = findViewById(R.id.rGooglePay);
        rPaypal = findViewById(R.id.rPaypal);

        imgIconCard = findViewById(R.id.imgIconCard);
        txtImgNameCard = findViewById(R.id.txtImgNameCard);
        imgIconSelectCard = findViewById(R.id.imgIconSelectCard);

        imgIconMobile = findViewById(R.id.imgIconMobile);
        txtImgNameMobile = findViewById(R.id.txtImgNameMobile);
        imgIconSelectMobile = findViewById(R.id.imgIconSelectMobile);

        imgIconGooglePay = findViewById(R.id.imgIconGooglePay);
        txtImgNameGooglePay = findViewById(R.id.txtImgNameGooglePay);
        imgIconSelectGooglePay = findViewById(R.id.imgIconSelectGooglePay);

        imgIconPaypal = findViewById(R.id.imgIconPaypal);
        txtImgNamePaypal = findViewById(R.id.txtImgNamePaypal);
        imgIconSelectPaypal = findViewById(R.id.imgIconSelectPaypal);

        btnNext = findViewById(R.id.btnNext);

        recyPurchase = findViewById(R.id.recyPurchase);
        txtTermService = findViewById(R.id.txtTermService);

        // Starts as an empty plan so that reading its id later does not dereference null.
        selectPlanDcm = new GetPlanDataResponse();

        // Wallet payments client tied to this activity and using the test environment.
        mPaymentsClient = Wallet.getPaymentsClient(ExPressCertificationActivity.this,
                new Wallet.WalletOptions.Builder()
                        .setEnvironment(WalletConstants.ENVIRONMENT_TEST)
                        .build());

        /** Select First Default Payment Method is Card */
        paymentMethodSelection = "card";
        selectPlanDcm = new GetPlanDataResponse();
        paymentMethodSelection = "card";

        // Each of the four row listeners sets its own icon to the selected drawable and the other
        // three to deselected ones. It colours its indicator with colorPrimary, clears the others
        // to transparent and records the method. Adding a method means updating all four
        // listeners.
        rCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imgIconCard.setImageResource(R.drawable.ic_selected_card);
                imgIconMobile.setImageResource(R.drawable.ic_deselected_mobile);
                imgIconGooglePay.setImageResource(R.drawable.ic_deselected_google_pay);
                imgIconPaypal.setImageResource(R.drawable.ic_deselected_paypal);

                imgIconSelectCard.setBackground(activity.getResources().getDrawable(R.color.colorPrimary));
                imgIconSelectMobile.setBackground(activity.getResources().getDrawable(R.color.transparent));
                imgIconSelectGooglePay.setBackground(activity.getResources().getDrawable(R.color.transparent));
                imgIconSelectPaypal.setBackground(activity.getResources().getDrawable(R.color.transparent));

                paymentMethodSelection = "card";
            }
        });

        rMobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imgIconMobile.setImageResource(R.drawable.ic_selected_mobile);
                imgIconCard.setImageResource(R.drawable.ic_deselected_card);
                imgIconGooglePay.setImageResource(R.drawable.ic_deselected_google_pay);
                imgIconPaypal.setImageResource(R.drawable.ic_deselected_paypal);

                imgIconSelectMobile.setBackground(activity.getResources().getDrawable(R.color.colorPrimary));
                imgIconSelectCard.setBackground(activity.getResources().getDrawable(R.color.transparent));
                imgIconSelectGooglePay.setBackground(activity.getResources().getDrawable(R.color.transparent));
                imgIconSelectPaypal.setBackground(activity.getResources().getDrawable(R.color.transparent));

                paymentMethodSelection = "mobile";
            }
        });

        // The method is stored before the icons change; the visible result is the same as in the
        // card and mobile rows.
        rGooglePay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                paymentMethodSelection = "googlePay";
                imgIconGooglePay.setImageResource(R.drawable.ic_selected_google_pay);
                imgIconMobile.setImageResource(R.drawable.ic_deselected_mobile);
                imgIconCard.setImageResource(R.drawable.ic_deselected_card);
                imgIconPaypal.setImageResource(R.drawable.ic_deselected_paypal);

                imgIconSelectGooglePay.setBackground(activity.getResources().getDrawable(R.color.colorPrimary));
                imgIconSelectMobile.setBackground(activity.getResources().getDrawable(R.color.transparent));
                imgIconSelectCard.setBackground(activity.getResources().getDrawable(R.color.transparent));
                imgIconSelectPaypal.setBackground(activity.getResources().getDrawable(R.color.transparent));
            }
        });

        rPaypal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                paymentMethodSelection = "paypal";
                imgIconPaypal.setImageResource(R.drawable.ic_selected_paypal);
                imgIconGooglePay.setImageResource(R.drawable.ic_deselected_google_pay);
                imgIconMobile.setImageResource(R.drawable.ic_deselected_mobile);
                imgIconCard.setImageResource(R.drawable.ic_deselected_card);

                imgIconSelectPaypal.setBackground(activity.getResources().getDrawable(R.color.colorPrimary));
                imgIconSelectGooglePay.setBackground(activity.getResources().getDrawable(R.color.transparent));
                imgIconSelectMobile.setBackground(activity.getResources().getDrawable(R.color.transparent));
                imgIconSelectCard.setBackground(activity.getResources().getDrawable(R.color.transparent));
            }
        });

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The Next button dispatches on paymentMethodSelection, but only once a plan amount is
        // present.
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btnNext.setEnabled(true);
                if (!TextUtils.isEmpty(selectPlanAmount)) {
                    if (paymentMethodSelection.equalsIgnoreCase("card")) {
                        // The shared card model is reset to an empty request, so the card screen
                        // opens without details left from an earlier entry.
                        AppConstant.Card_Details_Model = new AddEditPaymentMethodRequest();
                        Intent intent = new Intent(activity, DebitCardActivity.class);
                        startActivityForResult(intent, REQUEST_CARD);
                    } else if (paymentMethodSelection.equalsIgnoreCase("mobile")) {

                    } else if (paymentMethodSelection.equalsIgnoreCase("googlePay")) {

                    } else if (paymentMethodSelection.equalsIgnoreCase("paypal")) {
                        // In this branch the only action is showing the non-cancelable progress
                        // dialog.
                        customProgressDialog.show();
                    }
                } else {
                    // The snackbar is anchored to the back button view and shown in its error
                    // style (true).
                    Snackbar.showSnackBar(activity, imgBack, true, getString(R.string.wallet_select_recharge_plan_error));
                }
            }
        });

        txtTermService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The web view gets the terms page address and title as the extras "postUrl" and
                // "titleName".
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("postUrl", "https://www.app-host.example/ws/user/content/term");
                intent.putExtra("titleName", "Terms of use");
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                startActivity(intent);
            }
        });

        // Starts the chain that fills the plan list. Plan type 0 is requested on every creation.
        getPlanLoad(0);
    }

    /**
     * Does nothing but show a snackbar when offline. Otherwise it sends the bearer token of
     * AppConstant.CURRENT_USER, the GPS latitude and longitude as strings, the app language, the
     * version name, platform "Android", role "user" and the plan type. For example, getPlanLoad(0)
     * sends plan_type 0. CURRENT_USER must be set, or reading vAuthToken throws
     * NullPointerException. The reply comes back to getApiResponse as type 117.
     */
    public void getPlanLoad(int type) {

        if (NetworkUtils.isNetworkAvailable(activity)) {
            GetPlanRequest getPlanRequest = new GetPlanRequest();
            getPlanRequest.plan_type = type;
            new ApiRequest<>(activity, ApiInitialize.initializes().GetPlan("Bearer " + AppConstant.CURRENT_USER.vAuthToken, "" + new GPSTracker(context).getLatitude(), "" + new GPSTracker(context).getLongitude(), LocaleHelper.getLanguage(getApplicationContext()), Helper.versionAppName(getApplicationContext()), "Android", "user", getPlanRequest.plan_type), 117, true, activity);
        } else {
            Snackbar.showSnackBar(activity, imgBack, true, getString(R.string.network_error));
        }
    }

    /**
     * A new adapter and layout manager are created on every call rather than updating the existing
     * adapter. The server plans and the Play SKU details are handed over as separate lists,
     * together with billingClient.
     */
    public void reloadGetPlanData(final List<GetPlanDataResponse> dataResponseList, final List<SkuDetails> skuDetailsList) {
        getPlanListAdapter = new TrustGetPlanListAdapter(activity, dataResponseList, billingClient,skuDetailsList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyPurchase.setLayoutManager(layoutManager);
        recyPurchase.setItemAnimator(new DefaultItemAnimator());
        recyPurchase.setAdapter(getPlanListAdapter);
    }

    /**
     * Same headers as getPlanLoad, plus plan type, plan id and nonce; the reply is handled as type
     * 127.
     */
    public void getPremiumRecharge(String planType, String planId, String nonce) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            new ApiRequest<>(activity, ApiInitialize.initializes().GetPremiumRecharge("Bearer " + AppConstant.CURRENT_USER.vAuthToken, "" + new GPSTracker(context).getLatitude(), "" + new GPSTracker(context).getLongitude(), LocaleHelper.getLanguage(getApplicationContext()), Helper.versionAppName(getApplicationContext()), "Android", "user", planType, planId, nonce), 127, true, activity);
        } else {
            Snackbar.showSnackBar(activity, imgBack, true, getString(R.string.network_error));
        }
    }

    /**
     * Dispatches on the type code given to each ApiRequest: 117 plans, 127 and 167 recharge
     * results. Each cast assumes the response class that matches its code.
     */
    @Override
    public void getApiResponse(ApiResponseManager<?> apiResponse) {
        if (apiResponse.getType() == 117) {
            GetPlanResponse getPlanResponse = (GetPlanResponse) apiResponse.getResponse();
            if (getPlanResponse.status == 200) {
                // One SKU per plan in server order, so three plans give three SKUs. An empty data
                // list still leads on to billing setup, but with an empty SKU list.
                List<String> skuList = new ArrayList<>();
                for (GetPlanDataResponse getPlanDataResponse : getPlanResponse.data) {
                    skuList.add(getPlanDataResponse.productIdAndroid);
                    Log.v("sku-->", "sku:-" + getPlanDataResponse.productIdAndroid);
                }
                // The billing client is created only after the plans are known, because
                // loadProduct needs their SKUs.
                setupBillingClient(getPlanResponse.data, skuList);

            }else{
                // On a non-200 status, the server's error message is shown as a toast and billing
                // is not set up.
                UtilKt.ShowToast(getPlanResponse.message.error,activity);
            }
        } else if (apiResponse.getType() == 127) {
            RegistrationResponse registrationResponse = (RegistrationResponse) apiResponse.getResponse();
            if (registrationResponse.status == 200) {
                // The current location is stamped onto the user data before it is stored in the
                // session.
                registrationResponse.registrationData.currentLatitude = "" + new GPSTracker(activity).getLatitude();
                registrationResponse.registrationData.currentLongitude = "" + new GPSTracker(activity).getLongitude();
                sessionManager.storeUserDetails(registrationResponse.registrationData);
                // The token is copied from vAuthToken and saved under the R.string.token key.
                // CURRENT_USER is replaced so that later requests send the new token.
                registrationResponse.registrationData.token = registrationResponse.registrationData.vAuthToken;
                sessionManager.put(getString(R.string.token), registrationResponse.registrationData.token);
                sessionManager.isLogin(true);
                sessionManager.getUserDetails(true);
                AppConstant.CURRENT_USER = registrationResponse.registrationData;
                Snackbar.showSnackBar(activity, btnNext, false, registrationResponse.message.success);
                // Finishing returns the user to the previous screen after a successful recharge.
                finish();
            }else {
                UtilKt.ShowToast(registrationResponse.message.error,activity);
            }
        }else if (apiResponse.getType() == 167) {
            // Same handling as type 127, for the reply to getPremiumRechargeGooglePay.
            RegistrationResponse registrationResponse = (RegistrationResponse) apiResponse.getResponse();
            if (registrationResponse.status == 200) {
                registrationResponse.registrationData.currentLatitude = "" + new GPSTracker(activity).getLatitude();
                registrationResponse.registrationData.currentLongitude = "" + new GPSTracker(activity).getLongitude();
                sessionManager.storeUserDetails(registrationResponse.registrationData);
                registrationResponse.registrationData.token = registrationResponse.registrationData.vAuthToken;
                sessionManager.put(getString(R.string.token), registrationResponse.registrationData.token);
                sessionManager.isLogin(true);
                sessionManager.getUserDetails(true);
                AppConstant.CURRENT_USER = registrationResponse.registrationData;
                Snackbar.showSnackBar(activity, btnNext, false, registrationResponse.message.success);
                finish();
            }else {
                UtilKt.ShowToast(registrationResponse.message.error,activity);
            }
        }

        // Runs after every response, including type codes not handled above.
        btnNext.setEnabled(true);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is wrapped by LocaleHelper, so resources load in the app's chosen
        // language.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    /**
     * Each call builds a new client. The Billing Library requires enablePendingPurchases on the
     * builder, and setListener(this) sends purchase updates to onPurchasesUpdated. startConnection
     * is asynchronous, so products are loaded only from its callback.
     */
    public void setupBillingClient(final List<GetPlanDataResponse> dataResponseList, final List<String> skuList) {
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {

                // Only a successful setup goes on to query products. Any other result shows its
                // numeric response code in a toast.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    loadProduct(dataResponseList, skuList);
                } else {
                    Toast.makeText(activity, "Fail " + billingResult.getResponseCode(), Toast.LENGTH_SHORT).show();

                }

            }

            @Override
            public void onBillingServiceDisconnected() {
                // A lost connection only shows a toast here.
                Toast.makeText(activity, "your are disconnected", Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * If the client is not ready, nothing is queried and the list is never filled. The query asks
     * for in-app (INAPP) products, so SKUs of any other type are not returned.
     */
    public void loadProduct(final List<GetPlanDataResponse> dataResponseList, final List<String> skuList) {
        if (billingClient.isReady()) {
            SkuDetailsParams params = SkuDetailsParams.newBuilder()
                    .setSkusList(skuList)
                    .setType(BillingClient.SkuType.INAPP)
                    .build();
            billingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
                @Override
                public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                    // Only an OK result builds the list; other results leave the screen without an
                    // adapter.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                        reloadGetPlanData(dataResponseList, skuDetailsList);

                    }
                }
            });
        }
    }

    /**
     * An OK result with a non-null list shows the progress dialog and handles each purchase in
     * turn. A user cancel does nothing, and any other result shows the library's debug message in
     * a snackbar.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
            customProgressDialog.show();
            for (Purchase purchase : list) {
                handlePurchase(purchase);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            //User canceled the purchase
        } else {
            Snackbar.showSnackBar(activity, btnNext, true, billingResult.getDebugMessage());
        }
    }

    /**
     * Only purchases in the PURCHASED state that are not yet acknowledged are handled. Pending
     * purchases and ones already acknowledged are skipped, so they are not reported to the server
     * from here. Google Play refunds purchases that are never acknowledged.
     */
    void handlePurchase(final Purchase purchase) {

        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {

            //if item is purchased
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                // The callback dismisses the progress dialog and reports to the server without
                // reading the acknowledgement's result code.
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                    @Override
                    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {

                        // report the acknowledged purchase to the server
                       customProgressDialog.dismiss();

                       // Sends payment type "0", the id of selectPlanDcm, the purchase token and
                       // the developer payload. The reply arrives as type 167.
                       getPremiumRechargeGooglePay("0", selectPlanDcm.id, purchase.getPurchaseToken(),purchase.getDeveloperPayload());

                    }
                });
            }
        }
    }

    /**
     * Same headers as getPlanLoad, plus the purchase fields; it shows only a network-error
     * snackbar when offline.
     */
    public void getPremiumRechargeGooglePay(String paymentType, String Id, String purchaseToken, String developerPayload) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            new ApiRequest<>(activity, ApiInitialize.initializes().GetPremiumRechargeGooglePay("Bearer " + AppConstant.CURRENT_USER.vAuthToken, "" + new GPSTracker(context).getLatitude(), "" + new GPSTracker(context).getLongitude(), LocaleHelper.getLanguage(getApplicationContext()), Helper.versionAppName(getApplicationContext()), "Android", "user", paymentType, Id, purchaseToken, developerPayload), 167, true, activity);
        } else {
            Snackbar.showSnackBar(activity, imgBack, true, getString(R.string.network_error));
        }
    }

}
