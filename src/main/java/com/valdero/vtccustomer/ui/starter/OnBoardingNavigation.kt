package com.valdero.vtccustomer.ui.starter

import androidx.navigation.NavController
import com.valdero.vtccustomer.utils.UiEvent

internal fun authNavigation(navController: NavController): (UiEvent.Navigate) -> Unit =
    { navController.navigate(it.route) }

internal fun loginNavigation(navController: NavController): (UiEvent.Navigate) -> Unit =
    { navController.navigate(it.route) }

internal fun loginBack(navController: NavController): () -> Unit =
    { navController.popBackStack() }

internal fun otpNavigation(navController: NavController): (UiEvent.Navigate) -> Unit =
    { navController.navigate(it.route) }

internal fun otpBack(navController: NavController): () -> Unit =
    { navController.popBackStack() }
