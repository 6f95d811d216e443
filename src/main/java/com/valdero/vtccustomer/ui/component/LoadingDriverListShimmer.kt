/*
 * Draws a rounded, shimmering placeholder bar that can be stacked over optional content while a
 * driver list loads. An infinite transition moves the end point of a linear gradient, and the
 * brush built from it paints the bar on every frame.
 */
package com.valdero.vtccustomer.ui.component

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun LoadingDriverListShimmer(content: @Composable() (() -> Unit)? = null) {
    // Both ends are more opaque than the middle, so a lighter band appears to travel through the
    // bar.
    val gradient = listOf(
        Color.LightGray.copy(alpha = 0.6f),
        Color.LightGray.copy(alpha = 0.2f),
        Color.LightGray.copy(alpha = 0.6f)
    )
    val transition = rememberInfiniteTransition()
    // The value runs 0 to 1000 in 1000 ms, then back again because of Reverse, so the band sweeps
    // forth and back.
    val animatedPosition = transition.animateFloat(
        initialValue = 0f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(
            animation = tween<Float>(
                durationMillis = 1000, easing = FastOutSlowInEasing
            ), repeatMode = RepeatMode.Reverse
        )
    )
    // Using the same value for x and y moves the gradient along the diagonal.
    val brush = Brush.linearGradient(
        colors = gradient,
        start = Offset.Zero,
        end = Offset(animatedPosition.value, animatedPosition.value)
    )

    Box(modifier = Modifier.wrapContentSize()) {


        // Box stacks children in order, so the bar below is drawn on top of this content.
        content?.invoke()

        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(110.dp)
                .clip(RoundedCornerShape(16.dp))
                .fillMaxWidth()
                .background(brush)
        )


    }
}
