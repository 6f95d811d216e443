/*
 * Models the starter screen's events as a sealed hierarchy, each given a random identifier when
 * constructed.
 */
package com.valdero.vtccustomer.ui.starter

import java.util.UUID

sealed class StarterEvent() {
    data class OnStart(val data: Any? = null) : StarterEvent()
    data class GetDriver(val driverID: Int) : StarterEvent()
    object validateTrip : StarterEvent()
    val uniqueId = UUID.randomUUID().toString()
}
