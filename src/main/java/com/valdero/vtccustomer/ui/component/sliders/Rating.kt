package com.valdero.vtccustomer.ui.component.sliders

/**
 * Star rating picked on the slider; value is the number of stars sent with the review.
 */
enum class Rating(val value: Int) {
    ONE_STAR(1),
    TWO_STAR(2),
    THREE_STAR(3),
    FOUR_STAR(4),
    FIVE_STAR(5)
}
