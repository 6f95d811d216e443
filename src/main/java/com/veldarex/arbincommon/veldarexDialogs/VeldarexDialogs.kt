/*
 * Shows an update prompt that cannot be cancelled. The prompt is built from the app_update layout
 * and set as the dialog's custom title. It wires the layout's two buttons: install runs the
 * caller's callback, and dismiss closes the dialog.
 */
package com.veldarex.arbincommon.veldarexDialogs

import android.view.LayoutInflater
import android.view.View
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AlertDialog
import com.valdero.harbincommon.R

fun ComponentActivity.dialogForAppUpdate(onInstallUpdate: () -> Unit) {
    val inflater = LayoutInflater.from(applicationContext)
    val view = inflater.inflate(R.layout.app_update, null, false)
    val appUpdateDialog = AlertDialog
        .Builder(this,R.style.DialogStyle)
        .setCustomTitle(view)
        .setCancelable(false)
        .create()
    appUpdateDialog?.show()

    val installButton = view.findViewById<View>(R.id.install_button)
    val dismissButton = view.findViewById<View>(R.id.dismiss_button)

    // The install button leaves the dialog open, so closing it is left to onInstallUpdate or to
    // the dismiss button.
    installButton.setOnClickListener {
        onInstallUpdate()
    }
    dismissButton.setOnClickListener {
        appUpdateDialog?.dismiss()
    }
}
