/*
 * Draws a tappable round button with a white info icon on red, applying the caller's modifier
 * outermost and running onClick on tap.
 */
package com.valdero.vtccustomer.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.valdero.vtccustomer.R

@Composable
fun ReportProblemButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // Padding precedes background and clickable, so the 15dp sides and 10dp top stay outside both
    // the white circle and the touch area.
    Box(
        modifier = modifier
            .padding(horizontal = 15.dp)
            .padding(top = 10.dp)
            .background(Color.White, CircleShape)
            .shadow(15.dp, CircleShape)
            .clickable(onClick = onClick)
    ) {
        // The shadow before this clips content to CircleShape, since clip defaults to true for
        // nonzero elevation, so this 50dp square shows as a disc.
        Box(
            modifier = Modifier
                .size(50.dp)
                .background(colorResource(id = R.color.redPrimary))
        ) {
            // At 25dp centred in 50dp, the icon leaves 12.5dp on each side.
            Icon(
                painter = painterResource(R.drawable.ic_info_circle),
                contentDescription = null,
                modifier = Modifier.size(25.dp).align(Alignment.Center),
                tint = Color.White
            )
        }
    }
}
