/*
 * Renders a phone number input made of a tinted prefix block, which shows a flag and a fixed "213"
 * code, and a borderless white text field. Typed text is written into the supplied TextFieldState.
 * A remembered mask decides both how many characters are accepted and how they are displayed
 * through TextFieldVisualTransformation. The software keyboard is hidden once the state reports
 * itself valid, and the Done action hides it as well.
 */
package com.valdero.vtccustomer.ui.component.fields

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextField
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.veldarex.arbincommon.extension.getCountryFlag
import com.veldarex.arbincommon.textFieldTransformation.TextFieldVisualTransformation
import com.valdero.vtccustomer.R
import com.valdero.vtccustomer.ui.component.TextFieldState
import com.valdero.vtccustomer.ui.login.PhoneNumberState
import kotlin.text.startsWith

/**
 * When no state is passed, a PhoneNumberState is remembered for this call site, so the text
 * survives recomposition but the caller cannot read it. focusRequester has no default and lets the
 * caller move focus into the field.
 */
@Composable
fun PhoneField(
    modifier: Modifier = Modifier,
    phoneNumberState: TextFieldState = remember { PhoneNumberState() },
    focusRequester: FocusRequester
) {
    val isFocused = remember { mutableStateOf(false) }
    val keyBoardController = LocalSoftwareKeyboardController.current
    // Starts in the nine-digit form that matches the placeholder, and onValueChange switches it
    // between the two forms.
    val mask = remember {
        mutableStateOf("0 00 00 00 00")
    }

    // Rebuilt on every recomposition from the current mask value, so a mask change made in
    // onValueChange shows up in the displayed formatting on the next recomposition.
    val textFieldVisualTransformation = TextFieldVisualTransformation(mask = mask.value, '0')
    Surface(
        shape = RoundedCornerShape(
            12.dp
        )
    ) {
        androidx.compose.foundation.layout.Row(
            modifier = modifier.height(
                60.dp
            ), verticalAlignment = Alignment.CenterVertically
        ) {
            // Fills the full row height under a 10% black background, so the prefix reads as a
            // separate segment.
            androidx.compose.foundation.layout.Row(
                modifier = Modifier
                    .background(colorResource(R.color.black).copy(alpha = 0.1f))
                    .fillMaxHeight(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Spacer(modifier = Modifier.width(12.dp))
                Text(text = getCountryFlag(LocalContext.current))
                Spacer(modifier = Modifier.width(5.dp))
                Text(
                    text = "213",
                    fontSize = 16.sp,
                    color = Color.Black,
                    fontWeight = FontWeight.W500
                )
                Spacer(modifier = Modifier.width(12.dp))
            }
            // Weight 1f gives the text field all the width left after the prefix block.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 0.dp, end = 0.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // The value is read back from phoneNumberState.text, so the field only ever shows
                // text that onValueChange accepted.
                TextField(
                    value = phoneNumberState.text,
                    onValueChange = {
                        // Numbers starting with 0 take 10 digits, otherwise 9
                        if ((mask.value == "00 00 00 00 00" && it.length <= 10) || (mask.value == "0 00 00 00 00" && it.length <= 9)) {
                            mask.value = when {
                                it.startsWith("0") -> "00 00 00 00 00"
                                else -> "0 00 00 00 00"
                            }
                            phoneNumberState.text = it
                            // The keyboard closes as soon as accepted text makes the state valid,
                            // but focus is not cleared here.
                            if (phoneNumberState.isValid()) {
                                keyBoardController?.hide()
                            }

                        }

                    },
                    modifier = Modifier
                        .focusRequester(focusRequester)
                        .onFocusChanged {
                            isFocused.value = it.isFocused
                        },
                    placeholder = {
                        Text(text = "0 00 00 00 00")
                    },
                    visualTransformation = textFieldVisualTransformation,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Phone,
                        imeAction = ImeAction.Done
                    ),
                    keyboardActions = KeyboardActions(onDone = {
                        keyBoardController?.hide()
                    }),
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

            }
        }
    }

}
