/*
 * Registers the home-area destinations on a navigation graph, wrapping each screen with a back
 * handler and navigation callbacks. Data moves between screens in two ways. A ride record is
 * serialized to JSON and URL-encoded into the details route's "item" argument. An image URL is
 * stored under "imgurl" in the current back stack entry's saved state before navigating, and the
 * next screen reads it from its previous entry.
 */
package com.valdero.vtccustomer.ui.home

import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.navArgument
import androidx.navigation.compose.composable
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.valdero.vtccustomer.model.RideHistory
import com.valdero.vtccustomer.ui.HarbinAppState
import com.valdero.vtccustomer.ui.bookings.BookingsScreen
import com.valdero.vtccustomer.ui.profile.Profile
import com.valdero.vtccustomer.ui.referral.ReferralScreen
import com.valdero.vtccustomer.ui.trip.TripeRequestSections
import com.valdero.vtccustomer.ui.ridesHistory.RideHistoryDetailsScreen
import com.valdero.vtccustomer.ui.ridesHistory.RidesHistoryScreen

fun NavGraphBuilder.addHomeGraph(
    modifier: Modifier = Modifier,
    appState: HarbinAppState,
    finishActivity: () -> Unit = {}
) {
    val navController = appState.navController
    composable(HomeSection.HomeScreen.route) {
        // On the home screen, back calls finishActivity instead of popping the stack as the other
        // destinations do.
        BackHandler {
            finishActivity()
        }
        HomeScreen(
            onNavigate = { homeSections ->
                navController.navigate(homeSections.route) {
                    // launchSingleTop stops repeated taps from stacking a second copy of the same
                    // destination.
                    launchSingleTop = true
                }
            },
            appState.coroutineScope,
            onBack = { appState.popBack("splash_screen") }
        )
    }

    composable(HomeSection.RidesHistory.route) {
        BackHandler {
            appState.popBack()
        }
        // Selecting a ride stores the driver's image under "imgurl" on this entry, then passes the
        // whole ride as JSON. Uri.encode stops characters such as ? or & in the JSON from breaking
        // the query string.
        RidesHistoryScreen(
            onBack = {
                navController.navigateUp()
            },
            onRideHistorySelected = { rideHistory ->
                navController.currentBackStackEntry?.savedStateHandle?.set("imgurl", rideHistory.driver?.profileImage)
                navController.navigate(
                    HomeSection.RidesHistoryDetails.route + "?item=" + Uri.encode(Gson().toJson(rideHistory))
                )
            }
        )
    }
    // The referral code is an optional query argument and reaches ReferralScreen as null when
    // absent.
    composable(
        HomeSection.Referral.route + "?referralcode={referralcode}"
    ) { it ->

        BackHandler {
            appState.popBack()
        }
        ReferralScreen(
            { appState.popBack() }, referral = it.arguments?.getString("referralcode")
        )
    }
    composable(
        HomeSection.RidesHistoryDetails.route + "?item={item}",
        arguments = listOf(navArgument("item") {
            type = NavType.StringType
        })
    ) { it ->
        BackHandler {
            appState.popBack()
        }
        // Image URL handed over by the previous screen
        val previousBackStackEntry =
            appState.navController.previousBackStackEntry
        // This stays null when there is no previous entry or it holds no "imgurl", and is then
        // passed on as an empty string.
        var imgUrl: String? = null
        if (previousBackStackEntry != null) {
            imgUrl = previousBackStackEntry.savedStateHandle.get<String>("imgurl")
        }


        var currentRide: RideHistory? = null
        val string = it.arguments?.getString("item")
        if (string != null) {
            try {
                // Malformed JSON is logged and leaves currentRide null, so this destination
                // renders nothing.
                currentRide = Gson().fromJson(string, object : TypeToken<RideHistory>() {}.type)
            } catch (e: JsonSyntaxException) {
                e.printStackTrace()
            }
        }
        if (currentRide != null) RideHistoryDetailsScreen(
            { navController.navigateUp() },
            currentRide, imgUrl.orEmpty(), {
                // The URL is stored again on this entry, which becomes the image viewer's previous
                // entry, repeating the hand-off this screen itself received.
                appState.navController.currentBackStackEntry?.savedStateHandle?.set("imgurl", imgUrl)
                appState.navController.navigate(TripeRequestSections.ImageViewerScreen.route)
            }
        )
    }
    composable(HomeSection.Profile.route) {
        BackHandler {
            appState.popBack()
        }
        // Profile and bookings pass a tapped image URL to the viewer in the same way.
        Profile({ appState.popBack() }, { imgUrl ->
            appState.navController.currentBackStackEntry?.savedStateHandle?.set("imgurl", imgUrl)
            appState.navController.navigate(TripeRequestSections.ImageViewerScreen.route)
        })
    }
    composable(HomeSection.Bookings.route) {
        BackHandler {
            appState.popBack()
        }
        BookingsScreen(
            { navController.navigateUp() },
            appState.coroutineScope,
            { imgUrl ->
                appState.navController.currentBackStackEntry?.savedStateHandle?.set("imgurl", imgUrl)
                appState.navController.navigate(TripeRequestSections.ImageViewerScreen.route)
            }
        )
    }
}
