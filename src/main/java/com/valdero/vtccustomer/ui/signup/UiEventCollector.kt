/*
 * Routes each UI event from the view model: snackbar events go to the scaffold's snackbar host,
 * navigate events go to the callback, and any other event is ignored.
 */
package com.valdero.vtccustomer.ui.signup

import androidx.compose.material.ScaffoldState
import com.valdero.vtccustomer.utils.UiEvent
import kotlinx.coroutines.flow.FlowCollector

internal class UiEventCollector(
    private val scaffoldState: ScaffoldState,
    private val onNavigate: (UiEvent.Navigate) -> Unit
) : FlowCollector<UiEvent> {
    override suspend fun emit(value: UiEvent) {
        if (value is UiEvent.ShowSnackbar) {
            // Suspends until the snackbar closes, which delays later events.
            scaffoldState.snackbarHostState.showSnackbar(
                message = value.message, actionLabel = value.action
            )
        }

        if (value is UiEvent.Navigate) {
            onNavigate(value)
        }

    }
}
