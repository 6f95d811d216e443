/*
 * Declares the composition locals that screens read for fixed insets, coroutine scope, the
 * selected country, extra pricing and the banner message; each default calls error, so reading one
 * with no provider above it throws.
 */
package com.valdero.vtccustomer.ui.common

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.staticCompositionLocalOf
import com.valdero.vtccustomer.model.BannerMessage
import com.valdero.vtccustomer.model.Country
import kotlinx.coroutines.CoroutineScope

val LocalFixedInsets = compositionLocalOf<FixedInsets> {
    error("no FixedInsets provided!")
}

/**
 * Static, so a new value recomposes the whole provided subtree instead of only its readers.
 */
val LocalCoroutineScope = staticCompositionLocalOf<CoroutineScope> {
    error("No coroutine scope provided!")
}

/**
 * Holds a MutableState, so a reader can change the country for everyone under the same provider.
 */
val LocalCountry = compositionLocalOf<MutableState<Country?>> {
    error("no country provided!")
}

val LocalExtraPricing = compositionLocalOf<Double> {
    error("no country provided!")
}

val LocalBannerMessage = compositionLocalOf<BannerMessage?> {
    error("no banner message provided!")
}
