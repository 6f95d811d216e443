package com.valdero.vtccustomer.di

import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

@Module
object CoroutinesScopeModule {

    @Singleton
    @Provides
    fun providesCoroutinesScope() : CoroutineScope{
        // SupervisorJob stops one failed coroutine from cancelling the others in this shared
        // scope.
        return CoroutineScope(SupervisorJob() + Dispatchers.IO)
    }

}
