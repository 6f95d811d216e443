package com.valdero.vtccustomer.ui.signup

import androidx.activity.compose.BackHandler
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument

private const val SIGNUP_QUERY = "?name={name}&gender={gender}&email={email}&date={date}"

/**
 * Every step declares the four sign-up values with an empty default, so OnSignupViewModel finds
 * them in its SavedStateHandle; the gender step opens the graph without a query string.
 */
private val signupArguments = listOf("name", "gender", "email", "date").map { name ->
    navArgument(name) {
        type = NavType.StringType
        defaultValue = ""
    }
}

fun NavGraphBuilder.addSignupGraph(
    modifier: Modifier = Modifier,
    navController: NavController,
    finishActivity: () -> Unit = {}
) {
    composable(SignUpSection.Gender.route, arguments = signupArguments) {
        // First sign-up step: back closes the activity.
        BackHandler { finishActivity() }
        GenderScreen(
            modifier = modifier,
            onNavigate = { navController.navigate(it.route) },
            onPopBackStack = { navController.popBackStack() }
        )
    }
    composable(SignUpSection.Email.route + SIGNUP_QUERY, arguments = signupArguments) {
        EmailScreen(
            modifier = modifier,
            onNavigate = { navController.navigate(it.route) },
            onPopBackStack = { navController.popBackStack() }
        )
    }
    composable(SignUpSection.DateOfBirth.route + SIGNUP_QUERY, arguments = signupArguments) {
        DateOfBirthScreen(
            modifier = modifier,
            onNavigate = { navController.navigate(it.route) },
            onPopBackStack = { navController.popBackStack() }
        )
    }
}
