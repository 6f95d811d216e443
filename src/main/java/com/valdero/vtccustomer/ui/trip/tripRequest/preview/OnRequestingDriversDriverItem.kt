package com.valdero.vtccustomer.ui.trip.tripRequest.preview

import androidx.compose.runtime.Composable
import com.valdero.vtccustomer.data.responses.DriverResponse

internal class OnRequestingDriversDriverItem(private val item: DriverResponse) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        DriverItem(driver = item, isSelected = false)
    }
}
