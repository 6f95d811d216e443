package com.veldarex.arbincommon.utils

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import com.veldarex.arbincommon.imageHelper.constraint.DefaultConstraint
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * A content Uri, served by the FileProvider of authority "<package>.fileprovider" over
 * cache/images/, for the camera to write a new photo into; null when no such provider is declared.
 */
fun Context.createImageUri(): Uri? {
    val directory = File(cacheDir, "images").apply { mkdirs() }
    val file = File(directory, "IMG_${System.currentTimeMillis()}.jpg")
    return try {
        FileProvider.getUriForFile(this, "$packageName.fileprovider", file)
    } catch (e: IllegalArgumentException) {
        null
    }
}

/**
 * The image at [uri], scaled down and compressed to JPEG, as a multipart form with one "file" part.
 */
suspend fun getImageRequestBody(uri: Uri, context: Context): RequestBody = withContext(Dispatchers.IO) {
    val copy = File(context.cacheDir, "upload_${System.currentTimeMillis()}.jpg")
    context.contentResolver.openInputStream(uri).use { input ->
        requireNotNull(input) { "Cannot read $uri" }
        copy.outputStream().use { input.copyTo(it) }
    }
    val image = DefaultConstraint().satisfy(copy)
    MultipartBody.Builder()
        .setType(MultipartBody.FORM)
        .addFormDataPart("file", image.name, image.asRequestBody("image/jpeg".toMediaType()))
        .build()
}
