/*
 * Renders the phone-number sign-in screen and relays what the user does to OnLoginViewModel. The
 * phone input state lives in the composable, and its text is pushed to the view model on each
 * recomposition. Tapping the enabled button sends a confirm event that carries the host activity.
 * One launched effect first focuses the phone field, then collects the view model's UI events and
 * turns them into navigation callbacks, back-stack pops or snackbars. The snackbar host state from
 * the remembered scaffold state is shared by that effect and by the snackbar overlay drawn above
 * the column.
 */
package com.valdero.vtccustomer.ui.login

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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel

import com.veldarex.arbincommon.extension.findActivity
import com.valdero.vtccustomer.R
import com.valdero.vtccustomer.ui.common.fixedNavigationBarsPadding
import com.valdero.vtccustomer.ui.common.fixedStatusBarsPadding
import com.valdero.vtccustomer.ui.component.CircularProgress
import com.valdero.vtccustomer.ui.component.DefaultSnackbar
import com.valdero.vtccustomer.ui.component.TextFieldState
import com.valdero.vtccustomer.ui.component.buttons.BackButton
import com.valdero.vtccustomer.ui.component.buttons.HarbinButton
import com.valdero.vtccustomer.ui.component.buttons.LinkText
import com.valdero.vtccustomer.ui.component.buttons.LinkTextData
import com.valdero.vtccustomer.ui.component.fields.PhoneField
import com.valdero.vtccustomer.utils.UiEvent

/**
 * Navigation is left to the caller through the two callbacks, and the view model defaults to the
 * Hilt-provided instance; the modifier parameter is applied only to the snackbar, not to the root
 * Box.
 */
@Composable
fun Login(
    modifier: Modifier = Modifier,
    onNavigate: (UiEvent.Navigate) -> Unit,
    onPopBackStack: () -> Unit,
    model: OnLoginViewModel = hiltViewModel()
) {
    //region Data
    val isLoading = remember { model.isLoading }
    // The scaffold state is kept only for its snackbarHostState, which both the event collector
    // and DefaultSnackbar use.
    val scaffoldState = rememberScaffoldState()
    // Remembered so the typed number survives recomposition; the same object is read by
    // PhoneField, by the button's enabled check and by the event below.
    val phoneNumberState = remember { PhoneNumberState() }
    val context = LocalContext.current
    // The activity is looked up from the composition context so it can be passed along with the
    // confirm event.
    val activity = context.findActivity()
    // This runs in the composable body rather than in an effect, so every recomposition sends the
    // current phone text to the model, keeping the model's copy in step with the field.
    model.onEvent(OnLoginEvent.OnPhoneChange(phoneNumberState.text))
    //endregion

    //region Keyboard
    val focusRequester = FocusRequester()
    // The controller can be null, which is why the background tap uses a safe call to hide the
    // keyboard.
    val keyboardController = LocalSoftwareKeyboardController.current
    //endregion

    //region Effects
    LaunchedEffect(key1 = true) {
        // Keyed on a constant, this effect runs once when the screen enters composition, so the
        // phone field gets focus only on first display.
        focusRequester.requestFocus()
        // collect suspends for as long as the effect lives, so this block handles every UI event
        // the model emits until the screen leaves composition.
        model.uiEvent.collect { event ->
            when (event) {
                is UiEvent.Navigate -> {
                    onNavigate(event)
                }
                is UiEvent.PopBackStack -> {
                    onPopBackStack()
                }
                is UiEvent.ShowSnackbar -> {
                    // showSnackbar suspends until the snackbar is dismissed or its action is
                    // taken, so events that arrive meanwhile are handled only after that.
                    scaffoldState.snackbarHostState.showSnackbar(
                        message = event.message,
                        actionLabel = event.action
                    )
                }
            }
        }
    }
    //endregion

    //region Interactions
    val interactionSource = MutableInteractionSource()
    //endregion

    //region UI
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.bluePrimary))
            .fixedStatusBarsPadding()
            .clickable(
                interactionSource = interactionSource,
                indication = null
            ) {
                // A tap on any empty part of the screen closes the soft keyboard; the null
                // indication means the tap shows no ripple.
                keyboardController?.hide()
            },
        contentAlignment = Alignment.TopStart
    ) {

        // The Column fills the Box, and the weighted Spacer further down takes the free height,
        // which pushes the button to the bottom edge.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            //region Header
            Spacer(modifier = Modifier.height(10.dp))
            // Uses the same back callback as the PopBackStack event, so both paths leave the
            // screen the same way.
            BackButton(onClick = onPopBackStack)
            Spacer(modifier = Modifier.height(25.dp))
            Text(
                text = stringResource(id = R.string.signin_header),
                style = MaterialTheme.typography.body1
                    .copy(
                        color = Color.White,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold
                    )
            )
            //endregion

            //region Fields
            Spacer(modifier = Modifier.height(25.dp))
            // Receiving the shared focusRequester is what lets the launched effect focus this
            // field.
            PhoneField(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.Transparent),
                phoneNumberState = phoneNumberState,
                focusRequester = focusRequester
            )
            //endregion

            //region Terms link
            Spacer(modifier = Modifier.height(10.dp))
            // Two segments are passed: the plain condition sentence, then the linked segment,
            // which carries a tag, a URL annotation and the current URI handler.
            LinkText(
                linkTextData = listOf(
                    LinkTextData(text = stringResource(id = R.string.by_clicking_next_condition)),
                    LinkTextData(
                        text = stringResource(id = R.string.condition_general),
                        tag = "icon_1_source",
                        annotation = "https://vtc.example/privacy-policy/",
                        uriHandler = LocalUriHandler.current,
                        onClick = { }
                    )
                ),
                style = MaterialTheme.typography.body1
                    .copy(
                        color = Color.White,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal
                    )
            )
            //endregion

            Spacer(modifier = Modifier.weight(1f))

            //region Buttons
            HarbinButton(
                onClick = {
                    model.onEvent(OnLoginEvent.OnConfirmClick(activity))
                },
                enabled = phoneNumberState.isValid(),
                modifier = Modifier
                    .fillMaxWidth()
                    .fixedNavigationBarsPadding()
                    .padding(bottom = 10.dp)
                    .height(60.dp)
            ) {
                // While the model reports loading, a spinner takes the place of the label and
                // icon.
                if (isLoading.value)
                    CircularProgress(
                        color = Color.White,
                        modifier = Modifier.size(35.dp)
                    )
                else {
                    // This 50 dp spacer matches the 50 dp icon on the right, so the weighted label
                    // stays centred in the button.
                    Spacer(modifier = Modifier.width(50.dp))
                    Text(
                        text = stringResource(id = R.string.suivant),
                        modifier = Modifier.weight(1f),
                        color = Color.White,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )
                    // The empty content description gives the icon no spoken label of its own.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_login),
                        contentDescription = "",
                        modifier = Modifier.width(50.dp),
                        tint = Color.White
                    )
                }
            }
            //endregion

        }

        // This Box is declared after the Column, so it is drawn on top of it and the snackbar can
        // overlay the button area.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // The snackbar sits at the bottom centre; dismissing it closes whichever snackbar is
            // currently shown, and does nothing if there is none.
            DefaultSnackbar(
                snackbarHostState = scaffoldState.snackbarHostState,
                modifier = modifier.align(Alignment.BottomCenter),
                onDismiss = { scaffoldState.snackbarHostState.currentSnackbarData?.dismiss() }
            )
        }
    }
    //endregion
}
