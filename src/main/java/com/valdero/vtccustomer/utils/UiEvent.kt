package com.valdero.vtccustomer.utils

/**
 * One-off events a view model sends to its screen. Not sealed: screens handle the events they
 * know and ignore the rest.
 */
abstract class UiEvent {
    object PopBackStack : UiEvent()
    data class Navigate(val route: String) : UiEvent()
    data class ShowSnackbar(val message: String, val action: String? = null) : UiEvent()
    data class ShowToast(val messagee: String) : UiEvent()
    class ShowPopup : UiEvent()
}
