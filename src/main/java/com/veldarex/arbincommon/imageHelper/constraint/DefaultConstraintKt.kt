/*
 * Appends a DefaultConstraint to a Compression; the default arguments repeat DefaultConstraint's
 * own, so omitted arguments give identical values.
 */
@file:JvmName("DefaultConstraintKt")

package com.veldarex.arbincommon.imageHelper.constraint

import android.graphics.Bitmap

/**
 * @see DefaultConstraint
 */
fun Compression.default(
    width: Int = 612,
    height: Int = 816,
    format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG,
    quality: Int = 80
) {
    constraint(DefaultConstraint(width, height, format, quality))
}
