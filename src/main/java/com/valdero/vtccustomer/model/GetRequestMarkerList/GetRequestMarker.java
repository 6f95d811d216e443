/*
 * Request body carrying a type and a position, sent as the JSON keys type, lat and long, with the
 * coordinates kept as Strings.
 */
package com.valdero.vtccustomer.model.GetRequestMarkerList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetRequestMarker {

    @SerializedName("type")
    @Expose
    public String type;
    @SerializedName("lat")
    @Expose
    public String lat;
    @SerializedName("long")
    @Expose
    public String _long;

    /**
     * Constructor
     **/
    public GetRequestMarker() {
    }

    /**
     * With All Fields
     **/
    public GetRequestMarker(String type, String lat, String _long) {

        this.type = type;
        this.lat = lat;
        this._long = _long;

    }

}
