/*
 * Hilt provides one fused location client for the whole app, created through Google Play services'
 * LocationServices.
 */
package com.valdero.vtccustomer.di

import android.content.Context
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object LocationProviderModule {

    @Singleton
    @Provides
    fun provideFusedLocationProviderClient(@ApplicationContext app : Context) : FusedLocationProviderClient {
        // Using the application context rather than an activity keeps this singleton from holding
        // a destroyed screen.
        return LocationServices.getFusedLocationProviderClient(app)

    }
}
