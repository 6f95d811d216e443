/*
 * Warning toast kind, which pairs the filled warning icon with the colorWarning tint that
 * VeldarexToastUtils.SetView draws.
 */
package com.veldarex.arbincommon.veldarexToast

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

class Warning : VeldarexToastProperty {
    override val icon: ImageVector
        get() = Icons.Default.Warning

    override val contentColor: Color
        get() = colorWarning
}
