/*
 * Turns a plain composable lambda into AnimatedVisibility content by calling it unchanged.
 */
package com.valdero.vtccustomer.ui.referral

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

internal class SectionAnimatedContent(private val content: @Composable () -> Unit) {
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        content()
    }
}
