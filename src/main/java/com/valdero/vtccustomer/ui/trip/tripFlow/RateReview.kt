/*
 * Builds the post-trip screen where the rider sees the driver's profile and the estimated price,
 * rates the trip with a slider, adds or removes the driver as a favorite, and blocks or unblocks
 * them. RateReview collects the favorite flow and turns each FavoriteUiState into a few local
 * flags that decide whether FavorButton or the SuccessFavorite check mark is shown, and how the
 * button looks. BlockDriver collects the block flow on its own and picks the label, color and
 * callback from BlockDriverUiState. Every user action leaves through the callbacks, so the view
 * changes only when the caller pushes a new state into one of the flows.
 */
package com.valdero.vtccustomer.ui.trip.tripFlow

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.valdero.vtccustomer.R
import com.valdero.vtccustomer.data.responses.Driver
import com.valdero.vtccustomer.ui.common.fixedNavigationBarsPadding
import com.valdero.vtccustomer.ui.component.CircularProgress
import com.valdero.vtccustomer.ui.component.EstimatedPrice
import com.valdero.vtccustomer.ui.component.ProfileItem
import com.valdero.vtccustomer.ui.component.sliders.RatingSlider

import kotlinx.coroutines.flow.StateFlow

/**
 * The two StateFlows are read rather than plain values, so the favorite and block controls
 * recompose whenever the caller emits a new state.
 */
@Composable
fun RateReview(
    driver: Driver,
    estimatedPrice: Double,
    favorDriverUiState: StateFlow<FavoriteUiState>,
    blockUiState: StateFlow<BlockDriverUiState>,
    onViewImage: (String) -> Unit,
    onRating: (Int) -> Unit,
    onBlock: () -> Unit,
    onUnBlock: () -> Unit,
    addToFavorite: () -> Unit,
    removeFromFavorite: () -> Unit,
) {
    // Only the favorite flow is collected here; the block flow is passed down unread so that
    // BlockDriver collects it in its own scope.
    val driverState by favorDriverUiState.collectAsState()

    // animateContentSize animates the height changes caused by the swaps below, such as the
    // favorite button turning into the check mark or the block row turning into a spinner.
    Box(
        modifier = Modifier
            .wrapContentSize()
            .fixedNavigationBarsPadding()
            .background(Color.White)
            .animateContentSize(),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(vertical = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                modifier = Modifier.padding(horizontal = 20.dp),
                text = stringResource(R.string.wow_made_it),
                color = Color.Black,
                fontSize = 22.sp,
                fontWeight = FontWeight(600)
            )
            Spacer(modifier = Modifier.height(20.dp))
            ProfileItem(
                modifier = Modifier.padding(horizontal = 20.dp),
                driver = driver,
                onImageClick = onViewImage
            )
            Spacer(modifier = Modifier.height(20.dp))
            EstimatedPrice(
                modifier = Modifier.padding(horizontal = 20.dp),
                price = estimatedPrice
            )
            Spacer(modifier = Modifier.height(20.dp))
            RatingSlider(
                modifier = Modifier
                    .height(55.dp)
                    .padding(horizontal = 20.dp),
                width = LocalConfiguration.current.screenWidthDp - 40,
                onRating = onRating,
                description = stringResource(id = R.string.rating_action_msg)
            )
            Spacer(modifier = Modifier.height(10.dp))

            // These flags are plain locals recomputed from driverState on every recomposition, so
            // they need no remember. By default the button is enabled and idle and offers to add.
            var isEnable = true
            var isLoading = false
            var isSuccess = false
            var isError = false
            var isListed = false

            when (driverState) {
                // A failed add leaves isListed false, so the retry tap calls addToFavorite again.
                FavoriteUiState.FailAddingToFavorite -> {
                    isError = true
                }
                // A failed removal keeps isListed true, so the button stays in its red "remove"
                // styling and the retry tap calls removeFromFavorite again.
                FavoriteUiState.FailRemovingFromFavorite -> {
                    isListed = true
                    isError = true
                }
                FavoriteUiState.IsFavorite -> {
                    isListed = true
                }
                FavoriteUiState.IsNotFavorite -> {

                }
                // Disabling the button while loading means a tap cannot fire another request while
                // the spinner is showing.
                FavoriteUiState.Loading -> {
                    isLoading = true
                    isEnable = false
                }
                FavoriteUiState.SuccessAddingToFavorite -> {
                    // The check mark is emitted right here in the Column, and isSuccess then
                    // suppresses FavorButton, so only one of the two ever occupies this slot.
                    SuccessFavorite()
                    isSuccess = true
                }
                FavoriteUiState.SuccessRemovingFromFavorite -> {
                    SuccessFavorite()
                    isSuccess = true
                }
                else -> {

                }
            }

            // After a successful change the check mark replaces the button
            if (!isSuccess) FavorButton(
                onClick = if (!isListed) addToFavorite else removeFromFavorite,
                enabled = isEnable,
                loading = isLoading,
                text = stringResource(if (isListed) R.string.remove_from_favorite else R.string.add_to_favorite),
                color = if (isListed) colorResource(id = R.color.redFavorite) else Color.White,
                contentColor = if (isListed) Color.White else colorResource(id = R.color.redFavorite),
                retry = isError
            )

            Spacer(modifier = Modifier.height(20.dp))
            // A 1dp-tall full-width strip at 10% black acts as a divider between the favorite and
            // block sections.
            Spacer(
                modifier = Modifier
                    .height(1.dp)
                    .background(Color.Black.copy(alpha = 0.1f))
                    .fillMaxWidth()
            )
            Spacer(modifier = Modifier.height(20.dp))

            BlockDriver(
                modifier = Modifier.padding(horizontal = 20.dp),
                uiState = blockUiState,
                onBlock = onBlock,
                onUnBlock = onUnBlock
            )
        }
    }
}

