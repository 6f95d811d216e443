package com.veldarex.arbincommon.imageHelper.constraint

import com.veldarex.arbincommon.imageHelper.loadBitmap
import com.veldarex.arbincommon.imageHelper.overWrite
import java.io.File

/**
 * A constraint to compress the image by compressing the image quality based on [Bitmap.CompressFormat].
 *
 * @param quality Percentage of the [Bitmap] quality after [Compression]
 *
 */
class QualityConstraint(private val quality: Int) : Constraint {

    /**
     * Not derived from the file: one successful pass marks it satisfied, whatever the resulting
     * size.
     */
    private var isResolved = false

    override fun isSatisfied(imageFile: File): Boolean {
        return isResolved
    }

    override fun satisfy(imageFile: File): File {
        return imageFile.loadBitmap().run {
            imageFile.overWrite(this, quality = quality)
        }.also {
            // Reached only if overWrite returns; an exception leaves it unresolved.
            isResolved = true
        }
    }
}
