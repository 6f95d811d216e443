/*
 * Gives callers suspend functions for the customer's account, trips, place search, vouchers and
 * referrals. Nearly every method builds a request from its arguments, calls UserApi inside
 * safeApiCall from BaseRepository, and returns the wrapped Resource. fetchPlacesHistory also uses
 * the Room table behind PlacesHistoryDao as a cache in front of the API, refreshing it in the
 * background. getRideHistoryPaged is the one method outside safeApiCall: it returns a Paging flow
 * built on RidesHistoryPagingSource.
 */
package com.valdero.vtccustomer.data.repository

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData

import com.google.android.gms.maps.model.LatLng
import com.valdero.vtccustomer.data.network.Resource
import com.valdero.vtccustomer.data.network.UserApi
import com.valdero.vtccustomer.data.request.AccountRequest
import com.valdero.vtccustomer.data.request.DeviceBody
import com.valdero.vtccustomer.data.request.FcmToken
import com.valdero.vtccustomer.data.request.GeocodingRequest
import com.valdero.vtccustomer.data.request.PlaceDetailsRequest
import com.valdero.vtccustomer.data.request.PlacesRequest
import com.valdero.vtccustomer.data.request.RequestTripRequest
import com.valdero.vtccustomer.data.responses.AutoCompletePlacesResponse
import com.valdero.vtccustomer.data.responses.AutocompletePrediction
import com.valdero.vtccustomer.data.responses.DriverNearBy
import com.valdero.vtccustomer.data.responses.DropLocationLastTrip
import com.valdero.vtccustomer.data.responses.FileUploadResponse
import com.valdero.vtccustomer.data.responses.PlacesDetails
import com.valdero.vtccustomer.data.responses.UserResponse
import com.valdero.vtccustomer.data.room.PlacesDetailsEntity
import com.valdero.vtccustomer.data.room.PlacesHistoryDao
import com.valdero.vtccustomer.model.Handshake
import com.valdero.vtccustomer.model.Referral
import com.valdero.vtccustomer.model.RideHistory
import com.valdero.vtccustomer.model.TripRequest
import com.valdero.vtccustomer.model.Voucher
import com.valdero.vtccustomer.ui.ridesHistory.RidesHistoryPagingSource

import javax.inject.Inject

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow

import okhttp3.RequestBody

/**
 * Both dependencies are injected; api is also handed to BaseRepository, which supplies
 * safeApiCall.
 */
