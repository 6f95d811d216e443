/*
 * Remote Config app-version entry parsed with Gson; MainActivity reads only the mandatory flag and
 * flexible-update days.
 */
package com.valdero.vtccustomer

import com.squareup.moshi.Json

internal data class AppVersion(
    @Json(name = "versionName") val versionName: String?,
    @Json(name = "versionCode") val versionCode: Int?,
    @Json(name = "mandatoryUpdate") val mandatoryUpdate: Boolean?,
    @Json(name = "daysForFlexibleUpdate") val daysForFlexibleUpdate: Int?
)
