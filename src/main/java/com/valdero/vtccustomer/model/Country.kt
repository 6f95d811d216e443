package com.valdero.vtccustomer.model

import com.squareup.moshi.Json

/**
 * Define cấu trúc của object country bằng annotation @Json
 */
data class Country(

    @Json(name = "id")
    val id: Int,

    @Json(name = "name")
    val name: String,

    @Json(name = "timeZone")
    val timeZone: String?,

    @Json(name = "currency")
    val currency: String,

    @Json(name ="niceName" )
    val niceName: String?,

    @Json(name ="phoneCode" )
    val code: Int,

    @Json(name ="numCode" )
    val numCode: Int?,

    @Json(name ="isActive" )
    val isActive: Boolean?

)
