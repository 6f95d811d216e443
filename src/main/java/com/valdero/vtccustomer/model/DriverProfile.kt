/*
 * Holds a driver's profile (names, phone, birthday, gender, car and profile image URLs), with each
 * property bound by @Json to the JSON key of the same name.
 */
package com.valdero.vtccustomer.model

import com.squareup.moshi.Json

/**
 * Every property has a default, so DriverProfile() with no arguments gives empty strings and an id
 * of 0.
 */
data class DriverProfile(

    @Json(name ="birthday" )
    val birthday: String = "",

    @Json(name ="carImageUrl" )
    val carImageUrl: String  = "",

    @Json(name ="carName" )
    val carName: String  = "",

    @Json(name ="fullName" )
    val fullName: String  = "",

    @Json(name ="gender" )
    val gender: String = "",

    @Json(name ="id" )
    val id: Int = 0,

    @Json(name ="phone" )
    val phone: String  = "",

    @Json(name ="profileImageUrl" )
    val profileImageUrl: String  = ""

)
