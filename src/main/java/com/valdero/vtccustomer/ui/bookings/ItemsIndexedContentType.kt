package com.valdero.vtccustomer.ui.bookings

import com.valdero.vtccustomer.model.TripRequest

/**
 * Always yields null, so every item shares one content type.
 */
private class ItemsIndexedContentType(
    private val items: List<TripRequest>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The item is read only for its index check; no content type is used.
        items[index]
        return null
    }
}
