/*
 * Shared Compose colours written as 32-bit ARGB literals, with alpha in the top byte.
 */
package com.valdero.vtccustomer.ui.theme

import androidx.compose.ui.graphics.Color

val blue = Color(0xFF00A9F6)

val Purple500 = Color(0xFF6200EE)
val Purple700 = Color(0xFF3700B3)
val Teal200 = Color(0xFF03DAC5)
val Pin200 = Color(0xFFE0227F)
val Yellow50 = Color(0x80FFB200)
val Orange = Color(0xFFF96241)
/**
 * Same RGB as Orange but with a lower alpha byte, so it draws partly transparent.
 */
val OrangeDisable = Color(0x66F96241)
val Yellow = Color(0xFFFFB200)
val Gold = Yellow
