package com.valdero.vtccustomer

import android.app.Application
import android.content.Context
import android.location.LocationManager
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.tasks.Tasks
import dagger.hilt.internal.GeneratedComponentManagerHolder
import dagger.internal.Provider
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Proxy

/**
 * The host's part of a device that Robolectric lacks: Play services' fused location provider. The client that
 * LocationServices gives fails here ("LocationServices.API is not available on this device"); this one answers
 * getLastLocation and getCurrentLocation with the platform's last GPS fix, which a test sets through Robolectric's
 * LocationManager. It takes the place of the app's Hilt singleton of FusedLocationProviderClient, before anything
 * asks for it.
 */
object FakeFusedLocation {

    fun install(app: Application) {
        val component = (app as GeneratedComponentManagerHolder).generatedComponent()
        val field = component.javaClass.declaredFields.single { field ->
            (field.genericType as? ParameterizedType)?.let {
                it.rawType == Provider::class.java && it.actualTypeArguments[0] == FusedLocationProviderClient::class.java
            } == true
        }
        field.isAccessible = true
        field.set(component, Provider { client(app) })
    }

    private fun client(app: Application): FusedLocationProviderClient {
        val locations = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FusedLocationProviderClient::class.java)) { proxy, method, args ->
            when (method.name) {
                "getLastLocation", "getCurrentLocation" -> Tasks.forResult(locations.getLastKnownLocation(LocationManager.GPS_PROVIDER))
                "equals" -> proxy === args[0]
                "hashCode" -> System.identityHashCode(proxy)
                "toString" -> "FakeFusedLocation"
                else -> throw UnsupportedOperationException("FusedLocationProviderClient.${method.name}")
            }
        } as FusedLocationProviderClient
    }
}
