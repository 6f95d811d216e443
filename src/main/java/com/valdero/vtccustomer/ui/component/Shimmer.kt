/*
 * Wraps composable content in a Box whose background is a white-on-transparent gradient, so the
 * shimmer is drawn behind the content. The horizontal variant stretches a linear gradient that
 * follows an endless float animation, and the radial variant paints a fixed sweep gradient. If
 * cancel is true, the Box is skipped, so the content is not drawn either.
 */
package com.valdero.vtccustomer.ui.component

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

@Composable
fun ShimmerHorizontal(
    modifier: Modifier = Modifier,
    cancel: Boolean = false,
    content: @Composable () -> Unit
) {
    // The transparent stops on both ends keep the white band in the middle of the span, with its
    // 0.5 alpha peak halfway between startX and endX.
    val colors = listOf(
        Color.Transparent,
        Color.Transparent,
        Color.Transparent,

        Color.White.copy(0.1f),
        Color.White.copy(0.3f),
        Color.White.copy(0.4f),
        Color.White.copy(0.5f),
        Color.White.copy(0.4f),
        Color.White.copy(0.3f),
        Color.White.copy(0.1f),

        Color.Transparent,
        Color.Transparent,
        Color.Transparent
    )

    val transition = rememberInfiniteTransition()
    // Each pass waits 800 ms, rises linearly from 0 to 5000 over 1500 ms, then restarts at 0;
    // reading progress.value below recomposes on every frame.
    val progress = transition.animateFloat(
        initialValue = 0f,
        targetValue = 5000f,
        animationSpec = infiniteRepeatable(
            animation = tween(1_500, 800, LinearEasing),
            repeatMode = RepeatMode.Restart
        )
    )
    // The span grows from x=0 to progress, so the band widens as it moves right; at progress 2000
    // the peak sits near x=1000.
    val brushShimmer = Brush.horizontalGradient(
        colors = colors,
        startX = Offset.Zero.x,
        endX = progress.value
    )

    if (!cancel) {
        Box(
            modifier = modifier
                .wrapContentSize()
                .background(brushShimmer)
        ) {
            content()
        }
    }
}

@Composable
fun ShimmerRadial(
    modifier: Modifier = Modifier,
    cancel: Boolean = false,
    content: @Composable () -> Unit
) {
    val colors = listOf(
        Color.Transparent,

        Color.White.copy(0.1f),
        Color.White.copy(0.4f),
        Color.White.copy(0.5f),
        Color.White.copy(0.1f),

        Color.Transparent
    )

    val transition = rememberInfiniteTransition()
    val progress = transition.animateFloat(
        initialValue = 0f,
        targetValue = 5000f,
        animationSpec = infiniteRepeatable(
            animation = tween(1_500, 800, LinearEasing),
            repeatMode = RepeatMode.Restart
        )
    )
    // With the default center, the white stops are placed by angle around the Box's center.
    val brushShimmer = Brush.sweepGradient(
        colors = colors
    )

    if (!cancel) {
        Box(
            modifier = modifier
                .wrapContentSize()
                .background(brushShimmer)
        ) {
            content()
        }
    }
}
