package com.valdero.vtccustomer.model

import com.squareup.moshi.Json

/**
 * Define cấu trúc của object balance bằng annotation @Json
 */
data class Balance(

    @Json(name = "operation")
    val operation: String,

    @Json(name = "amount")
    val amount: Int,

    @Json(name = "date")
    val date: String,

    @Json(name ="description" )
    val description: String

)
