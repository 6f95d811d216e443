/*
 * Maps each deeplink page to its lowercase string value: profile, referral or destination.
 */
package com.valdero.vtccustomer.ui.home

enum class DeeplinkPage(val value: String) {
    PROFILE("profile"), REFERRAL("referral"), DESTINATION("destination")
}
