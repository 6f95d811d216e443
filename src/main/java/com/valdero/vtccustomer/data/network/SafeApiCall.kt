/*
 * Runs a suspending API call on the IO dispatcher and turns its outcome into a Resource. A return
 * value becomes Success. An HTTP error becomes a Failure whose code and message come from the
 * error body, and any other throwable becomes a network Failure.
 */
package com.valdero.vtccustomer.data.network

import com.valdero.vtccustomer.data.responses.ErrorApiResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.net.HttpURLConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

interface SafeApiCall {
    suspend fun <T> safeApiCall(
        apiCall: suspend () -> T
    ): Resource<T> {
        return withContext(Dispatchers.IO) {
            try {
                Resource.Success(apiCall.invoke())
            } catch (t: Throwable) {
                when (t) {
                    is HttpException -> {
                        val pojoAdapter: JsonAdapter<ErrorApiResponse> =
                            Moshi.Builder().build().adapter(ErrorApiResponse::class.java)
                        // Reading string() consumes the error body stream before it is parsed.
                        val apiErrorBody = t.response()?.errorBody()?.string()
                        val errorApiInfo = try {
                            // lenient lets Moshi accept slightly malformed JSON. A parse error is
                            // logged and treated like a missing body.
                            if (apiErrorBody != null) pojoAdapter.lenient().fromJson(apiErrorBody) else null
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                        // For example, a 500 response whose body is plain HTML gives no
                        // errorApiInfo, so the Failure has code 400 and message
                        // something_went_wrong.
                        val errorCode = errorApiInfo?.code ?: HttpURLConnection.HTTP_BAD_REQUEST
                        val errorMessage = errorApiInfo?.message ?: "something_went_wrong"
                        Resource.Failure(
                            false, errorCode, errorMessage, t.response()?.errorBody()
                        )
                    }
                    else -> {
                        println(t)
                        // Any non-HTTP throwable is reported as a network error with code 0 and no
                        // body.
                        Resource.Failure(
                            true, 0, "net_work_exception", null
                        )
                    }
                }
            }
        }
    }
}
