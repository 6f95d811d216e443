/*
 * Renders a two-option gender radio group and mirrors the chosen label into a TextFieldState. The
 * selection is remembered Compose state: tapping an option row writes that option's label into it,
 * and each recomposition copies the current selection into state.text. Callers reading the state
 * therefore see whichever label is shown as selected.
 */
package com.valdero.vtccustomer.ui.component.fields

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valdero.vtccustomer.R
import com.valdero.vtccustomer.ui.component.TextFieldState
import com.valdero.vtccustomer.ui.signup.GenderStateState

@Composable
fun GenderField(
    modifier: Modifier = Modifier,
    state: TextFieldState = remember { GenderStateState() },
    imeAction: ImeAction = ImeAction.Next,
    onImeAction: () -> Unit = {}
) {
    // List order sets the default, because index 0 (the male label) is the initial selection.
    val genders = listOf(stringResource(id = R.string.gender_male), stringResource(id = R.string.gender_female))
    // Destructuring the MutableState gives its current value and its setter; calling the setter
    // with a label triggers recomposition.
    val (selectedOption, onOptionSelected) = remember { mutableStateOf(genders[0]) }
    val focusRequester = FocusRequester()
    val hasFocus = remember { mutableStateOf(false) }
    // This runs on every recomposition, so state.text holds the localized label text, not a code,
    // and holds the male label until the user taps another option.
    state.text = selectedOption

    Row(
        Modifier
            .fillMaxWidth()
            .background(color = Color.Transparent),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Builds one 56dp-high row per label, placed side by side, each selectable as a
        // radio-button role with its click lambda remembered per label.
        genders.forEach { text ->
            Row(
                Modifier
                    .height(56.dp)
                    .selectable(
                        selected = (text == selectedOption),
                        onClick = remember(onOptionSelected, text) { { onOptionSelected(text) } },
                        role = Role.RadioButton
                    )
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The onClick is null so the button ignores clicks itself, and the surrounding
                // selectable row handles the tap for both the circle and the label.
                RadioButton(
                    selected = (text == selectedOption),
                    onClick = null
                )

                // The body1 theme style is overridden with black, bold, 18sp text.
                val style = MaterialTheme.typography.body1.copy(color = Color.Black, fontSize = 18.sp, fontWeight = FontWeight.Bold)
                Text(
                    text = text,
                    style = style,
                    modifier = Modifier.padding(start = 16.dp)
                )
            }
        }
    }
}
