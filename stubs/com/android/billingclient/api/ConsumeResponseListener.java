// Stand-in for Google Play Billing (not served here): hears how consuming a purchase went.
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
