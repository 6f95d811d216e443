/*
 * Lets a first-time user choose a purchase plan and a payment method, then completes the plan
 * purchase through Google Play Billing and reports it to the backend. On creation it requests the
 * plan list, tagged 117. getApiResponse collects each plan's Android product id and passes the
 * list to setupBillingClient. That method connects the billing client and, once it is ready,
 * queries in-app product details so that reloadGetPlanData can bind the plans and details to the
 * list adapter. Play sends purchase results to onPurchasesUpdated, where each purchased,
 * unacknowledged item is acknowledged and then sent to the server with tag 167; the reply replaces
 * the stored session user and closes the screen.
 */
package com.valdero.vtccustomer.activity.landing.FirstTimeExpressCertification;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.valdero.vtccustomer.activity.landing.FirstTimeExpressCertification.adapter.TrustGetPlanListFirstTimeAdapter;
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
 * Both interfaces are callbacks into this screen: ApiRequest passes tagged server replies to
 * getApiResponse, and because setupBillingClient registers this activity as the billing listener,
 * Play purchase results arrive at onPurchasesUpdated.
 */
public class ExPressCertificationFirstTimeActivity extends BaseActivity implements ApiResponseInterface, PurchasesUpdatedListener {
    /**
     * The activity and context fields both hold this instance, so the anonymous listeners and
     * callbacks below can refer to the screen without a qualified this.
     */
    public ExPressCertificationFirstTimeActivity activity;
    public Context context;
    public ImageView imgBack;
    public RelativeLayout rCard, rMobile, rGooglePay, rPaypal;
    public ImageView imgIconCard;
    public TextView txtImgNameCard;
    public ImageView imgIconSelectCard;
    public ImageView imgIconMobile;
    public TextView txtImgNameMobile;
    public ImageView imgIconSelectMobile;
    public ImageView imgIconGooglePay;
    public TextView txtImgNameGooglePay;
    public ImageView imgIconSelectGooglePay;
    public ImageView imgIconPaypal;
    public TextView txtImgNamePaypal;
    public ImageView imgIconSelectPaypal;
    public Button btnNext;
    public RecyclerView recyPurchase;
    /**
     * The Next button goes ahead only while this holds a non-empty value; otherwise it shows the
     * select-a-plan error.
     */
    public String selectPlanAmount;
    /**
     * Its id is the plan id reported to the server after a Play purchase is acknowledged. It
     * starts as an empty object so that reading the id cannot hit a null reference.
     */
    public GetPlanDataResponse selectPlanDcm;

    public TextView txtTermService;

    public MyCustomProgressDialog customProgressDialog;

    public PaymentsClient mPaymentsClient;
    /**
     * Holds one of "card", "mobile", "googlePay" or "paypal", which the Next handler compares
     * case-insensitively; it defaults to "card" to match the card row being the initial choice.
     */
    public String paymentMethodSelection;

    /**
     * Request code passed with the card-entry activity launch, so that its result can be told
     * apart from other launches.
     */
    private static final int REQUEST_CARD = 107;
    private static final int GOOGLE_PAYMENT_REQUEST_CODE = 110;
    private static final int REQUEST_CODE_BRAINTREE = 109;

    /**
     * Replaced by a new adapter on every call to reloadGetPlanData.
     */
    public TrustGetPlanListFirstTimeAdapter getPlanListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            View view = getWindow().getDecorView();
            Helper.isRTL();
            // Layout is always left-to-right on this screen
            view.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        // The no-title feature must be requested before setContentView; Android refuses window
        // features once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_ex_press_certification);
        activity = this;
        context = this;
        // The dialog cannot be cancelled by the user, so it stays on screen while a purchase is
        // processed until code dismisses it in the acknowledgment callback.
        customProgressDialog = new MyCustomProgressDialog(activity);
        customProgressDialog.setCancelable(false);

        imgBack = findViewById(R.id.imgBack);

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
        selectPlanDcm = new GetPlanDataResponse();

