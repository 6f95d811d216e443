// Stand-in for Google Pay (play-services-wallet, not served here). The screens make the client but call
// nothing on it; Google Pay is not available here.
package com.google.android.gms.wallet;

public final class PaymentsClient {
    final int environment;

    PaymentsClient(int environment) {
        this.environment = environment;
    }
}
