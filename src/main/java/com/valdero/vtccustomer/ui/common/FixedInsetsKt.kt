package com.valdero.vtccustomer.ui.common

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.unit.dp
import com.google.accompanist.insets.navigationBarsPadding
import com.google.accompanist.insets.statusBarsPadding

// Uses the provided fixed status bar height if set, otherwise falls back to the status bars insets.
fun Modifier.fixedStatusBarsPadding() = composed {
    // Zero means unset. The fallback pads only the top, like the fixed height.
    if (LocalFixedInsets.current.statusBarHeight > 0.dp) {
        this.padding(top = LocalFixedInsets.current.statusBarHeight)
    } else {
        this.statusBarsPadding()
    }
}

// Uses the provided fixed navigation bar padding if set, otherwise falls back to the navigation bars insets.
fun Modifier.fixedNavigationBarsPadding() = composed {
    // Only the bottom value decides: fixed padding with zero bottom but non-zero sides is ignored
    // entirely.
    if (LocalFixedInsets.current.navigationBarsPadding.calculateBottomPadding() > 0.dp) {
        this.padding(LocalFixedInsets.current.navigationBarsPadding)
    } else {
        this.navigationBarsPadding()
    }
}
