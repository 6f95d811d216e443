// Stand-in for KAlertDialog (com.developer.kalert, served from JitPack only): an alert dialog with a
// type (normal, error, success, warning), a title, a text and confirm / cancel buttons whose
// listeners get the dialog; a button with no listener closes it.
package com.developer.kalert

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle

open class KAlertDialog @JvmOverloads constructor(context: Context, alertType: Int = NORMAL_TYPE) : AlertDialog(context) {

    fun interface KAlertClickListener {
        fun onClick(kAlertDialog: KAlertDialog)
    }

    var alertType: Int = alertType
        private set
    var titleText: String? = null
        private set
    var contentText: String? = null
        private set
    var confirmText: String = "OK"
        private set
    var cancelText: String? = null
        private set
    private var showCancel = false
    private var confirmListener: KAlertClickListener? = null
    private var cancelListener: KAlertClickListener? = null
    private var configured = false

    fun setTitleText(text: String?): KAlertDialog = apply { titleText = text; if (configured) setTitle(text) }

    fun setContentText(text: String?): KAlertDialog = apply { contentText = text; if (configured) setMessage(text) }

    /**
     * After the dialog is created, this setter and the cancel setters no longer change the buttons
     * here, unlike KAlertDialog, which updates them at once.
     */
    fun setConfirmText(text: String?): KAlertDialog = apply { confirmText = text ?: "OK" }

    fun setCancelText(text: String?): KAlertDialog = apply { cancelText = text; showCancel = text != null }

    fun showCancelButton(show: Boolean): KAlertDialog = apply { showCancel = show }

    fun setConfirmClickListener(listener: KAlertClickListener?): KAlertDialog = apply { confirmListener = listener }

    fun setCancelClickListener(listener: KAlertClickListener?): KAlertDialog = apply { cancelListener = listener }

    /**
     * Only records the type here, while KAlertDialog redraws the dialog with the new type's icon.
     */
    fun changeAlertType(type: Int) {
        alertType = type
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        configure()
        super.onCreate(savedInstanceState)
    }

    private fun configure() {
        if (configured) return
        configured = true
        titleText?.let { setTitle(it) }
        setMessage(contentText)
        setButton(DialogInterface.BUTTON_POSITIVE, confirmText) { _, _ -> }
        if (showCancel) setButton(DialogInterface.BUTTON_NEGATIVE, cancelText ?: "Annuler") { _, _ -> }
    }

    override fun show() {
        super.show()
        // set after show, so that the dialog doesn't close itself before the listener has run
        getButton(DialogInterface.BUTTON_POSITIVE)?.setOnClickListener {
            confirmListener?.onClick(this) ?: dismiss()
        }
        getButton(DialogInterface.BUTTON_NEGATIVE)?.setOnClickListener {
            cancelListener?.onClick(this) ?: dismiss()
        }
    }

    companion object {
        const val NORMAL_TYPE = 0
        const val ERROR_TYPE = 1
        const val SUCCESS_TYPE = 2
        const val WARNING_TYPE = 3
        const val CUSTOM_IMAGE_TYPE = 4
        const val PROGRESS_TYPE = 5
    }
}
