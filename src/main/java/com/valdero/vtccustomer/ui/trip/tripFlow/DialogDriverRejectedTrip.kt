/*
 * Shows a modal dialog telling the rider that the driver cancelled, with a single OK button.
 * AlertDriverRejected sets up the Dialog window and hands the layout to ContentBody. It passes
 * onDismiss straight through to the button, so the caller decides what closing the dialog means.
 */
package com.valdero.vtccustomer.ui.trip.tripFlow

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.valdero.vtccustomer.R
import com.valdero.vtccustomer.ui.common.fixedNavigationBarsPadding
import com.valdero.vtccustomer.ui.component.buttons.HarbinButton

/**
 * The dialog keeps no visibility state of its own, so the caller must stop composing it inside
 * onDismiss for it to disappear.
 */
@Composable
fun AlertDriverRejected(
    onDismiss: () -> Unit,
) {
    // Back presses and outside taps both reach onDismissRequest, which is empty here, so the two
    // dismiss flags have no visible effect and only OK runs onDismiss. With
    // usePlatformDefaultWidth set to false, the card can span the screen width minus its own
    // padding.
    Dialog(
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = false
        ),
        onDismissRequest = { },
        content = {
            ContentBody(onDismiss)
        },

        )
}

@Composable
private fun ContentBody(onDismiss: () -> Unit) {
    // Modifier order matters here: the margin and navigation bar insets are applied before
    // background, so the white rounded card is drawn inside a 16 dp margin above the navigation
    // bar.
    Box(
        modifier = Modifier
            .padding(
                horizontal = 16.dp,
                vertical = 16.dp
            )
            .fixedNavigationBarsPadding()
            .background(
                color = colorResource(id = R.color.white),
                shape = RoundedCornerShape(16.dp)
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // The message and the button are centered with 25 dp between them. The button's 16 dp
        // padding comes after fillMaxWidth and height, so it narrows the button inside the card
        // without changing its 50 dp height.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    vertical = 16.dp
                ),
            verticalArrangement = Arrangement.spacedBy(25.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // FontWeight(600) matches the Rubik semi-bold face, which is registered as W600.
            Text(
                modifier = Modifier
                    .wrapContentHeight(),
                text = stringResource(id = R.string.driver_canceled),
                color = Color.Black,
                fontSize = 16.sp,
                fontWeight = FontWeight(600),
                fontFamily = FontFamily(Font(R.font.rubik_semi_bold, FontWeight.W600)),
                textAlign = TextAlign.Center,
            )

            // OK button
            HarbinButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp)
                    .padding(
                        horizontal = 16.dp
                    ),
                shape = CircleShape,
                content = { Text("OK") },
                onClick = onDismiss,

                )
        }
    }
}
