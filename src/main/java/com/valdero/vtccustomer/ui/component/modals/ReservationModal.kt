/*
 * Draws a fixed-size reservation card: a title row with a close image, a time field, a date field
 * and a send button, stacked top to bottom. The composable takes no parameters and reads no state,
 * so every call shows the same hard-coded text and colours. Each row splits its width 80/20
 * between a label and an icon through weights.
 */
package com.valdero.vtccustomer.ui.component.modals

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.valdero.vtccustomer.R

/**
 * Takes no arguments, so callers can only place it; sizing comes entirely from the fixed dp values
 * inside.
 */
@Composable
fun ReservationModal(
) {

    // Clip comes before background so the blue fill gets the rounded corners; swapping them would
    // paint square corners.
    Column(
        modifier = Modifier
            .width(344.dp)
            .height(300.dp)
            .clip(shape = RoundedCornerShape(10.dp))
            .background(Color(0xFF00A9F6)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // Outer padding leaves 344 − 32 = 312dp, and the extra 4dp inset leaves 304dp, split
        // 243.2dp for the title and 60.8dp for the close image.
        Row(
            modifier = Modifier
                .padding(16.dp, 20.dp, 16.dp, 0.dp)
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(4.dp),

            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            // Aligning to the vertical centre overrides the row's Top alignment for this child.
            Text(
                text = "Réserver",
                modifier = Modifier
                    .weight(0.8f)
                    .align(Alignment.CenterVertically),
                color = Color.White,
                style = MaterialTheme.typography.h5
            )

            // Takes the remaining 20% slot.
            Image(painter = painterResource(id = R.drawable.ic_close),
                contentDescription = "close",
                modifier = Modifier
                    .weight(0.2f)
                    .align(Alignment.CenterVertically))

        }

        // Height is set before padding, so the 24dp top inset eats into the 75dp, leaving a
        // 51dp-tall, 296dp-wide white box.
        Row(
            modifier = Modifier
                .width(344.dp)
                .height(75.dp)
                .padding(24.dp, 24.dp, 24.dp, 0.dp)
                .clip(shape = RoundedCornerShape(15.dp))
                .background(Color.White),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top

        ) {

            // Padding sits before weight, so the 18dp gap is taken inside the label's 80% share.
            Text(
                text = "08:00 AM",
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(18.dp, 0.dp, 0.dp, 0.dp)
                    .weight(0.8f),
                color = Color(0xFFE0227F),
                style = MaterialTheme.typography.subtitle1
            )

            // The icon keeps the same 0.2 weight as the title row, so the icons line up in one
            // column.
            Image(painter = painterResource(id = R.drawable.ic_time),
                contentDescription = "dial",
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .weight(0.2f))

        }

        // Same recipe as the time row with an 8dp top gap: 59 − 8 = 51dp, the same white height as
        // the time box.
        Row(
            modifier = Modifier
                .width(344.dp)
                .height(59.dp)
                .padding(24.dp, 8.dp, 24.dp, 0.dp)
                .clip(shape = RoundedCornerShape(15.dp))
                .background(Color.White),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top

        ) {

            // Fixed date text, styled like the time label.
            Text(
                text = "05/01/2022",
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(18.dp, 0.dp, 0.dp, 0.dp)
                    .weight(0.8f),
                color = Color(0xFFE0227F),
                style = MaterialTheme.typography.subtitle1
            )

            // Mirrors the time row's icon slot.
            Image(painter = painterResource(id = R.drawable.ic_calendar),
                contentDescription = "dial",
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .weight(0.2f))

        }

        // Padding comes before clip and height, so the rounded 52dp button sits inside 30dp above
        // and 19dp below, using 101dp of the 300dp card.
        Button(
            onClick = {},
            modifier = Modifier
                .fillMaxWidth()
                .padding(24.dp, 30.dp, 24.dp, 19.dp)
                .clip(shape = RoundedCornerShape(20.dp))
                .height(52.dp),

            colors = ButtonDefaults.buttonColors(
                backgroundColor = Color(0xFFF96241)
            )
        ) {
            // The button content only needs its own height, so the label wraps rather than
            // stretching.
            Text(
                modifier = Modifier
                    .wrapContentHeight(),

                text = "Envoyer",
                color = Color.White,
                style = MaterialTheme.typography.button
            )
        }
    }
}
