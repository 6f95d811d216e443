/*
 * Moshi model of a user profile decoded from JSON.
 */
package com.valdero.vtccustomer.data.responses

import com.squareup.moshi.Json

/**
 * Birthday, image and rating may be null; image reads the profileImageUrl key, and rating is Any?,
 * so its JSON shape goes unchecked.
 */
data class UserResponse constructor(
    @field:Json(name = "id") val id: String,
    @field:Json(name = "fullName") val fullName: String,
    @field:Json(name = "birthday") val birthday: String?,
    @field:Json(name = "gender") val gender: String,
    @field:Json(name = "activationStatus") val activationStatus: Boolean,
    @Json(name = "profileImageUrl") val image: String?,
    @Json(name = "rating") val rating: Any?,
)
