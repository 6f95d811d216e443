/*
 * Compose visual transformation that lays the typed text into a mask: filter builds the shown text
 * and an OffsetMapping that moves the cursor between raw and shown positions.
 */
package com.veldarex.arbincommon.textFieldTransformation

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

/**
 * Shows the typed characters in the slots of [mask], each [maskNumber] being one slot, with the
 * mask's other characters between them: "551234567" in "0 00 00 00 00" shows "5 51 23 45 67".
 * Characters beyond the last slot are not shown.
 */
class TextFieldVisualTransformation(
    private val mask: String,
    private val maskNumber: Char
) : VisualTransformation {
    /**
     * The count of slots in the mask; typed input beyond that count is cut off.
     */
    private val maxLength = mask.count { it == maskNumber }

    override fun filter(text: AnnotatedString): TransformedText {
        val typed = text.text.take(maxLength)
        val shown = StringBuilder()
        var next = 0
        for (char in mask) {
            // The loop stops at the first slot with no character left, so "5512" in "0 00 00 00
            // 00" shows "5 51 2" with no trailing literals.
            if (next == typed.length) break
            shown.append(if (char == maskNumber) typed[next++] else char)
        }
        val mapping = object : OffsetMapping {
            override fun originalToTransformed(offset: Int): Int {
                // Raw offset n maps to just after the n-th slot: offset 3 reaches the slot at mask
                // index 4, giving 5.
                val slots = offset.coerceAtMost(typed.length)
                if (slots == 0) return 0
                var count = 0
                mask.forEachIndexed { index, char ->
                    if (char == maskNumber && ++count == slots) return index + 1
                }
                return shown.length
            }

            // This counts the slots before the shown offset.
            override fun transformedToOriginal(offset: Int): Int =
                mask.take(offset.coerceIn(0, shown.length)).count { it == maskNumber }
        }
        return TransformedText(AnnotatedString(shown.toString()), mapping)
    }
}
