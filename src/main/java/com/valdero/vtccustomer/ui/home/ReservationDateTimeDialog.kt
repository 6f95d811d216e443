/*
 * Shows a reservation card where the user picks a date and a time through picker dialogs and then
 * confirms. The main composable keeps both choices in remembered state, each filled by its
 * picker's callback. ValueField rows show either the chosen value or a hint and open the pickers
 * when tapped. ActionItem accepts taps only once both values exist, and confirming joins date and
 * time with a "T" and passes the result to onDateTimeSelected, while the close icon calls onClose.
 */
package com.valdero.vtccustomer.ui.home

import androidx.compose.foundation.background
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valdero.vtccustomer.R
import com.valdero.vtccustomer.ui.common.fixedNavigationBarsPadding
import com.valdero.vtccustomer.ui.helper.datePicker
import com.valdero.vtccustomer.ui.helper.timePicker

@Composable
fun ReservationDateTimeDialog(
    modifier: Modifier = Modifier,
    onClose: () -> Unit,
    onDateTimeSelected: (String) -> Unit
) {
    val context = LocalContext.current
    // Both selections start as null, which makes the fields show hints and keeps Next disabled;
    // remember keeps them across recompositions but not once the dialog leaves composition.
    val selectedDate = remember { mutableStateOf<String?>(null) }
    val selectedTime = remember { mutableStateOf<String?>(null) }

    // This call runs on every recomposition, so the current clock time is read again each time and
    // passed as the earliest allowed date.
    val dateTimePicker = datePicker(
        context = context,
        minDate = System.currentTimeMillis(),
    ) { selectedDate.value = it }

    // The callback stores whatever string the helper reports, and that exact string is what
    // follows the "T" in the confirmed value.
    val timePicker = timePicker(
        context = context,
        hourOffset = 1,
    ) { selectedTime.value = it }



    // Padding comes before background in the chain, so the blue rounded card is drawn inset by
    // 16dp at the sides and 20dp plus the navigation-bar inset at the bottom.
    Box(
        modifier = modifier
            .padding(horizontal = 16.dp)
            .padding(bottom = 20.dp)
            .fixedNavigationBarsPadding()
            .background(
                color = colorResource(R.color.bluePrimary),
                shape = RoundedCornerShape(16.dp)
            )
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(shape = RoundedCornerShape(16.dp))
                .padding(horizontal = 16.dp, vertical = 25.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start

        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = stringResource(R.string.reserve),
                    modifier = Modifier.weight(1F),
                    color = Color.White,
                    fontSize = 23.sp, fontWeight = FontWeight.W600
                )

                // The circular clip bounds the close icon's click ripple to a circle instead of
                // its square 25dp box.
                Box(modifier = Modifier.clip(shape = CircleShape)) {
                    Icon(
                        painter = painterResource(R.drawable.ic_close_circle),
                        contentDescription = null,
                        modifier = Modifier
                            .size(25.dp)
                            .clickable { onClose() },
                        tint = Color.White
                    )
                }
            }

            Spacer(modifier = Modifier.height(30.dp))

            // Tapping the field only opens the picker; the field's text changes after the picker's
            // callback writes selectedDate and triggers recomposition.
            ValueField(
                value = selectedDate.value,
                hint = stringResource(R.string.select_date_hint),
                icon = painterResource(R.drawable.ic_calendar),
            ) { dateTimePicker.show() }

            Spacer(Modifier.height(10.dp))

            ValueField(
                value = selectedTime.value,
                hint = stringResource(R.string.select_time_hint),
                icon = painterResource(R.drawable.ic_clock),
            ) { timePicker.show() }

            Spacer(modifier = Modifier.height(30.dp))

            // Reading both state values here makes the button recompose and switch to enabled as
            // soon as the second value arrives.
            val enabled = (selectedDate.value != null) && (selectedTime.value != null);
            ActionItem(enabled = enabled) {
                // ActionItem drops taps while disabled, so both values are non-null here; a date D
                // and a time H arrive as "DTH".
                onDateTimeSelected("${selectedDate.value}T${selectedTime.value}")
            }

        }
    }
}

/**
 * The outer clip keeps the click ripple inside the same 20dp rounded corners as the white
 * background.
 */
@Composable
private fun ValueField(value: String?, hint: String, icon: Painter, onClick: () -> Unit) {
    Box(modifier = Modifier.clip(RoundedCornerShape(20.dp))) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(55.dp)
                .background(color = Color.White, shape = RoundedCornerShape(20.dp))
                .clickable { onClick() }
        ) {

            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .align(Alignment.Center)
            ) {
                // With no value the hint is drawn in 40%-alpha black; once a value exists it
                // replaces the hint in the redFavorite colour.
                Text(
                    text = value ?: hint,
                    modifier = Modifier.weight(1F),
                    fontSize = 16.sp, fontWeight = FontWeight.W400,
                    color = if (value == null) Color.Black.copy(alpha = 0.4f) else colorResource(
                        R.color.redFavorite
                    )
                )

                Icon(
                    painter = icon,
                    contentDescription = null,
                    modifier = Modifier
                        .size(25.dp),
                    tint = Color.Black
                )
            }
        }
    }
}

/**
 * When disabled, the pill turns 40%-alpha black, its text and icon fade to 50%-alpha white, and
 * clickable(enabled = false) ignores taps, so onClick never fires.
 */
@Composable
private fun ActionItem(enabled: Boolean, onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(55.dp)
            .background(
                color = if (enabled) colorResource(R.color.redFavorite) else Color.Black.copy(
                    alpha = 0.4f
                ), shape = CircleShape
            )
            .clip(CircleShape)
            .clickable(enabled = enabled) { onClick() }
    ) {

        Text(
            text = stringResource(R.string.next),
            modifier = Modifier
                .align(Alignment.Center),
            fontSize = 16.sp, fontWeight = FontWeight.W600,
            color = if (enabled) Color.White else Color.White.copy(alpha = 0.5f)
        )

        // Padding is applied after size, so the 16dp end padding comes out of the 40dp box and
        // leaves a 24dp-wide area for the icon at the pill's right end.
        Icon(
            painter = painterResource(R.drawable.ic_login),
            contentDescription = null,
            modifier = Modifier
                .size(40.dp)
                .padding(end = 16.dp)
                .align(Alignment.CenterEnd),
            tint = if (enabled) Color.White else Color.White.copy(alpha = 0.5f)
        )
    }
}
