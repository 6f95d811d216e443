/*
 * Serves as a DisposableEffect result. When disposed, it lowers the drop-off keyboard flag one
 * second later in the given scope, not at once.
 */
package com.valdero.vtccustomer.ui.trip.tripRequest.create

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class KeyboardResetOnDispose(
    private val scope: CoroutineScope,
    private val showKeyboardForDropOff: MutableState<Boolean>
) : DisposableEffectResult {
    override fun dispose() {
        // dispose returns without waiting. If the scope is cancelled during the delay, the flag is
        // never reset.
        scope.launch {
            delay(1000L)
            showKeyboardForDropOff.value = false
        }
    }
}
