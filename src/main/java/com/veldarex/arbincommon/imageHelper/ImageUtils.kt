package com.veldarex.arbincommon.imageHelper

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import androidx.exifinterface.media.ExifInterface
import java.io.File

/**
 * Format named by the file's extension; JPEG for any other extension.
 */
fun File.compressFormat(): Bitmap.CompressFormat = when (extension.lowercase()) {
    "png" -> Bitmap.CompressFormat.PNG
    "webp" -> Bitmap.CompressFormat.WEBP
    else -> Bitmap.CompressFormat.JPEG
}

private fun Bitmap.CompressFormat.extension(): String = when (this) {
    Bitmap.CompressFormat.PNG -> "png"
    Bitmap.CompressFormat.JPEG -> "jpg"
    else -> "webp"
}

/**
 * The file decoded and turned upright.
 */
fun File.loadBitmap(): Bitmap = determineImageRotation(this, BitmapFactory.decodeFile(absolutePath))

/**
 * Decodes [imageFile] subsampled by the largest power of two that keeps it at least
 * [reqWidth] by [reqHeight].
 */
fun decodeSampledBitmapFromFile(imageFile: File, reqWidth: Int, reqHeight: Int): Bitmap {
    val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    BitmapFactory.decodeFile(imageFile.absolutePath, options)
    var inSampleSize = 1
    if (options.outHeight > reqHeight || options.outWidth > reqWidth) {
        val halfHeight = options.outHeight / 2
        val halfWidth = options.outWidth / 2
        while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
            inSampleSize *= 2
        }
    }
    options.inSampleSize = inSampleSize
    options.inJustDecodeBounds = false
    return BitmapFactory.decodeFile(imageFile.absolutePath, options)
}

/**
 * [bitmap] rotated by the orientation that the EXIF data of [imageFile] records.
 */
fun determineImageRotation(imageFile: File, bitmap: Bitmap): Bitmap {
    val orientation = ExifInterface(imageFile.absolutePath)
        .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
    val degrees = when (orientation) {
        ExifInterface.ORIENTATION_ROTATE_90 -> 90f
        ExifInterface.ORIENTATION_ROTATE_180 -> 180f
        ExifInterface.ORIENTATION_ROTATE_270 -> 270f
        else -> return bitmap
    }
    val matrix = Matrix().apply { postRotate(degrees) }
    return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
}

/**
 * Writes [bitmap] over this file in [format] at [quality]. When the format changes, the file
 * takes the format's extension and the old file is deleted. Returns the written file.
 */
fun File.overWrite(
    bitmap: Bitmap,
    format: Bitmap.CompressFormat = compressFormat(),
    quality: Int = 100
): File {
    val result = if (format == compressFormat()) this else {
        File(parentFile, "$nameWithoutExtension.${format.extension()}")
    }
    if (result != this) delete()
    result.outputStream().use { bitmap.compress(format, quality, it) }
    return result
}
