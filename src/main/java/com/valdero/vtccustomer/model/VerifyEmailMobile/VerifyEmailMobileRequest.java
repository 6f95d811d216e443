/*
 * Sends an email, a mobile number and a referral code under the keys vEmail, vMobile and
 * user_referral_code. A field left null, such as an absent referral code, is dropped from the JSON
 * under Gson's default settings.
 */
package com.valdero.vtccustomer.model.VerifyEmailMobile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VerifyEmailMobileRequest {

    @SerializedName("vEmail")
    @Expose
    public String vEmail;

    @SerializedName("vMobile")
    @Expose
    public String vMobile;

    @SerializedName("user_referral_code")
    @Expose
    public String userReferralCode;

    public VerifyEmailMobileRequest() {
    }

    public VerifyEmailMobileRequest(String vEmail, String vMobile, String userReferralCode) {
        this.vEmail = vEmail;
        this.vMobile = vMobile;
        this.userReferralCode = userReferralCode;
    }
}
