package com.valdero.vtccustomer.data.responses;

import com.squareup.moshi.Json;

/**
 * Error body of a failed call. A Java class because SafeApiCall parses it with a plain Moshi
 * (no Kotlin adapter factory), which refuses Kotlin classes. Both fields are null when absent.
 */
public class ErrorApiResponse {
    @Json(name = "code")
    public Integer code;

    @Json(name = "message")
    public String message;
}
