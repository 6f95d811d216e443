/*
 * Hilt provides one coroutine scope for the whole app, running its work on the IO dispatcher.
 */
package com.valdero.vtccustomer.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.Provides
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

@Module
@InstallIn(SingletonComponent::class)
object CoroutinesScopeModule {

    @Singleton
    @Provides
    fun providesCoroutinesScope() : CoroutineScope{
        // SupervisorJob keeps a failed child coroutine from cancelling this scope and its other
        // children.
        return CoroutineScope(SupervisorJob() + Dispatchers.IO)
    }

}
