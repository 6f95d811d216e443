/*
 * Shows the localized other-reason label as one line of 15sp regular-weight text in
 * half-transparent black.
 */
package com.valdero.vtccustomer.ui.component.reportProblem

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.valdero.vtccustomer.R

@Composable
fun OtherReasonText() {
    // maxLines = 1 keeps a long translation on one line rather than wrapping.
    Text(
        text = stringResource(id = R.string.other_reason),
        fontSize = 15.sp,
        fontWeight = FontWeight.W400,
        color = Color.Black.copy(alpha = 0.5f),
        maxLines = 1
    )
}
