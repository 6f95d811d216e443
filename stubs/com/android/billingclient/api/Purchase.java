// Stand-in for Google Play Billing (not served here). The stand-in store takes no payment, so no
// Purchase is ever made: the type is here for the listeners that would receive one.
package com.android.billingclient.api;

public final class Purchase {

    public interface PurchaseState {
        int UNSPECIFIED_STATE = 0;
        int PURCHASED = 1;
        int PENDING = 2;
    }

    private Purchase() {
    }

    public int getPurchaseState() {
        return PurchaseState.UNSPECIFIED_STATE;
    }

    public boolean isAcknowledged() {
        return false;
    }

    public String getPurchaseToken() {
        return "";
    }

    public String getDeveloperPayload() {
        return "";
    }
}
