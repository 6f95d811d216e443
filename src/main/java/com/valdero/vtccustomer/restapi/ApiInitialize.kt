/*
 * Builds the Retrofit client and the ApiInterface proxy that the rest of the app reads through
 * getApiInIt. Every builder shares a lenient Gson converter, an OkHttp client with three-minute
 * read and connect timeouts, and callbacks posted to the main looper. The no-argument initialize
 * creates the Retrofit only once and never sets the interface. Each call to initializes or
 * initialize(baseUrl) rebuilds both.
 */
package com.valdero.vtccustomer.restapi

import com.google.gson.GsonBuilder

import java.util.concurrent.TimeUnit

import kotlin.jvm.JvmStatic

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiInitialize {

    private var retrofit: Retrofit? = null
    private lateinit var apiInIt: ApiInterface

    /**
     * Reading the lateinit field before initializes or initialize(baseUrl) has run throws
     * UninitializedPropertyAccessException.
     */
    @Synchronized
    fun getApiInIt(): ApiInterface {
        return apiInIt!!
    }

    fun initialize(): Retrofit {
        val gson = GsonBuilder()
            .setLenient()
            .create()


        if (null == retrofit)
            // The base URL comes from the older.backend.url system property when it is set, and
            // from the built-in default otherwise; Retrofit rejects a base URL that does not end
            // in a slash.
            retrofit = Retrofit.Builder()
                .baseUrl(System.getProperty("older.backend.url") ?: "https://www.rideservice.example/ws/")
                .client(requestHeader)
                .callbackExecutor(mainThread)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()

        return retrofit!!
    }

    @JvmStatic
    fun initializes(): ApiInterface {
        val gson = GsonBuilder()
            .setLenient()
            .create()
        retrofit = Retrofit.Builder()
            .baseUrl(System.getProperty("older.backend.url") ?: "https://www.rideservice.example/ws/")
            .client(requestHeader)
            .callbackExecutor(mainThread)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
        apiInIt = retrofit!!.create(ApiInterface::class.java)
        return apiInIt
    }

    @JvmStatic
    fun initialize(baseUrl: String): ApiInterface {
        val gson = GsonBuilder()
            .setLenient()
            .create()
        retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(requestHeader)
            .callbackExecutor(mainThread)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
        apiInIt = retrofit!!.create(ApiInterface::class.java)
        return apiInIt
    }

    /**
     * Because this is a getter, each access builds a fresh OkHttpClient with its own connection
     * pool.
     */
    private val requestHeader: OkHttpClient
        get() = OkHttpClient.Builder()
            .readTimeout(3, TimeUnit.MINUTES)
            .connectTimeout(3, TimeUnit.MINUTES)
            .addInterceptor(loggingInterceptor())
            .build()

    /** The answers on the main thread, as Retrofit gives them on Android (the JVM that Robolectric runs is not seen as one). */
    private val mainThread = java.util.concurrent.Executor { android.os.Handler(android.os.Looper.getMainLooper()).post(it) }

    fun loggingInterceptor(): HttpLoggingInterceptor {
        return HttpLoggingInterceptor().apply {
            // Level NONE keeps the interceptor in the chain but logs nothing.
            level = HttpLoggingInterceptor.Level.NONE
        }
    }


}
