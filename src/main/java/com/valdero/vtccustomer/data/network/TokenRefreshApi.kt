/*
 * Refresh endpoint: posts the refresh token as the form field token and returns a fresh
 * TokenResponse.
 */
package com.valdero.vtccustomer.data.network

import com.valdero.vtccustomer.data.responses.TokenResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface TokenRefreshApi : BaseApi {

    @POST("login/rider/token/refresh")
    @FormUrlEncoded
    suspend fun refreshAccessToken(
        @Field("token") refreshToken: String
    ): TokenResponse
}
