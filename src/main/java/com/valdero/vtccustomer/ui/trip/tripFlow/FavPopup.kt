/*
 * Shows a modal bottom sheet holding an animated favorite image in a rounded white card, with a
 * round close button below it. The layout behind the sheet is empty. A LaunchedEffect keyed on the
 * sheet's current value reports each change to the caller: Hidden calls onHidden, and Expanded or
 * HalfExpanded calls onExpanded. The caller owns sheetState and decides when the sheet shows or
 * hides. The close button only calls onClose.
 */
package com.valdero.vtccustomer.ui.trip.tripFlow

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.veldarex.arbincommon.extension.imageGifLoader
import com.valdero.vtccustomer.R
import com.valdero.vtccustomer.ui.common.fixedNavigationBarsPadding

@Composable
fun FavPopup(
    modifier: Modifier = Modifier,
    sheetState: ModalBottomSheetState,
    context: Context,
    onExpanded: () -> Unit,
    onHidden: () -> Unit,
    onClose: () -> Unit,
) {
    // Observe sheet state
    LaunchedEffect(sheetState.currentValue) {
        // The effect restarts each time currentValue changes, and it also runs on first
        // composition with the starting value. So a sheet that starts Hidden calls onHidden once
        // right away.
        when (sheetState.currentValue) {
            ModalBottomSheetValue.Hidden -> {
                onHidden()
            }

            ModalBottomSheetValue.Expanded -> {
                onExpanded()
            }

            // HalfExpanded is handled the same as Expanded, so the caller only learns whether the
            // sheet is visible or hidden.
            ModalBottomSheetValue.HalfExpanded -> {
                onExpanded()
            }
        }
    }
    // The sheet is transparent with zero elevation, so only the card and the button show against
    // the 50% black scrim. Because content is empty, nothing is drawn under the sheet by this
    // layout.
    ModalBottomSheetLayout(
        modifier = modifier.background(color = Color.Transparent),
        sheetState = sheetState,
        sheetElevation = 0.dp,
        sheetBackgroundColor = Color.Transparent,
        scrimColor = Color.Black.copy(alpha = .5f),
        sheetContent = {
            Surface(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(horizontal = 16.dp)
                        .padding(bottom = 10.dp)
                        .clip(RoundedCornerShape(16.dp))
                        .background(
                            color = Color.White,
                            shape = RoundedCornerShape(16.dp),
                        ),
                elevation = 10.dp,
            ) {
                // The raw resource is painted through the loader from context.imageGifLoader().
                // FillWidth scales the image to the card's width and keeps its aspect ratio, so
                // its height follows from the width.
                Image(
                    painter =
                        rememberAsyncImagePainter(
                            R.raw.popup_favorite,
                            imageLoader = context.imageGifLoader(),
                        ),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                    contentScale = ContentScale.FillWidth,
                )
            }
            Spacer(modifier = Modifier.height(15.dp))
            Box(
                modifier =
                    Modifier
                        .padding(horizontal = 16.dp)
                        .padding(bottom = 15.dp)
                        .fillMaxWidth()
                        .fixedNavigationBarsPadding(),
            ) {
                // This is a 50dp white circle centred in a full-width box, with a 30dp black icon
                // centred inside it.
                Box(
                    modifier =
                        Modifier
                            .size(50.dp)
                            .clip(CircleShape)
                            .clickable {
                                // This does not change sheetState, so the caller must hide the
                                // sheet itself, for example from onClose.
                                onClose()
                            }.background(
                                color = Color.White,
                                shape = CircleShape,
                            ).align(Alignment.Center),
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_close_circle),
                        contentDescription = null,
                        modifier = Modifier.align(Alignment.Center).size(30.dp),
                        tint = Color.Black,
                    )
                }
            }
        },
        content = {},
    )
}
