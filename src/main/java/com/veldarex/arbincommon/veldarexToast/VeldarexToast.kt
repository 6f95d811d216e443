/*
 * Builds a Toast whose view is a Compose layout. MakeText must be called from inside a
 * composition. It creates a ComposeView, renders VeldarexToastUtils.SetView with the icon and tint
 * of the chosen kind, and installs that view along with the duration. MakeText only configures the
 * toast; it never calls show().
 */
package com.veldarex.arbincommon.veldarexToast

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalSavedStateRegistryOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner

class VeldarexToast(context: Context) : Toast(context) {
    @Composable
    fun MakeText(
        message: String,
        duration: Int = LENGTH_LONG,
        type: VeldarexToastProperty,
        padding: PaddingValues,
        contentAlignment: Alignment,
    ) {
        // The view takes the context of the composing screen from LocalContext, not the context
        // passed to the constructor, and each recomposition builds a new view.
        val composeView = ComposeView(LocalContext.current)

        composeView.setContent {
            VeldarexToastUtils.SetView(
                message,
                type.icon,
                type.contentColor,
                padding,
                contentAlignment
            )
        }

        // The toast window has no view tree owners of its own, so the ComposeView borrows the caller's.
        composeView.setViewTreeLifecycleOwner(LocalLifecycleOwner.current)
        composeView.setViewTreeViewModelStoreOwner(LocalViewModelStoreOwner.current)
        composeView.setViewTreeSavedStateRegistryOwner(LocalSavedStateRegistryOwner.current)

        // The duration goes to Toast.setDuration, so LENGTH_SHORT and LENGTH_LONG are the values
        // it expects.
        setDuration(duration)
        view = composeView
    }
}
