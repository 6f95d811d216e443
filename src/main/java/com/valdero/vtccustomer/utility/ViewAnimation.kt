/*
 * Slides views by starting animations on them. The three ObjectAnimator helpers animate
 * translationX or translationY from its current value to a fixed pixel offset chosen by AnimType.
 * Each starts the animator at once and returns it, so callers can add listeners or cancel it.
 * NORMALX and NORMALY animate back to 0, undoing earlier slides along that axis. The reverse
 * helper instead runs a view TranslateAnimation sized from the view's current width or height.
 * That animation moves only the drawn image, not the translation properties.
 */
package com.valdero.vtccustomer.utility

import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation

/**
 * Offsets are absolute targets, not deltas. Calling RIGHT twice leaves the view at 500 px, and a
 * view already at 500 does not move.
 */
fun doSlideAnimation(view: View, animType: AnimType): ObjectAnimator = when(animType){
    AnimType.RIGHT -> ObjectAnimator.ofFloat(
        view, "translationX", 500f
    ).apply {
        duration = 500
        start()
    }

    AnimType.FULL_RIGHT -> ObjectAnimator.ofFloat(
        view, "translationX", 1000f
    ).apply {
        duration = 500
        start()
    }

    AnimType.LEFT -> ObjectAnimator.ofFloat(
        view, "translationX", -500f
    ).apply {
        duration = 500
        start()
    }

    AnimType.FULL_LEFT -> ObjectAnimator.ofFloat(
        view, "translationX", -1500f
    ).apply {
        duration = 500
        start()
    }

    // Y translation grows downward, so TOP uses -500 and BOTTOM +500.
    AnimType.TOP -> ObjectAnimator.ofFloat(
        view, "translationY", -500f
    ).apply {
        duration = 500
        start()
    }

    AnimType.FULL_TOP_NEW -> ObjectAnimator.ofFloat(
        view, "translationY", -1000f
    ).apply {
        duration = 500
        start()
    }

    AnimType.BOTTOM -> ObjectAnimator.ofFloat(
        view, "translationY", 500f
    ).apply {
        duration = 500
        start()
    }

    AnimType.FULL_BOTTOM -> ObjectAnimator.ofFloat(
        view, "translationY", 2000f
    ).apply {
        duration = 500
        start()
    }

    // Returning to 0 takes 750 ms, against 500 ms for the outgoing slides, so a view coming back
    // settles more slowly.
    AnimType.NORMALX -> ObjectAnimator.ofFloat(
        view, "translationX", 0F
    ).apply {
        duration = 750
        start()
    }
    AnimType.NORMALY -> ObjectAnimator.ofFloat(
        view,  "translationY", 0F
    ).apply {
        duration = 750
        start()
    }
}

/**
 * Gives the same target for each AnimType as doSlideAnimation, including FULL_LEFT at -1500.
 */
fun doSlideAnimationWithFullLeft(view: View, animType: AnimType): ObjectAnimator = when(animType){
    AnimType.RIGHT -> ObjectAnimator.ofFloat(
        view, "translationX", 500f
    ).apply {
        duration = 500
        start()
    }

    AnimType.FULL_RIGHT -> ObjectAnimator.ofFloat(
        view, "translationX", 1000f
    ).apply {
        duration = 500
        start()
    }

    AnimType.LEFT -> ObjectAnimator.ofFloat(
        view, "translationX", -500f
    ).apply {
        duration = 500
        start()
    }

    AnimType.FULL_LEFT -> ObjectAnimator.ofFloat(
        view, "translationX", -1500f
    ).apply {
        duration = 500
        start()
    }

    AnimType.TOP -> ObjectAnimator.ofFloat(
        view, "translationY", -500f
    ).apply {
        duration = 500
        start()
    }

    AnimType.FULL_TOP_NEW -> ObjectAnimator.ofFloat(
        view, "translationY", -1000f
    ).apply {
        duration = 500
        start()
    }

    AnimType.BOTTOM -> ObjectAnimator.ofFloat(
        view, "translationY", 500f
    ).apply {
        duration = 500
        start()
    }

    AnimType.FULL_BOTTOM -> ObjectAnimator.ofFloat(
        view, "translationY", 2000f
    ).apply {
        duration = 500
        start()
    }

    AnimType.NORMALX -> ObjectAnimator.ofFloat(
        view, "translationX", 0F
    ).apply {
        duration = 750
        start()
    }
    AnimType.NORMALY -> ObjectAnimator.ofFloat(
        view,  "translationY", 0F
    ).apply {
        duration = 750
        start()
    }
}

