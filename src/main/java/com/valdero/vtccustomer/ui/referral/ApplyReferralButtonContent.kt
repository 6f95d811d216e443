/*
 * Fills the referral submit button's row, showing either a progress spinner or the submit label.
 */
package com.valdero.vtccustomer.ui.referral

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.valdero.vtccustomer.R
import com.valdero.vtccustomer.ui.component.CircularProgress

import kotlin.jvm.internal.Ref

internal class ApplyReferralButtonContent(
    private val isLoading: Ref.BooleanRef
) {
    @Composable
    operator fun RowScope.invoke() {
        // The shared flag is read each time this composes: true puts a 30dp progress indicator
        // where the label goes, and false shows the submit text.
        if (isLoading.element) {
            CircularProgress(Modifier.size(30.dp))
        } else {
            Text(
                text = stringResource(id = R.string.submit),
                fontSize = 18.sp,
                fontWeight = FontWeight(500)
            )
        }
    }
}
