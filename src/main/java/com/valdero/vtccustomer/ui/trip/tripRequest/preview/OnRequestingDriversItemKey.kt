/*
 * Turns a list index into a lazy-list key by giving the index and its driver to the caller's key
 * function.
 */
package com.valdero.vtccustomer.ui.trip.tripRequest.preview

import com.valdero.vtccustomer.data.responses.DriverResponse

class OnRequestingDriversItemKey(private val key: (Int, Any?) -> Any, private val items: List<DriverResponse>) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key.invoke(index, this.items.get(index))
    }
}
