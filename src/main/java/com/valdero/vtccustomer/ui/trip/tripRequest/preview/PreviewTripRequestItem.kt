/*
 * Draws the shared driver-list loading shimmer as a lazy list item, identical for every index.
 */
package com.valdero.vtccustomer.ui.trip.tripRequest.preview

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.valdero.vtccustomer.ui.component.LoadingDriverListShimmer

@Composable
fun LazyItemScope.PreviewTripRequestItem(index: Int) {
    LoadingDriverListShimmer()
}
