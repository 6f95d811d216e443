/*
 * Shows the driver's profile photo, loaded through Glide and cropped to 70 dp, and passes its
 * image string to a callback when tapped.
 */
package com.valdero.vtccustomer.ui.trip.tripRequest.preview

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.unit.dp
import com.valdero.vtccustomer.R
import com.valdero.vtccustomer.data.responses.DriverResponse
import com.skydoves.landscapist.glide.GlideImage

/**
 * The tap callback gets the same string used as the image model, so it receives the literal "null"
 * when the driver, profile or image is missing.
 */
@Composable
fun DriverProfileImage(
    driver: DriverResponse?,
    onShowPicture: (String) -> Unit
) {
    // The bundled profile drawable shows while loading and if loading fails.
    GlideImage(
        imageModel = driver?.profile?.profileImage ?: "null",
        modifier = Modifier
            .size(70.dp)
            .clickable { onShowPicture(driver?.profile?.profileImage ?: "null") },
        contentScale = ContentScale.Crop,
        placeHolder = ImageBitmap.imageResource(id = R.drawable.profile),
        error = ImageBitmap.imageResource(id = R.drawable.profile)
    )
}
