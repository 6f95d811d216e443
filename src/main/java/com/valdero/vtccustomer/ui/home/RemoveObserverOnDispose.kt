/*
 * Disposal result for a DisposableEffect. When the effect leaves composition, it detaches the
 * given observer from the owner's lifecycle.
 */
package com.valdero.vtccustomer.ui.home

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

private class RemoveObserverOnDispose(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
