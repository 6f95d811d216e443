/*
 * Holds the state of a phone-number confirmation field, validated by
 * phoneNumberAndConfirmationValid against the linked field's text, with its error hidden until
 * showErrors allows.
 */
package com.valdero.vtccustomer.ui.login

import com.valdero.vtccustomer.ui.component.TextFieldState

class ConfirmPhoneNumberState(
    private val phoneNumberState: PhoneNumberState
) : TextFieldState() {
    override fun isValid() =
        phoneNumberAndConfirmationValid(phoneNumberState.text, text)

    override fun getError(): String? {
        return if (showErrors()) {
            phoneNumberConfirmationError()
        } else {
            null
        }
    }
}
