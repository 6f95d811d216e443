package com.valdero.vtccustomer.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.valdero.vtccustomer.R

/**
 * Error message with a retry link when [retry] is given. [whiteTheme] draws it in white for dark
 * backgrounds, otherwise in black.
 */
@Composable
fun FailedView(
    retry: (() -> Unit)? = null,
    whiteTheme: Boolean = false,
    modifier: Modifier = Modifier
) {
    val color = if (whiteTheme) Color.White else Color.Black
    Column(
        modifier = modifier.padding(16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            stringResource(id = R.string.ride_history_somthing_went_wrong),
            color = color,
            fontSize = 16.sp,
            fontWeight = FontWeight.W400,
            textAlign = TextAlign.Center
        )
        if (retry != null) {
            Spacer(modifier = Modifier.height(10.dp))
            TextButton(onClick = retry) {
                Text(
                    stringResource(id = R.string.retry),
                    color = color,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }
}
