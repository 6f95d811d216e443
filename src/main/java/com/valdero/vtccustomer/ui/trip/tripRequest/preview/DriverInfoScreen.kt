/*
 * Shows the driver preview as modal bottom sheet content. The content is a white rounded card with
 * a tappable car area and a round tappable avatar, followed by a gap and a circular close button.
 * Both tap targets use the action classes, which pass the driver's image text to onShowPicture.
 * The close button calls onClose. sheetState, onExpanded and onHidden go straight to
 * BottomSheetWrapper.
 */
package com.valdero.vtccustomer.ui.trip.tripRequest.preview

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.valdero.vtccustomer.R
import com.valdero.vtccustomer.data.responses.DriverResponse
import com.valdero.vtccustomer.ui.common.fixedNavigationBarsPadding
import com.valdero.vtccustomer.ui.wrapper.BottomSheetWrapper

/**
 * Height in dp of the car tap area. Kotlin resolves the call height(...) to the imported modifier
 * and the bare name height to this value, so both can share the name.
 */
private val height = 240

/**
 * response may be null; the click actions still call onShowPicture, passing the text "null".
 */
@Composable
fun DriverInfoScreen(
    modifier: Modifier = Modifier,
    response: DriverResponse?,
    onExpanded: (() -> Unit)? = null,
    onHidden: (() -> Unit)? = null,
    onClose: () -> Unit,
    onShowPicture: (String) -> Unit,
    sheetState: ModalBottomSheetState,
) {
    // Everything in this lambda is the sheet content; the sheet state and expand/hide callbacks
    // pass through unchanged.
    BottomSheetWrapper(sheetState = sheetState, onExpanded = onExpanded, onHidden = onHidden) {
        // The paddings come before clip, so the 16 dp rounding applies to the card itself rather
        // than to its outer margin.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 16.dp)
                .padding(bottom = 10.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(Color.White, RoundedCornerShape(16.dp)),
            elevation = 20.dp,
        ) {
            // The car area is first, then a row holding the avatar; each box only sets the size of
            // its tap target.
            Column {
                // Tapping the car area opens the car picture
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(height.dp)
                        .clickable(onClick = CarImageAction(onShowPicture, response))
                )
                Row {
                    // Tapping the avatar opens the driver's profile picture
                    Box(
                        modifier = Modifier
                            .size(60.dp)
                            .clip(CircleShape)
                            .clickable(onClick = ProfileImageAction(onShowPicture, response))
                    )
                }
            }
        }

        // 15 dp vertical gap before the close button.
        Spacer(Modifier.height(15.dp))

        // Calls onClose and does not change sheetState itself.
        CloseItem(
            onClose = onClose
        )
    }
}

/**
 * One line with an 18 dp icon cropped to fill its square, a 10 dp gap, then white 15 sp text
 * limited to one line.
 */
@Composable
private fun InfoItem(
    text: String,
    icon: Painter,
) {
    Row(modifier = Modifier.padding(horizontal = 20.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        Image(
            painter = icon,
            contentDescription = null,
            modifier = Modifier
                .height(18.dp)
                .width(18.dp),
            contentScale = ContentScale.Crop
        )
        Spacer(Modifier.width(10.dp))
        Text(
            text = text,
            color = Color.White,
            fontSize = 15.sp,
            fontWeight = FontWeight.W400,
            maxLines = 1,
        )
    }
}

/**
 * Full-width strip with a 50 dp white circle centred in it, holding a 30 dp black close icon.
 */
@Composable
private fun CloseItem(onClose: () -> Unit) {
    Box(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(bottom = 15.dp)
            .fillMaxWidth()
            .fixedNavigationBarsPadding()
    ) {
        // clip comes first, so the ripple and the white background are both cut to the circle.
        Box(
            modifier = Modifier
                .size(50.dp)
                .clip(CircleShape)
                .clickable {
                    onClose()
                }
                .background(Color.White, CircleShape)
                .align(Alignment.Center)
        ) {
            // tint recolours the drawable black, whatever colours the drawable itself uses.
            Icon(
                painter = painterResource(id = R.drawable.ic_close_circle),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(30.dp),
                tint = Color.Black,
            )
        }
    }
}
