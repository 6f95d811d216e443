/*
 * Binds the EncryptionManager interface to EncryptionManagerImpl, built once from the application
 * context, so every injection point shares one instance.
 */
package com.valdero.vtccustomer.di

import android.content.Context
import com.valdero.vtccustomer.data.pref.EncryptionManager
import com.valdero.vtccustomer.data.pref.EncryptionManagerImpl
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class SessionModule {

    /**
     * Callers depend only on the interface, so swapping the implementation needs a change here
     * alone.
     */
    @Singleton
    @Provides
    fun provideSession(
        @ApplicationContext context: Context
    ): EncryptionManager {
        return EncryptionManagerImpl(context)
    }

}
