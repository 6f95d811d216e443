/*
 * Carries the profile of an account signed in through a social provider: uid, name, email, mobile
 * with country code, password, picture and birth date. All of these are strings, stored under the
 * JSON keys given in the annotations.
 */
package com.valdero.vtccustomer.model.signWithModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SocialAccountModel {


    @SerializedName("uid")
    @Expose
    public String uid;

    @SerializedName("name")
    @Expose
    public String name;

    @SerializedName("email")
    @Expose
    public String email;

    @SerializedName("mobile")
    @Expose
    public String mobile;

    @SerializedName("country_code")
    @Expose
    public String countryCode;

    @SerializedName("password")
    @Expose
    public String password;

    @SerializedName("profilePic")
    @Expose
    public String profilePic;

    /**
     * Keeps the underscore name birth_date, which matches its JSON key directly.
     */
    @SerializedName("birth_date")
    @Expose
    public String birth_date;

    public SocialAccountModel() {
    }

    /**
     * Takes its arguments in field order, with countryCode after mobile and birth_date last, so a
     * call with swapped strings compiles but fills the wrong fields.
     */
    public SocialAccountModel(String uid, String name, String email, String mobile, String countryCode, String password, String profilePic, String birth_date) {
        this.uid = uid;
        this.name = name;
        this.email = email;
        this.mobile = mobile;
        this.countryCode = countryCode;
        this.password = password;
        this.profilePic = profilePic;
        this.birth_date = birth_date;
    }

}
