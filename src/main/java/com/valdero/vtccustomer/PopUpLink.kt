/*
 * Ads pop-up entry from Remote Config: active flag, GIF link and deeplink.
 */
package com.valdero.vtccustomer

import com.squareup.moshi.Json

internal data class PopUpLink(
    @Json(name = "active") val active: Boolean?,
    @Json(name = "link") val link: String?,
    @Json(name = "deeplink") val deeplink: String?
)
