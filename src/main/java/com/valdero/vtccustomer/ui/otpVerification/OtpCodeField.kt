/*
 * Draws a numeric outlined text field bound to a TextFieldState, with an error line below it
 * whenever the state reports an error. Typing writes straight into state.text, and losing focus
 * turns on error display. The border is gold while the state says the field is focused and white
 * otherwise. The keyboard's Next and Done actions both call onImeAction, so the caller chooses the
 * action through imeAction and handles either through the same callback.
 */
package com.valdero.vtccustomer.ui.otpVerification

import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.valdero.vtccustomer.ui.component.TextFieldState
import com.valdero.vtccustomer.ui.theme.Gold

@Composable
fun OtpCodeField(
    modifier: Modifier = Modifier,
    state: TextFieldState = remember { OtpCodeStateState() },
    imeAction: ImeAction = ImeAction.Next,
    onImeAction: () -> Unit = {}
) {
    val focusRequester = FocusRequester()
    val validateWhenFocusLost = remember { mutableStateOf(false) }

    OutlinedTextField(
        value = state.text,
        onValueChange = {
            state.text = it
        },
        modifier = modifier
            .fillMaxWidth()
            .focusRequester(focusRequester)
            .onFocusChanged {
                // Passing the focus into the state is what lets the border below read
                // state.isFocused.
                state.onFocusChange(it.isFocused)

                // enableShowErrors is called only on loss of focus, so a field that has not yet
                // been left does not mark itself as being in error through this callback.
                if (!it.isFocused) {
                    state.enableShowErrors()
                }
            }
            .border(
                BorderStroke(2.dp, if (state.isFocused) Gold else Color.White),
                MaterialTheme.shapes.small
            ),
        colors = TextFieldDefaults.textFieldColors(
            textColor = Color.Black,
            backgroundColor = Color.White,
            cursorColor = Color.Black,
            disabledLabelColor = Color.LightGray,
            focusedIndicatorColor = Gold,
            unfocusedIndicatorColor = Color.Transparent
        ),
        textStyle = MaterialTheme.typography.body1.copy(textAlign = TextAlign.Start),
        isError = state.showErrors(),
        keyboardOptions = KeyboardOptions.Default.copy(
            keyboardType = KeyboardType.Number,
            imeAction = imeAction
        ),
        keyboardActions = KeyboardActions(onDone = {
            onImeAction()
        }, onNext = {
            onImeAction()
        }),
    )

    // getError returning null means nothing to show, and then no error row is composed at all.
    state.getError()?.let { TextFieldError(textError = it) }

}

/**
 * Shows a single error message in a full-width row, tinted with the theme's error colour.
 */
@Composable
fun TextFieldError(
    modifier: Modifier = Modifier,
    textError: String,
    state: TextFieldState = remember { OtpCodeStateState() },
) {
    Row(
        Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // A 16 dp spacer indents the message from the row's left edge.
        Spacer(modifier = Modifier.width(16.dp))
        // The caller's modifier is applied to the text rather than to the row.
        Text(
            text = textError,
            modifier = modifier.fillMaxWidth(),
            style = LocalTextStyle.current.copy(color = MaterialTheme.colors.error)
        )
    }
}
