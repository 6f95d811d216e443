package com.valdero.vtccustomer.common

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.ProgressBar

/**
 * A borderless dialog with a spinning progress bar in the middle of a transparent window, which the
 * older screens show while a call is running (show / setCancelable / dismiss).
 */
class MyCustomProgressDialog(context: Context) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        val root = FrameLayout(context)
        val progress = ProgressBar(context).apply { isIndeterminate = true }
        root.addView(
            progress,
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
            )
        )
        setContentView(root)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /** Shows the dialog unless it is already up or its activity is gone. */
    override fun show() {
        if (isShowing) return
        val activity = ownerActivity ?: (context as? android.app.Activity)
            ?: ((context as? android.content.ContextWrapper)?.baseContext as? android.app.Activity)
        if (activity != null && (activity.isFinishing || activity.isDestroyed)) return
        super.show()
    }

    /** Closes the dialog if it is showing. */
    override fun dismiss() {
        if (isShowing) {
            try {
                super.dismiss()
            } catch (_: IllegalArgumentException) {
                // the window was already detached with its activity
            }
        }
    }
}
