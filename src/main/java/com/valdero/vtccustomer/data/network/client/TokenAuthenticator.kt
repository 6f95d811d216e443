package com.valdero.vtccustomer.data.network.client

import com.valdero.vtccustomer.data.pref.UserPreferences
import com.valdero.vtccustomer.firebase.FirebasePhoneAuth
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * OkHttp calls this after a 401 and retries with the returned request.
 */
@Singleton
class TokenAuthenticator @Inject constructor(
    private val firebasePhoneAuth: FirebasePhoneAuth, private val dataStore: UserPreferences
) : Authenticator {
    override fun authenticate(route: Route?, response: Response): Request? {
        // Authenticator is synchronous, so runBlocking holds the OkHttp thread until the refresh
        // finishes. The refresh runs before the read so the stale token is not reread.
        return runBlocking {
            // Refresh the token
            firebasePhoneAuth.refreshToken()

            // Read the new token and retry the request with it
            val token = dataStore.accessToken.firstOrNull()
            // Give up when there is no token or the same token was already rejected.
            if (token.isNullOrEmpty() ||
                response.request.header("Authorization") == "Bearer $token"
            ) {
                return@runBlocking null
            }
            // header() replaces any existing Authorization value rather than adding a second one.
            response.request.newBuilder()
                .header("Authorization", "Bearer $token").build()
        }
    }
}
