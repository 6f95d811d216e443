/*
 * Name field; it needs at least three characters.
 */
package com.valdero.vtccustomer.ui.signup

import com.valdero.vtccustomer.ui.component.TextFieldState

class NameState : TextFieldState(::isNameValid, ::nameValidationError)
