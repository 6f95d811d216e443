/*
 * Shows a long-duration Material snackbar on a view, red for errors and light blue otherwise, with
 * its message allowed up to five lines. It returns the snackbar so the caller can dismiss or
 * adjust it. This class shares the Material Snackbar's simple name, so that type is written fully
 * qualified throughout.
 */
package com.valdero.vtccustomer.utility;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class Snackbar {

    public static com.google.android.material.snackbar.Snackbar showSnackBar(Context context, View view, boolean isError, String errorMsg) {
        // With no view to anchor to, nothing is shown and the caller gets null.
        if (view == null) {
            return null;
        }

        com.google.android.material.snackbar.Snackbar snackbar = com.google.android.material.snackbar.Snackbar.make(view, errorMsg, com.google.android.material.snackbar.Snackbar.LENGTH_LONG);
        View sbView = snackbar.getView();

        if (isError) {
            sbView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.holo_red_dark));
        } else {
            sbView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.holo_blue_light));
        }

        // Finds the message TextView inside the snackbar's layout by the Material library's id to
        // raise its line limit.
        TextView textView = sbView.findViewById(com.google.android.material.R.id.snackbar_text);
        textView.setMaxLines(5);
        snackbar.show();
        return snackbar;
    }

    public static com.google.android.material.snackbar.Snackbar showSnackBar(Context context, View view, boolean isError, String errorMsg, String defaultMsg) {

        if (view == null) {
            return null;
        }

        // A null or empty errorMsg falls back to defaultMsg.
        com.google.android.material.snackbar.Snackbar snackbar = com.google.android.material.snackbar.Snackbar.make(view, TextUtils.isEmpty(errorMsg) ? defaultMsg : errorMsg, com.google.android.material.snackbar.Snackbar.LENGTH_LONG);
        View sbView = snackbar.getView();

        if (isError) {
            sbView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.holo_red_dark));
        } else {
            sbView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.holo_blue_light));
        }

        TextView textView = sbView.findViewById(com.google.android.material.R.id.snackbar_text);
        textView.setMaxLines(5);
        snackbar.show();
        return snackbar;
    }
}
