@file:JvmName("GenderStateKt")

package com.valdero.vtccustomer.ui.signup

// Only the gender itself is validated; the confirmation value is not compared.
internal fun genderAndConfirmationValid(gender: String, confirmedPhoneNumber: String): Boolean {
    return isGenderValid(gender)
}

/**
 * Any non-empty text passes; it is not checked against GenderEnum names.
 */
internal fun isGenderValid(phoneNumber: String): Boolean {
    return phoneNumber.isNotEmpty()
}
/**
 * This JVM name repeats those in other files without clashing, since each file compiles to its own
 * class.
 */
@JvmName("phoneNumberConfirmationError")
internal fun genderConfirmationError(): String {
    return "PhoneNumbers don't match"
}

@JvmName("phoneNumberValidationError")
internal fun genderValidationError(phoneNumber: String): String {
    return "Invalid gender"
}
