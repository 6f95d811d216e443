/*
 * Names the animation directions and styles; it defines no behaviour.
 */
package com.valdero.vtccustomer.utility

enum class AnimType {
    RIGHT,
    LEFT,
    TOP,
    BOTTOM,
    NORMALX,
    NORMALY,
    FULL_RIGHT,
    FULL_LEFT,
    FULL_BOTTOM,
    FULL_TOP_NEW
}
