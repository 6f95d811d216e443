/*
 * Draws a pill-shaped clickable button by wrapping caller content in a Material Surface. One
 * interaction source feeds both the Surface's press handling and the elevation lookup, so press
 * and hover states can change the shadow. The fill comes from a plain color choice, while the
 * ButtonColors only supply the content color and its alpha.
 */
package com.valdero.vtccustomer.ui.component.buttons

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonElevation
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Surface
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/**
 * The 39.dp default corner radius is more than half the 70.dp row height, so the ends draw fully
 * rounded.
 */
@Composable
fun HarbinButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    elevation: ButtonElevation? = ButtonDefaults.elevation(),
    shape: Shape = RoundedCornerShape(39.dp),
    border: BorderStroke? = null,
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    variant: Boolean=false,
    backgroundColor: Color=MaterialTheme.colors.secondary,
    content: @Composable RowScope.() -> Unit
) {
    // Read through State, so the content color updates when enabled changes.
    val contentColor by colors.contentColor(enabled)
    val color = when {
        // A disabled button always shows secondaryVariant, so a custom backgroundColor is visible
        // only while enabled.
        !enabled -> MaterialTheme.colors.secondaryVariant
        else -> backgroundColor
    }
    val rippleIndication = ripple()
    // A null elevation gives 0.dp, and the value is read from State so the shadow follows
    // interaction changes.
    val elevationValue = elevation?.elevation(
        enabled = enabled,
        interactionSource = interactionSource
    )?.value ?: 0.dp
    // The content color is made opaque here and its alpha is supplied at 68, e.g. a 0.38 alpha
    // from the colors still dims text to 0.38.
    Surface(
        shape = shape,
        color = color,
        contentColor = contentColor.copy(alpha = 1f),
        border = border,
        elevation = elevationValue,
        modifier = modifier,
        onClick = onClick,
        enabled = enabled,
        interactionSource = interactionSource,
    ) {
        CompositionLocalProvider(LocalContentAlpha provides contentColor.alpha) {
            ProvideTextStyle(
                value = MaterialTheme.typography.button
            ) {
                // The fixed height makes the button exactly 70.dp, and the padding comes out of
                // that, so 8.dp top and bottom leaves 54.dp for content.
                Row(
                    Modifier
                        .defaultMinSize(
                            minWidth = ButtonDefaults.MinWidth,
                            minHeight = 70.dp
                        )
                        .height(70.dp)
                        .padding(contentPadding),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                ) { content() }
            }
        }
    }
}
