package com.valdero.vtccustomer.ui.component.modals

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.valdero.vtccustomer.R

@Composable
fun ReportProblemButtonText() {
    Text(
        text = stringResource(id = R.string.submit_and_cancel),
        color = colorResource(id = R.color.redFavorite),
        style = MaterialTheme.typography.subtitle1
    )
}
