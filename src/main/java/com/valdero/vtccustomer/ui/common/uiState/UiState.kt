package com.valdero.vtccustomer.ui.common.uiState

/**
 * State of a screen's main load. Success carries an untyped payload that callers cast.
 */
sealed class UiState {
    object Loading : UiState()
    data class Success(val data: Any? = null) : UiState()
    data class Fail(val message: String? = null) : UiState()
    data class Error(val message: String? = null) : UiState()
}
