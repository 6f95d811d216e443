package com.valdero.vtccustomer.restapi

/**
 * Constants of the older backend and of the Google web services the older map screens call.
 */
object WebConstant {

    /** The older backend's base URL, as ApiInitialize builds it (`-Dolder.backend.url` overrides it). */
    @JvmField
    val BASE_URL: String = System.getProperty("older.backend.url") ?: "https://www.rideservice.example/ws/"

    /**
     * Google's Distance Matrix web service (`-Ddistance.matrix.url` points it at a stand-in). Read at each call, as
     * ApiInitialize reads the backend's URL, so that a new setting takes effect without a new process.
     */
    @JvmStatic
    val DISTANCE_MATRIX_URL: String
        get() = System.getProperty("distance.matrix.url") ?: "https://maps.googleapis.com/maps/api/distancematrix/json"

    /** The key the map screens send to the Directions API: the app's Google API key. */
    const val MAPKEY = "AIzaSyLocalStandInKey000000000000000000"
}