/**
 * The order of priority is: loading shows a spinner, otherwise retry shows a refresh icon,
 * otherwise the label and a heart are shown. The caller inverts color and contentColor by favorite
 * status.
 */
@Composable
private fun FavorButton(
    onClick: () -> Unit,
    enabled: Boolean = true,
    loading: Boolean = false,
    text: String,
    color: Color = Color.White,
    contentColor: Color = colorResource(id = R.color.redFavorite),
    retry: Boolean = false,
) {
    Box(
        modifier = Modifier
            .clip(CircleShape)
            .padding(horizontal = 20.dp)
    ) {
        // clip comes before clickable, so the touch ripple stays inside the pill shape instead of
        // spreading over its rectangular bounds.
        Box(
            modifier = Modifier
                .background(color, CircleShape)
                .clip(CircleShape)
                .fillMaxWidth()
                .height(50.dp)
                .border(width = 1.dp, color =  colorResource(id = R.color.redFavorite), CircleShape)
                .clickable(enabled = enabled, onClick = onClick)
        ) {
            if (loading) {
                CircularProgress(
                    modifier = Modifier
                        .size(30.dp)
                        .align(Alignment.Center),
                    color = contentColor
                )
            } else {
                // In retry mode only the icon changes; onClick is still the caller's callback, so
                // tapping the refresh icon repeats the action that failed.
                if (retry) {
                    Icon(
                        imageVector = Icons.Filled.Refresh,
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.Center)
                            .size(40.dp),
                        tint = contentColor
                    )
                } else {
                    Text(
                        text = text,
                        modifier = Modifier.align(Alignment.Center),
                        color = contentColor,
                        fontSize = 16.sp,
                        fontWeight = FontWeight(500),
                    )
                    // Padding is applied after size, so the heart is drawn in the remaining 25dp
                    // of width and ends up 15dp in from the right edge of the pill.
                    Icon(
                        imageVector = Icons.Filled.Favorite,
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .size(40.dp)
                            .padding(end = 15.dp),
                        tint = contentColor
                    )
                }
            }
        }
    }
}

/**
 * This has the same size and border as FavorButton but no click handler, so the favorite cannot be
 * toggled again until the flow moves away from a success state.
 */
@Composable
private fun SuccessFavorite() {
    Box(modifier = Modifier.padding(horizontal = 20.dp)) {
        Box(
            modifier = Modifier
                .background(Color.White, CircleShape)
                .clip(CircleShape)
                .fillMaxWidth()
                .height(50.dp)
                .border(width = 1.dp, color =  colorResource(id = R.color.redFavorite), CircleShape)
        ) {
            Icon(
                imageVector = Icons.Filled.Check,
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(30.dp),
                tint = colorResource(id = R.color.redFavorite)
            )
        }
    }
}

@Composable
private fun BlockDriver(
    modifier: Modifier = Modifier,
    uiState: StateFlow<BlockDriverUiState>,
    onBlock: () -> Unit,
    onUnBlock: () -> Unit,
) {
    val state by uiState.collectAsState()

    // These defaults stay in effect for Fail and any unmatched state: the row shows the warning
    // icon with no text, in red, and a tap calls onBlock.
    var text = ""
    var isLoading = false
    var color: Color = colorResource(id = R.color.redPrimary)
    var onClick = onBlock

    when (state) {
        BlockDriverUiState.Blocked -> {
            // When the driver is blocked, the row switches to blue and sends taps to onUnBlock
            // instead of onBlock.
            text = stringResource(R.string.unblock_driver)
            color = colorResource(R.color.bluePrimary)
            onClick = onUnBlock
        }
        BlockDriverUiState.UnBlocked -> {
            text = stringResource(R.string.block_driver)
            color = colorResource(R.color.redPrimary)
        }
        // In-progress states only set the spinner color, red while blocking and blue while
        // unblocking, because the label is not drawn while loading.
        BlockDriverUiState.OnBlocking -> {
            isLoading = true
            color = colorResource(R.color.redPrimary)
        }
        BlockDriverUiState.OnUnBlocking -> {
            isLoading = true
            color = colorResource(R.color.bluePrimary)
        }
        is BlockDriverUiState.Fail -> {

        }
        else -> {

        }
    }

    // The spinner replaces the whole row, so nothing can be tapped while a request is running. It
    // uses its own padding rather than the modifier passed in.
    if (isLoading) {
        CircularProgress(
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .size(25.dp),
            color = color,
        )
    } else {
        // The caller's modifier is applied first, then clip before clickable keeps the ripple
        // inside the rounded shape. The start padding comes after clickable, so it sits inside the
        // touch area.
        Row(
            modifier = modifier
                .clip(CircleShape)
                .clickable(onClick = onClick)
                .padding(start = 5.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_warning),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = color
            )
            Spacer(modifier = Modifier.width(10.dp))
            Text(
                text = text,
                color = color,
                fontSize = 16.sp,
                fontWeight = FontWeight(500)
            )
        }
    }
}
