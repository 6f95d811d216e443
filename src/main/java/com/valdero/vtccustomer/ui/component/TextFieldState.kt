package com.valdero.vtccustomer.ui.component

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * Text of a field with its focus and validation. Errors show only once the field, having been
 * focused at least once, is told to show them and the text is invalid.
 */
open class TextFieldState(
    private val validator: (String) -> Boolean = { true },
    private val errorFor: (String) -> String = { "" }
) {
    var text: String by mutableStateOf("")
    var isFocused: Boolean by mutableStateOf(false)
    private var isFocusedDirty: Boolean by mutableStateOf(false)
    private var displayErrors: Boolean by mutableStateOf(false)

    open fun isValid(): Boolean = validator(text)

    fun onFocusChange(focused: Boolean) {
        isFocused = focused
        if (focused) isFocusedDirty = true
    }

    fun enableShowErrors() {
        if (isFocusedDirty) displayErrors = true
    }

    fun showErrors(): Boolean = !isValid() && displayErrors

    open fun getError(): String? = if (showErrors()) errorFor(text) else null
}
