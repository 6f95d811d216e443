/*
 * A text-field state that is valid when phoneNumberAndConfirmationValid accepts the paired
 * OtpCodeStateState's text together with this field's text.
 */
package com.valdero.vtccustomer.ui.otpVerification

import com.valdero.vtccustomer.ui.component.TextFieldState

class ConfirmOtpCodeStateState(private val otpCodeStateState: OtpCodeStateState) : TextFieldState() {
    /**
     * Error text appears only once showErrors returns true.
     */
    override fun getError(): String? =
        if (showErrors()) phoneNumberConfirmationError() else null


    override fun isValid(): Boolean {
        return phoneNumberAndConfirmationValid(otpCodeStateState.text, text)
    }

}
