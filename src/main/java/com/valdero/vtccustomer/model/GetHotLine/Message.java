package com.valdero.vtccustomer.model.GetHotLine;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Object under "message". success stays null when the server omits it.
 */
public class Message {

    @SerializedName("success")
    @Expose
    public String success;

}
