/*
 * Moshi request body carrying an account's email, gender, birthday and full name as plain strings.
 */
package com.valdero.vtccustomer.data.request

import com.squareup.moshi.Json

data class AccountRequest(
    @field:Json(name = "email") val email: String,
    @field:Json(name = "gender") val gender: String,
    @field:Json(name = "birthday") val birthday: String,
    @field:Json(name = "fullName") val fullName: String,
)
