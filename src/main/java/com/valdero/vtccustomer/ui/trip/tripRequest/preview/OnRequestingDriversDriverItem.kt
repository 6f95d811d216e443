/*
 * Builds a composable lambda that draws the given driver as an unselected DriverItem.
 */
package com.valdero.vtccustomer.ui.trip.tripRequest.preview

import androidx.compose.runtime.Composable
import com.valdero.vtccustomer.data.responses.DriverResponse

internal fun OnRequestingDriversDriverItem(item: DriverResponse): @Composable () -> Unit = {
        DriverItem(driver = item, isSelected = false)
}
