/*
 * Draws one car row: a fixed car icon, the car name above its registration number, and a 50dp
 * rounded thumbnail that Glide loads from the image string. Tapping the thumbnail passes that same
 * string back through onImageClick, and the row keeps no state of its own.
 */
package com.valdero.vtccustomer.ui.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valdero.vtccustomer.R
import com.skydoves.landscapist.glide.GlideImage

@Composable
fun CarInfoItem(carName: String, regNumber: String, image: String, onImageClick: (String) -> Unit) {
    // Top alignment lines up the icon, the text and the thumbnail along their upper edges.
    Row(verticalAlignment = Alignment.Top) {
        Icon(
            painter = painterResource(id = R.drawable.ic_car),
            contentDescription = null,
            modifier = Modifier.size(24.dp)
        )
        Spacer(modifier = Modifier.width(10.dp))
        // Weight 1f gives the text column all the width left after the icon, the 10dp spacer and
        // the 50dp image, which keeps the image at the row's end.
        Column(
            modifier = Modifier.weight(1f)
        ) {
            Text(
                text = carName, color = Color.Black, fontWeight = FontWeight.W600, fontSize = 16.sp
            )
            Spacer(modifier = Modifier.height(2.dp))
            Text(
                text = regNumber,
                color = Color.Black,
                fontWeight = FontWeight.W400,
                fontSize = 15.sp
            )
        }

        // The profile drawable shows while loading and again if the load fails; clip comes before
        // clickable, so the touch ripple keeps the rounded corners.
        GlideImage(
            imageModel = image,
            modifier = Modifier.size(50.dp)
                .clip(RoundedCornerShape(10.dp))
                .clickable {
                    onImageClick(image)
                },
            placeHolder = ImageBitmap.imageResource(R.drawable.profile),
            error = ImageBitmap.imageResource(R.drawable.profile),
            contentScale = ContentScale.Crop
        )
    }
}
