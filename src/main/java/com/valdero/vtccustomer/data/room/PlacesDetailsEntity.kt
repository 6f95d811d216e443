/*
 * Room table row for one place: a string id as primary key, two text labels and
 * latitude/longitude.
 */
package com.valdero.vtccustomer.data.room

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class PlacesDetailsEntity (
    @PrimaryKey
    var placeId:String = "",
    var mainText : String = "",
    var secondaryText : String = "",
    var lat : Double = 0.0,
    var lng : Double = 0.054
)
