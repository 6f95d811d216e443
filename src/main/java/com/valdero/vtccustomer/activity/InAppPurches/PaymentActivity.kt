/*
 * Sells one-time in-app products through Google Play Billing. onCreate builds a fixed list of four
 * product IDs and passes it to setupBillingClient. Once the client connects, loadProduct fetches
 * their details, and fireAndOpenPopup opens the purchase screen for the first product returned.
 * The billing library reports results to onPurchasesUpdated, which hands each purchase to
 * handlePurchase to acknowledge it and record its token. That shared purchesToken decides the next
 * purchase: when empty the flow starts at once, otherwise the earlier purchase is consumed first.
 */
package com.valdero.vtccustomer.activity.InAppPurches

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.widget.Toast
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.valdero.vtccustomer.R
import com.valdero.vtccustomer.activity.BaseActivity
import com.valdero.vtccustomer.common.ShowToast
import com.valdero.vtccustomer.utility.Helper

class PaymentActivity : BaseActivity(),PurchasesUpdatedListener {

    /**
     * Assigned only in setupBillingClient. handlePurchase, loadProduct and fireAndOpenPopup read
     * it, so they must not run before setup or the lateinit access throws.
     */
    private lateinit var billingClient: BillingClient
    private lateinit var activity:PaymentActivity
    private lateinit var context:Context
    /**
     * Empty means no acknowledged purchase yet. handlePurchase fills it and fireAndOpenPopup reads
     * it to choose between a direct purchase and consume-then-purchase.
     */
    lateinit var purchesToken:String
    /**
     * Every loadProduct success appends to this list and nothing removes entries, so repeated
     * loads add the same products again.
     */
    lateinit var skuDetailsListMain:ArrayList<SkuDetails>
    lateinit var developerPayload:String


    /**
     * The billing library calls this for purchase updates. Any response code other than OK, or a
     * null list, is ignored without feedback.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
    if(billingResult.responseCode==BillingClient.BillingResponseCode.OK && purchases!=null){
        //if payment is successfull
            for (purchase in purchases) {
                handlePurchase(purchase)
            }
        }
    }

    fun handlePurchase(purchase: Purchase){
        // Pending purchases, allowed by enablePendingPurchases, fall outside this check and are
        // neither acknowledged nor recorded.
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged) {
                val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                        .build()
                // The token and payload are stored only inside this callback, so purchesToken
                // stays empty until the acknowledge request reports back.
                billingClient.acknowledgePurchase(acknowledgePurchaseParams) {
                    this.purchesToken = purchase.purchaseToken
                    this.developerPayload = purchase.developerPayload.toString()
                    ShowToast("Call API",activity)
                }
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On API 26 and above the whole window is laid out left-to-right, whatever the locale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val window: Window = window
            Helper.isRTL()
            window.getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR)
        }
        setContentView(R.layout.activity_main)
        activity = this
        context = this

        skuDetailsListMain = ArrayList<SkuDetails>()
        // Starting from empty strings makes the lateinit properties readable and steers the first
        // fireAndOpenPopup call into the direct-purchase branch.
        purchesToken=""
        developerPayload=""
        val skuList :ArrayList<String> = ArrayList()
        skuList.add("bbq_plate_one")
        skuList.add("bbq_plate_two")
        skuList.add("bbq_plate_three")
        skuList.add("bbq_plate_four")
        // The connection is asynchronous, so products are queried only after
        // onBillingSetupFinished reports OK.
        setupBillingClient(skuList)
    }

    fun setupBillingClient(skuList:List<String>){
        // setListener(this) routes every purchase result to onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build()
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    //connection is success

                    //load products
                    loadProduct(skuList)

                } else {
                    Toast.makeText(activity, "Fail " + billingResult.responseCode, Toast.LENGTH_SHORT).show()
                }
            }

            // Only a toast is shown. Afterwards isReady is false, so loadProduct skips its query.
            override fun onBillingServiceDisconnected() {
                Toast.makeText(activity, "your are disconnected", Toast.LENGTH_SHORT).show()
            }
        })
    }

    fun loadProduct(skuList:List<String>){
        // When the client is not ready this returns without querying or notifying the user.
        if(billingClient.isReady){
            val skuDetailsParams:SkuDetailsParams = SkuDetailsParams.newBuilder().setSkusList(skuList).setType(BillingClient.SkuType.INAPP).build()
            billingClient.querySkuDetailsAsync(skuDetailsParams) { billingResult, skuDetailsList ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    //all products are available
                    skuDetailsListMain.addAll(skuDetailsList!!)
                    // Only the first returned product is offered. For example, if three of the
                    // four requested IDs come back, the purchase screen opens for the first of
                    // those three.
                    if(skuDetailsList.size>0){
                        fireAndOpenPopup(skuDetailsList.get(0))
                    }
                } else {
                    Toast.makeText(activity, "your are disconnected", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
    /**
     * On a fresh start purchesToken is "", so the flow launches directly. After an acknowledged
     * purchase the stored token is consumed before the flow launches again.
     */
    fun fireAndOpenPopup(dcmSku:SkuDetails){
        if(TextUtils.isEmpty(purchesToken)){
            //first time purchases
            var  buildSubParams:BillingFlowParams  = BillingFlowParams.newBuilder()
                    .setSkuDetails(dcmSku)
                    .build()
                    billingClient.launchBillingFlow(activity, buildSubParams)
        }else{
            //consume the previous purchase, then purchase again
            var  buildSubParams:ConsumeParams  = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchesToken)
                    .build()
            // The new purchase flow starts inside the consume callback, after consumeAsync reports
            // back.
            billingClient.consumeAsync(buildSubParams,  { billingResult, purchaseToken ->
                var  buildSubParams :BillingFlowParams = BillingFlowParams.newBuilder()
                        .setSkuDetails(dcmSku)
                        .build()
                billingClient.launchBillingFlow(activity, buildSubParams)
            })

        }

    }
}
