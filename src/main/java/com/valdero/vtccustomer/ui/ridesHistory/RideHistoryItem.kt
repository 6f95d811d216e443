/*
 * Renders the Compose UI for one entry in the ride history list: a white date header, and a
 * clickable white card showing the driver photo, drop-off address, last update time and price. The
 * card reads the country and extra pricing from composition locals, so both must be provided
 * higher in the tree. Tapping the card passes the whole RideHistory item back through onSelect.
 */
package com.valdero.vtccustomer.ui.ridesHistory

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.veldarex.arbincommon.extension.toNiceDate
import com.veldarex.arbincommon.extension.toNiceFormat
import com.valdero.vtccustomer.R
import com.valdero.vtccustomer.model.RideHistory
import com.valdero.vtccustomer.ui.common.LocalCountry
import com.valdero.vtccustomer.ui.common.LocalExtraPricing
import com.skydoves.landscapist.glide.GlideImage

/**
 * Read as dp for the card's clip and background shape and the photo's background shape; the photo
 * itself is clipped to a tighter 16dp.
 */
private const val radius = 20
@Composable
fun RideHistoryItemHeader(date: String) {
    // Resolved here and passed to toNiceDate as customToday, with showTime false, so the header
    // shows only the day.
    val customToday = stringResource(R.string.today)

    Box(
        modifier = Modifier
            .padding(horizontal = 10.dp, vertical = 10.dp)
            .padding(top = 5.dp)
         ,contentAlignment = Alignment.TopStart

    ) {
        Text(text = date.toNiceDate(showTime = false, customToday = customToday)
            , color = Color.White
            , fontSize = 16.sp
            , fontWeight = FontWeight.W400
            , maxLines = 1
            )
    }
}
@Composable
fun RideHistoryItem(data:RideHistory,onSelect:(history:RideHistory)->Unit){
    // The country value may be null; currency is then null and the price gets an empty suffix.
    val country = LocalCountry.current.value
    val currency = country?.currency
    val extraPrice = LocalExtraPricing.current
    // The 100dp height includes 7dp of padding above and below, leaving 86dp for content. The clip
    // comes before clickable, so the touch ripple stays inside the rounded corners.
    Box(modifier = Modifier
        .fillMaxWidth()
        .height(100.dp)
        .padding(vertical = 7.dp)
        .clip(RoundedCornerShape(radius.dp))
        .clickable { onSelect(data) }
        .background(color = Color.White,
            shape = RoundedCornerShape(radius.dp))
        , contentAlignment = Alignment.TopStart

    ) {
        Row(modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 10.dp, vertical = 10.dp)
            , verticalAlignment = Alignment.CenterVertically,
        ) {
            // A null driver or profile image becomes an empty model string; the profile drawable
            // is shown while loading and on error.
            GlideImage(imageModel = data.driver?.profileImage?:"",
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .fillMaxHeight()
                    .width(70.dp)
                    .background(color = Color.White,
                        shape = RoundedCornerShape(radius.dp))
                    .clip(RoundedCornerShape(16.dp))
                ,
                placeHolder = ImageBitmap.imageResource(R.drawable.profile),
                error = ImageBitmap.imageResource(R.drawable.profile)
            )
            Spacer(modifier = Modifier.width(10.dp))

            // weight(1f) gives the text column all the width the photo and price leave free, which
            // keeps the price at the end of the row.
            Column(modifier = Modifier
                .weight(1f)
                .wrapContentHeight()
                ,horizontalAlignment = Alignment.Start
            ) {
                Text(text = data.tripRequest.dropOffLocation.address
                    , color = Color.Black
                    , fontSize = 16.sp
                    , fontWeight = FontWeight.W500
                    , maxLines = 2
                )
                Spacer(modifier = Modifier.height(8.dp))

                Text(text = data.updatedAt.toNiceDate()
                    , color = Color.Black
                    , fontSize = 14.sp
                    , fontWeight = FontWeight.W300
                    , maxLines = 1
                )

            }
            Spacer(modifier = Modifier.height(5.dp))


            // Adds the extra pricing to the trip's final price before formatting. For example,
            // 12.5 plus 2 is formatted as 14.5, followed by a space and the currency, or a
            // trailing space when there is no currency.
            Text(text = (data.tripRequest.finalPrice+extraPrice).toNiceFormat().plus(" ").plus(currency ?: "")
                , color = colorResource(R.color.redPrimary)
                , fontSize = 16.sp
                , fontWeight = FontWeight.W600
            )
        }


    }
}
