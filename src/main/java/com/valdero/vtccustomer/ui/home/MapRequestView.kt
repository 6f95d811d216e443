/*
 * Draws a blue panel with a greeting, a white bar and, when a last trip is known, a tappable row
 * that shows it. The function holds no state of its own: text comes in through parameters and
 * every tap goes out through one of three callbacks. The left part of the bar calls onOpen, the
 * red calendar square calls onReservation, and the last-trip row calls onClickLastTrip. A null
 * lastTrip swaps that row for a fixed 20dp spacer, so the panel keeps some height below the bar.
 */
package com.valdero.vtccustomer.ui.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.valdero.vtccustomer.R
import com.valdero.vtccustomer.ui.common.fixedNavigationBarsPadding

/**
 * profileName is inserted into the title and into the recent-locations label, and its default of
 * "..." shows until the caller supplies one. onClickLastTrip comes after parameters that have
 * defaults, so callers pass it by name or as a trailing lambda.
 */
@Composable
fun RequestContent(
    onOpen: () -> Unit, onReservation: () -> Unit,
    profileName: String = "...",
    lastTrip: String? = null,
    onClickLastTrip: () -> Unit
) {
    // padding comes after background, so the blue fills the 20dp inset as well. spacedBy(20.dp)
    // adds 20dp between each pair of children, but not before the first child or after the last.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(
                colorResource(id = R.color.bluePrimary)
            )
            .padding(20.dp)
            .fixedNavigationBarsPadding(),
        verticalArrangement = Arrangement.spacedBy(20.dp),
        horizontalAlignment = Alignment.CenterHorizontally) {
        // This is a plain 70 by 10 dp rounded bar in 20% black, with no click or drag handler
        // attached.
        Box(
            modifier = Modifier
                .width(70.dp)
                .height(10.dp)
                .background(Color.Black.copy(alpha = 0.2f), CircleShape)
        )
        // String.format uses the resource text as the pattern and profileName as its only
        // argument. If the pattern has no specifier, the extra argument is ignored.
        Text(String.format(stringResource(R.string.map_request_title), profileName),
            modifier = Modifier.fillMaxWidth(),
            fontSize = 22.sp,
            style = MaterialTheme.typography.body1.copy(color = Color.White),
            textAlign = TextAlign.Start
        )
        // clip comes before the children's clickable, so their touch ripple stays inside the 16dp
        // rounded corners.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(60.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(Color.White, RoundedCornerShape(16.dp)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        )  {
            // weight(1f) gives this box whatever width the 64dp button leaves. On a 400dp-wide
            // screen the row is 360dp after the 20dp side padding, so this box gets 296dp.
            Box(modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .clickable(onClick = onOpen)
            ) {
                Text(
                    stringResource(R.string.loocation_screen_destinitin_label),
                    modifier = Modifier
                        .padding(horizontal = 15.dp)
                        .align(Alignment.CenterStart),
                    fontSize = 16.sp,
                    style = MaterialTheme.typography.body1.copy(Color.LightGray)
                )
            }
            // The 60dp height matches the row's height, so the red square fills the bar's right
            // end. The whole square is the tap target.
            Box(modifier = Modifier
                .size(64.dp, 60.dp)
                .background(colorResource(id = R.color.redFavorite))
                .clickable(onClick = onReservation)
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_calendar),
                    contentDescription = "reservation",
                    modifier = Modifier
                        .align(Alignment.Center)
                )
            }

        }

        // With a null lastTrip, this 20dp spacer plus the column's 20dp spacing leaves a 40dp gap
        // below the bar.
        if (lastTrip==null) {
           Spacer(modifier = Modifier
               .height(20.dp)
               .background(Color.Red)) 
        } else {
            // This label is formatted with profileName, the same way as the title above.
            Text(
                String.format(stringResource(R.string.map_recent_locations), profileName),
                modifier = Modifier.fillMaxWidth(),
                color = Color.White,
                fontWeight = FontWeight.Normal,
                fontSize = 15.sp,
                textAlign = androidx.compose.ui.text.style.TextAlign.Start
            )

            // clip comes before clickable, so the ripple follows the 10dp corners. A tap anywhere
            // in the row calls onClickLastTrip.
            Row(
                modifier = Modifier
                    .clip(RoundedCornerShape(10.dp))
                    .fillMaxWidth()
                    .wrapContentSize()
                    .clickable(onClick = onClickLastTrip),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            )  {
                Icon(painter = painterResource(R.drawable.ic_history), "map marker",
                    tint = Color.LightGray)
                Box(modifier = Modifier
                    .weight(1f)
                ) {
                    // lastTrip is smart-cast to non-null inside this else branch. Text longer than
                    // two lines is cut off at maxLines.
                    Text(
                        lastTrip,
                        modifier = Modifier
                            .padding(horizontal = 15.dp)
                            .align(Alignment.CenterStart),
                        maxLines = 2,
                        style = MaterialTheme.typography.body1.copy(
                            Color.LightGray,
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Normal
                        ),
                    )
                }
            }

        }
    }
}
