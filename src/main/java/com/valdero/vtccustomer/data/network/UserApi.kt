/*
 * Declares the rider account, place search, reservation, trip history, voucher, referral, upload
 * and device endpoints as Retrofit suspend functions. Callers invoke them from coroutines. Query
 * parameters are appended from @Query arguments and @Path values fill template placeholders. Typed
 * returns are parsed from the response body, while functions without a return type only signal
 * completion.
 */
package com.valdero.vtccustomer.data.network

import com.valdero.vtccustomer.data.request.AccountRequest
import com.valdero.vtccustomer.data.request.DeviceBody
import com.valdero.vtccustomer.data.request.FcmToken
import com.valdero.vtccustomer.data.request.GeocodingRequest
import com.valdero.vtccustomer.data.request.PlaceDetailsRequest
import com.valdero.vtccustomer.data.request.PlacesRequest
import com.valdero.vtccustomer.data.request.RequestTripRequest
import com.valdero.vtccustomer.data.responses.AutoCompletePlacesResponse
import com.valdero.vtccustomer.data.responses.DriverNearBy
import com.valdero.vtccustomer.data.responses.DropLocationLastTrip
import com.valdero.vtccustomer.data.responses.FileUploadResponse
import com.valdero.vtccustomer.data.responses.PlacesDetails
import com.valdero.vtccustomer.data.responses.UserResponse
import com.valdero.vtccustomer.model.Handshake
import com.valdero.vtccustomer.model.Referral
import com.valdero.vtccustomer.model.RideHistory
import com.valdero.vtccustomer.model.TripRequest
import com.valdero.vtccustomer.model.Voucher
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface UserApi : BaseApi {
    @PUT("rider/fcm")
    suspend fun updateFCMToken(@Body token: FcmToken)

    /**
     * Called with no arguments, this asks for page 0 with 5 items sorted by updated_at descending,
     * which gives the most recently used places.
     */
    @GET("rider/places/history")
    suspend fun fetchPlaceHistory(
        @Query("page") page: Int = 0,
        @Query("limit") limit: Int = 5,
        @Query("sort") sort: String = "updated_at desc"
    ): MutableList<PlacesDetails>

    @GET("rider/reservations/next")
    suspend fun getCurrentReservation(): TripRequest

    @GET("rider/reservations")
    suspend fun getReservations(): List<TripRequest>

    @POST("rider/geocoding")
    suspend fun geocoding(@Body geocodingRequest: GeocodingRequest): PlacesDetails

    @POST("rider/places")
    suspend fun places(@Body placesRequest: PlacesRequest): AutoCompletePlacesResponse

    @POST("rider/placeDetails")
    suspend fun placeDetails(@Body placeDetailsRequest: PlaceDetailsRequest): PlacesDetails

    @POST("rider/handshake")
    suspend fun handshake(@Body geocodingRequest: GeocodingRequest): Handshake

    @GET("rider/me")
    suspend fun getMe(): UserResponse

    /**
     * The new trip request comes back as a bare Int read from the response body.
     */
    @POST("rider/tripRequest")
    suspend fun createTripRequest(@Body tripRequest: RequestTripRequest): Int

    @POST("rider/account")
    suspend fun completeAccount(@Body accountRequest: AccountRequest): UserResponse

    /**
     * The longitude query is sent under the name long; getVouchers uses the same lat and long
     * pair.
     */
    @GET("rider/nearby")
    suspend fun getDriverNearBy(@Query("lat") lat: Double, @Query("long") long: Double): List<DriverNearBy>

    /**
     * Uses the same history endpoint as getLastTrip, but paging and sort are left entirely to the
     * caller.
     */
    @GET("rider/trips/history")
    suspend fun getRidesHistory(
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("sort") sort: String
    ): List<RideHistory>

    @GET("rider/vouchers")
    suspend fun getVouchers(@Query("lat") lat: Double, @Query("long") long: Double): List<Voucher>

    @POST("rider/vouchers/{voucher}")
    suspend fun applyVoucher(@Path("voucher") voucher: String): Voucher

    @POST("rider/me/referred/{refcode}")
    suspend fun applyReferral(@Path("refcode") refcode: String)

    @GET("rider/me/referral")
    suspend fun getMyReferral(): Referral

    /**
     * The query is fixed in the relative URL, so this requests one item, the most recently updated
     * trip, into a list that can be empty.
     */
    @GET("rider/trips/history?limit=1&sort=updated_at desc")
    suspend fun getLastTrip(): MutableList<DropLocationLastTrip>

    /**
     * Takes a raw OkHttp RequestBody, so the caller sets the content and media type; no converter
     * runs on it.
     */
    @POST("rider/upload")
    suspend fun uploadFile(@Body file: RequestBody): FileUploadResponse

    @POST("rider/device")
    suspend fun device(@Body deviceBody: DeviceBody)

}
