/*
 * Gson maps a transporter summary from snake_case keys: request total, image, mobile, name and
 * rating, all nullable strings defaulting to null, and Serializable so it can be passed whole.
 */
package com.valdero.vtccustomer.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Userdata(
    @SerializedName("total_transport_request") var totalTransportRequest: String? = null,
    @SerializedName("transporter_image") var transporterImage: String? = null,
    @SerializedName("transporter_mobile") var transporterMobile: String? = null,
    @SerializedName("transporter_name") var transporterName: String? = null,
    @SerializedName("transporter_rating") var transporterRating: String? = null
) : Serializable
