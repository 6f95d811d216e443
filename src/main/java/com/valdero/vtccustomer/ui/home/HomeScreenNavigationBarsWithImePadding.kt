/*
 * Produces a shared padding Modifier that combines the keyboard (IME) and navigation-bar insets
 * and applies them to the start, end and bottom edges.
 */
package com.valdero.vtccustomer.ui.home

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.derivedWindowInsetsTypeOf
import com.google.accompanist.insets.rememberInsetsPaddingValues

/**
 * Built with composed because reading LocalWindowInsets and calling remember are only allowed
 * during composition, and each use site gets its own remembered state.
 */
internal val HomeScreenNavigationBarsWithImePadding = Modifier.composed {
    val ime = LocalWindowInsets.current.ime
    val navigationBars = LocalWindowInsets.current.navigationBars
    // Keyed on both inset objects so the derived type is rebuilt only when either of them changes.
    val imeAndNavigationBars = remember(ime, navigationBars) {
        derivedWindowInsetsTypeOf(ime, navigationBars)
    }
    this.padding(
        rememberInsetsPaddingValues(
            insets = imeAndNavigationBars,
            applyStart = true,
            applyEnd = true,
            applyBottom = true,
        )
    )
}
