/*
 * Defines the home screen events; the singleton objects carry no data, and the data classes carry
 * a route, coordinates or an optional untyped payload.
 */
package com.valdero.vtccustomer.ui.home

sealed class OnHomeEvent {
    object OnStart : OnHomeEvent()

    object OnDone : OnHomeEvent()

    data class OnNavigation(
        val route: String
    ) : OnHomeEvent()

    data class OnDriverNearBy(
        val lat: Double,
        val long: Double,
    ) : OnHomeEvent()

    object OnFetchLastHistory : OnHomeEvent()

    data class AskPermission(val data: Any? = null) : OnHomeEvent()
}
