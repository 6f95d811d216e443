/*
 * Shows the premium plan screen: plans are fetched from the app's REST API, matched to Google Play
 * in-app products, and listed for purchase, alongside a row of payment-method choices. The chain
 * runs in order: getPlanLoad sends request type 117, getApiResponse turns the plans into a SKU
 * list, setupBillingClient connects, loadProduct queries the SKU details, and reloadGetPlanData
 * builds the list adapter. Finished Play purchases come back through onPurchasesUpdated, which
 * hands each one to handlePurchase; after acknowledgement, the purchase token goes to the server
 * as request type 167. A successful server reply stores the returned user in the session and
 * closes the screen, so billingClient must be built before any product query or acknowledgement.
 */
package com.valdero.vtccustomer.activity.landing.premium;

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
import com.valdero.vtccustomer.activity.landing.premium.adapter.PremiumGetPlanListAdapter;
import com.valdero.vtccustomer.common.MyCustomProgressDialog;
import com.valdero.vtccustomer.common.UtilKt;
import com.valdero.vtccustomer.model.AddEditPaymentMethod.AddEditPaymentMethodRequest;
import com.valdero.vtccustomer.model.GetPlan.GetPlanDataResponse;
import com.valdero.vtccustomer.model.GetPlan.GetPlanRequest;
import com.valdero.vtccustomer.model.GetPlan.GetPlanResponse;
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

public class PremiumActivity extends BaseActivity implements ApiResponseInterface, PurchasesUpdatedListener {
    public ImageView imgBack,imgGlow;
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
    public RecyclerView recyPurchase;
    public PremiumGetPlanListAdapter getPlanListAdapter;
    /**
     * Request code used when opening DebitCardActivity for a result from the card payment branch.
     */
    private static final int REQUEST_CARD = 107;
    /**
     * Currently chosen payment method as one of "card", "mobile", "googlePay" or "paypal". It is
     * set only by the four row click listeners and compared case-insensitively in the Next button
     * handler.
     */
    public String paymentMethodSelection;
    public Button btnNext;
    /**
     * Amount of the chosen plan; the Next button only proceeds when this is neither null nor
     * empty.
     */
    public String selectPlanAmount;
    public android.content.Context context;
    public PremiumActivity activity;
    public MyCustomProgressDialog customProgressDialog;
    /**
     * Plan whose id is sent with a Google Play purchase token; it starts as an empty
     * GetPlanDataResponse built in onCreate.
     */
    public GetPlanDataResponse selectPlanDcm;
    private static final int GOOGLE_PAYMENT_REQUEST_CODE = 110;
    public PaymentsClient mPaymentsClient;
    /**
     * Created in setupBillingClient with this activity as its purchase listener; loadProduct,
     * handlePurchase and the plan adapter all rely on this same instance.
     */
    BillingClient billingClient;
    private static final int REQUEST_CODE_BRAINTREE = 109;

    /**
     * Sync data read from the session; the glow image uses its content URL list to choose the page
     * it opens.
     */
    public SyncAPiResponse syncAPiResponse;

