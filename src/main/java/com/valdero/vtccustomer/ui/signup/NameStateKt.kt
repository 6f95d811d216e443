/*
 * Validation helpers for the name fields. A name is valid when it has at least three characters. A
 * confirmation must equal the name exactly. The JvmName annotations change only the names seen
 * from Java.
 */
@file:JvmName("NameStateKt")

package com.valdero.vtccustomer.ui.signup

@JvmName("phoneNumberAndConfirmationValid")
internal fun nameAndConfirmationValid(phoneNumber: String, confirmedPhoneNumber: String): Boolean {
    return isNameValid(phoneNumber) && phoneNumber == confirmedPhoneNumber
}

internal fun isNameValid(phoneNumber: String): Boolean {
    // The length check alone already rules out empty text; "Al" fails and "Ali" passes.
    return phoneNumber.isNotEmpty() && phoneNumber.length >= 3
}
@JvmName("phoneNumberConfirmationError")
internal fun nameConfirmationError(): String {
    return "PhoneNumbers don't match"
}

@JvmName("phoneNumberValidationError")
internal fun nameValidationError(phoneNumber: String): String {
    return "Invalid name"
}
