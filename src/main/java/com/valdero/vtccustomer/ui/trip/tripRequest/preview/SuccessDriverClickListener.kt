/*
 * Click handler that ignores its Int argument and passes the driver it was built with to
 * onSelectDriver.
 */
package com.valdero.vtccustomer.ui.trip.tripRequest.preview

import com.valdero.vtccustomer.data.responses.DriverResponse

internal class SuccessDriverClickListener(private val onSelectDriver: (DriverResponse) -> Unit, private val item: DriverResponse) : (Int) -> Unit {
    override fun invoke(it: Int) {
        this.onSelectDriver.invoke(this.item)
    }
}
