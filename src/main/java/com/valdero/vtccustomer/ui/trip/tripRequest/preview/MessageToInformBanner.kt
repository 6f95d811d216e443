/*
 * Draws a full-width banner from the value provided through LocalBannerMessage: a bold, centered
 * title in the red colour over a faint tint of the same red, and an optional lighter message below
 * it. The whole banner is skipped unless a banner is provided, is active and has a title.
 */
package com.valdero.vtccustomer.ui.trip.tripRequest.preview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valdero.vtccustomer.R
import com.valdero.vtccustomer.ui.common.LocalBannerMessage

@Composable
fun MessageToInformBanner(
    modifier: Modifier = Modifier
) {
    // Reading the composition local here makes the banner recompose whenever the provided value
    // changes.
    val banner = LocalBannerMessage.current
    // All three checks must pass; with a null banner, an inactive one or a missing title, nothing
    // at all is emitted.
    if (banner != null && banner.active && banner.getTitle != null) {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(colorResource(R.color.redFavorite).copy(alpha = 0.05f))
                .padding(vertical = 8.dp, horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The assertion relies on the title check in the enclosing condition.
            Text(
                modifier = Modifier.wrapContentHeight(),
                text = banner.getTitle!!,
                color = colorResource(R.color.redFavorite),
                fontSize = 18.sp,
                fontWeight = FontWeight.W600,
                textAlign = TextAlign.Center
            )
            // The message is optional; without it, only the title is shown.
            banner.getMessage?.let {
                Text(
                    text = it,
                    color = colorResource(R.color.redFavorite),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W400,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
