package com.veldarex.arbincommon.imageHelper.constraint

import java.io.File

/**
 * Base interface for resolving a constraint that an [imageFile] should satisfy.
 *
 * The [Compression] is being done based on constraints that are set by us.
 *
 * For ex: We can set a constraint that when compressing the image,
 * the image should be of [Bitmap.CompressFormat.PNG] format.And
 * if the [imageFile] is in [Bitmap.CompressFormat.JPEG] format(which by default is), then we
 * resolve that constraint by converting it to that specified format.
 *
 * Multiple constraints are resolved in sequence.
 *
 */
interface Constraint {

    /**
     * The [imageFile] is said to be satisfied when it satisfies the given constraint.
     *
     * For example: For a [FormatConstraint], it will satisfy when the [imageFile] is of
     * the [Bitmap.CompressFormat] mentioned in the constraint.
     *
     */
    fun isSatisfied(imageFile: File): Boolean

    /**
     * If the constraint isn't satisfied, we set the image to satisfy [isSatisfied] and
     * thus the constraint is satisfied.
     *
     */
    fun satisfy(imageFile: File): File
}
