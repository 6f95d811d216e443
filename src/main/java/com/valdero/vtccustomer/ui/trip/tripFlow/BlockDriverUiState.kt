/*
 * Block/unblock driver states: two in progress, two outcomes, and a failure with an optional
 * message.
 */
package com.valdero.vtccustomer.ui.trip.tripFlow

sealed class BlockDriverUiState {
    object OnBlocking : BlockDriverUiState()
    object OnUnBlocking : BlockDriverUiState()
    object Blocked : BlockDriverUiState()
    object UnBlocked : BlockDriverUiState()
    data class Fail(val message: String? = null) : BlockDriverUiState()
}
