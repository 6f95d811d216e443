/*
 * Shows a splash screen and sends the user on once the view model has decided where to go.
 * SplashScreen starts the check and the page event once, then passes its callbacks to Body. Body
 * collects uiState and maps each state to one navigation callback. While the state is Loading or
 * null a progress bar is drawn, and every other state hides it and triggers its navigation. The
 * layout is a cropped full-screen background image with a centred logo and bar, both sized by row
 * weights.
 */
package com.valdero.vtccustomer.ui.splash

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.valdero.vtccustomer.R
import com.valdero.vtccustomer.ui.component.LinearProgress

@Composable
fun SplashScreen(
    onNavigateToHome: () -> Unit,
    onNavigateToOnBoarding: () -> Unit,
    popBack: () -> Unit,
    onNavigateToLogin: () -> Unit,
    viewModel: SplashViewModel = hiltViewModel()
) {

    // Keyed on Unit, this block runs once when the screen enters composition, so recompositions
    // caused by new UI states do not repeat checkMe or log the page event again.
    LaunchedEffect(Unit) {
        viewModel.checkMe()
        viewModel.registerSplashScreenPageEvent()
    }

    Body(
        onNavigateToHome = onNavigateToHome,
        onNavigateToOnBoarding = onNavigateToOnBoarding,
        onNavigateToLogin = onNavigateToLogin,
        popBack = popBack,
        viewModel = viewModel
    )
}

@Composable
fun Body(
    onNavigateToHome: () -> Unit,
    onNavigateToOnBoarding: () -> Unit,
    onNavigateToLogin: () -> Unit,
    popBack: () -> Unit,
    viewModel: SplashViewModel
) {
    // Reading value here makes Body recompose on every emission; the null case in the when below
    // covers a flow that holds null before its first result.
    val uiState = viewModel.uiState.collectAsState().value
    // The progress bar stays visible until a navigation decision is made
    val showProgress = when (uiState) {
        is SplashUIState.Loading, null -> true
        is SplashUIState.Error -> {
            // Error and Fail both lead to onboarding. Wrapping the call in LaunchedEffect(Unit)
            // makes navigation happen once while this branch stays composed, instead of on every
            // recomposition.
            LaunchedEffect(Unit) { onNavigateToOnBoarding() }
            false
        }
        is SplashUIState.Fail -> {
            LaunchedEffect(Unit) {
                onNavigateToOnBoarding()
            }
            false
        }

        is SplashUIState.NotAuthorised -> {
            // Only NotAuthorised leads to the login screen.
            LaunchedEffect(Unit) {
                onNavigateToLogin()
            }
            false
        }

        is SplashUIState.Success -> {
            // Success is the only state that leads to home.
            LaunchedEffect(Unit) {
                onNavigateToHome()
            }
            false
        }
    }



    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = colorResource(id = R.color.bluePrimary))
    ) {



        // Crop scales the image to cover the whole box, cutting off its edges instead of leaving
        // empty bands.
        Image(
            bitmap = ImageBitmap.imageResource(id = R.drawable.vector),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .fillMaxHeight(),
            contentScale = ContentScale.Crop
        )

        Column(
            modifier = Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The weights sum to 0.94 (0.12 + 0.7 + 0.12), so the logo gets about 0.7 / 0.94 ≈
                // 74% of the row width.
                Spacer(
                    modifier = Modifier
                        .weight(0.12f)
                )
                Image(
                    painter = painterResource(id = R.drawable.ic_splash_logo),
                    contentDescription = "Logo",
                    modifier = Modifier
                        .weight(0.7f)
                )
                Spacer(
                    modifier = Modifier
                        .weight(0.12f)
                )

            }

            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // These weights sum to 1.0 (0.2 + 0.6 + 0.2), so the bar takes 60% of the row
                // width, centred by the equal side spacers.
                Spacer(
                    modifier = Modifier
                        .weight(0.2f)
                )
                if (showProgress) {
                    LinearProgress(
                        modifier = Modifier
                            .weight(0.6f)
                            .height(3.5.dp),
                        color = Color.White
                    )
                } else {
                    // A 4dp spacer keeps the row about as tall as the 3.5dp bar, so the logo above
                    // moves very little when the bar disappears.
                    Spacer(
                        modifier = Modifier
                            .height(4.dp)
                    )
                }


                Spacer(
                    modifier = Modifier
                        .weight(0.2f)
                )
            }
        }

    }

}
