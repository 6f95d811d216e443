/*
 * Shows a reservation preview. On first entry the screen asks the view model for the trip request
 * preview, then lays out the date, pickup and drop-off, a driver area that follows the view
 * model's ui state, and a cancel action. PreviewReservationScreen builds the header and
 * background. Body collects uiState and chooses between LoadingDrivers, Fail and Success, and
 * Success stacks avatars through DriversImages. The header back action and the cancel action both
 * call the same onBack callback.
 */
package com.valdero.vtccustomer.ui.trip.tripRequest.preview

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.veldarex.arbincommon.extension.toNiceDate
import com.valdero.vtccustomer.R
import com.valdero.vtccustomer.data.responses.DriverResponse
import com.valdero.vtccustomer.model.PreviewTripRequest
import com.valdero.vtccustomer.ui.common.fixedNavigationBarsPadding
import com.valdero.vtccustomer.ui.component.LocationItem
import com.valdero.vtccustomer.ui.component.TopViewHeader
import com.valdero.vtccustomer.ui.trip.tripRequest.create.ReservationData
import com.skydoves.landscapist.CircularReveal
import com.skydoves.landscapist.glide.GlideImage

/**
 * Hosts the header and the white card on the primary blue background. The view model is shared
 * with Body, which reads the state started by the effect below.
 */
@Composable
fun PreviewReservationScreen(
    tripRequestId: Int,
    reservationData: ReservationData,
    onBack: () -> Unit,
    viewModel: PreviewViewModel,
    onSelectingDrivers: () -> Unit
) {
    // A LaunchedEffect keyed on Unit runs once when this call enters composition and not on
    // recomposition. A later change of tripRequestId in the same composition does not send a new
    // request.
    LaunchedEffect(key1 = Unit) {
        viewModel.getTripRequestPreview(tripRequestId, delay = 1000)
    }

    Box(
        modifier = Modifier.fillMaxSize().background(
            colorResource(id = R.color.bluePrimary)
        )
    ) {

        Column(
            modifier = Modifier.background(colorResource(id = R.color.bluePrimary)).fixedNavigationBarsPadding(),
            verticalArrangement = Arrangement.spacedBy(20.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            TopViewHeader(title = stringResource(R.string.reservation), onBack = onBack)

            // body:
            Box(
                modifier = Modifier.padding(horizontal = 16.dp),
            ) {
                // onBack is passed as the cancel handler, so "cancel reservation" does exactly
                // what the header back button does.
                Body(
                    viewModel,
                    reservationData,
                    onSelectingDrivers,
                    onBack
                )
            }
        }


    }
}


/**
 * Renders the card contents. The date and locations come from the passed ReservationData, while
 * the driver area depends only on the collected uiState.
 */
@Composable
private fun Body(
    model: PreviewViewModel,
    data: ReservationData,
    onSelectingDrivers: () -> Unit,
    onCancelReservation: () -> Unit
) {
    // collectAsState recomposes Body on each new uiState value, which swaps the branch of the when
    // below.
    val uiState by model.uiState.collectAsState()
    // animateContentSize comes before wrapContentHeight, so the card's height change animates when
    // the loading block is replaced by the shorter result row.
    Box(
        modifier = Modifier
            .background(
                Color.White, shape = RoundedCornerShape(20.dp)
            ).fillMaxWidth().animateContentSize().wrapContentHeight()
    ) {
        Column(
            modifier = Modifier.padding(vertical = 20.dp),
            verticalArrangement = Arrangement.spacedBy(20.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Date:
            Text(text = data.date.toNiceDate(
                includeTwoMonths = false,
                isDayNumeric = true,
                outputFormat = "dd-MM-yyyy",
                inputOutputDateDelimiter = "\n"
            ), modifier = Modifier.padding(horizontal = 16.dp), color = Color.Black,
                fontSize = 24.sp, fontWeight = FontWeight.W600)

            // Locations:
            LocationItem(Modifier.padding(horizontal = 16.dp), data.pickup, R.drawable.ic_pickup_circle)
            LocationItem(Modifier.padding(horizontal = 16.dp), data.dropOff, R.drawable.ic_dest_circle)

            // Binding the state to result lets the SuccessLoadingDrivers branch smart-cast and
            // read result.data.
            when (val result = uiState) {
                PreviewUiState.OnLoadingDrivers -> {
                    // loading drivers
                    LoadingDrivers()
                }

                is PreviewUiState.Error -> {
                    // Error and Fail both show the same default text, and any details they carry
                    // are not displayed.
                    Fail()
                }

                PreviewUiState.Empty -> {
                    // With an empty list and enabled false, the row reads "0" plus the
                    // available-drivers label, shows no avatars and ignores taps.
                    Success(drivers = listOf(), enabled = false)
                }

                is PreviewUiState.Fail -> {
                    Fail()
                }

                is PreviewUiState.SuccessLoadingDrivers -> {
                    val res = result.data
                    // If data is not a PreviewTripRequest, nothing is drawn in the driver slot for
                    // this state.
                    if (res is PreviewTripRequest) {
                        // isFavor is a nullable Boolean. Descending order puts true first, then
                        // false, then null, and the sort is stable within each group. For example
                        // [null, false, true] becomes [true, false, null], so favoured drivers
                        // fill the first avatars.
                        Success(
                            drivers = res
                                .drivers
                                .sortedByDescending { it.profile?.isFavor },
                            onClick = onSelectingDrivers
                        )
                    }
                }

                else -> {
                    // Any other state leaves an empty spacer, so the card keeps only its date,
                    // locations and cancel row.
                    Spacer(Modifier)
                }
            }

            // The cancel row is drawn below the driver area in every state.
            CancelReservation(
                Modifier.padding(horizontal = 14.dp),
                onCancel = onCancelReservation
            )
        }
    }
}

/**
 * Callers pass no argument, so the fixed default message is always the one shown.
 */
@Composable
private fun Fail(message: String = "Something went wrong") {
    Box(Modifier) {
        Text(text = message)
    }
}

/**
 * Driver search indicator: a label with an endlessly looping dots animation, an explanatory
 * message, then a thin divider.
 */
@Composable
private fun LoadingDrivers(modifier: Modifier = Modifier) {
    // The composition loads asynchronously from the raw resource and may be null until then. The
    // animation below accepts that and shows the frames once they are ready.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.loading_dots_blue))

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(15.dp)
        ) {
            Text(
                text = stringResource(R.string.finding_drivers),
                color = colorResource(R.color.blue_500),
                fontSize = 16.sp, fontWeight = FontWeight.W600
            )


            // weight(1f) gives the animation the row width left after the label, and FillWidth
            // scales it to that width inside the 40dp height.
            LottieAnimation(
                composition = composition,
                modifier = Modifier
                    .wrapContentWidth()
                    .height(40.dp)
                    .weight(1f),
                iterations = LottieConstants.IterateForever,
                contentScale = ContentScale.FillWidth
            )
        }
        Text(
            text = stringResource(R.string.finding_drivers_msg),
            modifier = Modifier.padding(horizontal = 16.dp),
            color = Color.Black,
            fontSize = 15.sp, fontWeight = FontWeight.W400
        )
        // A 10dp gap, then a 1dp line of 10% black that separates the loading block from the
        // cancel row.
        Spacer(modifier = Modifier.height(10.dp))
        Spacer(
            modifier = Modifier.background(Color.Black.copy(alpha = 0.1f)).fillMaxWidth().height(1.dp)
        )

    }
}

