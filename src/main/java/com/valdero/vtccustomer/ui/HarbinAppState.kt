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
     * Resolved through the application context on every access, so each country read asks the
     * preferences again.
     */
    private val pref: EncryptionManager
        get() = EntryPointAccessors
            .fromApplication(context.applicationContext, HarbinAppStateEntryPoint::class.java)
            .pref()

    val country: Country
        get() = pref.readCountry()

    fun navigateTo(route: String) {
        navController.navigate(route)
    }

    fun popBack(): Boolean {
        return navController.navigateUp()
    }

    /**
     * The destination named by `to` stays on the stack, and only the entries above it are popped.
     * Returns false when that route is not on the stack.
     */
    fun popBack(to: String): Boolean {
        return navController.popBackStack(to, false)
    }
}
