package com.valdero.vtccustomer.ui.common

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Insets provided from outside the composition. When set (non-zero), they are used instead of
 * accompanist's window insets for status bar and navigation bar padding.
 */
data class FixedInsets(
    val statusBarHeight: Dp = 0.dp,
    val navigationBarsPadding: PaddingValues = PaddingValues()
)
