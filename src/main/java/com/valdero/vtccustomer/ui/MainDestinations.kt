/*
 * Holds the route strings for the splash destination and the nested graphs; the trip route adds a
 * tripRequestId query argument.
 */
package com.valdero.vtccustomer.ui

object MainDestinations {

    const val HOME_ROUTE = "home"
    const val ON_BOARDING_ROUTE = "onBoarding"
    const val SIGNUP_ROUTE = "signup"
    const val SPLASH_SCREEN = "splash_screen"
    const val TRIPE_REQUEST = "tripeRequest?tripRequestId={tripRequestId}"
}
