/*
 * Supplies a lazy-list content type per driver index, returning null for every index.
 */
package com.valdero.vtccustomer.ui.trip.tripRequest.preview

import com.valdero.vtccustomer.data.responses.DriverResponse

class SuccessContentType(private val items: List<DriverResponse>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Throws for an index outside the list; the driver itself is not used.
        this.items.get(index)
        return null
    }
}
