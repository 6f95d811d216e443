/*
 * Sign-up screen that collects a date of birth, passes it to the shared OnSignupViewModel, and
 * confirms it with a button that shows a spinner while the model reports loading. A remembered
 * DateOfBirthState is edited by DateOfBirthField, and its text is sent to the model as an
 * OnDateChange event on each composition. One effect starts when the screen appears: it reports
 * the page to the model, then turns the model's one-off UiEvents into back navigation, forward
 * navigation, snackbars or toasts. The confirm click sends OnConfirmClick, and the model decides
 * what happens next.
 */
package com.valdero.vtccustomer.ui.signup

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.SnackbarHost
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.valdero.vtccustomer.R
import com.valdero.vtccustomer.ui.common.fixedNavigationBarsPadding
import com.valdero.vtccustomer.ui.common.fixedStatusBarsPadding
import com.valdero.vtccustomer.ui.common.uiState.ActionUiState
import com.valdero.vtccustomer.ui.component.CircularProgress
import com.valdero.vtccustomer.ui.component.buttons.BackButton
import com.valdero.vtccustomer.ui.component.buttons.HarbinButton
import com.valdero.vtccustomer.ui.component.buttons.LinkText
import com.valdero.vtccustomer.ui.component.buttons.LinkTextData
import com.valdero.vtccustomer.ui.component.fields.DateOfBirthField
import com.valdero.vtccustomer.utils.UiEvent

@Composable
fun DateOfBirthScreen(
    modifier: Modifier = Modifier,
    onNavigate: (UiEvent.Navigate) -> Unit,
    onPopBackStack: () -> Unit,
    model: OnSignupViewModel = hiltViewModel(),
) {

    // remember keeps one DateOfBirthState for as long as the screen stays composed, so
    // recomposition does not reset the entered date.
    val state = remember {
        DateOfBirthState()
    }
    val context = LocalContext.current
    val loginUiState = model.loginUiState.collectAsState()
    // This call sits in the composable body, not in an effect. It runs again on every
    // recomposition, so the model receives state.text each time, even when the text has not
    // changed.
    model.onEvent(OnSignUpEvent.OnDateChange(state.text))
    val scaffoldState = rememberScaffoldState()
    // The key true never changes, so this block starts once when the screen enters composition and
    // is cancelled when it leaves. registerBirthdayPageEvent must come first, because collect
    // suspends for as long as the flow stays active.
    LaunchedEffect(true) {
        model.registerBirthdayPageEvent()
        // Events are handled one at a time. showSnackbar suspends until the snackbar is dismissed,
        // so any later events wait behind it.
        model.uiEvent.collect { event ->
            when (event) {
                is UiEvent.PopBackStack -> onPopBackStack()
                is UiEvent.ShowSnackbar -> scaffoldState.snackbarHostState.showSnackbar(
                    event.message,
                    event.action
                )
                is UiEvent.Navigate -> onNavigate(event)
                is UiEvent.ShowToast -> Toast.makeText(
                    context,
                    event.messagee,
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }
    Column(
        Modifier
            .background(colorResource(id = R.color.bluePrimary))
            .padding(horizontal = 16.dp, vertical = 10.dp)
            .fixedStatusBarsPadding()
            .fixedNavigationBarsPadding()
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(10.dp))
        BackButton(onPopBackStack)
        Spacer(modifier = Modifier.height(30.dp))
        LinkText(
            linkTextData = listOf(
                LinkTextData(
                    text = stringResource(id = R.string.signup_dateOfBirth),
                )
            ),
            style = MaterialTheme.typography.body1.copy(
                color = Color.White,
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
            )
        )
        Spacer(modifier = Modifier.height(20.dp))
        // The caller's modifier is applied here and again to the button's Text and Icon. Anything
        // the caller passes therefore affects all three, not the outer Column.
        Surface(
            modifier = modifier
                .fillMaxWidth(),
            shape = RoundedCornerShape(12.dp),
            color = Color.White
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                DateOfBirthField(context, state)
            }
        }
        // The weighted spacer takes up the remaining height, which pushes the button and snackbar
        // host to the bottom of the screen.
        Spacer(modifier = Modifier.weight(1f))
        HarbinButton(
            onClick = {
                model.onEvent(OnSignUpEvent.OnConfirmClick(context))
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 0.dp, vertical = 10.dp)
                .height(60.dp),
        ) {
            // Only ActionUiState.Loading shows the spinner. Every other value shows the label and
            // icon.
            if (loginUiState.value == ActionUiState.Loading) {

                CircularProgress(color = Color.White)
            } else {
                // This 50dp spacer matches the 50dp width of the icon on the right, so the
                // weighted label stays centred in the button.
                Spacer(modifier = Modifier.width(50.dp))

                Text(
                    text = stringResource(id = R.string.suivant),
                    modifier = modifier.weight(1f),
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
                    tint = Color.White
                )
            }
        }
        // The host shows snackbars requested through the same snackbarHostState in the event
        // collector, below the button.
        SnackbarHost(scaffoldState.snackbarHostState)
    }
}
