/*
 * Body serialized by Gson with sixteen string fields covering profile images, contact details,
 * password, location, birth date, push token, referral code, device type and gender. It can be
 * filled field by field or through a constructor that takes all sixteen values.
 */
package com.valdero.vtccustomer.model.Registration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegistrationRequest {

    @SerializedName("profile_image")
    @Expose
    public String profile_image;
    /**
     * This JSON key is camelCase while most keys here are snake_case; the server receives exactly
     * the annotated string.
     */
    @SerializedName("coverImagePath")
    @Expose
    public String coverImagePath;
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
    @SerializedName("country")
    @Expose
    public String country;
    @SerializedName("password")
    @Expose
    public String password;
    /**
     * Coordinates travel as strings, so the caller fixes their text format before sending.
     */
    @SerializedName("latitude")
    @Expose
    public String latitude;
    @SerializedName("longitude")
    @Expose
    public String longitude;
    @SerializedName("date_of_birth")
    @Expose
    public String date_of_birth;
    @SerializedName("vPushToken")
    @Expose
    public String vPushToken;
    @SerializedName("user_referral_code")
    @Expose
    public String userReferralCode;
    @SerializedName("eDeviceType")
    @Expose
    public String eDeviceType;
    @SerializedName("gender")
    @Expose
    public String gender;
    @SerializedName("image_url")
    @Expose
    public String imageUrl;

    /**
     * Keeps no-argument construction available alongside the full constructor.
     */
    public RegistrationRequest() {

    }

    /**
     * Parameter order departs from field order: eDeviceType and gender come before date_of_birth,
     * and country_code and user_referral_code fill countryCode and userReferralCode. Every
     * argument is a String, so swapped positions compile and only show up as wrong values on the
     * server.
     */
    public RegistrationRequest(String profile_image, String coverImagePath, String name, String email, String mobile, String country_code, String country, String password, String latitude, String longitude, String eDeviceType, String gender, String date_of_birth, String vPushToken, String user_referral_code, String imageUrl) {
        super();
        this.profile_image = profile_image;
        this.coverImagePath = coverImagePath;
        this.name = name;
        this.email = email;
        this.mobile = mobile;
        this.countryCode = country_code;
        this.country = country;
        this.password = password;
        this.latitude = latitude;
        this.longitude = longitude;
        this.eDeviceType = eDeviceType;
        this.gender = gender;
        this.date_of_birth = date_of_birth;
        this.vPushToken = vPushToken;
        this.userReferralCode = user_referral_code;
        this.imageUrl = imageUrl;

    }

}
