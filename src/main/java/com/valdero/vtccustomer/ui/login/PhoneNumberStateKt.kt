/*
 * Validates phone numbers: an optional leading 0, then 5, 6 or 7, then exactly eight digits.
 */
package com.valdero.vtccustomer.ui.login

private const val PhoneNumber_REGEX = "^(0?)([567])[0-9]{8}\$"

/**
 * Also requires an exact match with the confirmation.
 */
internal fun phoneNumberAndConfirmationValid(phoneNumber: String, confirmedPhoneNumber: String) = isPhoneNumberValid(phoneNumber) && phoneNumber == confirmedPhoneNumber

internal fun isPhoneNumberValid(phoneNumber: String) = PhoneNumber_REGEX.toRegex().matches(phoneNumber)

internal fun phoneNumberConfirmationError() = "PhoneNumbers don't match"

internal fun phoneNumberValidationError(phoneNumber: String) = "Invalid phoneNumber"
