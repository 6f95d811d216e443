/*
 * Turns the error body of a failed Retrofit response into an ApiError, using the converter from
 * the Retrofit instance that ApiInitialize.initialize() returns.
 */
package com.valdero.vtccustomer.restapi

import retrofit2.Response

object ErrorUtils {

    fun parseError(response: Response<*>): ApiError {
        val restApi = ApiInitialize.initialize()
        val converter = restApi.responseBodyConverter<ApiError>(ApiError::class.java, arrayOfNulls<Annotation>(0))
        val error: ApiError

        // If the error body is missing or cannot be converted, the !! or the converter throws, and
        // the caller gets an empty ApiError instead.
        try {
            error = converter.convert(response.errorBody()!!)!!
        } catch (e: Exception) {
            return ApiError()
        }

        return error
    }
}
