/*
 * Asks the view model to request a permission each time the observed lifecycle reaches ON_RESUME,
 * and passes along the Compose result launcher that makes the request.
 */
package com.valdero.vtccustomer.ui.home

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

private class AskPermissionOnResumeObserver(
    private val viewModel: OnHomeViewModel,
    private val launcher: ManagedActivityResultLauncher<String, Boolean>,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Every other lifecycle event is ignored.
        if (event == Lifecycle.Event.ON_RESUME) {
            viewModel.onEvent(OnHomeEvent.AskPermission(launcher))
        }
    }
}
