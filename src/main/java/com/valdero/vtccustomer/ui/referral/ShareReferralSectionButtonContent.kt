/*
 * Chooses what the share button shows from a single flag: a progress spinner while loading,
 * otherwise the share label.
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

// Content of the share button: a progress indicator while the link is being generated, the label otherwise.
@Composable
internal fun RowScope.ShareReferralSectionButtonContent(isLoading: Boolean) {
    if (isLoading) {
        // Fixed at 30 dp, so the spinner has the same size on every button it appears in.
        CircularProgress(Modifier.size(30.dp))
    } else {
        // Medium weight at 18 sp, with the text taken from the share string resource.
        Text(
            text = stringResource(R.string.share),
            fontSize = 18.sp,
            fontWeight = FontWeight.W500
        )
    }
}
