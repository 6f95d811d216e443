/*
 * Root composable: it turns LiveData from the host into composition locals, works out status and
 * navigation bar padding, makes the system bars transparent, and passes one app state to the
 * navigation graph. Extra pricing and the banner message are observed as state, so each new value
 * recomposes the providers, and a null extra pricing becomes 0.0. Insets come from the accompanist
 * insets library, with the passed-in bar heights as fallbacks.
 */
package com.valdero.vtccustomer.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.lifecycle.MutableLiveData

import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.ProvideWindowInsets
import com.google.accompanist.insets.toPaddingValues
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.valdero.vtccustomer.model.BannerMessage
import com.valdero.vtccustomer.ui.common.FixedInsets
import com.valdero.vtccustomer.ui.common.LocalBannerMessage
import com.valdero.vtccustomer.ui.common.LocalCountry
import com.valdero.vtccustomer.ui.common.LocalCoroutineScope
import com.valdero.vtccustomer.ui.common.LocalExtraPricing
import com.valdero.vtccustomer.ui.common.LocalFixedInsets
import com.valdero.vtccustomer.ui.theme.HarbinTheme

@Composable
fun HarbinApp(
    finishActivity: () -> Unit,
    extraPricing: MutableLiveData<Double>,
    statusBarHeight: Float,
    navBarHeight: Float,
    bannerMessage: MutableLiveData<BannerMessage?>
) {
    val systemUiController = rememberSystemUiController()
    // A light theme asks for dark bar icons, and a dark theme asks for light ones.
    val darkIcons = MaterialTheme.colors.isLight
    val appState = rememberHarbinAppState()
    val extraPricingState = extraPricing.observeAsState()
    val bannerMessageState = bannerMessage.observeAsState()
    val insets = LocalWindowInsets.current
    val doNotHandle = 0.dp
    val handle = true

    // All four sides of the system bar insets are taken, with zero extra padding added to any
    // side.
    val paddingValues =
        insets.systemBars.toPaddingValues(
            handle,
            handle,
            handle,
            handle,
            doNotHandle,
            doNotHandle,
            doNotHandle,
            doNotHandle
        )

    // Falls back to the given bar heights when the system reports no insets
    val fixedInsets = remember {
        // remember has no keys, so these values are fixed at first composition and later inset
        // changes never update them. Start and end are always read as left-to-right, even in
        // right-to-left layouts.
        FixedInsets(
            statusBarHeight = if (paddingValues.calculateTopPadding() > 0.dp)
                paddingValues.calculateTopPadding()
            else
                statusBarHeight.dp,
            navigationBarsPadding = PaddingValues(
                start = paddingValues.calculateStartPadding(LayoutDirection.Ltr),
                end = paddingValues.calculateEndPadding(LayoutDirection.Ltr),
                bottom = if (paddingValues.calculateBottomPadding() > 0.dp)
                    paddingValues.calculateBottomPadding()
                else navBarHeight.dp
            )
        )
    }

    // SideEffect runs after every successful composition, so the transparent bars and the current
    // icon mode are reapplied each time.
    SideEffect {
        systemUiController.setSystemBarsColor(
            Color.Transparent,
            darkIcons = darkIcons
        )
    }

    ProvideWindowInsets(
        consumeWindowInsets = false,
        windowInsetsAnimationsEnabled = true
    ) {
        HarbinTheme {
            // LocalCountry gets a mutable state seeded once from the stored country. Later changes
            // to appState.country do not reach it unless something writes to that state.
            CompositionLocalProvider(
                LocalFixedInsets provides fixedInsets,
                LocalCountry provides remember { mutableStateOf(appState.country) },
                LocalCoroutineScope provides appState.coroutineScope,
                LocalExtraPricing provides (extraPricingState.value ?: 0.0),
                LocalBannerMessage provides bannerMessageState.value
            ) {
                HarbinNavGraph(
                    appState = appState
                )
            }
        }
    }
}
