/*
 * Renders the bottom panel of a trip-request preview. The panel is a fixed 130dp white column: its
 * upper row shows pickup, duration and destination, and its lower slot shows one of four states.
 * The caller chooses the slot only through flags. emptyResponse wins and shows a red cash icon
 * with actionText. Otherwise requestingState swaps the button for a looping Lottie progress bar.
 * Otherwise a rounded button fires onRequest and shows a spinner or actionText, depending on
 * validatingTrip. No state is kept here, so every change comes from recomposing with new
 * arguments.
 */
package com.valdero.vtccustomer.ui.trip.tripRequest.preview

import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.valdero.vtccustomer.R
import com.valdero.vtccustomer.ui.component.CircularProgress

import okhttp3.internal.trimSubstring

/**
 * Every flag defaults to the idle case, so a caller that passes only the texts and onRequest gets
 * an enabled button labelled actionText.
 */
@Composable
fun ActionsItem(
    pickup: String, destination: String, duration: String,
    enabled: Boolean = true, requestingState: Boolean = false,
    validatingTrip: Boolean = false, actionText: String,
    emptyResponse: Boolean = false, onRequest: () -> Unit
) {
    // Pickup and destination are shown with at most 16 characters
    val pickupSubStr = if (pickup.length <= 16) pickup.length else 16
    // The end index is clamped to the string length so trimSubstring never reads past the end. For
    // example, a 23-character destination gives 16, while a 9-character one gives 9 and stays
    // whole.
    val destSubStr = if (destination.length <= 16) destination.length else 16

    Column(
        modifier = Modifier
            .height(130.dp)
            .background(Color.White)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // With Top arrangement, this weighted spacer takes all leftover height of the 130dp
        // column, which pushes the place row and the action slot down to the bottom.
        Spacer(modifier = Modifier.weight(1F))
        Row(
            modifier = Modifier
                .wrapContentSize()
                .padding(horizontal = 20.dp),
            horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top
        ) {
            // trimSubstring takes characters 0 until pickupSubStr and drops ASCII whitespace at
            // both ends of that slice, so the shown text can be shorter than the clamped length.
            Text(
                text = pickup.trimSubstring(0, pickupSubStr),
                color = Color.Black, fontSize = 15.sp, fontWeight = FontWeight.W400,
                maxLines = 1
            )
            Spacer(modifier = Modifier.width(10.dp))
            // The duration sits between the two places in the theme's primary colour and is not
            // shortened.
            Text(
                text = duration,
                color = MaterialTheme.colors.primary,
                fontSize = 15.sp, fontWeight = FontWeight.W400
            )
            Spacer(modifier = Modifier.width(10.dp))
            Text(
                text = destination.trimSubstring(0, destSubStr),
                color = Color.Black, fontSize = 15.sp, fontWeight = FontWeight.W400,
                maxLines = 1
            )
        }
        Spacer(modifier = Modifier.height(25.dp))
        // This branch takes precedence over requestingState and validatingTrip. No button is
        // drawn, so onRequest cannot be triggered in this state.
        if (emptyResponse) {
            Row(
                modifier = Modifier
                    .padding(bottom = 10.dp)
                    .height(55.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painterResource(id = R.drawable.ic_cash), contentDescription = "cash icon",
                    tint = colorResource(id = R.color.redFavorite)
                )
                Spacer(modifier = Modifier.width(10.dp))
                Text(
                    text = actionText,
                    color = colorResource(id = R.color.redFavorite),
                    fontSize = 22.sp,
                    maxLines = 1
                )
            }
        } else {
            if (!requestingState) {
                // The disabled background keeps the same red at 70% alpha, so enabled = false only
                // dims the button instead of switching to the default disabled colour.
                Button(
                    onClick = onRequest,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(CircleShape)
                        .padding(horizontal = 20.dp)
                        .padding(bottom = 16.dp)
                        .height(55.dp),
                    enabled = enabled,
                    shape = CircleShape,
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = colorResource(id = R.color.redFavorite),
                        disabledBackgroundColor = colorResource(id = R.color.redFavorite)
                            .copy(alpha = 0.7F)
                    )
                ) {
                    // This only swaps the button's content. Whether the button reacts to taps
                    // still depends on enabled alone.
                    if (validatingTrip) {
                        CircularProgress(
                            modifier = Modifier.size(35.dp), strokeWidth = 2.dp,
                            color = Color.White
                        )
                    } else {
                        Text(
                            text = actionText,
                            maxLines = 1,
                            style = MaterialTheme.typography.body1.copy(color = Color.White)
                        )
                    }
                }
            } else {
                // The composition loads asynchronously and is null until ready, during which
                // LottieAnimation draws nothing.
                val composition by rememberLottieComposition(
                    LottieCompositionSpec.RawRes(R.raw.progress_lottie)
                )
                // The box keeps the button's 55dp height and 16dp bottom padding, so switching
                // between button and progress bar does not shift the layout.
                Box(
                    modifier = Modifier
                        .height(55.dp)
                        .padding(bottom = 16.dp)
                        .fillMaxWidth(), contentAlignment = Alignment.TopStart
                ) {
                    // IterateForever keeps the animation looping until requestingState turns false
                    // and this branch leaves the composition.
                    LottieAnimation(
                        composition = composition,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(30.dp),
                        iterations = LottieConstants.IterateForever,
                        contentScale = ContentScale.FillBounds
                    )
                }
            }
        }
    }
}
