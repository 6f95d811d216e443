/*
 * Lays out the referral screen as one lazy-list item, with the view model's title and description
 * first, then the apply-code section and the share section. Each section opens and closes through
 * its own boolean state. The caller creates and keeps both states, so this class only reads and
 * flips them.
 */
package com.valdero.vtccustomer.ui.referral

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.google.accompanist.insets.imePadding

import com.valdero.vtccustomer.ui.common.LocalFixedInsets

class ReferralScreenItem(
    private val viewModel: ReferralViewModel,
    private val onBack: () -> Unit,
    private val applyExpandedState: MutableState<Boolean>,
    private val shareExpandedState: MutableState<Boolean>
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // The top gap is 80dp plus the status bar height, so the title starts below the bar.
        Spacer(Modifier.height(80.dp + LocalFixedInsets.current.statusBarHeight))
        Text(
            text = viewModel.title.uppercase(), color = Color.White,
            fontSize = 22.sp,
            fontWeight = FontWeight(600), lineHeight = 35.sp
        )
        Spacer(Modifier.height(10.dp))
        Text(
            text = viewModel.description, color = Color.White,
            fontSize = 18.sp,
            fontWeight = FontWeight(400)
        )
        Spacer(Modifier.height(20.dp))
        ApplyReferralCodeSection(
            viewModel,
            applyExpandedState.value,
            onBack,
            {
                // Only the apply section's state flips, and the share state is left alone, so both
                // sections can be open at once.
                applyExpandedState.value = !applyExpandedState.value
            }
        )
        Spacer(Modifier.height(20.dp))
        ShareReferralSection(
            viewModel,
            expanded = shareExpandedState.value,
            onToggleExpandable = {
                shareExpandedState.value = !shareExpandedState.value
            })
        // This last spacer takes the keyboard inset as its height, so the content above can scroll
        // clear of the on-screen keyboard.
        Spacer(Modifier.imePadding())
    }
}
