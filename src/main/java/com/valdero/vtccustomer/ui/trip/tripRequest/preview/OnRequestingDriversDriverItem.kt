package com.valdero.vtccustomer.ui.trip.tripRequest.preview

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.valdero.vtccustomer.data.responses.DriverResponse

internal class OnRequestingDriversDriverItem(private val item: DriverResponse) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Pattern 2 under mask 0xb means inputs are unchanged; skip only if the composer allows
        // it.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    1187935737, changed, -1,
                    "com.valdero.vtccustomer.ui.trip.tripRequest.preview.OnRequestingDrivers.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (PreviewTripRequestScreen.kt:378)"
                )
            }
            // Default mask 57 sets bits 0, 3, 4 and 5, matching the four null arguments.
            DriverItem(null, item, false, null, null, null, composer, 448, 57)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
