/*
 * Holds the field where the date of birth is typed a second time. It is valid only when the first
 * field's text is non-empty and this text equals it exactly. The mismatch message appears only
 * once showErrors allows it.
 */
package com.valdero.vtccustomer.ui.signup

import com.valdero.vtccustomer.ui.component.TextFieldState

class ConfirmDateOfBirthState(
    private val dateOfBirthState: DateOfBirthState
) : TextFieldState() {

    override fun isValid(): Boolean {
        return dateOfBirthAndConfirmationValid(dateOfBirthState.text, text)
    }

    override fun getError(): String? {
        return if (showErrors()) {
            dateOfBirthConfirmationError()
        } else null
    }
}
