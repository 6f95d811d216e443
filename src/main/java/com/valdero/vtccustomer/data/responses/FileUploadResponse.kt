package com.valdero.vtccustomer.data.responses

import com.squareup.moshi.Json

/**
 * data is the URL of the uploaded file, or null.
 */
data class FileUploadResponse(
    @Json(name = "data") val data: String?,
)
