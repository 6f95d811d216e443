package com.valdero.vtccustomer.data.network

import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.Response

/**
 * One instance is shared by every built client, so a timeout set here applies to all calls made
 * after it, until it is set again. The default is 10 seconds.
 */
@Singleton
class TimeoutInterceptor @Inject constructor() : Interceptor {
    @Volatile
    private var timeoutInSeconds = 10

    fun setTimeoutInSeconds(seconds: Int) {
        timeoutInSeconds = seconds
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val timeout = timeoutInSeconds
        return chain
            .withConnectTimeout(timeout, TimeUnit.SECONDS)
            .withReadTimeout(timeout, TimeUnit.SECONDS)
            .withWriteTimeout(timeout, TimeUnit.SECONDS)
            .proceed(chain.request())
    }
}
