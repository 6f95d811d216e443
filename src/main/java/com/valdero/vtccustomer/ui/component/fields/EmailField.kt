package com.valdero.vtccustomer.ui.component.fields

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType

import com.valdero.vtccustomer.R
import com.valdero.vtccustomer.ui.component.TextFieldState
import com.valdero.vtccustomer.ui.signup.EmailState

@Composable
fun EmailField(
    modifier: Modifier = Modifier,
    state: TextFieldState = remember { EmailState() }
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    TextField(
        value = state.text,
        onValueChange = {
            state.text = it
        },
        modifier = modifier,
        placeholder = { Text(text = stringResource(id = R.string.signup_email)) },
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Email,
            imeAction = ImeAction.Done
        ),
        keyboardActions = KeyboardActions(
            onDone = {
                keyboardController?.hide()
            },
        ),
        colors = TextFieldDefaults.textFieldColors(
            textColor = Color.Black,
            backgroundColor = Color.White,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            disabledIndicatorColor = Color.Transparent
        )
    )
}
