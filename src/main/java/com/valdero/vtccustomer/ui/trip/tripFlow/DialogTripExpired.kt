/*
 * Shows a blocking modal that tells the user their trip has expired and offers one confirm button.
 * AlertTripExpired sets up the Dialog window and passes the caller's callback to ContentBody,
 * which draws the white rounded card with the centred message and the button. The dialog keeps no
 * visible state of its own, so it stays on screen until the caller stops composing it.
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
 * Tapping the button is the only path to onDismiss, so the caller must remove this composable from
 * composition inside that callback or the dialog remains.
 */
@Composable
fun AlertTripExpired(onDismiss: () -> Unit) {
    // Back press and outside clicks are ignored; only the button dismisses.
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false
        )
    ) {
        // Because usePlatformDefaultWidth is false, the card width comes from ContentBody's
        // modifiers rather than the platform's default dialog width.
        ContentBody(onDismiss)
    }
}
@Composable
private fun ContentBody(onDismiss: () -> Unit) {
    // Padding comes before background in the chain, so the 16dp margin stays outside the white
    // rounded area.
    Box(
        modifier = Modifier
            .padding(vertical = 16.dp, horizontal = 16.dp)
            .fixedNavigationBarsPadding()
            .background(color = colorResource(R.color.white), shape = RoundedCornerShape(16.dp)),
        contentAlignment = Alignment.TopStart
    ) {
        // The 25dp spacing separates the message block from the button.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp, horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(25.dp)
        ) {
            // This column's 12dp/16dp padding adds to the outer column's 16dp, so the text sits
            // 32dp in from each side of the card.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(vertical = 12.dp, horizontal = 16.dp),
                verticalArrangement = Arrangement.spacedBy(25.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The weight is given both on the Font and as fontWeight 600, so the semi-bold
                // face is the one chosen.
                Text(
                    modifier = Modifier.wrapContentHeight(),
                    text = stringResource(id = R.string.trip_expired),
                    fontSize = 16.sp,
                    color = colorResource(R.color.black),
                    fontFamily = FontFamily(Font(R.font.rubik_semi_bold, FontWeight.W600)),
                    fontWeight = FontWeight(600),
                    textAlign = TextAlign.Center,
                )
            }
            // onDismiss is passed straight through, so every tap calls it, including repeated
            // taps.
            HarbinButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp),
                onClick = onDismiss,
                shape = CircleShape
            ) {
                Text(
                    stringResource(R.string.confirm),
                    fontSize = 16.sp,
                    lineHeight = 22.sp,
                    fontFamily = FontFamily(Font(R.font.rubik)),
                    fontWeight = FontWeight(400),
                    color = Color.White,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
