/*
 * Lazy list content that adds no items at all, so the list stays empty.
 */
package com.valdero.vtccustomer.ui.trip.tripRequest.preview

import androidx.compose.foundation.lazy.LazyListScope

internal object RequestingDriverRejectedEmptyContent : (LazyListScope) -> Unit {
    override fun invoke(listScope: LazyListScope) {
    }
}
