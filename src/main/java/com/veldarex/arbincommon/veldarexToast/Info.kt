/*
 * Info toast kind, which pairs the outlined info icon with the colorInfo tint that
 * VeldarexToastUtils.SetView draws.
 */
package com.veldarex.arbincommon.veldarexToast

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

class Info : VeldarexToastProperty {
    override val icon: ImageVector
        get() = Icons.Outlined.Info

    override val contentColor: Color
        get() = colorInfo
}
