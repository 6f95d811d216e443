/*
 * Shows a read-only date-of-birth field whose text lives in the passed state, with a transparent
 * overlay that opens a date picker on tap. The picker caps selectable dates at the current time
 * minus a fixed offset. It writes the chosen date straight into state.text, which the field then
 * displays.
 */
package com.valdero.vtccustomer.ui.component.fields

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import com.valdero.vtccustomer.ui.component.TextFieldState
import com.valdero.vtccustomer.ui.helper.datePicker
import com.valdero.vtccustomer.ui.signup.DateOfBirthState

/**
 * When no state is passed, remember keeps one DateOfBirthState across recompositions, so the
 * chosen date survives redraws of this field.
 */
@Composable
fun DateOfBirthField(
    context: Context,
    state: TextFieldState = remember { DateOfBirthState() }
) {
    val focusRequester = FocusRequester()
    // The controller may be null, hence the safe call in onDone.
    val keyboardController = LocalSoftwareKeyboardController.current
    // Roughly 17 years before now.
    val fixedTimeOfAcceptedAge = 536468184000L
    // maxDate is recomputed from the clock on every recomposition, so the cutoff moves forward
    // with the current time.
    val datePickerDialog = datePicker(
        context = context,
        maxDate = System.currentTimeMillis() - fixedTimeOfAcceptedAge,
        onDateSelected = { state.text = it }
    )
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier.fillMaxWidth()
    ) {
        // Because readOnly blocks typing, state.text changes only through the picker callback. The
        // overlay takes the taps, so the dialog is opened by the overlay rather than by the field
        // itself.
        TextField(
            value = state.text,
            onValueChange = { state.text = it },
            modifier = Modifier
                .fillMaxWidth()
                .focusRequester(focusRequester),
            readOnly = true,
            placeholder = { Text(text = "Date of birth") },
            leadingIcon = { Icon(imageVector = Icons.Filled.DateRange, contentDescription = null) },
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = { keyboardController?.hide() }),
            singleLine = true,
            maxLines = 1,
            colors = TextFieldDefaults.textFieldColors(
                textColor = Color.Black,
                disabledTextColor = Color.Transparent,
                backgroundColor = Color.White,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent
            )
        )
        // Transparent overlay that opens the date picker on tap
        Box(
            modifier = Modifier
                .matchParentSize()
                .fillMaxWidth()
                .clickable(onClick = datePickerDialog::show)
        )
    }
}
