/*
 * Draws one booking card in a lazy list, picking the trip request by index from the list given at
 * construction. Items without a reservation emit nothing. Otherwise a white rounded card stacks,
 * top to bottom: the date, the pickup and drop-off locations, the driver profile or a loading
 * placeholder, the price, a driver label, a thin divider and a report-problem row. Image taps and
 * report taps go to the two constructor callbacks, and the report callback receives the item's id.
 */
package com.valdero.vtccustomer.ui.bookings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.veldarex.arbincommon.extension.toNiceDate
import com.valdero.vtccustomer.R
import com.valdero.vtccustomer.data.responses.Driver
import com.valdero.vtccustomer.model.TripRequest
import com.valdero.vtccustomer.ui.component.EstimatedPrice
import com.valdero.vtccustomer.ui.component.LocationItem
import com.valdero.vtccustomer.ui.component.ProfileItem

/**
 * The list and callbacks are fixed per instance, so the same object can be invoked for every row.
 * The list must match the item count given to the lazy list, or items[index] throws.
 */
class ItemsIndexedItemContent(
    private val items: List<TripRequest>,
    private val onImageView: (String) -> Unit,
    private val onReportProblem: (itemId: Int) -> Unit
) {

    /**
     * The LazyItemScope parameter is not used in the body; only the index drives what is drawn.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        // The null check also lets the date text below read reservation.date without a null-safe
        // call.
        if (item.reservation != null) {
            Box(
                modifier = Modifier
                    .background(Color.White, RoundedCornerShape(20.dp))
                    .fillMaxWidth()
                    .wrapContentHeight(),
                contentAlignment = Alignment.TopStart,
            ) {
                Column(
                    modifier = Modifier.padding(vertical = 20.dp),
                    verticalArrangement = Arrangement.spacedBy(20.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The reservation date goes to toNiceDate with input format yyyy-MM-dd,
                    // non-UTC input, UTC output and "\n" as the line-break string.
                    Text(
                        text = toNiceDate(
                            item.reservation.date ,
                            isUTCInput = false,
                            isUTCOutput = true,
                            inputFormat ="yyyy-MM-dd",
                            lineBr = "\n",
                        ),
                        modifier = Modifier.padding(horizontal = 16.dp),
                        color = Color.Black,
                        fontSize = 24.sp,
                        fontWeight = FontWeight.W600
                    )
                    LocationItem(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        location = item.pickupLocation,
                        icon = R.drawable.ic_pickup_circle
                    )
                    LocationItem(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        location = item.dropOffLocation,
                        icon = R.drawable.ic_dest_circle
                    )
                    // With a driver assigned, the profile is shown and image taps go to
                    // onImageView; with none, a loading placeholder takes its place.
                    if (item.driver != null) {
                        ProfileItem(
                            modifier = Modifier.padding(horizontal = 16.dp),
                            driver = item.driver,
                            onImageClick = onImageView
                        )
                    } else {
                        LoadingDrivers()
                    }
                    // The price appears whether or not a driver is assigned.
                    EstimatedPrice(modifier = Modifier.padding(horizontal = 16.dp), price = item.finalPrice)
                    // The same driver check chooses the label: booking_driver when a driver is
                    // assigned, no_booking_driver otherwise.
                    if (item.driver != null) {
                        Text(
                            text = stringResource(R.string.booking_driver),
                            modifier = Modifier.padding(horizontal = 16.dp),
                            color = Color.Black,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.W600
                        )
                    } else {
                        Text(
                            text = stringResource(R.string.no_booking_driver),
                            modifier = Modifier.padding(horizontal = 16.dp),
                            color = Color.Black,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.W600
                        )
                    }
                    // The Column has only vertical padding, so this 1 dp line at 10% black spans
                    // the full card width.
                    Spacer(
                        modifier = Modifier
                            .background(Color.Black.copy(alpha = 0.10f))
                            .fillMaxWidth()
                            .height(1.dp)
                    )
                    // The lambda captures item.id, so the callback gets the trip's id rather than
                    // its list position; 14 dp padding differs from the 16 dp used above.
                    ReportProblem(
                        modifier = Modifier.padding(horizontal = 14.dp),
                        onReport = { onReportProblem(item.id) }
                    )
                }
            }
        }
    }
}
