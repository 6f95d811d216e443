/*
 * Moshi model of an address lookup result that maps snake_case JSON keys to camelCase properties,
 * reading geometry into addressGeometryResp.
 */
package com.valdero.vtccustomer.data.responses

import com.squareup.moshi.Json

data class TripRequestResponse(
    @Json(name = "address_components") val addressComponents : List<AddressComponentsResp>,
    @Json(name = "formatted_address") val formattedAddress: String,
    @Json(name = "place_id") val placeId: String,
    @Json(name = "geometry") val addressGeometryResp: AddressGeometryResp
)
