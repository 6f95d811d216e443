/*
 * Appends a QualityConstraint with the given quality to a Compression.
 */
@file:JvmName("QualityConstraintKt")

package com.veldarex.arbincommon.imageHelper.constraint

/**
 * @see QualityConstraint
 */
fun Compression.quality(quality: Int) {
    constraint(QualityConstraint(quality))
}
