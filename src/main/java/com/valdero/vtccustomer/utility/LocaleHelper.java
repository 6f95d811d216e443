package com.valdero.vtccustomer.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import java.util.Locale;

/**
 * The language of the older screens: the code the user picked ("en", "fr", "ar", "es") is stored in
 * preferences, sent to the older backend with each call (header Wslang), and applied to every
 * screen's context in attachBaseContext through onAttach.
 */
public final class LocaleHelper {

    private static final String PREFS = "locale_helper";
    private static final String SELECTED_LANGUAGE = "Locale.Helper.Selected.Language";
    private static final String[] SUPPORTED = {"fr", "en", "ar", "es"};
    /** The app's own texts are French; a device in another, unsupported language gets French. */
    private static final String FALLBACK = "fr";

    private LocaleHelper() {
    }

    /** Wraps a context in the stored language (or the device's one, if supported). */
    public static Context onAttach(Context context) {
        return setLocale(context, getPersistedData(context, defaultLanguage()));
    }

    /** Wraps a context in the stored language, or in defaultLanguage when none is stored. */
    public static Context onAttach(Context context, String defaultLanguage) {
        return setLocale(context, getPersistedData(context, defaultLanguage));
    }

    /** The stored language code, or the device's one when the user hasn't chosen. */
    public static String getLanguage(Context context) {
        return getPersistedData(context, defaultLanguage());
    }

    /** Stores the language and returns a context whose resources speak it. */
    public static Context setLocale(Context context, String language) {
        if (language == null || language.isEmpty()) {
            language = defaultLanguage();
        }
        persist(context, language);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return updateResources(context, language);
        }
        return updateResourcesLegacy(context, language);
    }

    private static String defaultLanguage() {
        String device = Locale.getDefault().getLanguage();
        for (String code : SUPPORTED) {
            if (code.equalsIgnoreCase(device)) {
                return code;
            }
        }
        return FALLBACK;
    }

    private static SharedPreferences prefs(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String getPersistedData(Context context, String defaultLanguage) {
        return prefs(context).getString(SELECTED_LANGUAGE, defaultLanguage);
    }

    private static void persist(Context context, String language) {
        prefs(context).edit().putString(SELECTED_LANGUAGE, language).apply();
    }

    private static Context updateResources(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        return context.createConfigurationContext(configuration);
    }

    @SuppressWarnings("deprecation")
    private static Context updateResourcesLegacy(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        configuration.setLayoutDirection(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context;
    }
}
