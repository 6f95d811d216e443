/*
 * Retrofit endpoints for rider sign-in, each a suspending POST with a JSON body. login returns an
 * OtpResponse, validateToken a TokenResponse and loginWithFire a UserResponse, and logout is
 * inherited from BaseApi.
 */
package com.valdero.vtccustomer.data.network

import com.valdero.vtccustomer.data.request.LoginFireRequest
import com.valdero.vtccustomer.data.request.LoginRequest
import com.valdero.vtccustomer.data.request.ValidateRequest
import com.valdero.vtccustomer.data.responses.OtpResponse
import com.valdero.vtccustomer.data.responses.TokenResponse
import com.valdero.vtccustomer.data.responses.UserResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface AuthApi : BaseApi {
    @POST("login/rider")
    suspend fun login(@Body loginRequest: LoginRequest): OtpResponse

    @POST("login/rider/token")
    suspend fun validateToken(@Body validateRequest: ValidateRequest): TokenResponse

    @POST("login/rider/fire")
    suspend fun loginWithFire(@Body body: LoginFireRequest): UserResponse
}
