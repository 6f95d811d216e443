/*
 * Shows a location as an icon beside a two-line address and a one-line town caption. Both
 * LocationItem overloads pick the address text from their input and pass it, with a fixed town
 * string and the icon resource id, to the private Body composable that does the layout. The
 * caller's modifier reaches only Body's outer Column.
 */
package com.valdero.vtccustomer.ui.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.valdero.vtccustomer.R
import com.valdero.vtccustomer.data.responses.PlacesDetails
import com.valdero.vtccustomer.model.Location

/**
 * Shows location.address as the main line; the town line is the same fixed string whatever the
 * location holds.
 */
@Composable
fun LocationItem(
    modifier: Modifier = Modifier,
    location: Location,
    icon : Int
)
{
    Body(
        modifier,
        location.address, "Algérie",
        icon,
    )
}

/**
 * Same layout for a PlacesDetails result, showing its mainText as the address.
 */
@Composable
fun LocationItem(
    modifier: Modifier = Modifier,
    place : PlacesDetails,
    icon : Int,

    ) {
    Body(
        modifier,
        place.mainText, "Algérie",
        icon
    )
}
/**
 * The icon must be a drawable resource id, since painterResource loads it; the inner Row and
 * Column use fresh Modifiers, not the caller's.
 */
@Composable
private fun Body(
    modifier: Modifier = Modifier,
    address: String, town: String,
    icon : Int
) {

    Column(
        modifier.fillMaxWidth()
    ) {
        Row(
            modifier = Modifier.fillMaxWidth()

        ) {
            // Padding inside the 20dp size leaves 15dp of height for the image, pushing it 5dp
            // down toward the first text line.
            Image(
                painterResource(icon),
                contentDescription = "ic_location",
                modifier = Modifier
                    .size(20.dp)
                    .padding(top = 5.dp)
            )
            Spacer(modifier = Modifier.width(10.dp))
            Column(
                Modifier.fillMaxWidth()
            ) {
                // Capped at two lines; longer addresses are cut off using Text's default overflow.
                Text(
                    text = address,
                    color = Color.Black,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.W400,
                    maxLines = 2
                )
                Spacer(modifier = Modifier.height(5.dp))
                // The town caption is limited to one line, with lighter weight and colour than the
                // address.
                Text(
                    text = town, color = colorResource(R.color.black_500),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W300,
                    maxLines = 1
                )
            }
        }
    }
}
