package com.valdero.vtccustomer.ui.starter

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SnackbarResult
import com.valdero.vtccustomer.utils.UiEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Handles the start screen's events: a snackbar whose action retries the start with the permission
 * launcher, and navigation. Other events are ignored.
 */
internal class StarterScreenCollector(
    private val snackbarHostState: SnackbarHostState,
    private val model: StarterViewModel,
    private val locationLauncher: ManagedActivityResultLauncher<String, Boolean>,
    private val onNavigate: (UiEvent.Navigate) -> Unit
) : FlowCollector<UiEvent> {
    override suspend fun emit(value: UiEvent) {
        when (value) {
            is UiEvent.ShowSnackbar -> {
                val result = snackbarHostState.showSnackbar(
                    message = value.message,
                    actionLabel = value.action
                )
                if (result == SnackbarResult.ActionPerformed) {
                    model.onEvent(StarterEvent.OnStart(locationLauncher))
                }
            }

            is UiEvent.Navigate -> onNavigate(value)
            else -> Unit
        }
    }
}
