/*
 * Hosts caller content inside a Material modal bottom sheet with a transparent background, no
 * elevation and a 60% black scrim. Caller callbacks fire when the sheet settles expanded or
 * hidden, and on each touch while it is visible. A LaunchedEffect watches the sheet's settled
 * value, and a conditional pointer modifier on the layout reports touches.
 */
package com.valdero.vtccustomer.ui.wrapper

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp

@Composable
fun BottomSheetWrapper(
    modifier: Modifier = Modifier,
    sheetState: ModalBottomSheetState,
    onExpanded: (() -> Unit)? = null,
    onHidden: (() -> Unit)? = null,
    onWindowTouchEvent: (() -> Unit)? = null,
    content: @Composable () -> Unit
) {

    // Keyed on the settled value, so each callback runs once per change rather than per
    // recomposition; the starting value also triggers one on first composition.
    LaunchedEffect(key1 = sheetState.currentValue) {
        when (sheetState.currentValue) {
            ModalBottomSheetValue.HalfExpanded, ModalBottomSheetValue.Expanded -> {
                onExpanded?.invoke()
            }
            ModalBottomSheetValue.Hidden -> {
                onHidden?.invoke()
            }
            else -> {

            }
        }
    }

    // The layout's own content is empty, so it draws only the sheet and scrim.
    ModalBottomSheetLayout(
        sheetContent = {
            content()
        },
        // Watches every touch without consuming it, while the sheet is up: a hidden sheet takes no
        // touches from the screen beneath it.
        modifier = modifier.background(Color.Transparent).then(
            if (onWindowTouchEvent == null || !sheetState.isVisible) Modifier
            else Modifier.pointerInput(onWindowTouchEvent) {
                // Fires once per gesture, on its first press only.
                awaitEachGesture {
                    // The Initial pass sees the press before child elements, and requireUnconsumed
                    // = false still reports presses they have already claimed.
                    awaitFirstDown(requireUnconsumed = false, pass = PointerEventPass.Initial)
                    onWindowTouchEvent()
                }
            }
        ),
        sheetState = sheetState,
        sheetElevation = 0.dp,
        sheetBackgroundColor = Color.Transparent,
        scrimColor = Color.Black.copy(alpha = 0.6f),
        content = {}
    )
}
