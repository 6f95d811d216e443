/*
 * OkHttp interceptor that throttles the requests passing through it before forwarding them.
 */
package com.valdero.vtccustomer.data.network

import com.google.common.util.concurrent.RateLimiter
import okhttp3.Interceptor
import okhttp3.Response

class RateLimitInterceptor : Interceptor {
    // one permit per second
    private val limiter = RateLimiter.create(1.toDouble())

    override fun intercept(chain: Interceptor.Chain): Response {
        // acquire blocks the calling thread until a permit is free, so three requests sent at once
        // go out at about 0, 1 and 2 seconds.
        limiter.acquire()
        return chain.proceed(chain.request())
    }
}
