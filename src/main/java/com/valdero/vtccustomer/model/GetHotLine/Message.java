package com.valdero.vtccustomer.model.GetHotLine;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Object under "message". success and error stay null when the server omits them.
 */
public class Message {

    @SerializedName("success")
    @Expose
    public String success;
    @SerializedName("error")
    @Expose
    public String error;

}
