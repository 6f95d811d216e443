/*
 * Holds the confirmation field for a name. It is valid when the first name has at least 3
 * characters and this text matches it exactly. The error appears only when showErrors allows it.
 */
package com.valdero.vtccustomer.ui.signup

import com.valdero.vtccustomer.ui.component.TextFieldState

class ConfirmNameState (
    private val nameState: NameState
) : TextFieldState() {

    override fun isValid(): Boolean {
        return nameAndConfirmationValid(nameState.text, text)
    }

    override fun getError(): String? {
        return if (showErrors()) {
            nameConfirmationError()
        } else null
    }
}
