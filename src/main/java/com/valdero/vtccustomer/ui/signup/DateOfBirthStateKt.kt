/*
 * Validation helpers for the date of birth fields. A date counts as valid when its text is
 * non-empty, with no format check. A confirmation must equal it exactly. The JvmName annotations
 * change only the names seen from Java.
 */
@file:JvmName("DateOfBirthStateKt")

package com.valdero.vtccustomer.ui.signup

@JvmName("phoneNumberAndConfirmationValid")
internal fun dateOfBirthAndConfirmationValid(phoneNumber: String, confirmedPhoneNumber: String): Boolean {
    // Plain string equality, so "1/2/90" and "01/02/90" do not match.
    return isDateOfBirthValid(phoneNumber) && phoneNumber == confirmedPhoneNumber
}

internal fun isDateOfBirthValid(phoneNumber: String): Boolean {
    return phoneNumber.isNotEmpty()
}
@JvmName("phoneNumberConfirmationError")
internal fun dateOfBirthConfirmationError(): String {
    return "PhoneNumbers don't match"
}

@JvmName("phoneNumberValidationError")
internal fun dateOfBirthValidationError(phoneNumber: String): String {
    return "Invalid date of birth"
}
