// Stand-in for maps-compose's MapProperties and MapUiSettings: the settings the app hands to GoogleMap, kept as given.
package com.google.maps.android.compose

import com.google.android.gms.maps.model.MapStyleOptions

data class MapProperties(val mapStyleOptions: MapStyleOptions? = null)

data class MapUiSettings(
    val mapToolbarEnabled: Boolean = true,
    val myLocationButtonEnabled: Boolean = true,
    val zoomControlsEnabled: Boolean = true,
)
