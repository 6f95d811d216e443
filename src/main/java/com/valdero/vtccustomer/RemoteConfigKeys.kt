/*
 * Remote Config keys read by MainActivity; each constant's value is the exact key passed to the
 * config getters.
 */
package com.valdero.vtccustomer

internal enum class RemoteConfigKeys(val value: String) {
    APP_VERSION("android_rider_version"),
    SERVER("server"),
    EXTRA_PRICING("extra_rider_pricing"),
    BANNER_MESSAGE("banner_message_preview_to_rider"),
    ADS("ads_to_rider"),
    REFERRAL_MESSAGE("referral_message_to_rider"),
    HELP_CENTER_PHONE("help_center_phone")
}
