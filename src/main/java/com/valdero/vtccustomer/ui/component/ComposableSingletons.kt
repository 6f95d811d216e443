/*
 * Holds a prebuilt composable lambda that draws the 43dp phone-circle image with no content
 * description, kept in a nested object so every caller shares one lambda instance.
 */
package com.valdero.vtccustomer.ui.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.valdero.vtccustomer.R

object ComposableSingletons {
    object ProfileInfoItemKt {
        // Phone icon shown in the profile info item
        internal val lambda1: @Composable () -> Unit = {
            Image(
                modifier = Modifier.size(43.dp),
                painter = painterResource(id = R.drawable.ic_phone_circle),
                contentDescription = null
            )
        }
    }
}
