/*
 * Gets the product list as a LoginResponse, with logout inherited from BaseApi.
 */
package com.valdero.vtccustomer.data.network

import com.valdero.vtccustomer.data.responses.LoginResponse
import retrofit2.http.GET

interface ProductApi : BaseApi {
    @GET("products")
    suspend fun getProducts(): LoginResponse
}
