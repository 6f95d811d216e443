package com.valdero.vtccustomer

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.webkit.URLUtil
import android.widget.ImageView
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import com.veldarex.arbincommon.extension.openBrowser
import com.veldarex.arbincommon.extension.openGooglePlay
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

/**
 * Top-level delegate so the process opens the "settings" file through a single DataStore instance.
 */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "settings")

internal fun ComponentActivity.dialogForNewAppVersion(cancelable: Boolean = true) {
    val builder = AlertDialog.Builder(this)
    builder.setCancelable(cancelable)
    builder.setTitle(getString(R.string.update_available))
    builder.setMessage(getString(R.string.update_msg))
    builder.setPositiveButton(getString(R.string.update)) { dialog, _ ->
        if (cancelable) dialog.cancel() else finishAndRemoveTask()
        openGooglePlay()
    }
    val alertDialog = builder.show()
    alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(
        ContextCompat.getColor(this, R.color.black)
    )
    alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)?.setTextColor(
        ContextCompat.getColor(this, R.color.black)
    )
}

internal fun ComponentActivity.dialogForServerMaintenance(
    cancelable: Boolean = false,
    message: String? = null
) {
    val builder = AlertDialog.Builder(this)
    builder.setCancelable(cancelable)
    builder.setTitle(getString(R.string.maintenance))
    // A null or blank message falls back to the bundled maintenance text.
    builder.setMessage(
        if (message.isNullOrBlank()) getString(R.string.maintenance_msg) else message
    )
    // Exit is the only button; with the default cancelable=false the dialog cannot be dismissed to
    // keep using the app.
    builder.setPositiveButton(getString(R.string.exit)) { _, _ ->
        finishAndRemoveTask()
    }
    val alertDialog = builder.show()
    alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(
        ContextCompat.getColor(this, R.color.black)
    )
    alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)?.setTextColor(
        ContextCompat.getColor(this, R.color.black)
    )
}

internal fun ComponentActivity.dialogForAds(link: String? = "", deepUrl: String? = "") {
    val customTitle = LayoutInflater.from(applicationContext)
        .inflate(R.layout.ads_pop_up, null, false)

    Glide.with(applicationContext)
        .asGif()
        .load(link)
        .placeholder(R.drawable.bg_transparent)
        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        .into(customTitle.findViewById<ImageView>(R.id.image))

    var dialog: AlertDialog? = null
    val builder = AlertDialog.Builder(this, R.style.DialogStyle)
    builder.setCustomTitle(customTitle)
    // Back and outside taps are ignored; the close button is the only way to dismiss.
    builder.setCancelable(false)
    dialog = builder.create()
    dialog?.show()

    customTitle.findViewById<View>(R.id.close_btn).setOnClickListener {
        dialog?.dismiss()
    }
    customTitle.findViewById<View>(R.id.image).setOnClickListener {
        // Only a URL that URLUtil accepts is opened; null, empty or malformed deep links make the
        // tap do nothing.
        if (deepUrl != null && URLUtil.isValidUrl(deepUrl)) openBrowser(deepUrl)
    }
}

fun ComponentActivity.dialogForAppUpdate(
    onInstallUpdate: () -> Unit
) {
    val customTitle = LayoutInflater.from(applicationContext)
        .inflate(R.layout.app_update, null, false)

    var dialog: AlertDialog? = null
    val builder = AlertDialog.Builder(this, R.style.DialogStyle)
    builder.setCustomTitle(customTitle)
    // Back and outside taps are ignored; only the dismiss button closes it.
    builder.setCancelable(false)
    dialog = builder.create()
    dialog?.show()

    // Install leaves the dialog open; onInstallUpdate decides what happens next.
    customTitle.findViewById<View>(R.id.install_button).setOnClickListener {
        onInstallUpdate.invoke()
    }
    customTitle.findViewById<View>(R.id.dismiss_button).setOnClickListener {
        dialog?.dismiss()
    }
}
