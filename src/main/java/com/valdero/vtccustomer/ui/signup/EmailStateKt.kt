/*
 * Validation and error text for the email field.
 */
@file:JvmName("EmailStateKt")

package com.valdero.vtccustomer.ui.signup

import java.util.regex.Pattern

private const val EMAIL_VALIDATION_REGEX = "^(.+)@(.+)$"

internal fun emailValidationError(email: String): String {
    return "Invalid email: $email"
}

/**
 * [TextFieldState] validator that checks if matches email regex
 */
internal fun isEmailValid(email: String): Boolean {
    return Pattern.matches(EMAIL_VALIDATION_REGEX, email)
}
