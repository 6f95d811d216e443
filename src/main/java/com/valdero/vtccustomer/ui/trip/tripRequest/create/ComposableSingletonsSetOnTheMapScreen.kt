package com.valdero.vtccustomer.ui.trip.tripRequest.create

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.valdero.vtccustomer.R

// Content of the confirm button on the set-on-the-map screen
internal val confirmButtonContent: @Composable RowScope.() -> Unit =
{
    Text(text = stringResource(R.string.confirm),fontSize = 18.sp,
        fontWeight = FontWeight.W500)
}
