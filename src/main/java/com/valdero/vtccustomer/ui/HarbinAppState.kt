/*
 * Holds the scaffold state, navigation controller and coroutine scope for the UI, and wraps the
 * navigation calls. Instances are built by hand in rememberHarbinAppState, so the stored country
 * is read through a Hilt entry point on the singleton component.
 */
package com.valdero.vtccustomer.ui

import android.content.Context
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Stable
import androidx.navigation.NavHostController
import com.valdero.vtccustomer.data.pref.EncryptionManager
import com.valdero.vtccustomer.model.Country
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineScope
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.compose.rememberNavController

@Stable
class HarbinAppState(
    val context: Context,
    val scaffoldState: ScaffoldState,
    val navController: NavHostController,
    val coroutineScope: CoroutineScope
) {

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface HarbinAppStateEntryPoint {
        fun pref(): EncryptionManager
    }

    /**
     * The entry point is resolved from the application context on every access, not cached.
     */
    private val pref: EncryptionManager
        get() = EntryPointAccessors
            .fromApplication(context.applicationContext, HarbinAppStateEntryPoint::class.java)
            .pref()

    /**
     * Reads the preferences again on each access, and the result can be null.
     */
    val country: Country?
        get() = pref.readCountry()

    fun navigateTo(route: String) {
        navController.navigate(route)
    }

    /**
     * navigateUp returns false when there is no destination to go up to.
     */
    fun popBack(): Boolean {
        return navController.navigateUp()
    }

    /**
     * Pops the entries above the route but keeps the route itself, since inclusive is false.
     * Returns false if the route is not on the back stack.
     */
    fun popBack(to: String): Boolean {
        return navController.popBackStack(to, false)
    }
}

/**
 * Keyed on state, controller and scope, so a new instance is built only when one of them changes.
 * The context is not a key.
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
