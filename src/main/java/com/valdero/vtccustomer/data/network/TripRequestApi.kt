/*
 * Declares the rider-side trip endpoints as Retrofit suspend functions: trip request preview,
 * validation, tracking and cancellation, fetching and rating a trip, and the driver favorite,
 * block and profile calls. Each path placeholder is filled from the matching @Path argument, @Body
 * objects are serialized by the converter the Retrofit instance is built with, and declared return
 * types are parsed from the response body.
 */
package com.valdero.vtccustomer.data.network

import com.valdero.vtccustomer.data.request.CancelTripBody
import com.valdero.vtccustomer.data.request.ListDriver
import com.valdero.vtccustomer.data.request.RatingBody
import com.valdero.vtccustomer.model.DriverProfile
import com.valdero.vtccustomer.model.PreviewTripRequest
import com.valdero.vtccustomer.model.TrackingDriver
import com.valdero.vtccustomer.model.Trip
import com.valdero.vtccustomer.model.TripRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface TripRequestApi : BaseApi {
    @GET("rider/tripRequest/{id}/preview")
    suspend fun getTripRequestPreview(@Path("id") id : Int) : PreviewTripRequest

    /**
     * No return type is declared, so the call only signals completion; the driver list travels in
     * the request body.
     */
    @POST("rider/tripRequest/{id}/validate")
    suspend fun validateTripRequest(@Path("id") id : Int, @Body drivers : ListDriver)

    @GET("rider/tripRequest/{tripId}")
    suspend fun getTripRequest(@Path("tripId") tripId : Int) : TripRequest

    @GET("rider/tripRequest/{tripRequestId}/track")
    suspend fun trackDriver(@Path("tripRequestId") tripRequestId : Int) : TrackingDriver

    @PUT("rider/tripRequest/{tripId}/cancel")
    suspend fun cancelTrip(@Path("tripId") tripId : Int, @Body cancelBody: CancelTripBody)

    @POST("rider/trip/{tripId}/rate")
    suspend fun rateTrip(@Path("tripId") tripId : Int, @Body ratingBody: RatingBody)

    @GET("rider/trip/{tripId}")
    suspend fun getTrip(@Path("tripId") tripId: Int) : Trip

    /**
     * Declares no result, so whatever favorites the server sends back is not exposed to callers.
     */
    @GET("rider/driver/favorites")
    suspend fun fetchFavorites()

    @GET("rider/driver/{driverId}/favorites")
    suspend fun isDriverFavorite(@Path("driverId") driverId: Int): Boolean

    @PUT("rider/driver/{driverId}/favor")
    suspend fun addDriverToFavorite(@Path("driverId")driverId: Int)

    @PUT("rider/driver/{driverId}/disfavor")
    suspend fun removeDriverFromFavorite(@Path("driverId")driverId: Int)

    @PUT("rider/driver/{driverId}/block")
    suspend fun blockDriver(@Path("driverId") id: Int)

    @PUT("rider/driver/{driverId}/unblock")
    suspend fun unblockDriver(@Path("driverId") id: Int)

    @GET("rider/driver/{driver_id}/profile")
    suspend fun findDrivers(@Path("driver_id") id : Int): DriverProfile
}
