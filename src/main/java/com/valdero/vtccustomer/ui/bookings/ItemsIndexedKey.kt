/*
 * Turns a key function of index and trip request into a key lookup by index alone.
 */
package com.valdero.vtccustomer.ui.bookings

import com.valdero.vtccustomer.model.TripRequest

private class ItemsIndexedKey(
    private val key: (index: Int, item: TripRequest) -> Any,
    private val items: List<TripRequest>
) : ((Int) -> Any) {
    override fun invoke(index: Int): Any =
        key(index, items[index])
}
