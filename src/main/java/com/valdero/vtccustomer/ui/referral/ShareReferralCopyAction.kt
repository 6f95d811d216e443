/*
 * Copies the user's own referral code to the clipboard and briefly sets a flag that shows a
 * confirmation.
 */
package com.valdero.vtccustomer.ui.referral

import android.content.Context

import androidx.compose.runtime.MutableState

import com.veldarex.arbincommon.extension.copyToClipboard

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ShareReferralCopyAction(
    private val viewModel: ReferralViewModel,
    private val context: Context,
    private val scope: CoroutineScope,
    private val showCopyToClipSuccess: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // If there is no code yet, a click does nothing: nothing is copied and no confirmation
        // shows.
        viewModel.myRefCode?.let {
            context.copyToClipboard(it)
            showCopyToClipSuccess.value = true
            // Hide the copy confirmation again after a second
            scope.launch {
                // Each click starts its own reset, so clicks at 0s and 0.6s hide the confirmation
                // at 1.0s.
                delay(1000L)
                showCopyToClipSuccess.value = false
            }
        }
    }
}
