package com.valdero.vtccustomer.common

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.text.TextUtils
import android.widget.Toast
import com.valdero.vtccustomer.R

/**
 * Shows a server message (or any text) as a short toast; an empty or missing message shows nothing.
 * Java callers reach it as UtilKt.ShowToast(message, context).
 */
fun ShowToast(message: String?, context: Context) {
    if (TextUtils.isEmpty(message)) return
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}

/**
 * Opens a modal "please wait" dialog over this activity and returns it, for dismissDialog to close
 * once the call has answered. Nothing is shown while the activity is finishing.
 */
@Suppress("DEPRECATION")
fun Activity.getProgressDialog(): ProgressDialog {
    val dialog = ProgressDialog(this)
    dialog.setMessage(getString(R.string.please_wait))
    dialog.isIndeterminate = true
    dialog.setCancelable(false)
    if (!isFinishing && !isDestroyed) dialog.show()
    return dialog
}

/** Closes a dialog that getProgressDialog opened, if it is still showing over a live activity. */
@Suppress("DEPRECATION")
fun Activity.dismissDialog(dialog: ProgressDialog) {
    if (dialog.isShowing && !isDestroyed) dialog.dismiss()
}
