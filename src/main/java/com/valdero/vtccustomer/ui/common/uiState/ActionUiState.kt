package com.valdero.vtccustomer.ui.common.uiState

/**
 * State of a one-off user action (apply, share, create...). Idle means no action is running.
 */
sealed class ActionUiState {
    object Idle : ActionUiState()
    object Loading : ActionUiState()
    data class Success(val data: Any? = null) : ActionUiState()
    data class Fail(val message: String? = null) : ActionUiState()
    data class Error(val message: String? = null) : ActionUiState()
}
