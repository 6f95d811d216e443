/*
 * Click handler that passes the driver's profile image text to onShowPicture; a missing driver or
 * profile sends the text "null".
 */
package com.valdero.vtccustomer.ui.trip.tripRequest.preview

import com.valdero.vtccustomer.data.responses.DriverResponse

internal class ProfileImageAction(
    private val onShowPicture: (String) -> Unit,
    private val driver: DriverResponse?,
): () -> Unit {

    override fun invoke() {
        onShowPicture(
            "${driver?.profile?.profileImage.toString()}"
        )
    }
}
