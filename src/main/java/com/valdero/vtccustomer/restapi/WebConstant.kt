package com.valdero.vtccustomer.restapi

/**
 * Constants of the older backend and of the Google web services the older map screens call.
 */
object WebConstant {

    /** The older backend's base URL, as ApiInitialize builds it (`-Dolder.backend.url` overrides it). */
    @JvmField
    val BASE_URL: String = System.getProperty("older.backend.url") ?: "https://www.rideservice.example/ws/"

    /** The key the map screens send to the Directions API: the app's Google API key. */
    const val MAPKEY = "AIzaSyLocalStandInKey000000000000000000"
}
