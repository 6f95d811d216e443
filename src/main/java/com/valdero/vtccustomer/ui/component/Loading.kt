/*
 * Shows loading indicators for Compose screens. LoadingView fills its parent and centres a 40 dp
 * CircularProgress. CircularProgress feeds an endlessly repeating 0–360 degree angle from an
 * infinite transition into a rotate modifier placed before the border that draws its gradient
 * ring. LinearProgress is an indeterminate bar with a transparent track.
 */
package com.valdero.vtccustomer.ui.component

import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun LoadingView(
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // The explicit Center alignment overrides the Box's TopStart alignment, so the spinner
        // sits in the middle.
        CircularProgress(
            modifier = Modifier
                .size(40.dp)
                .align(Alignment.Center)
        )
    }
}


@Composable
fun CircularProgress(
    modifier: Modifier = Modifier,
    strokeWidth: Dp = 2.dp,
    color: Color = Color.White,
    roundDuration: Int = 600
) {
    val transition = rememberInfiniteTransition()

    // Remembered per roundDuration so the spec lambda is reused across recompositions. Only
    // durationMillis is set, so one full turn takes roundDuration ms (600 by default).
    val keyframesInit: KeyframesSpec.KeyframesSpecConfig<Float>.() -> Unit = remember(roundDuration) {
        {
            durationMillis = roundDuration
        }
    }
    val angle by transition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(animation = keyframes(keyframesInit))

    )

    // A rotating sweep-gradient ring drawn as the border; the indicator itself stays transparent.
    val brush = Brush.sweepGradient(
        listOf(
            Color.Transparent,
            color.copy(alpha = 0.1f),
            color.copy(alpha = 0.5f),
            color,
        )
    )

    // Rotation comes before border in the chain, so the gradient ring itself turns. With progress
    // 1f and a transparent colour, the indicator draws nothing visible and only gives the circle
    // its size.
    CircularProgressIndicator(
        progress = 1f,
        modifier = modifier.rotate(angle).border(strokeWidth, brush, CircleShape),
        color = Color.Transparent,
        strokeWidth = strokeWidth
    )
}

@Composable
fun LinearProgress(modifier: Modifier = Modifier, color: Color = Color.White) {
    // No progress is passed, so the bar animates indeterminately, and clipping to CircleShape
    // rounds both ends.
    LinearProgressIndicator(
        modifier = modifier.wrapContentWidth().clip(CircleShape),
        color = color,
        backgroundColor = Color.Transparent,
    )
}
