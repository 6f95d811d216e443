/*
 * Serves as the DisposableEffect result that detaches a lifecycle observer: when the effect leaves
 * composition, dispose removes the observer from the owner's lifecycle.
 */
package com.valdero.vtccustomer.ui.trip.tripFlow

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class LifecycleObserverDisposer(
    private val lifecycleOwner: LifecycleOwner, private val observer: LifecycleEventObserver
)
    : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
