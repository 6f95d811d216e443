/*
 * Moshi-mapped rider profile in which each property reads the JSON key named in its @Json
 * annotation.
 */
package com.valdero.vtccustomer.model

import com.squareup.moshi.Json

/**
 * rating and profileImage are typed Any?, so they keep whatever JSON value type arrives, and the
 * profileImage key fills the property image.
 */
data class Rider(
    @Json(name = "id") val id: Int,
    @Json(name = "activationStatus") val activationStatus: Boolean,
    @Json(name = "fullName") val fullName: String,
    @Json(name = "phone") val phone: String,
    @Json(name = "birthday") val birthday: String?,
    @Json(name = "gender") val gender: String?,
    @Json(name = "email") val email: String,
    @Json(name = "rating") val rating: Any?,
    @Json(name = "profileImage") val image: Any?
)
