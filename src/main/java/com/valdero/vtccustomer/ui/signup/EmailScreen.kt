/*
 * Renders a full-screen sign-up step with a back button, a heading, an email field and a next
 * button. The typed text lives in a locally remembered EmailState and is forwarded to
 * OnSignupViewModel on every recomposition. The next button is enabled only while that text passes
 * isValidEmail, and clicking it sends OnNextEmailClick without the text, so the view model relies
 * on the text it was sent earlier. The view model answers through its uiEvent flow, which a
 * one-time effect collects and turns into onNavigate or onPopBackStack calls.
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
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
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
import com.veldarex.arbincommon.extension.isValidEmail
import com.valdero.vtccustomer.R
import com.valdero.vtccustomer.ui.common.fixedNavigationBarsPadding
import com.valdero.vtccustomer.ui.common.fixedStatusBarsPadding
import com.valdero.vtccustomer.ui.component.buttons.BackButton
import com.valdero.vtccustomer.ui.component.buttons.HarbinButton
import com.valdero.vtccustomer.ui.component.buttons.LinkText
import com.valdero.vtccustomer.ui.component.buttons.LinkTextData
import com.valdero.vtccustomer.ui.component.fields.EmailField
import com.valdero.vtccustomer.utils.UiEvent

@Composable
fun EmailScreen(
    modifier: Modifier = Modifier,
    onNavigate: (UiEvent.Navigate) -> Unit,
    onPopBackStack: () -> Unit,
    viewModel: OnSignupViewModel = hiltViewModel(),
) {
    // Remembered so the typed text survives recomposition; it is lost if the screen leaves
    // composition.
    val state = remember { EmailState() }
    // This runs in the composable body rather than in an effect, so OnEmailChange is sent again on
    // every recomposition, not only when the text changes.
    viewModel.onEvent(OnSignUpEvent.OnEmailChange(state.text))

    // The constant key makes this start once when the screen enters composition and get cancelled
    // when it leaves. registerEmailPageEvent is called before collection begins.
    LaunchedEffect(true) {
        viewModel.registerEmailPageEvent()

        // collect suspends for the whole life of the effect, so this block never reaches a later
        // statement.
        viewModel.uiEvent.collect {

            // Only PopBackStack and Navigate are acted on; every other UiEvent is ignored here.
            when (it) {
                is UiEvent.PopBackStack -> {
                    onPopBackStack()
                }

                is UiEvent.Navigate -> {
                    onNavigate(it)
                }

                else -> {}
            }
        }
    }

    // Padding is applied before the status bar padding, so the status bar inset is added inside
    // the 16 by 10 dp margins.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.bluePrimary))
            .padding(horizontal = 16.dp, vertical = 10.dp)
            .fixedStatusBarsPadding(),
        contentAlignment = Alignment.TopStart
    ) {
        // imePadding shrinks the column when the keyboard opens, so the weighted spacer collapses
        // and the button stays visible above the keyboard.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .imePadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(10.dp))
            BackButton(onPopBackStack)

            Spacer(modifier = Modifier.height(20.dp))

            val style = MaterialTheme.typography.body1.copy(
                color = Color.White,
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold
            )
            LinkText(
                linkTextData = listOf(LinkTextData(text = stringResource(id = R.string.signup_enter_email))),
                style = style
            )

            Spacer(modifier = Modifier.height(20.dp))

            // The caller's modifier is applied to this surface, not to the outer Box.
            Surface(
                modifier = modifier.fillMaxWidth(),
                shape = RoundedCornerShape(12.dp),
                color = Color.White
            ) {
                EmailField(state = state)
            }
            // The spacer takes all leftover height, which pins the button to the bottom of the
            // column.
            Spacer(modifier = Modifier.weight(1f))
            // For example, "a@" fails isValidEmail and leaves the button disabled, so
            // OnNextEmailClick cannot be sent for that text.
            HarbinButton(
                onClick = {
                    viewModel.onEvent(OnSignUpEvent.OnNextEmailClick)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .fixedNavigationBarsPadding()
                    .height(60.dp),
                enabled = state.text.isValidEmail()

            ) {
                // Its 50 dp width matches the icon's width, so the weighted text is centred within
                // the button.
                Spacer(modifier = Modifier.width(50.dp))
                Text(
                    modifier = modifier.weight(1f),
                    text = stringResource(id = R.string.suivant),
                    color = Color.White,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
                Icon(
                    modifier = modifier
                        .height(24.dp)
                        .width(50.dp),
                    painter = painterResource(id = R.drawable.ic_login),
                    contentDescription = null,
                    tint = Color.White
                )
            }
        }
    }
}
