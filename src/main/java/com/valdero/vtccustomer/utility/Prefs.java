/*
 * Static helpers that read and write ints, booleans, strings and Gson-serialised objects in one
 * private SharedPreferences file. Every method first calls openPrefs, which loads that file into
 * the shared static field, and only then uses the field. The int, boolean and string setters and
 * getters set the field back to null afterwards.
 */
package com.valdero.vtccustomer.utility;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

public class Prefs {

    /**
     * Only valid after openPrefs has run in the same method, because several methods set it back
     * to null.
     */
    private static SharedPreferences sharedPreferences;

    private static void openPrefs(Context context) {
        sharedPreferences = context.getSharedPreferences("harbin_rate", Context.MODE_PRIVATE);
    }

    public static void setValue(Context context, String key, int value) {
        openPrefs(context);
        SharedPreferences.Editor sEdit = sharedPreferences.edit();
        sEdit.putInt(key, value);
        // commit writes synchronously, so the value is on disk when the method returns.
        sEdit.commit();
        sharedPreferences = null;
    }

    public static void setValue(Context context, String key, boolean value) {
        openPrefs(context);
        SharedPreferences.Editor sEdit = sharedPreferences.edit();
        sEdit.putBoolean(key, value);
        sEdit.commit();
        sharedPreferences = null;
    }

    public static void setValue(Context context, String key, String value) {
        openPrefs(context);
        SharedPreferences.Editor sEdit = sharedPreferences.edit();
        sEdit.putString(key, value);
        sEdit.commit();
        sharedPreferences = null;
    }

    /**
     * Stores the value as its Gson JSON string under the key, so getObject must later be given the
     * matching class to read it back.
     */
    public static void setObject(Context context, String key, Object value) {
        openPrefs(context);
        SharedPreferences.Editor sEdit = sharedPreferences.edit();
        Gson gson = new Gson();
        sEdit.putString(key, gson.toJson(value));
        sEdit.commit();
    }

    public static String getValue(Context context, String key, String defValue) {
        openPrefs(context);
        String value = sharedPreferences.getString(key, defValue);
        sharedPreferences = null;
        return value;
    }

    public static int getValue(Context context, String key, int defValue) {
        openPrefs(context);
        int value = sharedPreferences.getInt(key, defValue);
        sharedPreferences = null;
        return value;
    }

    public static boolean getValue(Context context, String key, boolean defValue) {
        openPrefs(context);
        boolean value = sharedPreferences.getBoolean(key, defValue);
        sharedPreferences = null;
        return value;
    }

    /**
     * Reads the stored JSON, or defValue when the key is absent, and has Gson build an instance of
     * the given class from it. defValue must therefore be JSON for that class, or null.
     */
    public static Object getObject(Context context, String key, String defValue, Class object) {
        Gson gson = new Gson();
        openPrefs(context);
        return gson.fromJson(sharedPreferences.getString(key, defValue), object);
    }

    public static void removeValue(Context context, String key) {
        openPrefs(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(key);
        // apply queues the removal and writes it in the background, unlike the commit used by the
        // other writers.
        editor.apply();
    }

    public static void clearAllData(Context context) {
        openPrefs(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Removes every key in the file, including objects stored by setObject.
        editor.clear();
        editor.commit();
    }
}
