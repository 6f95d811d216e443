/*
 * Screen states for the bookings list: loading, empty, a success holding untyped data, and two
 * message-carrying failure states.
 */
package com.valdero.vtccustomer.ui.bookings

sealed class BookingsUiState {

    object Loading : BookingsUiState()

    object Empty : BookingsUiState()


    data class Success(val data: Any? = null) : BookingsUiState()

    data class Error(val message: String? = null) : BookingsUiState()

    data class Fail(val message: String? = null) : BookingsUiState()

}
