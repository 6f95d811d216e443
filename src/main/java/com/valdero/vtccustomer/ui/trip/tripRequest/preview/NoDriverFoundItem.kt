/*
 * Shows the empty state of a lazy list when no driver was found: a 180 dp illustration, a
 * medium-weight no-driver notice and, 12 dp further down, a lighter searching-for-driver line.
 * Both lines are white, centered text. The function is an extension on LazyItemScope, so it can
 * only be called inside a lazy list item. It puts its children in no layout of its own, so the
 * calling item decides how they are arranged.
 */
package com.valdero.vtccustomer.ui.trip.tripRequest.preview

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valdero.vtccustomer.R

@Composable
fun LazyItemScope.NoDriverFoundItem() {
    // Fit scales the drawable to fit the fixed 180 dp square while keeping its aspect ratio.
    Image(
        modifier = Modifier.size(180.dp),
        painter = painterResource(id = R.drawable.ic_nothing),
        contentDescription = "Noting",
        contentScale = ContentScale.Fit
    )
    // The white text needs a dark background behind the item to stay readable.
    Text(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 0.dp),
        text = stringResource(R.string.no_driver_found),
        color = Color.White,
        fontSize = 16.sp,
        fontWeight = FontWeight.W500,
        textAlign = TextAlign.Center
    )
    Spacer(modifier = Modifier.height(12.dp))
    Text(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 0.dp),
        text = stringResource(R.string.searching_for_driver),
        color = Color.White,
        fontSize = 16.sp,
        fontWeight = FontWeight.W400,
        textAlign = TextAlign.Center
    )
}
