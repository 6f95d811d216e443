/*
 * Shows recharge plans and takes payment for one through Google Play in-app billing or a card
 * screen. onCreate binds the views, wires four payment-method tiles that set
 * paymentMethodSelection, and calls getPlanLoad. Its response (type 118) reaches getApiResponse,
 * whose product ids feed setupBillingClient; once connected, loadProduct queries SKU details and
 * reloadGetPlanData hands the plans, details and client to the list adapter. A finished purchase
 * returns through onPurchasesUpdated, is acknowledged in handlePurchase, then reported by
 * getPremiumRechargeGooglePay (type 167). That response, like the card path's type 127, stores the
 * returned user session and closes the screen.
 */
package com.valdero.vtccustomer.activity.landing.RechargePoint;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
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
import com.valdero.vtccustomer.activity.landing.RechargePoint.adapter.RechargeGetRechargePlanListAdapter;
import com.valdero.vtccustomer.common.MyCustomProgressDialog;
import com.valdero.vtccustomer.common.UtilKt;
import com.valdero.vtccustomer.model.AddEditPaymentMethod.AddEditPaymentMethodRequest;
import com.valdero.vtccustomer.model.GetRechargePlan.RechargeGetPlanDataResponse;
import com.valdero.vtccustomer.model.GetRechargePlan.RechargeGetPlanResponse;
import com.valdero.vtccustomer.model.Registration.RegistrationResponse;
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

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own ApiResponseInterface, so every ApiRequest it starts reports back to
 * getApiResponse. It is also the PurchasesUpdatedListener handed to the BillingClient builder, so
 * Play purchase results arrive in onPurchasesUpdated.
 */
public class RechargePointActivity extends BaseActivity implements ApiResponseInterface, PurchasesUpdatedListener {
    public RechargePointActivity activity;
    public Context context;
    public MyCustomProgressDialog customProgressDialog;
    private static final int REQUEST_CODE_BRAINTREE = 109;
    /**
     * Request code passed to startActivityForResult when the card entry screen is opened from the
     * Next button.
     */
    private static final int REQUEST_CARD = 107;
    public ImageView imgBack;
    public Button btnNext;
    public TextView txtTermService;
    public RelativeLayout rCard,rMobile,rGooglePay,rPaypal;
    public ImageView imgIconCard,imgIconMobile,imgIconGooglePay,imgIconPaypal,imgGlow;
    public ImageView imgIconSelectCard,imgIconSelectMobile,imgIconSelectGooglePay,imgIconSelectPaypal;
    public TextView txtImgNameCard,txtImgNameMobile,txtImgNameGooglePay,txtImgNamePaypal;
    public RecyclerView recyPurchase;
    public RechargeGetRechargePlanListAdapter getPlanListAdapter;
    public SyncAPiResponse syncAPiResponse;
    /**
     * Holds one of "card", "mobile", "googlePay" or "paypal". It is set to "card" in onCreate and
     * by each tile click, and the Next handler compares it case-insensitively.
     */
    public String paymentMethodSelection;
    /**
     * Gate for the Next button: while null or empty, Next shows the select-plan error instead of
     * starting any payment path.
     */
    public String selectPlanAmount;
    /**
     * Plan whose id is sent to the server after a Play purchase is acknowledged. onCreate gives it
     * an empty response object, so the read in handlePurchase has a non-null target.
     */
    public RechargeGetPlanDataResponse selectPlanDcm;

    public PaymentsClient mPaymentsClient;
    private static final int GOOGLE_PAYMENT_REQUEST_CODE = 110;
    /**
     * Null until setupBillingClient runs after a successful plan load, which builds a new client
     * on every call; reloadGetPlanData passes it to the adapter.
     */
    BillingClient billingClient;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // On Android 8.0 (API 26) and later the window is forced to left-to-right layout whatever
        // the current locale's direction.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            View decorView = getWindow().getDecorView();
            Helper.isRTL();
            decorView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        setContentView(R.layout.activity_recharge);
        activity = this;
        context = this;

        // The dialog is non-cancelable, so back does not close it; it is shown in
        // onPurchasesUpdated and on the paypal path, and dismissed in the acknowledgement
        // callback.
        customProgressDialog = new MyCustomProgressDialog(activity);
        customProgressDialog.setCancelable(false);

        imgBack =  (ImageView) findViewById(R.id.imgBack);

        rCard =  (RelativeLayout) findViewById(R.id.rCard);
        rMobile = (RelativeLayout) findViewById(R.id.rMobile);
        rGooglePay = (RelativeLayout) findViewById(R.id.rGooglePay);
        rPaypal = (RelativeLayout) findViewById(R.id.rPaypal);

