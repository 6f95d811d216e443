package com.veldarex.arbincommon.veldarexToast

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Icon and tint that set the look of one toast kind in VeldarexToastUtils.SetView.
 */
interface VeldarexToastProperty {
    val icon: ImageVector
    val contentColor: Color
}
