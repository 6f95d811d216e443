/*
 * Gson maps a response holding at most one address component, with its name, short name and type
 * labels; both classes are Serializable so they can be passed whole.
 */
package com.valdero.vtccustomer.model.AddressComponnet

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class AddressComponentResponse(
    @Expose
    @SerializedName("AddressComponent")   var addressComponent: AddressComponent? = null,
) : Serializable {


    data class AddressComponent(
        @Expose
        @SerializedName("name")   var name: String? = "",
        @Expose
        @SerializedName("shortName")   var shortName: String? = "",
        @Expose
        @SerializedName("types")   var types: List<String>? = null,
    ) : Serializable


}
