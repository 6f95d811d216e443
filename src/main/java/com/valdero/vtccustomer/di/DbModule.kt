/*
 * Hilt bindings for the place-history Room database, its DAO and blank place entities.
 */
package com.valdero.vtccustomer.di

import android.content.Context
import androidx.room.Room
import com.valdero.vtccustomer.data.room.AppdataBase
import com.valdero.vtccustomer.data.room.PlacesDetailsEntity
import com.valdero.vtccustomer.data.room.PlacesHistoryDao
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object DbModule {

    /**
     * The builder lets queries run on the main thread. When no migration exists for a schema
     * version change, it drops and recreates the tables, which loses the saved places.
     */
    @Singleton
    @Provides
    fun provide(@ApplicationContext context: Context) = Room.databaseBuilder(
        context,AppdataBase::class.java,"app_data_base"
    )
        .allowMainThreadQueries()
        .fallbackToDestructiveMigration().build()

    @Singleton
    @Provides
    fun provideDao(db: AppdataBase): PlacesHistoryDao = db.placesHistoryDao()

    /**
     * This binding is unscoped, so each injection gets a new entity with default field values.
     */
    @Provides
    fun provideEntity() = PlacesDetailsEntity()

}
