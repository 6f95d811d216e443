/*
 * OTP screen events; every instance carries its own random UUID string.
 */
package com.valdero.vtccustomer.ui.otpVerification

import java.util.UUID

sealed class OnOtpEvent {
    val uniqueId = UUID.randomUUID().toString()
    data class OnCodeChange(val code: String) : OnOtpEvent()
    class OnConfirmClick : OnOtpEvent()
}
