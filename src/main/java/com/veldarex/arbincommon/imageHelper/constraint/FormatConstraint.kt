package com.veldarex.arbincommon.imageHelper.constraint

import android.graphics.Bitmap
import com.veldarex.arbincommon.imageHelper.compressFormat
import com.veldarex.arbincommon.imageHelper.loadBitmap
import com.veldarex.arbincommon.imageHelper.overWrite
import java.io.File

/**
 * A custom constraint to set the image to be in a specific Image Format for [Compression]
 *
 * @param format: [Bitmap.CompressFormat] in which we want to compress the image in.
 *
 */
class FormatConstraint(private val format: Bitmap.CompressFormat) : Constraint {

    override fun isSatisfied(imageFile: File): Boolean {
        // Depends only on the file's current format, so it stays satisfied after conversion,
        // unlike the flag-based constraints.
        return format == imageFile.compressFormat()
    }

    override fun satisfy(imageFile: File): File {
        return imageFile.loadBitmap().run {
            // Quality is left to overWrite's default.
            imageFile.overWrite(this, format)
        }
    }
}
