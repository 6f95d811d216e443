/*
 * Builds a horizontal swipe-to-rate bar with a round thumb that is as tall as the bar. By default
 * the track is as wide as the screen, and the thumb snaps to one of five evenly spaced anchors,
 * each tied to a Rating. RatingSlider owns the swipe state and a shared rating state. A snapshot
 * flow turns the live drag offset into the rating shown while dragging, and when a settle
 * animation ends, the snapped value is stored and reported through onRating.
 * RatingDraggableControl only draws the thumb, using that shared rating to pick its face image, or
 * a spinner while loading.
 */
package com.valdero.vtccustomer.ui.component.sliders

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.Text
import androidx.compose.material.rememberSwipeableState
import androidx.compose.material.swipeable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valdero.vtccustomer.R
import com.valdero.vtccustomer.ui.component.ShimmerHorizontal
import kotlin.math.roundToInt

@Composable
private fun RatingDraggableControl(
    modifier: Modifier,
    isLoading: MutableState<Boolean>,
    rating: MutableState<Rating>
) {
    // The when has no else branch, so it must cover every Rating, and each new enum entry needs
    // its own drawable here.
    val painter = when (rating.value) {
        Rating.ONE_STAR -> painterResource(id = R.drawable.ic_rate_one)
        Rating.TWO_STAR -> painterResource(id = R.drawable.ic_rate_two)
        Rating.THREE_STAR -> painterResource(id = R.drawable.ic_rate_three)
        Rating.FOUR_STAR -> painterResource(id = R.drawable.ic_rate_four)
        Rating.FIVE_STAR -> painterResource(id = R.drawable.ic_rate_five)
    }

    Box(
        modifier = modifier
            .background(Color.Transparent, CircleShape)
            .padding(2.dp),
        contentAlignment = Alignment.Center
    ) {
        // While loading, the spinner replaces the face image, and RatingSlider also disables
        // swiping, so the thumb cannot move under the spinner.
        if (isLoading.value) {
            CircularProgressIndicator(
                modifier = Modifier
                    .padding(5.dp)
                    .background(Color.White, CircleShape),

                color = colorResource(R.color.yellowPrimary),
                strokeWidth = 3.dp
            )

        } else {
            Image(
                painter = painter,
                contentDescription = "Rating",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )
        }
    }
}


@OptIn(ExperimentalMaterialApi::class)
@Composable
fun RatingSlider(
    modifier: Modifier = Modifier,
    height: Int = 55,
    width: Int = LocalConfiguration.current.screenWidthDp,
    onRating: (Int) -> Unit,
    description: String? = null,
    isLoading: MutableState<Boolean> = mutableStateOf(false),
    backgroundColor: Color = colorResource(R.color.yellow_800).copy(alpha = 0.8f),
    content: (@Composable () -> Unit)? = null,
) {
    // The thumb is a square as tall as the bar, so it can travel endSize minus startSize. At the
    // last anchor its right edge meets the end of the track.
    val startSize = height.dp
    val endSize = width.dp
    val swipeableState = rememberSwipeableState(Rating.ONE_STAR)
    val density = LocalDensity.current
    val sizePx = with(density) { (endSize - startSize).toPx() }
    // This is the fraction of the travel covered, from 0 at the first anchor to 1 at the last.
    val progress = derivedStateOf {
        if (swipeableState.offset.value != 0f) {
            swipeableState.offset.value / sizePx
        } else {
            0f
        }
    }

    // Five entries give four gaps. For example, 305 dp of travel at density 2 is 610 px, so range
    // is 152.5 px and the anchors sit at 0, 152.5, 305, 457.5 and 610 px.
    val range = sizePx / (Rating.values().size - 1)
    val anchors = mapOf(
        0f to Rating.ONE_STAR,
        1 * range to Rating.TWO_STAR,
        2 * range to Rating.THREE_STAR,
        3 * range to Rating.FOUR_STAR,
        4 * range to Rating.FIVE_STAR
    )

    val rating = remember {
        mutableStateOf(Rating.ONE_STAR)
    }

    // Runs once for the life of the composable. snapshotFlow emits again whenever the drag offset
    // changes, so the thumb face follows the finger before any snap happens.
    LaunchedEffect(true) {
        snapshotFlow {
            progress.value

        }.collect {
            // Map the current drag position to the nearest anchor's rating
            val progressValue = it * sizePx
            // Each band reaches half a gap on either side of an anchor, and the first matching
            // branch wins. With range 152.5 and tolerance 76.25, an offset of 200 px falls in
            // [76.25, 228.75) and gives TWO_STAR.
            val tolerance = range / 2
            val newValue = when {
                progressValue >= 0 - tolerance && progressValue < range - tolerance -> Rating.ONE_STAR
                progressValue >= range - tolerance && progressValue < range * 2 - tolerance -> Rating.TWO_STAR
                progressValue >= range - 2 * tolerance && progressValue < range * 3 - tolerance -> Rating.THREE_STAR
                progressValue >= range - 3 * tolerance && progressValue < range * 4 - tolerance -> Rating.FOUR_STAR
                progressValue >= range - 4 * tolerance && progressValue < range * 5 - tolerance -> Rating.FIVE_STAR
                else -> null
            }
            // Writes only when the band changes, so the thumb recomposes only when it crosses into
            // a new band.
            newValue?.let { r ->
                if (rating.value != r) rating.value = r
            }
        }
    }

    // The effect enters composition when a settle animation starts and is disposed when it ends or
    // when the slider leaves. onDispose then commits the snapped rating and calls onRating with
    // its value, once per settle.
    if (swipeableState.isAnimationRunning) {
        DisposableEffect(Unit) {
            onDispose {
                rating.value = swipeableState.currentValue
                onRating(swipeableState.currentValue.value)
            }
        }
    }
    Box(
        modifier = modifier
            .width(endSize)
            .fillMaxHeight()

            .swipeable(
                state = swipeableState,
                anchors = anchors,
                orientation = Orientation.Horizontal,
                enabled = !isLoading.value,
                thresholds = { _, _ -> FractionalThreshold(0.5f) },
            )
            .background(
                backgroundColor,
                RoundedCornerShape(startSize)
            ),
        contentAlignment = Alignment.CenterStart
    ) {

        // Drawn first, so the description, shimmer and thumb paint on top of the caller's content.
        content?.invoke()
        Column(
            modifier = Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = description ?: "",
                color = Color.White,
                fontSize = 17.sp,
                fontWeight = FontWeight.W600
            )
        }




        // The shimmer is clipped to the same rounded shape as the track and is as tall as the bar.
        ShimmerHorizontal(
            Modifier
                .clip(RoundedCornerShape(startSize))
        ) {
            Spacer(
                Modifier
                    .height(height.dp)
                    .fillMaxWidth()
            )
        }

        // The thumb is the last child, so it sits above everything else. The offset lambda reads
        // the swipe offset during layout, which moves the thumb without recomposing it.
        RatingDraggableControl(
            modifier = Modifier
                .offset {
                    IntOffset(
                        swipeableState.offset.value.roundToInt(), 0
                    )
                }
                .size(startSize),
            isLoading = isLoading,
            rating = rating
        )
    }
}