fun doSlideAnimationWithFulRight(view: View, animType: AnimType): ObjectAnimator = when(animType){
    AnimType.RIGHT -> ObjectAnimator.ofFloat(
        view, "translationX", 500f
    ).apply {
        duration = 500
        start()
    }

    // The only branch that differs from doSlideAnimation: FULL_RIGHT goes to 1500 instead of 1000.
    AnimType.FULL_RIGHT -> ObjectAnimator.ofFloat(
        view, "translationX", 1500f
    ).apply {
        duration = 500
        start()
    }

    AnimType.LEFT -> ObjectAnimator.ofFloat(
        view, "translationX", -500f
    ).apply {
        duration = 500
        start()
    }

    AnimType.FULL_LEFT -> ObjectAnimator.ofFloat(
        view, "translationX", -1500f
    ).apply {
        duration = 500
        start()
    }

    AnimType.TOP -> ObjectAnimator.ofFloat(
        view, "translationY", -500f
    ).apply {
        duration = 500
        start()
    }

    AnimType.FULL_TOP_NEW -> ObjectAnimator.ofFloat(
        view, "translationY", -1000f
    ).apply {
        duration = 500
        start()
    }

    AnimType.BOTTOM -> ObjectAnimator.ofFloat(
        view, "translationY", 500f
    ).apply {
        duration = 500
        start()
    }

    AnimType.FULL_BOTTOM -> ObjectAnimator.ofFloat(
        view, "translationY", 2000f
    ).apply {
        duration = 500
        start()
    }

    AnimType.NORMALX -> ObjectAnimator.ofFloat(
        view, "translationX", 0F
    ).apply {
        duration = 750
        start()
    }
    AnimType.NORMALY -> ObjectAnimator.ofFloat(
        view,  "translationY", 0F
    ).apply {
        duration = 750
        start()
    }
}

/**
 * Returns a TranslateAnimation already started on the view. The distance is the view's full
 * measured size, so a view not yet laid out (width and height 0) does not move.
 */
fun doSlideReverseAnimation(view: View, animType: AnimType): Animation{
    val animation: TranslateAnimation = when(animType){
        AnimType.RIGHT -> TranslateAnimation(
            0F, view.width.toFloat(),
            0F, 0F
        )

        AnimType.LEFT -> TranslateAnimation(
            0F, -(view.width).toFloat(),
            0F, 0F
        )
        AnimType.TOP -> TranslateAnimation(
            0F, 0F,
            0F, -(view.height).toFloat()
        )
        AnimType.BOTTOM -> TranslateAnimation(
            0F, 0F,
            0F, view.height.toFloat()
        )
        // The NORMAL types and every FULL_ type get a zero-distance animation that still runs for
        // the whole duration.
        AnimType.NORMALX, AnimType.NORMALY -> TranslateAnimation(
            0F, 0F,
            0F, 0F
        )

        else -> TranslateAnimation(
            0F, 0F,
            0F, 0F
        )
    }.apply {
        // fillAfter keeps the translated image in place after the 5000 ms run. The view's bounds
        // and touch area stay where layout put them.
        duration = 5000
        fillAfter = true
        view.startAnimation(this)
    }

    return animation
}
