package com.valdero.vtccustomer.model.userDCM;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valdero.vtccustomer.model.MessageModel;
import com.valdero.vtccustomer.model.Registration.UserModel;

/**
 * Reply of api/v1/register (ApiInterface.editProfileTest): the status, the message and the
 * registered user, shaped like RegistrationResponse.
 */
public class LoginResponse {

    @SerializedName("status")
    @Expose
    public Integer status;

    @SerializedName("message")
    @Expose
    public MessageModel message;

    @SerializedName("data")
    @Expose
    public UserModel registrationData;

    public LoginResponse() {
    }
}
