/*
 * Reloads trip data each time the lifecycle owner resumes: an accepted status fetches the trip
 * request, any other status fetches the trip, both with the same id.
 */
package com.valdero.vtccustomer.ui.trip.tripFlow

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class TripFlowObserver(
    private val tripStatus: String,
    private val viewModel: TripFlowViewModel,
    private val tripRequestId: Int
) : LifecycleEventObserver {
    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event
    ) {
        if (event == Lifecycle.Event.ON_RESUME) {
            if(tripStatus == TripFlowStatus.ACCEPTED.value)
                viewModel.getTripRequest(tripRequestId)
            else
                viewModel.getTrip(tripRequestId)
        }
    }
}
