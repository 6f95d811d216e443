/*
 * Shows styled toast messages from Compose. Each of the four Sweet functions creates a
 * VeldarexToast for the current context. It passes the message, duration, one of Success(),
 * Error(), Info() or Warning(), the padding and the alignment to that toast's MakeText. It then
 * calls show() from a LaunchedEffect keyed on the message, guarded by a saved flag, and the four
 * functions differ only in that style argument. SetView draws a rounded colored card with a white
 * icon and white text, placed by padding and alignment inside a box that fills its space.
 */
package com.veldarex.arbincommon.veldarexToast

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object VeldarexToastUtils {
    @Composable
    public fun SweetSuccess(message: String,
                            duration: Int = Toast.LENGTH_LONG,
                            padding: PaddingValues = PaddingValues(0.dp),
                            contentAlignment: Alignment = Alignment.BottomCenter,
    ) {
        // This body reruns on each recomposition of the caller, so the VeldarexToast is remembered
        // and show() runs only once for each message.
        val context = LocalContext.current
        // Keyed on the context, so a new VeldarexToast is built only when LocalContext changes,
        // not on every recomposition.
        val veldarexToast = remember(context) { VeldarexToast(context) }
        // rememberSaveable keeps this flag across configuration changes such as rotation, so the
        // same message is not shown again after recreation. A different message string is a new
        // key and starts at false.
        var shown by rememberSaveable(message) { mutableStateOf(false) }
        // MakeText runs on every recomposition. The effect below runs only after composition is
        // applied, so show() comes after this call.
        veldarexToast.apply {
            MakeText(message,duration,Success(),padding,contentAlignment)
        }
        // Restarts only when the message text changes. A change in duration, padding or alignment
        // alone never triggers another show(), and passing the identical message again does not
        // reshow it.
        LaunchedEffect(message) {
            if (!shown) {
                veldarexToast.show()
                shown = true
            }
        }
    }

    @Composable
    public fun SweetError(message: String,
                            duration: Int = Toast.LENGTH_LONG,
                            padding: PaddingValues = PaddingValues(0.dp),
                            contentAlignment: Alignment = Alignment.BottomCenter,
    ) {
        // Same flow as SweetSuccess, except that Error() is passed to MakeText.
        val context = LocalContext.current
        val veldarexToast = remember(context) { VeldarexToast(context) }
        var shown by rememberSaveable(message) { mutableStateOf(false) }
        veldarexToast.apply {
            MakeText(message,duration,Error(),padding,contentAlignment)
        }
        LaunchedEffect(message) {
            if (!shown) {
                veldarexToast.show()
                shown = true
            }
        }
    }

    @Composable
    public fun SweetInfo(message: String,
                          duration: Int = Toast.LENGTH_LONG,
                          padding: PaddingValues = PaddingValues(0.dp),
                          contentAlignment: Alignment = Alignment.BottomCenter,
    ) {
        // Same flow as SweetSuccess, except that Info() is passed to MakeText.
        val context = LocalContext.current
        val veldarexToast = remember(context) { VeldarexToast(context) }
        var shown by rememberSaveable(message) { mutableStateOf(false) }
        veldarexToast.apply {
            MakeText(message,duration,Info(),padding,contentAlignment)
        }
        LaunchedEffect(message) {
            if (!shown) {
                veldarexToast.show()
                shown = true
            }
        }
    }

    @Composable
    public fun SweetWarning(message: String,
                          duration: Int = Toast.LENGTH_LONG,
                          padding: PaddingValues = PaddingValues(0.dp),
                          contentAlignment: Alignment = Alignment.BottomCenter,
    ) {
        // Same flow as SweetSuccess, except that Warning() is passed to MakeText.
        val context = LocalContext.current
        val veldarexToast = remember(context) { VeldarexToast(context) }
        var shown by rememberSaveable(message) { mutableStateOf(false) }
        veldarexToast.apply {
            MakeText(message,duration,Warning(),padding,contentAlignment)
        }
        LaunchedEffect(message) {
            if (!shown) {
                veldarexToast.show()
                shown = true
            }
        }
    }


    @Composable
    public fun SetView(messageTxt:String, imageVector:ImageVector, contentColor: Color, padding: PaddingValues, contentAlignment: Alignment){
            // The box fills all available space, so padding and contentAlignment decide where the
            // card sits. With the defaults of 0.dp and BottomCenter, it sits flush at the bottom
            // center.
            Box(modifier = Modifier
                .fillMaxSize()
                .padding(padding), contentAlignment =contentAlignment) {
                // The background comes before padding(12.dp), so the inner space stays colored.
                // The Surface is transparent, so only this 0.95-alpha tint shows.
                Surface(modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(
                        contentColor.copy(alpha = 0.95f),
                        shape = RoundedCornerShape(12.dp)
                    )
                    .padding(12.dp),
                    color = Color.Transparent) {
                    // Top alignment keeps the icon beside the first line when a long message
                    // wraps.
                    Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment =Alignment.Top) {
                        Icon(
                            imageVector = imageVector,
                            contentDescription = null,
                            tint = Color.White
                        )
                        // weight(1f) gives the text the width left after the icon and the 10.dp
                        // gap. Long messages then wrap instead of pushing the icon out.
                        Text(
                            text = messageTxt,
                            modifier = Modifier.weight(1f),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.W600,
                            style = TextStyle(color = Color.White)
                        )

                    }
                }
        }

    }


}
