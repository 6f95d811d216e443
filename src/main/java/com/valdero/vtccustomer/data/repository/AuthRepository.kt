/*
 * Runs phone login, code validation and Firebase login through safeApiCall on AuthApi so they
 * return wrapped results, and saves issued tokens in UserPreferences.
 */
package com.valdero.vtccustomer.data.repository

import com.google.firebase.auth.FirebaseAuth
import com.valdero.vtccustomer.data.network.AuthApi
import com.valdero.vtccustomer.data.pref.UserPreferences
import com.valdero.vtccustomer.data.request.LoginFireRequest
import com.valdero.vtccustomer.data.request.LoginRequest
import com.valdero.vtccustomer.data.request.ValidateRequest
import javax.inject.Inject

class AuthRepository @Inject constructor(
    private val api: AuthApi,
    private val preferences: UserPreferences,
) : BaseRepository(api) {

    private lateinit var auth: FirebaseAuth

    /**
     * Only the phone comes from the caller; the country code sent is always "+213".
     */
    suspend fun login(phone : String) = safeApiCall { api.login(LoginRequest(phone , "+213")) }
    suspend fun validateCode(isRider : Boolean,phone : String, code : String) = safeApiCall { api.validateToken(
        ValidateRequest(
            isRider, phone, code
        )
    ) }

    /**
     * This is not wrapped in safeApiCall, so storage failures reach the caller as exceptions.
     */
    suspend fun saveAccessTokens(accessToken: String, refreshToken: String) {
        preferences.saveAccessTokens(accessToken, refreshToken)
    }
    suspend fun loginWithFire(loginFireRequest: LoginFireRequest) = safeApiCall { api.loginWithFire(loginFireRequest) }

}
