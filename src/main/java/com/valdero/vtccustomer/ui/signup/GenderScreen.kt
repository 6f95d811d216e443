/*
 * Shows the signup step where the user enters a gender and a name, and keeps the shared signup
 * view model up to date with both values. Two remembered field states back GenderField and
 * NameField. Their current text is sent as OnGenderChange and OnNameChange events before the
 * layout is built. A one-time effect calls registerFullNamePageEvent and then hands the view
 * model's UI events to UiEventCollector, which shows snackbars and performs navigation. The Next
 * button sends OnNextGenderClick and is enabled only while the name state reports it is valid.
 */
package com.valdero.vtccustomer.ui.signup

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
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
import com.valdero.vtccustomer.ui.component.buttons.BackButton
import com.valdero.vtccustomer.ui.component.buttons.HarbinButton
import com.valdero.vtccustomer.ui.component.buttons.LinkText
import com.valdero.vtccustomer.ui.component.buttons.LinkTextData
import com.valdero.vtccustomer.ui.component.fields.GenderField
import com.valdero.vtccustomer.ui.component.fields.NameField
import com.valdero.vtccustomer.utils.UiEvent

@Composable
fun GenderScreen(
    modifier: Modifier = Modifier,
    onNavigate: (UiEvent.Navigate) -> Unit,
    viewModel: OnSignupViewModel = hiltViewModel(),
    onPopBackStack: () -> Unit
) {
    // Both states are remembered so typed text survives recomposition. They are owned by this
    // screen and read again below for the view model events and the button's enabled flag.
    val genderState = remember { GenderStateState() }
    val nameState = remember { NameState() }

    // These two calls run on every recomposition, not only when the text changes, so the view
    // model always holds the latest text even though no change callback is wired here.
    viewModel.onEvent(OnSignUpEvent.OnGenderChange(genderState.text))
    viewModel.onEvent(OnSignUpEvent.OnNameChange(nameState.text))
    val scaffoldState = rememberScaffoldState()
    // Keyed on a constant, so it starts once when the screen enters composition and is cancelled
    // when it leaves. registerFullNamePageEvent must come first, because collect suspends for as
    // long as the event stream stays active and any line after it would not run.
    LaunchedEffect(true) {
        viewModel.registerFullNamePageEvent()

        viewModel.uiEvent.collect(
            UiEventCollector(
                scaffoldState = scaffoldState,
                onNavigate = onNavigate
            )
        )
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = colorResource(id = R.color.bluePrimary))
            .padding(16.dp, 10.dp)
            .fixedStatusBarsPadding(),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            Modifier
                .fillMaxSize()
                .imePadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(Modifier.height(10.dp))
            BackButton(onPopBackStack)
            Spacer(Modifier.height(30.dp))
            LinkText(
                linkTextData = listOf(
                    LinkTextData(
                        text = stringResource(R.string.signup_full_name_title),
                    )
                ),
                style = MaterialTheme.typography.body1.copy(
                    color = Color.White,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold
                )
            )
            Spacer(Modifier.height(20.dp))
            // The caller's modifier is applied here and again on the button's text and icon, so
            // anything passed in affects all three.
            Surface(
                modifier = modifier.fillMaxWidth(),
                shape = RoundedCornerShape(12.dp),
                color = Color.White,
            ) {
                Column {
                    GenderField(state = genderState)
                    Divider(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(Color.White)
                    )
                    NameField(nameState = nameState)
                }
            }
            // Takes all leftover height in the Column, pushing the Next button to the bottom.
            // Because the Column has imePadding, the button rises with the keyboard.
            Spacer(Modifier.weight(1f))
            // Only the name state gates the button. The gender text is still sent to the view
            // model but is not checked before OnNextGenderClick.
            HarbinButton(
                onClick = { viewModel.onEvent(OnSignUpEvent.OnNextGenderClick) },
                modifier = Modifier
                    .fillMaxWidth()
                    .fixedNavigationBarsPadding()
                    .height(60.dp),
                enabled = nameState.isValid()
            ) {
                // This 50dp spacer mirrors the 50dp-wide icon, so the weighted text stays centred.
                // For example, a 360dp button gives the text 260dp between two 50dp blocks.
                Spacer(Modifier.width(50.dp))
                Text(
                    text = stringResource(id = R.string.suivant),
                    modifier = modifier.weight(1f),
                    color = Color.White,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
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
    }
}