        imgIconCard = (ImageView) findViewById(R.id.imgIconCard);
        imgGlow = (ImageView) findViewById(R.id.imgGlow);

        txtImgNameCard = (TextView) findViewById(R.id.txtImgNameCard);
        imgIconSelectCard = (ImageView) findViewById(R.id.imgIconSelectCard);

        imgIconMobile = (ImageView) findViewById(R.id.imgIconMobile);
        txtImgNameMobile = (TextView) findViewById(R.id.txtImgNameMobile);
        imgIconSelectMobile = (ImageView) findViewById(R.id.imgIconSelectMobile);

        imgIconGooglePay = (ImageView) findViewById(R.id.imgIconGooglePay);
        txtImgNameGooglePay = (TextView) findViewById(R.id.txtImgNameGooglePay);
        imgIconSelectGooglePay = (ImageView) findViewById(R.id.imgIconSelectGooglePay);

        imgIconPaypal = (ImageView) findViewById(R.id.imgIconPaypal);
        txtImgNamePaypal = (TextView) findViewById(R.id.txtImgNamePaypal);
        imgIconSelectPaypal = (ImageView) findViewById(R.id.imgIconSelectPaypal);

        btnNext =  (Button) findViewById(R.id.btnNext);
        txtTermService =  (TextView) findViewById(R.id.txtTermService);
        recyPurchase =  (RecyclerView)findViewById(R.id.recyPurchase);

        syncAPiResponse = new SyncAPiResponse();
        // The fresh instance from the line above is replaced at once by the stored sync details;
        // the glow click reads contentUrl from them.
        syncAPiResponse = sessionManager.getSyncDetails();

