/*
 * Immutable snapshot of login step, OTP lifetime, rider flag and phone.
 */
package com.valdero.vtccustomer.ui.auth

data class AuthState(
    val state: String,
    val ttl: Long = 0,
    val isRider: Boolean = false,
    val code: String = "",
    val phoneNumber: String = ""
)
