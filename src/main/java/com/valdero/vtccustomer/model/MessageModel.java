/*
 * Holds message texts from a reply, one field per key (mobile, error, success, username, email);
 * any key absent from the reply leaves its field null.
 */
package com.valdero.vtccustomer.model;

import com.google.gson.annotations.SerializedName;

public class MessageModel {

    @SerializedName("mobile")
    public String mobile;

    @SerializedName("error")
    public String error;

    @SerializedName("success")
    public String success;
    @SerializedName("username")
    public String username;
    @SerializedName("email")
    public String email;

}
