/*
 * Passes this item's field to onChangeFocus first and only then calls onClearValue, once each per
 * invocation.
 */
package com.valdero.vtccustomer.ui.trip.tripRequest.create

class LocationItemClearAction3(
    private val onChangeFocus: (FocusField) -> Unit,
    private val focus: FocusField,
    private val onClearValue: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onChangeFocus(focus)
        onClearValue()
    }
}
