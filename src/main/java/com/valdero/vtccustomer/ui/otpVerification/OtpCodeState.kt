/*
 * Checks phone number input and its confirmation, and supplies fixed error messages for failed
 * checks.
 */
package com.valdero.vtccustomer.ui.otpVerification

import android.text.TextUtils

fun phoneNumberValidationError(phoneNumber: String):String{
    return "Invalid phoneNumber"
}

fun phoneNumberConfirmationError(): String{
    return "PhoneNumbers don't match"
}

fun isPhoneNumberValid(phoneNumber: String):Boolean{
    // Passes only for exactly three digits, e.g. "123", but not "12a" or "1234".
    return TextUtils.isDigitsOnly(phoneNumber) && phoneNumber.length == 3
}

fun phoneNumberAndConfirmationValid(
    phoneNumber: String,
    confirmedPhoneNumber: String
):Boolean{
    return isPhoneNumberValid(phoneNumber) && phoneNumber==confirmedPhoneNumber
}
