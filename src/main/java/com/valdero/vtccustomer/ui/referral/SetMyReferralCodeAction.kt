/*
 * Passes each entered referral code string straight to the view model.
 */
package com.valdero.vtccustomer.ui.referral

class SetMyReferralCodeAction(private val viewModel: ReferralViewModel) : (String) -> Unit {
    override fun invoke(code: String) {
        viewModel.setMyReferralCode(code)
    }
}
