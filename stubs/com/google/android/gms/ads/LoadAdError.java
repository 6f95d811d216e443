// Stand-in for the Google Mobile Ads SDK (play-services-ads, not used here): why no ad loaded.
package com.google.android.gms.ads;

public final class LoadAdError {
    private final String message;

    public LoadAdError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
