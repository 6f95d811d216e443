package com.valdero.vtccustomer.ui.trip.tripFlow

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.with

@OptIn(ExperimentalAnimationApi::class)
fun AnimatedContentScope<String>.successContentTransform(): ContentTransform {
    // New content scales and fades in as old content scales and fades out, and clip = false lets
    // content draw past its bounds while the size changes.
    return (scaleIn() + fadeIn() with scaleOut() + fadeOut()).using(

        SizeTransform(clip = false)
    )
}
