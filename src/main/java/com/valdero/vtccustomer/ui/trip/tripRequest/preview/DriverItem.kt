/*
 * Renders one driver as a fixed-height, selectable card in a trip request preview. The left column
 * holds the driver's photo, name, favourite mark or rating and car name, with an estimated arrival
 * time below; a fixed-width car image sits on the right. The caller supplies selection through
 * isSelected, which switches the border, the row background and a tinted overlay on the car image;
 * the card keeps no state of its own. Taps go back to the caller through three optional callbacks:
 * the card as a whole reports the profile id, while the photo and the car image report the whole
 * DriverResponse. A callback left null makes its tap do nothing.
 */
package com.valdero.vtccustomer.ui.trip.tripRequest.preview

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import com.veldarex.arbincommon.extension.toNiceArrivingTime
import com.veldarex.arbincommon.extension.toNiceFormat
import com.valdero.vtccustomer.R
import com.valdero.vtccustomer.data.responses.DriverResponse
import com.valdero.vtccustomer.ui.theme.Yellow
import com.valdero.vtccustomer.ui.theme.Yellow50
import com.skydoves.landscapist.CircularReveal
import com.skydoves.landscapist.glide.GlideImage
import kotlin.math.min

/**
 * Stateless: after onSelect fires, the caller must pass a new isSelected value back in before the
 * highlight changes.
 */