/**
 * Shows a 70dp tappable row with up to three avatars and the driver count. A tap calls onClick
 * only when enabled is true, and a null onClick makes the tap do nothing.
 */
@Composable
private fun Success(
    modifier: Modifier = Modifier,
    drivers: List<DriverResponse>,
    enabled: Boolean = true,
    onClick: (() -> Unit)? = null
) {
    Box(
        modifier.fillMaxWidth()
            .height(70.dp)
            .clickable(
                enabled = enabled,
                onClick = { onClick?.invoke() }
            ).background(colorResource(R.color.light_grey))
    ) {
        Row(
            modifier = Modifier.align(Alignment.Center)
                .fillMaxWidth().padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            DriversImages(
                drivers
            )

            // The count uses the full list size even though at most three avatars are drawn.
            Text(
                text = "${drivers.size} " + stringResource(R.string.available_drivers),
                color = colorResource(R.color.bluePrimary),
                fontSize = 17.sp,
                fontWeight = FontWeight.W600
            )
        }
    }
}


/**
 * Draws overlapping avatars for the first drivers in list order, which is why Body sorts favoured
 * drivers first.
 */
@Composable
fun DriversImages(drivers: List<DriverResponse>) {
    // Caps the avatars at three. For example, five drivers give 3 avatars, one driver gives 1, and
    // an empty list draws nothing.
    val imagesCount = minOf(3, drivers.size)
    Box(Modifier) {
        repeat(imagesCount) {
            // Each 40dp avatar is shifted 20dp times its index inside the Box (0, 20, 40 dp), so
            // neighbours overlap by half. Later ones are drawn on top.
            Surface(
                modifier = Modifier.wrapContentSize().padding(start = (20.dp * it)),
                shape = RoundedCornerShape(8.dp),
                elevation = 3.dp,
            ) {
                // A missing profile or image falls back to a fixed string. Both the placeholder
                // and error bitmaps use the profile drawable, so a failed load shows the default
                // picture.
                val imgUrl = drivers[it].profile?.profileImage ?: "noth"
                GlideImage(
                    imgUrl,
                    Modifier.size(40.dp).clip(RoundedCornerShape(8.dp)),
                    contentScale = ContentScale.Crop,
                    contentDescription = "Profile",
                    circularReveal = CircularReveal(250),
                    placeHolder = ImageBitmap.imageResource(id = R.drawable.profile),
                    error = ImageBitmap.imageResource(id = R.drawable.profile),
                )
            }
        }
    }
}


@Composable
private fun CancelReservation(modifier: Modifier = Modifier, onCancel: () -> Unit) {
    // Clipping the box to a circle keeps the row's click ripple inside a rounded outline.
    Box(
        modifier = modifier
            .clip(CircleShape)
    ) {
        Row(
            modifier = Modifier.clickable(onClick = onCancel).padding(horizontal = 2.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // The null content description marks the icon as decorative. The text beside it names
            // the action.
            Icon(
                painter = painterResource(id = R.drawable.ic_close_circle),
                null,
                Modifier.size(25.dp),
                tint = colorResource(id = R.color.redPrimary)
            )
            Spacer(modifier = Modifier.width(10.dp))
            Text(
                text = stringResource(R.string.cancel_reservation),
                color = colorResource(R.color.redPrimary),
                fontSize = 16.sp,
                fontWeight = FontWeight.W500
            )
        }
    }
}
