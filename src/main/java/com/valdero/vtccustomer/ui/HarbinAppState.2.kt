package com.valdero.vtccustomer.ui

import android.content.Context
import androidx.compose.material.ScaffoldState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import kotlinx.coroutines.CoroutineScope

/**
 * Keyed on the scaffold state, nav controller and scope but not on context, so a new context alone
 * keeps the earlier HarbinAppState.
 */
@Composable
fun rememberHarbinAppState(
    context: Context = LocalContext.current,
    state: ScaffoldState = rememberScaffoldState(),
    controller: NavHostController = rememberNavController(),
    scope: CoroutineScope = rememberCoroutineScope(),
): HarbinAppState = remember(state, controller, scope) {
    HarbinAppState(
        context,
        state,
        controller,
        scope
    )
}
