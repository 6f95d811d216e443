/*
 * Request body for editing a profile; Gson writes each field under its snake_case key, for example
 * countryCode as "country_code". The country code and mobile number are sent as two separate
 * strings.
 */
package com.valdero.vtccustomer.model.EditProfile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EditProfileRequest {

    @SerializedName("name")
    @Expose
    public String name;

    @SerializedName("email")
    @Expose
    public String email;

    @SerializedName("country_code")
    @Expose
    public String countryCode;

    @SerializedName("mobile")
    @Expose
    public String mobile;

    @SerializedName("profile_image")
    @Expose
    public String profile_image;

    public EditProfileRequest() {
    }

    /**
     * Fills every field in argument order; any argument may be null.
     */
    public EditProfileRequest(String name, String email, String countryCode, String mobile, String profile_image) {
        this.name = name;
        this.email = email;
        this.countryCode = countryCode;
        this.mobile = mobile;
        this.profile_image = profile_image;
    }
}
