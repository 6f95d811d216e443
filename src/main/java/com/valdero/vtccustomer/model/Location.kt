/*
 * Holds one place as an id, an address text and a longitude and latitude pair, each read from the
 * JSON key of the same name.
 */
package com.valdero.vtccustomer.model

import com.squareup.moshi.Json

data class Location(
    @Json(name = "id")
    val id :Int,

    @Json(name = "address")
    val address :String,

    @Json(name = "longitude")
    val longitude :Double,

    @Json(name = "latitude")
    val latitude :Double
)
