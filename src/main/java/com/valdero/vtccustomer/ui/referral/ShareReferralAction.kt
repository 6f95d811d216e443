/*
 * Binds a context to the view model's share call, giving a no-argument callback.
 */
package com.valdero.vtccustomer.ui.referral

import android.content.Context

class ShareReferralAction(
    private val viewModel: ReferralViewModel,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        viewModel.shareMyReferral(context)
    }
}
