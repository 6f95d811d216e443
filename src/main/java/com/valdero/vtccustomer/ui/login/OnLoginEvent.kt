/*
 * Defines the login screen's events: a phone text change, or a confirm click that may carry the
 * activity.
 */
package com.valdero.vtccustomer.ui.login

import androidx.appcompat.app.AppCompatActivity
import java.util.UUID

sealed class OnLoginEvent {
    /**
     * A fresh id is drawn per instance, but it is outside data-class equals, so equal events still
     * differ by id.
     */
    val uniqueId = UUID.randomUUID().toString()

    data class OnPhoneChange(
        val phone: String
    ) : OnLoginEvent()

    data class OnConfirmClick(
        val activity: AppCompatActivity? = null
    ) : OnLoginEvent()
}
