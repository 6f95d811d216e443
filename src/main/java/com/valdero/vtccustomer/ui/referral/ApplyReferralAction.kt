/*
 * Wraps the view model's referral apply call as a no-argument callback.
 */
package com.valdero.vtccustomer.ui.referral

class ApplyReferralAction(
    private val viewModel: ReferralViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.applyReferral()
    }
}
