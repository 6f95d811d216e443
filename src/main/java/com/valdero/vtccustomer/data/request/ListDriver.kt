package com.valdero.vtccustomer.data.request

import com.squareup.moshi.Json

/**
 * Request body with a list of drivers
 * @property id - ids of the drivers
 */
data class ListDriver(
    @Json(name = "drivers")
    val id: List<Int>
)
