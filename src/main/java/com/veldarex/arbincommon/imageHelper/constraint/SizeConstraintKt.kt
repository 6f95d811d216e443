/*
 * Appends a SizeConstraint to a Compression, passing maxFileSize, stepSize and maxIteration (both
 * default 10) through unchanged.
 */
@file:JvmName("SizeConstraintKt")

package com.veldarex.arbincommon.imageHelper.constraint

/**
 * @see SizeConstraint
 */
fun Compression.size(
    maxFileSize: Long,
    stepSize: Int = 10,
    maxIteration: Int = 10
) {
    constraint(
        SizeConstraint(
            maxFileSize,
            stepSize,
            maxIteration
        )
    )
}