class UserRepository @Inject constructor
    (
    private val api : UserApi ,
    private val dao: PlacesHistoryDao

) : BaseRepository(api){

    suspend fun getMe() : Resource<UserResponse> {
        return safeApiCall {
            api.getMe()
        }

    }
    suspend fun getLastTripe() : Resource<List<DropLocationLastTrip>>{
        return safeApiCall {
            api.getLastTrip()
        }
    }
    // Latitude is passed before longitude, matching the order UserApi.getDriverNearBy takes.
    suspend fun getDriverNearBy(lat: Double,long:Double) : Resource<List<DriverNearBy>>{
        return safeApiCall {
            api.getDriverNearBy( lat , long)
        }
    }

    suspend fun updateFcmToken(token: FcmToken): Resource<Unit> {
        return safeApiCall {
            api.updateFCMToken(token)
        }


    }

    // Parameters are mapped into AccountRequest by name, so name becomes fullName and the
    // parameter order need not match the request's field order.
    suspend fun completeAccount(
        birthday: String,
        gender : String,
        email : String,
        name : String

    ): Resource<UserResponse> {
        return safeApiCall {
            api.completeAccount(
                   AccountRequest(
                       email = email,
                       gender = gender,
                       birthday = birthday,
                       fullName = name
                   )
            )
        }

    }



    // The LatLng is split into the request's lat and long fields.
    suspend fun geoCoding(latLong: LatLng) : Resource<PlacesDetails> {
        return safeApiCall {
            api.geocoding(GeocodingRequest(
                lat = latLong.latitude,
                long = latLong.longitude,
            ))

        }
    }
    // Returns what is in the local table after the steps below. With an empty cache it waits for
    // the API and stores the result first. Otherwise it returns the cached rows at once and
    // refreshes them in the background. If both the cache and the API response are empty, the
    // result is an empty list.
    suspend fun fetchPlacesHistory() : Resource<List<PlacesDetails>> {
        return safeApiCall {
            // First check if we have cached data
            val cachedData = dao.getAllPlacesHistory()

            // If we don't have cached data, fetch from API
            if (cachedData.isEmpty()) {
                // This call is awaited inside safeApiCall's block, so if it throws, the whole call
                // fails before anything is cached.
                val apiData = api.fetchPlaceHistory()
                // Save to database
                dao.insertAll(apiData.map { place ->
                    PlacesDetailsEntity(
                        placeId = place.placeId,
                        mainText = place.mainText,
                        secondaryText = place.secondaryText,
                        lat = place.lat,
                        lng = place.long
                    )
                })
            } else {
                // Fetch from API in background for next time
                CoroutineScope(Dispatchers.IO + CoroutineExceptionHandler { _, _ -> }).launch {
                   // This runs in a new scope that is not tied to the caller, so leaving the
                   // caller does not cancel it. The caller gets the cached list before this
                   // refresh finishes, so fresh rows appear only on a later call. Errors are
                   // dropped by the empty exception handler.
                   val results = api.fetchPlaceHistory()
                    // The entity's lng field is filled from place.long; the read-back mapping
                    // below maps it back to long.
                    dao.insertAll(results.map { place ->
                        PlacesDetailsEntity(
                            placeId = place.placeId,
                            mainText = place.mainText,
                            secondaryText = place.secondaryText,
                            lat = place.lat,
                            lng = place.long
                        )
                    })
                }
            }

            // Return cached data (either from first fetch or existing data)
            dao.getAllPlacesHistory().map { place ->
                PlacesDetails(
                    mainText = place.mainText,
                    secondaryText = place.secondaryText,
                    placeId = place.placeId,
                    lat = place.lat,
                    long = place.lng
                )
            }
        }
    }


    suspend fun


             // By default this creates an immediate, non-reserved trip with no date or promo code.
             // The arguments are passed to RequestTripRequest by position, so their order must
             // follow that constructor.
             createTripRequest(
                  pickup : PlacesDetails,
                  dropOff : PlacesDetails,
                 isReservation : Boolean = false,
                 reservationDate : String? = null,
                 promoCode :String ? = null
    ) : Resource<Int> {
        return safeApiCall {
            api.createTripRequest(RequestTripRequest(pickup, dropOff ,isReservation ,reservationDate,promoCode))
        }
    }


    suspend fun places(input:String): Resource<AutoCompletePlacesResponse> {
        return  safeApiCall {
            api.places(PlacesRequest(input))
        }
    }


    suspend fun placeDetails(prediction: AutocompletePrediction): Resource<PlacesDetails> {
        return  safeApiCall {
            // The prediction's description, placeId and structuredFormatting are passed by
            // position, in that order.
            api.placeDetails(PlaceDetailsRequest(prediction.description , prediction.placeId, prediction.structuredFormatting))
        }
    }

    suspend fun handshake(geocodingRequest: GeocodingRequest): Resource<Handshake> {
        return  safeApiCall {
            api.handshake(geocodingRequest)
        }
    }





    // By default this asks for page 0 with 100 rides, newest updated_at first.
    suspend fun getRidesHistory(
        page: Int = 0,
        limit: Int = 100,
        sort: String = "updated_at desc"
    ): Resource<List<RideHistory>> {
        return safeApiCall {
            api.getRidesHistory(page, limit, sort)
        }
    }

    // The factory lambda builds a fresh RidesHistoryPagingSource each time the Pager needs one,
    // for example after invalidation. Pages hold 10 rows, and a prefetchDistance of 1 starts the
    // next load when the list comes within one item of the loaded end.
    fun getRideHistoryPaged(): Flow<PagingData<RideHistory>> {
        return Pager(
            config  = PagingConfig(pageSize = 10 , prefetchDistance = 1),
            pagingSourceFactory = {
                RidesHistoryPagingSource(api)
            }
        ).flow
    }

    suspend fun getCurrentReservation() : Resource<TripRequest>{
        return safeApiCall {
            api.getCurrentReservation()
        }
    }
    suspend fun getReservations() : Resource<List<TripRequest>>{
        return safeApiCall {
            api.getReservations()
        }
    }

    suspend fun uploadFile(data: RequestBody) : Resource<FileUploadResponse>{
        return safeApiCall {
            api.uploadFile(data)
        }
    }

    suspend fun device(deviceBody: DeviceBody): Resource<Unit> {
        return safeApiCall {
            api.device(deviceBody)
        }
    }

    // Latitude is passed before longitude, matching the order of the getVouchers API call.
    suspend fun getVouchers(latLong: LatLng) : Resource<List<Voucher>> {
        return safeApiCall {
            api.getVouchers( latLong.latitude ,  latLong.longitude)
        }
    }

    suspend fun getMyReferral() : Resource<Referral>{
        return safeApiCall {
            api.getMyReferral()
        }
    }

    // The referral code goes to the API as given, without any check here.
    suspend fun applyReferral(refcode : String) : Resource<Unit>{
        return safeApiCall {
            api.applyReferral(refcode)
        }
    }


    suspend fun applyVoucher(voucher : String) : Resource<Voucher> {
        return safeApiCall {
            api.applyVoucher(voucher)
        }

    }



}