        imgGlow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the fifth content entry is the one shown here
                if(syncAPiResponse.data.contentUrl.size() > 4){
                    // Reading index 4 needs at least five entries, which size() > 4 ensures; with
                    // four entries the tap opens nothing.
                    Intent intent = new Intent(activity, WebViewActivity.class);
                    intent.putExtra("postUrl",syncAPiResponse.data.contentUrl.get(4).url);
                    intent.putExtra("titleName",syncAPiResponse.data.contentUrl.get(4).title);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    startActivity(intent);
                }
            }
        });


        mPaymentsClient = Wallet.getPaymentsClient(
                this,
                new Wallet.WalletOptions.Builder()
                        .setEnvironment(WalletConstants.ENVIRONMENT_TEST)
                        .build());

        // Card is the default, so Next always has a method to compare even if no tile is tapped.
        // The tile images are not changed here.
        paymentMethodSelection = "card";
        selectPlanDcm =new RechargeGetPlanDataResponse();

        // All four tile listeners follow one pattern: set their own icon to the selected drawable
        // and their indicator background to colorPrimary, reset the other three to deselected
        // icons and transparent backgrounds, and record the method key. Adding a method means
        // updating every listener so exactly one tile looks selected.
        rCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
            public void onClick(View v) {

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
        rGooglePay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
            public void onClick(View v) {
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
            public void onClick(View v) {
                // The back icon goes through onBackPressed, so it behaves the same as the system
                // back action.
                onBackPressed();
            }
        });

        // Nothing happens without a plan amount. For card, the shared
        // AppConstant.Card_Details_Model is replaced by a new request before the card screen opens
        // for a result under REQUEST_CARD. For paypal only the progress dialog is shown, and
        // googlePay and mobile take no action in this handler.
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnNext.setEnabled(true);
                if(!TextUtils.isEmpty(selectPlanAmount)){
                    if(paymentMethodSelection.equalsIgnoreCase("card")) {
                        AppConstant.Card_Details_Model = new AddEditPaymentMethodRequest();
                        Intent intent = new Intent(activity, DebitCardActivity.class);
                        startActivityForResult(intent, REQUEST_CARD);
                    }else if(paymentMethodSelection.equalsIgnoreCase("googlePay")) {

                    }else if(paymentMethodSelection.equalsIgnoreCase("paypal")) {

                        customProgressDialog.show();


                    }else if(paymentMethodSelection.equalsIgnoreCase("mobile")) {


                    }
                }else{
                    // The snackbar is anchored on imgBack and flagged as an error.
                    Snackbar.showSnackBar(activity,imgBack,true,getString(R.string.wallet_select_recharge_plan_error));
                }


            }
        });


        txtTermService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the terms page in the in-app WebView with a fixed English title that does
                // not come from string resources.
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("postUrl", "https://www.app-maker.example/ws/user/content/term");
                intent.putExtra("titleName", "Terms of use");
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                startActivity(intent);
            }
        });

        // Plan loading runs last in onCreate, after every view and listener exists, because its
        // response path ends in reloadGetPlanData, which writes to recyPurchase.
        getPlanLoad();
    }


    //----------------Load Data
    public void getPlanLoad() {
        try {
            if (NetworkUtils.isNetworkAvailable(activity)) {
                new ApiRequest(activity, ApiInitialize.initializes().RechargeGetPlan("Bearer " + AppConstant.CURRENT_USER.vAuthToken, "" + new GPSTracker(context).getLatitude(), "" + new GPSTracker(context).getLongitude(), LocaleHelper.getLanguage(getApplicationContext()), Helper.versionAppName(getApplicationContext()), "Android", "user"), 118, true, activity);
            } else {
                Snackbar.showSnackBar(activity, imgBack, true, getString(R.string.network_error));
            }
        } catch (Exception e) {

        }

    }


    //----------------Premium Recharge
    public void getPremiumRecharge(String stripToken,String stripeEmail,String noce) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            new ApiRequest(activity, ApiInitialize.initializes().GetPremiumRecharge("Bearer " + AppConstant.CURRENT_USER.vAuthToken, "" + new GPSTracker(context).getLatitude(), "" + new GPSTracker(context).getLongitude(), LocaleHelper.getLanguage(getApplicationContext()), Helper.versionAppName(getApplicationContext()), "Android", "user",stripToken,stripeEmail,noce), 127, true, activity);
        } else {
            Snackbar.showSnackBar(activity, imgBack, true, getString(R.string.network_error));
        }
    }

    //----------------Reload Data
    public void reloadGetPlanData(List<RechargeGetPlanDataResponse> getPlanList, List<SkuDetails> skuDetails) {
        // Builds a new adapter on each call instead of updating the old one, passing the server
        // plans, the SKU details returned by Play and the current billing client.
        getPlanListAdapter = new RechargeGetRechargePlanListAdapter(activity, getPlanList,billingClient,skuDetails);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        recyPurchase.setLayoutManager(mLayoutManager);
        recyPurchase.setItemAnimator(new DefaultItemAnimator());
        recyPurchase.setAdapter(getPlanListAdapter);
    }

    //----------------Api Response
    @Override
    public void getApiResponse(ApiResponseManager<?> resultUi) {
        if (resultUi.getType() == 118) {
            RechargeGetPlanResponse balanceResponse = (RechargeGetPlanResponse) resultUi.getResponse();
            if (balanceResponse.status == 200) {
                // Product ids are collected in server order; for example, plans with productId a
                // and b give skuList [a, b], which setupBillingClient then uses for the Play
                // query.
                List<String> skuList = new ArrayList<>();

                for(RechargeGetPlanDataResponse spd : balanceResponse.data){
                   skuList.add(spd.productId);
                    Log.v("sku-->","sku:-"+spd.productId);
                }
                setupBillingClient(balanceResponse.data,skuList);
            } else {
                // A status other than 200 shows the server's error text and leaves billing unset,
                // so no plans are listed.
                UtilKt.ShowToast(balanceResponse.message.error, activity);
            }
        }else if (resultUi.getType() == 127) {
            RegistrationResponse registrationResponse = (RegistrationResponse) resultUi.getResponse();
            if (registrationResponse.status == 200) {
                // On success the returned user record gets the device's current coordinates and is
                // persisted, then the login flag is set and the screen closes.
                registrationResponse.registrationData.currentLatitude = "" + new GPSTracker(activity).getLatitude();
                registrationResponse.registrationData.currentLongitude = "" + new GPSTracker(activity).getLongitude();
                sessionManager.storeUserDetails(registrationResponse.registrationData);
                // The assignment inside put copies vAuthToken into registrationData.token and
                // passes that same value as the stored token, so both hold one value.
                sessionManager.put(getString(R.string.token), registrationResponse.registrationData.token = registrationResponse.registrationData.vAuthToken);
                sessionManager.isLogin(true);
                sessionManager.getUserDetails(true);

                Snackbar.showSnackBar(activity, btnNext, false, registrationResponse.message.success);
                finish();
            } else {
                UtilKt.ShowToast(registrationResponse.message.error, activity);
            }
        }else if (resultUi.getType() == 167) {
            // Handles the Play purchase report exactly as type 127 handles the card recharge,
            // storing the returned user data and closing on success.
            RegistrationResponse registrationResponse = (RegistrationResponse) resultUi.getResponse();
            if (registrationResponse.status == 200) {
                registrationResponse.registrationData.currentLatitude = "" + new GPSTracker(activity).getLatitude();
                registrationResponse.registrationData.currentLongitude = "" + new GPSTracker(activity).getLongitude();
                sessionManager.storeUserDetails(registrationResponse.registrationData);
                sessionManager.put(getString(R.string.token), registrationResponse.registrationData.token = registrationResponse.registrationData.vAuthToken);
                sessionManager.isLogin(true);
                sessionManager.getUserDetails(true);

                Snackbar.showSnackBar(activity, btnNext, false, registrationResponse.message.success);
                finish();
            } else {
                UtilKt.ShowToast(registrationResponse.message.error, activity);
            }
        }

        btnNext.setEnabled(true);
    }

    //----------- Locale
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context through LocaleHelper so this screen's resources resolve in the
        // app's saved language.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    //-------------In App purchase

    public void setupBillingClient(final List<RechargeGetPlanDataResponse> getPlanList, final List<String> skuList){

        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {

                if(billingResult.getResponseCode()== BillingClient.BillingResponseCode.OK){
                    loadProduct(getPlanList,skuList);

                }else{
                    // Any setup code other than OK is shown as a number in a toast, and
                    // loadProduct is not called.
                    Toast.makeText(RechargePointActivity.this, "Fail "+billingResult.getResponseCode(), Toast.LENGTH_SHORT).show();
                }

            }
            @Override
            public void onBillingServiceDisconnected() {
                Toast.makeText(RechargePointActivity.this, "your are disconnected", Toast.LENGTH_SHORT).show();

            }
        });

    }

    /**
     * Queries one-time (INAPP) product details for the ids. If the client is not ready the method
     * does nothing. Only an OK answer reaches reloadGetPlanData; any other result leaves the list
     * as it was.
     */
    public void loadProduct(final List<RechargeGetPlanDataResponse> getPlanList, final List<String> skuList){
        if (billingClient.isReady()){
            SkuDetailsParams params = SkuDetailsParams.newBuilder()
                    .setSkusList(skuList)
                    .setType(BillingClient.SkuType.INAPP)
                    .build();
            billingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
                @Override
                public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
                    if(billingResult.getResponseCode()==BillingClient.BillingResponseCode.OK){
                        reloadGetPlanData(getPlanList, list);
                    }
                }
            });



        }
    }

    /**
     * With OK and a non-null list, the progress dialog is shown before each purchase goes to
     * handlePurchase. A user cancellation does nothing, and every other result shows Play's debug
     * message in an error snackbar.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null){
            customProgressDialog.show();
            for (Purchase purchase : list){
                handlePurchase(purchase);
            }
        }else if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED){

        }else{
            Snackbar.showSnackBar(activity,btnNext,true,billingResult.getDebugMessage());
        }
    }
    /**
     * Only purchases that are PURCHASED and not yet acknowledged go further. They are acknowledged
     * with their purchase token, and the server report is sent from the acknowledgement callback.
     * A purchase already acknowledged is not reported again here.
     */
    void handlePurchase(Purchase purchase){

        if(purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED){

            if(!purchase.isAcknowledged()){
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                billingClient.acknowledgePurchase(acknowledgePurchaseParams,new AcknowledgePurchaseResponseListener(){

                    @Override
                    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                            customProgressDialog.dismiss();
                            // selectPlanDcm is read when the callback runs, not when the purchase
                            // began, so the id sent is whichever plan it holds at that moment; the
                            // payment type sent is "1".
                            getPremiumRechargeGooglePay("1",selectPlanDcm.id,purchase.getPurchaseToken(),purchase.getDeveloperPayload());

                    }
                });

            }

        }else if(purchase.getPurchaseState() == Purchase.PurchaseState.PENDING){

        }else if(purchase.getPurchaseState() == Purchase.PurchaseState.UNSPECIFIED_STATE){

        }

    }
    //----------------Google Pay
    public void getPremiumRechargeGooglePay(String paymentType,String id,String purchase_token,String developerPayload) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            new ApiRequest(activity, ApiInitialize.initializes().GetPremiumRechargeGooglePay("Bearer " + AppConstant.CURRENT_USER.vAuthToken, "" + new GPSTracker(context).getLatitude(), "" + new GPSTracker(context).getLongitude(), LocaleHelper.getLanguage(getApplicationContext()), Helper.versionAppName(getApplicationContext()), "Android", "user",paymentType,id,purchase_token,developerPayload), 167, true, activity);
        } else {
            Snackbar.showSnackBar(activity, imgBack, true, getString(R.string.network_error));
        }
    }

}
