/*
 * Ties the phone-number validator and its error message to a text field.
 */
package com.valdero.vtccustomer.ui.login

import com.valdero.vtccustomer.ui.component.TextFieldState

class PhoneNumberState : TextFieldState(validator = ::isPhoneNumberValid, errorFor = ::phoneNumberValidationError)
