/*
 * Builds the item content for a lazy list of drivers. For each index, it looks up the driver and
 * passes that driver's unselected row into LoadingDriverListShimmer.
 */
package com.valdero.vtccustomer.ui.trip.tripRequest.preview

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.valdero.vtccustomer.data.responses.DriverResponse
import com.valdero.vtccustomer.ui.component.LoadingDriverListShimmer

fun OnRequestingDriversItem(items: List<DriverResponse>): @Composable LazyItemScope.(Int) -> Unit = { index ->
        val item = items.get(index)
        LoadingDriverListShimmer(OnRequestingDriversDriverItem(item))
}
