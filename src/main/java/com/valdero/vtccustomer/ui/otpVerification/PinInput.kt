package com.valdero.vtccustomer.ui.otpVerification

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.valdero.vtccustomer.ui.theme.Gold

/**
 * One box per digit over a hidden number field; input beyond pinLength or non-digits is dropped.
 */
@Composable
fun PinInput(
    pinLength: Int,
    otpCode: String,
    focusRequester: FocusRequester,
    onOtpTextChange: (String) -> Unit
) {
    BasicTextField(
        value = otpCode,
        onValueChange = {
            if (it.length <= pinLength && it.all(Char::isDigit)) onOtpTextChange(it)
        },
        modifier = Modifier.focusRequester(focusRequester),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
        decorationBox = {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                repeat(pinLength) { index ->
                    Box(
                        modifier = Modifier
                            .size(44.dp)
                            .border(
                                2.dp,
                                if (index == otpCode.length) Gold else Color.White,
                                MaterialTheme.shapes.small
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = otpCode.getOrNull(index)?.toString() ?: "",
                            style = MaterialTheme.typography.h6.copy(color = Color.White)
                        )
                    }
                }
            }
        }
    )
}
