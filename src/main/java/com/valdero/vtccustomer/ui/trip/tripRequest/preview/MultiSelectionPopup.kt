/*
 * Shows a bottom sheet, driven by the caller's sheetState, that holds an image card loaded from a
 * raw resource above a round close button. BottomSheetWrapper receives the modifier and state and
 * hosts one column of spacer, card, gap and button. The context is used only to build the image
 * loader. Tapping the button calls onClose and nothing else, so hiding the sheet through
 * sheetState is left to the caller.
 */
package com.valdero.vtccustomer.ui.trip.tripRequest.preview

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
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
import com.valdero.vtccustomer.ui.wrapper.BottomSheetWrapper

@Composable
fun MultiSelectionPopup(
    modifier: Modifier = Modifier,
    sheetState: ModalBottomSheetState,
    context: Context,
    onClose: () -> Unit,
) {
    BottomSheetWrapper(
        modifier, sheetState
    ) {
        Column(
            Modifier,
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            // This weighted spacer takes any leftover column height and pushes the card and button
            // toward the bottom; if the height is unbounded, the weight is ignored and it takes no
            // space.
            Spacer(Modifier.weight(1f))
            // Padding comes before clip and background, so the rounded white shape is drawn inside
            // the 16dp side margins and the 10dp bottom margin.
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 10.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .background(Color.White, RoundedCornerShape(16.dp)),
                elevation = 20.dp
            ) {
                // The painter is remembered across recompositions and loads the raw resource
                // through the loader from imageGifLoader. FillWidth scales the image to the card
                // width and keeps its aspect ratio, and wrapContentHeight lets the height follow.
                // A null description marks the image as decorative for accessibility.
                Image(
                    painter = rememberAsyncImagePainter(
                        model = R.raw.popup_multiselection,
                        imageLoader = imageGifLoader(context)
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    contentScale = ContentScale.FillWidth,
                )
            }
            Spacer(Modifier.height(15.dp))
            Box(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 15.dp)
                    .fillMaxWidth()
                    .fixedNavigationBarsPadding()
            ) {
                // Clipping to CircleShape before clickable keeps the press ripple inside the 50dp
                // circle, and the 30dp icon sits centred within it.
                Box(
                    modifier = Modifier
                        .size(50.dp)
                        .clip(CircleShape)
                        .clickable { onClose() }
                        .background(Color.White, CircleShape)
                        .align(Alignment.Center)
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_close_circle),
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.Center)
                            .size(30.dp),
                        tint = Color.Black
                    )
                }
            }
        }
    }
}
