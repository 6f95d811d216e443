/*
 * Renders a column centred on both axes, holding a fixed drawable above a caller-supplied text
 * message.
 */
package com.valdero.vtccustomer.ui.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.valdero.vtccustomer.R

/**
 * The caller's modifier goes only to the outer Column, so the caller must give it a size (for
 * example fillMaxSize) for the Center arrangement to have room to take effect.
 */
@Composable
fun EmptyView(modifier: Modifier = Modifier, message: String, color: Color = Color.White) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The image spans the column width minus 50dp on each side, and FillWidth scales it to
        // that width, so its height follows the drawable's aspect ratio; the null
        // contentDescription marks it as decorative.
        Image(
            painter = painterResource(id = R.drawable.empty_image),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 50.dp),
            contentScale = ContentScale.FillWidth
        )
        Spacer(modifier = Modifier.height(20.dp))
        // The text color defaults to white, so callers on a light background must pass a darker
        // color.
        Text(message, color = color, fontSize = 16.sp, fontWeight = FontWeight.W400)
    }
}
