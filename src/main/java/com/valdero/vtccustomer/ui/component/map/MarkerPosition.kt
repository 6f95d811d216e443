/*
 * Bundles one map point's latitude and longitude with an integer icon value.
 */
package com.valdero.vtccustomer.ui.component.map

data class MarkerPosition(
    val lat: Double,
    val long: Double,
    val icon: Int
)
