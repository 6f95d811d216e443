/*
 * Plain holder for five string values that Gson reads from, or writes to, the JSON keys named in
 * each @SerializedName; it has no logic.
 */
package com.valdero.vtccustomer.model.PassValueModel;

import com.google.gson.annotations.SerializedName;

public class PassValueCRNew {


    @SerializedName("username")
    public String username;

    @SerializedName("email")
    public String email;

    @SerializedName("mobile")
    public String mobile;

    @SerializedName("error")
    public String error;

    @SerializedName("success")
    public String success;


}
