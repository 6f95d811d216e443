package com.valdero.vtccustomer.ui.trip.tripFlow

/**
 * Being private to this file, the interval can be read only here.
 */
private const val trackingUpdateInterval: Long = 10000
