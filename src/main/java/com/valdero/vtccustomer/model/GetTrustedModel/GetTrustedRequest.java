/*
 * A plain holder of the form's text values. Each public field maps through @SerializedName to the
 * snake_case key that is sent. Every value is a String, including plan_id, agreement_check and
 * is_user_trusted, so callers pass numbers and flags as text.
 */
package com.valdero.vtccustomer.model.GetTrustedModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The text parts of the "get trusted" request (user/get_trusted), named as ApiInterface.GetTrustedSubmit
 * sends them; the images go as separate file parts.
 */
public class GetTrustedRequest {

    @SerializedName("purchase_type")
    @Expose
    public String purchaseType;
    @SerializedName("first_name")
    @Expose
    public String firstName;
    @SerializedName("last_name")
    @Expose
    public String lastName;
    @SerializedName("address")
    @Expose
    public String address;
    @SerializedName("address1")
    @Expose
    public String address1;
    @SerializedName("city")
    @Expose
    public String city;
    @SerializedName("state")
    @Expose
    public String state;
    @SerializedName("postal_code")
    @Expose
    public String postalCode;
    @SerializedName("country")
    @Expose
    public String country;
    @SerializedName("plan_id")
    @Expose
    public String planId;
    @SerializedName("nonce")
    @Expose
    public String nonce;
    @SerializedName("agreement_check")
    @Expose
    public String agreementCheck;
    @SerializedName("country_code")
    @Expose
    public String countryCode;
    @SerializedName("is_user_trusted")
    @Expose
    public String isUserTrusted;

    /**
     * The no-argument constructor leaves every field null, so callers set the ones they have
     * before the request is sent.
     */
    public GetTrustedRequest() {
    }
}
