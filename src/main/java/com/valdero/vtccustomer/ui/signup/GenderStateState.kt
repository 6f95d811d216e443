/*
 * Gender field, valid whenever its text is non-empty.
 */
package com.valdero.vtccustomer.ui.signup

import com.valdero.vtccustomer.ui.component.TextFieldState

class GenderStateState : TextFieldState(::isGenderValid, ::genderValidationError)
