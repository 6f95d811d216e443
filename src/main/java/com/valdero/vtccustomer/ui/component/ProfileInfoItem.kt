/*
 * Renders a compact profile row for a rider or a driver: a 50dp photo, the name, a rating with a
 * star, and an optional call button on the far side. Both public ProfileItem overloads map their
 * model onto the private Body, which does all the layout. Body reads the current context and the
 * country from composition locals. It builds the dialled number from the country code plus the
 * phone. Photo taps and calls are reported back through the caller's lambdas.
 */
package com.valdero.vtccustomer.ui.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.veldarex.arbincommon.extension.openDialer
import com.veldarex.arbincommon.extension.toNiceFormat
import com.valdero.vtccustomer.R
import com.valdero.vtccustomer.data.responses.Driver
import com.valdero.vtccustomer.model.Rider
import com.valdero.vtccustomer.ui.common.LocalCountry
import com.skydoves.landscapist.glide.GlideImage

@Composable
fun ProfileItem(
    modifier: Modifier = Modifier,
    rider: Rider,
    callOption: Boolean = false,
    onImageClick: ((String) -> Unit),
    onCall: ((String) -> Unit)? = null
) {
    // Riders supply neither a rating nor an image, so their row shows an empty rating text beside
    // the star and the default profile drawable as the photo.
    Body(modifier, rider.fullName, rider.phone, null, null, callOption, onImageClick= onImageClick, onCall = onCall)
}

@Composable
fun ProfileItem(
    modifier: Modifier = Modifier,
    driver: Driver,
    onImageClick: (String) -> Unit,
    callOption: Boolean = false,
    driverProfileImage: String = "",
    onCall: ((String) -> Unit)? = null,
) {
    // Drivers pass their rating and a separately supplied image URL. That URL defaults to the
    // empty string, so callers that omit it get the fallback profile drawable.
    Body(
        modifier,
        driver.fullName,
        driver.phone,
        driver.rating,
        driverProfileImage,
        callOption = callOption,
        onImageClick = onImageClick,
        onCall = onCall
    )
}

@Composable
private fun Body(
    modifier: Modifier = Modifier,
    fullName: String,
    phone: String,
    rating: Any?,
    image: Any?,
    callOption: Boolean,
    onImageClick: (String) -> Unit,
    onCall: ((String) -> Unit)? = null,
) {
    val context = LocalContext.current
    // The country comes from a composition local and may be null. Its code is only used to prefix
    // the phone number for the call button.
    val country = LocalCountry.current.value
    val countryCode = country?.code

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // A null image is swapped for an empty model before loading. The same profile drawable
        // serves as both the placeholder and the error image, so a missing or broken photo still
        // fills the 50dp box.
        GlideImage(
            imageModel = image ?: "",
            modifier = Modifier
                .height(50.dp)
                .width(50.dp)
                .clip(RoundedCornerShape(5.dp))
                .clickable { image.toString().let(onImageClick) },
            contentScale = ContentScale.FillBounds,
            placeHolder = ImageBitmap.imageResource(R.drawable.profile),
            error = ImageBitmap.imageResource(R.drawable.profile)
        )
        Spacer(Modifier.width(10.dp))
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(Modifier.height(5.dp))
            Text(
                text = fullName,
                color = Color.Black,
                fontSize = 15.sp,
                fontWeight = FontWeight.W600,
                maxLines = 1,
            )
            Spacer(Modifier.height(3.dp))
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The rating is converted to text, parsed as a Double and formatted by
                // toNiceFormat with argument 1; a null rating yields an empty string.
                Text(
                    text = rating?.toString()?.toDouble()?.toNiceFormat(1) ?: "",
                    color = Color.Black,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W400,
                )
                Spacer(Modifier.width(4.dp))
                Image(
                    painter = painterResource(R.drawable.ic_star),
                    contentDescription = null,
                    modifier = Modifier.height(16.dp).width(16.dp),
                    contentScale = ContentScale.Crop,
                )
            }
        }
        if (callOption){
            // The weighted spacer takes up all leftover row width, pushing the call button to the
            // trailing edge.
            Spacer(Modifier.weight(1f))
            IconButton(
                onClick = {
                    context.openDialer("+$countryCode$phone")
                    onCall?.invoke("+$countryCode$phone")
                },
                modifier = Modifier.wrapContentSize().clip(CircleShape),
                enabled = callOption,
                content = {
                    Image(
                        modifier = Modifier.size(43.dp),
                        painter = painterResource(id = R.drawable.ic_phone_circle),
                        contentDescription = null
                    )
                }
            )
        }
    }
}
