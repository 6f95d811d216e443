// Stand-in for the MANGOPAY Android SDK (not served here): card registration needs MANGOPAY's payment
// service, which can't be had here, so start() answers failure through the callback.
package com.mangopay.android.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mangopay.android.sdk.model.exception.MangoException;

public final class MangoPayBuilder {
    private String baseUrl;
    private Callback callback;

    public MangoPayBuilder(Context context) {
    }

    public MangoPayBuilder baseURL(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public MangoPayBuilder clientId(String clientId) {
        return this;
    }

    public MangoPayBuilder accessKey(String accessKey) {
        return this;
    }

    public MangoPayBuilder cardNumber(String cardNumber) {
        return this;
    }

    public MangoPayBuilder cardExpirationDate(String cardExpirationDate) {
        return this;
    }

    public MangoPayBuilder cardCvx(String cardCvx) {
        return this;
    }

    public MangoPayBuilder callback(Callback callback) {
        this.callback = callback;
        return this;
    }

    public void start() {
        MangoException error = new MangoException("La carte n'a pas été enregistrée : le service de paiement " + baseUrl + " est injoignable.");
        new Handler(Looper.getMainLooper()).post(() -> callback.failure(error));
    }
}
