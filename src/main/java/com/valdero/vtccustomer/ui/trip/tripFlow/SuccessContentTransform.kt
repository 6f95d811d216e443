/*
 * Builds the AnimatedContent transition for String-keyed content: the new content scales and fades
 * in while the old content scales and fades out at the same time.
 */
package com.valdero.vtccustomer.ui.trip.tripFlow

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.togetherWith

@OptIn(ExperimentalAnimationApi::class)
fun AnimatedContentTransitionScope<String>.successContentTransform(): ContentTransform {
    // SizeTransform with clip = false lets content draw past the container bounds while its size
    // animates.
    return (scaleIn() + fadeIn() togetherWith scaleOut() + fadeOut()).using(

        SizeTransform(clip = false)
    )
}
