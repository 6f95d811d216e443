/*
 * Adds exactly four preview trip request items to a lazy list, passing each its index from 0 to 3.
 */
package com.valdero.vtccustomer.ui.trip.tripRequest.preview

import androidx.compose.foundation.lazy.LazyListScope

internal object LoadingDriversLazyContent : (LazyListScope) -> Unit {
    override fun invoke(listScope: LazyListScope) {
        listScope.items(4) { PreviewTripRequestItem(it) }
    }
}
