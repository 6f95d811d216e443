// Stand-in for the Places SDK for Android (its search is Google's Places server): remembers that it was
// initialized; places are searched by AutocompleteActivity with Android's Geocoder.
package com.google.android.libraries.places.api;

import android.content.Context;

public final class Places {
    private static volatile boolean initialized;

    private Places() {
    }

    public static void initialize(Context context, String apiKey) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
