/*
 * Shows the onboarding start screen and adds the onboarding routes to a navigation graph.
 * StarterScreen logs a page view, then passes the view model's UI events to
 * StarterScreenCollector, which also gets the snackbar host, the model, the location-permission
 * launcher and the navigation callback. Pressing the start button logs the press and sends OnStart
 * with the launcher. When the permission result comes back granted, OnStart is sent again without
 * one. addOnBoardingraph maps the Auth, Login and CodeVerification routes to their screens, and
 * the code-verification route takes typed query arguments.
 */
package com.valdero.vtccustomer.ui.starter

import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.google.accompanist.insets.navigationBarsWithImePadding
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.shouldShowRationale
import com.valdero.vtccustomer.R
import com.valdero.vtccustomer.ui.common.fixedNavigationBarsPadding
import com.valdero.vtccustomer.ui.component.CircularProgress
import com.valdero.vtccustomer.ui.component.buttons.HarbinButton
import com.valdero.vtccustomer.ui.login.Login
import com.valdero.vtccustomer.ui.otpVerification.OtpVerification
import com.valdero.vtccustomer.utils.UiEvent

@Composable
fun StarterScreen(
    modifier: Modifier = Modifier,
    onNavigate: (UiEvent.Navigate) -> Unit,
    model: StarterViewModel = hiltViewModel()
) {
    val snackbarHostState = remember { SnackbarHostState() }
    // The remembered object is read through property delegation. The button content below
    // therefore recomposes whenever the model's loading value changes, without asking the model
    // again.
    val isLoading by remember { model.isLoading }

    // The launcher has to be registered during composition, before any click can use it. A denied
    // result is ignored here, so nothing is sent and the screen stays as it is.
    val locationLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) {
                model.onEvent(StarterEvent.OnStart())
            }
        }

    // With a constant key this runs once each time the screen enters composition. The page is
    // logged before collecting because collect suspends for as long as the flow is active, so code
    // placed after it would not run while the screen is shown.
    LaunchedEffect(key1 = true) {
        model.registerGetStartedPage()
        model.uiEvent.collect(
            StarterScreenCollector(
                snackbarHostState,
                model,
                locationLauncher,
                onNavigate
            )
        )
    }
    Box(Modifier.fillMaxSize()) {
        Image(
            painter = painterResource(id = R.drawable.algeria),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        Box(
            modifier = Modifier
                .align(Alignment.Center)
        ) {
            // The column fills the screen and is padded above the navigation bar, so the button at
            // its end is never covered by system navigation.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .wrapContentSize(Alignment.BottomStart)
                    .fixedNavigationBarsPadding()
            ) {
                // This weight and the one below split the free height equally. The logo and
                // tagline therefore sit between two equal gaps, and the button is pushed to the
                // bottom.
                Spacer(modifier = Modifier.weight(1f))
                Spacer(modifier = Modifier.height(30.dp))

                Image(
                    painter = painterResource(id = R.drawable.ic_logo_alter),
                    contentDescription = "home image",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 70.dp, vertical = 0.dp)
                )
                Spacer(modifier = Modifier.height(20.dp))

                Text(
                    text = stringResource(R.string.starter_screen_text),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 70.dp, vertical = 0.dp),
                    style = MaterialTheme.typography.body1.copy(
                        color = Color.White,
                        fontSize = 22.sp,
                        fontWeight = FontWeight.Normal
                    ),
                    textAlign = TextAlign.Center
                )

                Spacer(modifier = Modifier.weight(1f))

                HarbinButton(
                    onClick = {
                        model.registerGetStartedButton()
                        model.onEvent(StarterEvent.OnStart(locationLauncher))
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 10.dp)
                        .height(60.dp),
                    enabled = true
                ) {
                    // While loading, the spinner replaces the label inside the same 60 dp button,
                    // so the button's size does not change between the two states.
                    if (isLoading) {
                        CircularProgress(
                            modifier = Modifier.size(35.dp),
                            color = Color.White
                        )
                    } else
                        Row(
                            modifier = modifier.fillMaxSize(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Text(
                                text = stringResource(id = R.string.on_boarding_button_start),
                                modifier = Modifier.weight(1f),
                                color = Color.White,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.W500,
                                textAlign = TextAlign.Center,
                                maxLines = 1
                            )
                        }
                }
            }
        }
    }
    // This box is emitted after the content box, so the snackbar host is drawn on top of the
    // background and the button.
    Box(
        modifier = Modifier
            .fillMaxSize()
    ) {
        // The host is anchored at the bottom and padded for both the navigation bar and the
        // keyboard, so a snackbar stays visible when the keyboard is open.
        SnackbarHost(
            hostState = snackbarHostState,
            modifier = modifier
                .align(Alignment.BottomCenter)
                .navigationBarsWithImePadding()
        )
    }
}

fun NavGraphBuilder.addOnBoardingraph(
    modifier: Modifier = Modifier,
    navController: NavController,
    finishActivity: () -> Unit = {}
) {
    composable(OnBoardingSections.Auth.route) {
        // On the start route, back closes the activity instead of popping, so the user cannot
        // leave the first screen by going back inside the graph.
        BackHandler { finishActivity() }
        StarterScreen(
            modifier = modifier,
            onNavigate = authNavigation(navController)
        )
    }
    composable(OnBoardingSections.Login.route) {
        Login(
            modifier = modifier,
            onNavigate = loginNavigation(navController),
            onPopBackStack = loginBack(navController)
        )
    }
    // The arguments are query parameters, parsed into the declared types. For example,
    // "...?isRider=true&otpTtl=60&codeLength=6&phone=X&verificationId=Y" gives true as a Boolean,
    // 60 as a Long, 6 as an Int and two strings. Only verificationId is nullable, so it is the
    // only one allowed to be null.
    composable(
        route = OnBoardingSections.CodeVerification.route + "?isRider={isRider}&otpTtl={otpTtl}&codeLength={codeLength}&phone={phone}&verificationId={verificationId}",
        arguments = listOf(navArgument("isRider") { type = NavType.BoolType },
            navArgument("otpTtl") { type = NavType.LongType },
            navArgument("codeLength") { type = NavType.IntType },
            navArgument("phone") { type = NavType.StringType },
            navArgument("verificationId") { type = NavType.StringType; nullable = true })
    ) {
        OtpVerification(
            modifier = modifier,
            onNavigate = otpNavigation(navController),
            onPopBackStack = otpBack(navController),
            phone = it.arguments?.getString("phone") ?: ""
        )
    }
}

// Neither granted nor eligible for a rationale prompt.
@OptIn(ExperimentalPermissionsApi::class)
fun PermissionState.isPermanentlyDenied(): Boolean {
    // Worked cases: granted gives false; denied once, so a rationale can still be shown, gives
    // false; denied with no rationale allowed gives true. On Android a rationale is also not
    // offered before the first request, so a permission that has never been asked for returns true
    // too.
    return !status.shouldShowRationale && !status.isGranted
}
