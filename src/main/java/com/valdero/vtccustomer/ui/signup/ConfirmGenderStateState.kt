/*
 * Holds the confirmation field for gender, linked to the first gender field. Validity depends only
 * on the first field being non-empty, so this field's own text does not change the result. The
 * error appears only when showErrors allows it.
 */
package com.valdero.vtccustomer.ui.signup

import com.valdero.vtccustomer.ui.component.TextFieldState

class ConfirmGenderStateState (
    private val genderStateState: GenderStateState
) : TextFieldState() {

    override fun isValid(): Boolean {
        return genderAndConfirmationValid(genderStateState.text, text)
    }

    override fun getError(): String? {
        return if (showErrors()) {
            genderConfirmationError()
        } else null
    }
}
