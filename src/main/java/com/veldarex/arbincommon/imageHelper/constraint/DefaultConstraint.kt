package com.veldarex.arbincommon.imageHelper.constraint

import android.graphics.Bitmap
import com.veldarex.arbincommon.imageHelper.decodeSampledBitmapFromFile
import com.veldarex.arbincommon.imageHelper.determineImageRotation
import com.veldarex.arbincommon.imageHelper.overWrite
import java.io.File

/**
 * The default constraint that is applied throughout the compression layers of an [imageFile]
 *
 * By default, when no constraint is set, [Compression] happens with following default constraints:
 * 1) Scale image to a lower sampled width and height.
 * 2) Change image to be in [Bitmap.CompressFormat.JPEG] format.
 * 3) Compress image by [Bitmap.CompressFormat.JPEG] quality of 80%.
 *
 * @param width Maximum width to which we want scale the image.
 * @param height Maximum height to which we want scale the image.
 * @param format [Bitmap.CompressFormat] to which we want to format the image to
 * after [Compression].
 * @param quality Image quality after [Compression].
 *
 */
class DefaultConstraint(
    private val width: Int = 612,
    private val height: Int = 816,
    private val format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG,
    private val quality: Int = 80
) : Constraint {

    /**
     * Not derived from the file. One successful pass marks it satisfied, so a reused instance
     * skips resizing.
     */
    private var isResolved = false

    override fun isSatisfied(imageFile: File): Boolean {
        return isResolved
    }

    override fun satisfy(imageFile: File): File {
        // Decodes at reduced size toward width by height, applies the determined rotation, then
        // overwrites the file with format and quality.
        val targetFile = decodeSampledBitmapFromFile(imageFile, width, height).run {
            imageFile.overWrite(determineImageRotation(imageFile, this), format, quality)
        }
        // Set only after overWrite returns; an exception leaves it unresolved.
        isResolved = true
        return targetFile
    }
}
