/*
 * Fixed ARGB colours for the success, error, warning and info toasts.
 */
package com.veldarex.arbincommon.veldarexToast

import androidx.compose.ui.graphics.Color

val colorSuccess = Color(0xFF2E7D32)
val colorError = Color(0xFFD32F2F)
val colorWarning = Color(0xFFF57C00)
val colorInfo = Color(0xFF1976D2)
