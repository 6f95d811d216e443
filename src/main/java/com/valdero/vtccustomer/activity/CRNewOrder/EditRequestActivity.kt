/*
 * Overrides the form's two hooks: title gives the edit header, and prefill loads the ride from the
 * intent into requestId, the list flags and the fields. The form's onCreate calls prefill after
 * building its lists, and send passes requestId back with the request.
 */
package com.valdero.vtccustomer.activity.CRNewOrder

import com.valdero.vtccustomer.model.MyRideListDCM
import com.valdero.vtccustomer.utility.Helper

/**
 * Changes a request not yet taken ("rideDetails", from the rides or bids list): the request form
 * filled with it, sent again with its id.
 */
class EditRequestActivity : CreateRequestActivity() {

    override fun title(): String = "Modifier la demande"

    override fun prefill() {
        // A missing extra makes this cast throw.
        val ride = intent.getSerializableExtra("rideDetails") as MyRideListDCM.Data
        requestId = ride.id ?: ""
        // If the ride's type is not among the home data's types, nothing is selected and the loops
        // below find empty method and keyword lists. The identity check marks only the matched
        // object.
        mainDetails.transportType?.firstOrNull { it.id == ride.transportType }?.let { type ->
            mainDetails.transportType.forEach { it.isSelect = it === type }
            selectTransport(type)
        }
        val chosen = ride.transportMethod?.split(",")?.map { it.trim() } ?: emptyList()
        methods.forEach { it.isSelect = it.id in chosen }
        val words = ride.keyword?.split(",")?.map { it.trim() } ?: emptyList()
        keywords.forEach { it.isSelect = it.keywordName in words }
        payments.forEach { it.isSelected = it.id == ride.PaymentMethod }
        edtTo.setText(ride.to)
        toLatitude = ride.toLatitude ?: ""
        toLongitude = ride.toLongitude ?: ""
        edtNote.setText(ride.note)
        // Both an empty value and the all-zero date leave departAt empty, so the request is sent
        // as "now".
        if (!ride.departDatetimeMin.isNullOrEmpty() && ride.departDatetimeMin != "0000-00-00 00:00:00") {
            departAt = ride.departDatetimeMin!!
            txtDepart.text = Helper.getFromServerDisplayMobileEdit(departAt)
        }
    }
}
