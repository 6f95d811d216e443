/*
 * Result of an API call: Success holds the value, and Failure holds the flags, code, message and
 * raw error body.
 */
package com.valdero.vtccustomer.data.network

import okhttp3.ResponseBody

sealed class Resource<out T> {
    data class Success<out T>(val value: T) : Resource<T>()
    data class Failure(
        val isNetworkError: Boolean, val errorCode: Int, val message: String, val errorBody: ResponseBody?
    ) : Resource<Nothing>()
}
