/*
 * Error toast kind, which pairs the filled error icon with the colorError tint that
 * VeldarexToastUtils.SetView draws.
 */
package com.veldarex.arbincommon.veldarexToast

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Error
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

class Error : VeldarexToastProperty {
    override val icon: ImageVector
        get() = Icons.Default.Error

    override val contentColor: Color
        get() = colorError
}
