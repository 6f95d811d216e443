/*
 * Email field, checked against the regex in isEmailValid.
 */
package com.valdero.vtccustomer.ui.signup

import com.valdero.vtccustomer.ui.component.TextFieldState

class EmailState : TextFieldState(::isEmailValid,::emailValidationError)
