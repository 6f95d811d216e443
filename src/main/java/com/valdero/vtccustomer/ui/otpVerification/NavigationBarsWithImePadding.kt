/*
 * Pads a composable at its start, end and bottom by the combined insets of the on-screen keyboard
 * and the navigation bars, so content stays clear of both.
 */
package com.valdero.vtccustomer.ui.otpVerification

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.derivedWindowInsetsTypeOf
import com.google.accompanist.insets.rememberInsetsPaddingValues

fun Modifier.navigationBarsWithImePadding(): Modifier = composed {
    val ime = LocalWindowInsets.current.ime
    val navigationBars = LocalWindowInsets.current.navigationBars
    // Keyed on both inset types, so the combined type is rebuilt only when one of them changes.
    val insetsType = remember(ime, navigationBars) {
        derivedWindowInsetsTypeOf(ime, navigationBars)
    }
    padding(
        rememberInsetsPaddingValues(
            insets = insetsType,
            applyStart = true,
            applyEnd = true,
            applyBottom = true
        )
    )
}
