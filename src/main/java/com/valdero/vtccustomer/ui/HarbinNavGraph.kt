/*
 * Builds the app's single NavHost from the controller held in appState. It starts at the splash
 * screen unless a different start route is passed in. The splash destination decides where to go
 * next through its callbacks. Four nested graphs each map a top-level route to their own first
 * screen, and the section builder functions add the screens inside them.
 */
package com.valdero.vtccustomer.ui

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navigation
import com.valdero.vtccustomer.ui.home.HomeSection
import com.valdero.vtccustomer.ui.home.addHomeGraph
import com.valdero.vtccustomer.ui.signup.SignUpSection
import com.valdero.vtccustomer.ui.signup.addSignupGraph
import com.valdero.vtccustomer.ui.splash.SplashScreen
import com.valdero.vtccustomer.ui.starter.OnBoardingSections
import com.valdero.vtccustomer.ui.starter.addOnBoardingraph
import com.valdero.vtccustomer.ui.trip.TripeRequestSections
import com.valdero.vtccustomer.ui.trip.addTripRequestGraph

@Composable
fun HarbinNavGraph(
    finishActivity: () -> Unit = {},
    appState: HarbinAppState,
    startDestination: String = MainDestinations.SPLASH_SCREEN
) {
    val navController = appState.navController

    NavHost(navController = navController, startDestination = startDestination) {
        composable(MainDestinations.SPLASH_SCREEN) {
            // The handler is disabled, so it does not catch the back press and its popBack lambda
            // never runs here; system back keeps its default behavior.
            BackHandler(enabled = false) { appState.popBack() }
            // The four callbacks are passed by position, in this order: home, onboarding, pop
            // back, login. This order must match SplashScreen's parameters.
            SplashScreen(
                { navController.navigate(MainDestinations.HOME_ROUTE) },
                { navController.navigate(MainDestinations.ON_BOARDING_ROUTE) },
                appState::popBack,
                { navController.navigate(OnBoardingSections.Login.route) }
            )
        }
        // Navigating to ON_BOARDING_ROUTE opens this nested graph at its start destination, the
        // Auth screen, rather than at a screen named by the route itself.
        navigation(
            startDestination = OnBoardingSections.Auth.route,
            route = MainDestinations.ON_BOARDING_ROUTE
        ) {
            addOnBoardingraph(navController = navController, finishActivity = finishActivity)
        }
        navigation(
            startDestination = SignUpSection.Gender.route,
            route = MainDestinations.SIGNUP_ROUTE
        ) {
            addSignupGraph(navController = navController, finishActivity = finishActivity)
        }
        navigation(
            startDestination = HomeSection.HomeScreen.route,
            route = MainDestinations.HOME_ROUTE
        ) {
            addHomeGraph(appState = appState, finishActivity = finishActivity)
        }
        // This route string holds a tripRequestId query argument, so callers navigate with a
        // concrete value, for example "tripeRequest?tripRequestId=5".
        navigation(
            startDestination = TripeRequestSections.PreviewTripRequest.route,
            route = MainDestinations.TRIPE_REQUEST
        ) {
            addTripRequestGraph(appState)
        }
    }
}
