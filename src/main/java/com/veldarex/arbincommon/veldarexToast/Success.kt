/*
 * Success toast kind, which pairs the outlined check-circle icon with the colorSuccess tint that
 * VeldarexToastUtils.SetView draws.
 */
package com.veldarex.arbincommon.veldarexToast

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CheckCircle
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

class Success : VeldarexToastProperty {
    override val icon: ImageVector
        get() = Icons.Outlined.CheckCircle

    override val contentColor: Color
        get() = colorSuccess
}
