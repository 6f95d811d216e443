/*
 * Holds a driver's profile as decoded by Moshi, with nested last-location and extra-data objects.
 */
package com.valdero.vtccustomer.data.responses

import com.squareup.moshi.Json

/**
 * The JSON keys profileImageUrl, carImageUrl and lastLocation map to differently named properties.
 * rating is typed Any?, so its JSON type is left open. isFavor is the only property with a
 * default.
 */
data class Driver(
    @Json(name = "birthday") val birthday: String?,
    @Json(name = "fullName") val fullName: String,
    @Json(name = "profileImageUrl") val profileImage: String?,
    @Json(name = "carImageUrl") val carImage: String?,
    @Json(name = "gender") val gender: String?,
    @Json(name = "id") val id: Int,
    @Json(name = "phone") val phone: String,
    @Json(name = "rating") val rating: Any?,
    @Json(name = "isFavor") val isFavor: Boolean = false,
    @Json(name = "carName") val carName: String?,
    @Json(name = "lastLocation") val driverLastLocation: DriverLastLocation?,
    @Json(name = "extraData") val extraData: ExtraDriverData?
)
