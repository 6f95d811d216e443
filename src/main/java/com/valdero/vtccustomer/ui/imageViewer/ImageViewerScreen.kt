/*
 * Shows one image from a URL full-screen on black, loaded through Landscapist's Glide wrapper,
 * with a close button at the top-left. Tapping the black background or the close button calls
 * onBack. Taps on the image itself are swallowed, so they do not close the viewer. The bundled
 * profile drawable stands in while loading and if loading fails.
 */
package com.valdero.vtccustomer.ui.imageViewer

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.unit.dp
import com.valdero.vtccustomer.R
import com.valdero.vtccustomer.ui.component.buttons.CloseButton
import com.skydoves.landscapist.CircularReveal
import com.skydoves.landscapist.glide.GlideImage

@Composable
fun ImageViewerScreen(
    imageUrl: String,
    onBack: () -> Unit
) {
    // The null indication means a background tap shows no ripple; each child overrides the
    // TopStart default with its own align.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.black))
            .clickable(
                interactionSource = MutableInteractionSource(),
                indication = null,
                onClick = onBack // close the viewer when the background is tapped
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // FillWidth stretches the image to full width and scales its height to keep the aspect
        // ratio, so a 400x300 image in a 1080-pixel-wide box draws 810 pixels tall.
        GlideImage(
            imageModel = imageUrl,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .align(Alignment.Center)
                // consumes taps on the image so they don't reach the background
                .clickable(
                    interactionSource = MutableInteractionSource(),
                    indication = null,
                    onClick = {}
                ),
            contentScale = ContentScale.FillWidth,
            contentDescription = null,
            // shows a circular reveal animation.
            circularReveal = CircularReveal(duration = 250),
            placeHolder = ImageBitmap.imageResource(R.drawable.profile),
            error = ImageBitmap.imageResource(R.drawable.profile)
        )

        // The button is declared after the image, so it is drawn on top and gets taps where the
        // two overlap.
        CloseButton(
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(top = 10.dp),
            onClick = onBack
        )
    }
}
