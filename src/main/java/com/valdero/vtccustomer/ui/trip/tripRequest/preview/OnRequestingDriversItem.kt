package com.valdero.vtccustomer.ui.trip.tripRequest.preview

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.valdero.vtccustomer.data.responses.DriverResponse
import com.valdero.vtccustomer.ui.component.LoadingDriverListShimmer

/**
 * Draws one driver row, wrapping its DriverItem in LoadingDriverListShimmer.
 */
class OnRequestingDriversItem(private val items: List<DriverResponse>) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(itemScope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        sourceInformation(composer, "C180@8239L26:LazyDsl.kt#428nma")
        var dirty = changed
        // Bits 0xe hold the scope's state; if unset, ask the composer: 4 means changed, 2
        // unchanged.
        if ((changed and 0xe) == 0) {
            dirty = (if (composer.changed(itemScope)) 4 else 2) or changed
        }
        // Bits 0x70 hold the index's state the same way: 32 changed, 16 unchanged.
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // Skip recomposition when neither the scope nor the index changed
        if ((dirty and 0x2db) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(-1091073711, dirty, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:179)")
            }
            // Throws if index falls outside items, so the row count must match the list.
            val item = items.get(index)
            // Paired with endReplaceableGroup below, which runs on both branches.
            composer.startReplaceableGroup(-1482391539)
            if ((((dirty and 0x70) or (dirty and 0xe)) and 0x281) == 128 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                @Suppress("UNCHECKED_CAST")
                LoadingDriverListShimmer(
                    composableLambda(composer, 1187935737, true, OnRequestingDriversDriverItem(item)) as Function2<Composer, Int, Unit>,
                    composer, 6, 0
                )
            }
            composer.endReplaceableGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
