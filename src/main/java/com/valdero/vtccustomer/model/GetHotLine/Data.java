/*
 * Gson maps the id, name and hotline_number keys of the hotline response's "data" object onto
 * these public String fields.
 */
package com.valdero.vtccustomer.model.GetHotLine;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("hotline_number")
    @Expose
    public String hotlineNumber;

}
