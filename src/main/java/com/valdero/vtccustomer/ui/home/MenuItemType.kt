/*
 * Gives each menu entry a lowercase string key; MY_BOOKING's key is "booking".
 */
package com.valdero.vtccustomer.ui.home

enum class MenuItemType(val value: String) {
    PROFILE("profile"),
    RIDE_HISTORY("ride_history"),
    MY_BOOKING("booking"),
    INVITE_FRIEND("invite_friend"),
    HELP_CENTER("help_center"),
    DRIVING_WITH_VELDAREX("driving_with_veldarex"),
    LOGOUT("logout")
}
