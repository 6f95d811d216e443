/*
 * Collects constraints in the order they are added, exposing them as a read-only view of the same
 * list.
 */
package com.veldarex.arbincommon.imageHelper.constraint

class Compression {
    private val mutableConstraints = mutableListOf<Constraint>()
    internal val constraints: List<Constraint>
        get() = mutableConstraints

    fun constraint(constraint: Constraint) {
        mutableConstraints.add(constraint)
    }
}
