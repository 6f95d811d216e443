/*
 * Preference key names used by EncryptionManagerImpl; renaming one leaves data stored under the
 * old name unreachable, so reads fall back to defaults.
 */
package com.valdero.vtccustomer.data.pref

internal const val ACCESS_TOKEN_KEY = "ACCESS_TOKEN"
internal const val REFRESH_TOKEN_KEY = "REFRESH_TOKEN"
internal const val RIDER_ID = "RIDER_ID"
internal const val PROFILE_KEY = "PROFILE_KEY"
internal const val COUNTRY_KEY = "COUNTRY_KEY"
internal const val FAV_POPUP_KEY = "FAV_POPUP_KEY"
internal const val SELECTION_POPUP_KEY = "SELECTION_POPUP_KEY"
internal const val HELP_CENTER_PHONE = "HELP_CENTER_PHONE_KEY"
internal const val ReferralMessageKey = "REFERRAL_MESSAGE_KEY"
