package com.valdero.vtccustomer.ui.component.modals

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.valdero.vtccustomer.R

@Composable
fun ReportProblemLabel() {
    Text(text = stringResource(id = R.string.other_reason))
}
