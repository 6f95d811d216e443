/*
 * Assembles the app's Material theme from shared pieces: colour palettes built from the colour
 * constants, a Rubik font family, a complete Typography scale and the shared Shapes. HarbinTheme
 * hands these to MaterialTheme, so composables inside it read them through MaterialTheme rather
 * than importing the constants.
 */
package com.valdero.vtccustomer.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Typography
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.valdero.vtccustomer.R

private val DarkColorPalette: Colors = darkColors(
    primary = Pin200,
    primaryVariant = blue,
    secondary = Orange,
    surface = Color.White
)

/**
 * Any colour not named here keeps its lightColors default; onSecondary is white so content drawn
 * on the Orange secondary colour shows in white.
 */
private val LightColorPalette: Colors = lightColors(
    primary = Pin200,
    primaryVariant = blue,
    secondary = Orange,
    secondaryVariant = OrangeDisable,
    background = Color.White,
    onSecondary = Color.White
)

private val light = Font(R.font.rubik_regular, FontWeight.W300)
private val regular = Font(R.font.rubik_regular, FontWeight.W400)
private val medium = Font(R.font.rubik_medium, FontWeight.W500)
private val semiBold = Font(R.font.rubik_semi_bold, FontWeight.W600)
private val bold = Font(R.font.rubik_bold, FontWeight.W700)

/**
 * Compose picks the font in this family whose weight best matches a style's fontWeight, so W600
 * styles load rubik_semi_bold and W400 styles load rubik_regular.
 */
private val craneFontFamily = FontFamily(regular, medium, semiBold, bold)

/**
 * Public standalone style, not part of craneTypography; unlike the scale's caption (12sp, W500) it
 * is 16sp at W400.
 */
val captionTextStyle = TextStyle(
    fontSize = 16.sp,
    fontWeight = FontWeight.W400,
    fontFamily = craneFontFamily
)

/**
 * Headings h1 to h5 all use W600, so they render in the semi-bold Rubik face; h6 drops to W400.
 */
private val h1 = TextStyle(
    fontSize = 96.sp,
    fontWeight = FontWeight.W600,
    fontFamily = craneFontFamily
)
private val h2 = TextStyle(
    fontSize = 60.sp,
    fontWeight = FontWeight.W600,
    fontFamily = craneFontFamily
)
private val h3 = TextStyle(
    fontSize = 48.sp,
    fontWeight = FontWeight.W600,
    fontFamily = craneFontFamily
)
private val h4 = TextStyle(
    fontSize = 34.sp,
    fontWeight = FontWeight.W600,
    fontFamily = craneFontFamily
)
private val h5 = TextStyle(
    fontSize = 24.sp,
    fontWeight = FontWeight.W600,
    fontFamily = craneFontFamily
)
private val h6 = TextStyle(
    fontSize = 20.sp,
    fontWeight = FontWeight.W400,
    fontFamily = craneFontFamily
)
/**
 * subtitle1 and body1 are both 16sp at W600, so text using either slot renders identically.
 */
private val subtitle1 = TextStyle(
    fontSize = 16.sp,
    fontWeight = FontWeight.W600,
    fontFamily = craneFontFamily
)
private val subtitle2 = TextStyle(
    fontSize = 14.sp,
    fontWeight = FontWeight.W500,
    fontFamily = craneFontFamily
)
private val body1 = TextStyle(
    fontSize = 16.sp,
    fontWeight = FontWeight.W600,
    fontFamily = craneFontFamily
)
private val body2 = TextStyle(
    fontSize = 14.sp,
    fontWeight = FontWeight.W400,
    fontFamily = craneFontFamily
)
private val button = TextStyle(
    fontSize = 14.sp,
    fontWeight = FontWeight.W600,
    fontFamily = craneFontFamily
)
/**
 * caption and overline share 12sp and differ only in weight, W500 against W400.
 */
private val caption = TextStyle(
    fontSize = 12.sp,
    fontWeight = FontWeight.W500,
    fontFamily = craneFontFamily
)
private val overline = TextStyle(
    fontSize = 12.sp,
    fontWeight = FontWeight.W400,
    fontFamily = craneFontFamily
)

/**
 * The main Crane typography
 */
val craneTypography = Typography(
    h1 = h1,
    h2 = h2,
    h3 = h3,
    h4 = h4,
    h5 = h5,
    h6 = h6,
    subtitle1 = subtitle1,
    subtitle2 = subtitle2,
    body1 = body1,
    body2 = body2,
    button = button,
    caption = caption,
    overline = overline
)

/**
 * Wraps content in MaterialTheme, so descendants that read MaterialTheme.colors, typography or
 * shapes get the values defined in this file; place it near the root of the composable tree.
 */
@Composable
fun HarbinTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable() () -> Unit
) {
    val colors = LightColorPalette
    MaterialTheme(
        colors = colors,
        typography = craneTypography,
        shapes = Shapes,
        content = content
    )
}
