/*
 * Hilt wiring for the network layer. Three API clients are each built once through
 * RemoteDataSource with the app context and the timeout interceptor. They are then combined with
 * the stored preferences and the place-history DAO into repositories. The repositories are
 * unscoped, so each injection builds a new one, while the APIs and preferences they wrap are
 * shared singletons.
 */
package com.valdero.vtccustomer.di

import android.content.Context
import com.valdero.vtccustomer.data.network.AuthApi
import com.valdero.vtccustomer.data.network.RemoteDataSource
import com.valdero.vtccustomer.data.network.TimeoutInterceptor
import com.valdero.vtccustomer.data.network.TripRequestApi
import com.valdero.vtccustomer.data.network.UserApi
import com.valdero.vtccustomer.data.pref.UserPreferences
import com.valdero.vtccustomer.data.repository.AuthRepository
import com.valdero.vtccustomer.data.repository.TripRequestRepository
import com.valdero.vtccustomer.data.repository.UserRepository
import com.valdero.vtccustomer.data.room.PlacesHistoryDao
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class DispatchersModule {

    /**
     * This is a singleton, so every AuthRepository built below shares one client instead of
     * rebuilding it.
     */
    @Singleton
    @Provides
    fun provideAuthApi(
        remoteDataSource: RemoteDataSource,
        @ApplicationContext context: Context,
        timeoutInterceptor: TimeoutInterceptor
    ): AuthApi {
        return remoteDataSource.buildApi(AuthApi::class.java,context, timeoutInterceptor)
    }

    @Singleton
    @Provides
    fun provideUserApi(
        remoteDataSource: RemoteDataSource,
        @ApplicationContext context: Context,
        timeoutInterceptor: TimeoutInterceptor
    ): UserApi {
        return remoteDataSource.buildApi(UserApi::class.java,context, timeoutInterceptor)
    }

    @Singleton
    @Provides
    fun provideTripRequestApi(
        remoteDataSource: RemoteDataSource,
        @ApplicationContext context: Context,
        timeoutInterceptor: TimeoutInterceptor
    ): TripRequestApi {
        return remoteDataSource.buildApi(TripRequestApi::class.java,context, timeoutInterceptor)
    }

    /**
     * There is one UserPreferences for the app. It is created from the application context, so it
     * does not hold on to an activity.
     */
    @Singleton
    @Provides
    fun provideUserPreferences(
        @ApplicationContext context: Context
    ): UserPreferences {
        return UserPreferences(context)
    }

    /**
     * Each injection gets a new AuthRepository that pairs the shared AuthApi with the stored
     * preferences.
     */
    @Provides
    fun provideAuthRepository(
        authApi: AuthApi,
        userPreferences: UserPreferences
    ): AuthRepository {
        return AuthRepository(
            authApi, userPreferences
        )
    }

    /**
     * UserRepository gets both the remote user calls and the local place-history DAO supplied by
     * DbModule.
     */
    @Provides
    fun provideUserRepository(
        userApi: UserApi,
        historyDao: PlacesHistoryDao
    ): UserRepository {
        return UserRepository(
            userApi, historyDao
        )
    }

    /**
     * The trip repository depends only on its API, with no preferences or local storage.
     */
    @Provides
    fun provideTripRequestRepository(
        tripRequestApi: TripRequestApi
    ): TripRequestRepository {
        return TripRequestRepository(
            tripRequestApi
        )
    }
}