@Composable
fun DriverItem(
    modifier: Modifier = Modifier,
    driver: DriverResponse,
    isSelected: Boolean,
    onSelect: ((Int) -> Unit)? = null,
    onProfileClick: ((DriverResponse) -> Unit)? = null,
    onCarImageClick: ((DriverResponse) -> Unit)? = null
) {
    // The clip comes before clickable so the tap feedback stays inside the 16dp rounded corners.
    // The fixed 110dp height keeps every item the same size.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .height(110.dp)
            .clip(RoundedCornerShape(16.dp))
            .clickable {
                // Selection reports only the profile id, not the driver object. When profile is
                // null the tap is swallowed and onSelect is never called.
                driver.profile?.run {
                    onSelect?.invoke(id)
                }
            },
        border = if (isSelected) BorderStroke(4.dp, Yellow) else null,
        elevation = 5.dp
    ) {
        // SpaceBetween pushes the text column to the left and the 80dp car image to the right
        // edge. The background is a 35% yellow tint when selected and white otherwise.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    if (isSelected)
                        Yellow.copy(alpha = 0.35f)
                    else Color.White
                )
                .padding(horizontal = 16.dp, vertical = 16.dp)
                .fillMaxHeight(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // weight(1f) gives this column all the width left after the 80dp image, so long text
            // cannot push the image out of the row.
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.Top
                ) {
                    // Photo taps go to onProfileClick with the full driver. This inner clickable
                    // consumes the tap, so tapping the photo does not also trigger the card's
                    // selection. The placeholder and the error image are the same drawable, so
                    // both a loading photo and a failed load show the default profile bitmap.
                    GlideImage(
                        imageModel = driver.profile?.profileImage ?: "noth",
                        modifier = Modifier
                            .size(40.dp)
                            .clip(RoundedCornerShape(6.dp))
                            .clickable {
                                onProfileClick?.invoke(driver)
                            },
                        contentScale = ContentScale.Crop,
                        contentDescription = "Profile",
                        circularReveal = CircularReveal(250),
                        placeHolder = ImageBitmap.imageResource(id = R.drawable.profile),
                        error = ImageBitmap.imageResource(id = R.drawable.profile)
                    )
                    Spacer(modifier = Modifier.padding(5.dp))
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Spacer(modifier = Modifier.height(4.dp))
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            // The name is cut to at most 16 characters. For example, a
                            // 20-character name shows its first 16, and a 10-character name shows
                            // whole because min(10, 16) = 10. A null profile or name gives an
                            // empty string.
                            Text(
                                text = driver.profile?.fullName?.substring(
                                    startIndex = 0,
                                    endIndex = min(driver.profile?.fullName?.length ?: 0, 16)
                                )
                                    ?: "",
                                color = Color.Black,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.W500,
                                maxLines = 1,
                            )
                            Spacer(modifier = Modifier.padding(horizontal = 3.dp))
                            // Favoured drivers show only the larger 25dp favour icon and no
                            // rating. Other drivers show a 14dp star followed by their rating.
                            driver.profile?.run {
                                if (isFavor) {
                                    Image(
                                        painter = painterResource(id = R.drawable.ic_favor),
                                        contentDescription = "rating",
                                        modifier = Modifier.size(25.dp)
                                    )
                                } else {
                                    Image(
                                        painter = painterResource(id = R.drawable.ic_star),
                                        contentDescription = "rating",
                                        modifier = Modifier.size(14.dp)
                                    )
                                    Spacer(modifier = Modifier.padding(horizontal = 1.dp))
                                    Text(
                                        text = rating?.toString()
                                            ?.toDouble()?.toNiceFormat(1, true) ?: "",
                                        color = colorResource(R.color.yellowPrimary),
                                        fontSize = 13.sp,
                                        fontWeight = FontWeight.W500,
                                        maxLines = 1
                                    )
                                }
                            }
                        }
                        Spacer(modifier = Modifier.height(4.dp))
                        // Shows the car name in light grey caption style, or empty text when
                        // profile is null.
                        Text(
                            text = driver.profile?.carName ?: "",
                            color = Color.LightGray,
                            style = MaterialTheme.typography.caption,

                            )
                    }
                }

                // This weighted spacer takes up the leftover height, which pins the arrival-time
                // row to the bottom of the column however tall the header is.
                Spacer(modifier = Modifier.weight(1f))
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_time_chrono),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = colorResource(id = R.color.bluePrimary)
                    )
                    Spacer(modifier = Modifier.padding(horizontal = 5.dp))
                    // Unlike the profile fields, pickupDistance and duration_in_traffic are read
                    // with plain dots and no null fallback. The value becomes text through
                    // toNiceArrivingTime, using the two localized strings supplied here.
                    Text(
                        text = driver.pickupDistance.duration_in_traffic.value.toNiceArrivingTime(
                            lessThanText = stringResource(id = R.string.less_than_2_minutes),
                            rangeTimeText = stringResource(id = R.string.time_to_arrive_range)
                        ),
                        color = colorResource(id = R.color.bluePrimary),
                        style = MaterialTheme.typography.subtitle2
                    )
                }
            }
            // The box is 80dp wide, spans the row height and is clipped to 16dp corners, so the
            // car image and the selection overlay share the same rounded shape. With
            // propagateMinConstraints set to false, its children are not forced to the box's
            // minimum size.
            BoxWithConstraints(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .fillMaxHeight()
                    .width(80.dp)
                    .clip(RoundedCornerShape(16.dp)),
                propagateMinConstraints = false
            ) {
                GlideImage(
                    imageModel = driver.profile?.carImage ?: "noth",
                    modifier = Modifier
                        .fillMaxSize()
                        .clickable {
                            // Car image taps report the full driver through onCarImageClick,
                            // handled separately from the card's selection click.
                            onCarImageClick?.invoke(driver)
                        },
                    contentScale = ContentScale.Crop,
                    placeHolder = ImageBitmap.imageResource(id = R.drawable.profile),
                    error = ImageBitmap.imageResource(id = R.drawable.profile)
                )
                // When the card is selected, a Yellow50 box of the same size and corner shape is
                // drawn over the car image. zIndex(1f) keeps it above the image.
                if (isSelected) {
                    Box(
                        modifier = Modifier
                            .fillMaxHeight()
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(16.dp))
                            .background(Yellow50)
                            .zIndex(1f)
                    )
                }
            }
        }
    }
}
