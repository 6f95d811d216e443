/*
 * Gives view models a nullable UI state flow and a shared handshake routine. The handshake reads
 * the last known location and sends it to the repository. On success it calls onSuccess, saves the
 * rider and country, then reports at most one trip through onTripFlow. A trip id wins over a trip
 * request id, which wins over the latest unrated trip. It runs in the injected globalScope rather
 * than in a view-model scope.
 */
package com.valdero.vtccustomer.base

import androidx.lifecycle.ViewModel
import com.veldarex.arbincommon.locationProviderManager.LocationProviderManger
import com.valdero.vtccustomer.data.network.Resource
import com.valdero.vtccustomer.data.pref.EncryptionManager
import com.valdero.vtccustomer.data.pref.UserPreferences
import com.valdero.vtccustomer.data.repository.UserRepository
import com.valdero.vtccustomer.data.request.GeocodingRequest
import com.valdero.vtccustomer.model.Handshake
import com.valdero.vtccustomer.ui.trip.tripFlow.TripFlowStatus
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import timber.log.Timber

abstract class BaseViewModel<T : Any?> : ViewModel() {
    @Inject
    lateinit var dataStore: UserPreferences

    @Inject
    lateinit var locationProvider: LocationProviderManger

    @Inject
    lateinit var pref: EncryptionManager

    @Inject
    lateinit var globalScope: CoroutineScope

    /**
     * Starts as null until a subclass emits its first state.
     */
    val _uiState: MutableStateFlow<T?> = MutableStateFlow(null)

    val uiState: StateFlow<T?> = _uiState

    protected fun handshake(
        repository: UserRepository,
        onSuccess: ((Handshake) -> Unit)? = null,
        onTripFlow: ((tripId: Int, status: String) -> Unit)? = null,
    ): Job = globalScope.launch {
        // With no last known location the handshake is skipped and neither callback runs.
        val location = locationProvider.lastLocation() ?: return@launch
        val request =
            GeocodingRequest(lat = location.latitude, long = location.longitude)
        // A failure is only logged, and any other resource type is ignored.
        when (val resource = repository.handshake(request)) {
            is Resource.Failure -> Timber.tag("Handshake").d(resource.message)
            is Resource.Success -> {
                val handshake = resource.value
                // onSuccess runs before the rider and country are saved.
                onSuccess?.invoke(handshake)
                handshake.rider?.let {
                    dataStore.updateRiderInfo(it)
                }

                handshake.country?.let {
                    pref.saveCountry(it)
                }

                // Each return ends the coroutine after the first match. For example, with tripId
                // 12 and tripRequestId 7, only onTripFlow(12, "undefinedStatus") is called.
                handshake.tripId?.let { tripId ->
                    onTripFlow?.invoke(tripId, "undefinedStatus")
                    return@launch
                }

                handshake.tripRequestId?.let { tripRequestId ->
                    onTripFlow?.invoke(tripRequestId, TripFlowStatus.ACCEPTED.value)
                    return@launch
                }

                handshake.latestUnratedTrip?.let { tripId ->
                    onTripFlow?.invoke(tripId, "undefinedStatus")
                    return@launch
                }
            }
            else -> Unit
        }
    }
}
