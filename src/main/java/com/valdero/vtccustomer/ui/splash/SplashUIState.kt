/*
 * Models the splash screen's outcomes: not signed in, loading, success with optional data, error
 * and failure with optional messages.
 */
package com.valdero.vtccustomer.ui.splash

sealed class SplashUIState {
    data class NotAuthorised(val message: String? = null) : SplashUIState()
    object Loading : SplashUIState()
    data class Success(val data: Any? = null) : SplashUIState()
    data class Error(val message: String? = null) : SplashUIState()
    data class Fail(val message: String? = null) : SplashUIState()
}
