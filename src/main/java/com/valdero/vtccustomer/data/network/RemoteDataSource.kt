/*
 * Builds Retrofit API instances that share one base URL, Moshi JSON parsing with Kotlin
 * reflection, and an OkHttp client set up by getRetrofitClient. Each call to buildApi builds a new
 * client, so each one gets its own RateLimitInterceptor and its own throttle. On every request the
 * client adds fixed app and OS headers, reads the current access token from UserPreferences and
 * attaches it as a Bearer header. The injected TokenAuthenticator is installed on every client,
 * and OkHttp calls it when the server challenges a request.
 */
package com.valdero.vtccustomer.data.network

import android.content.Context
import com.valdero.vtccustomer.data.network.client.TokenAuthenticator
import com.valdero.vtccustomer.data.pref.UserPreferences
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.firstOrNull
import okhttp3.Authenticator
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Singleton
class RemoteDataSource @Inject constructor(
    private val pref: UserPreferences,
    private val authenticator: TokenAuthenticator
) {
    /**
     * The backend.url system property overrides the default base URL. Retrofit requires that URL
     * to end in a slash.
     */
    private val baseUrl = System.getProperty("backend.url") ?: "https://prod.backend.example/api/v1/"

    fun <Api> buildApi(
        api: Class<Api>, context: Context, timeoutInterceptor: TimeoutInterceptor
    ): Api = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(getRetrofitClient(timeoutInterceptor = timeoutInterceptor))
        .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build()))
        .build()
        .create(api)

    @Suppress("UNUSED")
    private fun buildTokenApi(timeoutInterceptor: TimeoutInterceptor): TokenRefreshApi = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(getRetrofitClient(timeoutInterceptor = timeoutInterceptor))
        .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build()))
        .build()
        .create(TokenRefreshApi::class.java)

    private fun getRetrofitClient(
        authenticator: Authenticator? = null,
        accessToken: String? = null,
        timeoutInterceptor: TimeoutInterceptor
    ): OkHttpClient {
        // Application interceptors run in the order they are added: first the rate limit, then the
        // headers, then the timeout interceptor.
        val client = OkHttpClient.Builder()
            .authenticator(this.authenticator)
            .addInterceptor(RateLimitInterceptor())
            .addInterceptor(Interceptor { chain ->
                val currentRequest = chain.request()
                val builderRequest = currentRequest.newBuilder()
                builderRequest.addHeader("Accept", "application/json")
                builderRequest.addHeader("X-Application-Version", "79")
                builderRequest.addHeader("X-Application-Version-Name", "2.0.44")
                builderRequest.addHeader("X-OS", "Android")
                builderRequest.addHeader("X-Api-Version", "3")
                // runBlocking holds the OkHttp worker thread until the token flow emits. If the
                // flow completes without a value, firstOrNull gives null and the request is sent
                // without an Authorization header.
                runBlocking {
                    val token = pref.accessToken.firstOrNull()
                    token?.let { builderRequest.addHeader("Authorization", "Bearer $it") }
                }
                chain.proceed(builderRequest.build())
            })

        // Added last, so it sees the request with all headers already set.
        client.addInterceptor(timeoutInterceptor)
        return client.build()
    }
}
