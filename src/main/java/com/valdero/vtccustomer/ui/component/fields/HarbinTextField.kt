/*
 * Draws a full-width, 64dp-high Material text field whose outline shows whether it has focus.
 * Focus changes reported through onFocusChanged are stored in remembered state. Reading that state
 * while composing picks the border colour, so gaining or losing focus recomposes the field with a
 * new outline.
 */
package com.valdero.vtccustomer.ui.component.fields

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun HarbinTextField(modifier: Modifier = Modifier) {
    val thisFocusRequester = FocusRequester()
    val hasFocus = remember { mutableStateOf(false) }
    val shape = MaterialTheme.shapes.small
    // The primary colour is used while focused and light gray otherwise, and reading hasFocus here
    // makes the colour follow focus.
    val borderColor = if (hasFocus.value) MaterialTheme.colors.primary else Color.LightGray
    // Both indicator colours are transparent, which hides the default underline, so the 4dp border
    // is the only focus cue. The border uses the same small shape as the field so the outline
    // follows its corners.
    TextField(
        value = "ddd",
        onValueChange = { },
        modifier = modifier
            .border(BorderStroke(4.dp, borderColor), MaterialTheme.shapes.small)
            .fillMaxWidth()
            .height(64.dp)
            .focusRequester(thisFocusRequester)
            .onFocusChanged { hasFocus.value = it.isFocused },
        shape = shape,
        colors = TextFieldDefaults.textFieldColors(
            backgroundColor = Color.White,
            cursorColor = Color.Black,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            disabledLabelColor = Color.LightGray
        )
    )
}