    public TextView txtTermService;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Forcing left-to-right on the decor view keeps this screen's layout fixed even when the
        // app language reads right-to-left; it runs only on API 26 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            View decorView = getWindow().getDecorView();
            Helper.isRTL();
            // Layout is always kept left-to-right on this screen
            decorView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }

        setContentView(R.layout.activity_premium);
        activity = PremiumActivity.this;
        context = PremiumActivity.this;
        // Progress dialog is non-cancelable, so the user cannot back out of it while a purchase is
        // being processed.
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
        // glow
        imgGlow = findViewById(R.id.imgGlow);

        imgIconMobile = findViewById(R.id.imgIconMobile);
        txtImgNameMobile = findViewById(R.id.txtImgNameMobile);
        imgIconSelectMobile = findViewById(R.id.imgIconSelectMobile);

        imgIconGooglePay = findViewById(R.id.imgIconGooglePay);
        txtImgNameGooglePay = findViewById(R.id.txtImgNameGooglePay);
        imgIconSelectGooglePay = findViewById(R.id.imgIconSelectGooglePay);

        imgIconPaypal = findViewById(R.id.imgIconPaypal);
        txtImgNamePaypal = findViewById(R.id.txtImgNamePaypal);
        imgIconSelectPaypal = findViewById(R.id.imgIconSelectPaypal);

        recyPurchase = findViewById(R.id.recyPurchase);

        btnNext = findViewById(R.id.btnNext);

        txtTermService = findViewById(R.id.txtTermService);

        selectPlanDcm = new GetPlanDataResponse();

        syncAPiResponse = new SyncAPiResponse();
        // The session copy replaces the freshly built instance, so the contentUrl lookups below
        // read the stored sync details.
        syncAPiResponse = sessionManager.getSyncDetails();

        imgGlow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the third content entry (index 2) only when the list has more than two
                // entries. With three entries, index 2 exists and is opened; with two, the tap
                // does nothing instead of throwing.
                if (syncAPiResponse.data.contentUrl.size() > 2) {
                    Intent next = new Intent(activity, WebViewActivity.class);
                    next.putExtra("postUrl", syncAPiResponse.data.contentUrl.get(2).url);
                    next.putExtra("titleName", syncAPiResponse.data.contentUrl.get(2).title);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    startActivity(next);
                }
            }
        });

        // The Wallet payments client is built against the Wallet test environment.
        mPaymentsClient =
                Wallet.getPaymentsClient(
                        this,
                        new Wallet.WalletOptions.Builder()
                                .setEnvironment(WalletConstants.ENVIRONMENT_TEST)
                                .build());


        // Card is the initial payment method, so Next goes to the card flow unless the user taps
        // another row.
        paymentMethodSelection = "card";

        selectPlanDcm = new GetPlanDataResponse();
        paymentMethodSelection = "card";

        rCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row listener follows the same pattern: its own icon takes the selected
                // drawable, the other three take deselected drawables, its indicator gets
                // colorPrimary while the others turn transparent, and paymentMethodSelection is
                // set to its key.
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

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnNext.setEnabled(true);
                // TextUtils.isEmpty is true for both null and "", so a missing plan amount shows
                // the select-plan snackbar instead of starting any payment.
                if (!TextUtils.isEmpty(selectPlanAmount)) {
                    if (paymentMethodSelection.equalsIgnoreCase("card")) {
                        // A fresh card request object is stored globally before DebitCardActivity
                        // opens, so that screen starts without card data left over from an earlier
                        // attempt.
                        AppConstant.Card_Details_Model = new AddEditPaymentMethodRequest();
                        Intent intent = new Intent(activity, DebitCardActivity.class);
                        startActivityForResult(intent, REQUEST_CARD);
                    } else if (paymentMethodSelection.equalsIgnoreCase("googlePay")) {
                    } else if (paymentMethodSelection.equalsIgnoreCase("paypal")) {
                        // The PayPal branch only shows the blocking progress dialog at this point.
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
                Intent next = new Intent(activity, WebViewActivity.class);
                next.putExtra("postUrl", "https://www.ride-service.example/ws/user/content/term");
                next.putExtra("titleName", "Terms of use");
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                startActivity(next);
            }
        });
        //call premium plan
        getPlanLoad(1);
    }

    /**
     * Builds a billing client with pending purchases enabled and this activity as its
     * PurchasesUpdatedListener, then connects asynchronously. The plans and SKU ids are captured
     * so that loadProduct can run only once setup reports OK; any other setup code appears only in
     * a toast.
     */
    public void setupBillingClient(final List<GetPlanDataResponse> getPlanList, final List<String> skuList) {
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    loadProduct(getPlanList, skuList);
                } else {
                    Toast.makeText(activity, "Fail " + billingResult.getResponseCode(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onBillingServiceDisconnected() {
                // Losing the billing service connection shows a toast and nothing more, so later
                // queries depend on isReady checks.
                Toast.makeText(activity, "your are disconnected", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sends the plan request only when a network is available; otherwise a network-error snackbar
     * is shown. The call carries the bearer token of AppConstant.CURRENT_USER, the current GPS
     * latitude and longitude as strings, the language, the app version, platform "Android", role
     * "user" and plan_type. The reply arrives in getApiResponse tagged 117.
     */
    public void getPlanLoad(int plan_type) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            GetPlanRequest model = new GetPlanRequest();
            model.plan_type = plan_type;

            new ApiRequest<>(activity, ApiInitialize.initializes().GetPlan("Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                    new GPSTracker(context).getLatitude() + "", new GPSTracker(context).getLongitude() + "", LocaleHelper.getLanguage(getApplicationContext()), Helper.versionAppName(getApplicationContext()), "Android", "user",
                    model.plan_type), 117, true, activity);

        } else {
            Snackbar.showSnackBar(activity, imgBack, true, getString(R.string.network_error));
        }
    }

    /**
     * Builds a new adapter on every call from the server plans, the shared billing client and the
     * Play SKU details, and sets it on the list with a vertical linear layout and the default item
     * animator.
     */
    public void reloadGetPlanData(List<GetPlanDataResponse> getPlanList, List<SkuDetails> skuDetailsList) {
        getPlanListAdapter = new PremiumGetPlanListAdapter(activity, getPlanList, billingClient, skuDetailsList);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(activity);
        recyPurchase.setLayoutManager(mLayoutManager);
        recyPurchase.setItemAnimator(new DefaultItemAnimator());
        recyPurchase.setAdapter(getPlanListAdapter);
    }

    /**
     * Sends a premium recharge with a payment method, a plan id and a payment token; the reply is
     * handled in getApiResponse under type 127. It uses the same header fields as the plan
     * request.
     */
    public void getPremiumRecharge(String tokenPayMethod, String id, String payToken) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            new ApiRequest<>(activity, ApiInitialize.initializes().GetPremiumRecharge("Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                    new GPSTracker(context).getLatitude() + "", new GPSTracker(context).getLongitude() + "", LocaleHelper.getLanguage(getApplicationContext()), Helper.versionAppName(getApplicationContext()), "Android", "user", tokenPayMethod, id, payToken), 127, true, activity);
        } else {
            Snackbar.showSnackBar(activity, imgBack, true, getString(R.string.network_error));
        }
    }

    /**
     * Sends the Google Play recharge, adding an order id to the recharge fields; the reply is
     * handled under type 167. handlePurchase calls this with "0" as the payment method,
     * selectPlanDcm.id, the purchase token and the purchase's developer payload.
     */
    public void getPremiumRechargeGooglePay(String tokenPayMethod, String id, String payToken, String orderId) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            new ApiRequest<>(activity, ApiInitialize.initializes().GetPremiumRechargeGooglePay("Bearer " + AppConstant.CURRENT_USER.vAuthToken,
                    new GPSTracker(context).getLatitude() + "", new GPSTracker(context).getLongitude() + "", LocaleHelper.getLanguage(getApplicationContext()), Helper.versionAppName(getApplicationContext()), "Android", "user", tokenPayMethod, id, payToken, orderId), 167, true, activity);
        } else {
            Snackbar.showSnackBar(activity, imgBack, true, getString(R.string.network_error));
        }
    }

    @Override
    public void getApiResponse(ApiResponseManager<?> response) {
        // The numeric type passed to each ApiRequest selects the cast: 117 carries a
        // GetPlanResponse, while 127 and 167 carry a RegistrationResponse. A status other than 200
        // shows the server's error message as a toast.
        if (response.getType() == 117) {
            GetPlanResponse model = (GetPlanResponse) response.getResponse();
            if (model.status == 200) {
                List<String> skuList = new ArrayList<>();
                // Each plan's productIdAndroid becomes one SKU, so skuList keeps the order of
                // model.data; a plan repeated by the server gives a repeated SKU.
                for (GetPlanDataResponse item : model.data) {
                    skuList.add(item.productIdAndroid);
                    Log.v("sku-->", "sku:-" + item.productIdAndroid);
                }
                // The billing connection is opened only after the plans arrive, because the SKU
                // query needs both the SKU ids and the plan list.
                setupBillingClient(model.data, skuList);
            } else {
                UtilKt.ShowToast(model.message.error, activity);
            }
        } else if (response.getType() == 127) {
            RegistrationResponse model = (RegistrationResponse) response.getResponse();
            if (model.status == 200) {
                 /* set Globally user detail */
                model.registrationData.currentLatitude = new GPSTracker(activity).getLatitude() + "";
                model.registrationData.currentLongitude = new GPSTracker(activity).getLongitude() + "";

                sessionManager.storeUserDetails(model.registrationData);

                // The auth token is copied into the token field and also stored under the
                // R.string.token key, so later requests read the token issued by this response.
                model.registrationData.token = model.registrationData.vAuthToken;
                sessionManager.put(getString(R.string.token), model.registrationData.token);

                sessionManager.isLogin(true);
                sessionManager.getUserDetails(true);
                // On success the server's message is shown and the screen closes.
                Snackbar.showSnackBar(activity, btnNext, false, model.message.success);
                finish();
            } else {
                UtilKt.ShowToast(model.message.error, activity);
            }
        } else if (response.getType() == 167) {
            RegistrationResponse model = (RegistrationResponse) response.getResponse();
            if (model.status == 200) {
                 /* set Globally user detail */
                model.registrationData.currentLatitude = new GPSTracker(activity).getLatitude() + "";
                model.registrationData.currentLongitude = new GPSTracker(activity).getLongitude() + "";

                sessionManager.storeUserDetails(model.registrationData);

                model.registrationData.token = model.registrationData.vAuthToken;
                sessionManager.put(getString(R.string.token), model.registrationData.token);

                sessionManager.isLogin(true);
                sessionManager.getUserDetails(true);
                // Unlike the 127 branch, the Google Play branch also replaces
                // AppConstant.CURRENT_USER, so later calls built from that global use the new
                // token at once.
                AppConstant.CURRENT_USER = model.registrationData;
                Snackbar.showSnackBar(activity, btnNext, false, model.message.success);
                finish();
            } else {
                UtilKt.ShowToast(model.message.error, activity);
            }
        }
        // Runs after every response type, success or failure, leaving the Next button enabled.
        btnNext.setEnabled(true);
    }
    //For Multi Language

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with the saved locale so that strings and resources on this
        // screen use the app's chosen language.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }
    //Customize method to request  SKU from the Google Play Store

    public void loadProduct(final List<GetPlanDataResponse> getPlanList, final List<String> skuList) {
        // The SKU query runs only while the client is connected; if it is not ready, no list is
        // built.
        if (billingClient.isReady()) {
            // Queries SKU details of type "inapp" for the server's product ids. Only an OK
            // response rebuilds the list, so a failed query leaves the list as it was.
            SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(skuList).setType("inapp").build();
            billingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
                @Override
                public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        //skuDetailsList - is the API returns the details for the requested products.
                        reloadGetPlanData(getPlanList, skuDetailsList);
                    }
                }
            });
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // An OK result with a non-null purchase list shows the blocking dialog, then processes
        // each purchase in turn. USER_CANCELED shows nothing, and every other result shows the
        // billing debug message in a snackbar.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            customProgressDialog.show();
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
        } else {
            Snackbar.showSnackBar(activity, btnNext, true, billingResult.getDebugMessage());
        }
    }

    void handlePurchase(final Purchase purchase) {
        // Only purchases in the PURCHASED state that are not yet acknowledged are acknowledged and
        // reported. A purchase that is pending, or purchased but already acknowledged, sends
        // nothing to the server.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            // Acknowledge the purchase if it hasn't already been acknowledged.
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                // The acknowledgement callback runs for any result code. It dismisses the dialog
                // and reports the purchase token to the server, whose 167 reply stores the user
                // and closes the screen.
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                    @Override
                    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                         customProgressDialog.dismiss();
                        getPremiumRechargeGooglePay("0", selectPlanDcm.id, purchase.getPurchaseToken(), purchase.getDeveloperPayload());
                    }
                });
            }
        } else {
            purchase.getPurchaseState();
        }
    }
}
