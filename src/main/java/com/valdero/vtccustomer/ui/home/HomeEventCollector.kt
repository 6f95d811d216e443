/*
 * Maps each UI event from a flow to a screen effect: a snackbar, a navigation callback or the
 * voucher sheet. Events that match no branch are ignored.
 */
package com.valdero.vtccustomer.ui.home

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SnackbarResult
import com.valdero.vtccustomer.utils.UiEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class HomeEventCollector(
    private val snackbarHostState: SnackbarHostState,
    private val viewModel: OnHomeViewModel,
    private val onNavigate: (UiEvent.Navigate) -> Unit,
    private val scope: CoroutineScope,
    private val homeMenuSheetState: ModalBottomSheetState,
) : FlowCollector<UiEvent> {
    override suspend fun emit(event: UiEvent) {
        when (event) {
            is UiEvent.ShowSnackbar -> {
                // showSnackbar suspends until the snackbar is dismissed or its action is tapped,
                // so later events wait behind it.
                val result = snackbarHostState.showSnackbar(
                    message = event.message,
                    actionLabel = event.action,
                )
                when (result) {
                    SnackbarResult.ActionPerformed -> {
                        // Tapping the action reports OnDone to the view model.
                        viewModel.onEvent(OnHomeEvent.OnDone)
                    }

                    SnackbarResult.Dismissed -> Unit
                }
            }

            is UiEvent.Navigate -> {
                onNavigate(event)
            }

            is UiEvent.ShowPopup -> {
                // Runs in its own coroutine so emit returns without waiting for the sheet
                // animation. The content type is set before show() so the sheet opens on vouchers.
                scope.launch {
                    viewModel.setBottomSheetState(HomeSheetContentType.VOUCHER)
                    homeMenuSheetState.show()
                }
            }

            else -> Unit
        }
    }
}
