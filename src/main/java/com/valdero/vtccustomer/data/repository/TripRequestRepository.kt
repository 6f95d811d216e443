/*
 * Forwards trip, rating, cancellation, favorite, blocking and tracking requests to TripRequestApi
 * as suspend functions, each passing its arguments unchanged to one API method inside safeApiCall
 * from BaseRepository. No state is kept here beyond the api reference, so the calls need no set
 * order. Every result reaches the caller wrapped in a Resource of the API method's return type.
 */
package com.valdero.vtccustomer.data.repository

import com.valdero.vtccustomer.data.network.Resource
import com.valdero.vtccustomer.data.network.TripRequestApi
import com.valdero.vtccustomer.data.request.CancelTripBody
import com.valdero.vtccustomer.data.request.ListDriver
import com.valdero.vtccustomer.data.request.RatingBody
import com.valdero.vtccustomer.model.DriverProfile
import com.valdero.vtccustomer.model.PreviewTripRequest
import com.valdero.vtccustomer.model.TrackingDriver
import com.valdero.vtccustomer.model.Trip
import com.valdero.vtccustomer.model.TripRequest

import javax.inject.Inject

/**
 * The same api instance goes to BaseRepository's constructor and is also kept here as a private
 * field for the calls below.
 */
class TripRequestRepository @Inject constructor(
    private val api: TripRequestApi
) : BaseRepository(api) {

    suspend fun findDriverById(driverId: Int): Resource<DriverProfile> {
        return safeApiCall { api.findDrivers(driverId) }
    }

    suspend fun getTripRequestPreview(id: Int): Resource<PreviewTripRequest> {
        return safeApiCall { api.getTripRequestPreview(id) }
    }

    suspend fun validateTripRequest(id: Int, drivers: ListDriver): Resource<Unit> {
        return safeApiCall { api.validateTripRequest(id, drivers) }
    }

    suspend fun getTripRequest(tripId: Int): Resource<TripRequest> {
        return safeApiCall { api.getTripRequest(tripId) }
    }

    suspend fun getTrip(tripId: Int): Resource<Trip> {
        return safeApiCall { api.getTrip(tripId) }
    }

    suspend fun rateTrip(tripId: Int, ratingBody: RatingBody): Resource<Unit> {
        return safeApiCall { api.rateTrip(tripId, ratingBody) }
    }

    /**
     * Adding and removing a favorite each return Resource<Unit>, so neither reports the driver's
     * new status; call isDriverFavorite to read it.
     */
    suspend fun addDriverToFavorite(driverId: Int): Resource<Unit> {
        return safeApiCall { api.addDriverToFavorite(driverId) }
    }

    suspend fun removeDriverFromFavorite(driverId: Int): Resource<Unit> {
        return safeApiCall { api.removeDriverFromFavorite(driverId) }
    }

    suspend fun isDriverFavorite(driverId: Int): Resource<Boolean> {
        return safeApiCall { api.isDriverFavorite(driverId) }
    }

    suspend fun cancelTrip(tripId: Int, cancelTripBody: CancelTripBody): Resource<Unit> {
        return safeApiCall { api.cancelTrip(tripId, cancelTripBody) }
    }

    suspend fun blockDriver(id: Int): Resource<Unit> {
        return safeApiCall { api.blockDriver(id) }
    }

    suspend fun unblockDriver(id: Int): Resource<Unit> {
        return safeApiCall { api.unblockDriver(id) }
    }

    /**
     * Takes a trip request id, while getTrip, rateTrip and cancelTrip take a parameter named
     * tripId.
     */
    suspend fun trackDriver(tripRequestId: Int): Resource<TrackingDriver> {
        return safeApiCall { api.trackDriver(tripRequestId) }
    }
}
