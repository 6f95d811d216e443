package com.veldarex.arbincommon.imageHelper.constraint

import com.veldarex.arbincommon.imageHelper.loadBitmap
import com.veldarex.arbincommon.imageHelper.overWrite
import java.io.File

/**
 * A constraint that lowers the image quality by [stepSize] each pass until the file is at most
 * [maxFileSize] bytes, giving up after [maxIteration] passes.
 */
class SizeConstraint(
    private val maxFileSize: Long,
    private val stepSize: Int = 10,
    private val maxIteration: Int = 10
) : Constraint {
    private var iteration: Int = 0

    override fun isSatisfied(imageFile: File): Boolean {
        return imageFile.length() <= maxFileSize || iteration >= maxIteration
    }

    override fun satisfy(imageFile: File): File {
        iteration++
        val quality = (100 - iteration * stepSize).coerceAtLeast(10)
        return imageFile.overWrite(imageFile.loadBitmap(), quality = quality)
    }
}
