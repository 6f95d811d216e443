/*
 * Joins text segments into one clickable string in which each segment with both a tag and an
 * annotation is underlined in white and annotated. A tap's character offset is matched back to
 * that segment, whose onClick and uriHandler then run.
 */
package com.valdero.vtccustomer.ui.component.buttons

import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle

@Composable
fun LinkText(
    linkTextData: List<LinkTextData>,
    modifier: Modifier = Modifier,
    style: TextStyle
) {
    val annotatedString = createAnnotatedString(linkTextData)
    ClickableText(
        text = annotatedString,
        modifier = modifier,
        style = style,
        onClick = { offset ->
            linkTextData.forEach {
                // Entries that share a tag each fire on any range carrying that tag.
                if (it.tag != null && it.annotation != null) {
                    // With start and end both set to the tap offset, only annotations under the
                    // tapped character are returned. For segments "Read " then a tagged "Terms",
                    // offset 7 hits the span and offset 2 hits nothing.
                    annotatedString.getStringAnnotations(it.tag, offset, offset)
                        .firstOrNull()
                        ?.also { span ->
                            it.onClick?.invoke(span)
                            it.uriHandler?.openUri(span.item)
                        }
                }
            }
        }
    )
}

@Composable
private fun createAnnotatedString(list: List<LinkTextData>): AnnotatedString = buildAnnotatedString {
    list.forEach { linkTextData ->
        if (linkTextData.tag != null && linkTextData.annotation != null) {
            pushStringAnnotation(tag = linkTextData.tag, annotation = linkTextData.annotation)
            withStyle(style = SpanStyle(color = Color.White, textDecoration = TextDecoration.Underline)) {
                append(linkTextData.text)
            }
            // Closes the annotation so later segments stay untagged.
            pop()
        } else {
            append(linkTextData.text)
        }
    }
}
