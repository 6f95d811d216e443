/*
 * Describes one segment of LinkText, which becomes a clickable link only when both tag and
 * annotation are set.
 */
package com.valdero.vtccustomer.ui.component.buttons

import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.text.AnnotatedString

data class LinkTextData(
    val text: String,
    val tag: String? = null,
    val annotation: String? = null,
    val uriHandler: UriHandler? = null,
    val onClick: ((AnnotatedString.Range<String>) -> Unit)? = null
)
