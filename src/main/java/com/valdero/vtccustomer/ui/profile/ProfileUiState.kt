/*
 * States of the profile edit form: its submit lifecycle and whether the entered values may
 * currently be sent.
 */
package com.valdero.vtccustomer.ui.profile

sealed class ProfileUiState {
    object Idle : ProfileUiState()
    object OnUpdating : ProfileUiState()
    data class FailUpdate(val message: String? = null) : ProfileUiState()
    data class SuccessUpdate(val data: Any? = null) : ProfileUiState()
    object UpdateAvailable : ProfileUiState()
    object UpdateUnavailable : ProfileUiState()
}
