/*
 * Shows snackbars from a caller-owned SnackbarHostState at full width and 16dp padding, pinned to
 * the bottom. Each message is wrapped in a delegate that forwards every SnackbarData member
 * unchanged except performAction, so the caller learns about the action through onDismiss.
 */
package com.valdero.vtccustomer.ui.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun DefaultSnackbar(
    snackbarHostState: SnackbarHostState,
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit
) {
    // wrapContentHeight with Alignment.Bottom lets the host fill the height the caller gives it
    // while placing the snackbar at the bottom edge.
    SnackbarHost(
        hostState = snackbarHostState,
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(Alignment.Bottom),
        snackbar = { snackbarData ->
            Snackbar(
                modifier = Modifier.padding(16.dp),
                // Material's own layout and action button; tapping the action ends showSnackbar
                // with ActionPerformed, then runs the caller's dismiss handler.
                snackbarData = object : SnackbarData by snackbarData {
                    // A timeout or a dismiss() call does not pass through here, so onDismiss runs
                    // only when the action button is used.
                    override fun performAction() {
                        snackbarData.performAction()
                        onDismiss()
                    }
                },
            )
        }
    )
}
