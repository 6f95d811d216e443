/*
 * Room database at schema version 1 with a single place-details table, reachable through its DAO.
 */
package com.valdero.vtccustomer.data.room

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [PlacesDetailsEntity::class],version = 1)
abstract class AppdataBase : RoomDatabase() {
    abstract fun placesHistoryDao() : PlacesHistoryDao
}
