/*
 * Text field state validated by the phone number check and its message.
 */
package com.valdero.vtccustomer.ui.otpVerification

import com.valdero.vtccustomer.ui.component.TextFieldState

class OtpCodeStateState(): TextFieldState(
    validator = ::isPhoneNumberValid,
    errorFor = ::phoneNumberValidationError
)
