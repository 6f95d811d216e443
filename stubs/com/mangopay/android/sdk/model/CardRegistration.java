// Stand-in for the MANGOPAY Android SDK (not served here). No card is registered here, so none is made.
package com.mangopay.android.sdk.model;

public final class CardRegistration {
    private CardRegistration() {
    }
}
