/*
 * Logs out, pauses 100 ms, then calls onBack, strictly in that order.
 */
package com.valdero.vtccustomer.ui.home

import kotlinx.coroutines.delay

suspend fun logoutThenBack(viewModel: OnHomeViewModel, onBack: () -> Unit) {
    viewModel.logout()
    delay(100)
    onBack()
}
