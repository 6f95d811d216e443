/*
 * Lists the home destinations, each pairing a string-resource title, an icon and a navigation
 * route. Every route sits under the "home/" prefix and no two entries share a route, so a route
 * string maps back to exactly one entry.
 */
package com.valdero.vtccustomer.ui.home

import androidx.annotation.StringRes
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AccountCircle
import androidx.compose.material.icons.outlined.Home
import androidx.compose.material.icons.outlined.Refresh
import androidx.compose.ui.graphics.vector.ImageVector
import com.valdero.vtccustomer.R

enum class HomeSection(@StringRes val title: Int, val icon: ImageVector, val route: String,) {
    HomeScreen(
        title = R.string.signup_gender,
        icon = Icons.Outlined.Home,
        route = "home/map",
    ),
    RidesHistory(
        title = R.string.rides_history,
        icon = Icons.Outlined.Refresh,
        route = "home/ridesHistory",
    ),
    RidesHistoryDetails(
        title = R.string.ride_details,
        icon = Icons.Outlined.Refresh,
        route = "home/rideDetails",
    ),
    /**
     * Profile, Bookings and Referral all share the AccountCircle icon, so only title and route
     * tell them apart.
     */
    Profile(
        title = R.string.profile,
        icon = Icons.Outlined.AccountCircle,
        route = "home/profile",
    ),
    Bookings(
        title = R.string.my_bookings,
        icon = Icons.Outlined.AccountCircle,
        route = "home/bookings",
    ),
    Referral(
        title = R.string.refrral,
        icon = Icons.Outlined.AccountCircle,
        route = "home/referral",
    ),
}
