/*
 * Builds the JSON body for a sign-in through a social account. Profile, device, location and
 * referral values are sent as strings under the keys in each @SerializedName. Some fields keep the
 * JSON spelling, such as profile_image, google_id and date_of_birth; others are camel case, such
 * as socialType and facebookId. The eighteen-argument constructor sets most fields. appModel,
 * appVersion, appImeiNo and imageUrl must be assigned afterwards if they are wanted.
 */
package com.valdero.vtccustomer.model.SocialLogin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SocialLoginRequest {

    @SerializedName("profile_image")
    @Expose
    public String profile_image;
    @SerializedName("social_type")
    @Expose
    public String socialType;
    @SerializedName("facebook_id")
    @Expose
    public String facebookId;
    @SerializedName("email")
    @Expose
    public String email;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("username")
    @Expose
    public String username;
    @SerializedName("mobile")
    @Expose
    public String mobile;
    @SerializedName("country_code")
    @Expose
    public String countryCode;
    @SerializedName("country")
    @Expose
    public String country;
    @SerializedName("latitude")
    @Expose
    public String latitude;
    @SerializedName("longitude")
    @Expose
    public String longitude;
    @SerializedName("eDeviceType")
    @Expose
    public String eDeviceType;
    @SerializedName("coverImagePath")
    @Expose
    public String coverImagePath;
    @SerializedName("google_id")
    @Expose
    public String google_id;
    @SerializedName("gender")
    @Expose
    public String gender;
    @SerializedName("date_of_birth")
    @Expose
    public String date_of_birth;
    /**
     * This field and the three below start as "", so they are sent as empty strings rather than
     * dropped when never set. The constructor still overwrites vPushToken with its argument, which
     * may be null.
     */
    @SerializedName("vPushToken")
    @Expose
    public String vPushToken = "";
    @SerializedName("app_model")
    @Expose
    public String appModel = "";
    @SerializedName("app_version")
    @Expose
    public String appVersion = "";
    @SerializedName("app_imei_no")
    @Expose
    public String appImeiNo = "";
    @SerializedName("user_referral_code")
    @Expose
    public String userReferralCode;
    /**
     * Has no initializer and no constructor parameter, so it stays null and is omitted under
     * default Gson settings unless assigned directly.
     */
    @SerializedName("image_url")
    @Expose
    public String imageUrl;

    /**
     * No args constructor for use in serialization
     *
     */
    public SocialLoginRequest() {
    }

    /**
     *
     * @param mobile
     * @param eDeviceType
     * @param coverImagePath
     * @param latitude
     * @param email
     * @param countryCode
     * @param profile_image
     * @param socialType
     * @param date_of_birth
     * @param facebookId
     * @param longitude
     * @param name
     * @param country
     * @param username
     * @param gender
     * @param google_id
     * @param vPushToken
     * @param userReferralCode
     */
    public SocialLoginRequest(String profile_image, String socialType, String facebookId, String email, String name, String username, String mobile, String countryCode, String country, String latitude, String longitude, String eDeviceType, String coverImagePath, String google_id, String gender, String date_of_birth, String vPushToken, String userReferralCode) {
        // Copies the arguments in signature order, which differs from the @param list above. Of
        // the four fields that default to "", only vPushToken is replaced here.
        this.profile_image = profile_image;
        this.socialType = socialType;
        this.facebookId = facebookId;
        this.email = email;
        this.name = name;
        this.username = username;
        this.mobile = mobile;
        this.countryCode = countryCode;
        this.country = country;
        this.latitude = latitude;
        this.longitude = longitude;
        this.eDeviceType = eDeviceType;
        this.coverImagePath = coverImagePath;
        this.google_id = google_id;
        this.gender = gender;
        this.date_of_birth = date_of_birth;
        this.vPushToken = vPushToken;
        this.userReferralCode = userReferralCode;
    }

}
