package com.valdero.vtccustomer.model

import com.squareup.moshi.Json

/**
 * Define cấu trúc của object handshake bằng annotation @Json
 */
data class Handshake(

    @Json(name = "region")
    val region: Any?,

    @Json(name = "country")
    val country: Country?,

    @Json(name = "tripID")
    val tripId: Int?,

    @Json(name = "rider")
    val rider: Rider?,

    @Json(name = "tripRequestID")
    val tripRequestId: Int? ,

    @Json(name = "lastNotRatedTripID")
    val latestUnratedTrip: Int?
)
