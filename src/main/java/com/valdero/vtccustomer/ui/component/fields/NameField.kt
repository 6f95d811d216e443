/*
 * Shows a text input for a first name whose text lives in a TextFieldState. The field is
 * controlled: each edit is written into that state, and the field shows the state's text back, so
 * whoever holds the state owns the value. Whatever IME action is configured ends up calling
 * onImeAction, and Done first hides the software keyboard.
 */
package com.valdero.vtccustomer.ui.component.fields

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType

import com.valdero.vtccustomer.R
import com.valdero.vtccustomer.ui.component.TextFieldState
import com.valdero.vtccustomer.ui.signup.NameState

/**
 * nameState defaults to a NameState remembered at this call site, so typed text survives
 * recomposition even when the caller passes nothing. A caller that needs to read or validate the
 * name must pass its own state.
 */
@Composable
fun NameField(
    modifier: Modifier = Modifier,
    nameState: TextFieldState = remember { NameState() },
    imeAction: ImeAction = ImeAction.Done,
    onImeAction: () -> Unit = {}
) {
    // Null when no software keyboard controller is available; the Done action then does not hide it.
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusRequester = FocusRequester()
    var isFocused by remember { mutableStateOf(false) }
    // onValueChange only stores the new text in nameState.text, and the next recomposition reads
    // it back as value. Of the six keyboard actions wired here, only Done also hides the keyboard;
    // every other action just forwards to onImeAction. The transparent indicator colors remove the
    // underline in the focused, unfocused and disabled states alike.
    TextField(
        value = nameState.text,
        onValueChange = {
            nameState.text = it
        },
        modifier = modifier
            .focusRequester(focusRequester)
            .onFocusChanged { focusState ->
                isFocused = focusState.isFocused
            },
        placeholder = { Text(text = stringResource(id = R.string.first_name_hint)) },
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Text,
            imeAction = imeAction
        ),
        keyboardActions = KeyboardActions(
            onDone = {
                keyboardController?.hide()
                onImeAction()
            },
            onGo = { onImeAction() },
            onNext = { onImeAction() },
            onPrevious = { onImeAction() },
            onSearch = { onImeAction() },
            onSend = { onImeAction() },
        ),
        colors = TextFieldDefaults.textFieldColors(
            textColor = Color.Black,
            disabledTextColor = Color.Transparent,
            backgroundColor = Color.White,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            disabledIndicatorColor = Color.Transparent
        )
    )
}