        // Wallet payments client built against the Google Pay test environment.
        mPaymentsClient = Wallet.getPaymentsClient(ExPressCertificationFirstTimeActivity.this, new Wallet.WalletOptions.Builder().setEnvironment(WalletConstants.ENVIRONMENT_TEST).build());
        paymentMethodSelection = "card";

        selectPlanDcm = new GetPlanDataResponse();
        paymentMethodSelection = "card";

        // All four method rows use the same pattern: show the chosen icon as selected, reset the
        // other three icons, move the primary-colour marker to the chosen row and record the
        // choice string. Adding or removing a method means editing all four handlers so that
        // exactly one row stays marked.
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
                onBackPressed();
            }
        });

        // The Next button requires a plan amount before doing anything. For the card choice it
        // replaces the shared AppConstant.Card_Details_Model with a fresh request, so card details
        // from an earlier flow are not carried over, and then opens card entry for a result under
        // REQUEST_CARD. For PayPal it only shows the progress dialog.
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnNext.setEnabled(true);
                if (!TextUtils.isEmpty(selectPlanAmount)) {
                    if (paymentMethodSelection.equalsIgnoreCase("card")) {
                        AppConstant.Card_Details_Model = new AddEditPaymentMethodRequest();
                        Intent intent = new Intent(activity, DebitCardActivity.class);
                        startActivityForResult(intent, REQUEST_CARD);
                    } else if (paymentMethodSelection.equalsIgnoreCase("googlePay")) {
                    } else if (paymentMethodSelection.equalsIgnoreCase("paypal")) {
                        customProgressDialog.show();
                    } else if (paymentMethodSelection.equalsIgnoreCase("mobile")) {
                    }
                } else {
                    Snackbar.showSnackBar(activity, imgBack, true, getString(R.string.wallet_select_recharge_plan_error));
                }
            }
        });
        txtTermService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the terms page in the in-app web view, which reads its address and heading
                // from the postUrl and titleName extras.
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("postUrl", "https://www.vendor.example/ws/user/content/term");
                intent.putExtra("titleName", "Terms of use");
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                startActivity(intent);
            }
        });
        // Plan type 0 starts the whole load chain: plan list, then billing connection, then
        // product details, then the list adapter.
        getPlanLoad(0);
    }

    /**
     * Sends the bearer token from AppConstant.CURRENT_USER with the current GPS latitude and
     * longitude as strings, the app language, the app version, and fixed "Android" and "user"
     * values. Tag 117 sends the reply to the first branch of getApiResponse. When offline it only
     * shows a snackbar, so the plan list stays empty until this is called again.
     */
    public void getPlanLoad(int planType) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            GetPlanRequest request = new GetPlanRequest();
            request.plan_type = planType;
            new ApiRequest<GetPlanResponse>(activity, ApiInitialize.initializes().GetPlan("Bearer " + AppConstant.CURRENT_USER.vAuthToken, ""
                    + new GPSTracker(context).getLatitude(), "" + new GPSTracker(context).getLongitude(), LocaleHelper.getLanguage(getApplicationContext()),
                    Helper.versionAppName(getApplicationContext()), "Android", "user", request.plan_type), 117, true, activity);
        } else {
            Snackbar.showSnackBar(activity, imgBack, true, getString(R.string.network_error));
        }
    }

    /**
     * Builds a new adapter from the server plans and the Play product details and hands it the
     * shared billingClient, so this must run only after setupBillingClient has created that
     * client; loadProduct is the only caller here and meets this.
     */
    public void reloadGetPlanData(List<GetPlanDataResponse> getPlanList, List<SkuDetails> skuDetailsList) {
        getPlanListAdapter = new TrustGetPlanListFirstTimeAdapter(activity, getPlanList, billingClient, skuDetailsList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        recyPurchase.setLayoutManager(linearLayoutManager);
        recyPurchase.setItemAnimator(new DefaultItemAnimator());
        recyPurchase.setAdapter(getPlanListAdapter);
    }


    /**
     * Uses the same headers as getPlanLoad plus the charge type, plan id and nonce; tag 127 sends
     * the reply to the second branch of getApiResponse.
     */
    public void getPremiumRecharge(String cType, String premiumPlanId, String nounce) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            new ApiRequest<RegistrationResponse>(activity, ApiInitialize.initializes().GetPremiumRecharge("Bearer " + AppConstant.CURRENT_USER.vAuthToken, ""
                    + new GPSTracker(context).getLatitude(), "" + new GPSTracker(context).getLongitude(), LocaleHelper.getLanguage(getApplicationContext()),
                    Helper.versionAppName(getApplicationContext()), "Android", "user", cType, premiumPlanId, nounce), 127, true, activity);
        } else {
            Snackbar.showSnackBar(activity, imgBack, true, getString(R.string.network_error));
        }
    }

    @Override
    public void getApiResponse(ApiResponseManager<?> apiResponseManager) {
        // The numeric tag given when each request was made decides how the generic response is
        // cast: 117 is the plan list, and 127 and 167 are registration-style replies.
        if (apiResponseManager.getType() == 117) {
            GetPlanResponse response = (GetPlanResponse) apiResponseManager.getResponse();
            if (response.status == 200) {
                // The product ids are collected in the same order as the plans, one per plan, so
                // three plans give a three-entry list even if some ids repeat.
                List<String> skuList = new ArrayList<>();
                for (GetPlanDataResponse getPlanDataResponse : response.data) {
                    skuList.add(getPlanDataResponse.productIdAndroid);
                    Log.v("sku-->", "sku:-" + getPlanDataResponse.productIdAndroid);
                }
                // Billing is set up only after the plan list has loaded, and every successful plan
                // reply builds and connects a new client.
                setupBillingClient(response.data, skuList);
            } else {
                UtilKt.ShowToast(response.message.error, activity);
            }
        } else if (apiResponseManager.getType() == 127) {
            RegistrationResponse response = (RegistrationResponse) apiResponseManager.getResponse();
            if (response.status == 200) {
                // The location fields are overwritten with fresh GPS readings before the user
                // record is saved, so the stored user reflects where the device is now.
                response.registrationData.currentLatitude = "" + new GPSTracker(activity).getLatitude();
                response.registrationData.currentLongitude = "" + new GPSTracker(activity).getLongitude();
                sessionManager.storeUserDetails(response.registrationData);
                // The assignment inside the call copies vAuthToken into the token field and stores
                // that same value under the token preference key.
                sessionManager.put(getString(R.string.token), response.registrationData.token = response.registrationData.vAuthToken);
                sessionManager.isLogin(true);
                sessionManager.getUserDetails(true);
                // Replacing the global user means later requests on any screen send the new
                // vAuthToken in their bearer header.
                AppConstant.CURRENT_USER = response.registrationData;
                Snackbar.showSnackBar(activity, btnNext, false, response.message.success);
                finish();
            } else {
                UtilKt.ShowToast(response.message.error, activity);
            }
        } else if (apiResponseManager.getType() == 167) {
            RegistrationResponse response = (RegistrationResponse) apiResponseManager.getResponse();
            if (response.status == 200) {
                response.registrationData.currentLatitude = "" + new GPSTracker(activity).getLatitude();
                response.registrationData.currentLongitude = "" + new GPSTracker(activity).getLongitude();
                sessionManager.storeUserDetails(response.registrationData);
                sessionManager.put(getString(R.string.token), response.registrationData.token = response.registrationData.vAuthToken);
                sessionManager.isLogin(true);
                sessionManager.getUserDetails(true);
                AppConstant.NOUNCE = "12345646";
                AppConstant.CURRENT_USER = response.registrationData;
                Snackbar.showSnackBar(activity, btnNext, false, response.message.success);
                finish();
            } else {
                UtilKt.ShowToast(response.message.error, activity);
            }
        }
        // Runs for every response, whether it succeeded, failed or had an unknown tag, so Next is
        // enabled again after any reply.
        btnNext.setEnabled(true);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with the saved locale, so resources on this screen resolve in the
        // language the user chose.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    /**
     * Package-private and null until the first successful plan reply; loadProduct and
     * handlePurchase both call methods on it.
     */
    BillingClient billingClient;

    public void setupBillingClient(final List<GetPlanDataResponse> getPlanList, final List<String> skuList) {
        // The billing library requires pending-purchase support to be enabled before build, and
        // setListener(this) sends every purchase result to onPurchasesUpdated.
        billingClient = BillingClient
                .newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();
        // The connection is asynchronous, so product details are requested only from the setup
        // callback and never directly after this call.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    loadProduct(getPlanList, skuList);
                } else {
                    // A failed setup shows only the raw numeric response code, and no products are
                    // queried, so the plan list stays unbound.
                    Toast.makeText(activity, "Fail " + billingResult.getResponseCode(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // On disconnection this only shows a toast; loadProduct checks isReady, so queries
                // made while disconnected do nothing.
                Toast.makeText(activity, "your are disconnected", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void loadProduct(List<GetPlanDataResponse> getPlanList, List<String> skuList) {
        // If the client is not ready, the method returns without querying or notifying anyone.
        if (billingClient.isReady()) {
            SkuDetailsParams params = SkuDetailsParams
                    .newBuilder()
                    .setSkusList(skuList)
                    .setType(BillingClient.SkuType.INAPP)
                    .build();
            billingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
                @Override
                public void onSkuDetailsResponse(@NonNull BillingResult billingResult,
                                                 List<SkuDetails> skuDetailsList) {
                    // The adapter is built only on an OK result; any other result leaves the plan
                    // list as it was.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        reloadGetPlanData(getPlanList, skuDetailsList);
                    }
                }
            });
        }
    }

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> list) {
        // Only an OK result with a non-null list is processed. A user cancellation is dropped
        // without a message, and any other code shows the library's debug message.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
            // The dialog is shown once for the whole batch and is dismissed in handlePurchase's
            // acknowledgment callback.
            customProgressDialog.show();
            for (Purchase purchase : list) {
                handlePurchase(purchase);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
        } else {
            Snackbar.showSnackBar(activity, btnNext, true, billingResult.getDebugMessage());
        }
    }

    void handlePurchase(final Purchase purchase) {
        // Only a purchase in the PURCHASED state that is not yet acknowledged goes forward. Play
        // refunds purchases that are not acknowledged within three days, so the report to the
        // server happens inside the acknowledgment callback.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                    @Override
                    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                        // This callback runs whatever the acknowledgment result code is. It then
                        // reports charge type "0" with the current selectPlanDcm id, the purchase
                        // token as the payment id and the developer payload as the nonce.
                        customProgressDialog.dismiss();
                        getPremiumRechargeGooglePay("0", selectPlanDcm.id, purchase.getPurchaseToken(), purchase.getDeveloperPayload());
                    }
                });
            }
        } else if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
        } else if (purchase.getPurchaseState() == Purchase.PurchaseState.UNSPECIFIED_STATE) {
        }
    }

    /**
     * Uses the same headers as the other requests plus the charge type, plan id, payment id and
     * nonce; tag 167 sends the reply to the last branch of getApiResponse, which saves the user
     * and finishes the screen.
     */
    public void getPremiumRechargeGooglePay(String cType, String rechargePlanId, String paymentId, String nounce) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            new ApiRequest<RegistrationResponse>(activity, ApiInitialize.initializes().GetPremiumRechargeGooglePay("Bearer " + AppConstant.CURRENT_USER.vAuthToken, ""
                    + new GPSTracker(context).getLatitude(), "" + new GPSTracker(context).getLongitude(), LocaleHelper.getLanguage(getApplicationContext()),
                    Helper.versionAppName(getApplicationContext()), "Android", "user", cType, rechargePlanId, paymentId, nounce), 167, true, activity);
        } else {
            Snackbar.showSnackBar(activity, imgBack, true, getString(R.string.network_error));
        }
    }
}
