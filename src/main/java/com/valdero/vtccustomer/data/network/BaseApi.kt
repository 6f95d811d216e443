/*
 * AuthApi, ProductApi and TokenRefreshApi inherit this logout POST, which returns the raw body.
 */
package com.valdero.vtccustomer.data.network

import okhttp3.ResponseBody
import retrofit2.http.POST

interface BaseApi {
    @POST("logout")
    suspend fun logout(): ResponseBody
}
