/*
 * Lists the trip-request screens, pairing a title string resource with a distinct route string
 * under the tripeRequest prefix.
 */
package com.valdero.vtccustomer.ui.trip

import androidx.annotation.StringRes
import com.valdero.vtccustomer.R

/**
 * Three entries share preview_trip_request as their title, so only the route tells them apart.
 */
enum class TripeRequestSections(@StringRes val title: Int, val route: String) {
    TripRequestCreation(R.string.preview_trip_request, "tripeRequest/creation"),
    SetOnTheMap(R.string.preview_trip_request, "tripeRequest/setOnTheMap"),
    PreviewTripRequest(R.string.preview_trip_request, "tripeRequest/preview"),
    TripFlow(R.string.trip_request_title_requesting, "tripeRequest/tripFlow"),
    ImageViewerScreen(R.string.preview_profile_picture, "tripeRequest/showpic"),

}
