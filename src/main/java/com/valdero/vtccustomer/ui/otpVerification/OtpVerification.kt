/*
 * Shows the screen where the user types the one-time code sent to their phone, and passes the code
 * and confirm taps to OtpVerificationViewModel through onEvent. Local state holds the typed text,
 * whether the confirm button is enabled, and a countdown in seconds. The view model supplies the
 * code length, the code lifetime, the phone number and the loading flag. A collector sends the
 * view model's UI events to the navigation callbacks or to a snackbar, which is drawn in a second
 * box laid over the form.
 */
package com.valdero.vtccustomer.ui.otpVerification

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.veldarex.arbincommon.extension.phoneNumberTransform
import com.valdero.vtccustomer.R
import com.valdero.vtccustomer.ui.common.fixedNavigationBarsPadding
import com.valdero.vtccustomer.ui.common.fixedStatusBarsPadding
import com.valdero.vtccustomer.ui.component.DefaultSnackbar
import com.valdero.vtccustomer.ui.component.CircularProgress
import com.valdero.vtccustomer.ui.component.buttons.BackButton
import com.valdero.vtccustomer.ui.component.buttons.HarbinButton
import com.valdero.vtccustomer.utils.UiEvent
import kotlinx.coroutines.delay

/**
 * The phone parameter is not read here; the header shows viewModel.phone instead.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun OtpVerification(
    modifier: Modifier = Modifier,
    onNavigate: (UiEvent.Navigate) -> Unit,
    onPopBackStack: () -> Unit,
    viewModel: OtpVerificationViewModel = hiltViewModel(),
    phone: String,
) {

    // Delegated state, so the confirm button recomposes between spinner and label whenever the
    // view model's loading flag changes.
    val isLoading by remember { viewModel.isLoading }
    val scaffoldState = rememberScaffoldState()

    val otpCodeStateState = remember { OtpCodeStateState() }
    var showValidateBtn by remember { mutableStateOf(false) }

    // The lifetime is divided by 1000 to match the one-second ticks below, so an otpTtl of 30000
    // starts the counter at 30; remember computes it only once.
    var ticks by remember { mutableStateOf(viewModel.otpTtl.toInt() / 1000) }

    val keyboardController = LocalSoftwareKeyboardController.current
    val focusRequester = FocusRequester()

    // Keyed on Unit, so it runs once when the screen enters composition and is not restarted by
    // recomposition. It runs after composition, by which point PinInput has been given the
    // focusRequester.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
        // Counts down once per second until it reaches zero
        do {
            // The first decrement comes after one full second; from 3 the counter shows 2, 1, 0
            // and then the loop stops.
            delay(1000L)
            ticks--
        } while (ticks > 0)
    }

    // Runs on every recomposition, so the view model always holds the latest typed text before a
    // confirm tap.
    viewModel.onEvent(OnOtpEvent.OnCodeChange(otpCodeStateState.text))
    LaunchedEffect(key1 = true) {
        // Lives as long as the composable. showSnackbar suspends until the snackbar goes away, so
        // any later events wait in the flow until then.
        viewModel.uiEvent.collect { event ->
            when (event) {
                is UiEvent.PopBackStack -> onPopBackStack()
                is UiEvent.ShowSnackbar -> scaffoldState.snackbarHostState.showSnackbar(
                    event.message,
                    event.action
                )
                is UiEvent.Navigate -> onNavigate(event)
            }
        }
    }

    // Paired with indication = null below, so tapping the background shows no ripple.
    val interactionSource = MutableInteractionSource()

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.bluePrimary))
            .fixedStatusBarsPadding()
            .fixedNavigationBarsPadding()
            .padding(horizontal = 16.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = null
            ) {
                // Tapping any empty area closes the keyboard; the call is skipped when no
                // controller is available.
                keyboardController?.hide()
            },
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .background(colorResource(id = R.color.bluePrimary))
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(Modifier.height(10.dp))

            BackButton(onClick = onPopBackStack)

            Spacer(Modifier.height(25.dp))

            Text(
                text = stringResource(id = R.string.otp_sent) + "\n" + phoneNumberTransform(
                    viewModel.phone
                ),
                style = MaterialTheme.typography.body1.copy(
                    color = Color.White,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                )
            )

            Spacer(Modifier.height(25.dp))

            // The confirm button is enabled only when the length matches exactly. With a
            // codeLength of 6, five digits keep it disabled and the sixth enables it.
            PinInput(
                pinLength = viewModel.codeLength,
                otpCode = otpCodeStateState.text,
                focusRequester = focusRequester,
                onOtpTextChange = {
                    otpCodeStateState.text = it
                    showValidateBtn = otpCodeStateState.text.length == viewModel.codeLength
                }
            )

            Spacer(Modifier.height(10.dp))

            // Shows the seconds left, taken from the ticks countdown above.
            Text(
                text = stringResource(id = R.string.daily_send_code) + " $ticks",
                style = MaterialTheme.typography.body1.copy(
                    color = Color.White,
                    fontWeight = FontWeight.Normal,
                    fontSize = 16.sp
                )
            )


            val composition by rememberLottieComposition(
                LottieCompositionSpec.RawRes(
                    R.raw.three_dot_loading
                )
            )

            // Loops forever. Its weight of 0.1 against the spacer's 1 gives it about one eleventh
            // of the leftover height.
            LottieAnimation(
                composition = composition,
                modifier = Modifier
                    .wrapContentSize()
                    .weight(0.1f),
                speed = 1f,
                iterations = LottieConstants.IterateForever,
                contentScale = ContentScale.Crop,
            )

            // Takes the rest of the height, which pushes the button to the bottom.
            Spacer(Modifier.weight(1f))

            // Confirming sends OnConfirmClick; the view model works with the code it last received
            // through OnCodeChange.
            HarbinButton(
                onClick = {
                    viewModel.onEvent(OnOtpEvent.OnConfirmClick())
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 10.dp)
                    .height(60.dp),
                enabled = showValidateBtn
            ) {

                // While loading, the spinner replaces the label and the icon.
                if (isLoading) {
                    CircularProgress(
                        Modifier
                            .size(35.dp),
                        color = Color.White
                    )
                } else {
                    // Matches the icon's 50 dp width, so the weighted text stays centred in the
                    // button.
                    Spacer(Modifier.width(50.dp))
                    Text(
                        modifier = Modifier.weight(1f),
                        text = stringResource(id = R.string.suivant),
                        color = Color.White,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                    )

                    Icon(
                        painter = painterResource(id = R.drawable.ic_login),
                        contentDescription = null,
                        modifier = modifier
                            .height(24.dp)
                            .width(50.dp),
                        tint = Color.White,
                    )
                }

            }
        }
    }

    // A second full-size box drawn over the form, so the snackbar can sit at the bottom centre no
    // matter how the column is laid out.
    Box(
        modifier = Modifier
            .fillMaxSize()
    ) {
        DefaultSnackbar(
            snackbarHostState = scaffoldState.snackbarHostState,
            modifier = modifier.align(Alignment.BottomCenter).navigationBarsWithImePadding(),
            onDismiss = {
                scaffoldState.snackbarHostState.currentSnackbarData?.dismiss()
            }
        )
    }
}
