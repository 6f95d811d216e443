/*
 * Shows one past ride on a full-screen blue backdrop: a header whose back action calls onBack,
 * then a white rounded card with the ride's date, pickup and drop-off, the driver when one is set,
 * and the final price. Nothing is held as state, since every value comes from the parameters, and
 * imageUrl and onImageView are handed unchanged to the driver row.
 */
package com.valdero.vtccustomer.ui.ridesHistory

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.veldarex.arbincommon.extension.toNiceDate
import com.valdero.vtccustomer.R
import com.valdero.vtccustomer.model.RideHistory
import com.valdero.vtccustomer.ui.common.fixedNavigationBarsPadding
import com.valdero.vtccustomer.ui.component.EstimatedPrice
import com.valdero.vtccustomer.ui.component.LocationItem
import com.valdero.vtccustomer.ui.component.ProfileItem
import com.valdero.vtccustomer.ui.component.TopViewHeader

@Composable
fun RideHistoryDetailsScreen(
    onBack: () -> Unit,
    rideHistory: RideHistory,
    imageUrl: String,
    onImageView: (String) -> Unit,
) {
    // The outer Box fills the screen in the brand blue, so any space left below the shorter column
    // keeps the header's colour.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.bluePrimary))
    ) {
        Column(
            modifier = Modifier.background(colorResource(id = R.color.bluePrimary)).fixedNavigationBarsPadding()
        ) {
            TopViewHeader(
                title = stringResource(id = R.string.ride_details),
                onBack = onBack
            )
            // This spacer leaves a fixed 40dp gap between the header and the card.
            Spacer(modifier = Modifier.height(40.dp))
            Box(modifier = Modifier.padding(horizontal = 16.dp)) {
                Body(
                    rideHistory = rideHistory,
                    imageUrl = imageUrl,
                    onImageView = onImageView,
                )
            }
        }
    }
}

@Composable
private fun Body(
    rideHistory: RideHistory,
    imageUrl: String,
    onImageView: (String) -> Unit,
) {
    // The background is drawn before the size modifiers, so the white card is clipped to 20dp
    // rounded corners and its height follows its content.
    Box(
        modifier = Modifier
            .background(Color.White, RoundedCornerShape(20.dp))
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        // spacedBy puts 20dp between each pair of children, so a skipped driver row leaves no
        // empty gap.
        Column(
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 25.dp),
            verticalArrangement = Arrangement.spacedBy(20.dp)
        ) {
            // The heading date is taken from updatedAt, which is not necessarily when the ride was
            // requested.
            Text(text = rideHistory.updatedAt.toNiceDate(), fontWeight = FontWeight.W600, fontSize = 24.sp, color = Color.Black)
            LocationItem(
                location = rideHistory.tripRequest.pickupLocation,
                icon = R.drawable.ic_pickup_circle
            )
            LocationItem(
                location = rideHistory.tripRequest.dropOffLocation,
                icon = R.drawable.ic_dest_circle
            )
            // When driver is null the profile row is left out, and imageUrl and onImageView go
            // unused.
            rideHistory.driver?.let {
                ProfileItem(
                    driver = it,
                    onImageClick = onImageView,
                    driverProfileImage = imageUrl
                )
            }
            // The amount shown is the trip request's finalPrice, whatever EstimatedPrice's name
            // suggests.
            EstimatedPrice(price = rideHistory.tripRequest.finalPrice)
        }
    }
}
