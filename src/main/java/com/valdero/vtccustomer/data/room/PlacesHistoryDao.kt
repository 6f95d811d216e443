/*
 * Data access for stored places: the batch insert overwrites any row with the same placeId, and
 * the one query returns every stored row.
 */
package com.valdero.vtccustomer.data.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface PlacesHistoryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(entity: List<PlacesDetailsEntity?>)

    @Query("SELECT * from PlacesDetailsEntity")
    suspend fun getAllPlacesHistory(): List<PlacesDetailsEntity>
}
